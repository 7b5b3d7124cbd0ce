package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

/** Stand-in for the Qualcomm GAIA client's ErrorPacket: a command's failure; payload[0] is the status. */
public class ErrorPacket extends V3Packet {
    /** Status kinds: values from 0x80 up are left to each feature to define. */
    public enum V3ErrorStatus { GENERAL, FEATURE_SPECIFIC }

    ErrorPacket(int vendor, int feature, int command, byte[] data) { super(vendor, feature, V3PacketType.ERROR, command, data); }

    /** The status byte, or -1 when the payload is empty. */
    public int getStatusValue() { return getData().length > 0 ? getData()[0] & 0xFF : -1; }

    public V3ErrorStatus getV3ErrorStatus() { return getStatusValue() >= 0x80 ? V3ErrorStatus.FEATURE_SPECIFIC : V3ErrorStatus.GENERAL; }
}
