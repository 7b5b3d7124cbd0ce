package com.midetor.spplibrary.v3upgrade;

/**
 * A GAIA v3 response from the SPP link.
 */
public class ResponsePacket extends V3Packet {
    public ResponsePacket(byte[] data) {
        super(data);
    }
}
