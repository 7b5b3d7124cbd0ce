package com.midetor.spplibrary.ringUpgrade;

/**
 * The link the ring's firmware upgrade runs over.
 */
public interface BluetoothManager {

    void open();

    void close();

    void setEventListener(BluetoothEventListener listener);

    boolean isReady();

    void send(byte[] chunk);
}
