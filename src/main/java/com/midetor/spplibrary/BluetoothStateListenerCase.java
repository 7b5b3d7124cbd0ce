package com.midetor.spplibrary;

import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

/**
 * BluetoothStateListener's twin for the second link (the Arc III charging case or ring), held in
 * BLManager.stateListenerCase.
 */
public interface BluetoothStateListenerCase {
    String getKey();

    void connectedCase(String name, String address);

    void sppConnectFailedCase();

    void sppDisconnectedCase();

    void receiveCommandCase(Command command);

    void receivePacketCase(GaiaPacket packet, GaiaPacket pendingPacket);

    void receiveV3PacketCase(V3Packet packet);
}
