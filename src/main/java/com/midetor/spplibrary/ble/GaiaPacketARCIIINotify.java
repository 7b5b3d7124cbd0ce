/*
 * Converts between byte arrays and GaiaPacket fields for a five-byte header: one-byte vendor and
 * command ids at offsets 0 and 1, a two-byte field at offsets 2 and 3 held in mFeatureId, a
 * one-byte payload length at offset 4, then the payload. The only constructor parses received
 * bytes into the inherited fields and keeps the raw array. buildBytes serialises those fields back
 * into a packet, writing at most ten payload bytes.
 */
package com.midetor.spplibrary.ble;

import android.util.Log;

import com.garvolin.library.util.StringUtil;

public class GaiaPacketARCIIINotify extends GaiaPacket {
    /** The maximum length of payload. **/
    public static final int MAX_PAYLOAD = 0x10;

    private static final int OFFSET_SVC_ID = 0;
    private static final int OFFSET_CMD_ID = 1;
    private static final int OFFSET_RESULT_CODE_Length = 2;
    private static final int OFFSET_PAYLOAD_Length = 4;
    private static final int OFFSET_PAYLOAD = 5;

    private static final int LENGTH_SVC_ID = 1;
    private static final int LENGTH_CMD_ID = 1;
    private static final int Lenght_RESULT_CODE_length = 2;
    private static final int Lenght_PAYLOAD_length = 1;

    public static final int PACKET_INFORMATION_LENGTH = 5;
    public static final int MIN_PACKET_LENGTH = PACKET_INFORMATION_LENGTH;

    public GaiaPacketARCIIINotify(byte[] rawData) throws GaiaException {
        // A 9-byte notification yields 4 payload bytes starting at offset 5, and fewer than 5
        // bytes raise error code 3.
        int payloadLength = rawData.length - PACKET_INFORMATION_LENGTH;
        if (payloadLength < 0) {
            throw new GaiaException(3);
        }

        this.mVendorId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_SVC_ID,
                LENGTH_SVC_ID, false);
        this.mCommandId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_CMD_ID,
                LENGTH_CMD_ID, false);

        // The two bytes at offsets 2 and 3 are read together as a single value.
        this.mFeatureId = GaiaUtils.extractIntFromByteArray(rawData, OFFSET_RESULT_CODE_Length,
                Lenght_RESULT_CODE_length, false);
        // The length byte at offset 4 is skipped, so payload size comes from the array length
        // alone; a bare five-byte header leaves mPayload unassigned.
        if (payloadLength > 0) {
            mPayload = new byte[payloadLength];
            System.arraycopy(rawData, OFFSET_PAYLOAD, mPayload, 0, payloadLength);
        }

        mBytes = rawData;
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
            // A 12-byte payload gives 5 + 10 = 15 bytes, while a 3-byte payload gives 5 + 3 = 8.
            length = GaiaPacketARCIIINotify.PACKET_INFORMATION_LENGTH + 10;
        } else {
            length += GaiaPacketARCIIINotify.PACKET_INFORMATION_LENGTH;
        }
        byte[] packetBytes = new byte[length];

        //set the vendor.
        GaiaUtils.copyIntIntoByteArray(mVendorId, packetBytes, OFFSET_SVC_ID, LENGTH_SVC_ID, false);
        //set the commandID.
        GaiaUtils.copyIntIntoByteArray(commandID, packetBytes, OFFSET_CMD_ID, LENGTH_CMD_ID, false);

        // The two-byte field is written from mFeatureId, and the eventID argument is ignored.
        GaiaUtils.copyIntIntoByteArray(mFeatureId, packetBytes, OFFSET_RESULT_CODE_Length, Lenght_RESULT_CODE_length, false);

        // The single length byte holds the full payload.length, so the 12-byte example stores 12
        // though only 10 payload bytes follow.
        GaiaUtils.copyIntIntoByteArray(payload.length, packetBytes, OFFSET_PAYLOAD_Length, Lenght_PAYLOAD_length, true);

        if (payload.length > 10) {
            System.arraycopy(payload, 0, packetBytes, OFFSET_PAYLOAD, 10);
        } else {
            System.arraycopy(payload, 0, packetBytes, OFFSET_PAYLOAD, payload.length);

        }

        // Each packet byte is logged separately as hex at error level under tag HA.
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
