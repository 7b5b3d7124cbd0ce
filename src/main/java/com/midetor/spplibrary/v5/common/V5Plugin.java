/*
 * Ties a GAIA V3 plugin to one vendor/feature pair: outgoing commands are built by V3PacketFactory
 * from that pair plus a caller-supplied id, and packets handed to onReceivePacketNew go on to the
 * BLManager singleton's state listener when one is set. The response, notification, failure and
 * stop callbacks are empty, and onError only reads a status value it discards. A V5Publisher is
 * created in the constructor and registered there and again on start.
 */
package com.midetor.spplibrary.v5.common;

import com.midetor.spplibrary.BLManager;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.V3Plugin;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ErrorPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketFactory;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;

public class V5Plugin extends V3Plugin {

    public V5Publisher v5Publisher;

    /**
     * Package-private; v5Publisher is assigned here, so it is non-null for the whole life of the
     * instance.
     */
    V5Plugin(int vendor, int feature, GaiaSender sender, PublicationManager publicationManager) {
        super(vendor, feature, sender);
        v5Publisher = new V5Publisher();
        publicationManager.register(v5Publisher);
    }

    @Override
    protected void onStarted() {
        // Registers the same publisher again, this time with GaiaClientService's manager rather
        // than the one passed to the constructor.
        GaiaClientService.getPublicationManager().register(v5Publisher);
    }

    @Override
    protected void onStopped() {

    }


    @Override
    protected void onFailed(GaiaPacket packet, Reason reason) {

    }

    @Override
    protected void onNotification(NotificationPacket packet) {

    }

    @Override
    protected void onReceivePacketNew(V3Packet packet) {
        // With no listener set, the packet is dropped without notice.
        if(BLManager.getInstance().stateListener != null){
            BLManager.getInstance().stateListener.receiveV3Packet(packet);
        }
    }

    @Override
    protected void onResponse(ResponsePacket packet, CommandPacket command) {

    }

    @Override
    protected void onError(ErrorPacket packet, CommandPacket command) {
        switch (packet.getV3ErrorStatus()) {
            case FEATURE_SPECIFIC:
                packet.getStatusValue();
                break;
            default:
                break;
        }
    }


    /**
     * Send the given custom Command.
     * @param id The ID of the Command.
     */
    public void sendCommand(int id) {
        // Vendor and feature come from the base class, and the command carries no payload.
        send(V3PacketFactory.buildCommandPacket(getVendor(), getFeature(), id));
    }

    /**
     * Send the given custom Command.
     * @param id The ID of the Command.
     * @param payload The payload.
     */
    public void sendCommand(int id, byte[] payload) {
        send(V3PacketFactory.buildCommandPacket(getVendor(), getFeature(), id, payload));
    }

    public void sendSupportCommand(int id) {
        // Unlike sendCommand, vendor 0x001D and feature 0x0000 are fixed, so the id goes to that
        // pair rather than this plugin's own.
        send(V3PacketFactory.buildCommandPacket(0x001D, 0x0000, id));
    }

}
