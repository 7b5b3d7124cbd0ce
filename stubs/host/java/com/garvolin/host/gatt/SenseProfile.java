// Test-side stand-in for the Garvolin Sense health headset's GATT side (product id 44), written from what the app's
// parsers read (FragmentSense, SenseMainActivity, SenseSettingActivity, FirmwareSenseActivity, VleManager case 101):
//   GAIA service 00001100-d102-..: COMMAND 1101 (write), RESPONSE 1102 (notify), DATA 1103 (read, the pairing read);
//   heart rate 180D/2A37 (notify: flags, bpm); health thermometer 1809/2A1C (indicate: flags, IEEE-11073 FLOAT).
// Commands are GAIA v1/v2 PDUs: vendor(2, BE) | command(2, BE) | payload. The answer is an acknowledgement on
// RESPONSE: vendor | command | 0x8000 | status | data.
//   0x0300 (768) API/firmware version -> 00 | version nibbles ("880123" reads as 1.2.3: leading 8s are padding)
//   0x0302 (770) battery              -> 00 | millivolts (2, BE), e.g. 0F 3C = 3900 mV
//   anything else                     -> status 01 (not supported)
// Advertisement: manufacturer data 0A00 | 44 | the last three address bytes.
package com.garvolin.host.gatt;

import android.bluetooth.BluetoothGattService;

import com.midetor.spplibrary.ble.BleUUID;

import java.util.List;

public final class SenseProfile extends FakeGattDevice.Profile {
    public static final int VENDOR = 0x000B;
    public static final int API_VERSION = 0x0300, BATTERY = 0x0302;
    static final int ACK = 0x8000;

    private int batteryMillivolts = 3900;
    private String version = "1.2.3";

    public int batteryMillivolts() {
        return batteryMillivolts;
    }

    /** The app shows 3660..4060 mV as 10..100 %; its firmware page wants at least 3780. */
    public void setBatteryMillivolts(int millivolts) {
        batteryMillivolts = millivolts;
    }

    public String version() {
        return version;
    }

    /** A version of single-digit parts, e.g. "1.2.3" (the app reads one hex digit per part). */
    public void setVersion(String version) {
        if (!version.matches("\\d(\\.\\d)*")) {
            throw new IllegalArgumentException("the Sense reports single-digit version parts: " + version);
        }
        this.version = version;
    }

    @Override
    List<BluetoothGattService> services() {
        return FakeGattDevice.services(FakeGattDevice.service(BleUUID.COMMAND, BleUUID.RESPONSE, BleUUID.DATA),
                FakeGattDevice.service(BleUUID.HEARTRATE), FakeGattDevice.service(BleUUID.TEMPERATURE));
    }

    @Override
    void onWrite(BleUUID characteristic, byte[] value) {
        if (characteristic != BleUUID.COMMAND || value.length < 4) {
            return;
        }
        int vendor = (value[0] & 0xFF) << 8 | (value[1] & 0xFF);
        int command = (value[2] & 0xFF) << 8 | (value[3] & 0xFF);
        if ((command & ACK) != 0 || device.silenced(command)) {
            return; // acknowledgements from the app need no answer
        }
        switch (command) {
            case API_VERSION:
                ack(vendor, command, 0, versionBytes());
                break;
            case BATTERY:
                ack(vendor, command, 0, new byte[]{(byte) (batteryMillivolts >> 8), (byte) batteryMillivolts});
                break;
            default:
                ack(vendor, command, 1, new byte[0]);
                break;
        }
    }

    private void ack(int vendor, int command, int status, byte[] data) {
        byte[] packet = new byte[5 + data.length];
        packet[0] = (byte) (vendor >> 8);
        packet[1] = (byte) vendor;
        packet[2] = (byte) ((command | ACK) >> 8);
        packet[3] = (byte) command;
        packet[4] = (byte) status;
        System.arraycopy(data, 0, packet, 5, data.length);
        device.sendNotification(BleUUID.RESPONSE, packet);
    }

    /** "1.2.3" -> nibbles 0123, padded in front with 8s to an even length of at least six: 88 01 23. */
    byte[] versionBytes() {
        StringBuilder nibbles = new StringBuilder("0").append(version.replace(".", ""));
        while (nibbles.length() < 6 || nibbles.length() % 2 != 0) {
            nibbles.insert(0, '8');
        }
        byte[] bytes = new byte[nibbles.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(nibbles.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    @Override
    byte[] advertisement() {
        byte[] tail = device.addressTail();
        return new byte[]{7, (byte) 0xFF, 0x0A, 0x00, 0x44, tail[0], tail[1], tail[2]};
    }
}
