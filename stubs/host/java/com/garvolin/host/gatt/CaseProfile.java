// Test-side stand-in for the Arc III charging case's GATT side (its screen wallpapers and its firmware), written from
// what the app sends and parses (AutoScreenActivity with BleManager, GaiaPacketARCIIIBLE / GaiaPacketARCIIINotify,
// BLManager.mLeScanCaseCallback) and from the firmware protocol invented by the Actions OTAManager stand-in.
//   service 900a23c0: 900a24c1 (write) requests svc(1) | cmd(1) | type 80 | length(4, LE) | payload (first 10 bytes);
//                     900a25c2 (notify) answers svc | cmd | result(2) = 0000 | length(1) | payload.
//     cmd 1 wallpaper: payload[0] FF dark / 00 light, [1] slot, length = image size. Answer 01 = go on, then the
//       image comes as plain writes (header 4 | w << 10 | h << 21 LE, then RGB565 LE) until length bytes are in;
//       then 01 = stored (00 = refused: wrong size or header). cmd 0 set time: 01. Other commands: result 0001, 00.
//   service e49a25f8 (Actions OTA): e49a25e0 (write) 01 size(4) crc32(4) prepare | 02 image bytes | 03 end | 04 cancel;
//     e49a28e1 (notify) 81 status batteryThreshold (0 ready, 1 battery too low, other refused) | 83 status (0 done,
//     11 CRC or size wrong). A done image installs versionAfterUpdate (default: last part + 1).
// Advertisement: manufacturer data 0A909913 | 00 | battery | its own address (6 bytes) in record bytes 11-16.
package com.garvolin.host.gatt;

import android.bluetooth.BluetoothGattService;

import com.midetor.spplibrary.ble.BleUUID;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

public final class CaseProfile extends FakeGattDevice.Profile {
    public static final int SET_TIME = 0, WALLPAPER = 1;

    /** A stored wallpaper. */
    public static final class Wallpaper {
        public final boolean dark;
        public final int width, height;
        /** As the app sent it: the 4-byte header, then RGB565 little-endian. */
        public final byte[] bytes;

        Wallpaper(boolean dark, int width, int height, byte[] bytes) {
            this.dark = dark;
            this.width = width;
            this.height = height;
            this.bytes = bytes;
        }
    }

    private final Map<Integer, Wallpaper> wallpapers = new TreeMap<>();
    private int battery = 80, batteryThreshold = 30, refuseUpdate;
    private boolean refuseWallpaper;
    private String version = "1.0.0", versionAfterUpdate;
    // a wallpaper coming in
    private ByteArrayOutputStream image;
    private int imageLength, imageSlot;
    private boolean imageDark;
    // a firmware image coming in
    private ByteArrayOutputStream firmware;
    private int firmwareSize, firmwareCrc;

    public Map<Integer, Wallpaper> wallpapers() {
        return wallpapers;
    }

    public int battery() {
        return battery;
    }

    public void setBattery(int percent) {
        battery = percent;
    }

    public void setBatteryThreshold(int percent) {
        batteryThreshold = percent;
    }

    public String version() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The version the next firmware image installs. */
    public void setVersionAfterUpdate(String version) {
        versionAfterUpdate = version;
    }

    /** The case refuses wallpapers (answers 00 to the announcement) until told otherwise. */
    public void refuseWallpaper(boolean refuse) {
        refuseWallpaper = refuse;
    }

    /** The case refuses a firmware update with this code (0 accepts again). */
    public void refuseUpdate(int code) {
        refuseUpdate = code;
    }

    @Override
    List<BluetoothGattService> services() {
        return FakeGattDevice.services(FakeGattDevice.service(BleUUID.ARCIIIWRITE, BleUUID.ARCIIINOTIFT),
                FakeGattDevice.service(BleUUID.ARCIIIOTAWRITE, BleUUID.ARCIIIOTAREAD));
    }

    @Override
    void onDisconnected() {
        image = null;
        firmware = null;
    }

    @Override
    void onWrite(BleUUID characteristic, byte[] value) {
        if (characteristic == BleUUID.ARCIIIWRITE) {
            if (image != null) {
                imageBytes(value);
            } else if (value.length >= 7) {
                request(value);
            }
        } else if (characteristic == BleUUID.ARCIIIOTAWRITE && value.length > 0) {
            firmware(value);
        }
    }

    private void request(byte[] value) {
        int svc = value[0] & 0xFF, cmd = value[1] & 0xFF;
        int length = (value[3] & 0xFF) | (value[4] & 0xFF) << 8 | (value[5] & 0xFF) << 16 | (value[6] & 0xFF) << 24;
        if (device.silenced(cmd)) {
            return;
        }
        if (cmd == WALLPAPER && value.length >= 9) {
            boolean accept = !refuseWallpaper && length > 4;
            if (accept) {
                image = new ByteArrayOutputStream();
                imageLength = length;
                imageDark = value[7] != 0;
                imageSlot = value[8] & 0xFF;
            }
            answer(svc, cmd, 0, accept ? 1 : 0);
        } else if (cmd == SET_TIME) {
            answer(svc, cmd, 0, 1);
        } else {
            answer(svc, cmd, 1, 0);
        }
    }

    private void imageBytes(byte[] chunk) {
        image.write(chunk, 0, chunk.length);
        if (image.size() < imageLength) {
            return;
        }
        byte[] bytes = image.toByteArray();
        image = null;
        int header = (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
        int width = (header >>> 10) & 0x7FF, height = header >>> 21;
        boolean ok = bytes.length == imageLength && (header & 0x3FF) == 4 && bytes.length == width * height * 2 + 4;
        if (ok) {
            wallpapers.put(imageSlot, new Wallpaper(imageDark, width, height, bytes));
        }
        answer(1, WALLPAPER, 0, ok ? 1 : 0);
    }

    private void answer(int svc, int cmd, int result, int payload) {
        device.sendNotification(BleUUID.ARCIIINOTIFT, new byte[]{(byte) svc, (byte) cmd, (byte) (result >> 8), (byte) result, 1, (byte) payload});
    }

    private void firmware(byte[] frame) {
        switch (frame[0]) {
            case 1:
                if (frame.length < 9) return;
                firmwareSize = le(frame, 1);
                firmwareCrc = le(frame, 5);
                int status = battery < batteryThreshold ? 1 : refuseUpdate;
                firmware = status == 0 ? new ByteArrayOutputStream() : null;
                device.sendNotification(BleUUID.ARCIIIOTAREAD, new byte[]{(byte) 0x81, (byte) status, (byte) batteryThreshold});
                break;
            case 2:
                if (firmware != null) firmware.write(frame, 1, frame.length - 1);
                break;
            case 3:
                if (firmware == null) return;
                byte[] bytes = firmware.toByteArray();
                firmware = null;
                CRC32 crc = new CRC32();
                crc.update(bytes);
                boolean ok = bytes.length == firmwareSize && (int) crc.getValue() == firmwareCrc;
                if (ok) {
                    version = versionAfterUpdate != null ? versionAfterUpdate : RingProfile.bump(version);
                    versionAfterUpdate = null;
                }
                device.sendNotification(BleUUID.ARCIIIOTAREAD, new byte[]{(byte) 0x83, (byte) (ok ? 0 : 11)});
                break;
            case 4:
                firmware = null;
                break;
            default:
                break;
        }
    }

    static int le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }

    @Override
    byte[] advertisement() {
        byte[] address = device.addressBytes();
        byte[] ad = new byte[14];
        ad[0] = 13;
        ad[1] = (byte) 0xFF;
        ad[2] = 0x0A;
        ad[3] = (byte) 0x90;
        ad[4] = (byte) 0x99;
        ad[5] = 0x13;
        ad[6] = 0;
        ad[7] = (byte) battery;
        System.arraycopy(address, 0, ad, 8, 6);
        return ad;
    }
}
