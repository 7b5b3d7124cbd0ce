// Stand-in for Bluetrum's ABOta ring-OTA library (a closed vendor AAR). Bluetrum's wire protocol is not public, so
// this one is invented; the fake ring in stubs/host answers it. Frames go out through SendCallback.sendDatas, one at
// a time (the next only after nextRun(), i.e. after the link has written the last one); the ring's frames come in
// through handleData. All work and every EventListener call run on the main thread. Little-endian:
//   app -> ring: 01 version request | 02 size(4) crc32(4) start | 03 up to 19 image bytes | 04 end of image
//   ring -> app: 81 version(2) [flags(1): bit0 single mode, bit1 TWS connected, bit2 left channel]
//                82 code(2) answer to start | 84 code(2) answer to end, or an abort at any time
//                (code 0 = go on / done, else the fail reason: 1 same firmware, 2 key, 11 CRC, 4097 refused, 4100 TWS lost)
// Status: 0 ready (image set), 1 start, 2 updating (param %), 6 waiting for the ring's verdict, 5 finished,
// 7 failed (param reason; 4099 when the link or the ring stays silent for 10 s during an update).
package com.bluetrum.fota.abota;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

public class ABOta {
    public interface EventListener {
        void onStatusChanged(int status, int param);

        void onReceiveVersion(int version);

        void onReceiveTwsInfo(boolean isSingleMode, boolean isTwsConnected);

        void onReceiveChannel(boolean left);
    }

    public interface SendCallback {
        void sendDatas(byte[] data);
    }

    private static final int READY = 0, START = 1, UPDATING = 2, FINISH = 5, WAIT_FINISH = 6, FAIL = 7;
    private static final int TIMEOUT = 4099, TIMEOUT_MS = 10_000, CHUNK = 19;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> end(FAIL, TIMEOUT);
    private EventListener listener;
    private SendCallback sender;
    private byte[] image;
    private int offset = -1, percent = -1; // offset -1: no image bytes are being sent
    private boolean updating, writing;

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setSendCallback(SendCallback sender) {
        this.sender = sender;
    }

    public void setOtaData(byte[] data) {
        main.post(() -> {
            if (updating || data == null || data.length == 0) return;
            image = data;
            status(READY, 0);
        });
    }

    public boolean isUpdating() {
        return updating;
    }

    public void prepareToUpdate() {
        main.post(() -> send(new byte[]{1}));
    }

    public void startOTA() {
        main.post(() -> {
            if (updating || image == null) return;
            updating = true;
            offset = percent = -1;
            status(START, 0);
            CRC32 crc = new CRC32();
            crc.update(image);
            send(ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put((byte) 2).putInt(image.length)
                    .putInt((int) crc.getValue()).array());
        });
    }

    public void handleData(byte[] data) {
        byte[] frame = data == null ? null : data.clone();
        main.post(() -> receive(frame));
    }

    public void nextRun() {
        main.post(() -> {
            writing = false;
            sendNext();
        });
    }

    private void receive(byte[] d) {
        if (d == null || d.length < 3) return;
        int value = (d[1] & 0xFF) | (d[2] & 0xFF) << 8;
        switch (d[0] & 0xFF) {
            case 0x81:
                if (listener != null && d.length > 3) {
                    listener.onReceiveTwsInfo((d[3] & 1) != 0, (d[3] & 2) != 0);
                    listener.onReceiveChannel((d[3] & 4) != 0);
                }
                if (listener != null) listener.onReceiveVersion(value);
                break;
            case 0x82:
                if (!updating || offset >= 0) break;
                if (value != 0) end(FAIL, value);
                else {
                    offset = 0;
                    sendNext();
                }
                break;
            case 0x84:
                if (updating) end(value == 0 ? FINISH : FAIL, value);
                break;
        }
    }

    private void sendNext() {
        if (!updating || offset < 0 || writing) return;
        if (offset == image.length) {
            offset = -1;
            send(new byte[]{4});
            status(WAIT_FINISH, 0);
            return;
        }
        int n = Math.min(CHUNK, image.length - offset);
        byte[] frame = new byte[n + 1];
        frame[0] = 3;
        System.arraycopy(image, offset, frame, 1, n);
        offset += n;
        send(frame);
        int p = (int) (offset * 100L / image.length);
        if (p != percent) status(UPDATING, percent = p);
    }

    private void send(byte[] frame) {
        writing = true;
        if (updating) {
            main.removeCallbacks(timeout);
            main.postDelayed(timeout, TIMEOUT_MS);
        }
        if (sender != null) sender.sendDatas(frame);
    }

    private void end(int status, int param) {
        main.removeCallbacks(timeout);
        updating = false;
        offset = -1;
        status(status, param);
    }

    private void status(int status, int param) {
        if (listener != null) listener.onStatusChanged(status, param);
    }
}
