/*
 * Tests BluetoothService and V1BLManager over a Robolectric RFCOMM socket, with the test acting as
 * the SPP device. setUp builds a main-looper Handler that copies every message into messages and
 * passes acknowledgements and events on to V1BLManager, then connects and waits for the connected
 * state. Tests then read the exact bytes the app writes or feed raw device bytes, and check the
 * messages that follow. The v1 frames here are FF 01, a flags byte, a payload length, a 2-byte
 * vendor, a 2-byte command id and the payload.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.midetor.spplibrary.v1upgrade.UpgradeMsg;
import com.midetor.spplibrary.v3upgrade.ResponsePacket;
import com.midetor.spplibrary.v3upgrade.SupportedFeatures;
import com.midetor.spplibrary.v3upgrade.V3Packet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * BluetoothService and V1BLManager over Robolectric's RFCOMM socket: the GAIA v1 frames the SPP
 * devices get, and the handler messages BLManager.MyHandler reads from the device's frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SppLinkTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    /**
     * Copies of every handler message, in arrival order.
     */
    private final List<Message> messages = new ArrayList<>();
    private BluetoothService service;
    private OutputStream device;
    private DataInputStream sink;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Routes acknowledgements and events to V1BLManager as BLManager.MyHandler does.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a Message after handleMessage returns, so a copy is kept
                // instead.
                messages.add(Message.obtain(msg));
                // what 2 is an acknowledgement, and only a nonzero status is passed on as a
                // failure. what 4 is an event, and only id 0x4003 is passed on.
                if (msg.what == 2 && ((Command) msg.obj).getStatus() != 0) {
                    V1BLManager.getInstance().receiveUnsuccessfulAcknowledgement((Command) msg.obj);
                } else if (msg.what == 4 && ((Command) msg.obj).getCommandId() == 0x4003) {
                    V1BLManager.getInstance().receiveEventNotification((Command) msg.obj);
                }
            }
        };
        service = new BluetoothService(adapter, handler);
        BluetoothSocket socket = adapter.getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(BluetoothService.SPP_UUID);
        device = shadowOf(socket).getInputStreamFeeder();
        sink = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        service.connect(ADDRESS, app);
        // State 2, with a last message whose arg1 is 2, marks the connect as done. what 1 carries
        // the state in arg1, as the close in the frames test shows with 0.
        waitFor(() -> service.getState() == 2 && !messages.isEmpty() && messages.get(messages.size() - 1).arg1 == 2);
        // Cleared so each test sees only the messages its own frames cause.
        messages.clear();
    }

    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private byte[] written(int length) throws IOException {
        byte[] bytes = new byte[length];
        // Blocks until exactly length bytes are available, so the expected length must match the
        // frame.
        sink.readFully(bytes);
        return bytes;
    }

    /** Writes device bytes to the link; the flush wakes the reader at once. */
    private void feed(int... values) throws IOException {
        device.write(bytes(values));
        device.flush();
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so 0xFF and 0x80 become negative bytes with the same
            // bit pattern.
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void commandsGoOutAsVersion1FramesWithTheirVendor() throws IOException {
        V1BLManager.getInstance().sendComand(0x01, "Ab");
        // Flags 0, payload length 2, vendor 0x000A and command 0x0001, followed by the string's
        // characters.
        assertArrayEquals(bytes(0xFF, 1, 0, 2, 0x00, 0x0A, 0x00, 0x01, 'A', 'b'), written(10));
        V1BLManager.getInstance().sendComand(0x14, "");
        // An empty string gives length 0 and an 8-byte frame.
        assertArrayEquals(bytes(0xFF, 1, 0, 0, 0x00, 0x0A, 0x00, 0x14), written(8));
        V1BLManager.getInstance().sendComandVF(43, "3");
        // The VF variants write on vendor 0x000B and accept either a string or raw bytes.
        assertArrayEquals(bytes(0xFF, 1, 0, 1, 0x00, 0x0B, 0x00, 43, '3'), written(9));
        V1BLManager.getInstance().sendComandVF(6, new byte[]{2});
        assertArrayEquals(bytes(0xFF, 1, 0, 1, 0x00, 0x0B, 0x00, 0x06, 2), written(9));
    }

    @Test
    public void deviceFramesReachTheHandlerAsBLManagerReadsThem() throws IOException {
        // acknowledgement of 0x14: the bit 0x8000 is cleared, the payload keeps the status byte
        feed(0xFF, 1, 0, 3, 0x00, 0x0A, 0x80, 0x14, 0, 'v', '1');
        // event 0x4003 with a checksum, then the same with a wrong one (dropped)
        int checksum = 0xFF ^ 1 ^ 1 ^ 2 ^ 0x0A ^ 0x40 ^ 0x03 ^ 0x12 ^ 0x05;
        feed(0xFF, 1, 1, 2, 0x00, 0x0A, 0x40, 0x03, 0x12, 0x05, checksum);
        feed(0xFF, 1, 1, 2, 0x00, 0x0A, 0x40, 0x03, 0x12, 0x05, checksum ^ 1);
        // GAIA v3: a notification, then the response to "get supported features" (feature 0, id 1)
        feed(0xFF, 3, 0, 1, 0x00, 0x1D, 0x00, 0x80, 7);
        // Description 0x0101 decodes as feature 0, type 2 (a response) and id 1; the 0x0080 above
        // is type 1, a notification.
        feed(0xFF, 3, 0, 5, 0x00, 0x1D, 0x01, 0x01, 0, 0x1E, 1, 0x30, 2);
        // Only four messages arrive, because the event with the bad checksum is dropped.
        waitFor(() -> messages.size() == 4);

        Command ack = (Command) messages.get(0).obj;
        assertEquals(2, messages.get(0).what);
        assertEquals(0x14, ack.getCommandId());
        assertEquals(0, ack.getStatus());
        // The status is 0, the first payload byte, so the handler does not pass this
        // acknowledgement on.
        assertArrayEquals(bytes(0, 'v', '1'), ack.getPayload());
        Command event = (Command) messages.get(1).obj;
        assertEquals(4, messages.get(1).what);
        assertEquals(0x4003, event.getCommandId());
        assertArrayEquals(bytes(0x12, 5), event.getPayload());
        assertEquals(5, messages.get(2).what);
        assertArrayEquals(bytes(7), ((V3Packet) messages.get(2).obj).getData());
        assertEquals(6, messages.get(3).what);
        SupportedFeatures features = new SupportedFeatures(((ResponsePacket) messages.get(3).obj).getData());
        // The second entry of the parsed feature list has id 0x30.
        assertEquals(0x30, features.getSupportedFeatures().get(1).id);

        device.close();
        // Closing the device end reports what 1 with arg1 0 and returns the service to state 0.
        waitFor(() -> messages.size() == 5);
        assertEquals(1, messages.get(4).what);
        assertEquals(0, messages.get(4).arg1);
        assertEquals(0, service.getState());
    }

    @Test
    public void v1UpgradeTravelsInUpgradeControlCommandsAndVmuEvents() throws IOException {
        List<Object> reports = new ArrayList<>();
        V1BLManager v1 = V1BLManager.getInstance();
        v1.setUpgradeListener((msg, data) -> reports.add(msg + " " + data));
        // Enabling writes two frames: command 0x4001 with payload 0x12, then 0x0640 with none.
        v1.enableUpgrade(true);
        assertArrayEquals(bytes(0xFF, 1, 0, 1, 0x00, 0x0A, 0x40, 0x01, 0x12), written(9));
        assertArrayEquals(bytes(0xFF, 1, 0, 0, 0x00, 0x0A, 0x06, 0x40), written(8));

        File file = File.createTempFile("firmware", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        v1.startUpgrade(file);
        assertTrue(v1.isUpgrading());
        // The 15 bytes are the 8-byte header, then opcode 0x13, length 0 4 and the four id bytes;
        // only the first 11 are compared.
        byte[] sync = written(15);
        assertArrayEquals(bytes(0xFF, 1, 0, 7, 0x00, 0x0A, 0x06, 0x42, 0x13, 0, 4), Arrays.copyOf(sync, 11));

        // SYNC_CFM (resume point 0) in a VMU event → START_REQ in UPGRADE_CONTROL
        feed(0xFF, 1, 0, 10, 0x00, 0x0A, 0x40, 0x03, 0x12, 0x14, 0, 6, 0, sync[11], sync[12], sync[13], sync[14], 3);
        waitFor(() -> messages.size() == 1);
        // START_REQ 0x01 with length 0 goes out in command 0x0642, the same command the sync used.
        assertArrayEquals(bytes(0xFF, 1, 0, 3, 0x00, 0x0A, 0x06, 0x42, 0x01, 0, 0), written(11));

        // the device refuses the control command: the upgrade ends with its status
        feed(0xFF, 1, 0, 1, 0x00, 0x0A, 0x86, 0x42, 0x05);
        waitFor(() -> messages.size() == 2);
        assertFalse(v1.isUpgrading());
        // The first report is step 0, and the last is an error carrying the status 5.
        assertEquals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED + " 0", reports.get(0));
        assertEquals(UpgradeMsg.UPGRADE_ERROR + " 5", reports.get(reports.size() - 1));
    }
}
