package com.midetor.spplibrary.ble;

/**
 * Acknowledgement to send for the received {@link #packet}: its status byte and data.
 */
public class GaiaAcknowledgementRequest extends GaiaRequest {

    public final int status;
    public final byte[] data;

    public GaiaAcknowledgementRequest(int status, byte[] data) {
        super(2);
        this.status = status;
        this.data = data;
    }
}
