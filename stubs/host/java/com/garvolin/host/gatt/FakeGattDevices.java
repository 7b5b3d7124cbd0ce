// Test-side stand-in for the world around the phone's Bluetooth adapter, for the BLE devices the app talks to over
// GATT: the Sense and Ally Plus III headsets (VleManager), the Arc III charging case (BleManager, Actions OTA) and the
// Arc III smart ring (BleManager, RingManager, Bluetrum OTA). place() puts a fake device (FakeGattDevice) in reach of
// the phone and makes it discoverable the ways the app looks for it:
//   - Sense / Ally Plus III: a dual-mode headset whose classic link is up: bonded, listed by the headset and A2DP
//     profile proxies (which BLManager.startProfile asks for), so the adapter reports itself connected and
//     BLManager.bleScan can match it by name (ProductId.deviceName); it also advertises manufacturer data
//     0A00 | product id | last three address bytes (BLManager.mLeScanCallback; for id 38 the only way besides the address cache).
//   - case: advertises 0A909913 .. with its address in record bytes 11-16 (BLManager.mLeScanCaseCallback).
//   - ring: advertises f0ffad6021 .. with its 7-character SN in record bytes 14-20 (BLManager.mLeScanRingCallback).
// Tests run with @Config(shadows = GattAdapterShadow.class), or, together with the RFCOMM fakes, with their
// FakeBluetooth.AdapterShadow (same adapter behaviour; these fakes then advertise through its scan hook). Without
// either, advertise() delivers the advertisements by hand and autoConnect finds no audio link. Devices are
// forgotten when a new test (a new Application) places its first device.
package com.garvolin.host.gatt;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

public final class FakeGattDevices {
    public enum Kind { SENSE, ALLY_PLUS_III, CASE, RING }

    /** A device advertises once when a scan starts, then every this many ms while the scan runs. */
    public static final long ADVERT_INTERVAL_MS = 1000;

    private static final Map<String, FakeGattDevice> devices = new LinkedHashMap<>();
    private static final Set<BluetoothAdapter.LeScanCallback> scans = new HashSet<>();
    private static final Set<BluetoothDevice> audio = new LinkedHashSet<>();
    private static Application app;

    private FakeGattDevices() {
    }

    /**
     * Puts a fake of this kind with this (upper-case) address and Bluetooth name in reach of the phone; also switches
     * Bluetooth on and grants the Bluetooth and location permissions (a test of "Bluetooth off" switches it off after).
     */
    public static FakeGattDevice place(Kind kind, String address, String name) {
        Application current = RuntimeEnvironment.getApplication();
        if (current != app) {
            devices.clear();
            scans.clear();
            audio.clear();
            app = current;
            hookOtherAdapterShadow();
        }
        shadowOf(current).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        adapterShadow().setEnabled(true);
        FakeGattDevice device = new FakeGattDevice(kind, address, name);
        devices.put(address, device);
        device.attach();
        return device;
    }

    public static FakeGattDevice find(String address) {
        return devices.get(address);
    }

    public static List<FakeGattDevice> all() {
        return new ArrayList<>(devices.values());
    }

    /** Delivers one advertisement of every advertising fake to every LE scan now running. */
    public static void advertise() {
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(adapterShadow().getLeScanCallbacks())) {
            advertiseTo(callback);
        }
    }

    static void scanStarted(BluetoothAdapter.LeScanCallback callback) {
        if (!scans.add(callback)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!adapterShadow().getLeScanCallbacks().contains(callback)) {
                    scans.remove(callback);
                    return;
                }
                advertiseTo(callback);
                main.postDelayed(this, ADVERT_INTERVAL_MS);
            }
        });
    }

    private static void advertiseTo(BluetoothAdapter.LeScanCallback callback) {
        for (FakeGattDevice device : all()) {
            if (!adapterShadow().getLeScanCallbacks().contains(callback)) {
                return; // the app stopped this scan on an earlier result
            }
            if (device.isAdvertising()) {
                callback.onLeScan(device.device(), device.rssi(), device.scanRecord());
            }
        }
    }

    /**
     * Under the RFCOMM fakes' adapter shadow (com.garvolin.host.device.FakeBluetooth.AdapterShadow, which a test needs
     * for those families) instead of GattAdapterShadow, the advertisements go through its scan hook. Looked up by
     * name, so this package builds and works without it.
     */
    private static void hookOtherAdapterShadow() {
        if (adapterShadow() instanceof GattAdapterShadow) {
            return;
        }
        try {
            Class.forName("com.garvolin.host.device.FakeBluetooth")
                    .getMethod("onScanStart", java.util.function.Consumer.class)
                    .invoke(null, (java.util.function.Consumer<BluetoothAdapter.LeScanCallback>) FakeGattDevices::scanStarted);
        } catch (ReflectiveOperationException | LinkageError e) {
            // no such shadow here: advertise() delivers advertisements by hand
        }
    }

    static ShadowBluetoothAdapter adapterShadow() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter());
    }

    /** Makes the classic (audio) link of a headset come up or go down, as the phone's settings would. */
    static void audioLink(BluetoothDevice device, boolean up) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadow = adapterShadow();
        Set<BluetoothDevice> bonded = new LinkedHashSet<>(adapter.getBondedDevices() == null
                ? Collections.emptySet() : adapter.getBondedDevices());
        bonded.add(device);
        shadow.setBondedDevices(bonded);
        if (up) {
            audio.add(device);
        } else {
            audio.remove(device);
        }
        for (int profile : new int[]{BluetoothProfile.HEADSET, BluetoothProfile.A2DP}) {
            BluetoothProfile proxy = AudioProfile.install(adapter, profile);
            shadow.setProfileConnectionState(profile, proxy.getConnectedDevices().isEmpty()
                    ? BluetoothProfile.STATE_DISCONNECTED : BluetoothProfile.STATE_CONNECTED);
        }
        shadowOf(device).setConnected(up);
        android.content.Intent acl = new android.content.Intent(up ? BluetoothDevice.ACTION_ACL_CONNECTED
                : BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        RuntimeEnvironment.getApplication().sendBroadcast(acl);
    }

    /**
     * The headset / A2DP profile proxy the adapter hands out: the headsets placed here whose audio link is up. A proxy
     * already set by someone else (e.g. the RFCOMM fakes' FakeBluetooth) is kept behind this one: its connected
     * devices are listed too.
     */
    static final class AudioProfile implements BluetoothProfile {
        private final BluetoothProfile before;

        private AudioProfile(BluetoothProfile before) {
            this.before = before;
        }

        /** The adapter's proxy for this profile: ours, put in front of any other. */
        static BluetoothProfile install(BluetoothAdapter adapter, int profile) {
            BluetoothProfile[] current = new BluetoothProfile[1];
            if (adapterShadow().hasActiveProfileProxy(profile)) {
                adapter.getProfileProxy(RuntimeEnvironment.getApplication(), new ServiceListener() {
                    @Override
                    public void onServiceConnected(int p, BluetoothProfile proxy) {
                        current[0] = proxy;
                    }

                    @Override
                    public void onServiceDisconnected(int p) {
                    }
                }, profile);
            }
            if (current[0] instanceof AudioProfile) {
                return current[0];
            }
            AudioProfile proxy = new AudioProfile(current[0]);
            adapterShadow().setProfileProxy(profile, proxy);
            return proxy;
        }

        /** A new, changeable list each time (BLManager adds to the list it gets). */
        @Override
        public List<BluetoothDevice> getConnectedDevices() {
            List<BluetoothDevice> list = new ArrayList<>(audio);
            if (before != null) {
                for (BluetoothDevice device : before.getConnectedDevices()) {
                    if (!list.contains(device)) list.add(device);
                }
            }
            return list;
        }

        @Override
        public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
            List<BluetoothDevice> list = new ArrayList<>();
            for (int state : states) {
                if (state == STATE_CONNECTED) list.addAll(getConnectedDevices());
            }
            return list;
        }

        @Override
        public int getConnectionState(BluetoothDevice device) {
            return getConnectedDevices().contains(device) ? STATE_CONNECTED : STATE_DISCONNECTED;
        }

        // hidden members of BluetoothProfile in the platform jar
        public BluetoothAdapter getAdapter() {
            return BluetoothAdapter.getDefaultAdapter();
        }

        public void onServiceConnected(android.os.IBinder service) {
        }

        public void onServiceDisconnected() {
        }
    }
}
