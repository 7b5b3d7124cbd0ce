package com.midetor.spplibrary.ble;

/**
 * A GAIA v3 packet on the GAIA GATT service: vendor id (2 bytes), feature byte, id byte, payload.
 * The feature byte carries the feature and packet type (0x20: command or notification of feature
 * 0x10, 0x21: its response or error; 0x40: feature 0x20); the id byte has its top bit set in
 * notifications and errors. Replies match their command by the id byte.
 */
public class GaiaPacketFeatureBLE extends GaiaPacketBLE {

    public GaiaPacketFeatureBLE(byte[] rawData) throws GaiaException {
        super(rawData);
        mFeatureId = rawData[2] & 0xFF;
        mCommandId = rawData[3] & 0xFF;
    }

    public GaiaPacketFeatureBLE(int vendorId, int featureId, int commandId) {
        this(vendorId, featureId, commandId, new byte[0]);
    }

    public GaiaPacketFeatureBLE(int vendorId, int featureId, int commandId, byte[] payload) {
        super(vendorId, commandId, payload);
        mFeatureId = featureId;
    }
}
