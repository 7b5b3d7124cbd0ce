package com.garvolin.host.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for one headset on its RFCOMM link (the device is not rebuilt): it keeps its state,
 * decodes the GAIA frames the app writes (FF | version | flags | length | vendor (2) | command (2)
 * | payload), records each command, and answers in the layout the app's parsers read, by its
 * family's table ({@link Family}).
 * <ul>
 * <li>GAIA v1 (Enduro ANC, Alpha): every command gets an acknowledgement, command | 0x8000 with
 * payload [status, data…] (status 0; 1 for a vendor the device does not serve). The VM upgrade:
 * 0x4001 and 0x0640/0x0641 are acknowledged; each 0x0642 is acknowledged and the device's
 * upgrade messages follow as event frames 0x4003 [0x12, message].</li>
 * <li>GAIA v3 (V5 and VBL families): a command of a served feature gets a RESPONSE with the same
 * vendor, feature and id; an unknown vendor or feature gets an ERROR [1]. The upgrade feature
 * 0x06: commands 0 (connect), 1 (disconnect), 2 (control, carrying an upgrade message) get an empty
 * RESPONSE, and the device's upgrade messages come as NOTIFICATION 0. Frames longer than 255
 * payload bytes go out as version 4 with a 2-byte length.</li>
 * </ul>
 * The devices write from one long-lived thread (a piped stream fails once its last writer
 * thread ends); the app reads on its link thread and posts to the main looper, so tests idle the
 * looper until the reply is seen ({@link FakeDevices#await}). Commands are decoded and recorded
 * synchronously in the app's write.
 */
public final class FakeDevice {

    /** One command the app sent: vendor, feature (-1 for GAIA v1), command id (7 bits in v3), payload. */
    public static final class Received {
        public final int vendor, feature, id;
        public final byte[] payload;

        Received(int vendor, int feature, int id, byte[] payload) {
            this.vendor = vendor;
            this.feature = feature;
            this.id = id;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return String.format("%04X %s %d %s", vendor, feature < 0 ? "v1" : String.valueOf(feature), id, Arrays.toString(payload));
        }
    }

    static final byte[] NONE = new byte[0];
    private static final int V1_ACK = 0x8000, V1_EVENT = 0x4003, V1_REGISTER = 0x4001, V1_UPGRADE_CONNECT = 0x0640,
            V1_UPGRADE_DISCONNECT = 0x0641, V1_UPGRADE_CONTROL = 0x0642, VMU_PACKET = 0x12, UPGRADE_FEATURE = 0x06;

    public final Family family;
    public final String address;

    // the device's state: the typed part the family's tables encode, then plain registers
    String name;
    String version;
    String caseVersion = "1.0.0";
    String nextVersion;
    int batteryL = 80, batteryR = 80, batteryCase = 60;
    int eq, anc, ancLevel = 3;
    byte[] eqBands = new byte[5];
    boolean playing = true;
    final Map<Integer, byte[]> registers = new HashMap<>();

    private final Family.Profile profile;
    private final UpgradePeer upgrade = new UpgradePeer();
    private final List<Received> received = new ArrayList<>();
    private final Set<Integer> silenced = new HashSet<>();
    /**
     * Writes every device's frames: one long-lived thread for the whole run (a piped stream fails
     * once its last writer thread ends, so links left open by an earlier test stay quiet).
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fake-devices");
        t.setDaemon(true);
        return t;
    });
    private volatile Link link;
    private boolean reachable = true;

    FakeDevice(Family family, String address, String name) {
        this.family = family;
        this.address = address;
        this.name = name;
        this.version = family.version;
        this.profile = family.profile();
        profile.init(this);
    }

    // ---- what tests read

    /** Every command received so far, oldest first. */
    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The commands received with this id (any feature). */
    public synchronized List<Received> received(int id) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.id == id) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized void clearReceived() {
        received.clear();
    }

    public boolean isLinked() {
        Link l = link;
        return l != null && l.socket.isConnected();
    }

    public synchronized String name() {
        return name;
    }

    public synchronized String version() {
        return version;
    }

    public synchronized int eq() {
        return eq;
    }

    public synchronized int anc() {
        return anc;
    }

    public synchronized boolean playing() {
        return playing;
    }

    /** The reply data the device gives now for this command id of its main feature (vendor for v1). */
    public synchronized byte[] reply(int id) {
        return profile.read(this, profile.main, id);
    }

    /** The firmware file received by the upgrade (so far). */
    public byte[] upgradeImage() {
        return upgrade.image();
    }

    // ---- what tests set

    /** Battery per bud and case in %, -1 = absent; pushed as a notification where the family does. */
    public FakeDevice battery(int left, int right, int caseLevel) {
        synchronized (this) {
            batteryL = left;
            batteryR = right;
            batteryCase = caseLevel;
        }
        profile.pushBattery(this);
        return this;
    }

    public synchronized FakeDevice name(String name) {
        this.name = name;
        return this;
    }

    public synchronized FakeDevice version(String version) {
        this.version = version;
        return this;
    }

    /** The Arc III charging case's firmware version ("1.0.0" enables the weather push). */
    public synchronized FakeDevice caseVersion(String version) {
        this.caseVersion = version;
        return this;
    }

    /** The version the device runs after a committed upgrade (default: the patch number + 1). */
    public synchronized FakeDevice upgradeTo(String version) {
        this.nextVersion = version;
        return this;
    }

    /** Makes the upgrade fail at its start with this error code (0: succeed). */
    public synchronized FakeDevice failUpgrade(int errorCode) {
        upgrade.failCode = errorCode;
        return this;
    }

    public synchronized FakeDevice eq(int mode) {
        this.eq = mode;
        return this;
    }

    public synchronized FakeDevice anc(int mode) {
        this.anc = mode;
        return this;
    }

    public synchronized FakeDevice playing(boolean playing) {
        this.playing = playing;
        return this;
    }

    /** Sets what the device answers to a command of its main feature (vendor for v1), as if the app had written it. */
    public synchronized FakeDevice set(int id, int... data) {
        profile.write(this, profile.main, id, bytes(data));
        return this;
    }

    /** The same for another feature (e.g. Mimi 0x20). */
    public synchronized FakeDevice set(int feature, int id, byte[] data) {
        profile.write(this, feature, id, data);
        return this;
    }

    /** Leaves these commands unanswered (the app then hands its command back after its timeout). */
    public synchronized FakeDevice silence(int... ids) {
        for (int id : ids) {
            silenced.add(id);
        }
        return this;
    }

    public synchronized FakeDevice answer(int... ids) {
        for (int id : ids) {
            silenced.remove(id);
        }
        return this;
    }

    /** Pushes a notification: v3 NOTIFICATION of the main feature; v1 an unsolicited acknowledgement. */
    public void notify(int id, int... data) {
        if (family.v3) {
            send(V3PacketType.NOTIFICATION, profile.main, id, bytes(data));
        } else {
            sendV1(profile.main, id | V1_ACK, concat(new byte[]{0}, bytes(data)));
        }
    }

    /** Sends any GAIA v3 packet of this device's vendor. */
    public void send(V3PacketType type, int feature, int id, byte[] data) {
        byte[] pdu = new byte[4 + data.length];
        int description = feature << 9 | type.ordinal() << 7 | id & 0x7F;
        pdu[0] = (byte) (family.vendor >> 8);
        pdu[1] = (byte) family.vendor;
        pdu[2] = (byte) (description >> 8);
        pdu[3] = (byte) description;
        System.arraycopy(data, 0, pdu, 4, data.length);
        write(frame(pdu.length - 4 > 0xFF ? 4 : 3, pdu));
    }

    /** Breaks the RFCOMM link (lost link, reboot): the app's reader sees the end of its stream. */
    public void drop() {
        Link l = link;
        link = null;
        if (l != null) {
            writer.execute(l::close);
        }
    }

    /** Goes out of range (false: link dropped, no longer audio-connected, connects refused) or comes back. */
    public FakeDevice setReachable(boolean reachable) {
        synchronized (this) {
            this.reachable = reachable;
        }
        if (!reachable) {
            drop();
        }
        FakeBluetooth.setConnected(address, reachable);
        return this;
    }

    // ---- the link

    /** A new RFCOMM socket for this device: taken when the UUID is the family's and the device is in range. */
    synchronized boolean accept(BluetoothSocket socket, UUID uuid) {
        if (!reachable || !family.uuid().equals(uuid)) {
            return false;
        }
        Link old = link;
        if (old != null) {
            writer.execute(old::close);
        }
        link = new Link(socket);
        return true;
    }

    private final class Link {
        final BluetoothSocket socket;
        final PipedOutputStream toApp;
        final ByteArrayOutputStream fromApp = new ByteArrayOutputStream();
        volatile boolean closed, seenConnected;

        Link(BluetoothSocket socket) {
            this.socket = socket;
            ShadowBluetoothSocket shadow = shadowOf(socket);
            toApp = shadow.getInputStreamFeeder();
            shadow.setOutputStream(new PipedOutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    fromApp(Link.this, b, off, len);
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
        }

        void close() {
            closed = true;
            try {
                toApp.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void fromApp(Link l, byte[] b, int off, int len) {
        List<byte[]> frames = new ArrayList<>();
        synchronized (this) {
            if (l != link) {
                return;
            }
            l.seenConnected = true;
            l.fromApp.write(b, off, len);
            byte[] buf = l.fromApp.toByteArray();
            int pos = 0;
            while (true) {
                while (pos < buf.length && (buf[pos] & 0xFF) != 0xFF) {
                    pos++;
                }
                if (buf.length - pos < 4) {
                    break;
                }
                int flags = buf[pos + 2] & 0xFF;
                int head = (flags & 2) != 0 ? 5 : 4;
                if (buf.length - pos < head) {
                    break;
                }
                int n = head == 5 ? (buf[pos + 3] & 0xFF) << 8 | buf[pos + 4] & 0xFF : buf[pos + 3] & 0xFF;
                int total = head + 4 + n + (flags & 1);
                if (buf.length - pos < total) {
                    break;
                }
                frames.add(Arrays.copyOfRange(buf, pos, pos + total));
                pos += total;
            }
            l.fromApp.reset();
            l.fromApp.write(buf, pos, buf.length - pos);
        }
        for (byte[] f : frames) {
            onFrame(f);
        }
    }

    private void onFrame(byte[] f) {
        int version = f[1] & 0xFF;
        int head = (f[2] & 2) != 0 ? 5 : 4;
        int n = f.length - head - (f[2] & 1);
        if ((f[2] & 1) != 0) {
            int x = 0;
            for (int i = 0; i < f.length - 1; i++) {
                x ^= f[i] & 0xFF;
            }
            if (x != (f[f.length - 1] & 0xFF)) {
                return;
            }
        }
        byte[] pdu = Arrays.copyOfRange(f, head, head + n);
        if (version >= 3) {
            onV3(V3Packet.fromBytes(pdu));
        } else {
            onV1((pdu[0] & 0xFF) << 8 | pdu[1] & 0xFF, (pdu[2] & 0xFF) << 8 | pdu[3] & 0xFF, Arrays.copyOfRange(pdu, 4, pdu.length));
        }
    }

    private void onV3(V3Packet p) {
        if (p.getType() != V3PacketType.COMMAND) {
            return;
        }
        int feature = p.getFeature(), id = p.getCommand();
        byte[] data = p.getData();
        synchronized (this) {
            received.add(new Received(p.getVendor(), feature, id, data));
            if (silenced.contains(id)) {
                return;
            }
        }
        if (p.getVendor() == family.vendor && feature == UPGRADE_FEATURE) {
            send(V3PacketType.RESPONSE, feature, id, NONE);
            if (id == 2) {
                upgradeMessage(family.vendor, data);
            }
            return;
        }
        byte[] reply;
        synchronized (this) {
            reply = p.getVendor() == family.vendor ? profile.handle(this, feature, id, data) : null;
        }
        if (reply == null) {
            send(V3PacketType.ERROR, feature, id, new byte[]{1});
        } else {
            send(V3PacketType.RESPONSE, feature, id, reply);
        }
    }

    private void onV1(int vendor, int command, byte[] payload) {
        synchronized (this) {
            received.add(new Received(vendor, -1, command, payload));
            if (silenced.contains(command)) {
                return;
            }
        }
        if (command == V1_REGISTER || command == V1_UPGRADE_CONNECT || command == V1_UPGRADE_DISCONNECT
                || command == V1_UPGRADE_CONTROL) {
            sendV1(vendor, command | V1_ACK, new byte[]{0});
            if (command == V1_UPGRADE_CONTROL) {
                upgradeMessage(vendor, payload);
            }
            return;
        }
        byte[] reply;
        synchronized (this) {
            reply = vendor == profile.main ? profile.handle(this, vendor, command, payload) : null;
        }
        if (reply == null) {
            sendV1(vendor, command | V1_ACK, new byte[]{1});
        } else {
            sendV1(vendor, command | V1_ACK, concat(new byte[]{0}, reply));
        }
    }

    private void upgradeMessage(int vendor, byte[] message) {
        UpgradePeer.Result r = upgrade.receive(message);
        if (r.committed) {
            synchronized (this) {
                version = nextVersion != null ? nextVersion : bumpPatch(version);
                nextVersion = null;
            }
        }
        for (byte[] m : r.replies) {
            if (family.v3) {
                send(V3PacketType.NOTIFICATION, UPGRADE_FEATURE, 0, m);
            } else {
                sendV1(vendor, V1_EVENT, concat(new byte[]{VMU_PACKET}, m));
            }
        }
        if (r.reboot) {
            drop();
        }
    }

    private void sendV1(int vendor, int command, byte[] payload) {
        byte[] pdu = new byte[4 + payload.length];
        pdu[0] = (byte) (vendor >> 8);
        pdu[1] = (byte) vendor;
        pdu[2] = (byte) (command >> 8);
        pdu[3] = (byte) command;
        System.arraycopy(payload, 0, pdu, 4, payload.length);
        write(frame(1, pdu));
    }

    /** FF | version | flags | length (1 byte, or 2 with flag 2 above 255) | pdu. */
    private static byte[] frame(int version, byte[] pdu) {
        int n = pdu.length - 4, head = n > 0xFF ? 5 : 4;
        byte[] f = new byte[head + pdu.length];
        f[0] = (byte) 0xFF;
        f[1] = (byte) version;
        f[2] = (byte) (head == 5 ? 2 : 0);
        f[3] = (byte) (n >> 8);
        f[head - 1] = (byte) n;
        System.arraycopy(pdu, 0, f, head, pdu.length);
        return f;
    }

    private void write(byte[] frame) {
        Link l = link;
        if (l == null) {
            return;
        }
        writer.execute(() -> {
            if (l.closed) {
                return;
            }
            if (l.socket.isConnected()) {
                l.seenConnected = true;
            } else {
                // not connected yet (the frame is lost), or closed by the app (its reader is ended)
                if (l.seenConnected) {
                    l.close();
                }
                return;
            }
            try {
                l.toApp.write(frame);
                l.toApp.flush();
            } catch (IOException e) {
                l.close();
            }
        });
    }

    // ---- small helpers shared with the family tables

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    static String bumpPatch(String v) {
        int dot = v.lastIndexOf('.');
        try {
            return v.substring(0, dot + 1) + (Integer.parseInt(v.substring(dot + 1)) + 1);
        } catch (RuntimeException e) {
            return v;
        }
    }
}
