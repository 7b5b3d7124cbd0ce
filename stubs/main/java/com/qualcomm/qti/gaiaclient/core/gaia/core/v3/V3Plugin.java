package com.qualcomm.qti.gaiaclient.core.gaia.core.v3;

import android.os.Handler;
import android.os.Looper;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ErrorPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Qualcomm GAIA client's V3Plugin: one vendor's feature. It sends through the sender, always
 * from the main thread, and gets there every packet of its vendor and feature; replies are matched to the
 * oldest sent command of their id. A command with no reply within TIMEOUT_MS fails (onFailed, TIMEOUT) and is
 * handed back through onReceivePacketNew, which also gets every received packet (this app's vendor hook).
 */
public abstract class V3Plugin {
    public static final long TIMEOUT_MS = 10_000;

    private final int vendor, feature;
    private final GaiaSender sender;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CommandPacket> pending = new ArrayList<>();

    public V3Plugin(int vendor, int feature, GaiaSender sender) {
        this.vendor = vendor & 0xFFFF;
        this.feature = feature & 0x7F;
        this.sender = sender;
    }

    public int getVendor() { return vendor; }

    public int getFeature() { return feature; }

    /** Sends on the main thread (posting there from other threads). */
    protected void send(GaiaPacket packet) {
        if (Looper.myLooper() != Looper.getMainLooper()) { handler.post(() -> send(packet)); return; }
        if (!sender.send(packet)) { onFailed(packet, Reason.NOT_CONNECTED); return; }
        if (!(packet instanceof CommandPacket)) return;
        CommandPacket command = (CommandPacket) packet;
        pending.add(command);
        handler.postDelayed(() -> {
            if (pending.remove(command)) { onFailed(command, Reason.TIMEOUT); onReceivePacketNew(command); }
        }, TIMEOUT_MS);
    }

    /** Called by the GaiaManager when the link comes up (true) or goes down (false). */
    public final void setStarted(boolean started) {
        if (started) { onStarted(); return; }
        pending.clear();
        handler.removeCallbacksAndMessages(null);
        onStopped();
    }

    /** Called by the GaiaManager, on the main thread, with each received packet of this vendor and feature. */
    public final void receive(V3Packet packet) {
        CommandPacket sent = null;
        if (packet.getType() == V3PacketType.RESPONSE || packet.getType() == V3PacketType.ERROR) {
            for (CommandPacket c : pending) if ((c.getCommand() & 0x7F) == packet.getCommand()) { sent = c; break; }
            pending.remove(sent);
        }
        if (packet.getType() == V3PacketType.RESPONSE) onResponse((ResponsePacket) packet, sent);
        else if (packet.getType() == V3PacketType.ERROR) onError((ErrorPacket) packet, sent);
        else if (packet.getType() == V3PacketType.NOTIFICATION) onNotification((NotificationPacket) packet);
        onReceivePacketNew(packet);
    }

    protected void onStarted() {}

    protected void onStopped() {}

    protected void onFailed(GaiaPacket packet, Reason reason) {}

    protected void onNotification(NotificationPacket packet) {}

    protected void onResponse(ResponsePacket packet, CommandPacket command) {}

    protected void onError(ErrorPacket packet, CommandPacket command) {}

    protected void onReceivePacketNew(V3Packet packet) {}
}
