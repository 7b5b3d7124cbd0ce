/*
 * Lists nearby rings found by a scan and binds the one the user taps to the connected ARC III
 * headset. On resume it drops any ring BLE link, rescans, and asks the headset over the V5 link
 * for its name; that reply triggers a battery query, and the battery reply is what allows a ring
 * to be tapped. A tap connects to the ring over BLE if needed, then sendCommendAddRing sends the
 * same pair of random bytes to both ring and headset. The ring's pair reply, handled in
 * receiveCommandCase, chooses between the success and fail dialogs. On success the ring serial is
 * recorded, and the OTA extras read in init are passed on to the ring firmware screen.
 */
package com.garvolin.connect.activity.arciii;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluetrum.fota.abota.ABOta;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.adapter.RingListAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.RingInfo;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityRingListBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.BluetoothStateListenerCase;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.FindDevice;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.ble.BleCommandsArcRing;
import com.midetor.spplibrary.ble.BleManager;
import com.midetor.spplibrary.ringUpgrade.BluetoothManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Implements BluetoothStateListenerCase so that BLManager, once given this activity in onResume,
 * delivers the headset and ring connection and packet callbacks handled below.
 */
public class RingConnectActivity extends BluetoothActivityNew< ActivityRingListBinding> implements BluetoothStateListenerCase {
    private String TAG = "RingConnectActivity";
    private RingListAdapter ringListAdapter;
    private List<RingInfo> ringInfoList;
    private ABOta abOta;
    private CustomDialog customDialogLoading;
    private CustomDialog customDialogSuccesss;
    private CustomDialog customDialogFail;


    private String onLineVersionRing, otaUrlRing, otaContentRing, otaContentEnRing, otaContentJpRing, otaContentFtRing, otaContentFtTWRing, otaContentSkRing;
    /**
     * Overwritten by init's extra and later by the version the ring reports in its Get_Version
     * reply, so the firmware screen opened from showSuccess receives the latest of these.
     */
    private String deviceVersionRing = "0.0.0";
    private String modelNameRing = "garvolin_arc3_ring";
    private boolean forceOtaRing;
    private BluetoothManager bluetoothManager;
    /**
     * Counts GET_DEVICE_NAME command packets received from the headset; nothing here resets it, so
     * the limit in receivePacketNew applies across the whole life of the activity.
     */
    private int cmdCount = 0;
    /**
     * Serial of the ring last tapped; addRingSn stores and uploads it once that ring reports a
     * successful pair.
     */
    private String mCurrentSn;
    /**
     * -1 means the headset has not yet answered the battery query; item taps are refused until
     * both sides hold a received value.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * Set when onRefreshList itself drops the ring's BLE link, so the disconnect callback that
     * follows is not reported as a failed bind; sppDisconnectedCase clears it again.
     */
    private boolean autoDisconnect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_list;
    }

    @Override
    public void init() {
        // A missing extras bundle throws on the first read and is caught, so every field keeps its
        // default ("0.0.0", "garvolin_arc3_ring"). A bundle without a key instead overwrites that
        // default with null.
        Bundle bundle = this.getIntent().getExtras();
        try {
            onLineVersionRing = bundle.getString("ota_online_version_ring");
            deviceVersionRing = bundle.getString("ota_now_version_ring");
            otaUrlRing = bundle.getString("ota_down_url_ring");
            modelNameRing = bundle.getString("ota_model_name_ring");
            otaContentRing = bundle.getString("ota_content_def_ring");
            otaContentEnRing = bundle.getString("ota_content_en_ring");
            otaContentJpRing = bundle.getString("ota_content_jp_ring");
            otaContentFtRing = bundle.getString("ota_content_ft_hk_ring");
            otaContentFtTWRing = bundle.getString("ota_content_ft_tw_ring");
            otaContentSkRing = bundle.getString("ota_content_kr_ring");
            forceOtaRing = bundle.getBoolean("ota_force_state_ring");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.tvTitle.setText(getResources().getString(R.string.List));
        binding.titleLayout.ibBack.setOnClickListener(this);


        ringInfoList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleRingList.setLayoutManager(linearLayoutManager);
        ringListAdapter = new RingListAdapter(mContext, ringInfoList);
        binding.recycleRingList.setAdapter(ringListAdapter);

        // A pull keeps the spinner for 2000 ms, then hides it and restarts the scan, which also
        // drops any live ring link.
        binding.srcRing.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.srcRing.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.srcRing.setRefreshing(false);
                        onRefreshList();
                    }
                }, 2000);
            }
        });
        ringListAdapter.setOnItemClick(new RingListAdapter.ItemClick() {
            @Override
            public void onItemClick(String address, String sn) {
                // Both values come from the headset's reply to ARC_III_GET_BATTERY_VALUE; if
                // either is still -1 the headset has not answered, and binding is refused with a
                // reminder dialog.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                showLoading();
                mCurrentSn = sn;
                // Scanning stops before connecting. With a ring link already up the pairing
                // commands go out at once; otherwise connectedCase sends them when the link
                // reports ready.
                BLManager.getInstance().stopFindDevice();
                if (BleManager.getInstance().isConnected()) {
                    sendCommendAddRing();
                } else {
                    BleManager.getInstance().autoConnectBle(address);
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before onRefreshList, which sets it again only if it has to disconnect a live
        // ring link.
        autoDisconnect = false;
        onRefreshList();
        Log.e(TAG, "onResume: " + (-1));
        // Starts the chain: the GET_DEVICE_NAME reply calls getDeviceInfo, whose battery reply
        // fills batteryLeft and batteryRight.
        if (V5BLManager.getInstance().isConnected()) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
        }
        // Registers this activity for BLManager's callbacks each time it comes to the front.
        BLManager.getInstance().setListnerCase(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage has to be set before uploadPageInfo, which the base class provides, so the
        // upload carries this page's name.
        currentPage = "PAGE_GARVOLIN_RING_LIST";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BLManager.getInstance().stopFindDevice();
    }

    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_VALUE);
    }

    /**
     * Disconnecting first marks autoDisconnect so the resulting callback is ignored; the list is
     * then emptied and, after stopping any running scan, a fresh ring scan is started.
     */
    private void onRefreshList() {
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnect();
            autoDisconnect = true;
        }
        ringInfoList.clear();
        BLManager.getInstance().stopFindDevice();
        BLManager.getInstance().findRingDevice(new BLManager.FindDeviceCallback() {
            @Override
            public void newDevice(FindDevice device) {
                Log.e(TAG, "newDevice: ");
                RingInfo ringInfo = new RingInfo();
                ringInfo.deviceName = device.name;
                ringInfo.address = device.address;
                ringInfo.snNumber = device.sn;
                ringInfo.rssis = device.rssi;
                ringInfoList.add(ringInfo);
                Log.e(TAG, "newDevice: "+ringInfoList.size() );
                ringListAdapter.notifyDataSetChanged();
            }
        }, 1);
    }

    /**
     * A new dialog is built on every tap and kept in customDialogLoading, which showSuccess and
     * showFail dismiss.
     */
    private void showLoading() {
        customDialogLoading = new CustomDialog(mContext);
        customDialogLoading.setTitleVisibility(getResources().getString(R.string.Ring));
        customDialogLoading.setMessage(getResources().getString(R.string.Binding));
        customDialogLoading.setIvImage(R.mipmap.icon_img_binding);
        ImageView mIvLoading = (ImageView) customDialogLoading.findViewById(R.id.ivImg);
        Animation rotate = AnimationUtils.loadAnimation(APPLibrary.getInstance().getContext(), R.anim.rotating);
        if (rotate == null) {
            mIvLoading.setAnimation(rotate);
        }
        mIvLoading.startAnimation(rotate);
        customDialogLoading.showDoubleButton(false);
        customDialogLoading.show();
    }

    /**
     * Replaces the loading dialog; its single right button forwards the OTA extras from init, with
     * deviceVersionRing as updated by the ring's Get_Version reply, to the ring firmware screen
     * and closes this list.
     */
    private void showSuccess() {
        if (customDialogLoading != null && customDialogLoading.isShowing()) {
            customDialogLoading.dismiss();
        }
        customDialogSuccesss = new CustomDialog(mContext);
        customDialogSuccesss.setTitleVisibility(getResources().getString(R.string.Ring));
        customDialogSuccesss.setMessage(getResources().getString(R.string.BindSuccess));
        customDialogSuccesss.setInfo(getResources().getString(R.string.BindInfo));
        customDialogSuccesss.setIvImage(R.mipmap.icon_img_bind_success);
        customDialogSuccesss.showLeftButton(false);
        customDialogSuccesss.setRightText(getResources().getString(R.string.Known));
        customDialogSuccesss.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogSuccesss.dismiss();
                Intent intent = new Intent(mContext, FirmwareArcIIIRingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ota_online_version_ring", onLineVersionRing);
                bundle.putString("ota_now_version_ring", deviceVersionRing);
                bundle.putString("ota_down_url_ring", otaUrlRing);
                bundle.putString("ota_model_name_ring", modelNameRing);
                bundle.putString("ota_content_def_ring", otaContentRing);
                bundle.putString("ota_content_en_ring", otaContentEnRing);
                bundle.putBoolean("ota_force_state_ring", forceOtaRing);
                bundle.putString("ota_content_jp_ring", otaContentJpRing);
                bundle.putString("ota_content_ft_hk_ring", otaContentFtRing);
                bundle.putString("ota_content_ft_tw_ring", otaContentFtTWRing);
                bundle.putString("ota_content_kr_ring", otaContentSkRing);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        customDialogSuccesss.show();
    }

    /**
     * Reminder with one button that only closes it; shown when a ring is tapped before the headset
     * has reported battery values.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Only window size and placement are set here: full screen width, height of the content, and
     * the given gravity.
     */
    public void setDialogTouchOutsideCloseable(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(gravity);
    }

    /**
     * Acts only while the loading dialog from showLoading is up, so failures or disconnects
     * outside a bind attempt show nothing; the fail dialog is made full width and centred.
     */
    private void showFail() {
        if (customDialogLoading != null && customDialogLoading.isShowing()) {
            customDialogLoading.dismiss();
            customDialogFail = new CustomDialog(mContext);
            customDialogFail.setTitleVisibility(getResources().getString(R.string.Ring));
            customDialogFail.setMessage(getResources().getString(R.string.BindFail));
            customDialogFail.setIvImage(R.mipmap.icon_img_fail);
            customDialogFail.showDoubleButton(false);
            setDialogTouchOutsideCloseable(customDialogFail, Gravity.CENTER);
            customDialogFail.show();
        }
    }


    /**
     * Waits 1000 ms, then sends four commands in this order: unbind to the ring, the random pair
     * to the headset through ARC_III_SET_UP_RING, then Get_Version and Pair_Ring to the ring. Both
     * ring commands and the headset command carry the same two bytes, so each byte is drawn once
     * and reused.
     */
    private void sendCommendAddRing() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Two random bytes in 1..254 shared between the ring and the headset
                int namM = (int) (Math.random() * 254 + 1);
                byte[] ran = new byte[2];
                // Casting to byte keeps the low eight bits, so a draw of 200 is sent as 0xC8,
                // which Java holds as -56.
                ran[0] = (byte) namM;
                namM = (int) (Math.random() * 254 + 1);
                ran[1] = (byte) namM;
                BleManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte)BleCommandsArcRing.Unbind_ring,0x01,0x03});
                V5BLManager.getInstance().
                        sendCommand(mContext, ARC_III_SET_UP_RING,
                                new byte[]{0x01,0x02,ran[0],ran[1]});
                BleManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte)BleCommandsArcRing.Get_Version, ran[0], ran[1]});
                BleManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte)BleCommandsArcRing.Pair_Ring, ran[0], ran[1]});
            }
        }, 1000);
    }

    /**
     * Constants.ringSn is set before the upload, so it holds the serial whatever the request
     * result; both callbacks only defer to DefaultObserver, and the request is tied to this
     * activity through bindToLifecycle.
     */
    private void addRingSn() {
        Constants.ringSn =mCurrentSn;
        NetWorkUtil.addRingSn(mCurrentSn, Constants.blAddress, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult t) {
                super.onSuccess(t);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, this.bindToLifecycle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back button in the title bar closes this screen.
        if (v.getId() == R.id.ibBack) {
            finish();
        }
    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        Log.e(TAG, "sppDisconnectedA: "+autoDisconnect);
        if (!V5BLManager.getInstance().isConnected()) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receiveV3PacketCase(V3Packet gaiaPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets are skipped once the activity is finishing; the rest runs on the main thread,
        // alongside the click handlers that read the same fields.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only V5-feature packets are handled; commands and responses take separate
                // branches, and other packet types are ignored.
                if (packet.getFeature() == V5_FEATURE_ID) {
                    switch (packet.getType()) {
                        case COMMAND:
                            CommandPacket commandPacket = (CommandPacket) packet;
                            switch (commandPacket.getCommand()) {
                                case ARC_III_GET_DEVICE_NAME:
                                    // After too many repeats, forget this headset and disconnect
                                    if (cmdCount > 5) {
                                        List<String> list = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        list.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                        // The cache is cleared and every remaining entry written
                                        // back, so the stored list ends up as the read list minus
                                        // the removed entry.
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int i = 0; i < list.size(); i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), list.get(i), "devices_address_id_garvolin", true);
                                        }
                                        V5BLManager.getInstance().disconnect(mContext);
                                    }
                                    cmdCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
                                        }
                                    }, 300);
                                    break;
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket responPacket = (ResponsePacket) packet;
                            byte[] data = responPacket.getData();
                            int cmdId = responPacket.getCommand();
                            switch (cmdId) {
                                case ARC_III_GET_BATTERY_VALUE:
                                    // Bytes are stored as signed values, so 0x64 gives 100; once
                                    // both are set, item taps are allowed.
                                    batteryLeft = data[0];
                                    batteryRight = data[1];
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    uploadDeviceControl(1);
                                    break;
                                case ARC_III_SET_UP_RING:
                                    Log.e(TAG, "run: SETUP RING");
                                    break;
                                case ARC_III_GET_DEVICE_NAME:
                                    // The name reply triggers the battery query, so battery values
                                    // arrive only after a name exchange; the name bytes are
                                    // decoded with the platform default charset for the upload
                                    // text.
                                    getDeviceInfo();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                    uploadDeviceControl(1);
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public String getKey() {
        return getLocalClassName();
    }

    @Override
    public void connectedCase(String address, String name) {
        // The string "ready" in the address parameter is the signal to send the pairing commands;
        // any other value, null included, is ignored.
        if (address != null && address.equals("ready")) {
            sendCommendAddRing();
        }
    }

    @Override
    public void sppConnectFailedCase() {
        // Posted to the UI thread because showFail creates and shows dialogs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: CONNECTFAIL ");
                showFail();
            }
        });
    }

    @Override
    public void sppDisconnectedCase() {

        // A disconnect caused by onRefreshList is ignored once and the flag reset. Otherwise, if
        // the ring link is really down, the bind is reported as failed, which shows only while
        // loading.
        if (!autoDisconnect) {
            if (!BleManager.getInstance().isConnected()) {
                showFail();
            }
        }
        if (autoDisconnect) {
            autoDisconnect = false;
        }
    }

    @Override
    public void receivePacketCase(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receiveCommandCase(Command command) {
        byte[] data = command.getPayload();
        // Only setup replies are handled; the first payload byte names which setup sub-command is
        // being answered.
        switch (command.getCommandId()) {
            case BleCommandsArcRing.Receice_Setup_Ring:
                switch (data[0]) {
                    case (byte) BleCommandsArcRing.Pair_Ring:
                        // A status byte of 0x00 after the sub-command id means the pair succeeded;
                        // any other value fails the bind.
                        if (command.getPayload()[1] == 0x00) {
                            addRingSn();
                            showSuccess();
                        } else {
                            Log.e(TAG, "receiveCommandA: ");
                            showFail();
                        }
                        break;
                    case (byte) BleCommandsArcRing.Get_Version:
                        // Version is packed as four 4-bit fields
                        int v = StringUtil.byteToIntSmall(new byte[]{data[1], data[2], 0x00, 0x00});
                        // StringUtil.byteToIntSmall combines the two payload bytes with two zero
                        // bytes; if that gives 0x1234, the fields are 1, 2, 3 and 4 and the stored
                        // version is "1.2.3", with the last field only logged.
                        int big = (v >> 12) & 0x0F;
                        int little = (v >> 8) & 0x0F;
                        int tiny = (v >> 4) & 0x0F;
                        int development = (v) & 0x0F;
                        Log.e("HA", "onReceiveVersion: " + big + "." + little + "." + tiny + "." + development);
                        Constants.ringVersion = big + "." + little + "." + tiny;
                        deviceVersionRing=Constants.ringVersion;
                        break;
                }
                break;
        }
    }
    }
