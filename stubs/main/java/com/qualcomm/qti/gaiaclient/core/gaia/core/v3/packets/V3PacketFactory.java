package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

/** Stand-in for the Qualcomm GAIA client's V3PacketFactory: builds the command packets the app sends. */
public final class V3PacketFactory {
    private V3PacketFactory() {}

    public static CommandPacket buildCommandPacket(int vendor, int feature, int command) {
        return new CommandPacket(vendor, feature, command, null);
    }

    public static CommandPacket buildCommandPacket(int vendor, int feature, int command, byte[] payload) {
        return new CommandPacket(vendor, feature, command, payload);
    }
}
