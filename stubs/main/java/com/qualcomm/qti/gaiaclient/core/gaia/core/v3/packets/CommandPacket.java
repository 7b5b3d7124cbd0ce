package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

/** Stand-in for the Qualcomm GAIA client's CommandPacket: a command, sent by the app (or handed back to it when no reply came in time). */
public class CommandPacket extends V3Packet {
    CommandPacket(int vendor, int feature, int command, byte[] data) { super(vendor, feature, V3PacketType.COMMAND, command, data); }
}
