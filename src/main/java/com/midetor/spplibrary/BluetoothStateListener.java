package com.midetor.spplibrary;

import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

/**
 * What BLManager and the device managers report about the main device link to the screen that
 * registered as BLManager.stateListener.
 */
public interface BluetoothStateListener {
    String getKey();

    void connected(String name, String address);

    void sppConnectFailed();

    void sppDisconnected();

    void receiveCommand(Command command);

    void receivePacket(GaiaPacket packet, GaiaPacket pendingPacket);

    void receiveV3Packet(V3Packet packet);
}
