/*
 * Singleton that drives one BLE link through BleServiceTest and turns its traffic into Command
 * objects for BLManager's listener. init must run first: it creates the adapter, the MyHandler and
 * the BleServiceTest that reports connection states and received bytes back to that handler as
 * messages. On the way out, each send method builds a GaiaPacket variant and wraps it in a command
 * request. processRequest then serialises it, arms a 30 second timeout keyed by command in
 * mTimeOutRequestRunnableMap and writes it via sendData. Incoming packets on message 101 are
 * parsed, cancel the oldest pending timeout for their command and are forwarded as Commands.
 */
package com.midetor.spplibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;

import java.util.LinkedList;

public class BleManager {

    private static final String TAG = "VleManager";
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static BleManager bleManager;
    /**
     * Created by init. autoConnectBle, disconnect, getMtuSize and the notify methods dereference
     * it without a null check, so they need init to have run, while isConnected, sendData and
     * resetQueue tolerate its absence.
     */
    private BleServiceTest bleServiceTest;
    private BluetoothAdapter mBtAdapter;
    private MyHandler myHandler;
    /**
     * Last address passed to autoConnectBle; it is set before the connection attempt and is not
     * cleared by disconnect.
     */
    public String connectAddress;
    /**
     * Set true when message 100 arrives and back to false at the start of disconnect.
     */
    public boolean isGattReady;

    /**
     * Pending timeouts per command value, each list in the order the requests were sent.
     * cancelTimeOutRequestRunnable takes from the head, so replies to a repeated command are
     * matched to requests first-in first-out. A key exists only while its list is non-empty.
     */
    private final ArrayMap<Integer, LinkedList<TimeOutRequestRunnable>> mTimeOutRequestRunnableMap = new ArrayMap<>();

    /**
     * Delay to wait for an acknowledgement packet after having sent a GAIA command requiring an acknowledgement for response (millis).
     */
    protected static final int ACKNOWLEDGEMENT_RUNNABLE_DEFAULT_DELAY_MILLIS = 30000;
    /**
     * Delay to wait for an acknowledgement packet after having sent a GAIA command requiring an acknowledgement for response (millis).
     */
    private int mTimeOutRequestDelay = ACKNOWLEDGEMENT_RUNNABLE_DEFAULT_DELAY_MILLIS;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * timeouts run on that thread; that thread must have a Looper or construction throws.
     */
    private final Handler mHandler = new Handler();

    private BleManager() {

    }

    /**
     * synchronized so two threads calling at once cannot build two instances.
     */
    public synchronized static BleManager getInstance() {
        if (bleManager == null) {
            bleManager = new BleManager();
        }

        return bleManager;
    }

    /**
     * MyHandler, like mHandler, attaches to the calling thread's Looper. Calling init again
     * replaces both the handler and the service object.
     */
    public void init() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        myHandler = new MyHandler();
        bleServiceTest = new BleServiceTest(APPLibrary.getInstance().getContext(), mBtAdapter, myHandler);
    }

    /**
     * Dispatches BleServiceTest's messages by what: link states, parsed packets and progress
     * values. Every listener callback is skipped when BLManager has no stateListenerCase.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // BLE 底层状态, 断开
                case 0:
                    Log.d("wsz--vle", "DISCONNECTED");
                    if (BLManager.getInstance().stateListenerCase != null) {
                        BLManager.getInstance().stateListenerCase.sppDisconnectedCase();
                    }
                    break;
                // BLE 底层状态, 已连接
                case 2:
                    Log.d("wsz", "CONNECTED");
                    // Service discovery is started as soon as the link is up, before the listener
                    // is told of the connection.
                    bleServiceTest.getBluetoothGatt().discoverServices();
                    if (BLManager.getInstance().stateListenerCase != null) {
                        BLManager.getInstance().stateListenerCase.connectedCase(bleServiceTest.getDevice().getName(), bleServiceTest.getDevice().getAddress());
                    }
                    break;
                // BLE 底层状态, 找到了特征
                case 4:
                    Log.d("wsz", "SERVICE_DISCOVERED");
                    // 配对
                    boolean success = bleServiceTest.requestReadCharacteristicForPairing(bleServiceTest.commonDataCharacteristic);
                    // Retries synchronously until BleServiceTest accepts the read request; while
                    // it spins, no other message on this handler is processed.
                    while (!success) {
                        success = bleServiceTest.requestReadCharacteristicForPairing(bleServiceTest.commonDataCharacteristic);
                    }
                    break;
                // BLE 底层状态,底层处理完成,Gatt 通道的使用者可以使用了
                case 100:
                    Log.d("wsz", "GATT_READY");
                    // Set before the listener call, so a listener that sends at once already sees
                    // the link as ready.
                    isGattReady = true;
                    if (BLManager.getInstance().stateListenerCase != null) {
                        // connectedCase is called a second time with the literal name "ready",
                        // which is how listeners tell the ready state from the earlier connection
                        // report.
                        BLManager.getInstance().stateListenerCase.connectedCase("ready", bleServiceTest.getDevice().getAddress());
                    }
                    break;


                case 101: //receive command packet
                    Log.e(TAG, "handleMessage: GAIAPACK");

                    // app 一定要处理的底层返回.
                    byte[] value = (byte[]) msg.obj;

                    GaiaPacket packet = null;
                    try {
                        // A third byte of 32 or 33 marks a feature packet. For example, {a, b, 32,
                        // ...} becomes a GaiaPacketFeatureBLE, while null, arrays of two bytes or
                        // fewer and any other third byte go to GaiaPacketBLE.
                        if (value != null && value.length > 2 && (value[2] == 32 || value[2] == 33)) {
                            packet = new GaiaPacketFeatureBLE(value);
                        } else {
                            packet = new GaiaPacketBLE(value);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A packet whose constructor threw stays null and is dropped, with no listener
                    // call and no timeout cancelled.
                    if (packet == null) {
                        break;
                    }

                    // Feature packets are matched to pending timeouts by getCommandId and others
                    // by getCommand, mirroring the cancel calls in processRequest.
                    cancelTimeOutRequestRunnable(packet instanceof GaiaPacketFeatureBLE ? packet.getCommandId() : packet.getCommand());

                    // The mask clears the top bit of the id: 15 bits are kept for plain packets
                    // (0x8005 & 0x7fff gives 0x0005) and 7 bits for feature packets (0x85 & 0x7f
                    // gives 0x05), so a value with the top bit set reaches the listener as the
                    // bare id.
                    Command command = new Command(packet.getVendorId(), packet instanceof GaiaPacketFeatureBLE ? packet.getCommandId() & 0x7f : packet.getCommandId() & 0x7fff, packet.getPayload());
                    if (BLManager.getInstance().stateListenerCase != null) {
                        BLManager.getInstance().stateListenerCase.receiveCommandCase(command);
                    }


                    break;
                case 34:
                    String str = (String) msg.obj;
                    break;
                case 35:
                    // msg.obj must be a Double here or the cast throws; the value is only logged.
                    Log.d("wsz--to  next", "progress=" + (Double) (msg.obj));
                    break;
                // case notification packet
                case 104:
                    Log.e(TAG, "handleMessage: CASEPACK");
                    byte[] value_Smar = (byte[]) msg.obj;
                    GaiaPacket packetCase = null;
                    try {
                        packetCase = new GaiaPacketARCIIINotify(value_Smar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (packetCase == null) {
                        break;
                    }
                    Log.e(TAG, "handleMessage: CASEPACK" + packetCase.getVendorId() + "/" + packetCase.getCommandId() + "/" + packetCase.getPayload() + "/" + StringUtil.bytesToHex(value_Smar));
                    Command command1 = new Command(packetCase.getVendorId(), packetCase.getCommandId(), packetCase.getPayload());
                    if (BLManager.getInstance().stateListenerCase != null) {
                        BLManager.getInstance().stateListenerCase.receiveCommandCase(command1);
                    }
                    break;
                // ring notification packet
                case 105:
                    Log.e(TAG, "handleMessage: RINGPACKET");
                    byte[] value_Ring = (byte[]) msg.obj;
                    GaiaPacket packetRing = null;
                    try {
                        packetRing = new GaiaPacketRingBLE(value_Ring);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (packetRing == null) {
                        break;
                    }
                    Log.e(TAG, "handleMessage: CASEPACK" + packetRing.getVendorId() + "/" + packetRing.getCommandId() + "/" + packetRing.getPayload() + "/" + StringUtil.bytesToHex(value_Ring));
                    Command commandring = new Command(packetRing.getVendorId(), packetRing.getCommandId(), packetRing.getPayload());
                    if (BLManager.getInstance().stateListenerCase != null) {
                        BLManager.getInstance().stateListenerCase.receiveCommandCase(commandring);
                    }

                    break;
            }
        }
    }

    /**
     * False before init; otherwise compares BleServiceTest's connection state with
     * BluetoothProfile.STATE_CONNECTED.
     */
    public boolean isConnected() {
        if (bleServiceTest != null) {
            return bleServiceTest.getConnectionState() == BluetoothProfile.STATE_CONNECTED;
        }
        return false;
    }

    /**
     * Records the address, then hands the connection attempt to BleServiceTest; init must have
     * run.
     */
    public void autoConnectBle(String address) {
        connectAddress = address;
        bleServiceTest.connectToDevice(address);
    }

    /**
     * Clears isGattReady first, then turns off heart-rate and temperature notifications (each only
     * if its characteristic is available) while the link is still up, and only then disconnects.
     */
    public void disconnect() {
        isGattReady=false;
        notifyHeartRate(false);
        notifyTemperature(false);
        bleServiceTest.disconnectFromDevice();
    }

    public int getMtuSize() {
        return bleServiceTest.getMtuSize();
    }

    /**
     * The send methods differ only in the packet builder they call; all go through createRequest
     * as type-1 requests that arm a timeout.
     */
    public void sendCommand(int command) {
        createRequest(createPacket(command));
    }


    public void sendCommand(int command, byte[] payload) {
        createRequest(createPacket(command, payload));
    }

    public void sendARCIIICommand(int command) {
        createRequest(createARCIIIPacket(command));
    }

    public void sendARCIIICommand(int command, byte[] payload) {
        createRequest(createARCIIIPacket(command, payload));
    }

    public void sendARRRINGCommand(int command) {
        createRequest(createARCRINGPacket(command));
    }

    public void sendARCRINGCommand(int command, byte[] payload) {
        createRequest(createARCRINGPacket(command, payload));
    }

    public void sendFeatureCommand(int command) {
        createRequest(createPacketFeature(command));
    }


    public void sendFeatureCommand(int command, byte[] payload) {
        createRequest(createPacketFeature(command, payload));
    }


    public void notifyHeartRate(boolean isNotify) {
        if (bleServiceTest.isHeartRateMeasurementCharacteristicAvailable()) {
            bleServiceTest.requestCharacteristicNotification(bleServiceTest.heartRateCharacteristic, isNotify);
        }
    }

    public void notifyTemperature(boolean isNotify) {
        if (bleServiceTest.isTemperatureMeasurementCharacteristicAvailable()) {
            bleServiceTest.requestCharacteristicNotification(bleServiceTest.temCharacteristic, isNotify);
        }
    }

    /**
     * Tries the case write characteristic first, and the ring one only if the case one is missing
     * or rejects the write, so at most one write is accepted per call. True means BleServiceTest
     * accepted a write request; false comes before init or when neither characteristic takes the
     * data.
     */
    public boolean sendData(byte[] data) {
        if (bleServiceTest != null) {
            boolean status = false;
            if (bleServiceTest.isCaseWriteCharacteristicAvaliable()) {
                status = bleServiceTest.requestWriteCharacteristic(bleServiceTest.caseWriteCharacteristic, data);
                if (status) {
                    return true;
                }
            }
            if (bleServiceTest.isRingWriteCharacteristicAvaliable()) {
                status = bleServiceTest.requestWriteCharacteristic(bleServiceTest.ringWriteCharacteristic, data);
                if (status) {
                    return true;
                }
            }

            return false;
        }
        return false;
    }

    /**
     * Type 1 selects the command path in processRequest, which arms a timeout before writing.
     */
    private void createRequest(GaiaPacket packet) {
        GaiaRequest request = new GaiaRequest(1);
        request.packet = packet;
        processRequest(request);
    }

    /**
     * Plain and feature packets are all built with 11 as their first constructor argument.
     */
    GaiaPacket createPacket(int command) {
        return new GaiaPacketBLE(11, command);
    }

    /**
     * Fires after mTimeOutRequestDelay unless cancelTimeOutRequestRunnable removed it first. It
     * unregisters itself under the map lock. If its command key is already gone it only logs and
     * returns; otherwise it logs the missing acknowledgement and calls
     * hasNotReceivedAcknowledgementPacket.
     */
    private final class TimeOutRequestRunnable implements Runnable {

        private final GaiaRequest request;

        TimeOutRequestRunnable(GaiaRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            synchronized (mTimeOutRequestRunnableMap) {
                // Keyed by getCommand, the same value startTimeOutRequestRunnable used to register
                // it.
                int gaiaPacketCommand = this.request.packet.getCommand();
                if (mTimeOutRequestRunnableMap.containsKey(gaiaPacketCommand)) {
                    LinkedList<TimeOutRequestRunnable> runners = mTimeOutRequestRunnableMap.get(gaiaPacketCommand);
                    // remove(this) drops this exact runnable wherever it sits, leaving other
                    // pending requests for the same command queued.
                    runners.remove(this);
                    if (runners.isEmpty()) {
                        mTimeOutRequestRunnableMap.remove(gaiaPacketCommand);
                    }
                } else {
                    Log.w(TAG, "Unexpected runnable is running for command: " + GaiaUtils.getGAIACommandToString(gaiaPacketCommand));
                    return;
                }
            }
            Log.w(TAG, "No ACK packet for command: " + GaiaUtils.getGAIACommandToString(this.request.packet.getCommand()));
            hasNotReceivedAcknowledgementPacket(this.request.packet);
        }
    }

    GaiaPacket createPacket(int command, byte[] payload) {
        return new GaiaPacketBLE(11, command, payload);
    }

    /**
     * ARC III packets take SVCId and TypeId from BleCommandsArcIII; ring packets take token and
     * magic_number from BleCommandsArcRing.
     */
    GaiaPacket createARCIIIPacket(int command) {
        return new GaiaPacketARCIIIBLE(BleCommandsArcIII.SVCId, command, BleCommandsArcIII.TypeId);
    }

    GaiaPacket createARCIIIPacket(int command, byte[] payload) {
        return new GaiaPacketARCIIIBLE(BleCommandsArcIII.SVCId, command, BleCommandsArcIII.TypeId, payload);
    }

    GaiaPacket createARCRINGPacket(int command) {
        return new GaiaPacketRingBLE(BleCommandsArcRing.token, command, BleCommandsArcRing.magic_number);
    }

    GaiaPacket createARCRINGPacket(int command, byte[] payload) {
        return new GaiaPacketRingBLE(BleCommandsArcRing.token, command, BleCommandsArcRing.magic_number, payload);
    }

    /**
     * Feature builders pass 32 as their second argument; the Mimi variants below pass 64.
     */
    GaiaPacket createPacketFeature(int feature) {
        return new GaiaPacketFeatureBLE(11, 32, feature);
    }

    GaiaPacket createPacketFeature(int feature, byte[] payload) {
        return new GaiaPacketFeatureBLE(11, 32, feature, payload);
    }

    GaiaPacket createPacketFeatureMimi(int feature) {
        return new GaiaPacketFeatureBLE(11, 64, feature);
    }

    GaiaPacket createPacketFeatureMimi(int feature, byte[] payload) {
        return new GaiaPacketFeatureBLE(11, 64, feature, payload);
    }

    /**
     * Dispatches on request.type: 2 sends an acknowledgement, 1 sends a command and arms its
     * timeout, and 3 sends raw bytes without a timeout; any other type is logged and dropped.
     */
    private void processRequest(GaiaRequest request) {
        switch (request.type) {
            // acknowledgement request
            case 2: {
                GaiaAcknowledgementRequest ackRequest = (GaiaAcknowledgementRequest) request;
                sendGAIAAcknowledgement(request.packet, ackRequest.status, ackRequest.data);
                break;
            }
            // command request, waits for an acknowledgement
            case 1:
                try {
                    // An mFeatureId of 0 selects getBytes; any other value selects
                    // getFeatureBytes.
                    if (request.packet.mFeatureId == 0) {
                        // The bytes are built before the timeout is armed, so a GaiaException
                        // thrown while building leaves no runnable pending.
                        byte[] packet = request.packet.getBytes();
                        startTimeOutRequestRunnable(request);

                        // When no write is accepted, the head of the command's pending list is
                        // cancelled at once.
                        if (!sendData(packet)) {
                            cancelTimeOutRequestRunnable(request.packet instanceof GaiaPacketFeatureBLE ? request.packet.getCommandId() : request.packet.getCommand());
                        }
                    } else {
                        byte[] packet = request.packet.getFeatureBytes();
                        startTimeOutRequestRunnable(request);
                        if (!sendData(packet)) {
                            cancelTimeOutRequestRunnable(request.packet instanceof GaiaPacketFeatureBLE ? request.packet.getCommandId() : request.packet.getCommand());
                        }
                    }

                } catch (GaiaException gaiaException) {
                    Log.w(TAG, "Exception when attempting to create GAIA packet: " + gaiaException.toString());
                }
                break;
            // raw data request
            case 3:
                try {
                    // Raw requests are written once with no timeout, and a failed write is only
                    // logged.
                    if (!sendData(request.packet.getBytes())) {
                        Log.w(TAG, "Fail to send GAIA packet for GAIA command: " + request.packet.getCommandId());
                    }
                } catch (GaiaException gaiaException) {
                    Log.w(TAG, "Exception when attempting to create GAIA packet: " + gaiaException.toString());
                }
                break;
            default:

                Log.w(TAG, "Not possible to create request with type " + request.type + " for GAIA command: " + request.packet.getCommandId());
                break;
        }
    }

    /**
     * Wraps a received packet, a status and a payload in a type-2 request; processRequest then
     * writes its acknowledgement bytes.
     */
    protected void createAcknowledgmentRequest(GaiaPacket gaiaPacket, int status, byte[] payload) {
        GaiaAcknowledgementRequest request = new GaiaAcknowledgementRequest(status, payload);
        request.packet = gaiaPacket;
        this.processRequest(request);
    }

    /**
     * Refuses to acknowledge a packet that is itself an acknowledgement; otherwise the sendData
     * result is not checked.
     */
    private void sendGAIAAcknowledgement(GaiaPacket packet, int status, byte[] payload) {
        if (!packet.isAcknowledgement()) {
            try {
                sendData(packet.getAcknowledgementPacketBytes(status, payload));
            } catch (GaiaException e) {
                Log.w(TAG, "ACK packet not created, exception occurred: " + e.toString());
            }
        } else {
            Log.w(TAG, "Send of GAIA acknowledgement failed: packet is already an acknowledgement packet.");
        }
    }

    /**
     * Appends a new runnable to the command's list, creating the list on first use, and posts it
     * for mTimeOutRequestDelay (30000 ms by default). Example: sending command 5 twice before any
     * reply gives the list [r1, r2]; the first reply cancels r1, and r2 fires 30 s after the
     * second send if no second reply comes.
     */
    private void startTimeOutRequestRunnable(GaiaRequest request) {
        TimeOutRequestRunnable runnable = new TimeOutRequestRunnable(request);
        int command = request.packet.getCommand();
        if (mTimeOutRequestRunnableMap.containsKey(command)) {
            mTimeOutRequestRunnableMap.get(command).add(runnable);
        } else {
            LinkedList<TimeOutRequestRunnable> runners = new LinkedList<>();
            runners.add(runnable);
            mTimeOutRequestRunnableMap.put(request.packet.getCommand(), runners);
        }
        mHandler.postDelayed(runnable, mTimeOutRequestDelay);
    }

    private void hasNotReceivedAcknowledgementPacket(GaiaPacket gaiaPacket) {
        gaiaPacket.getCommand();
    }

    /**
     * Cancels the oldest pending timeout for the command: it removes the list head, unposts it
     * from mHandler and deletes the key once the list is empty. Returns false and logs when
     * nothing is pending for that command, as when a reply arrives after its timeout already
     * fired.
     */
    private boolean cancelTimeOutRequestRunnable(int command) {
        synchronized (mTimeOutRequestRunnableMap) {
            if (!mTimeOutRequestRunnableMap.containsKey(command)) {
                Log.w(TAG, "No pending TimeOutRequestRunnable matches command: " + GaiaUtils.getGAIACommandToString(command));
                return false;
            } else {
                LinkedList<TimeOutRequestRunnable> runners = mTimeOutRequestRunnableMap.get(command);
                TimeOutRequestRunnable runner = runners.remove(0);
                mHandler.removeCallbacks(runner);
                if (runners.isEmpty()) {
                    mTimeOutRequestRunnableMap.remove(command);
                }
                return true;
            }
        }
    }

    /**
     * Delegates to BleServiceTest and does nothing before init.
     */
    public void resetQueue() {
        if (bleServiceTest != null) {
            bleServiceTest.resetQueue();
        }
    }
}
