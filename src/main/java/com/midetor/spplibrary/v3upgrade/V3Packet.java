package com.midetor.spplibrary.v3upgrade;

/**
 * A GAIA v3 packet from the SPP link: its payload (after vendor and command).
 */
public class V3Packet extends GaiaPacket {
    private final byte[] data;

    public V3Packet(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }
}
