/*
 * Exercises the two GAIA v3 managers end to end, through BLManager and a Robolectric RFCOMM socket
 * whose device side the test writes and reads. setUp initialises the libraries and registers a
 * listener that records link statuses into events and v3 packets into packets. It also prepares
 * the socket for the next connect. Each test connects, then either reads the frames the app wrote
 * with written, or feeds device frames with feed and waits with waitFor until the main looper has
 * delivered their effect. The tests cover command framing, reply routing and timeouts, link status
 * changes, and a firmware upgrade that continues across a device reboot.
 */
package com.midetor.spplibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.garvolin.library.APPLibrary;
import com.midetor.spplibrary.v1upgrade.UpgradeMsg;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.Device;
import com.midetor.spplibrary.v5.Result;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * V5BLManager and VBLManager over the GAIA client stand-in and Robolectric's RFCOMM socket: the
 * frames their commands become, the replies and link statuses BLManager's stateListener gets,
 * and the upgrade over the vendor's upgrade feature.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GaiaLinkTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * Values of the two-bit type field in a frame's description word.
     */
    private static final int COMMAND = 0, NOTIFICATION = 1, RESPONSE = 2;
    /**
     * Vendor ids, which v3 writes big-endian into bytes 4 and 5 of a frame.
     */
    private static final int V5 = 0x0A80, VBL = 0x000B;

    /**
     * Statuses from the listener as strings such as "connected <name> <address>", in arrival
     * order.
     */
    private final List<String> events = new ArrayList<>();
    private final List<V3Packet> packets = new ArrayList<>();
    private Application app;
    /**
     * Device end of the socket: bytes written to device are read by the app, and sink yields what
     * the app writes.
     */
    private OutputStream device;
    private DataInputStream sink;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // as MyApplication.onCreate joins them
        APPLibrary.getInstance().init(app, false);
        BLManager.getInstance().init();
        BLManager.getInstance().initGaia3VB();
        BLManager.getInstance().initGaia3V5();
        // the link of an earlier test closes now; its status is not this test's
        shadowOf(Looper.getMainLooper()).idle();
        BLManager.getInstance().setListner(new BluetoothStateListener() {
            public String getKey() {
                return "test";
            }

            public void connected(String name, String address) {
                events.add("connected " + name + " " + address);
            }

            public void sppConnectFailed() {
                events.add("sppConnectFailed");
            }

            public void sppDisconnected() {
                events.add("sppDisconnected");
            }

            public void receiveCommand(Command command) {
            }

            public void receivePacket(GaiaPacket packet, GaiaPacket pendingPacket) {
            }

            public void receiveV3Packet(V3Packet packet) {
                packets.add(packet);
            }
        });
        openSocket();
    }

    /** The socket the next GAIA connect gets, and its device-side streams. */
    private void openSocket() {
        // Called from setUp and again after each ShadowBluetoothDevice.reset(), so each connect in
        // a test reads and writes a new pair of streams.
        try {
            BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
                    .createRfcommSocketToServiceRecord(GaiaManager.GAIA_UUID);
            device = shadowOf(socket).getInputStreamFeeder();
            sink = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        } catch (IOException e) {
            // An IOException fails the test at once as an AssertionError, so callers need no
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private void connectAlly() {
        // The result LiveData is discarded; only the connected status reaching the listener is
        // awaited.
        VBLManager.getInstance().connectAlly(app, new Device("Ally Plus II", ADDRESS), new MutableLiveData<>());
        waitFor(() -> events.contains("connected Ally Plus II " + ADDRESS));
    }

    private void waitFor(BooleanSupplier condition) {
        // Polls up to 300 times with 10 ms sleeps, about three seconds in all. Each sleep lets
        // work on other threads advance in real time, and each idle runs whatever is queued on the
        // main looper.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One final idle and a hard assert, so a condition that never holds fails the test instead
        // of passing silently.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** A GAIA v3 frame: FF 03 00 length | vendor | feature << 9 | type << 7 | id | payload. */
    private static byte[] v3(int vendor, int feature, int type, int id, int... payload) {
        // Feature fills bits 9 and up, type bits 7 and 8, and id bits 0 to 6. For example, feature
        // 0x10, COMMAND 0 and id 2 give 0x2002, written as 0x20 0x02.
        int description = feature << 9 | type << 7 | id;
        byte[] b = new byte[8 + payload.length];
        b[0] = (byte) 0xFF;
        b[1] = 3;
        // Byte 2 stays 0 and byte 3 holds the payload length as one byte.
        b[3] = (byte) payload.length;
        b[4] = (byte) (vendor >> 8);
        b[5] = (byte) vendor;
        b[6] = (byte) (description >> 8);
        b[7] = (byte) description;
        for (int i = 0; i < payload.length; i++) {
            b[8 + i] = (byte) payload[i];
        }
        return b;
    }

    /** The next frame the app wrote. */
    private byte[] written() throws IOException {
        // Fails instead of blocking when the app has written nothing yet, since readFully would
        // wait for bytes.
        assertTrue(sink.available() >= 4);
        byte[] head = new byte[4];
        sink.readFully(head);
        // The length byte is masked so values above 127 are not read as negative. The four header
        // bytes are copied into a buffer of 8 plus the length, and the rest is read into it.
        byte[] frame = Arrays.copyOf(head, 8 + (head[3] & 0xFF));
        sink.readFully(frame, 4, frame.length - 4);
        return frame;
    }

    private boolean hasOutput() {
        try {
            return sink.available() > 0;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void feed(byte[] frame) throws IOException {
        // The flush pushes the bytes through so the app's reader gets the frame now.
        device.write(frame);
        device.flush();
    }

    @Test
    public void commandsGoOutOnTheVendorAndFeatureOfTheirManager() throws IOException {
        connectAlly();
        VBLManager.getInstance().sendCommand(app, 2);
        // VBLManager.sendCommand writes on vendor VBL, feature 0x10, with no payload bytes when
        // none is given.
        assertArrayEquals(v3(VBL, 0x10, COMMAND, 2), written());
        VBLManager.getInstance().sendCommand(app, 54, new byte[]{1, 0, 0, 0, 0, 0});
        assertArrayEquals(v3(VBL, 0x10, COMMAND, 54, 1, 0, 0, 0, 0, 0), written());
        VBLManager.getInstance().sendMimiCommand(app, 7);
        // sendMimiCommand uses feature 0x20 on the same vendor.
        assertArrayEquals(v3(VBL, 0x20, COMMAND, 7), written());
        VBLManager.getInstance().sendMimiCommand(app, 1, new byte[]{5, 6});
        assertArrayEquals(v3(VBL, 0x20, COMMAND, 1, 5, 6), written());
        V5BLManager.getInstance().sendCommand(app, 0x15);
        // V5BLManager writes on its own vendor with feature 0x30. All of these are COMMAND frames,
        // with payloads placed unchanged after the header.
        assertArrayEquals(v3(V5, 0x30, COMMAND, 0x15), written());
        V5BLManager.getInstance().sendCommand(app, 20, new byte[]{1});
        assertArrayEquals(v3(V5, 0x30, COMMAND, 20, 1), written());
    }

    @Test
    public void repliesAndUnansweredCommandsReachTheStateListener() throws IOException {
        connectAlly();
        feed(v3(VBL, 0x10, RESPONSE, 2, 50, 60));
        feed(v3(VBL, 0x20, NOTIFICATION, 4, 1));
        feed(v3(V5, 0x30, RESPONSE, 0x15, 3));
        // The frame on feature 0x11 never reaches the listener: the count below goes from 3 to 4
        // only through the timed-out command.
        feed(v3(VBL, 0x11, RESPONSE, 2, 9));
        waitFor(() -> packets.size() == 3);
        // describe prints the feature in decimal: 0x10 is 16, 0x20 is 32 and 0x30 is 48. Id 0x15
        // is 21.
        assertEquals("16 RESPONSE 2 [50, 60]", describe(packets.get(0)));
        assertEquals("32 NOTIFICATION 4 [1]", describe(packets.get(1)));
        assertEquals("48 RESPONSE 21 [3]", describe(packets.get(2)));

        // a command left unanswered comes back after 10 s, as the screens' resend loops expect
        VBLManager.getInstance().sendCommand(app, 2);
        // Advances the main looper clock ten seconds without waiting in real time. The packet that
        // comes back is the command itself, typed COMMAND with empty data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(4, packets.size());
        assertEquals("16 COMMAND 2 []", describe(packets.get(3)));
    }

    /** SYNC_REQ carries the file id: 4 bytes. */
    private void assertSyncRequest() throws IOException {
        byte[] sync = written();
        // Bytes 11 to 14 are copied from the written frame into the expected one, so every other
        // byte is compared while the id goes unchecked. The payload starts with opcode 0x13 and
        // the big-endian length 0, 4.
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x13, 0, 4, sync[11], sync[12], sync[13], sync[14]), sync);
    }

    private static String describe(V3Packet packet) {
        return packet.getFeature() + " " + packet.getType() + " " + packet.getCommand() + " " + Arrays.toString(packet.getData());
    }

    @Test
    public void linkStatusesReachTheStateListener() throws IOException {
        MutableLiveData<Result<Device, BluetoothStatus>> result = new MutableLiveData<>();
        Device ally = new Device("Ally Plus II", ADDRESS);
        VBLManager.getInstance().connectAlly(app, ally, result);
        // Waits for any status, then checks that it is the only one.
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("connected Ally Plus II " + ADDRESS), events);
        assertTrue(VBLManager.getInstance().isConnected());
        assertFalse(V5BLManager.getInstance().isConnected());
        // Both the manager's field and BLManager report the connected address.
        assertEquals(ADDRESS, VBLManager.getInstance().connectedAddress);
        assertEquals(ADDRESS, BLManager.getInstance().getAddress());
        // The LiveData passed to connectAlly ends with status CONNECTED.
        assertEquals(BluetoothStatus.CONNECTED, result.getValue().status);

        // the device goes away
        device.close();
        // Closing the device end drops the link, and the second status must be a disconnect.
        waitFor(() -> events.size() == 2);
        assertEquals("sppDisconnected", events.get(1));
        assertFalse(VBLManager.getInstance().isConnected());

        // The reset and a new socket give the reconnect below a new link.
        ShadowBluetoothDevice.reset();
        openSocket();
        VBLManager.getInstance().reconnect(app);
        waitFor(() -> events.size() == 3);
        // After reconnect the listener gets the name "ReConnect", not the name given at the first
        // connect.
        assertEquals("connected ReConnect " + ADDRESS, events.get(2));

        // A disconnect started by the app also reports sppDisconnected.
        VBLManager.getInstance().disconnect(app);
        waitFor(() -> events.size() == 4);
        assertEquals("sppDisconnected", events.get(3));

        // An address that is not a Bluetooth address gives sppConnectFailed, and the shared result
        // LiveData ends with DEVICE_NOT_FOUND.
        V5BLManager.getInstance().connectV5(app, new Device("ARC", "not an address"), result);
        waitFor(() -> events.size() == 5);
        assertEquals("sppConnectFailed", events.get(4));
        assertEquals(BluetoothStatus.DEVICE_NOT_FOUND, result.getValue().status);
    }

    @Test
    public void upgradeTravelsOnTheUpgradeFeatureAndResumesAfterTheReboot() throws IOException {
        connectAlly();
        VBLManager manager = VBLManager.getInstance();
        List<String> reports = new ArrayList<>();
        manager.setUpgradeListener((msg, data) -> {
            reports.add(msg + " " + data);
            // answered as the firmware screens answer
            if (msg == UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION) {
                // TRANSFER_COMPLETE is answered with INTERACTIVE_COMMIT, and every other request
                // with CONFIRM.
                manager.confirmation(app, (UpgradeConfirmation) data, data == UpgradeConfirmation.TRANSFER_COMPLETE
                        ? ConfirmationOptions.INTERACTIVE_COMMIT : ConfirmationOptions.CONFIRM);
            }
        });
        // A ten-byte image goes out in a single DATA message, so the transfer is one request and
        // one reply.
        File file = File.createTempFile("firmware", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        }
        manager.startUpgrade(app, Uri.fromFile(file));
        assertTrue(manager.isUpgrading);
        // Before any upgrade message the manager sends id 0 with no payload on feature 6; the
        // finish below sends id 1.
        assertArrayEquals(v3(VBL, 6, COMMAND, 0), written());
        assertSyncRequest();

        // SYNC_CFM (resume point 0) → START_REQ; START_CFM → START_DATA_REQ
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x14, 0, 1, 0));
        waitFor(this::hasOutput);
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x01, 0, 0), written());
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x02, 0, 1, 0));
        waitFor(this::hasOutput);
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x15, 0, 0), written());
        // DATA_BYTES_REQ for the whole file → DATA (last) → IS_VALIDATION_DONE_REQ
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x03, 0, 8, 0, 0, 0, 10, 0, 0, 0, 0));
        waitFor(this::hasOutput);
        // Length 11 is one flag byte plus the ten file bytes. The flag is 1 because these bytes
        // end the file, and 0x16 follows at once.
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x04, 0, 11, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), written());
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x16, 0, 0), written());
        // TRANSFER_COMPLETE_IND → confirmed → TRANSFER_COMPLETE_RES; the device reboots
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x0B, 0, 0));
        waitFor(this::hasOutput);
        // TRANSFER_COMPLETE_RES carries one data byte, 0, after the listener confirmed with
        // INTERACTIVE_COMMIT.
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x0C, 0, 1, 0), written());
        device.close();
        waitFor(() -> events.contains("sppDisconnected"));
        // The upgrade stays active across the disconnect, and that is what makes the manager
        // resume it when the link returns.
        assertTrue(manager.isUpgrading);

        // the link comes back 2 s later: upgrade mode again and a new sync
        ShadowBluetoothDevice.reset();
        openSocket();
        // idleFor runs the reconnect the manager scheduled, on the socket just opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> events.contains("connected ReConnect " + ADDRESS));
        assertArrayEquals(v3(VBL, 6, COMMAND, 0), written());
        assertSyncRequest();
        // SYNC_CFM (resume point 3) → START_REQ; START_CFM → IN_PROGRESS_RES; COMMIT_REQ → COMMIT_CFM
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x14, 0, 1, 3));
        waitFor(this::hasOutput);
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x01, 0, 0), written());
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x02, 0, 1, 0));
        waitFor(this::hasOutput);
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x0E, 0, 1, 0), written());
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x0F, 0, 0));
        waitFor(this::hasOutput);
        assertArrayEquals(v3(VBL, 6, COMMAND, 2, 0x10, 0, 1, 0), written());
        // COMPLETE_IND → finished, upgrade mode left
        feed(v3(VBL, 6, NOTIFICATION, 0, 0x12, 0, 0));
        waitFor(() -> !manager.isUpgrading);
        // Id 1 with no payload is written once COMPLETE_IND has cleared isUpgrading.
        assertArrayEquals(v3(VBL, 6, COMMAND, 1), written());

        // The full listener sequence, in order. There is a single progress report at 100 because
        // the file went out in one DATA message, then confirmations for TRANSFER_COMPLETE,
        // IN_PROGRESS and COMMIT.
        assertEquals(Arrays.asList(
                "UPGRADE_STEP_HAS_CHANGED INITIALISATION",
                "UPGRADE_UPLOAD_PROGRESS 100.0",
                "UPGRADE_STEP_HAS_CHANGED VALIDATION",
                "UPGRADE_REQUEST_CONFIRMATION TRANSFER_COMPLETE",
                "UPGRADE_STEP_HAS_CHANGED REBOOT",
                "UPGRADE_STEP_HAS_CHANGED VERIFICATION",
                "UPGRADE_REQUEST_CONFIRMATION IN_PROGRESS",
                "UPGRADE_REQUEST_CONFIRMATION COMMIT",
                "UPGRADE_STEP_HAS_CHANGED COMPLETE",
                "UPGRADE_FINISHED null"), reports);
    }
}
