// Stand-in for Actions' iBluz IBluzDevice (a closed vendor jar): a device link (here only BLE, see BluzDeviceBle)
// with connection events and an IO through which OTAManager writes frames and receives the device's frames.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothDevice;

public interface IBluzDevice {
    interface OnConnectionListener {
        void onConnected(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);

        void onConnectedFail(BluetoothDevice device);
    }

    /** The data path of a connected link; callbacks come on the main thread. */
    interface IO {
        /** Queues a frame; false when no link is up. */
        boolean write(byte[] frame);

        void setCallback(Callback callback);

        interface Callback {
            void onRead(byte[] frame);

            void onWritten(byte[] frame);
        }
    }

    void setAutoConnectDataChanel(boolean auto);

    void setOnConnectionListener(OnConnectionListener listener);

    void connect(String address);

    void disconnect(BluetoothDevice device);

    BluetoothDevice getConnectedDevice();

    IO getIO();

    void release();
}
