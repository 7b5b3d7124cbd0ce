package com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets;

import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;

/**
 * Stand-in for the Qualcomm GAIA client's V3Packet: a GAIA v3 packet, vendor(2) | command description(2) |
 * payload, big-endian, where the description is feature(7 bits) << 9 | type(2) << 7 | command id(7).
 * Ids above 0x7F (the ARC 3 screens' 0xFF) are sent masked to 7 bits.
 */
public abstract class V3Packet extends GaiaPacket {
    /** The same values as V3PacketType, for callers that name them V3Packet.Type.X. */
    public interface Type {
        V3PacketType COMMAND = V3PacketType.COMMAND, NOTIFICATION = V3PacketType.NOTIFICATION,
                RESPONSE = V3PacketType.RESPONSE, ERROR = V3PacketType.ERROR;
    }

    private final int vendor, feature, command;
    private final V3PacketType type;
    private final byte[] data;

    V3Packet(int vendor, int feature, V3PacketType type, int command, byte[] data) {
        this.vendor = vendor & 0xFFFF;
        this.feature = feature & 0x7F;
        this.type = type;
        this.command = command;
        this.data = data == null ? new byte[0] : data;
    }

    public int getVendor() { return vendor; }

    public int getFeature() { return feature; }

    public V3PacketType getType() { return type; }

    public int getCommand() { return command; }

    public byte[] getData() { return data; }

    /** The same bytes as getData(), the form the screens' base classes read. */
    public byte[] getPayload() { return data; }

    @Override
    public byte[] getBytes() {
        int description = feature << 9 | type.ordinal() << 7 | command & 0x7F;
        byte[] b = new byte[4 + data.length];
        b[0] = (byte) (vendor >> 8);
        b[1] = (byte) vendor;
        b[2] = (byte) (description >> 8);
        b[3] = (byte) description;
        System.arraycopy(data, 0, b, 4, data.length);
        return b;
    }

    /** Decodes GAIA v3 bytes (at least 4) into the packet class of their type. */
    public static V3Packet fromBytes(byte[] b) {
        int vendor = (b[0] & 0xFF) << 8 | b[1] & 0xFF, d = (b[2] & 0xFF) << 8 | b[3] & 0xFF;
        int feature = d >> 9, command = d & 0x7F;
        byte[] data = java.util.Arrays.copyOfRange(b, 4, b.length);
        switch (V3PacketType.values()[d >> 7 & 3]) {
            case COMMAND: return new CommandPacket(vendor, feature, command, data);
            case NOTIFICATION: return new NotificationPacket(vendor, feature, command, data);
            case RESPONSE: return new ResponsePacket(vendor, feature, command, data);
            default: return new ErrorPacket(vendor, feature, command, data);
        }
    }
}
