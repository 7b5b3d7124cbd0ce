/*
 * Drives BleServiceTest against Robolectric's shadow GATT and records every message it posts to a
 * main-looper handler. setUp builds the link around that handler. connect() and notify() stand in
 * for the device side. Each helper ends by idling the main looper so the queued messages are
 * delivered. The tests then compare the recorded message codes, the bytes last written to the GATT
 * and the upgrade listener's events with the expected sequences.
 */
package com.midetor.spplibrary.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.midetor.spplibrary.ringUpgrade.BluetoothEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** BleServiceTest over Robolectric's GATT: the handler codes and listener calls the managers rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleServiceLinkTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * codes and objects stay index-aligned because the handler appends to both for each message,
     * so objects.get(i) is the obj of codes.get(i).
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Object> objects = new ArrayList<>();
    private BleServiceTest link;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Bound to the main looper, this handler sees nothing until a test idles that looper;
        // without the idle() calls both lists stay empty.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
                objects.add(msg.obj);
            }
        };
        link = new BleServiceTest(app, BluetoothAdapter.getDefaultAdapter(), handler);
    }

    /**
     * The service UUID comes only from the first argument, so every BleUUID passed must share it;
     * with no arguments, characteristics[0] throws. Each characteristic is readable, writable and
     * notifiable, and starts with the value {0}.
     */
    private static BluetoothGattService service(BleUUID... characteristics) {
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(characteristics[0].getSERVICE_UUID()), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BleUUID uuid : characteristics) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid.getCHARACTER_UUID()),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            // Gives each characteristic a CCC descriptor; the headset test reads it back to see
            // whether notifications were enabled.
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
            characteristic.setValue(new byte[]{0});
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    /** Connects, discovers the services, runs the pairing step as the managers do; returns the GATT. */
    private BluetoothGatt connect(BluetoothGattService... services) {
        link.connectToDevice(ADDRESS);
        BluetoothGatt gatt = link.getBluetoothGatt();
        for (BluetoothGattService service : services) {
            // Services have to be discoverable before notifyConnection and discoverServices run,
            // or discovery would find none of them.
            shadowOf(gatt).addDiscoverableService(service);
        }
        shadowOf(gatt).notifyConnection(ADDRESS);
        gatt.discoverServices();
        // The pairing read must be accepted; after it and the idle, the test sees the codes 2, 4,
        // 100 in that order.
        assertTrue(link.requestReadCharacteristicForPairing(link.commonDataCharacteristic));
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    private void notify(BluetoothGatt gatt, BleUUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = gatt.getService(UUID.fromString(uuid.getSERVICE_UUID()))
                .getCharacteristic(UUID.fromString(uuid.getCHARACTER_UUID()));
        // Calls the link's GATT callback directly with the new value, as if the device had sent a
        // notification.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headsetLinkReportsConnectionReadinessAndNotificationsByCode() {
        BluetoothGattService gaia = service(BleUUID.COMMAND, BleUUID.RESPONSE, BleUUID.DATA);
        BluetoothGatt gatt = connect(gaia, service(BleUUID.HEARTRATE));
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);

        // These are exactly the three codes that connecting, discovering and the pairing read
        // leave, in this order.
        assertEquals(Arrays.asList(2, 4, 100), codes);
        assertEquals(BluetoothProfile.STATE_CONNECTED, link.getConnectionState());
        assertTrue(link.isCharacteristicGaiaCommandAvailable() && link.isHeartRateMeasurementCharacteristicAvailable());
        // Neither service offers the case-write characteristic, so it reports unavailable; the
        // write to it below fails for the same reason.
        assertFalse(link.isCaseWriteCharacteristicAvaliable());
        // RESPONSE's descriptor holding ENABLE_NOTIFICATION_VALUE shows that the link subscribed
        // to it during connect.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                gaia.getCharacteristic(UUID.fromString(BleUUID.RESPONSE.getCHARACTER_UUID())).getDescriptor(CCC).getValue());

        assertTrue(link.requestWriteCharacteristic(link.commonCommandCharacteristic, new byte[]{0, 0x0B, 3, 2}));
        assertArrayEquals(new byte[]{0, 0x0B, 3, 2}, shadowGatt.getLatestWrittenBytes());
        assertEquals(0, BleServiceTest.currentFlag);
        assertFalse(link.requestWriteCharacteristic(link.caseWriteCharacteristic, new byte[]{1}));

        // Cleared so that the assertions below see only the codes the two notifications produce.
        codes.clear();
        objects.clear();
        // Vendor 11, command 0x0302 with bit 15 set and status 0, which is the acknowledgement
        // layout of the command written above.
        notify(gatt, BleUUID.RESPONSE, new byte[]{0, 0x0B, (byte) 0x83, 2, 0});
        notify(gatt, BleUUID.HEARTRATE, new byte[]{0, 72});
        assertEquals(Arrays.asList(101, 102), codes);
        // The second message belongs to the heart-rate notification, and its obj carries the
        // notified bytes unchanged.
        assertArrayEquals(new byte[]{0, 72}, (byte[]) objects.get(1));

        link.disconnectFromDevice();
        shadowOf(Looper.getMainLooper()).idle();
        // Disconnecting appends one more code, 0, after the two notification codes.
        assertEquals(Arrays.asList(101, 102, 0), codes);
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, link.getConnectionState());
        assertFalse(link.isCharacteristicGaiaCommandAvailable());
    }

    @Test
    public void ringLinkFeedsTheUpgradeListenerAndRingNotifications() {
        List<String> events = new ArrayList<>();
        link.setEventListener(new BluetoothEventListener() {
            @Override
            public void onBluetoothReady() {
                events.add("ready");
            }

            @Override
            public void onReceive(byte[] data) {
                events.add("receive " + Arrays.toString(data));
            }

            @Override
            public void onSend(byte[] dataSent) {
                events.add("send " + Arrays.toString(dataSent));
            }
        });
        // One service carries the ring's write and notify characteristics, the other its OTA data
        // in and out characteristics.
        BluetoothGatt gatt = connect(service(BleUUID.RINGWRITE, BleUUID.RINGNOTIFT),
                service(BleUUID.RING_OTA_DATA_IN, BleUUID.RING_OTA_DATA_OUT));
        assertEquals(Arrays.asList(2, 4, 100), codes);

        link.sendRing(new byte[]{7, 8});
        assertArrayEquals(new byte[]{7, 8}, shadowOf(gatt).getLatestWrittenBytes());
        notify(gatt, BleUUID.RING_OTA_DATA_OUT, new byte[]{9});
        notify(gatt, BleUUID.RINGNOTIFT, new byte[]{1, 121, 1});
        // "ready" comes first, sendRing is reported as a send, and only the OTA data-out
        // notification reaches onReceive. The RINGNOTIFT notification shows up as handler code 105
        // instead.
        assertEquals(Arrays.asList("ready", "send [7, 8]", "receive [9]"), events);
        assertEquals(105, (int) codes.get(codes.size() - 1));
    }
}
