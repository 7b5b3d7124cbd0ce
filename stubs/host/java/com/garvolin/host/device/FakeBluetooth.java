package com.garvolin.host.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stands in for the phone's Bluetooth state below the app: the devices that are bonded and
 * audio-connected, the LE advertisements a scan sees, and a fresh RFCOMM socket per connect
 * handed to the device's peer. Shared by the fake devices of every family.
 * <ul>
 * <li>Bonded and audio-connected: the adapter's bonded set, HEADSET/A2DP/LE_AUDIO profile
 * proxies whose connected list holds the connected devices (a proxy set before by another fake
 * stays behind ours), those profiles' connection states, and the hidden
 * BluetoothAdapter.getConnectionState() (STATE_CONNECTED while a profile state is connected),
 * which BLManager calls by reflection. Connecting or disconnecting later also sends the ACL
 * broadcast.</li>
 * <li>LE scan: every startLeScan callback gets, on the main looper, each connected device's scan
 * record (if it has one); other fakes can add their advertisements with {@link #onScanStart}.</li>
 * <li>RFCOMM: createRfcommSocketToServiceRecord on a device with a peer returns a new socket and
 * lets the peer take it; a refused or unreachable connect makes the socket's connect() fail.
 * Other devices keep Robolectric's stock socket.</li>
 * </ul>
 * The tests (and the start run) must run with the two shadows:
 * {@code @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})}
 * (or the same list as {@code shadows=} in robolectric.properties). The registry belongs to one
 * application: a new test starts empty.
 */
public final class FakeBluetooth {

    /** The device side of an RFCOMM connect: takes the new socket, or refuses it (false). */
    public interface Peer {
        boolean accept(BluetoothSocket socket, UUID uuid);
    }

    private static final class Entry {
        BluetoothDevice device;
        String name;
        boolean connected;
        Peer peer;
        byte[] scanRecord;
    }

    private static final Map<String, Entry> entries = new LinkedHashMap<>();
    private static final List<Consumer<BluetoothAdapter.LeScanCallback>> scanHooks = new ArrayList<>();
    private static Application owner;

    private FakeBluetooth() {
    }

    /**
     * Makes the device known to the adapter: bonded, dual-mode, named, connected (audio) and
     * with the peer that answers its RFCOMM sockets (null: none). Also switches Bluetooth on and
     * grants the connect, scan and location permissions.
     */
    public static synchronized BluetoothDevice add(String address, String name, Peer peer) {
        BluetoothAdapter adapter = prepare();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        shadow.setConnected(true);
        Entry e = new Entry();
        e.device = device;
        e.name = name;
        e.connected = true;
        e.peer = peer;
        entries.put(address, e);
        refresh(adapter);
        return device;
    }

    /** Connects or disconnects the device (audio link and ACL), as when it comes into or goes out of range. */
    public static synchronized void setConnected(String address, boolean connected) {
        Entry e = entries().get(address);
        if (e == null || e.connected == connected) {
            return;
        }
        e.connected = connected;
        shadowOf(e.device).setConnected(connected);
        refresh(BluetoothAdapter.getDefaultAdapter());
        Intent acl = new Intent(connected ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED);
        acl.putExtra(BluetoothDevice.EXTRA_DEVICE, e.device);
        RuntimeEnvironment.getApplication().sendBroadcast(acl);
    }

    public static synchronized boolean isConnected(String address) {
        Entry e = entries().get(address);
        return e != null && e.connected;
    }

    /** The scan record the device advertises while connected (null: it does not advertise). */
    public static synchronized void setScanRecord(String address, byte[] scanRecord) {
        Entry e = entries().get(address);
        if (e != null) {
            e.scanRecord = scanRecord;
        }
    }

    /** Forgets every device (a new test does so by itself). */
    public static synchronized void reset() {
        entries.clear();
        scanHooks.clear();
        owner = null;
    }

    /** A scan record of flags and one manufacturer structure: company (2) | data. */
    public static byte[] manufacturerRecord(int company, byte... data) {
        byte[] r = new byte[3 + 4 + data.length];
        r[0] = 2;
        r[1] = 0x01;
        r[2] = 0x06;
        r[3] = (byte) (3 + data.length);
        r[4] = (byte) 0xFF;
        r[5] = (byte) (company >> 8);
        r[6] = (byte) company;
        System.arraycopy(data, 0, r, 7, data.length);
        return r;
    }

    private static Map<String, Entry> entries() {
        Application app = RuntimeEnvironment.getApplication();
        if (owner != app) {
            entries.clear();
            scanHooks.clear();
            scanHooks.add(FakeBluetooth::advertiseTo);
            owner = app;
        }
        return entries;
    }

    /**
     * Runs the hook whenever an LE scan starts (for this test), e.g. for other kinds of fakes to
     * advertise to the new callback.
     */
    public static synchronized void onScanStart(Consumer<BluetoothAdapter.LeScanCallback> hook) {
        entries();
        scanHooks.add(hook);
    }

    /** Posts, on the main looper, one advertisement of each connected device with a scan record to the callback. */
    private static void advertiseTo(BluetoothAdapter.LeScanCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Entry> now;
            synchronized (FakeBluetooth.class) {
                now = new ArrayList<>(entries().values());
            }
            for (Entry e : now) {
                if (e.connected && e.scanRecord != null
                        && shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().contains(callback)) {
                    callback.onLeScan(e.device, -50, e.scanRecord.clone());
                }
            }
        });
    }

    private static BluetoothAdapter prepare() {
        entries();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!(Shadow.extract(adapter) instanceof AdapterShadow)
                || !(Shadow.extract(adapter.getRemoteDevice(BluetoothAdapter.DEFAULT_MAC_ADDRESS)) instanceof DeviceShadow)) {
            throw new IllegalStateException("run with @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})");
        }
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /**
     * Bonded set, profile proxies and profile connection states from the registry. A proxy set by
     * someone else (another kind of fake) is kept behind ours: its devices are listed too.
     */
    private static void refresh(BluetoothAdapter adapter) {
        ShadowBluetoothAdapter shadow = shadowOf(adapter);
        java.util.Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        for (Entry e : entries.values()) {
            bonded.add(e.device);
        }
        shadow.setBondedDevices(bonded);
        for (int profile : new int[]{BluetoothProfile.HEADSET, BluetoothProfile.A2DP, BluetoothProfile.LE_AUDIO}) {
            BluetoothProfile[] current = new BluetoothProfile[1];
            if (shadow.hasActiveProfileProxy(profile)) {
                adapter.getProfileProxy(RuntimeEnvironment.getApplication(), new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int p, BluetoothProfile proxy) {
                        current[0] = proxy;
                    }

                    @Override
                    public void onServiceDisconnected(int p) {
                    }
                }, profile);
            }
            BluetoothProfile proxy = current[0] instanceof AudioProfile ? current[0] : new AudioProfile(current[0]);
            shadow.setProfileProxy(profile, proxy);
            shadow.setProfileConnectionState(profile, proxy.getConnectedDevices().isEmpty()
                    ? BluetoothProfile.STATE_DISCONNECTED : BluetoothProfile.STATE_CONNECTED);
        }
    }

    private static synchronized List<BluetoothDevice> connectedDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        for (Entry e : entries().values()) {
            if (e.connected) {
                list.add(e.device);
            }
        }
        return list;
    }

    private static BluetoothSocket socketFor(String address, UUID uuid) {
        Entry e;
        synchronized (FakeBluetooth.class) {
            e = entries().get(address);
        }
        if (e == null || e.peer == null) {
            return null;
        }
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        if (!e.connected || !e.peer.accept(socket, uuid)) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            shadowOf(socket).setConnectException(new IOException("connection refused by " + address));
        }
        return socket;
    }

    /**
     * A profile proxy listing the connected devices, then those of the proxy it replaced (a fresh,
     * mutable list each time, as BLManager edits it).
     */
    static final class AudioProfile implements BluetoothProfile {
        private final BluetoothProfile before;

        AudioProfile(BluetoothProfile before) {
            this.before = before;
        }

        @Override
        public List<BluetoothDevice> getConnectedDevices() {
            List<BluetoothDevice> list = connectedDevices();
            if (before != null) {
                for (BluetoothDevice d : before.getConnectedDevices()) {
                    if (!list.contains(d)) {
                        list.add(d);
                    }
                }
            }
            return list;
        }

        @Override
        public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
            List<BluetoothDevice> list = new ArrayList<>();
            for (int s : states) {
                if (s == STATE_CONNECTED) {
                    list.addAll(getConnectedDevices());
                }
            }
            return list;
        }

        @Override
        public int getConnectionState(BluetoothDevice device) {
            return getConnectedDevices().contains(device) ? STATE_CONNECTED : STATE_DISCONNECTED;
        }

        @Override
        public void onServiceConnected(IBinder service) {
        }

        @Override
        public void onServiceDisconnected() {
        }

        @Override
        public BluetoothAdapter getAdapter() {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * The adapter: the hidden connection state (connected while a headset, A2DP or LE audio profile
     * reports a connected device, whichever fake set it), and, when an LE scan starts, the
     * advertisements of the connected devices and the scan hooks of other fakes. The audio profile
     * proxies are always ours, also before any device is placed (the platform's lists cannot be
     * edited, and BLManager edits them).
     */
    @Implements(BluetoothAdapter.class)
    public static class AdapterShadow extends ShadowBluetoothAdapter {
        @Implementation
        @Override
        protected boolean getProfileProxy(android.content.Context context, BluetoothProfile.ServiceListener listener, int profile) {
            for (int p : new int[]{BluetoothProfile.HEADSET, BluetoothProfile.A2DP, BluetoothProfile.LE_AUDIO}) {
                if (!hasActiveProfileProxy(p)) {
                    setProfileProxy(p, new AudioProfile(null));
                }
            }
            return super.getProfileProxy(context, listener, profile);
        }

        @Implementation
        protected int getConnectionState() {
            if (!isEnabled()) {
                return BluetoothAdapter.STATE_DISCONNECTED;
            }
            for (int profile : new int[]{BluetoothProfile.HEADSET, BluetoothProfile.A2DP, BluetoothProfile.LE_AUDIO}) {
                if (getProfileConnectionState(profile) == BluetoothProfile.STATE_CONNECTED) {
                    return BluetoothAdapter.STATE_CONNECTED;
                }
            }
            return BluetoothAdapter.STATE_DISCONNECTED;
        }

        /** Both startLeScan forms end here. */
        @Implementation
        @Override
        protected boolean startLeScan(UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
            boolean started = super.startLeScan(serviceUuids, callback);
            if (!started) {
                return false;
            }
            List<Consumer<BluetoothAdapter.LeScanCallback>> hooks;
            synchronized (FakeBluetooth.class) {
                entries();
                hooks = new ArrayList<>(scanHooks);
            }
            for (Consumer<BluetoothAdapter.LeScanCallback> hook : hooks) {
                hook.accept(callback);
            }
            return true;
        }
    }

    /**
     * A device: a new RFCOMM socket per connect, taken by its peer. Name, type and connection of a
     * placed device are looked up by address, as the system does, so a BluetoothDevice object kept
     * by an app singleton from an earlier test reads this test's device.
     */
    @Implements(BluetoothDevice.class)
    public static class DeviceShadow extends ShadowBluetoothDevice {
        @RealObject
        private BluetoothDevice realDevice;

        private Entry placed() {
            synchronized (FakeBluetooth.class) {
                return entries().get(realDevice.getAddress());
            }
        }

        @Implementation
        @Override
        protected String getName() {
            Entry e = placed();
            return e != null ? e.name : super.getName();
        }

        @Implementation
        @Override
        protected int getType() {
            return placed() != null ? BluetoothDevice.DEVICE_TYPE_DUAL : super.getType();
        }

        @Implementation
        @Override
        protected boolean isConnected() {
            Entry e = placed();
            return e != null ? e.connected : super.isConnected();
        }

        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = socketFor(realDevice.getAddress(), uuid);
            return socket != null ? socket : super.createRfcommSocketToServiceRecord(uuid);
        }
    }
}
