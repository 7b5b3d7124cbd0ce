// Test-side shadow of android.bluetooth.BluetoothAdapter for the fake GATT devices (FakeGattDevices). It adds to
// Robolectric's ShadowBluetoothAdapter the two things a phone's adapter does that the app relies on when it looks for
// a device: the hidden getConnectionState() (BLManager.autoConnect reads it by reflection and goes on only when an
// audio device is connected), and LE advertisements reaching a started LE scan (each placed fake that advertises is
// heard at once, then once a second while the scan runs). Use it with @Config(shadows = GattAdapterShadow.class).
package com.garvolin.host.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.UUID;

@Implements(BluetoothAdapter.class)
public class GattAdapterShadow extends ShadowBluetoothAdapter {

    /** Connected when the adapter is on and a headset, A2DP or LE audio profile reports a connected device. */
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

    /** Both startLeScan forms end here; the placed fakes start advertising to the new callback. */
    @Implementation
    protected boolean startLeScan(UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
        boolean started = super.startLeScan(serviceUuids, callback);
        if (started) {
            FakeGattDevices.scanStarted(callback);
        }
        return started;
    }
}
