package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

/** Stand-in for the Qualcomm GAIA client's V3PacketType: the 2-bit packet type, in wire order (ordinal = bits). */
public enum V3PacketType { COMMAND, NOTIFICATION, RESPONSE, ERROR }
