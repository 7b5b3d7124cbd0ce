/*
 * Finds and connects audio devices over Bluetooth, as one process-wide instance that init() must
 * set up before other calls. Profile proxies for HEADSET, A2DP and, on API 33+, LE_AUDIO report
 * connected devices, and ACL broadcasts refresh that set. autoConnect matches those addresses
 * first against cached "<address>_<productId>" entries, then against device names, and finally
 * runs a timed LE scan whose advertisement carries a product id and the last three address bytes.
 * The match goes to one of several connectors chosen by product id. The find* methods run classic
 * discovery and LE scans and report FindDevice results through one shared callback.
 */
package com.midetor.spplibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.LogUtil;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.ble.BleManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.Feature;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v3upgrade.ResponsePacket;
import com.midetor.spplibrary.v3upgrade.SupportedFeatures;
import com.midetor.spplibrary.v3upgrade.V3Packet;
import com.midetor.spplibrary.v5.Device;
import com.midetor.spplibrary.v5.Result;
import com.midetor.spplibrary.v5.common.V5Vendor;
import com.midetor.spplibrary.v5.pearl.PearlManager;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BLManager {
    /**
     * Created lazily by getInstance and never reset, so destroy() followed by init() reuses the
     * same object and its collections.
     */
    private static BLManager blManager;

    /**
     * Target set by startConnectCase; mLeScanCaseCallback compares it with the address it rebuilds
     * from each advertisement, so it must use the same colon-separated hex form.
     */
    private String caseAdr;

    /**
     * Timeout in milliseconds for bleScan and startConnectCase. If mScanning is still true when it
     * expires, the scan is stopped and the matching failure listener is called.
     */
    private int SCAN_TIME = 20000;

    /**
     * Last positive battery level found by getBluetoothDeviceBattery. It starts at -1, which is
     * what that method returns until some connected device reports a level above zero.
     */
    private int battery = -1;

    /**
     * Device from the latest ACL broadcast, read by onProfileConnected when the proxies answer;
     * null until the first broadcast.
     */
    private BluetoothDevice tempDevice;

    /**
     * Kind of the latest ACL event: 0 after ACL_CONNECTED, 1 after ACL_DISCONNECTED. It keeps its
     * value, so every later proxy callback applies the same event again.
     */
    private int tempState;

    /**
     * Receives the results of startConnectCase and findRingDevice. mLeScanCaseCallback calls it
     * without a null check, so it must be set before a case scan starts.
     */
    public BluetoothStateListenerCase stateListenerCase;

    /**
     * Synchronized so that two threads calling it at the same time cannot create two instances.
     */
    public static synchronized BLManager getInstance() {
        if (blManager == null) {
            blManager = new BLManager();
        }
        return blManager;
    }

    /**
     * Addresses treated as connected when cached entries and advertisements are matched.
     * autoConnect clears and refills it, while mLeScanCallback only adds to it, so entries can
     * outlive the device they came from.
     */
    Set<String> connectedAddress = new HashSet<>();

    /**
     * Product id asked for by the latest autoConnect. It selects the branch in switchProductId and
     * bleScan and must agree with the scanned id in mLeScanCallback; it stays "00" until
     * autoConnect runs.
     */
    private String connectToId = "00";

    /**
     * One flag shared by bleScan, startConnectCase and findRingDevice. While it is true none of
     * them starts a new scan, and whichever timeout or callback clears it ends the ownership. The
     * find*Device scans do not touch it.
     */
    private boolean mScanning = false;

    public BluetoothService mService;

    public BluetoothAdapter mBtAdapter;

    /**
     * Receives BluetoothService messages in handleMessage and runs every delayed timeout and
     * connect posted in this class; destroy clears its queue.
     */
    private MyHandler mHandler;

    public RequestManager requestManager;

    public PublicationManager publicationManager;

    public GaiaManager gaiaManager;

    public MyV3Vendor myV3Vendor;

    public V5Vendor v5Vendor;

    /**
     * Cleared at the start of autoConnect. It is set again when the adapter is not connected, or
     * when mLeScanCallback receives any scan result.
     */
    private boolean isBleAvailable;

    public BluetoothStateListener stateListener;

    /**
     * Single sink for every find* method, findRingDevice and their scan callbacks. Each call
     * replaces it, so results from a scan that is still running go to the newest callback.
     */
    FindDeviceCallback callback;

    /**
     * The discovery receiver that is currently registered, or null; unRegisterBtScanReceiver
     * relies on the null to avoid unregistering twice.
     */
    BroadcastReceiver btScanReceiver;

    /**
     * Id of the last connection attempt, written by every connect* method before it hands off, so
     * it can differ from connectToId when a related id was matched.
     */
    public String productId = "-1";

    /**
     * Serial numbers already reported in the current findRingDevice run; it is replaced on each
     * call, so a new run reports every ring again.
     */
    private HashSet<String> ringSet;
    /**
     * Reflects the latest autoConnect outcome or scan activity as described on isBleAvailable; it
     * is false before the first autoConnect.
     */
    public boolean getBleAvailable() {

        return isBleAvailable;
    }

    public void setListner(BluetoothStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setListnerCase(BluetoothStateListenerCase stateListenerCase) {
        this.stateListenerCase = stateListenerCase;
    }

    /**
     * Checks VBLManager, PearlManager and V5BLManager in that order and returns the address of the
     * first one that is connected. Otherwise it falls back to the classic service device, or ""
     * when that has no device. init() must have run, since mService is dereferenced.
     */
    public String getAddress() {
        if (VBLManager.getInstance().isConnected()) {
            return VBLManager.getInstance().connectedAddress;
        }
        if (PearlManager.getInstance() != null && PearlManager.getInstance().isConnected()) {
            return PearlManager.getInstance().connectedAddress;
        }
        if (V5BLManager.getInstance().isConnected()) {
            return V5BLManager.getInstance().connectedAddress;
        }
        if (PearlManager.getInstance().isConnected()) {
            return PearlManager.getInstance().connectedAddress;
        }
        return mService.getDevice() == null ? "" : mService.getDevice().getAddress();
    }

    /**
     * Entry point for connecting to product id `id`. Status 2 reports connected at once with empty
     * name and address, and status 1 returns without doing anything. Otherwise it asks the adapter
     * whether any profile is connected: if so, it matches the connected devices through
     * switchProductId; if not, it reports sppConnectFailed after 5 s.
     */
    public void autoConnect(String id) {
        isBleAvailable = false;
        // Proxy answers arrive asynchronously, so getConnectedDevices below may still hold the set
        // built from earlier callbacks rather than this refresh.
        startProfile();
        connectToId = id;
        if (2 == getStatus()) {
            if (stateListener != null) {
                stateListener.connected("", "");
            }
            return;
        }
        if (1 == getStatus()) {
            return;
        }
        try {

            // Reads the adapter's overall connection state through the hidden getConnectionState
            // method. If reflection fails, the catch below ends autoConnect with no listener call
            // and no scan.
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class<?>[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(mBtAdapter, (Object[]) null);
            // Rebuilds connectedAddress from the profile-derived set only in this branch, so the
            // cache matching that follows sees just devices the proxies reported.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                connectedAddress.clear();
                Set<BluetoothDevice> devices = getConnectedDevices();
                for (BluetoothDevice bluetoothDevice : devices) {
                    connectedAddress.add(bluetoothDevice.getAddress());
                    Log.e("wsz--获取经典蓝牙设备",bluetoothDevice.getAddress() + "===" + bluetoothDevice.getName());
                }
                // While an earlier scan is still running, its own callback or timeout will finish
                // the attempt, so no second match or scan is started.
                if (!mScanning) {
                    switchProductId();
                }
            } else {
                // No audio link at all: the failure is posted 5 s later and is only cancelled by
                // destroy(), even if a connection succeeds meanwhile.
                isBleAvailable = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            stateListener.sppConnectFailed();
                        }
                    }
                }, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cached entries have the form "<address>_<productId>"
    private void switchProductId() {
        // Each group reads one cache list and looks for an entry whose address is in
        // connectedAddress; most groups also need its id to equal connectToId. For example, with
        // connectToId "30", a cached "addr_30" and addr connected, connectToDevice(addr, "30")
        // runs. A group that finds no entry calls bleScan. An entry without "_" makes split[1]
        // throw, and autoConnect's catch ends the attempt without the scan fallback.
        switch (connectToId) {
            case "00":
            case "02":
            case "03":
                // Ids 00–04 and 98 read one cache key, and the other ids read
                // "devices_address_id_garvolin". An id moved between groups must move to the matching
                // key.
                List<String> deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_233621");
                // An empty cache list skips the loop and goes straight to bleScan.
                if (deviceAdrMac.size() > 0) {
                    for (String deviceId : deviceAdrMac) {
                        String[] split = deviceId.split("_");
                        // The first cached entry whose id and address both match wins, so when
                        // several connected devices are cached under the same id, list order
                        // decides.
                        if (split[1].equals(connectToId)) {
                            for (String s : connectedAddress) {
                                if (split[0].equals(s)) {
                                    connectToDevice(s, split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // Unlike the other groups, this does not compare the cached id with connectToId: any
            // connected cached address stored with the ZEN_2_233621 id is used. Because that id is
            // not in the ARC family, connectClient routes it to VBLManager.
            case "04":
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_233621");
                if (deviceAdrMac.size() > 0) {
                    for (String deviceId : deviceAdrMac) {
                        String[] split = deviceId.split("_");
                        if (connectedAddress.contains(split[0])) {
                            if (split[1].equals(ProductId.ZEN_2_233621.id)) {
                                Device device = new Device(ProductId.ZEN_2_233621.deviceName, split[0]);
                                connectClient(device, split[1]);
                                return;
                            }
                        }
                    }
                }
                bleScan();
                break;
            // Same exact-id match as the 00 group but on the other cache list; a match connects
            // through the classic BluetoothService.
            case "30":
            case "40":
            case "50":
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        if (split[1].equals(connectToId)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    connectToDevice(addr, split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // Accepts any connected address cached with id "31" or "34", whatever connectToId is,
            // and names the device after the cached id. Entries with other ids on a connected
            // address are passed over.
            case "31":
                //ALLY_PLUS
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        for (String addr : connectedAddress) {
                            if (split[0].equals(addr)) {
                                switch (split[1]) {
                                    case "31":
                                        Device device = new Device(ProductId.ALLY_PLUS_V1.deviceName, addr);
                                        connectClient(device, split[1]);
                                        return;
                                    case "34":
                                        device = new Device(ProductId.ALLY_PLUS_II_JP.deviceName, addr);
                                        connectClient(device, split[1]);
                                        return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // Any connected address cached as 32, 35 or 36 matches, whichever of the three was
            // asked for; the cached id picks the device name and is recorded as productId.
            case "32":
            case "35":
            case "36":
                //ROAM_NC
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        for (String addr : connectedAddress) {
                            if (split[0].equals(addr)) {
                                switch (split[1]) {
                                    case "32":
                                        Device device = new Device(ProductId.ROAM_NC.deviceName, addr);
                                        connectClient(device, split[1]);
                                        return;
                                    case "35":
                                        device = new Device(ProductId.ROAM_NC_2M.deviceName, addr);
                                        connectClient(device, split[1]);
                                        return;
                                    case "36":
                                        device = new Device(ProductId.ROAM_NC_2M_JP.deviceName, addr);
                                        connectClient(device, split[1]);
                                        return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // Exact id match; the connection goes through connectClient with the ET_10 device
            // name.
            case "33":
                //ET_10
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        if (split[1].equals(connectToId)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    Device device = new Device(ProductId.ET_10.deviceName, addr);
                                    connectClient(device, split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // An exact id match connects over BLE through VleManager using the cached classic
            // address; note that "44" also has a name rule in bleScan.
            case "38":
            case "44":
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        if (split[1].equals(connectToId)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    // connectToId is passed here, which equals split[1] at this
                                    // point.
                                    connectBle(connectToId, split[0]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // An entry whose id equals connectToId gets ProductId.ARC's device name, even when
            // connectToId is the other id of the pair.
            case "41":
            case "43":
                //ARC
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        if (split[1].equals(connectToId)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    connectClient(new Device(ProductId.ARC.deviceName, addr), split[1]);
                                    return;
                                }
                            }
                        } else if (split[1].equals(ProductId.ARC_JP.id)) {
                            // Entries stored with the ARC_JP id are also accepted under its own
                            // device name, so asking for either id can connect the other variant.
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    connectClient(new Device(ProductId.ARC_JP.deviceName, addr), split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            case "42":
                //ROAM_SPORT
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        if (split[1].equals(connectToId)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    Device device = new Device(ProductId.ROAM_SPORT.deviceName, addr);
                                    connectClient(device, split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // An exact match always uses the ARC_II_STANDARD name; entries stored with the GAMING
            // or SPORT id are accepted under their own names. connectClient sends all three to
            // V5BLManager.
            case "45":
            case "46":
            case "47":
                //ARC_II_STANDARD
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        if (split[1].equals(connectToId)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    Device device = new Device(ProductId.ARC_II_STANDARD.deviceName, addr);
                                    connectClient(device, split[1]);
                                    return;
                                }
                            }
                        } else if (split[1].equals(ProductId.ARC_II_GAMING.id)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    Device device = new Device(ProductId.ARC_II_GAMING.deviceName, addr);
                                    connectClient(device, split[1]);
                                    return;
                                }
                            }
                        } else if (split[1].equals(ProductId.ARC_II_SPORT.id)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    Device device = new Device(ProductId.ARC_II_SPORT.deviceName, addr);
                                    connectClient(device, split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // The seven ARC III ids share one rule: exact id match, with the name taken from
            // ProductId.getById(connectToId).
            case "49":
            case "4A":
            case "4B":
            case "4C":
            case "4D":
            case "4E":
            case "4F":
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                if (deviceAdrMac.size() > 0) {
                    for (int i = 0; i < deviceAdrMac.size(); i++) {
                        String[] split = deviceAdrMac.get(i).split("_");
                        if (split[1].equals(connectToId)) {
                            for (String addr : connectedAddress) {
                                if (split[0].equals(addr)) {
                                    // If getById has no entry for connectToId, reading deviceName
                                    // throws, and autoConnect's catch ends the attempt.
                                    Device device = new Device(ProductId.getById(connectToId).deviceName, addr);
                                    connectClient(device, split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // Reads the same cache list as 00–04; a match goes to PearlManager instead of the
            // classic or VBL paths.
            case "98":
                deviceAdrMac = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_233621");
                if (deviceAdrMac.size() > 0) {
                    for (String deviceId : deviceAdrMac) {
                        String[] split = deviceId.split("_");
                        if (split[1].equals(connectToId)) {
                            for (String s : connectedAddress) {
                                if (split[0].equals(s)) {
                                    Device device = new Device(ProductId.PEARL_II_233621.deviceName, split[0]);
                                    connectClientPearl(device, split[1]);
                                    return;
                                }
                            }
                        }
                    }
                }
                bleScan();
                break;
            // Ids not listed above, such as "-1" or "34", skip the cache and go straight to
            // bleScan.
            default:
                bleScan();
        }
    }

    /**
     * Second stage: for some ids it looks for a connected device by name and connects it directly.
     * If no name matches, or the id has no name rule (for example "31", "32" or "38"), it falls
     * through to a timed LE scan handled by mLeScanCallback.
     */
    private void bleScan() {
        switch (connectToId) {
            // The first device in the set whose name is one of the two wins, and it connects over
            // BLE under that product's own id, not connectToId.
            case "-1":
            case "34":
            case "44":
                //sense
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.Garvolin_SENSE.deviceName.equals(device.getName())) {
                        connectBle(ProductId.Garvolin_SENSE.id, device.getAddress());
                        return;
                    }
                    if (ProductId.ALLY_PLUS_III.deviceName.equals(device.getName())) {
                        connectBle(ProductId.ALLY_PLUS_III.id, device.getAddress());
                        return;
                    }

                }
                break;
            // Names must match exactly; devices with a null name never match, because equals is
            // called on the constant.
            case "00":
            case "02":
                //ZEN_233621
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ZEN_233621.deviceName.equals(device.getName())) {
                        connectToDevice(device.getAddress(), ProductId.ZEN_233621.id);
                        return;
                    }
                }
                break;
            case "03":
                //ZEN_PRO_233621
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ZEN_PRO_233621.deviceName.equals(device.getName())) {
                        connectToDevice(device.getAddress(), ProductId.ZEN_PRO_233621.id);
                        return;
                    }
                }
                break;
            case "04":
                //ZEN_2_233621
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ZEN_2_233621.deviceName.equals(device.getName())) {
                        Device device1 = new Device(ProductId.ZEN_2_233621.deviceName, device.getAddress());
                        connectClient(device1, ProductId.ZEN_2_233621.id);
                        return;
                    }
                }
                break;
            case "30":
                //ENDURO_ANC
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ENDURO_ANC_GARVOLIN.deviceName.equals(device.getName())) {
                        connectToDevice(device.getAddress(), ProductId.ENDURO_ANC_GARVOLIN.id);
                        return;
                    }
                }
                break;
            case "33":
                //ET_10
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ET_10.deviceName.equals(device.getName())) {
                        Device device1 = new Device(ProductId.ET_10.deviceName, device.getAddress());
                        connectClient(device1, ProductId.ET_10.id);
                        return;
                    }
                }
                break;
            case "40":
                //ALPHA
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ALPHA.deviceName.equals(device.getName())) {
                        connectToDevice(device.getAddress(), ProductId.ALPHA.id);
                        return;
                    }
                }
                break;
            case "42":
                //ROAM_SPORT
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ROAM_SPORT.deviceName.equals(device.getName())) {
                        Device device1 = new Device(ProductId.ROAM_SPORT.deviceName, device.getAddress());
                        connectClient(device1, ProductId.ROAM_SPORT.id);
                        return;
                    }
                }
                break;
            case "45":
            case "46":
            case "47":
                //ARC_II_STANDARD
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.ARC_II_STANDARD.deviceName.equals(device.getName())) {
                        Device device1 = new Device(ProductId.ARC_II_STANDARD.deviceName, device.getAddress());
                        connectClient(device1, ProductId.ARC_II_STANDARD.id);
                        return;
                    }
                }
                break;
            case "49":
            case "4A":
            case "4B":
            case "4C":
            case "4D":
            case "4E":
            case "4F":
                //cleer的arc3
                for (BluetoothDevice device : getConnectedDevices()) {
                    // Matches case-insensitively on two substrings and skips null names. Whichever
                    // of the seven ids was asked for, it connects as ARC_III_MUSIC.
                    if (device.getName() != null && device.getName().toLowerCase().contains("garvolin") && device.getName().toLowerCase().contains("arc 3")) {
                        Device device1 = new Device(ProductId.ARC_III_MUSIC.deviceName, device.getAddress());
                        connectClient(device1, ProductId.ARC_III_MUSIC.id);
                        return;
                    }
                }
                break;
            case "98":
                for (BluetoothDevice device : getConnectedDevices()) {
                    if (ProductId.PEARL_II_233621.deviceName.equals(device.getName())) {
                        Device device1 = new Device(ProductId.PEARL_II_233621.deviceName, device.getAddress());
                        connectClientPearl(device1, ProductId.PEARL_II_233621.id);
                        return;
                    }
                }
                break;
        }
        // The flag is set before the scan starts so that the scan callback and the timeout both
        // see ownership. If any scan already holds the flag, nothing is started and this attempt
        // waits on that scan's outcome.
        if (!mScanning) {
            mScanning = true;
            mBtAdapter.startLeScan(mLeScanCallback);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A matching advertisement clears mScanning inside mLeScanCallback, so this
                    // timeout only reports failure when nothing matched within SCAN_TIME.
                    if (mScanning) {
                        mScanning = false;
                        mBtAdapter.stopLeScan(mLeScanCallback);
                        if (stateListener != null) {
                            stateListener.sppConnectFailed();
                        }
                    }
                }
            }, SCAN_TIME);
        }
    }

    /**
     * Looks for advertisements containing a fixed hex marker. It rebuilds an address from hex
     * characters 22 to 34, which are record bytes 11 to 16, joined with colons in record order.
     * When that equals caseAdr, it reports the advertiser's own address, not caseAdr.
     */
    BluetoothAdapter.LeScanCallback mLeScanCaseCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

                        // The record is converted to hex as a whole, so the marker may match at
                        // any offset, not only at the field the address is cut from.
                        String s = StringUtil.bytesToHex(scanRecord);
                        if ( s.contains("0A909913")){
                            // the case address is carried in the record as six hex bytes
                            String address = StringUtil.bytesToHex(scanRecord).substring(22,24) + ":"
                                    + StringUtil.bytesToHex(scanRecord).substring(24,26) + ":"
                                    + StringUtil.bytesToHex(scanRecord).substring(26, 28) + ":"
                                    + StringUtil.bytesToHex(scanRecord).substring(28, 30) + ":"
                                    + StringUtil.bytesToHex(scanRecord).substring(30, 32) + ":"
                                    + StringUtil.bytesToHex(scanRecord).substring(32, 34);
                            // The comparison is case-sensitive, so caseAdr must use the same
                            // letter case as StringUtil.bytesToHex produces.
                            if (address.equals(caseAdr)){
                                String adr = device.getAddress();
                                stopScanCase();
                                Log.e("HAH","onLeScan: ");
                                // The scan has already been stopped and mScanning cleared, so the
                                // pending timeout returns without calling sppConnectFailedCase.
                                stateListenerCase.connectedCase("测试", adr);
                            }
                    }

                }
            };

    /**
     * Stores the target address, then starts a case scan with a SCAN_TIME timeout. If another scan
     * owns mScanning, only caseAdr changes and nothing else happens.
     */
    public void startConnectCase(String adr) {
        caseAdr = adr;
            if (!mScanning) {
                mScanning = true;
                Log.e("HA","bleScan: startScan");
                mBtAdapter.startLeScan(mLeScanCaseCallback);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mScanning) {
                            mScanning = false;
                            mBtAdapter.stopLeScan(mLeScanCaseCallback);
                            if (stateListenerCase != null) {
                                stateListenerCase.sppConnectFailedCase();
                            }
                        }
                    }
                    }, SCAN_TIME);
            }
    }

    /**
     * Scans for rings for 10 s and reports each serial number once through callback1. Only from ==
     * 0 gets sppConnectFailedCase on timeout. The ring callback clears mScanning on its first
     * report, so the timeout then leaves the scan running until stopFindDevice.
     */
    public void findRingDevice(FindDeviceCallback callback1, int from) {
        callback = callback1;
        // The set is replaced even when a scan is already running, so a running ring scan reports
        // every ring again.
        ringSet = new HashSet<>();
        if (!mScanning) {
            mScanning = true;
            mBtAdapter.startLeScan(mLeScanRingCallback);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mScanning) {
                        mScanning = false;
                        mBtAdapter.stopLeScan(mLeScanRingCallback);
                        // Also cancels classic discovery, which the find* methods may have
                        // started.
                        mBtAdapter.cancelDiscovery();
                        if (stateListenerCase != null && from == 0) {
                            stateListenerCase.sppConnectFailedCase();
                        }
                    }
                }
            }, 10000);
        }
    }

    /**
     * Delegates entirely to BleManager; none of this class's state changes.
     */
    public void connectCaseBle(String connectCaseBle) {
        BleManager.getInstance().autoConnectBle(connectCaseBle);
    }


    /**
     * Records `id` as productId and chooses the connector: the twelve ARC, ARC II and ARC III ids
     * go to V5BLManager.connectV5, and every other id goes to VBLManager.connectAlly.
     */
    public void connectClient(Device device, String id) {
        productId = id;
        // A fresh LiveData is made for each call and not kept here, so any outcome is seen only by
        // the connector it is passed to.
        MutableLiveData<Result<Device, BluetoothStatus>> result = new MutableLiveData<>();
        if (id.equals(ProductId.ARC.id) || id.equals(ProductId.ARC_JP.id) || id.equals(ProductId.ARC_II_STANDARD.id)
        || id.equals(ProductId.ARC_II_SPORT.id) || id.equals(ProductId.ARC_II_GAMING.id)
        || id.equals(ProductId.ARC_III_MUSIC.id) || id.equals(ProductId.ARC_III_MUSIC_PRO.id)
        || id.equals(ProductId.ARC_III_SPORT.id)|| id.equals(ProductId.ARC_III_SPORT_PRO.id)
        || id.equals(ProductId.ARC_III_SPORT_MAX.id)|| id.equals(ProductId.ARC_III_YOUNG.id)
        || id.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().connectV5(APPLibrary.getInstance().getContext(), device, result);
        } else {
            VBLManager.getInstance().connectAlly(APPLibrary.getInstance().getContext(), device, result);
        }
    }

    /**
     * Records the id and always uses PearlManager, whatever id is passed.
     */
    public void connectClientPearl(Device device, String id) {
        productId = id;
        MutableLiveData<Result<Device, BluetoothStatus>> result = new MutableLiveData<>();
            PearlManager.getInstance().connectPearl(APPLibrary.getInstance().getContext(), device, result);
    }

    /**
     * The id is only recorded; VleManager gets just the address, here the classic address that
     * matched.
     */
    public void connectBle(String id, String adr) {
        productId = id;
        VleManager.getInstance().autoConnectBle(adr);
    }

    /**
     * Asks the service to reconnect 2 s later; the runnable reads mService when it runs, and
     * destroy removes it from the queue.
     */
    public void reconnectToDevice() {
        if (mService != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mService.reconnectToDevice(APPLibrary.getInstance().getContext());
                }
            }, 2000);
        }
    }

    /**
     * Stops only mLeScanCallback but clears the shared flag. If the running scan was a case or
     * ring scan, the flag is cleared while that scan continues.
     */
    public void stopScan() {
        if (mScanning) {
            mScanning = false;
            mBtAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Counterpart of stopScan for the case scan; it also clears the shared flag whichever scan
     * owns it.
     */
    public void stopScanCase() {
        if (mScanning) {
            mScanning = false;
            mBtAdapter.stopLeScan(mLeScanCaseCallback);
        }
    }

    /**
     * Handles results of the bleScan LE scan. It reads the manufacturer data as hex, with the
     * product id at characters 4–6 and the last three address bytes at 6–12, or also at 12–18 when
     * it is exactly 18 characters long. The first record whose address tail matches a connected
     * address stops the scan and connects that classic address 1 s later, if the scanned id fits
     * connectToId.
     */
    BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    // Any scan result counts, even one that does not match a device.
                    isBleAvailable = true;
                    try {
                        ParseBluetoothAdData.AdData parse;
                        LogUtil.e(StringUtil.bytesToHex(scanRecord));
                        LogUtil.e(device.getName());
                        // Records whose hex contains a fixed marker go through parseFe, all others
                        // through the normal parser.
                        if (StringUtil.bytesToHex(scanRecord).contains("FE0EF4")) {
                            parse = ParseBluetoothAdData.INSTANCE.parseFe(scanRecord);
                        } else {
                            parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        }
                        if (StringUtil.bytesToHex(scanRecord).contains("7220A1")){
                            Log.d("wsz---trans",StringUtil.bytesToHex(scanRecord)+ "\n 正常解析："+ StringUtil.bytesToHex( ParseBluetoothAdData.INSTANCE.parse(scanRecord).getManufacturerByte())+"\nfe解析"+(ParseBluetoothAdData.INSTANCE.parseFe(scanRecord).getManufacturerByte()));
                        }
                        // Adds the proxy-derived devices without clearing, so addresses from
                        // earlier autoConnect rounds stay eligible for matching.
                        Set<BluetoothDevice> devices = getConnectedDevices();
                        for (BluetoothDevice bluetoothDevice : devices) {
                            connectedAddress.add(bluetoothDevice.getAddress());
                        }
                        if (parse.getManufacturerByte() != null) {
                            try {
                                String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                                // reorder these layouts into <manufacturer><productId><address>
                                if (connectBytesMAC.startsWith("F445") || connectBytesMAC.startsWith("F446") || connectBytesMAC.startsWith("F447")) {
                                    // Worked example for a hex value starting "F446": the new
                                    // value is characters 12–16, then "46" from characters 2–4,
                                    // then characters 18–24. It is 12 characters long, so
                                    // productIdNow becomes "46" and regex is the former characters
                                    // 18–24.
                                    connectBytesMAC = connectBytesMAC.substring(12, 16) + connectBytesMAC.substring(2, 4) + connectBytesMAC.substring(18, 24);

                                }
                                if (connectBytesMAC.startsWith("0EF4")) {

                                }

                                // A hex value shorter than 12 characters makes substring throw;
                                // the inner catch swallows it and the scan keeps running.
                                String regex = connectBytesMAC.substring(6, 12);
                                String regex2 = "000000";
                                // With any other length, regex2 stays "000000" and only regex can
                                // match.
                                if (connectBytesMAC.length() == 18) {
                                    regex2 = connectBytesMAC.substring(12, 18);
                                }
                                for (String s : connectedAddress) {
                                    // Turns a connected address such as 11:22:33:44:55:66 into
                                    // "445566", the same unseparated form as regex, before
                                    // comparing.
                                    String connectedAddressMac = s.substring(9, 11) + s.substring(12, 14) + s.substring(15, 17);
                                    if (!connectedAddressMac.equals(regex) && !connectedAddressMac.equals(regex2)) {
                                        continue;
                                    }
                                    LogUtil.e("扫到的地址后三位：" + regex +mScanning + s);

                                    // The lock is the callback object. Checking and clearing
                                    // mScanning inside it lets only the first matching record stop
                                    // the scan and schedule a connect, even if several matches
                                    // arrive.
                                    synchronized (this) {
                                        if (mScanning) {
                                            mScanning = false;
                                            mBtAdapter.stopLeScan(mLeScanCallback);
                                            String manufacturerId = connectBytesMAC.substring(0, 4);
                                            String productIdNow = connectBytesMAC.substring(4, 6);

                                            // The connect runs on mHandler 1 s after the scan
                                            // stops. It uses `s`, the matched classic address, not
                                            // the advertiser's address.
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                            // The branch is chosen by which package-name fragment
                                            // the application context's toString contains. If
                                            // neither fragment is present, or no id pair fits,
                                            // nothing connects, and because mScanning is already
                                            // false no failure is reported.
                                            if (APPLibrary.getInstance().getContext().toString().contains("com.garvolin.connect")) {
                                                // The first app accepts any scanned id in the same
                                                // family as connectToId, for example a request for
                                                // ALLY_PLUS_V1 answered by ALLY_PLUS_II_JP.
                                                if ((connectToId.equals(ProductId.ALLY_PLUS_V1.id) || connectToId.equals(ProductId.ALLY_PLUS_II_JP.id))
                                                        && (productIdNow.equals(ProductId.ALLY_PLUS_V1.id) || productIdNow.equals(ProductId.ALLY_PLUS_II_JP.id))) {
                                                    // The name follows the requested id while productId
                                                    // records the scanned id, so in a cross-variant
                                                    // match the two differ.
                                                    Device device = new Device(ProductId.getById(connectToId).deviceName, s);
                                                    connectClient(device, productIdNow);

                                                } else if (connectToId.equals(ProductId.ET_10.id) && productIdNow.equals(ProductId.ET_10.id)) {

                                                    Device device = new Device(ProductId.ET_10.deviceName, s);
                                                    connectClient(device, productIdNow);

                                                } else if ((connectToId.equals(ProductId.ROAM_NC.id) || connectToId.equals(ProductId.ROAM_NC_2M.id) || connectToId.equals(ProductId.ROAM_NC_2M_JP.id))
                                                        && (productIdNow.equals(ProductId.ROAM_NC.id) || productIdNow.equals(ProductId.ROAM_NC_2M.id)|| productIdNow.equals(ProductId.ROAM_NC_2M_JP.id))) {
                                                    Device device = new Device(ProductId.getById(connectToId).deviceName, s);
                                                    connectClient(device, productIdNow);
                                                } else if ((connectToId.equals(ProductId.ARC.id) || connectToId.equals(ProductId.ARC_JP.id))
                                                        && (productIdNow.equals(ProductId.ARC.id) || productIdNow.equals(ProductId.ARC_JP.id))) {
                                                    Device device = new Device(ProductId.getById(connectToId).deviceName, s);
                                                    connectClient(device, productIdNow);
                                                } else if (connectToId.equals(ProductId.ROAM_SPORT.id) && productIdNow.equals(ProductId.ROAM_SPORT.id)) {
                                                    Device device = new Device(ProductId.ROAM_SPORT.deviceName, s);
                                                    connectClient(device, productIdNow);

                                                } else if ((connectToId.equals(ProductId.Garvolin_SENSE.id) && productIdNow.equals(ProductId.Garvolin_SENSE.id))
                                                        || (connectToId.equals(ProductId.ALLY_PLUS_III.id) && productIdNow.equals(ProductId.ALLY_PLUS_III.id))) {
                                                    // SENSE and ALLY_PLUS_III need an exact id match and
                                                    // connect over BLE.
                                                    connectBle(productIdNow, s);
                                                } else if ((connectToId.equals(ProductId.ENDURO_ANC_GARVOLIN.id) && productIdNow.equals(ProductId.ENDURO_ANC_GARVOLIN.id))
                                                        || (connectToId.equals(ProductId.ALPHA.id) && productIdNow.equals(ProductId.ALPHA.id))) {
                                                    connectToDevice(s, productIdNow);
                                                } else if ((connectToId.equals(ProductId.ARC_II_STANDARD.id) || connectToId.equals(ProductId.ARC_II_GAMING.id)
                                                || connectToId.equals(ProductId.ARC_II_SPORT.id))&&
                                                        (productIdNow.equals(ProductId.ARC_II_STANDARD.id) || productIdNow.equals(ProductId.ARC_II_GAMING.id)
                                                        || productIdNow.equals(ProductId.ARC_II_SPORT.id))) {
                                                    Device device = new Device(ProductId.getById(connectToId).deviceName, s);
                                                    connectClient(device, productIdNow);
                                                } else if ((connectToId.equals(ProductId.ARC_III_MUSIC.id) || connectToId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                                                        || connectToId.equals(ProductId.ARC_III_SPORT.id)|| connectToId.equals(ProductId.ARC_III_SPORT_PRO.id)
                                                        || connectToId.equals(ProductId.ARC_III_SPORT_MAX.id)|| connectToId.equals(ProductId.ARC_III_YOUNG.id)
                                                        || connectToId.equals(ProductId.ARC_III_GAME.id))&&
                                                        (productIdNow.equals(ProductId.ARC_III_MUSIC.id) || productIdNow.equals(ProductId.ARC_III_MUSIC_PRO.id)
                                                                || productIdNow.equals(ProductId.ARC_III_SPORT.id)|| productIdNow.equals(ProductId.ARC_III_SPORT_PRO.id)
                                                                || productIdNow.equals(ProductId.ARC_III_SPORT_MAX.id)|| productIdNow.equals(ProductId.ARC_III_YOUNG.id)
                                                                || productIdNow.equals(ProductId.ARC_III_GAME.id))) {
                                                    Device device = new Device(ProductId.getById(connectToId).deviceName, s);
                                                    connectClient(device, productIdNow);
                                                }

                                            } else if(APPLibrary.getInstance().getContext().toString().contains("com.garvolin.contect233621")){
                                                // The second app requires the scanned id to equal
                                                // connectToId exactly, and the id then picks the
                                                // VBL, BLE or classic path.
                                                if(!connectToId.equals(productIdNow)){
                                                    return;
                                                }
                                                if (productIdNow.equals(ProductId.ZEN_2_233621.id)) {
                                                    Device device = new Device(ProductId.ZEN_2_233621.deviceName, s);
                                                    connectClient(device, productIdNow);
                                                } else if (productIdNow.equals(ProductId.WAVE_SENSE_233621.id)) {
                                                    connectBle(productIdNow, s);
                                                }   else if(productIdNow.equals(ProductId.DEFAULT_DEVICE.id) ||productIdNow.equals(ProductId.ZEN_233621.id)
                                                        ||productIdNow.equals(ProductId.ZEN_PRO_233621.id)){
                                                    connectToDevice(s, productIdNow);
                                                }
                                            }

                                                }
                                            }, 1000);

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Reports rings whose record hex contains a fixed marker, case-insensitively. The serial
     * number is hex characters 28–42, which are record bytes 14–20, converted to ASCII.
     */
    BluetoothAdapter.LeScanCallback mLeScanRingCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    if (StringUtil.bytesToHex(scanRecord).toLowerCase().contains("f0ffad6021")) {
                        try {
                            ParseBluetoothAdData.AdData parse;
                            parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                            FindDevice deviceNow = new FindDevice();
                            deviceNow.rssi = rssi;
                            deviceNow.name = device.getName();
                            deviceNow.address = device.getAddress();
                            deviceNow.sn = StringUtil.HexToASCII(StringUtil.bytesToHex(scanRecord).substring(28, 42));
                            deviceNow.rssi = rssi;
                            // Deduplicates by serial, not by address, so a ring that changes
                            // address is still reported once per run.
                            if (!ringSet.contains(deviceNow.sn)) {
                                // Clearing the flag here stops the 10 s timeout from acting, so
                                // the scan runs until stopFindDevice and other scans may start
                                // meanwhile.
                                mScanning = false;
                                ringSet.add(deviceNow.sn);
                                callback.newDevice(deviceNow);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

    /**
     * The order matters: the adapter and handler must exist before BluetoothService is built, and
     * startProfile needs mBtAdapter. The GAIA managers are fetched only after prepare. It must run
     * on a thread with a Looper, because MyHandler uses the no-argument Handler constructor.
     */
    public void init() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = new MyHandler();
        mService = new BluetoothService(mBtAdapter, mHandler);
        try {
            // A failure to request proxies is swallowed, so init still completes and the device
            // set stays empty until a later startProfile succeeds.
            startProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // prepare must come before the three getters, which hand out the client's managers used by
        // initGaia3VB and initGaia3V5.
        GaiaClientService.prepare(APPLibrary.getInstance().getContext());
        requestManager = GaiaClientService.getRequestManager();
        publicationManager = GaiaClientService.getPublicationManager();
        gaiaManager = GaiaClientService.getGaiaManager();
        // Registered last, so ACL broadcasts only start updating tempDevice after the adapter
        // exists.
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        APPLibrary.getInstance().getContext().registerReceiver(newReceiver, intentFilter);
    }

    /**
     * Records the device and kind of each ACL change, then asks for fresh proxies;
     * onProfileConnected applies the change when they answer. This covers a device the profile
     * does not yet list, or still lists.
     */
    private BroadcastReceiver newReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null != action) {
                // The same field is overwritten by each broadcast, so when two ACL events arrive
                // before the proxies answer, only the later one is applied.
                tempDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (action) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        tempState = 0;
                        startProfile();
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        tempState = 1;
                        startProfile();
                        break;
                }
            }
        }
    };

    /**
     * Proxies are requested unless PermissionUtil.bleScanPermission() is true and hasBleScan is
     * false. Each request ends in profileListener.onServiceConnected, so one call causes two or
     * three merges into audioConnectedDevices.
     */
    public void startProfile() {
        if (!PermissionUtil.bleScanPermission() || PermissionUtil.hasBleScan(APPLibrary.getInstance().getContext())) {
            mBtAdapter.getProfileProxy(APPLibrary.getInstance().getContext(), profileListener, BluetoothProfile.HEADSET);
            mBtAdapter.getProfileProxy(APPLibrary.getInstance().getContext(), profileListener, BluetoothProfile.A2DP);
            // The LE_AUDIO profile constant exists only from API 33, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mBtAdapter.getProfileProxy(APPLibrary.getInstance().getContext(), profileListener, BluetoothProfile.LE_AUDIO);
            }
        }
    }

    /**
     * init() must have run, because gaiaManager and publicationManager come from it. Each call
     * registers a new vendor and subscribes again.
     */
    public void initGaia3VB() {
        myV3Vendor = new MyV3Vendor(gaiaManager.getSender(), publicationManager);
        gaiaManager.registerVendor(myV3Vendor);
        publicationManager.subscribe(VBLManager.getInstance().mySubscriber);
    }

    /**
     * Same preconditions as initGaia3VB, but for the V5 vendor and V5BLManager's subscriber.
     */
    public void initGaia3V5() {
        v5Vendor = new V5Vendor(gaiaManager.getSender(), publicationManager);
        gaiaManager.registerVendor(v5Vendor);
        publicationManager.subscribe(V5BLManager.getInstance().v5Subscriber);
    }

    /**
     * Releases what init acquired. Proxies are closed only when profileProxy is set, meaning at
     * least one proxy connected, and pending timeouts and delayed connects are dropped. Afterwards
     * mBtAdapter, mHandler and mService are null, so most methods throw until init runs again.
     */
    public void destroy() {
        if (profileProxy != null) {
            for (Map.Entry<Integer, BluetoothProfile> entry : profileProxies.entrySet()) {
                mBtAdapter.closeProfileProxy(entry.getKey(), entry.getValue());
            }
            profileProxies.clear();
        }
        if (mHandler != null) {
            // Removing every queued message and runnable keeps a pending timeout or delayed
            // connect from running against the fields nulled below.
            mHandler.removeCallbacksAndMessages(null);
        }
        stopScan();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example when destroy runs twice; that case is caught.
            APPLibrary.getInstance().getContext().unregisterReceiver(newReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (mService != null) {
            mService.disconnect();
        }

        mBtAdapter = null;
        mHandler = null;
        mService = null;
    }

    /**
     * Dispatches BluetoothService messages by what: 1 is a connection-state change in arg1, 2 a
     * command acknowledgement, 3 a failure, 4 an event notification, 5 and 6 packets for
     * V3BLManager, and 99 a disconnect request.
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // connection state change, state in arg1
                    if (msg.arg1 == 0) {
                        // During an upgrade, a drop triggers a reconnect 2 s later; the listener
                        // is still told about the disconnect.
                        if (V1BLManager.getInstance().isUpgrading() || V3BLManager.getInstance().isV3Upgrading()) {
                            reconnectToDevice();
                        }
                        if (stateListener != null) {
                            stateListener.sppDisconnected();
                        }
                    }
                    // arg1 4 is the same value getStatus returns when there is no service.
                    if (msg.arg1 == 4) {
                        if (stateListener != null) {
                            stateListener.sppConnectFailed();
                        }
                    }
                    int state = msg.arg1;
                    // On connect the autoConnect scan is stopped directly, without clearing
                    // mScanning, and the listener gets the service device's name and address.
                    if (msg.arg1 == 2) {
                        mBtAdapter.stopLeScan(mLeScanCallback);
                        if (stateListener != null) {
                            stateListener.connected(mService.getDevice().getName(), mService.getDevice().getAddress());
                        }
                    }
                    break;
                case 2:
                    if (msg.obj == null) {
                        // Acknowledgements without a payload are dropped before anyone sees them.
                        return;
                    }
                    Command cmd = (Command) msg.obj;
                    // Status 0 counts as success; any other status goes to the unsuccessful path.
                    // Both are then passed to the listener.
                    if (cmd.getStatus() == 0) {
                        V1BLManager.getInstance().receiveSuccessfulAcknowledgement(cmd);
                    } else {
                        V1BLManager.getInstance().receiveUnsuccessfulAcknowledgement(cmd);
                    }
                    if (stateListener != null) {
                        stateListener.receiveCommand(cmd);
                    }
                    break;
                case 3:

                    if (stateListener != null) {
                        stateListener.sppConnectFailed();
                    }
                    break;
                case 4:
                    cmd = (Command) msg.obj;
                    // Only command id 16387 (0x4003) is forwarded; other notifications are
                    // ignored.
                    if (cmd.getCommandId() == 16387) {
                        V1BLManager.getInstance().receiveEventNotification(cmd);
                    }
                    break;
                case 5:
                    if (msg.obj == null) {
                        return;
                    }
                    V3Packet gaiaPacket = (V3Packet) msg.obj;
                    // Cancelling the timeout returns the request this packet answers, and that
                    // request is passed along with the packet.
                    GaiaPacket pendingPacket = V3BLManager.getInstance().cancelTimeOutRunnable(gaiaPacket);
                    V3BLManager.getInstance().receiveV3Notification(gaiaPacket, pendingPacket);
                    break;
                case 6:
                    GaiaPacket connectionComplete = (GaiaPacket) msg.obj;
                    GaiaPacket pendingConnectionPacket = V3BLManager.getInstance().cancelTimeOutRunnable(connectionComplete);
                    // Only ResponsePacket results reach the listener; other packet types just have
                    // their timeout cancelled.
                    if (connectionComplete instanceof ResponsePacket) {
                        ResponsePacket responsePacket = (ResponsePacket) connectionComplete;
                        SupportedFeatures supportedFeaturesPacket = new SupportedFeatures(responsePacket.getData());
                        for (Feature feature : supportedFeaturesPacket.getSupportedFeatures()) {

                        }
                        if (stateListener != null) {
                            stateListener.receivePacket(connectionComplete, pendingConnectionPacket);
                        }
                    }
                    break;

                case 99:
                    // Ends the classic link through the service; the resulting state change comes
                    // back as a what-1 message.
                    disconnect();
                    break;
            }
        }
    }

    /**
     * Returns false before init and after destroy, as well as when the adapter is off.
     */
    public Boolean isEnable() {
        if (mBtAdapter == null) {
            return false;
        } else {
            return mBtAdapter.isEnabled();
        }
    }

    public void openBluetooth(Activity activity) {
        if (!isEnable()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1000 comes back in the activity's onActivityResult; nothing happens
            // here if Bluetooth is already on.
            activity.startActivityForResult(enableIntent, 1000);
        }
    }

    public void disconnect() {
        if (mService != null) {
            mService.disconnect();
        }
    }

    /**
     * Passes on the service state, where 2 means connected as isConnected uses it. Without a
     * service it returns 4, so autoConnect treats that as neither connected nor busy.
     */
    public int getStatus() {
        if (mService != null) {
            return mService.getState();
        }

        return 4;
    }

    public boolean isConnected() {
        return getStatus() == 2;
    }

    /**
     * Reports every scan result, not just WaveFit ones. A record whose name contains both "wave"
     * and "fit" gets its product, name, address and the address tail without colons. Others carry
     * only rssi. The address is cleared for any device that is not bonded.
     */
    BluetoothAdapter.LeScanCallback leScanCallbackWaveFit =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    try {
                        ParseBluetoothAdData.AdData parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                        FindDevice deviceNow = new FindDevice();
                        deviceNow.rssi = rssi;
                        if (device.getName() != null && device.getName().toLowerCase().contains("wave") && device.getName().toLowerCase().contains("fit")) {
                            deviceNow.productId = ProductId.WAVE_FIT_233621;
                            deviceNow.name = device.getName();
                            deviceNow.address = device.getAddress();
                            deviceNow.last3Addr = deviceNow.address.substring(9, 11) + deviceNow.address.substring(12, 14)
                                    + deviceNow.address.substring(15, 17);
                            deviceNow.bleAddress = device.getAddress();
                        }
                        // The classic address is kept only for bonded devices, while bleAddress
                        // stays set, so callers can tell paired from unpaired devices.
                        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                            deviceNow.address = null;
                        }
                        callback.newDevice(deviceNow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Same shape as leScanCallbackWaveFit, but the name match is a single "axel" substring.
     */
    BluetoothAdapter.LeScanCallback leScanCallbackAxel =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    try {
                        ParseBluetoothAdData.AdData parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                        FindDevice deviceNow = new FindDevice();
                        deviceNow.rssi = rssi;
                        if (device.getName() != null && device.getName().toLowerCase().contains("axel")) {
                            deviceNow.productId = ProductId.AXEL_233621;
                            deviceNow.name = device.getName();
                            deviceNow.address = device.getAddress();
                            deviceNow.last3Addr = deviceNow.address.substring(9, 11) + deviceNow.address.substring(12, 14)
                                    + deviceNow.address.substring(15, 17);
                            deviceNow.bleAddress = device.getAddress();
                        }
                        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                            deviceNow.address = null;
                        }
                        callback.newDevice(deviceNow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Reports a record only when its hex characters 4–6 equal either WUQI id and characters 6–12
     * are a key of allAdressMap. The result carries the mapped classic address, the advertiser's
     * address and the tail in colon form.
     */
    BluetoothAdapter.LeScanCallback leScanCallbackWuqi =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    try {
                        ParseBluetoothAdData.AdData parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        FindDevice deviceNow = new FindDevice();
                        deviceNow.rssi = rssi;
                        deviceNow.productId = ProductId.WUQI_233621;
                        deviceNow.name = device.getName();
                        if (device.getAddress().equals("F4:0E:11:73:00:CB")) {
                            Log.e("wsz",device.getName() + ":=名字；地址=:" + device.getAddress() + "----" + StringUtil.bytesToHex(parse.getManufacturerByte()));
                        }
                        if (parse.getManufacturerByte() != null) {
                            try {
                                String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                                String manufacturerId = connectBytesMAC.substring(4, 6);
                                String regex = connectBytesMAC.substring(6, 12);
                                Log.e("wsz",connectBytesMAC + "===");
                                if ((manufacturerId.equals(ProductId.WUQI_233621.id) || manufacturerId.equals(ProductId.WUQI_233621_USA.id))
                                        && allAdressMap.containsKey(regex)) {
                                    Set<String> connectedAddress = allAdressMap.keySet();
                                    for (String s : connectedAddress) {
                                        if (s.equals(regex)) {
                                            deviceNow.address = allAdressMap.get(regex);
                                            // For a tail of "445566" this gives "44:55:66", unlike
                                            // the other scans, which store the tail without
                                            // colons.
                                            deviceNow.last3Addr = connectBytesMAC.substring(6, 8) + ":" + connectBytesMAC.substring(8, 10) + ":" + connectBytesMAC.substring(10, 12);
                                            deviceNow.bleAddress = device.getAddress();
                                            callback.newDevice(deviceNow);
                                        }
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Reports every record, including those without manufacturer data, which come through as
     * DEFAULT_DEVICE with no address. A null device name throws in the inner try, so the record is
     * still reported as DEFAULT_DEVICE.
     */
    BluetoothAdapter.LeScanCallback leScanCallback233 =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    try {
                        ParseBluetoothAdData.AdData parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        FindDevice deviceNow = new FindDevice();
                        deviceNow.rssi = rssi;
                        deviceNow.productId = ProductId.DEFAULT_DEVICE;
                        deviceNow.name = device.getName();
                        if (parse.getManufacturerByte() != null) {
                            try {
                                String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                                // Sense devices are matched by a map key that contains the whole
                                // manufacturer hex, not by a fixed offset.
                                if (device.getName().toLowerCase().contains("sense")){
                                    deviceNow.productId = ProductId.WAVE_SENSE_233621;
                                    for (String s : allAdressMap.keySet()) {
                                        if (s.contains(connectBytesMAC)) {
                                            deviceNow.address = allAdressMap.get(s);
                                            deviceNow.last3Addr = s;
                                        }
                                    }
                                    deviceNow.bleAddress = device.getAddress();
                                }else{
                                    String regex = connectBytesMAC.substring(6, 12);
                                    String manufacturerId = connectBytesMAC.substring(0, 4);
                                    String productIdNow = connectBytesMAC.substring(4, 6);
                                    // ids 30 and 31 are left to the Garvolin scan
                                    if (productIdNow.equals("30") || productIdNow.equals("31")) {
                                        return;
                                    }
                                    // Unknown ids fall back to DEFAULT_DEVICE, and the address is
                                    // null when the tail is not in allAdressMap.
                                    deviceNow.productId = ProductId.getById(productIdNow) == null ? ProductId.DEFAULT_DEVICE : ProductId.getById(productIdNow);
                                    deviceNow.address = allAdressMap.get(regex);
                                    deviceNow.bleAddress = device.getAddress();
                                    deviceNow.last3Addr = regex;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        // Called even when nothing matched, so callers must filter on address or
                        // productId themselves.
                        callback.newDevice(deviceNow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Mirror of leScanCallback233 except that names are checked with isEmpty first. Sense-named
     * records are still reported, whatever their id.
     */
    BluetoothAdapter.LeScanCallback leScanCallbackGarvolin =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    try {
                        ParseBluetoothAdData.AdData parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        FindDevice deviceNow = new FindDevice();
                        deviceNow.rssi = rssi;
                        deviceNow.productId = ProductId.DEFAULT_DEVICE;
                        deviceNow.name = device.getName();
                        if (parse.getManufacturerByte() != null) {
                            try {
                                String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                                if (!StringUtil.isEmpty(device.getName()) && device.getName().toLowerCase().contains("sense")) {
                                    deviceNow.productId = ProductId.WAVE_SENSE_233621;
                                    for (String s : allAdressMap.keySet()) {
                                        if (s.contains(connectBytesMAC)) {
                                            deviceNow.address = allAdressMap.get(s);
                                            deviceNow.last3Addr = s;
                                        }
                                    }
                                    deviceNow.bleAddress = device.getAddress();
                                } else {
                                    String regex = connectBytesMAC.substring(6, 12);
                                    String manufacturerId = connectBytesMAC.substring(0, 4);
                                    String productIdNow = connectBytesMAC.substring(4, 6);
                                    if (!productIdNow.equals("30") && !productIdNow.equals("31")) {
                                        return;
                                    }
                                    deviceNow.productId = ProductId.getById(productIdNow) == null ? ProductId.DEFAULT_DEVICE : ProductId.getById(productIdNow);
                                    deviceNow.address = allAdressMap.get(regex);
                                    deviceNow.bleAddress = device.getAddress();
                                    deviceNow.last3Addr = regex;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        callback.newDevice(deviceNow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Every record is reported with productId WAVE_SENSE_233621. Address fields are filled only
     * when the name contains "sense" and a map key contains the manufacturer hex.
     */
    BluetoothAdapter.LeScanCallback leScanCallbackSense =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    try {
                        ParseBluetoothAdData.AdData parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        FindDevice deviceNow = new FindDevice();
                        deviceNow.rssi = rssi;
                        deviceNow.productId = ProductId.WAVE_SENSE_233621;
                        deviceNow.name = device.getName();
                        if (parse.getManufacturerByte() != null) {
                            try {
                                String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                                if (!StringUtil.isEmpty(device.getName()) && device.getName().toLowerCase().contains("sense")) {
                                    deviceNow.productId = ProductId.WAVE_SENSE_233621;
                                    for (String s : allAdressMap.keySet()) {
                                        if (s.contains(connectBytesMAC)) {
                                            deviceNow.address = allAdressMap.get(s);
                                            deviceNow.last3Addr = s;
                                            deviceNow.bleAddress = device.getAddress();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        // When several keys contain the hex, the last one the map iterates over
                        // supplies the address.
                        callback.newDevice(deviceNow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Records whose name contains "polar" get address fields from a map key containing the
     * manufacturer hex. Others are reported with only rssi, name and productId.
     */
    BluetoothAdapter.LeScanCallback leScanCallbackSpecial =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    try {
                        ParseBluetoothAdData.AdData parse = ParseBluetoothAdData.INSTANCE.parse(scanRecord);
                        FindDevice deviceNow = new FindDevice();
                        deviceNow.rssi = rssi;
                        deviceNow.productId = ProductId.WAVE_SENSE_233621;
                        deviceNow.name = device.getName();
                        // A device with a null name throws here in the outer try, so that record
                        // is not reported at all.
                        if (device.getName().toLowerCase().contains("polar")){
                            Log.d("wsz",StringUtil.bytesToHex(scanRecord)+ "====record" );
                            Log.d("wsz",StringUtil.bytesToHex(parse.getManufacturerByte())+ "====manu" );
                        }
                        if (parse.getManufacturerByte() != null) {
                            try {
                                String connectBytesMAC = StringUtil.bytesToHex(parse.getManufacturerByte());
                                if (!StringUtil.isEmpty(device.getName()) && device.getName().toLowerCase().contains("polar")) {
                                    deviceNow.productId = ProductId.WAVE_SENSE_233621;
                                    for (String s : allAdressMap.keySet()) {
                                        if (s.contains(connectBytesMAC)) {
                                            deviceNow.address = allAdressMap.get(s);
                                            deviceNow.last3Addr = s;
                                            deviceNow.bleAddress = device.getAddress();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        callback.newDevice(deviceNow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Maps the last three address bytes without colons to the full address, for example "445566"
     * to 11:22:33:44:55:66. It is seeded by each find* call and filled further by discovery
     * results; the scan callbacks read it.
     */
    final  Map<String, String> allAdressMap = new HashMap<>();

    List<Map<String, String>> classDeviceInfo = new ArrayList<>();

    /**
     * Seeds allAdressMap from connected classic and dual devices, installs the callback, then
     * starts classic discovery and an LE scan in parallel. There is no timeout; stopFindDevice
     * ends both.
     */
    public void find233Device(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        Map<String, BluetoothDevice> hashMap = getAudioConnectedAddress();
        for (BluetoothDevice s : hashMap.values()) {
            LogUtil.d(s.getAddress());
        }
        for (String s : hashMap.keySet()) {
            String regex = s.substring(9, 11) + s.substring(12, 14) + s.substring(15, 17);
            allAdressMap.put(regex, s);
        }
        this.callback = callback;
        // Discovery adds more addresses to allAdressMap while the LE scan is already looking them
        // up, so later records can resolve addresses that earlier ones could not.
        findBluetoothLEAndClassic();
        mBtAdapter.startLeScan(leScanCallback233);
    }

    /**
     * Same setup as find233Device, but results go to leScanCallbackGarvolin, which keeps only ids
     * "30" and "31".
     */
    public void findGarvolinDevice(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        Map<String, BluetoothDevice> hashMap = getAudioConnectedAddress();
        for (String s : hashMap.keySet()) {
            String regex = s.substring(9, 11) + s.substring(12, 14) + s.substring(15, 17);
            allAdressMap.put(regex, s);
        }
        this.callback = callback;
        findBluetoothLEAndClassic();
        mBtAdapter.startLeScan(leScanCallbackGarvolin);
    }

    /**
     * Like find233Device, but the discovery step is the Sense variant, which also reports
     * sense-named devices directly, and LE results go to leScanCallbackSense.
     */
    public void findSenseDevice(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        Map<String, BluetoothDevice> hashMap = getAudioConnectedAddress();
        for (String s : hashMap.keySet()) {
            String regex = s.substring(9, 11) + s.substring(12, 14) + s.substring(15, 17);
            allAdressMap.put(regex, s);
        }
        this.callback = callback;
        findBluetoothLEAndClassicSense();
        mBtAdapter.startLeScan(leScanCallbackSense);
    }

    /**
     * Runs no scan. It reports each connected classic or dual device right away with only address
     * and name filled.
     */
    public void findOverDevice(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        this.callback = callback;
        Map<String, BluetoothDevice> hashMap = getAudioConnectedAddress();
        for (BluetoothDevice s : hashMap.values()) {
            FindDevice deviceNow = new FindDevice();
            deviceNow.address = s.getAddress();
            deviceNow.name = s.getName();
            this.callback.newDevice(deviceNow);
        }

    }

    /**
     * Reports every connected bonded device, including LE ones, with name and address, then starts
     * Sense discovery and the special LE scan. These devices are not put into allAdressMap, so the
     * LE lookups only see addresses added by discovery.
     */
    public void findSpecialDevice(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        this.callback = callback;
        Map<String, BluetoothDevice> hashMap = new HashMap<>();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class<?>[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(mBtAdapter, (Object[]) null);
            // When the adapter is not connected, or reflection fails, no devices are reported and
            // the scans still start.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                Set<BluetoothDevice> devices = mBtAdapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class<?>[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                                || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL
                                || device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                            mBtAdapter.getProfileProxy(APPLibrary.getInstance().getContext(), null, BluetoothProfile.HEADSET);
                            hashMap.put(device.getAddress(), device);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        for (BluetoothDevice s : hashMap.values()) {
            FindDevice deviceNow = new FindDevice();
            deviceNow.address = s.getAddress();
            deviceNow.name = s.getName();
            this.callback.newDevice(deviceNow);
        }
        this.callback = callback;
        findBluetoothLEAndClassicSense();
        mBtAdapter.startLeScan(leScanCallbackSpecial);
    }

    /**
     * If a connected device's name contains "wave" and "fit", it is reported once with a fixed
     * rssi of -35 and no scan is started. Otherwise an LE scan starts, without classic discovery.
     */
    public void findWaveFitDevices(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        Map<String, BluetoothDevice> hashMap = getAudioConnectedAddress();
        for (String s : hashMap.keySet()) {
            String regex = s.substring(9, 11) + s.substring(12, 14) + s.substring(15, 17);
            allAdressMap.put(regex, s);
        }
        this.callback = callback;
        for (BluetoothDevice s : hashMap.values()) {
            LogUtil.d(s.getAddress());
            if (s.getName() != null && s.getName().toLowerCase().contains("wave") && s.getName().toLowerCase().contains("fit")) {
                FindDevice deviceNow = new FindDevice();
                deviceNow.rssi = -35;
                deviceNow.productId = ProductId.WAVE_FIT_233621;
                deviceNow.name = s.getName();
                deviceNow.address = s.getAddress();
                deviceNow.last3Addr = deviceNow.address.substring(9, 11) + deviceNow.address.substring(12, 14)
                        + deviceNow.address.substring(15, 17);
                deviceNow.bleAddress = s.getAddress();
                this.callback.newDevice(deviceNow);
                return;
            }
        }
        // Reached only when no connected device matched; stopFindDevice ends this scan.
        mBtAdapter.startLeScan(leScanCallbackWaveFit);
    }

    /**
     * Same flow as findWaveFitDevices, matching "axel" in the name.
     */
    public void findAxelDevices(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        Map<String, BluetoothDevice> hashMap = getAudioConnectedAddress();
        for (String s : hashMap.keySet()) {
            String regex = s.substring(9, 11) + s.substring(12, 14) + s.substring(15, 17);
            allAdressMap.put(regex, s);
        }
        this.callback = callback;
        for (BluetoothDevice s : hashMap.values()) {
            LogUtil.d(s.getAddress());
            if (s.getName() != null && s.getName().toLowerCase().contains("axel")) {
                FindDevice deviceNow = new FindDevice();
                deviceNow.rssi = -35;
                deviceNow.productId = ProductId.AXEL_233621;
                deviceNow.name = s.getName();
                deviceNow.address = s.getAddress();
                deviceNow.last3Addr = deviceNow.address.substring(9, 11) + deviceNow.address.substring(12, 14)
                        + deviceNow.address.substring(15, 17);
                deviceNow.bleAddress = s.getAddress();
                this.callback.newDevice(deviceNow);
                return;
            }
        }
        mBtAdapter.startLeScan(leScanCallbackAxel);
    }

    /**
     * Same setup as find233Device, with LE results filtered by leScanCallbackWuqi.
     */
    public void findWuQiDevice(FindDeviceCallback callback) {
        allAdressMap.clear();
        classDeviceInfo.clear();
        Map<String, BluetoothDevice> hashMap = getAudioConnectedAddress();
        for (BluetoothDevice s : hashMap.values()) {
            LogUtil.d(s.getAddress() + "---" + s.getName());
        }
        for (String s : hashMap.keySet()) {
            String regex = s.substring(9, 11) + s.substring(12, 14) + s.substring(15, 17);
            allAdressMap.put(regex, s);
        }
        this.callback = callback;
        findBluetoothLEAndClassic();
        mBtAdapter.startLeScan(leScanCallbackWuqi);
    }

    /**
     * Each call unregisters the previous receiver, then registers a new one in btScanReceiver. The
     * receiver unregisters itself when discovery finishes. Every found device is added under its
     * last three address bytes.
     */
    public void findBluetoothLEAndClassic() {
        try {
            unRegisterBtScanReceiver();
            btScanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(BluetoothDevice.ACTION_FOUND)) { // 发现设备
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Stores the found device by its last three address bytes, for example
                        // 11:22:33:44:55:66 under "445566", so later LE records can resolve it.
                        String regex = device.getAddress().substring(9, 11) + device.getAddress().substring(12, 14) + device.getAddress().substring(15, 17);
                        allAdressMap.put(regex, device.getAddress());
                    } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {

                    } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) { // 扫描完毕
                        // The receiver unregisters itself once discovery ends, so a new find* call
                        // starts with no receiver registered.
                        unRegisterBtScanReceiver();
                    }
                }
            };
            IntentFilter discoveryFilter = new IntentFilter();
            discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
            discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            APPLibrary.getInstance().getContext().registerReceiver(btScanReceiver, discoveryFilter);
            // When discovery cannot start, the receiver is removed at once and allAdressMap keeps
            // only the seeded entries; the caller's LE scan still starts.
            if (!mBtAdapter.startDiscovery()) { //设备扫描
                unRegisterBtScanReceiver();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same as findBluetoothLEAndClassic, but any discovered device whose name contains "sense" is
     * also reported right away.
     */
    public void findBluetoothLEAndClassicSense() {
        try {
            unRegisterBtScanReceiver();
            btScanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(BluetoothDevice.ACTION_FOUND)) { // 发现设备
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        String regex = device.getAddress().substring(9, 11) + device.getAddress().substring(12, 14) + device.getAddress().substring(15, 17);
                        allAdressMap.put(regex, device.getAddress());
                        if (!StringUtil.isEmpty(device.getName()) && device.getName().toLowerCase().contains("sense")) {
                            FindDevice deviceNow = new FindDevice();
                            // Discovery results have no rssi here, so a fixed -30 is reported.
                            deviceNow.rssi = -30;
                            deviceNow.productId = ProductId.WAVE_SENSE_233621;
                            deviceNow.name = device.getName();
                            deviceNow.address = device.getAddress();
                            deviceNow.last3Addr = regex;
                            deviceNow.bleAddress = device.getAddress();
                            callback.newDevice(deviceNow);
                        }
                    } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {

                    } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) { // 扫描完毕
                        unRegisterBtScanReceiver();
                    }
                }
            };
            IntentFilter discoveryFilter = new IntentFilter();
            discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
            discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            APPLibrary.getInstance().getContext().registerReceiver(btScanReceiver, discoveryFilter);
            if (!mBtAdapter.startDiscovery()) { //设备扫描
                unRegisterBtScanReceiver();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 注销蓝牙搜索广播
     */
    private void unRegisterBtScanReceiver() {
        // Clearing the field makes a second call a no-op; both the DISCOVERY_FINISHED handler and
        // the next find* call rely on that.
        if (btScanReceiver != null) {
            APPLibrary.getInstance().getContext().unregisterReceiver(btScanReceiver);
            btScanReceiver = null;
        }
    }

    /**
     * Returns connected bonded classic and dual devices keyed by address. It relies on the hidden
     * getConnectionState and BluetoothDevice.isConnected through reflection, and returns an empty
     * map when the adapter is not connected or reflection fails.
     */
    public Map<String, BluetoothDevice> getAudioConnectedAddress() {
        Map<String, BluetoothDevice> hashMap = new HashMap<>();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class<?>[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(mBtAdapter, (Object[]) null);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                Set<BluetoothDevice> devices = mBtAdapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class<?>[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        // LE-only devices are left out here, unlike findSpecialDevice and
                        // onProfileConnected.
                        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                            mBtAdapter.getProfileProxy(APPLibrary.getInstance().getContext(), null, BluetoothProfile.HEADSET);
                            hashMap.put(device.getAddress(), device);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashMap;
    }

    /**
     * Called once for each reported device, from LE scan callbacks, discovery broadcasts or
     * directly inside a find* call.
     */
    public interface FindDeviceCallback {
        void newDevice(FindDevice device);
    }

    /**
     * Stops classic discovery and every LE scan started by the find* methods and findRingDevice.
     * It does not stop mLeScanCallback or the case scan, and it leaves mScanning as it is.
     */
    public void stopFindDevice() {
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
            mBtAdapter.stopLeScan(leScanCallbackAxel);
            mBtAdapter.stopLeScan(leScanCallback233);
            mBtAdapter.stopLeScan(leScanCallbackGarvolin);
            mBtAdapter.stopLeScan(leScanCallbackSense);
            mBtAdapter.stopLeScan(leScanCallbackWaveFit);
            mBtAdapter.stopLeScan(leScanCallbackWuqi);
            mBtAdapter.stopLeScan(mLeScanRingCallback);
            mBtAdapter.stopLeScan(leScanCallbackSpecial);
        }
    }

    /**
     * The last proxy to connect; destroy takes it being non-null to mean profileProxies has
     * entries to close.
     */
    private BluetoothProfile profileProxy = null;
    /**
     * One proxy per profile constant; a later proxy for the same profile replaces the earlier
     * entry.
     */
    private final Map<Integer, BluetoothProfile> profileProxies = new HashMap<>();
    /**
     * Built up over time from proxy callbacks and only shrinks on an ACL disconnect.
     * getConnectedDevices returns this set itself.
     */
    private Set<BluetoothDevice> audioConnectedDevices = new HashSet<>();

    private final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, final BluetoothProfile bluetoothProfile) {
            // Only the three requested audio profiles are stored and merged; other profiles are
            // ignored.
            if (profile == BluetoothProfile.HEADSET || profile == BluetoothProfile.A2DP || profile == BluetoothProfile.LE_AUDIO) {
                profileProxies.put(profile, bluetoothProfile);
                onProfileConnected(bluetoothProfile);
            }
        }

        @Override
        public void onServiceDisconnected(int i) {

        }
    };

    /**
     * Merges one proxy's connected list with the last ACL event. After ACL_CONNECTED the event's
     * device is added even if the profile does not list it yet. After ACL_DISCONNECTED it is
     * removed from both the list and the accumulated set.
     */
    private void onProfileConnected(BluetoothProfile bluetoothProfile) {
        profileProxy = bluetoothProfile;
        java.util.List<BluetoothDevice> devices = bluetoothProfile.getConnectedDevices();
        switch (tempState) {
            case 0:
                if (tempDevice != null && !devices.contains(tempDevice)) {
                    devices.add(tempDevice);
                }
                break;
            case 1:
                devices.remove(tempDevice);
                audioConnectedDevices.remove(tempDevice);
                break;
        }
        // Classic and dual devices are kept; LE-only devices are kept only when their address
        // starts with the prefix in the condition.
        for (BluetoothDevice device : devices) {
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                    || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL
                    || (device.getType() == BluetoothDevice.DEVICE_TYPE_LE && device.getAddress().startsWith("F4:0E"))
            ) {
                // A device stays in audioConnectedDevices until an ACL disconnect removes it.
                audioConnectedDevices.add(device);
            }
        }
    }

    /**
     * Returns the battery level from the hidden getBatteryLevel of a connected bonded device. When
     * several qualify, the last one in the bonded set's order wins. With no qualifying device, or
     * on any reflection error, the previous value is returned, which is -1 at first.
     */
    public int getBluetoothDeviceBattery() {
        // Uses the default adapter rather than mBtAdapter, so it also works before init and after
        // destroy.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class<?>[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(adapter, (Object[]) null);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    Method m = BluetoothDevice.class.getDeclaredMethod("getBatteryLevel", (Class<?>[]) null);
                    m.setAccessible(true);
                    Method m2 = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class<?>[]) null);
                    m2.setAccessible(true);
                    boolean isConnected = (boolean) m2.invoke(device, (Object[]) null);
                    int battery = (int) m.invoke(device, (Object[]) null);
                    // Levels of zero or below are skipped, so a device reporting no level cannot
                    // overwrite a value found earlier.
                    if (device != null && battery > 0 && isConnected) {
                        this.battery = battery;
                    }
                }
            }
            return battery;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally also returns the cached value after an exception, so callers
            // never see an error from this method.
            return battery;
        }
    }

    /**
     * Connects over the classic BluetoothService; the result arrives as a what-1 message in
     * MyHandler. init() must have run.
     */
    public void connectToDevice(String address, String id) {
        productId = id;
        mService.connect(address, APPLibrary.getInstance().getContext());
    }

    /**
     * Returns the live set, so callers see later proxy updates and any change they make alters the
     * set that matching uses.
     */
    public Set<BluetoothDevice> getConnectedDevices() {
        return audioConnectedDevices;
    }
}
