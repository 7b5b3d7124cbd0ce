/*
 * Converts between byte arrays and GaiaPacket fields for a seven-byte header: one byte each for
 * the vendor, command and feature ids at offsets 0 to 2, a four-byte payload length at offsets 3
 * to 6, then the payload. The byte-array constructor parses received data into the inherited
 * fields and keeps the raw array. The field constructors leave mBytes null, and buildBytes
 * serialises the fields, writing at most ten payload bytes.
 */
package com.midetor.spplibrary.ble;

import android.util.Log;

import com.garvolin.library.util.StringUtil;

public class GaiaPacketARCIIIBLE extends GaiaPacket {


    /** The maximum length of payload. **/
    public static final int MAX_PAYLOAD = 0x10;

    private static final int OFFSET_SVC_ID = 0;
    private static final int OFFSET_CMD_ID = 1;
    private static final int OFFSET_Type_ID = 2;
    private static final int OFFSET_PAYLOAD_Length = 3;
    private static final int OFFSET_PAYLOAD = 7;


    private static final int LENGTH_SVC_ID = 1;
    private static final int LENGTH_CMD_ID = 1;
    private static final int LENGTH_Type_ID = 1;


    private static final int Lenght_payload_length = 4;

    public static final int PACKET_INFORMATION_LENGTH = 7;
    public static final int MIN_PACKET_LENGTH = PACKET_INFORMATION_LENGTH;

    public GaiaPacketARCIIIBLE(byte[] rawData) throws GaiaException {
        // Everything after the seven header bytes is payload, so a 12-byte array gives 5 payload
        // bytes, and an array shorter than 7 bytes is rejected with error code 3.
        int payloadLength = rawData.length - PACKET_INFORMATION_LENGTH;
        if (payloadLength < 0) {
            throw new GaiaException(3);
        }

        this.mVendorId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_SVC_ID,
                LENGTH_SVC_ID, false);
        this.mCommandId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_CMD_ID,
                LENGTH_CMD_ID, false);

        this.mFeatureId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_Type_ID,
                LENGTH_Type_ID, false);
        // The four-byte length field at offsets 3 to 6 is never read, so payload size comes from
        // the array length alone; an array of exactly seven bytes leaves mPayload unassigned.
        if (payloadLength > 0) {
            mPayload = new byte[payloadLength];
            System.arraycopy(rawData, OFFSET_PAYLOAD, mPayload, 0, payloadLength);
        }

        mBytes = rawData;
    }

    public GaiaPacketARCIIIBLE(int productID, int commandID, int eventID) {
        mVendorId = productID;
        mCommandId = commandID;
        mFeatureId = eventID;
        // An empty payload array makes buildBytes produce a seven-byte packet with only the
        // header.
        mPayload  = new byte[0];
        mBytes = null;
    }

    public GaiaPacketARCIIIBLE(int productID, int commandID, int eventID, byte[] payload) {
        mVendorId = productID;
        mCommandId = commandID;
        mFeatureId = eventID;
        mPayload = payload;
        mBytes = null;
    }


    @Override
    int getPayloadMaxLength() {
        return MAX_PAYLOAD;
    }

    @Override
    byte[] buildBytes(int eventID, int commandID, byte[] payload) throws GaiaException {

        int length = payload.length;

        // at most 10 payload bytes are written into the packet
        if (length > 10) {
            // A 14-byte payload gives 7 + 10 = 17 bytes, while a 4-byte payload gives 7 + 4 = 11.
            length = GaiaPacketARCIIIBLE.PACKET_INFORMATION_LENGTH + 10;
        } else {
            length += GaiaPacketARCIIIBLE.PACKET_INFORMATION_LENGTH;
        }


        byte[] packetBytes = new byte[length];

         //set the vendor.
        GaiaUtils.copyIntIntoByteArray(mVendorId, packetBytes, OFFSET_SVC_ID, LENGTH_SVC_ID, false);
        //set the commandID.
        GaiaUtils.copyIntIntoByteArray(commandID, packetBytes, OFFSET_CMD_ID, LENGTH_CMD_ID, false);

        // The type byte is taken from mFeatureId, and the eventID argument is not used.
        GaiaUtils.copyIntIntoByteArray(mFeatureId, packetBytes, OFFSET_Type_ID, LENGTH_Type_ID, false);

        // The length field records the full payload length, so the 14-byte example stores 14 even
        // though only 10 payload bytes follow.
        GaiaUtils.copyIntIntoByteArray(payload.length, packetBytes, OFFSET_PAYLOAD_Length, Lenght_payload_length, true);

        if (payload.length > 10) {
            System.arraycopy(payload, 0, packetBytes, OFFSET_PAYLOAD, 10);
        } else {
            System.arraycopy(payload, 0, packetBytes, OFFSET_PAYLOAD, payload.length);
        }

        // Each packet byte is logged on its own line as hex at error level under tag HA.
        for (int i = 0; i < packetBytes.length; i++) {
            Log.e("HA", "buildBytes: " + StringUtil.bytesToHex(new byte[]{packetBytes[i]}));
        }
        return packetBytes;
    }

    @Override
    byte[] buildBytes(int eventID, byte[] payload) throws GaiaException {
        return new byte[0];
    }
}
