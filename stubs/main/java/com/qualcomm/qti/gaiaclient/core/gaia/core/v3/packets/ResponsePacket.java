package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

/** Stand-in for the Qualcomm GAIA client's ResponsePacket: a reply to a command. */
public class ResponsePacket extends V3Packet {
    ResponsePacket(int vendor, int feature, int command, byte[] data) { super(vendor, feature, V3PacketType.RESPONSE, command, data); }

    ResponsePacket(int vendor, int feature, V3PacketType type, int command, byte[] data) { super(vendor, feature, type, command, data); }
}
