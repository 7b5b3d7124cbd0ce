// Stand-in for Actions' OTAManager (a closed vendor jar) for the charging-case firmware. Actions' wire protocol is
// not public, so this one is invented; the fake case in stubs/host answers it. Frames go through the device IO, one
// image frame at a time (the next once the link has written the last one); everything runs on the main thread.
//   app -> case: 01 size(4) crc32(4) prepare | 02 up to 19 image bytes | 03 end of image | 04 cancel (little-endian)
//   case -> app: 81 status(1) batteryThreshold(1)  status 0 ready, 1 battery too low, else refused (code)
//                83 status(1)                      0 image accepted, else rejected (code)
// Listener status: 3 ready (call upgrade()), 5 done, 6 battery too low, 0 failed (after onError). onError codes are
// the case's, or -1 no OTA file, -2 no answer for 10 s, -3 link down. onProgress counts image bytes written.
package com.actions.bluetooth.ota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.actions.ibluz.factory.IBluzDevice;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

public class OTAManager {
    public interface OTAListener {
        void onStatus(int status);

        void onRemoteStatusReceived(RemoteStatus remoteStatus);

        void onProgress(int current, int total);

        void onError(int error, String message);

        void onAudioDataReceived(int type, int length, byte[] data);

        void onWriteBytes(int count);
    }

    private static final int FAILED = 0, READY = 3, DONE = 5, LOW_BATTERY = 6, CHUNK = 19, TIMEOUT_MS = 10_000;
    private final IBluzDevice.IO io;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> fail(-2, "no answer from the device");
    private OTAListener listener;
    private byte[] image;
    private int offset = -1; // -1: no image bytes are being sent
    private boolean active, writing;

    public OTAManager(Context context, IBluzDevice.IO io) {
        this.io = io;
        io.setCallback(new IBluzDevice.IO.Callback() {
            @Override
            public void onRead(byte[] frame) {
                receive(frame);
            }

            @Override
            public void onWritten(byte[] frame) {
                written(frame);
            }
        });
    }

    public void setListener(OTAListener listener) {
        this.listener = listener;
    }

    /** Reads the image; false when the file cannot be read or is empty. */
    public boolean setOTAFile(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            image = bytes.length > 0 ? bytes : null;
        } catch (IOException e) {
            image = null;
        }
        return image != null;
    }

    /** The image carries no version field of its own; it is named by its CRC-32, as the case checks it. */
    public String getOTAVersion() {
        return image == null ? null : String.format("%08x", crc(image));
    }

    public void prepare() {
        if (image == null) {
            fail(-1, "no OTA file");
            return;
        }
        active = true;
        offset = -1;
        send(ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).putInt(image.length)
                .putInt(crc(image)).array());
    }

    public void upgrade() {
        if (!active || offset >= 0) return;
        offset = 0;
        next();
    }

    public void cancel() {
        main.removeCallbacks(timeout);
        if (active) io.write(new byte[]{4});
        active = false;
        offset = -1;
    }

    public void release() {
        cancel();
        io.setCallback(null);
        listener = null;
    }

    private void receive(byte[] d) {
        if (!active || d == null || d.length < 2) return;
        int code = d[1] & 0xFF;
        if ((d[0] & 0xFF) == 0x81 && offset < 0) {
            main.removeCallbacks(timeout);
            if (listener != null && d.length > 2) listener.onRemoteStatusReceived(new RemoteStatus(d[2] & 0xFF));
            if (code == 0) status(READY);
            else if (code == 1) {
                active = false;
                status(LOW_BATTERY);
            } else fail(code, "the device refused the update");
        } else if ((d[0] & 0xFF) == 0x83) {
            if (code != 0) fail(code, "the device rejected the image");
            else {
                main.removeCallbacks(timeout);
                active = false;
                status(DONE);
            }
        }
    }

    private void written(byte[] frame) {
        writing = false;
        if (active && frame.length > 1 && frame[0] == 2 && listener != null) {
            listener.onWriteBytes(frame.length - 1);
            listener.onProgress(offset, image.length);
        }
        next();
    }

    private void next() {
        if (!active || offset < 0 || writing) return;
        if (offset == image.length) {
            offset = -1;
            send(new byte[]{3});
            return;
        }
        int n = Math.min(CHUNK, image.length - offset);
        byte[] frame = new byte[n + 1];
        frame[0] = 2;
        System.arraycopy(image, offset, frame, 1, n);
        offset += n;
        send(frame);
    }

    private void send(byte[] frame) {
        main.removeCallbacks(timeout);
        main.postDelayed(timeout, TIMEOUT_MS);
        writing = true;
        if (!io.write(frame)) fail(-3, "the link is down");
    }

    private void fail(int code, String message) {
        main.removeCallbacks(timeout);
        active = false;
        offset = -1;
        writing = false;
        if (listener != null) {
            listener.onError(code, message);
            listener.onStatus(FAILED);
        }
    }

    private void status(int status) {
        if (listener != null) listener.onStatus(status);
    }

    private static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }
}
