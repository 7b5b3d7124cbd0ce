package com.midetor.spplibrary.ringUpgrade;

/**
 * Events of the ring's firmware-upgrade link.
 */
public interface BluetoothEventListener {

    /** The link is up and its characteristics are ready. */
    void onBluetoothReady();

    /** The ring sent data on its upgrade characteristic. */
    void onReceive(byte[] data);

    /** A chunk handed to the link has been written. */
    void onSend(byte[] dataSent);
}
