/*
 * Maps each named endpoint to a service UUID and a characteristic UUID, both held as lowercase
 * strings. Entries on one service repeat its UUID, such as the command, response and data
 * characteristics. Every characteristic UUID differs, so a lookup by characteristic finds at most
 * one constant.
 */
package com.midetor.spplibrary.ble;

public enum BleUUID {
    TEMPERATURE("00001809-0000-1000-8000-00805f9b34fb", "00002a1c-0000-1000-8000-00805f9b34fb"),
    HEARTRATE("0000180d-0000-1000-8000-00805f9b34fb", "00002a37-0000-1000-8000-00805f9b34fb"),
    COMMAND("00001100-d102-11e1-9b23-00025b00a5a5", "00001101-d102-11e1-9b23-00025b00a5a5"),
    RESPONSE("00001100-d102-11e1-9b23-00025b00a5a5", "00001102-d102-11e1-9b23-00025b00a5a5"),
    DATA("00001100-d102-11e1-9b23-00025b00a5a5", "00001103-d102-11e1-9b23-00025b00a5a5"),


    ARCIIIWRITE("900a23c0-f69a-11e8-8eb2-f2801f1b9fd1","900a24c1-f69a-11e8-8eb2-f2801f1b9fd1"),
    ARCIIINOTIFT("900a23c0-f69a-11e8-8eb2-f2801f1b9fd1","900a25c2-f69a-11e8-8eb2-f2801f1b9fd1"),

    ARCIIIOTAWRITE("e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1","e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1"),
    ARCIIIOTAREAD("e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1","e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1"),

    RINGWRITE("0000ff55-0000-1000-8000-00805f9b34fb","0000ff56-0000-1000-8000-00805f9b34fb"),
    RINGNOTIFT("0000ff55-0000-1000-8000-00805f9b34fb","0000ff57-0000-1000-8000-00805f9b34fb"),

    RING_OTA_DATA_IN("0000ff12-0000-1000-8000-00805f9b34fb","0000ff14-0000-1000-8000-00805f9b34fb"),
    RING_OTA_DATA_OUT("0000ff12-0000-1000-8000-00805f9b34fb","0000ff15-0000-1000-8000-00805f9b34fb")
    ;


    private String SERVICE_UUID;
    private String CHARACTER_UUID;

    BleUUID(String id, String cha){
        SERVICE_UUID=id;
        CHARACTER_UUID=cha;
    }


    /**
     * Linear scan in declaration order using exact, case-sensitive equals. An uppercase form of a
     * listed UUID returns null, as does an unlisted or null argument.
     */
    public static BleUUID getByCharacterUUID(String cha){
        for(BleUUID uuid: BleUUID.values()){
            if(uuid.getCHARACTER_UUID().equals(cha)){
                return uuid;
            }
        }
        return null;
    }

    public String getSERVICE_UUID() {
        return SERVICE_UUID;
    }

    /**
     * The setters change the constant itself, which every user of the enum shares, so a new value
     * also changes what getByCharacterUUID matches.
     */
    public void setSERVICE_UUID(String SERVICE_UUID) {
        this.SERVICE_UUID = SERVICE_UUID;
    }

    public String getCHARACTER_UUID() {
        return CHARACTER_UUID;
    }

    public void setCHARACTER_UUID(String CHARACTER_UUID) {
        this.CHARACTER_UUID = CHARACTER_UUID;
    }
}
