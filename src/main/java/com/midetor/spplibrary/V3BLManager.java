package com.midetor.spplibrary;

import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v3upgrade.V3Packet;

/**
 * The GAIA v3 side of the SPP link: BLManager hands it the v3 packets BluetoothService reads.
 * Nothing in the app sends GAIA v3 commands over SPP or starts an upgrade there (the v3 upgrades
 * run through V5BLManager and VBLManager), so no command of its own is ever pending and no
 * upgrade runs.
 */
public class V3BLManager {
    private static final V3BLManager instance = new V3BLManager();

    public static V3BLManager getInstance() {
        return instance;
    }

    public boolean isV3Upgrading() {
        return false;
    }

    /**
     * Stops the response timeout of the command the packet answers and returns that command, or
     * null when none is pending.
     */
    public GaiaPacket cancelTimeOutRunnable(GaiaPacket packet) {
        return null;
    }

    public void receiveV3Notification(V3Packet packet, GaiaPacket pendingPacket) {
    }
}
