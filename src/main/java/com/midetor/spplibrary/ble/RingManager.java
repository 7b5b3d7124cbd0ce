/*
 * Manages one BLE link to a ring or case device by wrapping a BleServiceTest instance. Command IDs
 * and payloads become one of several GaiaPacket formats, and their bytes are written to the first
 * write characteristic that accepts them. Each command sent through createRequest arms a delayed
 * timeout runnable on mHandler, filed by command code; an incoming packet that MyHandler parses
 * cancels the oldest timer filed under its code. MyHandler also turns connection, discovery and
 * data messages from the service into calls on BLManager's stateListenerCase. init must run before
 * any method that dereferences bleServiceTest without a null check.
 */
package com.midetor.spplibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import com.bluetrum.fota.abota.ABOta;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ringUpgrade.BluetoothEventListener;
import com.midetor.spplibrary.ringUpgrade.BluetoothManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 指环管理类
 */
public final class RingManager implements BluetoothManager, ABOta.SendCallback {
    /**
     * 30,000 ms before a sent command with no matching reply runs its TimeOutRequestRunnable; it
     * is the starting value of mTimeOutRequestDelay.
     */
    protected static final int ACKNOWLEDGEMENT_RUNNABLE_DEFAULT_DELAY_MILLIS = 1000 * 30;

    private static final String TAG = "RingManager";
    /**
     * Created lazily by getInstance; the synchronized getter makes concurrent first calls share
     * one instance.
     */
    private static RingManager ringManager;
    /**
     * Null until init runs; isConnected, sendData and resetQueue check for null, but most other
     * methods use it directly and would throw before init.
     */
    private BleServiceTest bleServiceTest;
    /**
     * Address used by open(), set only through setDeviceAddr; open does nothing while it is null.
     */
    private   String bleDeviceAddr;
    /**
     * Holds the last address passed to autoConnectBle.
     */
    public   String connectAddress;
    private BluetoothAdapter mBtAdapter;
    private MyHandler myHandler;

    public static synchronized RingManager getInstance() {

        if (ringManager == null) {
            ringManager = new RingManager();
        }
        return ringManager;
    }

    /**
     * Builds the adapter, the message handler and the service in that order, because the service
     * is constructed with both. MyHandler uses the no-argument Handler constructor, so it binds to
     * the calling thread's Looper, and that thread must have one. Calling init again replaces the
     * service object.
     */
    public void init() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        myHandler = new MyHandler();
        bleServiceTest = new BleServiceTest(APPLibrary.getInstance().getContext(), mBtAdapter, myHandler);
    }
    public void setDeviceAddr(String mac) {
        bleDeviceAddr=mac;
    }
    /**
     * 是否连接上指环
     */
    public boolean isConnected() {
        // connection state 2 means connected
        return (bleServiceTest != null) && (bleServiceTest.getConnectionState() == BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * Returns nothing about the outcome; connection progress is observed through the messages
     * MyHandler receives.
     */
    public void autoConnectBle(String Address) {
        this.connectAddress = Address;
        bleServiceTest.connectToDevice(Address);
    }

    /**
     * Clears the ready flag first so isReady reports false at once. Notifications are then
     * switched off while the GATT link is still up, before the service disconnects.
     */
    public void disconnect() {
        isGattReady = false;
        // 取消监听心率数据更新
        notifyHeartRate(false);
        // 取消监听温度数据更新
        notifyTemperature(false);
        bleServiceTest.disconnectFromDevice();
    }

    public int getMtuSize() {
        return bleServiceTest.getMtuSize();
    }

    /**
     * Set true by message 100 in MyHandler, reset by disconnect, and returned by isReady.
     */
    public boolean isGattReady = false;

    /**
     * 发送指令
     */
    public void sendCommand(final int commandID) {
        // Every send method goes through createRequest, so each command also arms an
        // acknowledgement timeout.
        createRequest(createPacket(commandID));
    }

    public void sendCommand(final int commandID, byte[] payload) {
        createRequest(createPacket(commandID, payload));
    }

    /**
     * The ARCIII and ring variants take their header fields from constants in BleCommandsArcIII
     * and BleCommandsArcRing instead of the fixed 11 used by createPacket.
     */
    public void sendARCIIICommand(final int commandID) {
        createRequest(createARCIIIPacket(commandID));
    }

    public void sendARCIIICommand(final int commandID, byte[] payload) {
        createRequest(createARCIIIPacket(commandID, payload));
    }

    public void sendARRRINGCommand(final int commandID) {
        createRequest(createARCRINGPacket(commandID));
    }

    public void sendARCRINGCommand(final int commandID, byte[] payload) {
        createRequest(createARCRINGPacket(commandID, payload));
    }

    public void sendFeatureCommand(final int commandID) {
        createRequest(createPacketFeature(commandID));
    }

    public void sendFeatureCommand(final int commandID, byte[] payload) {
        createRequest(createPacketFeature(commandID, payload));
    }


    /**
     * 通知服务：心率数据更新使能
     */
    public void notifyHeartRate(boolean enable) {
        // Does nothing if the service has not found the characteristic, for example before service
        // discovery has completed.
        if (bleServiceTest.isHeartRateMeasurementCharacteristicAvailable()) {
            bleServiceTest.requestCharacteristicNotification(bleServiceTest.heartRateCharacteristic, enable);
        }
    }

    /**
     * 通知服务：温度数据更新使能
     */
    public void notifyTemperature(boolean enable) {
        if (bleServiceTest.isTemperatureMeasurementCharacteristicAvailable()) {
            bleServiceTest.requestCharacteristicNotification(bleServiceTest.temCharacteristic, enable);
        }
    }

    // 发送数据
    public boolean sendData(byte[] data) {
        // Tries three characteristics in a fixed order: the GAIA command characteristic, then the
        // case write, then the ring write. An unavailable characteristic or a refused write falls
        // through to the next one. For example, with no command characteristic and a case write
        // that returns false, the ring write is tried. The method returns false only when none of
        // the three accepts the data.
        if (bleServiceTest != null) {
            if (bleServiceTest.isCharacteristicGaiaCommandAvailable()) {
                if (bleServiceTest.requestWriteCharacteristic(bleServiceTest.commonCommandCharacteristic, data)) {
                    return true;
                }
            }
            if (bleServiceTest.isCaseWriteCharacteristicAvaliable()) {
                if (bleServiceTest.requestWriteCharacteristic(bleServiceTest.caseWriteCharacteristic, data)) {
                    return true;
                }
            }
            if (bleServiceTest.isRingWriteCharacteristicAvaliable()) {
                if (bleServiceTest.requestWriteCharacteristic(bleServiceTest.ringWriteCharacteristic, data)) {
                    return true;
                }
            }
        }
        return false;
    }


    private void createRequest(GaiaPacket packet) {
        // request type 1: command expecting an acknowledgement
        GaiaRequest request = new GaiaRequest(1);
        request.packet = packet;
        processRequest(request);
    }

    /**
     * 创建指令包
     */
    GaiaPacket createPacket(final int id) {
        // The value 11 passed here is also the vendor ID MyHandler gives to the Command objects it
        // builds for messages 102 and 103.
        return new GaiaPacketBLE (11, id);
    }

    /**
     * 创建指令包
     */
    GaiaPacket createPacket(final int id, byte[] payload) {
        return new GaiaPacketBLE (11, id, payload);
    }


    GaiaPacket createARCIIIPacket(final int id) {
        return new GaiaPacketARCIIIBLE(BleCommandsArcIII.SVCId, id, BleCommandsArcIII.TypeId);
    }

    GaiaPacket createARCIIIPacket(final int id, byte[] payload) {
        return new GaiaPacketARCIIIBLE(BleCommandsArcIII.SVCId, id, BleCommandsArcIII.TypeId, payload);
    }


    GaiaPacket createARCRINGPacket(final int id) {
        return new GaiaPacketRingBLE(BleCommandsArcRing.token, id, BleCommandsArcRing.magic_number);
    }

    GaiaPacket createARCRINGPacket(final int id, byte[] payload) {
        return new GaiaPacketRingBLE(BleCommandsArcRing.token, id, BleCommandsArcRing.magic_number, payload);
    }


    GaiaPacket createPacketFeature(final int id) {
        // Feature packets differ only in their second argument: 0x20 here and 0x40 in the Mimi
        // variants below.
        return new GaiaPacketFeatureBLE(11, 0x20, id);
    }

    GaiaPacket createPacketFeature(final int id, byte[] payload) {
        return new GaiaPacketFeatureBLE(11, 0x20, id, payload);
    }

    GaiaPacket createPacketFeatureMimi(final int id) {
        return new GaiaPacketFeatureBLE(11, 0x40, id);
    }

    GaiaPacket createPacketFeatureMimi(final int id, byte[] payload) {
        return new GaiaPacketFeatureBLE(11, 0x40, id, payload);
    }

    /**
     * Processes a request (ACK packet request or GAIA event or request to send GAIA command).
     *
     * @param request The request to process.
     */
    private void processRequest(GaiaRequest request) {
        // Type 1 comes from createRequest and arms a timeout. Type 2 is cast to
        // GaiaAcknowledgementRequest and answered without a timer. Type 3 writes the packet bytes
        // and only logs on failure.
        switch (request.type) {

            case 1: {
                try {
                    byte[] another = null;
                    // A packet with a non-zero feature ID is serialized with getFeatureBytes; any
                    // other packet uses getBytes.
                    if (request.packet.mFeatureId != 0) {
                        another = request.packet.getFeatureBytes();
                    } else {
                        another = request.packet.getBytes();
                    }
                    // The timer is armed before the write. If no characteristic accepts the bytes,
                    // a pending timer for the same command key is cancelled, so no timeout fires
                    // for a packet that never left.
                    startTimeOutRequestRunnable(request);
                    boolean sent = sendData(another);
                    if (!sent) {
                        //cancel timeout runnable
                        if (request.packet instanceof GaiaPacketFeatureBLE) {
                            cancelTimeOutRequestRunnable(request.packet.getCommandId());
                        } else {
                            cancelTimeOutRequestRunnable(request.packet.getCommand());
                        }
                    }

                } catch (GaiaException e) {
                    // Serialization runs before the timer is armed, so a GaiaException thrown
                    // while building the bytes leaves no timer behind.
                    Log.w(TAG, "Exception when attempting to create GAIA packet: " + e.toString());
                }
            }
            break;

            case 2: {
                GaiaAcknowledgementRequest GaiaAcknowledgementRequest = (GaiaAcknowledgementRequest) request;
                sendGAIAAcknowledgement(GaiaAcknowledgementRequest.packet, GaiaAcknowledgementRequest.status,
                        GaiaAcknowledgementRequest.data);
            }
            break;
            case 3: {
                try {
                    boolean sent = sendData(request.packet.getBytes());
                    if (!sent) {
                        Log.w(TAG, "Fail to send GAIA packet for GAIA command: " + request.packet.getCommandId());
                    }
                } catch (GaiaException e) {
                    Log.w(TAG, "Exception when attempting to create GAIA packet: " + e.toString());
                }
            }
            break;
            default:
                Log.w(TAG, "Not possible to create request with type " + request.type + " for GAIA command: "
                        + request.packet.getCommandId());
        }
    }

    /**
     * Creates and processes a GAIA Acknowledgement request with the specified
     * parameters.
     *
     * @param packet The GAIAPacket.
     * @param status The status of the acknowledgement packet.
     * @param data   The data in the acknowledgement packet.
     */
    protected void createAcknowledgmentRequest(GaiaPacket packet, int status, byte[] data) {
        // Wraps the status and data in an acknowledgement request and dispatches it through
        // processRequest, which routes it to sendGAIAAcknowledgement.
        GaiaAcknowledgementRequest request = new GaiaAcknowledgementRequest(status, data);
        request.packet = packet;
        processRequest(request);
    }

    /**
     * Sends an acknowledgement packet for the specified GAIA packet.
     *
     * @param fromPacket The GAIA packet from which is deducted the GAIA
     *                   acknowledgement.
     * @param status     The status of the acknowledgement packet.
     * @param data       The data in the acknowledgement packet.
     */
    private void sendGAIAAcknowledgement(GaiaPacket fromPacket, int status, byte[] data) {
        // Acknowledging a packet that is itself an acknowledgement is refused and only logged.
        if (fromPacket.isAcknowledgement()) {
            Log.w(TAG, "Send of GAIA acknowledgement failed: packet is already an acknowledgement packet.");
            return;
        }

        try {
            byte[] packet = fromPacket.getAcknowledgementPacketBytes(status, data);
            // The write result is ignored, and no timeout is armed for acknowledgements.
            sendData(packet);
        } catch (GaiaException ex) {
            Log.w(TAG, "ACK packet not created, exception occurred: " + ex.toString());
        }
    }

    /**
     * The time out for acknowledgement packets.
     */
    private int mTimeOutRequestDelay = ACKNOWLEDGEMENT_RUNNABLE_DEFAULT_DELAY_MILLIS;

    /**
     * TimeOutRequestRunnable map where key is the command that requires ACK
     * packet and its value is the request running.
     */
    private final ArrayMap<Integer, LinkedList<TimeOutRequestRunnable>> mTimeOutRequestRunnableMap = new ArrayMap<>();
    /**
     * Created with the instance, so it binds to the Looper of the thread that first calls
     * getInstance; every timeout runs on that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Each instance stands for one outstanding command and is stored in the list filed under that
     * command's code until it fires or is cancelled.
     */
    private class TimeOutRequestRunnable implements Runnable {

        private final GaiaRequest request;

        TimeOutRequestRunnable(GaiaRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // The runnable removes itself from its list under the map lock and drops the key once
            // the list is empty. The timeout is then reported outside the lock.
            synchronized (mTimeOutRequestRunnableMap) {
                int ackOpCode = request.packet.getCommand();

                // A missing key means no timers remain under this code, so the runnable only logs
                // and stops.
                if (!mTimeOutRequestRunnableMap.containsKey(ackOpCode)) {
                    Log.w(TAG, "Unexpected runnable is running for command: "
                            + GaiaUtils.getGAIACommandToString(ackOpCode));
                    return;
                }

                List<TimeOutRequestRunnable> timers = mTimeOutRequestRunnableMap.get(ackOpCode);
                timers.remove(this);
                if (timers.isEmpty()) {
                    mTimeOutRequestRunnableMap.remove(ackOpCode);
                }
            }

            Log.w(TAG,
                    "No ACK packet for command: " + GaiaUtils.getGAIACommandToString(request.packet.getCommand()));
            hasNotReceivedAcknowledgementPacket(request.packet);
        }
    }

    /**
     * Start a TimerTask that time out for an acknowledgement if the specified GAIA
     * packet has not been acknowledged.
     *
     * @param request The request running.
     */
    private void startTimeOutRequestRunnable(GaiaRequest request) {
        // Timers for the same command code queue in a LinkedList in send order, and cancellation
        // removes the head, so each reply is matched to the oldest outstanding send. Example: two
        // sends of code 5 give [t1, t2]; one reply cancels t1, and t2 still fires 30 s after its
        // own post.
        TimeOutRequestRunnable timer = new TimeOutRequestRunnable(request);
        int ackOpCode = request.packet.getCommand();

        if (mTimeOutRequestRunnableMap.containsKey(ackOpCode)) {
            List<TimeOutRequestRunnable> timers = mTimeOutRequestRunnableMap.get(ackOpCode);
            timers.add(timer);

        } else {
            LinkedList<TimeOutRequestRunnable> timers = new LinkedList<>();
            timers.add(timer);
            mTimeOutRequestRunnableMap.put(request.packet.getCommand(), timers);
        }

        mHandler.postDelayed(timer, mTimeOutRequestDelay);
    }

    /**
     * Called when the GAIA packet expected has not been received.
     *
     * @param packet The packet not acknowledged by the peer device.
     */
    private void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {
        int ackOpCode = packet.getCommand();

    }

    /**
     * Cancels the pending request that waits for the GAIA packet corresponding to
     * the specified command.
     *
     * @param ackOpCode The GAIA command ID that has been received.
     * @return true if the request timer was found; false otherwise.
     */
    private boolean cancelTimeOutRequestRunnable(int ackOpCode) {
        // Returns false without touching the handler when nothing is pending under this code.
        // Otherwise the first timer is unposted, and the key is dropped once its list is empty.
        synchronized (mTimeOutRequestRunnableMap) {
            if (!mTimeOutRequestRunnableMap.containsKey(ackOpCode)) {
                Log.w(TAG,
                        "No pending TimeOutRequestRunnable matches command: "
                     
                                + GaiaUtils.getGAIACommandToString(ackOpCode));
                return false;
            }

            List<TimeOutRequestRunnable> timers = mTimeOutRequestRunnableMap.get(ackOpCode);
            TimeOutRequestRunnable timer = timers.remove(0);
            mHandler.removeCallbacks(timer);
            if (timers.isEmpty()) {
                mTimeOutRequestRunnableMap.remove(ackOpCode);
            }
            return true;
        }
    }


    /**
     * Does nothing if init has not created the service.
     */
    public void resetQueue() {
        if(bleServiceTest!=null)
            bleServiceTest.resetQueue();
    }

    @Override
    public void open() {
        // Reuses the autoConnectBle path, so connectAddress is updated as well.
        if(bleDeviceAddr!=null)
        autoConnectBle(bleDeviceAddr);
    }

    @Override
    public void close() {
        // Shares disconnect's order: the ready flag is cleared, notifications are disabled, then
        // the link is dropped.
        disconnect();
    }

    @Override
    public void setEventListener(BluetoothEventListener listener) {
        // The listener is stored by the service, not here, so this throws if init has not run.
        bleServiceTest.setEventListener(listener);
    }

    @Override
    public boolean isReady() {
        return isGattReady;
    }

    @Override
    public void send(byte[] chunk) {
        // Bypasses packet building and timeout tracking: the chunk goes to the service's sendRing
        // as is.
        bleServiceTest.sendRing(chunk);
    }

    @Override
    public void sendDatas(byte[] chunk) {
        send(chunk);
        Log.e(TAG, "sendDatas: "+ StringUtil.bytesToHex(chunk) );
    }

    /**
     * Receives messages from the BleServiceTest created in init and runs them on init's thread.
     * Message codes 0, 2 and 5 report link state, 4 and 100 continue setup, and 101 to 105 carry
     * received bytes in msg.obj.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG, msg.what + "");
            switch (msg.what) {
                case 0:
                    Log.d("wsz--vle", "DISCONNECTED");
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.sppDisconnectedCase();
                    break;
                case 2:
                    Log.d("wsz", "CONNECTED");
                    // Service discovery starts as soon as the link is connected, before listeners
                    // learn the device name and address.
                    bleServiceTest.getBluetoothGatt().discoverServices();
                    if (BLManager.getInstance().stateListenerCase !=null) {
                        BLManager.getInstance().stateListenerCase.connectedCase(bleServiceTest.getDevice().getName(), bleServiceTest.getDevice().getAddress());
                    }
                    break;
                case 5:
                    Log.d("wsz--vle", "CONNECTFAIL");
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.sppConnectFailedCase();
                    break;
                case 34:
                    String recvtext = (String) msg.obj;
                    break;
                case 35:
                    double progress = (double) msg.obj;
                    Log.d("wsz--to  next", "progress=" + progress + "");
                    break;
                case 100:
                    Log.d("wsz", "GATT_READY");
                    // The flag is set before listeners are told, so a listener that calls isReady
                    // sees true. The literal "ready" is passed in place of a device name.
                    isGattReady = true;
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.connectedCase("ready",bleServiceTest.getDevice().getAddress());
                    break;
                case 4:
                    Log.d("wsz", "SERVICE_DISCOVERED");
                    // The read request is repeated in a loop on this thread until the service
                    // returns true, and no other message is handled until then.
                    boolean requestReadSuccess = bleServiceTest.requestReadCharacteristicForPairing(bleServiceTest.commonDataCharacteristic);
                    while (!requestReadSuccess) {
                        requestReadSuccess = bleServiceTest.requestReadCharacteristicForPairing(bleServiceTest.commonDataCharacteristic);
                    }
                    break;
                case 102:

                    byte[] commandArr = (byte[]) msg.obj;
                    // Raw bytes are passed on unparsed, as a Command with vendor 11 and the
                    // message code 102 (or 103 below) as its command ID.
                    Command commonCommand = new Command(11, 102, commandArr);
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.receiveCommandCase(commonCommand);
                    break;
                case 103:

                    byte[] otherArr = (byte[]) msg.obj;
                    Command otherCommand = new Command(11, 103, otherArr);
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.receiveCommandCase(otherCommand);
                    break;
                case 101:
                    Log.e(TAG, "handleMessage: GAIAPACK");
                    GaiaPacket gaiaPacket = null;
                    byte[] gaiaArr = (byte[]) msg.obj;
                    // At least three bytes are required, because byte 2 picks the parser.
                    if (gaiaArr == null || gaiaArr.length < 3) {
                        Log.w(TAG, "handleMessage: GAIA packet too short");
                        break;
                    }
                    try {
                        // A third byte of 0x20 or 0x21 selects the feature packet parser; any
                        // other value is parsed as a plain GAIA packet.
                        if (gaiaArr[2] == 0x20 || gaiaArr[2] == 0x21) {
                            gaiaPacket = new GaiaPacketFeatureBLE(gaiaArr);
                        } else {
                            gaiaPacket = new GaiaPacketBLE(gaiaArr);
                        }
                    } catch (Exception e) {
                        // A parse failure leaves gaiaPacket null, so the message is dropped after
                        // the stack trace.
                        e.printStackTrace();
                    }
                    if (gaiaPacket == null) {
                        break;
                    }
                    // Cancels the oldest timer for the reply's key. Feature packets are looked up
                    // by getCommandId, others by getCommand.
                    cancelTimeOutRequestRunnable((gaiaPacket instanceof GaiaPacketFeatureBLE) ? gaiaPacket.getCommandId() : gaiaPacket.getCommand());
                    // The command ID is masked before it reaches listeners: feature packets keep
                    // the low 7 bits and others the low 15. For example, 0x8003 & 0x7FFF gives 3,
                    // and 0xA5 & 0x7F gives 0x25.
                    Command gaiaCommand = new Command(gaiaPacket.getVendorId(), (gaiaPacket instanceof GaiaPacketFeatureBLE) ? ((gaiaPacket.getCommandId() & 0x007F)) : (gaiaPacket.getCommandId() & 0x7FFF), gaiaPacket.getPayload());
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.receiveCommandCase(gaiaCommand);
                    break;
                case 104:
                    Log.e(TAG, "handleMessage: CASEPACK");
                    GaiaPacketARCIIINotify gaiaPacketARCIII = null;
                    byte[] caseArr = (byte[]) msg.obj;
                    try {
                        // Case notifications are parsed with their own packet type and cancel no
                        // timeouts; a parse failure drops the message.
                        gaiaPacketARCIII = new GaiaPacketARCIIINotify(caseArr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (gaiaPacketARCIII == null) {
                        break;
                    }
                    Log.e(TAG, "handleMessage: CASEPACK" + gaiaPacketARCIII.getVendorId() + "/" + gaiaPacketARCIII.getCommandId() + "/" + gaiaPacketARCIII.getPayload()+"/"+ StringUtil.bytesToHex(caseArr));
                    Command caseCommand = new Command(gaiaPacketARCIII.getVendorId(), gaiaPacketARCIII.getCommandId(), gaiaPacketARCIII.getPayload());
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.receiveCommandCase(caseCommand);
                    break;
                    case 105:
                    Log.e(TAG, "handleMessage: RINGPACKET");
                    GaiaPacketRingBLE packetRingBLE = null;
                    byte[]  ringArr = (byte[]) msg.obj;
                    try {
                        // Ring packets are parsed the same way as case packets and cancel no
                        // timeouts. Vendor ID, command ID and payload are forwarded unmasked.
                        packetRingBLE = new GaiaPacketRingBLE(ringArr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (packetRingBLE == null) {
                        break;
                    }
                    Log.e(TAG, "handleMessage: CASEPACK" + packetRingBLE.getVendorId() + "/" + packetRingBLE.getCommandId() + "/" + packetRingBLE.getPayload()+"/"+ StringUtil.bytesToHex(ringArr));
                    Command ringCommand = new Command(packetRingBLE.getVendorId(), packetRingBLE.getCommandId(), packetRingBLE.getPayload());
                    if (BLManager.getInstance().stateListenerCase !=null)
                    BLManager.getInstance().stateListenerCase.receiveCommandCase(ringCommand);
                    break;
            }
        }
    }
}
