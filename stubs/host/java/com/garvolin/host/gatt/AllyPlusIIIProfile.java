// Test-side stand-in for the Garvolin Ally Plus III earbuds' GATT side (product id 38), written from what the app's
// parsers read (AllyPlusIIIMainActivity, AllyIIISettingActivity, EqsActivity, NewCustomEqActivity,
// TouchPadControlActivity, VleManager case 101). Same services as the Sense (GAIA, heart rate, thermometer).
// Commands are GAIA v3 PDUs of feature 0x10: vendor(2) | 20 | id | payload. Answers on RESPONSE:
// vendor | 21 | id | value (no status byte); an unknown id gets an error vendor | 21 | 80+id | 01; the buds' own
// notifications are vendor | 20 | 80+id | value. The state is a register per read id; a write id sets its register:
//   0 name (1 sets) | 2 battery [L, R] (%, FF = bud absent) | 3 ANC mode 0 off / 1 NC / 2 ambient (4 sets)
//   5 ambient level 1.. (6 sets) | 16 firmware 2 bytes of hex digits, 01 23 = 1.2.3 | 17 colour | 20 playing 0/1
//   (21: 0 play/pause, 1 next, 2 previous) | 24 touch functions [L, R] (25 sets) | 28 voice language 0 en (29 sets)
//   30 MP version | 48 assistant 0 on (49 sets) | 50 smart NC 0/1 (51 sets) | 52 factory reset
//   53 EQ [mode 1..6 or 3F custom, 5 band gains] (54 sets)
// Advertisement: manufacturer data 0A00 | 38 | the last three address bytes.
package com.garvolin.host.gatt;

import android.bluetooth.BluetoothGattService;

import com.midetor.spplibrary.ble.BleUUID;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AllyPlusIIIProfile extends FakeGattDevice.Profile {
    public static final int VENDOR = 0x000B;
    static final int COMMAND = 0x20, RESPONSE = 0x21;
    public static final int NAME = 0, SET_NAME = 1, BATTERY = 2, ANC = 3, SET_ANC = 4, AMBIENT = 5, SET_AMBIENT = 6,
            FIRMWARE = 16, COLOUR = 17, PLAYING = 20, MEDIA = 21, TOUCH = 24, SET_TOUCH = 25, LANGUAGE = 28,
            SET_LANGUAGE = 29, MP_VERSION = 30, ASSISTANT = 48, SET_ASSISTANT = 49, SMART_NC = 50, SET_SMART_NC = 51,
            RESET = 52, EQ = 53, SET_EQ = 54;
    /** Write id -> the register it sets. */
    private static final int[][] SETTERS = {{SET_NAME, NAME}, {SET_ANC, ANC}, {SET_AMBIENT, AMBIENT}, {SET_TOUCH, TOUCH},
            {SET_LANGUAGE, LANGUAGE}, {SET_ASSISTANT, ASSISTANT}, {SET_SMART_NC, SMART_NC}, {SET_EQ, EQ}};

    private final Map<Integer, byte[]> registers = new TreeMap<>();
    private int track;

    public AllyPlusIIIProfile() {
        defaults();
    }

    private void defaults() {
        registers.clear();
        registers.put(BATTERY, new byte[]{80, 75});
        registers.put(ANC, new byte[]{0});
        registers.put(AMBIENT, new byte[]{3});
        registers.put(FIRMWARE, new byte[]{0x01, 0x23});
        registers.put(COLOUR, new byte[]{0});
        registers.put(PLAYING, new byte[]{0});
        registers.put(TOUCH, new byte[]{0, 1});
        registers.put(LANGUAGE, new byte[]{0});
        registers.put(MP_VERSION, new byte[]{1});
        registers.put(ASSISTANT, new byte[]{0});
        registers.put(SMART_NC, new byte[]{0});
        registers.put(EQ, new byte[]{1, 0, 0, 0, 0, 0});
    }

    /** A register's value (a copy); the name comes from the device's Bluetooth name. */
    public byte[] get(int id) {
        if (id == NAME) return device.name().getBytes(StandardCharsets.UTF_8);
        byte[] value = registers.get(id);
        return value == null ? null : value.clone();
    }

    public void set(int id, byte... value) {
        if (id == NAME) device.setName(new String(value, StandardCharsets.UTF_8));
        else registers.put(id, value.clone());
    }

    public void setBattery(int left, int right) {
        set(BATTERY, (byte) left, (byte) right);
    }

    /** "1.2.3" or "10.2.3": major of one or two digits, then single digits, as the app reads them. */
    public void setFirmware(String version) {
        String[] parts = version.split("\\.");
        if (parts.length != 3 || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d") || !parts[2].matches("\\d")) {
            throw new IllegalArgumentException("the Ally Plus III reports versions like 1.2.3 or 10.2.3: " + version);
        }
        String digits = (parts[0].length() == 1 ? "0" : "") + parts[0] + parts[1] + parts[2];
        set(FIRMWARE, (byte) Integer.parseInt(digits.substring(0, 2), 16), (byte) Integer.parseInt(digits.substring(2), 16));
    }

    public int track() {
        return track;
    }

    /** The buds report a register by themselves (e.g. the battery); false when the app gets no notifications. */
    public boolean notifyRegister(int id) {
        return send(COMMAND, 0x80 | id, get(id));
    }

    @Override
    List<BluetoothGattService> services() {
        return FakeGattDevice.services(FakeGattDevice.service(BleUUID.COMMAND, BleUUID.RESPONSE, BleUUID.DATA),
                FakeGattDevice.service(BleUUID.HEARTRATE), FakeGattDevice.service(BleUUID.TEMPERATURE));
    }

    @Override
    void onWrite(BleUUID characteristic, byte[] value) {
        if (characteristic != BleUUID.COMMAND || value.length < 4 || (value[2] & 0xFF) != COMMAND
                || (value[3] & 0x80) != 0) {
            return; // only feature-0x10 commands are understood; other frames are dropped
        }
        int id = value[3] & 0x7F;
        if (device.silenced(id)) {
            return;
        }
        byte[] payload = java.util.Arrays.copyOfRange(value, 4, value.length);
        for (int[] setter : SETTERS) {
            if (setter[0] == id) {
                if (payload.length > 0) set(setter[1], payload);
                send(RESPONSE, id, new byte[0]);
                return;
            }
        }
        if (id == MEDIA) {
            int action = payload.length > 0 ? payload[0] : 0;
            if (action == 0) {
                set(PLAYING, (byte) (get(PLAYING)[0] == 1 ? 0 : 1));
            } else {
                track += action == 1 ? 1 : -1;
                set(PLAYING, (byte) 1);
            }
            send(RESPONSE, id, new byte[0]);
        } else if (id == RESET) {
            defaults();
            send(RESPONSE, id, new byte[0]);
        } else if (id == NAME || registers.containsKey(id)) {
            send(RESPONSE, id, get(id));
        } else {
            send(RESPONSE, 0x80 | id, new byte[]{1});
        }
    }

    private boolean send(int type, int id, byte[] data) {
        byte[] packet = new byte[4 + data.length];
        packet[0] = (byte) (VENDOR >> 8);
        packet[1] = (byte) VENDOR;
        packet[2] = (byte) type;
        packet[3] = (byte) id;
        System.arraycopy(data, 0, packet, 4, data.length);
        return device.sendNotification(BleUUID.RESPONSE, packet);
    }

    @Override
    byte[] advertisement() {
        byte[] tail = device.addressTail();
        return new byte[]{7, (byte) 0xFF, 0x0A, 0x00, 0x38, tail[0], tail[1], tail[2]};
    }
}
