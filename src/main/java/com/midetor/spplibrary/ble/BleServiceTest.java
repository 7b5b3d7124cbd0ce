/*
 * Drives one BLE GATT connection: connectToDevice opens it and the connection callback reports to
 * the owner's handler. Once services are found, requestReadCharacteristicForPairing queues the
 * pairing read, the descriptor writes, the MTU request and the ready signal. Every GATT operation
 * goes through a queue guarded by this object's monitor, and each completing callback calls done()
 * to start the next one. Notifications are matched by characteristic UUID and sent to the handler
 * or the ring upgrade listener. A disconnection clears the queue, the found characteristics and
 * the MTU, so the next connection starts from scratch.
 */
package com.midetor.spplibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.midetor.spplibrary.ringUpgrade.BluetoothEventListener;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The GATT link of VleManager, BleManager and RingManager. It reports to the owner's handler
 * (msg.what): 2 connected, 0 disconnected, 5 connection failed, 4 services discovered, 100 GATT
 * ready; notifications come as byte[] in msg.obj: 101 GAIA response, 102 heart rate, 103
 * temperature, 104 case, 105 ring. The ring upgrade characteristics report to the
 * BluetoothEventListener instead.
 * <p>
 * GATT operations run one at a time: each waits for its callback before the next starts.
 */
public class BleServiceTest {

    /**
     * Operations still waiting in the queue; the case wallpaper upload shows its progress from it.
     */
    public static int currentFlag;

    /**
     * The standard Client Characteristic Configuration descriptor (0x2902); writing it turns
     * notifications or indications on at the remote side.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The BLE default ATT MTU; mMtuSize goes back to it on every disconnection.
     */
    private static final int DEFAULT_MTU = 23;
    /**
     * This is only a request: mMtuSize takes whatever size the device grants in onMtuChanged.
     */
    private static final int REQUESTED_MTU = 247;

    /**
     * All characteristic fields are filled from service discovery. They are null when the device
     * lacks that service or characteristic, and again after a disconnection.
     */
    public BluetoothGattCharacteristic commonCommandCharacteristic;
    public BluetoothGattCharacteristic commonDataCharacteristic;
    public BluetoothGattCharacteristic caseWriteCharacteristic;
    public BluetoothGattCharacteristic ringWriteCharacteristic;
    public BluetoothGattCharacteristic heartRateCharacteristic;
    public BluetoothGattCharacteristic temCharacteristic;
    private BluetoothGattCharacteristic responseCharacteristic;
    private BluetoothGattCharacteristic caseNotifyCharacteristic;
    private BluetoothGattCharacteristic ringNotifyCharacteristic;
    private BluetoothGattCharacteristic ringOtaWriteCharacteristic;
    private BluetoothGattCharacteristic ringOtaNotifyCharacteristic;

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private BluetoothDevice mDevice;
    private BluetoothGatt mGatt;
    private BluetoothEventListener mEventListener;
    /**
     * Stays CONNECTING while an attempt is open. The disconnect callback reads it to tell a lost
     * link (0) from a failed attempt (5).
     */
    private int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    private int mMtuSize = DEFAULT_MTU;

    /** Returns true when a GATT callback will follow. */
    private interface Operation {
        /**
         * A false result means no callback is coming, so the queue moves straight to the next
         * operation instead of stalling.
         */
        boolean start(BluetoothGatt gatt);
    }

    private final LinkedList<Operation> mQueue = new LinkedList<>();
    /**
     * True while a started operation waits for its GATT callback; done() clears it.
     */
    private boolean mBusy;
    /**
     * True while next() is draining the queue, so a nested call to next() returns at once.
     */
    private boolean mRunning;

    public BleServiceTest(Context context, BluetoothAdapter adapter, Handler handler) {
        mContext = context;
        mAdapter = adapter;
        mHandler = handler;
    }

    /**
     * Any former link is closed first so two GATT clients never run at once. autoConnect is false,
     * so this is a direct attempt rather than a background one.
     */
    public void connectToDevice(String address) {
        if (mGatt != null) {
            mGatt.close();
        }
        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address.
        mDevice = mAdapter.getRemoteDevice(address);
        mConnectionState = BluetoothProfile.STATE_CONNECTING;
        // From API 23 the LE transport is forced, so a dual-mode device is not reached over
        // classic Bluetooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mGatt = mDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = mDevice.connectGatt(mContext, false, mGattCallback);
        }
    }

    /**
     * The disconnection is reported (message 0) when the stack confirms it.
     */
    public void disconnectFromDevice() {
        if (mGatt != null) {
            // Only starts the disconnection; closing the GATT and clearing state happen in
            // onConnectionStateChange.
            mGatt.disconnect();
        }
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    public BluetoothGatt getBluetoothGatt() {
        return mGatt;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public int getMtuSize() {
        return mMtuSize;
    }

    public void setEventListener(BluetoothEventListener listener) {
        mEventListener = listener;
    }

    public boolean isCharacteristicGaiaCommandAvailable() {
        return commonCommandCharacteristic != null;
    }

    public boolean isCaseWriteCharacteristicAvaliable() {
        return caseWriteCharacteristic != null;
    }

    public boolean isRingWriteCharacteristicAvaliable() {
        return ringWriteCharacteristic != null;
    }

    public boolean isHeartRateMeasurementCharacteristicAvailable() {
        return heartRateCharacteristic != null;
    }

    public boolean isTemperatureMeasurementCharacteristicAvailable() {
        return temCharacteristic != null;
    }

    /**
     * Called once the services are discovered. Reads the GAIA data characteristic (which makes the
     * headset ask for pairing; the case and ring have none, so null is passed), then switches on
     * the notifications of the GAIA, case, ring and ring upgrade characteristics, asks for a
     * larger MTU and reports GATT ready.
     */
    public boolean requestReadCharacteristicForPairing(final BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            // Queued first, so the pairing read completes before any descriptor write is tried.
            enqueue(gatt -> gatt.readCharacteristic(characteristic));
        }
        // Each call skips a null characteristic, so a device lacking some of these gets only the
        // writes it supports.
        requestCharacteristicNotification(responseCharacteristic, true);
        requestCharacteristicNotification(caseNotifyCharacteristic, true);
        requestCharacteristicNotification(ringNotifyCharacteristic, true);
        requestCharacteristicNotification(ringOtaNotifyCharacteristic, true);
        // Comes after the descriptor writes; the granted size lands in mMtuSize before the ready
        // step below runs.
        enqueue(gatt -> gatt.requestMtu(REQUESTED_MTU));
        // Runs only after every earlier operation has had its callback. It returns false because
        // it starts no GATT request, so the queue does not wait.
        enqueue(gatt -> {
            mHandler.obtainMessage(100).sendToTarget();
            if (mEventListener != null) {
                mEventListener.onBluetoothReady();
            }
            return false;
        });
        return true;
    }

    /**
     * Writes the client configuration descriptor: notifications, or indications for a
     * characteristic that only indicates (the thermometer). Does nothing for null.
     */
    public void requestCharacteristicNotification(final BluetoothGattCharacteristic characteristic, final boolean enable) {
        if (characteristic == null) {
            return;
        }
        enqueue(gatt -> {
            // Enables local delivery of changes; the descriptor write below is what tells the
            // device to send them.
            gatt.setCharacteristicNotification(characteristic, enable);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                // Without the descriptor nothing is written, and false lets the queue continue.
                return false;
            }
            if (!enable) {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            // If the stack refuses the write and returns false, no callback comes and the queue
            // moves on.
            return gatt.writeDescriptor(descriptor);
        });
    }

    /**
     * Queues the write; false when there is no link or no such characteristic.
     */
    public boolean requestWriteCharacteristic(final BluetoothGattCharacteristic characteristic, final byte[] data) {
        // Checked only when queued. If the link drops before the operation runs, next() discards
        // it without calling start.
        if (mGatt == null || characteristic == null) {
            return false;
        }
        enqueue(gatt -> {
            // The value is set when the operation runs, not when it is queued, because the
            // characteristic object is shared. Since writes run one at a time, each sets its own
            // data just before writing.
            characteristic.setValue(data);
            return gatt.writeCharacteristic(characteristic);
        });
        return true;
    }

    /**
     * Writes a chunk of the ring upgrade; the listener's onSend follows once it is written.
     */
    public void sendRing(byte[] data) {
        // Does nothing when there is no ring upgrade characteristic, and then no onSend follows.
        requestWriteCharacteristic(ringOtaWriteCharacteristic, data);
    }

    /**
     * Drops pending operations without running them and clears mBusy so the next enqueue starts at
     * once; mRunning is left as it is.
     */
    public synchronized void resetQueue() {
        mQueue.clear();
        mBusy = false;
        currentFlag = 0;
    }

    private synchronized void enqueue(Operation operation) {
        mQueue.add(operation);
        // Counts the operation just added, which next() may take off again immediately.
        currentFlag = mQueue.size();
        next();
    }

    /**
     * Every GATT callback that ends a queued operation calls this, whatever its status.
     */
    private synchronized void done() {
        mBusy = false;
        next();
    }

    private synchronized void next() {
        // A callback that comes before start() returns (as under Robolectric) lands here while
        // the loop below is running; it only clears mBusy and the loop goes on.
        if (mRunning) {
            return;
        }
        mRunning = true;
        // Stops when an operation awaits its callback or the queue is empty. A callback on another
        // thread blocks on the monitor until the loop ends.
        while (!mBusy && !mQueue.isEmpty()) {
            Operation operation = mQueue.poll();
            currentFlag = mQueue.size();
            mBusy = true;
            // mBusy was set true before start, so if done() ran inside start, the trailing &&
            // mBusy yields false and the loop goes on. Otherwise the loop waits when start
            // returned true, and continues when start returned false or there is no link.
            mBusy = mGatt != null && operation.start(mGatt) && mBusy;
        }
        mRunning = false;
    }

    /**
     * With a null gatt every find returns null, which is how a disconnection clears all these
     * fields.
     */
    private void findCharacteristics(BluetoothGatt gatt) {
        commonCommandCharacteristic = find(gatt, BleUUID.COMMAND);
        commonDataCharacteristic = find(gatt, BleUUID.DATA);
        responseCharacteristic = find(gatt, BleUUID.RESPONSE);
        heartRateCharacteristic = find(gatt, BleUUID.HEARTRATE);
        temCharacteristic = find(gatt, BleUUID.TEMPERATURE);
        caseWriteCharacteristic = find(gatt, BleUUID.ARCIIIWRITE);
        caseNotifyCharacteristic = find(gatt, BleUUID.ARCIIINOTIFT);
        ringWriteCharacteristic = find(gatt, BleUUID.RINGWRITE);
        ringNotifyCharacteristic = find(gatt, BleUUID.RINGNOTIFT);
        ringOtaWriteCharacteristic = find(gatt, BleUUID.RING_OTA_DATA_IN);
        ringOtaNotifyCharacteristic = find(gatt, BleUUID.RING_OTA_DATA_OUT);
    }

    private static BluetoothGattCharacteristic find(BluetoothGatt gatt, BleUUID uuid) {
        // Each BleUUID entry names its own service, so characteristics may come from different
        // services; a missing service or characteristic gives null.
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(uuid.getSERVICE_UUID()));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuid.getCHARACTER_UUID()));
    }

    private void received(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Notifications from a characteristic that no BleUUID entry matches are dropped.
        BleUUID uuid = BleUUID.getByCharacterUUID(characteristic.getUuid().toString());
        if (uuid == null) {
            return;
        }
        switch (uuid) {
            case RESPONSE:
                // The handler gets the received bytes unparsed as msg.obj.
                mHandler.obtainMessage(101, value).sendToTarget();
                break;
            case HEARTRATE:
                mHandler.obtainMessage(102, value).sendToTarget();
                break;
            case TEMPERATURE:
                mHandler.obtainMessage(103, value).sendToTarget();
                break;
            case ARCIIINOTIFT:
                mHandler.obtainMessage(104, value).sendToTarget();
                break;
            case RINGNOTIFT:
                mHandler.obtainMessage(105, value).sendToTarget();
                break;
            case RING_OTA_DATA_OUT:
                // Ring upgrade data bypasses the handler and is lost while no listener is set.
                if (mEventListener != null) {
                    mEventListener.onReceive(value);
                }
                break;
            default:
                break;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Service discovery is not started here; message 2 is the owner's cue.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = newState;
                mHandler.obtainMessage(2).sendToTarget();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Read before the state is overwritten. A drop after CONNECTED reports 0, while an
                // attempt that ended still CONNECTING reports 5.
                boolean wasConnected = mConnectionState == BluetoothProfile.STATE_CONNECTED;
                mConnectionState = newState;
                // Pending operations are dropped, the characteristics cleared and the GATT closed
                // before mGatt is nulled. After that, requestWriteCharacteristic returns false
                // until a new connection.
                resetQueue();
                findCharacteristics(null);
                mMtuSize = DEFAULT_MTU;
                gatt.close();
                mGatt = null;
                mHandler.obtainMessage(wasConnected ? 0 : 5).sendToTarget();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On a failed discovery no message is sent, and the characteristic fields keep their
            // previous values.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                findCharacteristics(gatt);
                mHandler.obtainMessage(4).sendToTarget();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The value read is not passed on; this callback only frees the queue.
            done();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Matched by identity with the instance found at discovery; getValue() returns the
            // chunk set just before the write.
            if (characteristic == ringOtaWriteCharacteristic && mEventListener != null) {
                mEventListener.onSend(characteristic.getValue());
            }
            done();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            done();
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // On failure the previous size stays. done() runs either way, so the ready step still
            // follows.
            if (status == BluetoothGatt.GATT_SUCCESS && mtu > 0) {
                mMtuSize = mtu;
            }
            done();
        }

        // Before API 33 the stack calls this form, and the bytes come from the characteristic's
        // stored value.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            received(characteristic, characteristic.getValue());
        }

        // From API 33 the stack calls this form and passes the value directly.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(characteristic, value);
        }
    };
}
