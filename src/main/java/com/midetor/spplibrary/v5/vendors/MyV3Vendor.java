package com.midetor.spplibrary.v5.vendors;

import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.v5.common.UpgradePlugin;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.V3Plugin;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketFactory;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;

import java.util.Arrays;
import java.util.List;

/**
 * The vendor of the VBL devices (Ally Plus II/JP, Roam NC family, ET10, Roam Sport): vendor id
 * 0x000B with the device feature 0x10, the Mimi feature 0x20 and the upgrade feature.
 */
public class MyV3Vendor implements GaiaManager.Vendor {
    public static final int VENDOR_ID = 0x000B;
    public static final int FEATURE = 0x10;
    public static final int MIMI_FEATURE = 0x20;

    public final Plugin plugin;
    public final Plugin mimiPlugin;
    public final UpgradePlugin upgradePlugin;

    public MyV3Vendor(GaiaSender sender, PublicationManager publicationManager) {
        plugin = new Plugin(VENDOR_ID, FEATURE, sender);
        mimiPlugin = new Plugin(VENDOR_ID, MIMI_FEATURE, sender);
        upgradePlugin = new UpgradePlugin(VENDOR_ID, sender);
    }

    @Override
    public List<V3Plugin> getPlugins() {
        return Arrays.asList(plugin, mimiPlugin, upgradePlugin);
    }

    /**
     * One feature: sends the app's commands. Every packet received, and a command handed back
     * when no reply came, goes to BLManager's stateListener, as in V5Plugin.
     */
    public static class Plugin extends V3Plugin {

        Plugin(int vendor, int feature, GaiaSender sender) {
            super(vendor, feature, sender);
        }

        public void sendCommand(int id, byte[] payload) {
            send(V3PacketFactory.buildCommandPacket(getVendor(), getFeature(), id, payload));
        }

        @Override
        protected void onReceivePacketNew(V3Packet packet) {
            if (BLManager.getInstance().stateListener != null) {
                BLManager.getInstance().stateListener.receiveV3Packet(packet);
            }
        }
    }
}
