package com.midetor.spplibrary.ble;

/**
 * A ring packet: the case request layout of {@link GaiaPacketARCIIIBLE} with the token in byte 0
 * and the magic number in byte 2: token, command, magic, payload length (4 bytes, little-endian),
 * payload. Ring notifications come in the same layout (command 121, byte 0 of the payload a tag).
 */
public class GaiaPacketRingBLE extends GaiaPacketARCIIIBLE {

    public GaiaPacketRingBLE(byte[] rawData) throws GaiaException {
        super(rawData);
    }

    public GaiaPacketRingBLE(int token, int commandId, int magic) {
        super(token, commandId, magic);
    }

    public GaiaPacketRingBLE(int token, int commandId, int magic, byte[] payload) {
        super(token, commandId, magic, payload);
    }
}
