package com.garvolin.host.device;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device side of the VM upgrade that the app's UpgradeEngine drives (carried in GAIA v1
 * UPGRADE_CONTROL / event 0x12 for the SPP families, in feature 0x06 for the GAIA v3 ones). A
 * message is opcode (1) | data length (2, big-endian) | data.
 * <p>
 * SYNC_REQ (file id) → SYNC_CFM [resume point, file id (4), 3]; START_REQ → START_CFM [0]
 * (or ERROR_WARN_IND [code (2)] when a failure is set); START_DATA_REQ → DATA_BYTES_REQ
 * [count (4), 0 (4)] for the next {@link #CHUNK} bytes, again after each chunk, until a DATA with
 * the last flag; IS_VALIDATION_DONE_REQ → TRANSFER_COMPLETE_IND; TRANSFER_COMPLETE_RES → the
 * device reboots (the caller drops the link) and resumes at 3; after the reconnect and sync,
 * START_CFM, then IN_PROGRESS_RES → COMMIT_REQ; COMMIT_CFM → the new version is in place →
 * COMPLETE_IND; ABORT_REQ → ABORT_CFM and back to the start.
 */
final class UpgradePeer {
    static final int START_REQ = 0x01, START_CFM = 0x02, DATA_BYTES_REQ = 0x03, DATA = 0x04, ABORT_REQ = 0x07,
            ABORT_CFM = 0x08, TRANSFER_COMPLETE_IND = 0x0B, TRANSFER_COMPLETE_RES = 0x0C, IN_PROGRESS_RES = 0x0E,
            COMMIT_REQ = 0x0F, COMMIT_CFM = 0x10, ERROR_WARN_IND = 0x11, COMPLETE_IND = 0x12, SYNC_REQ = 0x13,
            SYNC_CFM = 0x14, START_DATA_REQ = 0x15, IS_VALIDATION_DONE_REQ = 0x16;
    /** Bytes asked for per DATA_BYTES_REQ. */
    static final int CHUNK = 4096;

    /** What the device does with one message from the app. */
    static final class Result {
        final List<byte[]> replies = new ArrayList<>();
        boolean reboot;
        boolean committed;
    }

    int resumePoint;
    /** Error code sent instead of START_CFM (0: none). */
    int failCode;
    private byte[] fileId = new byte[4];
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private byte[] lastImage = new byte[0];
    private int pending;

    /** The file bytes received so far (or, after the commit, those of the finished upgrade). */
    synchronized byte[] image() {
        return image.size() > 0 ? image.toByteArray() : lastImage.clone();
    }

    synchronized Result receive(byte[] message) {
        Result r = new Result();
        if (message.length < 3) {
            return r;
        }
        byte[] data = Arrays.copyOfRange(message, 3, message.length);
        switch (message[0] & 0xFF) {
            case SYNC_REQ:
                if (resumePoint != 0 && !Arrays.equals(fileId, Arrays.copyOf(data, 4))) {
                    resumePoint = 0;
                }
                fileId = Arrays.copyOf(data, 4);
                r.replies.add(message(SYNC_CFM, resumePoint, fileId[0], fileId[1], fileId[2], fileId[3], 3));
                break;
            case START_REQ:
                if (failCode != 0) {
                    r.replies.add(message(ERROR_WARN_IND, failCode >> 8, failCode));
                } else {
                    if (resumePoint == 0) {
                        image.reset();
                    }
                    r.replies.add(message(START_CFM, 0));
                }
                break;
            case START_DATA_REQ:
                r.replies.add(bytesRequest());
                break;
            case DATA:
                if (data.length > 0) {
                    image.write(data, 1, data.length - 1);
                    pending -= data.length - 1;
                    if (data[0] == 0 && pending <= 0) {
                        r.replies.add(bytesRequest());
                    }
                }
                break;
            case IS_VALIDATION_DONE_REQ:
                r.replies.add(message(TRANSFER_COMPLETE_IND));
                break;
            case TRANSFER_COMPLETE_RES:
                if (data.length == 0 || data[0] == 0) {
                    resumePoint = 3;
                    r.reboot = true;
                } else {
                    reset();
                }
                break;
            case IN_PROGRESS_RES:
                r.replies.add(message(COMMIT_REQ));
                break;
            case COMMIT_CFM:
                if (data.length == 0 || data[0] == 0) {
                    r.committed = true;
                    r.replies.add(message(COMPLETE_IND));
                }
                lastImage = image.toByteArray();
                reset();
                break;
            case ABORT_REQ:
                reset();
                r.replies.add(message(ABORT_CFM));
                break;
            default:
                break;
        }
        return r;
    }

    private void reset() {
        resumePoint = 0;
        pending = 0;
        image.reset();
    }

    private byte[] bytesRequest() {
        pending = CHUNK;
        return message(DATA_BYTES_REQ, CHUNK >> 24, CHUNK >> 16, CHUNK >> 8, CHUNK, 0, 0, 0, 0);
    }

    static byte[] message(int opcode, int... data) {
        byte[] m = new byte[3 + data.length];
        m[0] = (byte) opcode;
        m[1] = (byte) (data.length >> 8);
        m[2] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            m[3 + i] = (byte) data[i];
        }
        return m;
    }
}
