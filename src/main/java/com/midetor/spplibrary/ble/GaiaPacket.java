package com.midetor.spplibrary.ble;

/**
 * A packet on one of the BLE links. Subclasses read it from raw bytes and write it in their own
 * layout: {@link #getBytes()} for packets without a feature id, {@link #getFeatureBytes()} for
 * the others (the managers pick by mFeatureId != 0). The bytes are built once and kept.
 */
public abstract class GaiaPacket {

    /** Bit 15 of a command id marks an acknowledgement. */
    public static final int ACKNOWLEDGMENT_MASK = 0x8000;

    protected int mVendorId;
    protected int mCommandId;
    protected int mFeatureId;
    protected byte[] mPayload;
    protected byte[] mBytes;

    public int getVendorId() {
        return mVendorId;
    }

    /**
     * The command id as sent or received, acknowledgement bit included.
     */
    public int getCommandId() {
        return mCommandId;
    }

    /**
     * The command id without the acknowledgement bit, e.g. 0x0302 for 0x8302.
     */
    public int getCommand() {
        return mCommandId & ~ACKNOWLEDGMENT_MASK;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public boolean isAcknowledgement() {
        return (mCommandId & ACKNOWLEDGMENT_MASK) != 0;
    }

    public byte[] getBytes() throws GaiaException {
        if (mBytes == null) {
            mBytes = buildBytes(mCommandId, mPayload);
        }
        return mBytes;
    }

    public byte[] getFeatureBytes() throws GaiaException {
        if (mBytes == null) {
            mBytes = buildBytes(mFeatureId, mCommandId, mPayload);
        }
        return mBytes;
    }

    /**
     * The acknowledgement of this packet: the same vendor, the command id with bit 15 set, and a
     * payload of the status byte followed by value (which may be null).
     */
    public byte[] getAcknowledgementPacketBytes(int status, byte[] value) throws GaiaException {
        int length = value == null ? 0 : value.length;
        byte[] payload = new byte[length + 1];
        payload[0] = (byte) status;
        if (length > 0) {
            System.arraycopy(value, 0, payload, 1, length);
        }
        return buildBytes(mCommandId | ACKNOWLEDGMENT_MASK, payload);
    }

    abstract int getPayloadMaxLength();

    abstract byte[] buildBytes(int featureId, int commandId, byte[] payload) throws GaiaException;

    abstract byte[] buildBytes(int commandId, byte[] payload) throws GaiaException;
}
