package com.midetor.spplibrary.v5.common;

import com.midetor.spplibrary.v1upgrade.UpgradeEngine;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.V3Plugin;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketFactory;

/**
 * The upgrade feature (0x06) of a vendor: carries the VM-upgrade messages of its UpgradeEngine.
 * Commands: UPGRADE_CONNECT (0) enters upgrade mode, UPGRADE_DISCONNECT (1) leaves it,
 * UPGRADE_CONTROL (2) carries one message to the device; the device's messages come in
 * notifications UPGRADE_DATA (0). When the link comes back during an upgrade (the device
 * rebooted), upgrade mode is entered again and the engine syncs again.
 */
public class UpgradePlugin extends V3Plugin {
    public static final int FEATURE = 0x06;
    public static final int UPGRADE_CONNECT = 0;
    public static final int UPGRADE_DISCONNECT = 1;
    public static final int UPGRADE_CONTROL = 2;
    public static final int UPGRADE_DATA = 0;

    /** The file bytes one DATA message carries, so that the frame keeps a 1-byte length. */
    private static final int MAX_DATA_BYTES = 248;

    public final UpgradeEngine engine = new UpgradeEngine(
            message -> sendCommand(UPGRADE_CONTROL, message), MAX_DATA_BYTES);

    public UpgradePlugin(int vendor, GaiaSender sender) {
        super(vendor, FEATURE, sender);
    }

    public void start(byte[] file) {
        sendCommand(UPGRADE_CONNECT, null);
        engine.start(file);
    }

    public void end() {
        sendCommand(UPGRADE_DISCONNECT, null);
    }

    @Override
    protected void onStarted() {
        if (engine.isUpgrading()) {
            sendCommand(UPGRADE_CONNECT, null);
            engine.resume();
        }
    }

    @Override
    protected void onNotification(NotificationPacket packet) {
        if (packet.getCommand() == UPGRADE_DATA) {
            engine.receive(packet.getData());
        }
    }

    private void sendCommand(int id, byte[] payload) {
        send(V3PacketFactory.buildCommandPacket(getVendor(), getFeature(), id, payload));
    }
}
