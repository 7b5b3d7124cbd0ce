package com.midetor.spplibrary.ble;

/**
 * Thrown when a packet cannot be read from or written to bytes. Type 3: the raw data is shorter
 * than the packet header.
 */
public class GaiaException extends Exception {

    public GaiaException(int type) {
        super("GAIA packet error, type " + type);
    }
}
