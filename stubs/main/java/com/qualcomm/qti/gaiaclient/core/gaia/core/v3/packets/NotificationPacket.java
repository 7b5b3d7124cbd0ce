package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

/**
 * Stand-in for the Qualcomm GAIA client's NotificationPacket: an event the device pushes. A kind of
 * ResponsePacket, as the screens' base classes (BluetoothActivityNew, BluetoothFragment) read
 * NOTIFICATION and RESPONSE packets alike through a ResponsePacket cast.
 */
public class NotificationPacket extends ResponsePacket {
    NotificationPacket(int vendor, int feature, int command, byte[] data) { super(vendor, feature, V3PacketType.NOTIFICATION, command, data); }
}
