// Test-side stand-in for one BLE device the app reaches over GATT (see FakeGattDevices for placing one). It sits
// below BleServiceTest and the Actions BluzDeviceBle, at Robolectric's GATT seam: when the app's connectGatt reaches
// this device (ShadowBluetoothDevice's connection interceptor) it offers its services and characteristics (the
// BleUUID pairs of its family), comes up on the main looper, sees every characteristic the app writes (recorded,
// see received()) and every notification switch (client configuration descriptor), and answers through
// notifications on its characteristics, like the device would. What it answers is its profile's business: one
// profile per family (SenseProfile, AllyPlusIIIProfile, CaseProfile, RingProfile), each keeping the device's state.
// Notifications reach the app only while the app has them switched on; they are delivered on the main looper.
package com.garvolin.host.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.garvolin.host.gatt.FakeGattDevices.Kind;
import com.midetor.spplibrary.ble.BleUUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public final class FakeGattDevice {
    /** A connection attempt to a device out of reach fails (status 133) after this long, as on a phone. */
    public static final long CONNECT_TIMEOUT_MS = 30_000;
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** What a family's device does; the core hands it the writes and lets it notify. */
    abstract static class Profile {
        FakeGattDevice device;

        /** Fresh objects for each connection. */
        abstract List<BluetoothGattService> services();

        abstract void onWrite(BleUUID characteristic, byte[] value);

        /** The advertisement's AD structures after the flags (at most 28 bytes). */
        abstract byte[] advertisement();

        void onConnected() {
        }

        void onDisconnected() {
        }
    }

    /** One value the app wrote. */
    public static final class Write {
        public final BleUUID characteristic;
        public final byte[] value;

        Write(BleUUID characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }

        @Override
        public String toString() {
            return characteristic + " " + hex(value);
        }
    }

    private final Kind kind;
    private final String address;
    private final BluetoothDevice device;
    private final Profile profile;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Write> writes = new ArrayList<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Set<Integer> silenced = new HashSet<>();
    private String name;
    private boolean inRange = true, advertising = true, audio;
    private int rssi = -55, connectCount, heartRate, heartFlags;
    private double temperature;

    FakeGattDevice(Kind kind, String address, String name) {
        this.kind = kind;
        this.address = address;
        this.name = name;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        switch (kind) {
            case SENSE:
                profile = new SenseProfile();
                break;
            case ALLY_PLUS_III:
                profile = new AllyPlusIIIProfile();
                break;
            case CASE:
                profile = new CaseProfile();
                break;
            default:
                profile = new RingProfile();
                break;
        }
        profile.device = this;
    }

    void attach() {
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        boolean headset = isHeadset();
        shadow.setType(headset ? BluetoothDevice.DEVICE_TYPE_DUAL : BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setBondState(headset ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        shadow.setGattConnectionInterceptor(this::connecting);
        if (headset) {
            setAudioConnected(true);
        }
    }

    private boolean isHeadset() {
        return kind == Kind.SENSE || kind == Kind.ALLY_PLUS_III;
    }

    // ---- what a test reads

    public Kind kind() {
        return kind;
    }

    public String address() {
        return address;
    }

    /** The address as 6 bytes, e.g. for the headset's answer that names the case. */
    public byte[] addressBytes() {
        String[] parts = address.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    public String name() {
        return name;
    }

    public BluetoothDevice device() {
        return device;
    }

    /** Every value the app wrote to any of the device's characteristics, oldest first. */
    public List<byte[]> received() {
        List<byte[]> values = new ArrayList<>();
        for (Write write : writes) {
            values.add(write.value);
        }
        return values;
    }

    /** The values the app wrote to this characteristic, oldest first. */
    public List<byte[]> received(BleUUID characteristic) {
        List<byte[]> values = new ArrayList<>();
        for (Write write : writes) {
            if (write.characteristic == characteristic) values.add(write.value);
        }
        return values;
    }

    public List<Write> writes() {
        return new ArrayList<>(writes);
    }

    public void clearReceived() {
        writes.clear();
    }

    /** True while a GATT link with the app is up. */
    public boolean isConnected() {
        prune();
        return !sessions.isEmpty();
    }

    /** A link whose GATT client the app closed without disconnecting is gone too. */
    private void prune() {
        for (Session session : new ArrayList<>(sessions)) {
            if (shadowOf(session.gatt).isClosed()) {
                session.up = false;
                sessions.remove(session);
                profile.onDisconnected();
            }
        }
    }

    /** How many times the app has asked for a GATT link. */
    public int connectCount() {
        return connectCount;
    }

    /** True when the app has switched on notifications (or indications) of this characteristic on a live link. */
    public boolean notificationsOn(BleUUID characteristic) {
        prune();
        for (Session session : sessions) {
            if (session.up && session.enabled.contains(UUID.fromString(characteristic.getCHARACTER_UUID()))) return true;
        }
        return false;
    }

    public int heartRate() {
        return heartRate;
    }

    public double temperature() {
        return temperature;
    }

    public SenseProfile sense() {
        return (SenseProfile) profile;
    }

    public AllyPlusIIIProfile ally() {
        return (AllyPlusIIIProfile) profile;
    }

    public CaseProfile chargingCase() {
        return (CaseProfile) profile;
    }

    public RingProfile ring() {
        return (RingProfile) profile;
    }

    // ---- what a test does to the device

    /** Renames the device (its Bluetooth name as the phone sees it). */
    public void setName(String name) {
        this.name = name;
        shadowOf(device).setName(name);
    }

    /** Takes the device out of reach (link dropped, no advertising, connections fail) or brings it back. */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
        if (!inRange) {
            dropLink();
            if (audio) {
                setAudioConnected(false);
            }
        }
    }

    public void setAdvertising(boolean advertising) {
        this.advertising = advertising;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /** Headsets only: brings the classic (audio) link up or down, as pairing in the phone's settings would. */
    public void setAudioConnected(boolean up) {
        audio = up;
        FakeGattDevices.audioLink(device, up);
    }

    /** The device stops answering this command (a command id, a feature id, a case command or a ring tag). */
    public void silence(int command) {
        silenced.add(command);
    }

    public void unsilence(int command) {
        silenced.remove(command);
    }

    boolean silenced(int command) {
        return silenced.contains(command);
    }

    /** The link drops (the device goes away or reboots); the app hears of it as a disconnection. */
    public void dropLink() {
        prune();
        for (Session session : new ArrayList<>(sessions)) {
            if (session.up) {
                shadowOf(session.gatt).notifyDisconnection(address);
            }
        }
    }

    /** A heart-rate measurement (0x2A37: flags, bpm); false when the app has not switched them on. */
    public boolean pushHeartRate(int bpm) {
        return pushHeartRate(heartFlags, bpm);
    }

    /** With flags as the first byte (the Ally Plus III page reads 0x40 as "not worn"). */
    public boolean pushHeartRate(int flags, int bpm) {
        heartRate = bpm;
        heartFlags = flags;
        return sendNotification(BleUUID.HEARTRATE, new byte[]{(byte) flags, (byte) bpm});
    }

    /** A temperature measurement (0x2A1C: flags 0 = Celsius, IEEE-11073 FLOAT, mantissa in hundredths). */
    public boolean pushTemperature(double celsius) {
        temperature = celsius;
        int mantissa = (int) Math.round(celsius * 100);
        return sendNotification(BleUUID.TEMPERATURE, new byte[]{0, (byte) mantissa, (byte) (mantissa >> 8), (byte) (mantissa >> 16), (byte) -2});
    }

    /**
     * Sends a notification on the device's characteristic to every link where the app has switched it on; it is
     * delivered on the main looper. False when no link would get it.
     */
    public boolean sendNotification(BleUUID characteristic, byte[] value) {
        boolean sent = false;
        prune();
        UUID uuid = UUID.fromString(characteristic.getCHARACTER_UUID());
        for (Session session : new ArrayList<>(sessions)) {
            BluetoothGattCharacteristic target = session.characteristics.get(uuid);
            if (target == null || !session.up || !session.enabled.contains(uuid)) {
                continue;
            }
            sent = true;
            byte[] copy = value.clone();
            main.post(() -> {
                if (session.up && !shadowOf(session.gatt).isClosed()) {
                    target.setValue(copy);
                    session.app.onCharacteristicChanged(session.gatt, target, copy);
                }
            });
        }
        return sent;
    }

    // ---- discovery

    boolean isAdvertising() {
        return inRange && advertising && !isConnected();
    }

    int rssi() {
        return rssi;
    }

    /** Advertising data (flags + the profile's structures, zero-padded to 31) then the scan response (the name). */
    byte[] scanRecord() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        byte[] ad = profile.advertisement();
        record.write(ad, 0, ad.length);
        byte[] record62 = Arrays.copyOf(record.toByteArray(), 62);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(nameBytes.length, 29);
        record62[31] = (byte) (n + 1);
        record62[32] = 0x09;
        System.arraycopy(nameBytes, 0, record62, 33, n);
        return record62;
    }

    // ---- the GATT link

    private void connecting(BluetoothGatt gatt) {
        connectCount++;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        Session session = new Session(gatt, shadow.getGattCallback());
        for (BluetoothGattService service : profile.services()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadow.allowCharacteristicNotification(characteristic);
                session.characteristics.put(characteristic.getUuid(), characteristic);
            }
        }
        shadow.setGattCallback(session);
        if (inRange) {
            main.post(() -> {
                if (!shadow.isClosed() && inRange) shadow.notifyConnection(address);
            });
        } else {
            main.postDelayed(() -> {
                if (!shadow.isClosed()) session.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            }, CONNECT_TIMEOUT_MS);
        }
    }

    /** One GATT link: the device's side, and the app's callback it forwards every event to. */
    private final class Session extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
        final Set<UUID> enabled = new HashSet<>();
        boolean up;

        Session(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            boolean was = up;
            up = newState == BluetoothProfile.STATE_CONNECTED;
            if (up && !was) {
                sessions.add(this);
                profile.onConnected();
            } else if (!up) {
                sessions.remove(this);
                enabled.clear();
                if (was) profile.onDisconnected();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            BleUUID uuid = BleUUID.getByCharacterUUID(characteristic.getUuid().toString());
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            if (up && uuid != null) {
                writes.add(new Write(uuid, value));
                profile.onWrite(uuid, value);
            }
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD.equals(descriptor.getUuid()) && descriptor.getCharacteristic() != null) {
                byte[] value = descriptor.getValue();
                if (value != null && value.length > 0 && value[0] != 0) {
                    enabled.add(descriptor.getCharacteristic().getUuid());
                } else {
                    enabled.remove(descriptor.getCharacteristic().getUuid());
                }
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(g, characteristic, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(g, characteristic, value);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            app.onDescriptorRead(g, descriptor, status, value);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            app.onReliableWriteCompleted(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            app.onServiceChanged(g);
        }
    }

    // ---- helpers for the profiles

    /** A primary service holding these characteristics, with the properties the device gives each. */
    static BluetoothGattService service(BleUUID... characteristics) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(characteristics[0].getSERVICE_UUID()),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BleUUID uuid : characteristics) {
            int properties;
            switch (uuid) {
                case DATA:
                    properties = BluetoothGattCharacteristic.PROPERTY_READ;
                    break;
                case TEMPERATURE:
                    properties = BluetoothGattCharacteristic.PROPERTY_INDICATE;
                    break;
                case RESPONSE:
                case HEARTRATE:
                case ARCIIINOTIFT:
                case ARCIIIOTAREAD:
                case RINGNOTIFT:
                case RING_OTA_DATA_OUT:
                    properties = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
                    break;
                default:
                    properties = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
                    break;
            }
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                    UUID.fromString(uuid.getCHARACTER_UUID()), properties,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            characteristic.setValue(new byte[]{0});
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    static List<BluetoothGattService> services(BluetoothGattService... services) {
        return new ArrayList<>(Arrays.asList(services));
    }

    /** The last three address bytes, as the headsets advertise them. */
    byte[] addressTail() {
        byte[] all = addressBytes();
        return Arrays.copyOfRange(all, all.length - 3, all.length);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
