package com.qualcomm.qti.gaiaclient.core.gaia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.V3Plugin;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Qualcomm GAIA client's GaiaManager: the GAIA v3 link over one RFCOMM socket. connect(address)
 * opens it (GAIA_UUID) on a worker thread, which then reads the transport frames
 * SOF 0xFF | version | flags | length | vendor(2) | command(2) | payload | [checksum]
 * (flags bit 0: an XOR checksum of all earlier bytes follows; bit 1: length has 2 bytes, big-endian) and hands
 * each packet, on the main thread, to the registered plugins of its vendor and feature. The sender writes on the
 * calling thread, with version 3 (version 4 and a 2-byte length above 255 payload bytes). Link statuses go to
 * the PublicationManager's subscribers; the plugins are started and stopped with the link.
 */
public class GaiaManager {
    public static final UUID GAIA_UUID = UUID.fromString("00001107-D102-11E1-9B23-00025B00A5A5");
    static final int SOF = 0xFF, FLAG_CHECKSUM = 1, FLAG_LENGTH = 2;

    /** What registerVendor takes: a vendor's plugins, one per feature. */
    public interface Vendor {
        List<? extends V3Plugin> getPlugins();
    }

    private final Context context;
    private final PublicationManager publications;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<V3Plugin> plugins = new CopyOnWriteArrayList<>();
    private final GaiaSender sender = packet -> write(packet.getBytes());
    private volatile BluetoothSocket socket;
    private volatile OutputStream out;
    private String address;

    public GaiaManager(Context context, PublicationManager publications) {
        this.context = context;
        this.publications = publications;
    }

    public GaiaSender getSender() { return sender; }

    public void registerVendor(Vendor vendor) {
        for (V3Plugin p : vendor.getPlugins()) if (!plugins.contains(p)) { plugins.add(p); if (out != null) p.setStarted(true); }
    }

    public void unregisterVendor(Vendor vendor) {
        for (V3Plugin p : vendor.getPlugins()) if (plugins.remove(p) && out != null) p.setStarted(false);
    }

    /** Drops any link and opens one to the device; the outcome reaches the subscribers (CONNECTED or a failure). */
    public void connect(String address) {
        disconnect();
        this.address = address;
        BluetoothManager bm = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bm == null ? null : bm.getAdapter();
        if (adapter == null || !adapter.isEnabled()) { status(BluetoothStatus.NO_BLUETOOTH); return; }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) { status(BluetoothStatus.DEVICE_NOT_FOUND); return; }
        try {
            socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(GAIA_UUID);
        } catch (IOException | RuntimeException e) {
            status(BluetoothStatus.CONNECTION_FAILED);
            return;
        }
        BluetoothSocket s = socket;
        new Thread(() -> run(s), "gaia-link").start();
    }

    /** Closes the link, if any; an open link reports DISCONNECTED. */
    public void disconnect() {
        BluetoothSocket s = socket;
        if (s == null) return;
        socket = null;
        close(s);
        if (out != null) linkDown(BluetoothStatus.DISCONNECTED);
    }

    private void run(BluetoothSocket s) {
        try {
            s.connect();
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream o = s.getOutputStream();
            main.post(() -> { if (s == socket) { out = o; for (V3Plugin p : plugins) p.setStarted(true); status(BluetoothStatus.CONNECTED); } });
            while (true) {
                byte[] pdu = readFrame(in);
                if (pdu != null) main.post(() -> { if (s == socket) dispatch(V3Packet.fromBytes(pdu)); });
            }
        } catch (IOException | RuntimeException e) {
            close(s);
            main.post(() -> { if (s == socket) { socket = null; linkDown(out != null ? BluetoothStatus.DISCONNECTED : BluetoothStatus.CONNECTION_FAILED); } });
        }
    }

    private void linkDown(BluetoothStatus status) {
        boolean wasUp = out != null;
        out = null;
        if (wasUp) for (V3Plugin p : plugins) p.setStarted(false);
        status(status);
    }

    private void dispatch(V3Packet packet) {
        for (V3Plugin p : plugins) if (p.getVendor() == packet.getVendor() && p.getFeature() == packet.getFeature()) p.receive(packet);
    }

    private void status(BluetoothStatus status) {
        String a = address;
        main.post(() -> publications.publish(a, status));
    }

    private synchronized boolean write(byte[] pdu) {
        OutputStream o = out;
        if (o == null || pdu.length - 4 > 0xFFFF) return false;
        try {
            o.write(frame(pdu));
            o.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Wraps GAIA bytes in the transport frame. */
    static byte[] frame(byte[] pdu) {
        int n = pdu.length - 4, h = n > 0xFF ? 5 : 4;
        byte[] f = new byte[h + pdu.length];
        f[0] = (byte) SOF;
        f[1] = (byte) (h == 5 ? 4 : 3);
        f[2] = (byte) (h == 5 ? FLAG_LENGTH : 0);
        f[3] = (byte) (n >> 8);
        f[h - 1] = (byte) n;
        System.arraycopy(pdu, 0, f, h, pdu.length);
        return f;
    }

    /** Reads the next transport frame; returns its GAIA bytes, or null when its checksum is wrong. */
    static byte[] readFrame(DataInputStream in) throws IOException {
        while (in.readUnsignedByte() != SOF) { /* resynchronise */ }
        int version = in.readUnsignedByte(), flags = in.readUnsignedByte();
        int n = (flags & FLAG_LENGTH) != 0 ? in.readUnsignedShort() : in.readUnsignedByte();
        byte[] pdu = new byte[n + 4];
        in.readFully(pdu);
        if ((flags & FLAG_CHECKSUM) == 0) return pdu;
        int x = SOF ^ version ^ flags ^ n >> 8 ^ n & 0xFF;
        for (byte b : pdu) x ^= b & 0xFF;
        return in.readUnsignedByte() == x ? pdu : null;
    }

    private static void close(BluetoothSocket s) {
        try { s.close(); } catch (IOException | RuntimeException ignored) { }
    }
}
