package com.midetor.spplibrary;

import com.midetor.spplibrary.v1upgrade.UpgradeEngine;
import com.midetor.spplibrary.v1upgrade.UpgradeMsg;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The GAIA v1 devices on the SPP link (Enduro ANC, Alpha, and the Sense upgrade): their
 * commands, written by BluetoothService as version 1 frames, and the VM upgrade. sendComand
 * uses vendor {@link #VENDOR}, sendComandVF vendor {@link #VENDOR_VF}; a String value goes out as
 * its UTF-8 bytes. The upgrade: enableUpgrade(true) registers for the VM-upgrade event (0x4001
 * with event 0x12) and enters upgrade mode (UPGRADE_CONNECT 0x0640), enableUpgrade(false) leaves
 * it (UPGRADE_DISCONNECT 0x0641); the UpgradeEngine's messages go out in UPGRADE_CONTROL (0x0642)
 * and come back in event notifications 0x4003 whose payload is 0x12 then the message. When the
 * link comes back during an upgrade (the device rebooted), upgrade mode is entered again and the
 * engine syncs again. With no link, startUpgrade reports the link down to the screen instead.
 */
public class V1BLManager {

    public static final int VENDOR = 0x000A;
    public static final int VENDOR_VF = 0x000B;

    static final int UPGRADE_CONNECT = 0x0640;
    static final int UPGRADE_DISCONNECT = 0x0641;
    static final int UPGRADE_CONTROL = 0x0642;
    static final int REGISTER_NOTIFICATION = 0x4001;
    static final int EVENT_VMU_PACKET = 0x12;

    /** The file bytes one DATA message carries, so that it fits a version 1 payload. */
    private static final int MAX_DATA_BYTES = 248;

    private static V1BLManager instance;

    /** The SPP link, set by BluetoothService when BLManager creates it. */
    BluetoothService service;
    private UpgradeListener upgradeListener;
    private final UpgradeEngine engine = new UpgradeEngine(
            message -> send(VENDOR, UPGRADE_CONTROL, message), MAX_DATA_BYTES);

    public static synchronized V1BLManager getInstance() {
        if (instance == null) {
            instance = new V1BLManager();
        }
        return instance;
    }

    public void sendComand(int commandId, String value) {
        send(VENDOR, commandId, value.getBytes(StandardCharsets.UTF_8));
    }

    public void sendComandVF(int commandId, String value) {
        send(VENDOR_VF, commandId, value.getBytes(StandardCharsets.UTF_8));
    }

    public void sendComandVF(int commandId, byte[] value) {
        send(VENDOR_VF, commandId, value);
    }

    public void setUpgradeListener(UpgradeListener listener) {
        upgradeListener = listener;
        engine.setUpgradeListener(listener);
    }

    public void enableUpgrade(boolean enable) {
        if (enable) {
            send(VENDOR, REGISTER_NOTIFICATION, new byte[]{EVENT_VMU_PACKET});
            send(VENDOR, UPGRADE_CONNECT, new byte[0]);
        } else {
            send(VENDOR, UPGRADE_DISCONNECT, new byte[0]);
        }
    }

    public void startUpgrade(File file) {
        if (service == null || service.getState() != 2) {
            // No SPP link (a Sense linked over BLE): the screen opens it, then starts again
            if (BLManager.getInstance().stateListener != null) {
                BLManager.getInstance().stateListener.sppDisconnected();
            }
            return;
        }
        try {
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            }
            engine.start(bytes);
        } catch (IOException e) {
            if (upgradeListener != null) {
                upgradeListener.onUpgradeMsg(UpgradeMsg.UPGRADE_ERROR, -1);
            }
        }
    }

    public void abortUpgrade() {
        engine.abort();
    }

    public boolean isUpgrading() {
        return engine.isUpgrading();
    }

    /**
     * Answers an UPGRADE_REQUEST_CONFIRMATION with the Integer it carried.
     */
    public void sendConfirmation(int confirmation, boolean accept) {
        engine.confirm(confirmation, accept);
    }

    /**
     * Acknowledgements carry no upgrade data: the device's upgrade messages come as events.
     */
    public void receiveSuccessfulAcknowledgement(Command command) {
    }

    /**
     * A refused upgrade message ends the upgrade with the refusal's status as the error.
     */
    public void receiveUnsuccessfulAcknowledgement(Command command) {
        if (command.getCommandId() == UPGRADE_CONTROL && isUpgrading()) {
            engine.abort();
            if (upgradeListener != null) {
                upgradeListener.onUpgradeMsg(UpgradeMsg.UPGRADE_ERROR, command.getStatus());
            }
        }
    }

    public void receiveEventNotification(Command command) {
        byte[] payload = command.getPayload();
        if (payload.length > 0 && payload[0] == EVENT_VMU_PACKET) {
            engine.receive(Arrays.copyOfRange(payload, 1, payload.length));
        }
    }

    /**
     * Called by BluetoothService on the main thread when the link is up.
     */
    void linkUp() {
        if (isUpgrading()) {
            enableUpgrade(true);
            engine.resume();
        }
    }

    private void send(int vendor, int commandId, byte[] payload) {
        if (service != null) {
            service.sendCommand(vendor, commandId, payload);
        }
    }
}
