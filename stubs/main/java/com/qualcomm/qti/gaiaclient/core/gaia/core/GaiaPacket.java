package com.qualcomm.qti.gaiaclient.core.gaia.core;

/** Stand-in for the Qualcomm GAIA client's GaiaPacket: a packet that can be sent as GAIA bytes. */
public abstract class GaiaPacket {
    /** The packet as GAIA bytes: vendor(2) | command(2) | payload, without the transport frame. */
    public abstract byte[] getBytes();
}
