package com.midetor.spplibrary.ble;

/**
 * A GAIA packet on the GAIA GATT service: vendor id (2 bytes, big-endian), command id (2 bytes,
 * big-endian), payload. A reply to command C has id C | 0x8000 and a payload that starts with the
 * status byte.
 */
public class GaiaPacketBLE extends GaiaPacket {

    /** The maximum length of payload. **/
    public static final int MAX_PAYLOAD = 0x10;

    private static final int OFFSET_VENDOR_ID = 0;
    private static final int LENGTH_VENDOR_ID = 2;
    private static final int OFFSET_COMMAND_ID = 2;
    private static final int LENGTH_COMMAND_ID = 2;
    private static final int OFFSET_PAYLOAD = 4;

    public static final int PACKET_INFORMATION_LENGTH = 4;

    public GaiaPacketBLE(byte[] rawData) throws GaiaException {
        int payloadLength = rawData.length - PACKET_INFORMATION_LENGTH;
        if (payloadLength < 0) {
            throw new GaiaException(3);
        }
        mVendorId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_VENDOR_ID, LENGTH_VENDOR_ID, false);
        mCommandId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_COMMAND_ID, LENGTH_COMMAND_ID, false);
        mPayload = new byte[payloadLength];
        System.arraycopy(rawData, OFFSET_PAYLOAD, mPayload, 0, payloadLength);
        mBytes = rawData;
    }

    public GaiaPacketBLE(int vendorId, int commandId) {
        this(vendorId, commandId, new byte[0]);
    }

    public GaiaPacketBLE(int vendorId, int commandId, byte[] payload) {
        mVendorId = vendorId;
        mCommandId = commandId;
        mPayload = payload;
    }

    @Override
    int getPayloadMaxLength() {
        return MAX_PAYLOAD;
    }

    /**
     * The feature form is the same layout with the command id split in two bytes: the feature
     * byte, then the id byte.
     */
    @Override
    byte[] buildBytes(int featureId, int commandId, byte[] payload) throws GaiaException {
        return buildBytes((featureId << 8) | commandId, payload);
    }

    @Override
    byte[] buildBytes(int commandId, byte[] payload) throws GaiaException {
        byte[] packetBytes = new byte[PACKET_INFORMATION_LENGTH + payload.length];
        GaiaUtils.copyIntIntoByteArray(mVendorId, packetBytes, OFFSET_VENDOR_ID, LENGTH_VENDOR_ID, false);
        GaiaUtils.copyIntIntoByteArray(commandId, packetBytes, OFFSET_COMMAND_ID, LENGTH_COMMAND_ID, false);
        System.arraycopy(payload, 0, packetBytes, OFFSET_PAYLOAD, payload.length);
        return packetBytes;
    }
}
