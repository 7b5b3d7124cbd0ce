package com.midetor.spplibrary.ble;

/**
 * A packet queued in a manager. Type 1 is a command that waits for an acknowledgement, type 2 an
 * acknowledgement to send ({@link GaiaAcknowledgementRequest}), type 3 a packet sent without
 * waiting.
 */
public class GaiaRequest {

    public final int type;
    public GaiaPacket packet;

    public GaiaRequest(int type) {
        this.type = type;
    }
}
