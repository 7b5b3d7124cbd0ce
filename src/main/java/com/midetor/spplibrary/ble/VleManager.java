/*
 * Sends commands to a connected Bluetooth LE device and turns its replies and notifications into
 * Command objects for the BLManager listener. Callers reach the single shared instance through
 * getInstance, call init once to create the BleServiceTest and its MyHandler, then connect, send
 * and disconnect. Each send builds a packet in one of several formats, wraps it as a request,
 * writes it through sendData and queues a timeout runnable keyed by command. A reply handled in
 * MyHandler cancels the oldest timeout for its command. Connection events and received bytes
 * arrive as Messages on MyHandler, which updates isGattReady and forwards each event or parsed
 * packet to the listener when one is set.
 */
package com.midetor.spplibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;

import java.util.LinkedList;
import java.util.List;

public class VleManager{
    private static final String TAG = "VleManager";
    /**
     * Milliseconds a sent request waits for a reply before its timeout runnable fires: 30000 ms is
     * 30 seconds.
     */
    protected static final int ACKNOWLEDGEMENT_RUNNABLE_DEFAULT_DELAY_MILLIS = 30000;
    private static VleManager vleManager;
    private MyHandler myHandler;
    private BleServiceTest bleServiceTest;
    private BluetoothAdapter mBtAdapter;
    /**
     * Set true when MyHandler receives message 100 and reset to false by disconnect.
     */
    public boolean isGattReady;
    /**
     * Last address passed to autoConnectBle; disconnect does not clear it.
     */
    public String connectAddress;
    /**
     * Pending timeout runnables per command value, oldest first. A key is removed as soon as its
     * list empties, so a key that is present always has at least one runnable.
     */
    private final ArrayMap<Integer, LinkedList<TimeOutRequestRunnable>> mTimeOutRequestRunnableMap = new ArrayMap<>();

    /**
     * Delay used when posting each timeout runnable; starts at the 30000 ms default.
     */
    private int mTimeOutRequestDelay = ACKNOWLEDGEMENT_RUNNABLE_DEFAULT_DELAY_MILLIS;


    /**
     * Created with the no-argument constructor, so timeout runnables run on the looper of the
     * thread that first calls getInstance.
     */
    private final Handler mHandler = new Handler();
    /**
     * Synchronized so two threads calling at once cannot create two instances; the instance is
     * built on the first call and reused after that.
     */
    public static synchronized VleManager getInstance(){
        if (vleManager == null) {
            vleManager = new VleManager();
        }
        return vleManager;
    }

    private VleManager(){
    }
    /**
     * Must run before autoConnectBle, disconnect, getMtuSize and the notify methods, which use
     * bleServiceTest without a null check. MyHandler is created here, so it is bound to the
     * calling thread's looper.
     */
    public void init(){
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        myHandler = new MyHandler();
        bleServiceTest = new BleServiceTest(APPLibrary.getInstance().getContext(),mBtAdapter, myHandler);
    }

    /**
     * Returns false before init, and for any state other than STATE_CONNECTED, such as connecting.
     */
    public boolean isConnected(){
        return bleServiceTest!=null && bleServiceTest.getConnectionState() == BluetoothGatt.STATE_CONNECTED ;
    }

    /**
     * Stores the address before connecting; progress is reported later through MyHandler messages
     * 2, 4 and 100.
     */
    public void autoConnectBle(String address){
        connectAddress = address;
        bleServiceTest.connectToDevice(address);
    }
    /**
     * Clears isGattReady and asks to turn off both notifications while the link is still up, then
     * starts the disconnect; message 0 later tells the listener through sppDisconnected.
     */
    public void disconnect(){
        isGattReady = false;
        notifyHeartRate(false);
        notifyTemperature(false);
        bleServiceTest.disconnectFromDevice();
    }

    public int getMtuSize(){
        return bleServiceTest.getMtuSize();
    }


    /**
     * Each send method below builds one packet format and hands it to createRequest, so every send
     * gets a timeout runnable.
     */
    public void sendCommand(int commandId) {
        createRequest(createPacket(commandId));
    }

    public void sendCommand(int commandId, byte[] payload) {
        createRequest(createPacket(commandId, payload));
    }

    public void sendARCIIICommand(int commandId) {
        createRequest(createARCIIIPacket(commandId));
    }

    public void sendARCIIICommand(int commandId, byte[] payload) {
        createRequest(createARCIIIPacket(commandId, payload));
    }

    public void sendARRRINGCommand(int commandId) {
        createRequest(createARCRINGPacket(commandId));
    }

    public void sendARCRINGCommand(int commandId, byte[] payload) {
        createRequest(createARCRINGPacket(commandId, payload));
    }

    public void sendFeatureCommand(int commandId) {
        createRequest(createPacketFeature(commandId));
    }

    public void sendFeatureCommand(int commandId, byte[] payload) {
        createRequest(createPacketFeature(commandId, payload));
    }

    /**
     * Asks for notification on the characteristic to be turned on or off; does nothing if the
     * service has not found that characteristic.
     */
    public void notifyHeartRate(boolean bl){
        if(bleServiceTest.isHeartRateMeasurementCharacteristicAvailable()){
            bleServiceTest.requestCharacteristicNotification(bleServiceTest.heartRateCharacteristic, bl);
        }
    }
    public void notifyTemperature(boolean bl){
        if(bleServiceTest.isTemperatureMeasurementCharacteristicAvailable()){
            bleServiceTest.requestCharacteristicNotification(bleServiceTest.temCharacteristic, bl);
        }
    }
    /**
     * Tries the command, case and ring write characteristics in that order and stops at the first
     * whose write request is accepted. Returns false if init has not run or no available
     * characteristic accepts the write; true reflects only the result of
     * requestWriteCharacteristic, not a reply from the device.
     */
    public boolean sendData(byte[] data) {


        if (bleServiceTest != null) {
            // If this write is refused, the same bytes can still go out through the case or ring
            // characteristic below.
            if (bleServiceTest.isCharacteristicGaiaCommandAvailable()) {
                if (bleServiceTest.requestWriteCharacteristic(bleServiceTest.commonCommandCharacteristic, data)) {
                    return true;
                }
            }
            if(bleServiceTest.isCaseWriteCharacteristicAvaliable()){
                if (bleServiceTest.requestWriteCharacteristic(bleServiceTest.caseWriteCharacteristic, data)) {
                    return true;
                }
            }
            if(bleServiceTest.isRingWriteCharacteristicAvaliable()){
                if (bleServiceTest.requestWriteCharacteristic(bleServiceTest.ringWriteCharacteristic, data)) {
                    return true;
                }
            }

        }
        return false;
    }
    /**
     * Type 1 marks the request as one expecting a reply, which makes processRequest start a
     * timeout for it.
     */
    private void createRequest(@NonNull final GaiaPacket packet) {
        GaiaRequest request = new GaiaRequest(1);
        request.packet = packet;
        processRequest(request);
    }
    /**
     * The plain and feature builders all pass 11 as first argument; the feature builders add 0x20
     * or 0x40 as second argument.
     */
    GaiaPacket createPacket(int commandId) {
        return new GaiaPacketBLE(11, commandId);
    }
    GaiaPacket createPacket(int commandId, byte[] bytes) {
        return new GaiaPacketBLE(11, commandId, bytes);
    }

    /**
     * Service and type ids come from BleCommandsArcIII constants; callers supply only the command
     * id and payload.
     */
    GaiaPacket createARCIIIPacket(int commandId){
        return new GaiaPacketARCIIIBLE(BleCommandsArcIII.SVCId,commandId,BleCommandsArcIII.TypeId);
    }
    GaiaPacket createARCIIIPacket(int commandId, byte[] payload){
        return new GaiaPacketARCIIIBLE(BleCommandsArcIII.SVCId,commandId,BleCommandsArcIII.TypeId,payload);
    }
    /**
     * Token and magic number come from BleCommandsArcRing constants.
     */
    GaiaPacket createARCRINGPacket(int commandId){
        return new GaiaPacketRingBLE(BleCommandsArcRing.token,commandId,BleCommandsArcRing.magic_number);
    }
    GaiaPacket createARCRINGPacket(int commandId, byte[] payload){
        return new GaiaPacketRingBLE(BleCommandsArcRing.token,commandId,BleCommandsArcRing.magic_number,payload);
    }
    GaiaPacket createPacketFeature(int commandId) {
        return new GaiaPacketFeatureBLE(11, 0x20, commandId);
    }
    GaiaPacket createPacketFeature(int commandId, byte[] bytes) {
        return new GaiaPacketFeatureBLE(11, 0x20, commandId, bytes);
    }

    GaiaPacket createPacketFeatureMimi(int commandId) {
        return new GaiaPacketFeatureBLE(11, 0x40, commandId);
    }
    GaiaPacket createPacketFeatureMimi(int commandId, byte[] bytes) {
        return new GaiaPacketFeatureBLE(11, 0x40, commandId, bytes);
    }
    /**
     * Dispatches on request.type: 1 sends and waits for a reply, 2 answers a received packet, 3
     * sends without a timeout, and any other type is logged and dropped.
     */
    private void processRequest(final GaiaRequest request) {
        switch (request.type) {
            case 1:
                // request expecting an acknowledgement
                try {
                    byte[] bytes;
                    // A zero mFeatureId selects the plain encoding and any other value the feature
                    // encoding. The bytes are built before the timer starts, so an encoding
                    // exception leaves no timeout behind.
                    if (request.packet.mFeatureId == 0){
                        bytes = request.packet.getBytes();
                    }else{
                        bytes = request.packet.getFeatureBytes();

                    }
                    // Posted before the write; a refused write then cancels the oldest timeout
                    // under the key chosen below straight away.
                    startTimeOutRequestRunnable(request);
                    if(!sendData(bytes)){
                        // Feature packets are cancelled by getCommandId, the others by getCommand.
                        cancelTimeOutRequestRunnable(request.packet instanceof GaiaPacketFeatureBLE? request.packet.getCommandId():request.packet.getCommand());
                    }
                } catch (GaiaException exception) {
                    Log.w(TAG, "Exception when attempting to create GAIA packet: " + exception.toString());

                }
                break;

            case 2:
                // acknowledgement request
                GaiaAcknowledgementRequest ackRequest = (GaiaAcknowledgementRequest) request;
                sendGAIAAcknowledgement(ackRequest.packet, ackRequest.status, ackRequest.data);
                break;

            case 3:
                // request sent without waiting for an acknowledgement
                try {
                    // No timeout is registered on this path, so a failed send is only logged.
                    if (!sendData(request.packet.getBytes())) {
                        Log.w(TAG, "Fail to send GAIA packet for GAIA command: " + request.packet.getCommandId());
                    }
                } catch (GaiaException exception) {
                    Log.w(TAG, "Exception when attempting to create GAIA packet: " + exception.toString());
                }
                break;

            default:
                Log.w(TAG, "Not possible to create request with type " + request.type + " for GAIA command: " + request.packet.getCommandId());
                break;
        }
    }
    /**
     * The packet is the one being answered; status and the optional payload go into the
     * acknowledgement that sendGAIAAcknowledgement builds.
     */
    protected void createAcknowledgmentRequest(@NonNull final GaiaPacket packet, final int status, @Nullable final byte[] payload) {
        GaiaAcknowledgementRequest request = new GaiaAcknowledgementRequest(status, payload);
        request.packet = packet;
        processRequest(request);
    }

    private void sendGAIAAcknowledgement(@NonNull final GaiaPacket packet, final int status, @Nullable final byte[] payload) {
        // Stops an acknowledgement from being answered with another acknowledgement.
        if (packet.isAcknowledgement()) {
            Log.w(TAG, "Send of GAIA acknowledgement failed: packet is already an acknowledgement packet.");
            return;
        }

        try {
            // The result of sendData is not checked, so a refused write is not reported.
            sendData(packet.getAcknowledgementPacketBytes(status, payload));
        } catch (GaiaException exception) {
            Log.w(TAG, "ACK packet not created, exception occurred: " + exception.toString());
        }
    }
    /**
     * Create a TimeOutRequestRunnable to verify if an acknowledgement packet is received after one time.
     * @param request Request sent.
     */
    private void startTimeOutRequestRunnable(@NonNull final GaiaRequest request) {
        // Example: sending command 5 twice before any reply leaves the list [r1, r2] under key 5
        // with both posted; the first reply for 5 cancels r1 only.
        final TimeOutRequestRunnable timeOutRequestRunnable = new TimeOutRequestRunnable(request);
        final int GAIACommand = request.packet.getCommand();

        if (mTimeOutRequestRunnableMap.containsKey(GAIACommand)) {
            List<TimeOutRequestRunnable> list = mTimeOutRequestRunnableMap.get(GAIACommand);
            list.add(timeOutRequestRunnable);
        } else {
            final LinkedList<TimeOutRequestRunnable> list = new LinkedList<>();
            list.add(timeOutRequestRunnable);
            mTimeOutRequestRunnableMap.put(request.packet.getCommand(), list);
        }
        mHandler.postDelayed(timeOutRequestRunnable, mTimeOutRequestDelay);
    }
    private void hasNotReceivedAcknowledgementPacket(@NonNull final GaiaPacket packet) {
        packet.getCommand();
    }
    /**
     * Removes and unposts the oldest runnable for the command, pairing replies with requests in
     * send order. Returns false and only logs when nothing is pending under that key.
     */
    private boolean cancelTimeOutRequestRunnable(final int GAIACommand) {
        synchronized (mTimeOutRequestRunnableMap) {
            if (!mTimeOutRequestRunnableMap.containsKey(GAIACommand)) {
                Log.w(TAG, "No pending TimeOutRequestRunnable matches command: " + GaiaUtils.getGAIACommandToString(GAIACommand));
                return false;
            }
            // remove the first runnable in the list
            final List<TimeOutRequestRunnable> list = mTimeOutRequestRunnableMap.get(GAIACommand);
            final TimeOutRequestRunnable notCalledRunnable = list.remove(0);
            mHandler.removeCallbacks(notCalledRunnable);
            if (list.isEmpty()) {
                mTimeOutRequestRunnableMap.remove(GAIACommand);
            }
            return true;
        }
    }
    /**
     * Posted for each type 1 request; if it runs, no reply cancelled it within
     * mTimeOutRequestDelay.
     */
    private class TimeOutRequestRunnable implements Runnable {

        private final GaiaRequest request;

        TimeOutRequestRunnable(@NonNull final GaiaRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            synchronized (mTimeOutRequestRunnableMap) {
                final int GAIACommand = request.packet.getCommand();
                if (!mTimeOutRequestRunnableMap.containsKey(GAIACommand)) {
                    Log.w(TAG, "Unexpected runnable is running for command: " + GaiaUtils.getGAIACommandToString(GAIACommand));
                    return;
                }
                final LinkedList<TimeOutRequestRunnable> list = mTimeOutRequestRunnableMap.get(GAIACommand);
                // Removes this runnable by identity rather than by position.
                list.remove(this);
                if (list.isEmpty()) {
                    mTimeOutRequestRunnableMap.remove(GAIACommand);
                }
            }
            Log.w(TAG, "No ACK packet for command: " + GaiaUtils.getGAIACommandToString(request.packet.getCommand()));
            hasNotReceivedAcknowledgementPacket(request.packet);
        }

    }
    /**
     * Receives the Messages handled below; per the casts, obj holds a Double for 35, a String for
     * 34 and a byte array for 101 to 105.
     */
    class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 35:
                    // progress
                    Log.d("trace--to  next","progress="+((Double)msg.obj).doubleValue());
                    break;

                case 34:
                    String text = (String) msg.obj;
                    break;

                case 2:
                    // connected
                    Log.d("trace","CONNECTED");
                    // Starts service discovery, then reports the device name and address; the
                    // listener gets connected a second time on message 100.
                    bleServiceTest.getBluetoothGatt().discoverServices();
                    if(BLManager.getInstance().stateListener!=null){
                        BLManager.getInstance().stateListener.connected(bleServiceTest.getDevice().getName(),bleServiceTest.getDevice().getAddress());
                    }
                    break;
                case 0:
                    // disconnected
                    Log.d("trace--vle","DISCONNECTED");
                    if(BLManager.getInstance().stateListener!=null){
                        BLManager.getInstance().stateListener.sppDisconnected();
                    }
                    break;

                case 4:
                    // services discovered: retry the pairing read until it is accepted
                    Log.d("trace","SERVICE_DISCOVERED");
                    boolean isAvailable = bleServiceTest.requestReadCharacteristicForPairing(bleServiceTest.commonDataCharacteristic);
                    // The loop runs on the handler's thread, so no other message is handled until
                    // a read request is accepted.
                    while(!isAvailable){
                        isAvailable = bleServiceTest.requestReadCharacteristicForPairing(bleServiceTest.commonDataCharacteristic);
                    }
                    break;

                case 100:
                    // GATT ready
                    Log.d("trace","GATT_READY");
                    isGattReady = true;
                    if(BLManager.getInstance().stateListener!=null){
                        // The name argument is the literal text ready, which sets this call apart
                        // from the one made on message 2.
                        BLManager.getInstance().stateListener.connected("ready",bleServiceTest.getDevice().getAddress());
                    }
                    break;

                case 102:
                    byte[] temByte = (byte[])msg.obj;
                    // The raw bytes are forwarded unparsed under the fixed ids 11 and 102; message
                    // 103 does the same with 103.
                    Command command1 = new Command(11,102,temByte);
                    if(BLManager.getInstance().stateListener!=null){
                        BLManager.getInstance().stateListener.receiveCommand(command1);
                    }
                    break;
                case 103:
                    byte[] heartByte = (byte[])msg.obj;
                    Command command2 = new Command(11,103,heartByte);
                    if(BLManager.getInstance().stateListener!=null){
                        BLManager.getInstance().stateListener.receiveCommand(command2);
                    }
                    break;
                case 104:
                    Log.e(TAG, "handleMessage: CASEPACK" );
                    byte[] data = (byte[])msg.obj;
                    GaiaPacketARCIIINotify gaiaPacketARCIIINotify = null;
                    try {
                        // A parse failure prints the stack trace and leaves the variable null, so
                        // the message is dropped without telling the listener.
                        gaiaPacketARCIIINotify = new GaiaPacketARCIIINotify(data);
                    } catch (GaiaException e) {
                        e.printStackTrace();
                    }
                    if(gaiaPacketARCIIINotify == null){
                        break;
                    }
                    Log.e(TAG, "handleMessage: CASEPACK"+gaiaPacketARCIIINotify.getVendorId()+"/"+gaiaPacketARCIIINotify.getCommandId()+"/"+gaiaPacketARCIIINotify.getPayload()+"/"+StringUtil.bytesToHex(data) );
                    Command command3 = new Command(gaiaPacketARCIIINotify.getVendorId(),gaiaPacketARCIIINotify.getCommandId(),
                        gaiaPacketARCIIINotify.getPayload());
                    if(BLManager.getInstance().stateListener!=null){
                        BLManager.getInstance().stateListener.receiveCommand(command3);
                    }
                    break;
                case 105:
                    Log.e(TAG, "handleMessage: RINGPACKET" );
                    byte[] data1 = (byte[])msg.obj;
                    GaiaPacketRingBLE gaiaPacketARCIIINotify1 = null;
                    try {
                        // Parsed with the same class used to build ring commands; failures are
                        // dropped as in message 104.
                        gaiaPacketARCIIINotify1 = new GaiaPacketRingBLE(data1);
                    } catch (GaiaException e) {
                        e.printStackTrace();
                    }
                    if(gaiaPacketARCIIINotify1 == null){
                        break;
                    }
                    Log.e(TAG, "handleMessage: CASEPACK"+gaiaPacketARCIIINotify1.getVendorId()+"/"+gaiaPacketARCIIINotify1.getCommandId()+"/"+gaiaPacketARCIIINotify1.getPayload()+"/"+StringUtil.bytesToHex(data1) );
                    Command command4 = new Command(gaiaPacketARCIIINotify1.getVendorId(),gaiaPacketARCIIINotify1.getCommandId(),
                        gaiaPacketARCIIINotify1.getPayload());
                    if(BLManager.getInstance().stateListener!=null){
                        BLManager.getInstance().stateListener.receiveCommand(command4);
                    }
                    break;
                case 101:
                    Log.e(TAG, "handleMessage: GAIAPACK" );
                    byte[] bytes = (byte[]) msg.obj;
                    GaiaPacket packetFeature = null;
                    try {
                        // A third byte of 32 or 33 selects the feature parser; any other value, or
                        // a packet of two bytes or fewer, selects the plain parser. Catching
                        // Exception also covers a null obj, whose length check throws inside the
                        // try.
                        packetFeature = (bytes.length > 2 && (bytes[2]==32||bytes[2]==33))?new GaiaPacketFeatureBLE(bytes):new GaiaPacketBLE(bytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(packetFeature == null){
                        break;
                    }

                    // Cancels the oldest pending timeout for this reply's command before
                    // forwarding it.
                    cancelTimeOutRequestRunnable(packetFeature instanceof GaiaPacketFeatureBLE? packetFeature.getCommandId():packetFeature.getCommand());
                    // The forwarded id keeps its low 7 bits for feature packets and its low 15
                    // bits otherwise, for example 0x85 becomes 0x05 and 0x8012 becomes 0x0012.
                    Command commandFeature = new Command(packetFeature.getVendorId(),packetFeature instanceof GaiaPacketFeatureBLE? (packetFeature.getCommandId()&0x7F):(packetFeature.getCommandId()&0X7FFF),
                            packetFeature.getPayload());
                    if(BLManager.getInstance().stateListener!=null){
                        BLManager.getInstance().stateListener.receiveCommand(commandFeature);
                    }

                    break;
            }
        }
    }

    /**
     * Delegates to the service object when init has run and does nothing otherwise.
     */
    public void resetQueue(){
        if(bleServiceTest!=null){
            bleServiceTest.resetQueue();
        }
    }



}
