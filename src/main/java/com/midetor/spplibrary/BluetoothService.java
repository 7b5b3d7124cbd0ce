package com.midetor.spplibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.midetor.spplibrary.ble.GaiaPacket;
import com.midetor.spplibrary.v3upgrade.ResponsePacket;
import com.midetor.spplibrary.v3upgrade.V3Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The SPP (RFCOMM) link of BLManager, carrying GAIA frames
 * 0xFF | version | flags | payload length | vendor (2) | command (2) | payload | [checksum]
 * (big-endian; flags bit 0: an XOR checksum of all earlier bytes follows, bit 1: the length has
 * 2 bytes). It writes version 1 frames without checksum. A reader thread posts to the handler
 * (msg.what): 1 a state change (arg1 0 disconnected, 2 connected, 4 connect failed); for version
 * 1 and 2 frames a Command, 2 when the command has the acknowledgement bit 0x8000 (cleared in
 * the Command, whose payload starts with the status), 4 otherwise (e.g. 0x4003 event
 * notifications); for version 3 and 4 frames, decoded by the GAIA client stand-in, 6 with a
 * v3upgrade.ResponsePacket for the response to the core "get supported features" command
 * (feature 0, command 1), 5 with a v3upgrade.V3Packet for any other.
 */
public class BluetoothService {

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_FAILED = 4;

    private static final int SOF = 0xFF;
    private static final int FLAG_CHECKSUM = 1;
    private static final int FLAG_LENGTH = 2;

    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private volatile BluetoothSocket mSocket;
    private volatile OutputStream mOut;
    private volatile int mState = STATE_NONE;
    private BluetoothDevice mDevice;
    private String mAddress;

    public BluetoothService(BluetoothAdapter adapter, Handler handler) {
        mAdapter = adapter;
        mHandler = handler;
        V1BLManager.getInstance().service = this;
    }

    public int getState() {
        return mState;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * Drops any link and opens one to the device on a worker thread.
     */
    public void connect(String address, Context context) {
        disconnect();
        mAddress = address;
        try {
            mDevice = mAdapter.getRemoteDevice(address);
            mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException | RuntimeException e) {
            setState(STATE_FAILED);
            return;
        }
        setState(STATE_CONNECTING);
        BluetoothSocket socket = mSocket;
        new Thread(() -> run(socket), "spp-link").start();
    }

    /**
     * Connects again to the last address, e.g. after the device rebooted during an upgrade.
     */
    public void reconnectToDevice(Context context) {
        if (mAddress != null && mState != STATE_CONNECTED && mState != STATE_CONNECTING) {
            connect(mAddress, context);
        }
    }

    public void disconnect() {
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            return;
        }
        mSocket = null;
        mOut = null;
        close(socket);
        if (mState == STATE_CONNECTED) {
            setState(STATE_NONE);
        } else {
            mState = STATE_NONE;
        }
    }

    /**
     * Writes one version 1 frame; false when there is no link or the payload is too long.
     */
    synchronized boolean sendCommand(int vendor, int command, byte[] payload) {
        OutputStream out = mOut;
        if (out == null || payload.length > 0xFF) {
            return false;
        }
        byte[] frame = new byte[8 + payload.length];
        frame[0] = (byte) SOF;
        frame[1] = 1;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (vendor >> 8);
        frame[5] = (byte) vendor;
        frame[6] = (byte) (command >> 8);
        frame[7] = (byte) command;
        System.arraycopy(payload, 0, frame, 8, payload.length);
        try {
            out.write(frame);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void run(BluetoothSocket socket) {
        try {
            socket.connect();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            if (socket != mSocket) {
                close(socket);
                return;
            }
            mOut = out;
            setState(STATE_CONNECTED);
            mHandler.post(() -> V1BLManager.getInstance().linkUp());
            while (true) {
                readFrame(in);
            }
        } catch (IOException | RuntimeException e) {
            close(socket);
            if (socket == mSocket) {
                mSocket = null;
                mOut = null;
                setState(mState == STATE_CONNECTED ? STATE_NONE : STATE_FAILED);
            }
        }
    }

    /**
     * Reads the next frame and posts what it carries; a frame with a wrong checksum is dropped.
     */
    private void readFrame(DataInputStream in) throws IOException {
        while (in.readUnsignedByte() != SOF) {
            // resynchronise
        }
        int version = in.readUnsignedByte();
        int flags = in.readUnsignedByte();
        int length = (flags & FLAG_LENGTH) != 0 ? in.readUnsignedShort() : in.readUnsignedByte();
        byte[] pdu = new byte[length + 4];
        in.readFully(pdu);
        if ((flags & FLAG_CHECKSUM) != 0) {
            int x = SOF ^ version ^ flags ^ length >> 8 ^ length & 0xFF;
            for (byte b : pdu) {
                x ^= b & 0xFF;
            }
            if (in.readUnsignedByte() != x) {
                return;
            }
        }
        if (version >= 3) {
            com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet packet =
                    com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet.fromBytes(pdu);
            if (packet.getType() == V3PacketType.RESPONSE && packet.getFeature() == 0 && packet.getCommand() == 1) {
                mHandler.obtainMessage(6, new ResponsePacket(packet.getData())).sendToTarget();
            } else {
                mHandler.obtainMessage(5, new V3Packet(packet.getData())).sendToTarget();
            }
            return;
        }
        int vendor = (pdu[0] & 0xFF) << 8 | pdu[1] & 0xFF;
        int command = (pdu[2] & 0xFF) << 8 | pdu[3] & 0xFF;
        byte[] payload = new byte[length];
        System.arraycopy(pdu, 4, payload, 0, length);
        boolean ack = (command & GaiaPacket.ACKNOWLEDGMENT_MASK) != 0;
        mHandler.obtainMessage(ack ? 2 : 4, new Command(vendor, command & 0x7FFF, payload)).sendToTarget();
    }

    private void setState(int state) {
        mState = state;
        mHandler.obtainMessage(1, state, -1).sendToTarget();
    }

    private static void close(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
