package com.midetor.spplibrary.v1upgrade;

import android.os.Handler;
import android.os.Looper;

import com.midetor.spplibrary.UpgradeListener;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The host side of the VM upgrade, independent of the transport: V1BLManager carries its
 * messages in GAIA v1 commands, V5BLManager and VBLManager in GAIA v3 packets.
 * <p>
 * A message is opcode (1) | data length (2, big-endian) | data. The exchange:
 * SYNC_REQ (file id: last 4 bytes of the file's MD5) → SYNC_CFM (resume point) → START_REQ →
 * START_CFM (status 0) → by resume point: 0 START_DATA_REQ, then DATA_BYTES_REQ (count (4),
 * bytes to skip from the current position (4)) answered by DATA (last flag (1), bytes) until
 * the file is sent → IS_VALIDATION_DONE_REQ (again after the delay (2) of a
 * IS_VALIDATION_DONE_CFM) → TRANSFER_COMPLETE_IND → confirmation → TRANSFER_COMPLETE_RES (0);
 * the device reboots; after the link is back, {@link #resume()} syncs again → resume point 3 →
 * confirmation → IN_PROGRESS_RES (0) → COMMIT_REQ → confirmation → COMMIT_CFM (0) →
 * COMPLETE_IND. ERROR_WARN_IND (error code (2)) ends the upgrade.
 * <p>
 * API: {@code new UpgradeEngine(sender, maxDataBytes)} (the largest file slice one DATA message
 * may carry), {@link #setUpgradeListener}, {@link #start(byte[])}, {@link #resume()},
 * {@link #receive(byte[])} (one message from the device), {@link #confirm(int, boolean)},
 * {@link #abort()}, {@link #isUpgrading()}. The listener gets: UPGRADE_STEP_HAS_CHANGED with an
 * Integer STEP_* (the ordinal of the GAIA client's UpgradeState), UPGRADE_REQUEST_CONFIRMATION
 * with an Integer CONFIRM_* (the ordinal of UpgradeConfirmation) to hand back to
 * {@link #confirm}, UPGRADE_UPLOAD_PROGRESS with a Double percentage (100.0 when the last byte
 * is sent), UPGRADE_ERROR with an Integer (the device's error code, or the status of a failed
 * START_CFM), UPGRADE_FINISHED with null. Calls come on one thread (the main thread).
 */
public class UpgradeEngine {

    public static final int STEP_INITIALISATION = 0;
    public static final int STEP_VALIDATION = 1;
    public static final int STEP_REBOOT = 2;
    public static final int STEP_VERIFICATION = 3;
    public static final int STEP_COMPLETE = 4;

    public static final int CONFIRM_IN_PROGRESS = 0;
    public static final int CONFIRM_TRANSFER_COMPLETE = 1;
    public static final int CONFIRM_COMMIT = 2;

    public static final int START_REQ = 0x01;
    public static final int START_CFM = 0x02;
    public static final int DATA_BYTES_REQ = 0x03;
    public static final int DATA = 0x04;
    public static final int ABORT_REQ = 0x07;
    public static final int ABORT_CFM = 0x08;
    public static final int TRANSFER_COMPLETE_IND = 0x0B;
    public static final int TRANSFER_COMPLETE_RES = 0x0C;
    public static final int IN_PROGRESS_RES = 0x0E;
    public static final int COMMIT_REQ = 0x0F;
    public static final int COMMIT_CFM = 0x10;
    public static final int ERROR_WARN_IND = 0x11;
    public static final int COMPLETE_IND = 0x12;
    public static final int SYNC_REQ = 0x13;
    public static final int SYNC_CFM = 0x14;
    public static final int START_DATA_REQ = 0x15;
    public static final int IS_VALIDATION_DONE_REQ = 0x16;
    public static final int IS_VALIDATION_DONE_CFM = 0x17;

    /** Carries one upgrade message to the device. */
    public interface Sender {
        void send(byte[] message);
    }

    private final Sender sender;
    private final int maxDataBytes;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpgradeListener listener;
    private byte[] file;
    private int offset;
    private int resumePoint;
    private boolean upgrading;

    public UpgradeEngine(Sender sender, int maxDataBytes) {
        this.sender = sender;
        this.maxDataBytes = maxDataBytes;
    }

    public void setUpgradeListener(UpgradeListener listener) {
        this.listener = listener;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /** Begins the upgrade of the given file image. */
    public void start(byte[] file) {
        this.file = file;
        offset = 0;
        upgrading = true;
        report(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED, STEP_INITIALISATION);
        resume();
    }

    /** Syncs again with the device, e.g. when the link is back after its reboot. */
    public void resume() {
        if (upgrading) {
            byte[] id = new byte[4];
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(file);
                System.arraycopy(md5, md5.length - 4, id, 0, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            send(SYNC_REQ, id);
        }
    }

    public void abort() {
        if (upgrading) {
            upgrading = false;
            handler.removeCallbacksAndMessages(null);
            send(ABORT_REQ);
        }
    }

    /** Answers a confirmation the listener was asked for; a refusal aborts. */
    public void confirm(int confirmation, boolean accept) {
        if (!upgrading) {
            return;
        }
        if (!accept) {
            abort();
        } else if (confirmation == CONFIRM_TRANSFER_COMPLETE) {
            send(TRANSFER_COMPLETE_RES, 0);
            report(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED, STEP_REBOOT);
        } else if (confirmation == CONFIRM_IN_PROGRESS) {
            send(IN_PROGRESS_RES, 0);
        } else if (confirmation == CONFIRM_COMMIT) {
            send(COMMIT_CFM, 0);
        }
    }

    /** Handles one upgrade message from the device. */
    public void receive(byte[] message) {
        if (!upgrading || message == null || message.length < 3) {
            return;
        }
        byte[] data = Arrays.copyOfRange(message, 3, message.length);
        switch (message[0] & 0xFF) {
            case SYNC_CFM:
                resumePoint = data.length > 0 ? data[0] : 0;
                send(START_REQ);
                break;
            case START_CFM:
                if (data.length > 0 && data[0] != 0) {
                    fail(data[0] & 0xFF);
                } else {
                    proceed();
                }
                break;
            case DATA_BYTES_REQ:
                sendData(readInt(data, 0), readInt(data, 4));
                break;
            case IS_VALIDATION_DONE_CFM:
                int delay = data.length >= 2 ? (data[0] & 0xFF) << 8 | data[1] & 0xFF : 0;
                handler.postDelayed(() -> {
                    if (upgrading) {
                        send(IS_VALIDATION_DONE_REQ);
                    }
                }, delay);
                break;
            case TRANSFER_COMPLETE_IND:
                report(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION, CONFIRM_TRANSFER_COMPLETE);
                break;
            case COMMIT_REQ:
                report(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION, CONFIRM_COMMIT);
                break;
            case COMPLETE_IND:
                upgrading = false;
                report(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED, STEP_COMPLETE);
                report(UpgradeMsg.UPGRADE_FINISHED, null);
                break;
            case ERROR_WARN_IND:
                fail(data.length >= 2 ? (data[0] & 0xFF) << 8 | data[1] & 0xFF : 0);
                break;
        }
    }

    /** The step after a successful START_CFM, by the resume point of the SYNC_CFM. */
    private void proceed() {
        switch (resumePoint) {
            case 0:
                send(START_DATA_REQ);
                break;
            case 1:
                report(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED, STEP_VALIDATION);
                send(IS_VALIDATION_DONE_REQ);
                break;
            case 2:
                report(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION, CONFIRM_TRANSFER_COMPLETE);
                break;
            case 3:
                report(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED, STEP_VERIFICATION);
                report(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION, CONFIRM_IN_PROGRESS);
                break;
            default:
                report(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED, STEP_VERIFICATION);
                report(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION, CONFIRM_COMMIT);
                break;
        }
    }

    private void sendData(int count, int skip) {
        offset = Math.min(file.length, offset + skip);
        int end = Math.min(file.length, offset + count);
        while (offset < end) {
            int n = Math.min(maxDataBytes, end - offset);
            boolean last = offset + n == file.length;
            byte[] data = new byte[n + 1];
            data[0] = (byte) (last ? 1 : 0);
            System.arraycopy(file, offset, data, 1, n);
            offset += n;
            send(DATA, data);
            report(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS, file.length == 0 ? 100.0 : offset * 100.0 / file.length);
            if (last) {
                report(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED, STEP_VALIDATION);
                send(IS_VALIDATION_DONE_REQ);
            }
        }
    }

    private void fail(int code) {
        upgrading = false;
        handler.removeCallbacksAndMessages(null);
        report(UpgradeMsg.UPGRADE_ERROR, code);
    }

    private void send(int opcode, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        send(opcode, bytes);
    }

    private void send(int opcode, byte[] data) {
        byte[] message = new byte[3 + data.length];
        message[0] = (byte) opcode;
        message[1] = (byte) (data.length >> 8);
        message[2] = (byte) data.length;
        System.arraycopy(data, 0, message, 3, data.length);
        sender.send(message);
    }

    private void report(UpgradeMsg msg, Object data) {
        if (listener != null) {
            listener.onUpgradeMsg(msg, data);
        }
    }

    private static int readInt(byte[] b, int off) {
        int value = 0;
        for (int i = off; i < off + 4 && i < b.length; i++) {
            value = value << 8 | b[i] & 0xFF;
        }
        return value;
    }
}
