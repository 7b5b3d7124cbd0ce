/*
 * Runs UpgradeEngine against a FakeDevice that records each message's opcode and queues the
 * answers the upgrade protocol gives. deliverTo feeds those answers back one by one, advancing the
 * main looper 100 ms after each. The first test sends a 1000-byte image, lets the fake reboot into
 * resume point 3, resumes, and checks steps, confirmations, progress and the opcode order. The
 * second test checks that device errors and abort end the upgrade.
 */
package com.midetor.spplibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.midetor.spplibrary.v1upgrade.UpgradeEngine;
import com.midetor.spplibrary.v1upgrade.UpgradeMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The VM upgrade exchange of UpgradeEngine against a fake device that answers each message as
 * the upgrade protocol says, with the confirmations answered as the firmware screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeEngineTest {

    /** The device side: answers go to a queue the test feeds back to the engine. */
    private static class FakeDevice implements UpgradeEngine.Sender {
        final List<Integer> opcodes = new ArrayList<>();
        final ArrayDeque<byte[]> answers = new ArrayDeque<>();
        /**
         * File bytes received so far; its size is the offset reached.
         */
        final ByteArrayOutputStream image = new ByteArrayOutputStream();
        /**
         * size is the image length to expect, requested is the bytes still owed from the last
         * DATA_BYTES_REQ, and resumePoint is what SYNC_CFM reports.
         */
        int size;
        int requested;
        int resumePoint;
        int validationChecks;

        @Override
        public void send(byte[] message) {
            int opcode = message[0];
            opcodes.add(opcode);
            // A message is an opcode, a 2-byte big-endian length, then data, and the length must
            // equal what follows the 3-byte header.
            assertEquals(message.length - 3, (message[1] & 0xFF) << 8 | message[2] & 0xFF);
            switch (opcode) {
                case UpgradeEngine.SYNC_REQ:
                    // Puts the current resume point first, then echoes the four id bytes from the
                    // SYNC_REQ.
                    answer(UpgradeEngine.SYNC_CFM, resumePoint, message[3], message[4], message[5], message[6], 3);
                    break;
                case UpgradeEngine.START_REQ:
                    // The first data byte is the status, and 0 lets the upgrade go on; the error
                    // test uses 9 to end it.
                    answer(UpgradeEngine.START_CFM, 0, 0x0F, 0xA0);
                    break;
                case UpgradeEngine.START_DATA_REQ:
                    requestData();
                    break;
                case UpgradeEngine.DATA:
                    // Byte 3 is the flag, and the file bytes follow it.
                    image.write(message, 4, message.length - 4);
                    requested -= message.length - 4;
                    // More data is requested only when this request is used up and the flag is 0,
                    // meaning this was not the last packet.
                    if (requested == 0 && message[3] == 0) {
                        requestData();
                    }
                    break;
                case UpgradeEngine.IS_VALIDATION_DONE_REQ:
                    // The first check gets IS_VALIDATION_DONE_CFM, and the engine asks again,
                    // which is the second 0x16 in the opcode list. The second check gets
                    // TRANSFER_COMPLETE_IND.
                    if (validationChecks++ == 0) {
                        answer(UpgradeEngine.IS_VALIDATION_DONE_CFM, 0, 100);
                    } else {
                        answer(UpgradeEngine.TRANSFER_COMPLETE_IND);
                    }
                    break;
                case UpgradeEngine.TRANSFER_COMPLETE_RES:
                    resumePoint = 3; // reboots into the new image
                    break;
                case UpgradeEngine.IN_PROGRESS_RES:
                    answer(UpgradeEngine.COMMIT_REQ);
                    break;
                case UpgradeEngine.COMMIT_CFM:
                    answer(UpgradeEngine.COMPLETE_IND);
                    break;
            }
        }

        void requestData() {
            // At most 600 bytes per request, so 1000 bytes come as 600 then 400.
            requested = Math.min(600, size - image.size());
            // The count fills four big-endian bytes, followed by four zero bytes.
            answer(UpgradeEngine.DATA_BYTES_REQ, 0, 0, requested >> 8, requested & 0xFF, 0, 0, 0, 0);
        }

        void answer(int opcode, int... data) {
            byte[] message = new byte[3 + data.length];
            message[0] = (byte) opcode;
            message[2] = (byte) data.length;
            for (int i = 0; i < data.length; i++) {
                message[3 + i] = (byte) data[i];
            }
            answers.add(message);
        }

        void deliverTo(UpgradeEngine engine) {
            while (!answers.isEmpty()) {
                // Answers produced while this one is handled join the queue, so the exchange runs
                // until the device has nothing more to send.
                engine.receive(answers.poll());
                // Lets tasks the engine posted to the main looper run before the next answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
    }

    @Test
    public void fileIsSentValidatedRebootedCommittedAndCompleted() {
        FakeDevice device = new FakeDevice();
        // 248 caps the file bytes per DATA message: 600 goes as 248, 248 and 104, and 400 as 248
        // and 152, five DATA messages in all.
        UpgradeEngine engine = new UpgradeEngine(device, 248);
        List<Object> steps = new ArrayList<>();
        List<Object> confirmations = new ArrayList<>();
        List<Double> progress = new ArrayList<>();
        List<UpgradeMsg> ends = new ArrayList<>();
        engine.setUpgradeListener((msg, data) -> {
            switch (msg) {
                case UPGRADE_STEP_HAS_CHANGED:
                    steps.add(data);
                    break;
                case UPGRADE_REQUEST_CONFIRMATION:
                    confirmations.add(data);
                    // Every confirmation request is accepted.
                    engine.confirm((Integer) data, true);
                    break;
                case UPGRADE_UPLOAD_PROGRESS:
                    progress.add((Double) data);
                    break;
                default:
                    ends.add(msg);
            }
        });
        byte[] file = new byte[1000];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        device.size = file.length;

        engine.start(file);
        device.deliverTo(engine);
        assertArrayEquals(file, device.image.toByteArray());
        assertEquals(Arrays.asList(0, 1, 2), steps);
        assertEquals(Arrays.asList(1), confirmations);
        // Progress is bytes sent over 1000: 248 gives 24.8, 496 gives 49.6, 600 gives 60.0, 848
        // gives 84.8, then 100.0.
        assertEquals(Arrays.asList(24.8, 49.6, 60.0, 84.8, 100.0), progress);

        // the link is back after the reboot
        engine.resume();
        device.deliverTo(engine);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), steps);
        assertEquals(Arrays.asList(1, 0, 2), confirmations);
        assertEquals(Arrays.asList(UpgradeMsg.UPGRADE_FINISHED), ends);
        assertFalse(engine.isUpgrading());
        // The sequence is SYNC_REQ, START_REQ, START_DATA_REQ, five DATA, two validation checks
        // and TRANSFER_COMPLETE_RES, then after resume SYNC_REQ, START_REQ, IN_PROGRESS_RES and
        // COMMIT_CFM.
        assertEquals(Arrays.asList(0x13, 0x01, 0x15, 4, 4, 4, 4, 4, 0x16, 0x16, 0x0C, 0x13, 0x01, 0x0E, 0x10),
                device.opcodes);
    }

    @Test
    public void deviceErrorsAndAbortEndTheUpgrade() {
        FakeDevice device = new FakeDevice();
        UpgradeEngine engine = new UpgradeEngine(device, 248);
        List<Object> errors = new ArrayList<>();
        engine.setUpgradeListener((msg, data) -> {
            if (msg == UpgradeMsg.UPGRADE_ERROR) {
                errors.add(data);
            }
        });

        engine.start(new byte[10]);
        // The SYNC_CFM queued by start is never delivered; this START_CFM, with status 9 and two
        // more bytes, ends the upgrade with error 9.
        engine.receive(new byte[]{UpgradeEngine.START_CFM, 0, 3, 9, 0, 0});
        assertFalse(engine.isUpgrading());

        engine.start(new byte[10]);
        // The 2-byte code is read unsigned: 0x0081 is reported as 0x81, not as a negative value.
        engine.receive(new byte[]{UpgradeEngine.ERROR_WARN_IND, 0, 2, 0, (byte) 0x81});
        assertFalse(engine.isUpgrading());
        assertEquals(Arrays.asList(9, 0x81), errors);

        engine.start(new byte[10]);
        // Aborting sends ABORT_REQ and ends the upgrade at once.
        engine.abort();
        assertFalse(engine.isUpgrading());
        assertEquals(UpgradeEngine.ABORT_REQ, (int) device.opcodes.get(device.opcodes.size() - 1));
        // A COMPLETE_IND that arrives after the abort adds no error.
        engine.receive(new byte[]{UpgradeEngine.COMPLETE_IND, 0, 0});
        assertEquals(2, errors.size());
    }
}
