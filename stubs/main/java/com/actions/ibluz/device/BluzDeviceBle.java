// Stand-in for Actions' iBluz BluzDeviceBle (a closed vendor jar): a GATT link to the device. connect() opens GATT,
// finds the service, turns on notifications of the read characteristic and then reports onConnected; frames are
// written to the write characteristic one at a time, and notifications come back through the IO. Every callback
// runs on the main thread.
package com.actions.ibluz.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.actions.ibluz.factory.IBluzDevice;

import java.util.ArrayDeque;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluzDeviceBle implements IBluzDevice, IBluzDevice.IO {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final UUID serviceUuid, readUuid, writeUuid;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    private OnConnectionListener listener;
    private IO.Callback io;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic readChar, writeChar;
    private BluetoothDevice connected;
    private boolean busy; // a characteristic or descriptor write is on the air

    public BluzDeviceBle(Context context, UUID service, UUID read, UUID write) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.serviceUuid = service;
        this.readUuid = read;
        this.writeUuid = write;
    }

    /** There is no second (classic) data channel here: the GATT link carries all data. */
    @Override
    public void setAutoConnectDataChanel(boolean auto) {
    }

    @Override
    public void setOnConnectionListener(OnConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect(String address) {
        if (gatt != null) return;
        BluetoothDevice device = null;
        try {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            gatt = device.connectGatt(context, false, callback);
        } catch (RuntimeException e) { // no adapter, bad address or no permission
            gatt = null;
        }
        if (gatt == null) {
            BluetoothDevice failed = device;
            main.post(() -> {
                if (listener != null) listener.onConnectedFail(failed);
            });
        }
    }

    @Override
    public void disconnect(BluetoothDevice device) {
        if (gatt == null) return;
        BluetoothGatt g = gatt;
        g.disconnect();
        g.close();
        dropped(g.getDevice());
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return connected;
    }

    @Override
    public IO getIO() {
        return this;
    }

    @Override
    public void release() {
        listener = null;
        io = null;
        disconnect(connected);
    }

    /** Turns off the notifications of the read characteristic. */
    public void closeNotify() {
        if (gatt != null && readChar != null) notifications(false);
    }

    @Override
    public boolean write(byte[] frame) {
        if (connected == null) return false;
        queue.add(frame.clone());
        pump();
        return true;
    }

    @Override
    public void setCallback(IO.Callback callback) {
        io = callback;
    }

    private void pump() {
        if (busy || gatt == null || queue.isEmpty()) return;
        writeChar.setValue(queue.poll());
        writeChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        busy = gatt.writeCharacteristic(writeChar);
        if (!busy) pump(); // a refused write is dropped; OTAManager's timeout notices the loss
    }

    private void notifications(boolean on) {
        gatt.setCharacteristicNotification(readChar, on);
        BluetoothGattDescriptor cccd = readChar.getDescriptor(CCCD);
        if (cccd == null) return;
        cccd.setValue(on ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        busy = gatt.writeDescriptor(cccd);
    }

    private void ready() {
        if (connected != null || gatt == null) return;
        connected = gatt.getDevice();
        if (listener != null) listener.onConnected(connected);
        pump();
    }

    private void dropped(BluetoothDevice device) {
        boolean wasConnected = connected != null;
        gatt = null;
        connected = null;
        readChar = writeChar = null;
        queue.clear();
        busy = false;
        if (listener == null) return;
        if (wasConnected) listener.onDisconnected(device);
        else listener.onConnectedFail(device);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    g.close();
                    dropped(g.getDevice());
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g != gatt) return;
                BluetoothGattService service = g.getService(serviceUuid);
                readChar = service == null ? null : service.getCharacteristic(readUuid);
                writeChar = service == null ? null : service.getCharacteristic(writeUuid);
                if (readChar == null || writeChar == null) {
                    disconnect(g.getDevice());
                    return;
                }
                notifications(true);
                if (!busy) ready(); // otherwise once the descriptor is written
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> {
                if (g != gatt) return;
                busy = false;
                ready();
                pump();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            byte[] frame = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
            main.post(() -> {
                if (g != gatt) return;
                busy = false;
                if (io != null && writeUuid.equals(ch.getUuid())) io.onWritten(frame);
                pump();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            received(g, ch, ch.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            received(g, ch, value);
        }

        private void received(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            if (value == null || !readUuid.equals(ch.getUuid())) return;
            byte[] frame = value.clone();
            main.post(() -> {
                if (g == gatt && io != null) io.onRead(frame);
            });
        }
    };
}
