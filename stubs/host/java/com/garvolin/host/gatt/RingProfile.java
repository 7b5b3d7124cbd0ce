// Test-side stand-in for the Arc III smart ring's GATT side, written from what the app sends and parses
// (RingConnectActivity, RingInfoActivity and FirmwareArcIIIRingActivity with BleManager / RingManager,
// GaiaPacketRingBLE, BLManager.mLeScanRingCallback) and from the firmware protocol invented by the Bluetrum ABOta
// stand-in.
//   service ff55: ff56 (write) requests token(1) | cmd(1) | magic(1) | length(4, LE) | payload;
//                 ff57 (notify) answers in the same layout with cmd 121 (0x79), payload = tag | data:
//     cmd 120 (0x78), payload[0] the tag:  AB k0 k1 -> AB version(2, LE; nibbles major.minor.patch.build), and keeps
//     k0 k1 as the offered key | A9 k0 k1 -> A9 00 bound (key = the one offered with AB), 01 refused, 02 key differs
//     | AA .. -> AA 00 unbound | any other tag -> tag 01.
//   service ff12: ff14 (write) 01 version request | 02 size(4) crc32(4) start | 03 image bytes | 04 end;
//                 ff15 (notify) 81 version(2) flags (bit0 single ring) | 82 code(2) start answer | 84 code(2) end
//                 answer (0 done, 11 CRC or size wrong, or the code set with failUpdate). A done image installs
//                 versionAfterUpdate (default: patch + 1).
// Advertisement: manufacturer data f0ffad6021 | battery | bound | 00 00 | SN (7 ASCII) in record bytes 14-20.
package com.garvolin.host.gatt;

import android.bluetooth.BluetoothGattService;

import com.midetor.spplibrary.ble.BleUUID;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

public final class RingProfile extends FakeGattDevice.Profile {
    public static final int SETUP = 0x78, ANSWER = 0x79, PAIR = 0xA9, VERSION = 0xAB, UNBIND = 0xAA;

    private String sn;
    private int version = 0x1230, versionAfterUpdate = -1, battery = 90;
    private boolean bound, refuseBind;
    private byte[] key, offeredKey;
    private int refuseUpdate, failUpdate;
    private ByteArrayOutputStream firmware;
    private int firmwareSize, firmwareCrc;

    public String sn() {
        if (sn == null) {
            String hex = device.address().replace(":", "");
            sn = "GR" + hex.substring(hex.length() - 5);
        }
        return sn;
    }

    /** Seven characters, as the app reads it from the advertisement. */
    public void setSn(String sn) {
        if (sn.length() != 7) throw new IllegalArgumentException("the ring's SN has 7 characters: " + sn);
        this.sn = sn;
    }

    public boolean bound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public byte[] key() {
        return key == null ? null : key.clone();
    }

    public void refuseBind(boolean refuse) {
        refuseBind = refuse;
    }

    /** 16 bits of nibbles, e.g. 0x1230 is 1.2.3 (build 0). */
    public int version() {
        return version;
    }

    public String versionName() {
        return ((version >> 12) & 0xF) + "." + ((version >> 8) & 0xF) + "." + ((version >> 4) & 0xF);
    }

    public void setVersion(String version) {
        this.version = parse(version);
    }

    public void setVersionAfterUpdate(String version) {
        versionAfterUpdate = parse(version);
    }

    public void setBattery(int percent) {
        battery = percent;
    }

    /** The ring answers the next update start with this code (1 same firmware, 2 key, 4097 refused; 0 accepts). */
    public void refuseUpdate(int code) {
        refuseUpdate = code;
    }

    /** The ring ends the next update with this code instead of checking the image (0 checks again). */
    public void failUpdate(int code) {
        failUpdate = code;
    }

    @Override
    List<BluetoothGattService> services() {
        return FakeGattDevice.services(FakeGattDevice.service(BleUUID.RINGWRITE, BleUUID.RINGNOTIFT),
                FakeGattDevice.service(BleUUID.RING_OTA_DATA_IN, BleUUID.RING_OTA_DATA_OUT));
    }

    @Override
    void onDisconnected() {
        firmware = null;
    }

    @Override
    void onWrite(BleUUID characteristic, byte[] value) {
        if (characteristic == BleUUID.RINGWRITE && value.length >= 8 && (value[1] & 0xFF) == SETUP) {
            request(value[0], value[2], Arrays.copyOfRange(value, 7, value.length));
        } else if (characteristic == BleUUID.RING_OTA_DATA_IN && value.length > 0) {
            firmware(value);
        }
    }

    private void request(byte token, byte magic, byte[] payload) {
        int tag = payload[0] & 0xFF;
        if (device.silenced(tag)) {
            return;
        }
        byte[] k = payload.length >= 3 ? Arrays.copyOfRange(payload, 1, 3) : new byte[2];
        switch (tag) {
            case VERSION:
                offeredKey = k;
                answer(token, magic, VERSION, version, version >> 8);
                break;
            case PAIR:
                int status = refuseBind ? 1 : Arrays.equals(k, offeredKey) ? 0 : 2;
                if (status == 0) {
                    bound = true;
                    key = k;
                }
                answer(token, magic, PAIR, status);
                break;
            case UNBIND:
                bound = false;
                key = null;
                answer(token, magic, UNBIND, 0);
                break;
            default:
                answer(token, magic, tag, 1);
                break;
        }
    }

    private void answer(byte token, byte magic, int... payload) {
        byte[] packet = new byte[7 + payload.length];
        packet[0] = token;
        packet[1] = (byte) ANSWER;
        packet[2] = magic;
        packet[3] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            packet[7 + i] = (byte) payload[i];
        }
        device.sendNotification(BleUUID.RINGNOTIFT, packet);
    }

    private void firmware(byte[] frame) {
        switch (frame[0]) {
            case 1:
                device.sendNotification(BleUUID.RING_OTA_DATA_OUT, new byte[]{(byte) 0x81, (byte) version, (byte) (version >> 8), 1});
                break;
            case 2:
                if (frame.length < 9) return;
                firmwareSize = CaseProfile.le(frame, 1);
                firmwareCrc = CaseProfile.le(frame, 5);
                firmware = refuseUpdate == 0 ? new ByteArrayOutputStream() : null;
                code(0x82, refuseUpdate);
                break;
            case 3:
                if (firmware != null) firmware.write(frame, 1, frame.length - 1);
                break;
            case 4:
                if (firmware == null) return;
                byte[] bytes = firmware.toByteArray();
                firmware = null;
                CRC32 crc = new CRC32();
                crc.update(bytes);
                int result = failUpdate != 0 ? failUpdate
                        : bytes.length == firmwareSize && (int) crc.getValue() == firmwareCrc ? 0 : 11;
                if (result == 0) {
                    version = versionAfterUpdate >= 0 ? versionAfterUpdate : version + 0x10;
                    versionAfterUpdate = -1;
                }
                code(0x84, result);
                break;
            default:
                break;
        }
    }

    private void code(int type, int code) {
        device.sendNotification(BleUUID.RING_OTA_DATA_OUT, new byte[]{(byte) type, (byte) code, (byte) (code >> 8)});
    }

    @Override
    byte[] advertisement() {
        byte[] ad = new byte[18];
        ad[0] = 17;
        ad[1] = (byte) 0xFF;
        ad[2] = (byte) 0xF0;
        ad[3] = (byte) 0xFF;
        ad[4] = (byte) 0xAD;
        ad[5] = 0x60;
        ad[6] = 0x21;
        ad[7] = (byte) battery;
        ad[8] = (byte) (bound ? 1 : 0);
        System.arraycopy(sn().getBytes(StandardCharsets.US_ASCII), 0, ad, 11, 7);
        return ad;
    }

    /** "1.2.3" or "1.2.3.4" -> nibbles. */
    static int parse(String version) {
        String[] parts = version.split("\\.");
        if (parts.length < 3 || parts.length > 4) throw new IllegalArgumentException("version like 1.2.3: " + version);
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            if (part > 15) throw new IllegalArgumentException("the ring's version parts are 0..15: " + version);
            value = value << 4 | part;
        }
        return value;
    }

    /** "1.0.0" -> "1.0.1". */
    static String bump(String version) {
        int dot = version.lastIndexOf('.');
        return version.substring(0, dot + 1) + (Integer.parseInt(version.substring(dot + 1)) + 1);
    }
}
