package com.garvolin.host.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Places fake RFCOMM headsets for a test or the start run. A placed device is bonded,
 * audio-connected (HEADSET/A2DP proxies, getConnectionState), named as the product, advertises
 * its product id and address tail on LE scans, and answers RFCOMM connects on its family's UUID
 * with a {@link FakeDevice}. Needs the shadows of {@link FakeBluetooth}:
 * <pre>
 * &#64;Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
 * ...
 * FakeDevice arc = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:55", "Garvolin ARC 3");
 * BLManager.getInstance().autoConnect("4B");           // as MainActivity.startConnect does
 * FakeDevices.await(() -&gt; V5BLManager.getInstance().isConnected());
 * </pre>
 */
public final class FakeDevices {
    private static final Map<String, FakeDevice> devices = new LinkedHashMap<>();
    private static Object owner;

    private FakeDevices() {
    }

    /** Places a device of the family with this address and name. */
    public static synchronized FakeDevice place(Family family, String address, String name) {
        FakeDevice d = new FakeDevice(family, address, name);
        FakeBluetooth.add(address, name, d::accept);
        FakeBluetooth.setScanRecord(address, family.scanRecord(address));
        devices().put(address, d);
        return d;
    }

    /** Places a device by product id (e.g. "4B"), with the product's Bluetooth name. */
    public static FakeDevice place(String productId, String address) {
        Family f = Family.byId(productId);
        return place(f, address, f.deviceName());
    }

    /** Places a device with the product's Bluetooth name. */
    public static FakeDevice place(Family family, String address) {
        return place(family, address, family.deviceName());
    }

    /** The device placed at this address in this test, or null. */
    public static synchronized FakeDevice get(String address) {
        return devices().get(address);
    }

    /**
     * Forgets every placed device (a new test starts without any). Links an earlier test left open
     * are not closed: they stay quiet, so no late disconnect reaches this test's listener.
     */
    public static synchronized void reset() {
        devices.clear();
        FakeBluetooth.reset();
    }

    /**
     * Runs the main looper until the condition holds (replies cross the app's link thread), at
     * most about 5 s of real time; returns whether it held.
     */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private static Map<String, FakeDevice> devices() {
        Object app = RuntimeEnvironment.getApplication();
        if (owner != app) {
            devices.clear();
            owner = app;
        }
        return devices;
    }
}
