package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

/** Stand-in for the Qualcomm GAIA client's NotificationPacket: an event the device pushes. */
public class NotificationPacket extends V3Packet {
    NotificationPacket(int vendor, int feature, int command, byte[] data) { super(vendor, feature, V3PacketType.NOTIFICATION, command, data); }
}
