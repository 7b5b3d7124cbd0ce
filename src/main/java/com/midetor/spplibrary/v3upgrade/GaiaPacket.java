package com.midetor.spplibrary.v3upgrade;

/**
 * A GAIA v3 packet that arrived over the SPP link (BluetoothService), as the listener hooks
 * receivePacket*(GaiaPacket, GaiaPacket) receive it. The frame is decoded by the GAIA client
 * stand-in's V3Packet.
 */
public abstract class GaiaPacket {
}
