/*
 * Shows whether a ring is bound to the connected headset and lets the user bind it, unbind it, or
 * open the ring's firmware update. On each resume it routes ring link events to this screen and
 * asks the headset for its name; that reply triggers a battery request. It then reads the cached
 * ring serial and asks the server for the bound serial and the latest firmware record. A known
 * serial leads either to a version request over the ring link or to a scan that connects the
 * matching ring, and the version reply stops the spinner. Unbinding clears the binding on the
 * server and sends a delete command to the ring, connecting first if needed, while flag holds that
 * pending delete until the link reports ready.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluetrum.fota.abota.ABOta;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityRingInfoBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.BluetoothStateListenerCase;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.FindDevice;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.ble.BleCommandsArcRing;
import com.midetor.spplibrary.ble.RingManager;
import com.midetor.spplibrary.ringUpgrade.BluetoothManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class RingInfoActivity extends BluetoothActivityNew<ActivityRingInfoBinding> implements View.OnClickListener {


    private ABOta abOta;
    private CustomDialog customDialogLoading;
    /**
     * Mirrors Constants.ringVersion: it is set from it in init, updated by the ring's version
     * reply, and emptied on unbind.
     */
    private String deviceVersion;
    private BluetoothManager bluetoothManager;
    private Animation rotate;
    /**
     * Main-thread handler and the unbind timeout; the timeout is posted for 10 seconds when the
     * ring must be reached first, and onDestroy removes it.
     */
    private Handler handler;
    private Runnable runnable;
    private String TAG = "RingInfoActivity";
    /**
     * Serial to match while scanning. It is seeded from the cached Constants.ringSn on resume and
     * replaced once the server answers.
     */
    private String mLocalSn;
    // 0: no ring bound, 1: ring bound
    private int state = 0;

    // number of brand read commands received from the headset
    private int cmdCount = 0;

    // battery levels, -1 while unknown
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * The fields from here on are filled by getOta from the latest firmware record and forwarded
     * as extras to the firmware screen.
     */
    private String modelName;
    private String onLineVersion;
    private String otaContent;
    private String otaContentEn;
    private String forceUpgradeVersion;
    private boolean forceOta;
    private String otaUrl;
    private String otaContentJp; // Japanese
    private String otaContentFt;
    private String otaContentSk;
    private String otaContentFtTW;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_info;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getResources().getString(R.string.Ring));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvBind.setOnClickListener(this);
        binding.rlFirmware.setOnClickListener(this);

        try {
            // Starts from the version already cached in Constants; the ring's version reply
            // overwrites it later.
            deviceVersion = Constants.ringVersion;
        } catch (Exception e) {

        }

        rotate = AnimationUtils.loadAnimation(APPLibrary.getInstance().getContext(), R.anim.rotating);
        handler = new Handler();
        // unbind timeout: stop scanning and hide the loading dialog
        runnable = new Runnable() {
            @Override
            public void run() {
                BLManager.getInstance().stopFindDevice();
                if (customDialogLoading != null && customDialogLoading.isShowing()) {
                    customDialogLoading.dismiss();
                }
                handler.removeCallbacks(runnable);
            }
        };

    }


    // The ring's link (RingManager) reports to the case listener: its "ready" and 0x79 answers are handed on here.
    private final BluetoothStateListenerCase ringListener = new BluetoothStateListenerCase() {
        // Keyed by the activity class name. Both packet callbacks are empty because ring answers
        // arrive as Command objects.
        public String getKey() { return getLocalClassName(); }
        public void connectedCase(String name, String address) { connectedA(name, address); }
        public void sppConnectFailedCase() { sppConnectFailedA(); }
        public void sppDisconnectedCase() { sppDisconnectedA(); }
        public void receiveCommandCase(Command command) { receiveCommandA(command); }
        public void receivePacketCase(GaiaPacket packet, GaiaPacket pendingPacket) { }
        public void receiveV3PacketCase(V3Packet packet) { }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so ring link events reach connectedA, sppConnectFailedA and
        // receiveCommandA.
        BLManager.getInstance().setListnerCase(ringListener);
        if (V5BLManager.getInstance().isConnected()) {
            // The name reply in receivePacketNew triggers the battery request that fills
            // batteryLeft and batteryRight. Without a connected headset both stay -1 and unbind is
            // refused.
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
        }
        // The cached serial is used for scan matching until getRingSn replaces it with the
        // server's answer.
        mLocalSn = Constants.ringSn;
        getRingSn();
        getOta();
    }

    // queries the ring serial bound to the headset
    private void getRingSn() {
        // On success the server serial, possibly empty, is stored globally; on failure the cached
        // serial is kept. Both paths then refresh the screen through checkStatue.
        NetWorkUtil.selectRingSn(Constants.blAddress, new DefaultObserver<BaseResult<String>>() {
            @Override
            protected void onSuccess(BaseResult<String> data) {
                super.onSuccess(data);
                Constants.ringSn = data.data;
                mLocalSn = Constants.ringSn;
                checkStatue();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                checkStatue();
            }
        }, this.bindToLifecycle());
    }

    private void checkStatue() {
        // Null and empty both count as unbound; unbind writes "" here.
        if (Constants.ringSn == null || Constants.ringSn.equals("")) {
            setState(0);
        } else {
            setState(1);
            // Clears any pending delete so that a later 'ready' event from the ring does not
            // unbind it.
            flag = 0;
            // When the ring is already linked, the version is requested directly. Otherwise a scan
            // runs, and the 'ready' event in connectedA sends the version request.
            if (RingManager.getInstance().isConnected()) {
                sendCommendGetVersion();
            } else {
                scanRing();
            }

        }
    }

    private void scanRing() {
        BLManager.getInstance().findRingDevice(new BLManager.FindDeviceCallback() {
            @Override
            public void newDevice(FindDevice findDevice) {
                // Devices are matched by serial against mLocalSn; any other ring is ignored and
                // the scan continues.
                if (findDevice.sn.equals(mLocalSn)) {
                    // found the bound ring, connect to it
                    Constants.ringName = findDevice.name;
                    Constants.ringAddr = findDevice.address;
                    Log.e(TAG, "ringAddr: " + findDevice.address);
                    // The scan is stopped before connecting, so no further newDevice matches
                    // follow. The link later reports 'ready' to connectedA.
                    BLManager.getInstance().stopFindDevice();
                    RingManager.getInstance().autoConnectBle(findDevice.address);
                    setState(1);
                }
            }
        }, 1);

    }


    private void showConnectLoading() {
        binding.ivLoading.setVisibility(View.VISIBLE);
        if (rotate == null) {
            binding.ivLoading.setAnimation(rotate);
        }
        binding.ivLoading.startAnimation(rotate);
    }

    /**
     * State 1 shows the serial and starts the spinner, which runs until the version reply in
     * receiveCommandA hides it. State 0 hides the firmware row so no update can be opened.
     */
    private void setState(int i) {
        state = i;
        if (i == 0) {
            binding.tvBind.setText(R.string.GoToBind);
            binding.tvSnNumber.setText("");
            binding.lineRenameBottom.setVisibility(View.GONE);
            binding.rlFirmware.setVisibility(View.GONE);
            binding.ivLoading.setVisibility(View.INVISIBLE);
            binding.ivLoading.clearAnimation();
        } else {
            binding.tvBind.setText(R.string.Unbind);
            binding.tvSnNumber.setText(getResources().getString(R.string.Id) + ":" + Constants.ringSn);
            binding.lineRenameBottom.setVisibility(View.VISIBLE);
            binding.rlFirmware.setVisibility(View.VISIBLE);
            showConnectLoading();
        }
    }

    private void getOta() {
        // Fixed model key for the firmware lookup, also passed on to the firmware screen.
        modelName = "garvolin_arc3_ring";

        // Without a network nothing is fetched, so onLineVersion stays empty and a tap on the
        // firmware row returns early.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> info) {
                    super.onSuccess(info);
                    onLineVersion = info.data.version;
                    otaUrl = info.data.downloadUrl;
                    otaContent = info.data.content;
                    otaContentEn = info.data.contentEn;
                    forceOta = info.data.forceUpgrade;
                    forceUpgradeVersion = info.data.forceUpgradeVersion;
                    otaContentJp = info.data.contentJp;
                    otaContentFt = info.data.contentFt;
                    otaContentSk = info.data.contentSk;
                    otaContentFtTW = info.data.contentFtTW;

                }

            }, this.bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Result code 1 is set on every exit path: the back button, the back key and
                // onDestroy.
                setResult(1);
                finish();
                break;
            case R.id.tvBind:
                // Stops any ring scan started by checkStatue before the bind screen or the unbind
                // dialog takes over; the unbind path may start its own scan.
                BLManager.getInstance().stopFindDevice();
                if (state == 0) {
                    Intent bind = new Intent(mContext, RingConnectActivity.class);
                    startActivity(bind);
                } else {
                    showUnBindDialog();

                }
                break;
            case R.id.rlFirmware:
                BLManager.getInstance().stopFindDevice();
                // Both the server version and the ring's reported version are required, so a tap
                // before the version reply arrives is ignored without feedback.
                if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(Constants.ringVersion)) {
                    return;
                }
                Intent intent = new Intent(mContext, FirmwareArcIIIRingActivity.class);
                // These extra keys must match what the firmware screen reads; the Sk content
                // travels under the kr key.
                intent.putExtra("ota_online_version_ring", onLineVersion);
                intent.putExtra("ota_down_url_ring", otaUrl);
                intent.putExtra("ota_now_version_ring", Constants.ringVersion);
                intent.putExtra("ota_model_name_ring", modelName);
                intent.putExtra("ota_content_def_ring", otaContent);
                intent.putExtra("ota_content_en_ring", otaContentEn);
                intent.putExtra("ota_force_state_ring", forceOta);
                intent.putExtra("ota_content_jp_ring", otaContentJp);
                intent.putExtra("ota_content_ft_hk_ring", otaContentFt);
                intent.putExtra("ota_content_ft_tw_ring", otaContentFtTW);
                intent.putExtra("ota_content_kr_ring", otaContentSk);
                startActivity(intent);
                break;
        }
    }

    private void showUnBindDialog() {
        CustomDialog customDialog = new CustomDialog(mContext, R.layout.dialog_unbind_ring);
        TextView title = customDialog.findViewById(R.id.title);
        TextView message = customDialog.findViewById(R.id.message);
        TextView message2 = customDialog.findViewById(R.id.message2);
        Button btCancel = customDialog.findViewById(R.id.btCancel);
        Button btOk = customDialog.findViewById(R.id.btOk);
        title.setText(getResources().getString(R.string.Ring));
        message.setText(getResources().getString(R.string.Name) + ":" +
                getResources().getString(R.string.Ring));
        message2.setText(getResources().getString(R.string.Id) + ":" + Constants.ringSn);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no battery reading yet. A reported byte of 0xFF also sign-extends to -1
                // and blocks unbind.
                if (batteryLeft == -1 || batteryRight == -1) {
                    // both earbuds must be available to unbind
                    showUnvavilable();
                } else {
                    // Server unbind and ring delete run side by side. Whichever finishes first
                    // dismisses the loading dialog, and either success resets the screen to state
                    // 0.
                    showLoading();
                    unbindSn();
                    // If the ring is not linked, the delete waits for connectedA. The timeout ends
                    // the scan and the loading dialog if the ring never appears.
                    if (!RingManager.getInstance().isConnected()) {
                        handler.postDelayed(runnable, 10000);        // give up after 10 seconds
                        scanRing();
                        flag = 1;// delete the ring once it connects
                    } else {
                        sendCommendDelRing();
                    }
                }
                // The confirm dialog closes in every branch, including the refusal.
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }

    private void showLoading() {
        // A new loading dialog is created each time and stored in the field that the server, ring
        // reply, timeout and connect-failure paths dismiss.
        customDialogLoading = new CustomDialog(mContext);
        customDialogLoading.setTitleVisibility(getResources().getString(R.string.Ring));
        customDialogLoading.setMessage("\u89e3\u7ed1\u4e2d");
        customDialogLoading.setIvImage(R.mipmap.icon_img_binding);
        ImageView imageView = customDialogLoading.findViewById(R.id.ivImg);
        Animation rotate = AnimationUtils.loadAnimation(APPLibrary.getInstance().getContext(), R.anim.rotating);
        if (rotate == null) {
            imageView.setAnimation(rotate);
        }
        imageView.startAnimation(rotate);
        customDialogLoading.showDoubleButton(false);
        customDialogLoading.show();
    }

    private void showUnvavilable() {
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.setTitleVisibility(getString(R.string.Reminder));
        dialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        dialog.setButtonOne(true);
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the ring to delete its binding.
     */
    private void sendCommendDelRing() {
        // Sent after a 1 s delay. The payload is the sub-command byte followed by 0x01 and 0x03,
        // and receiveCommandA handles the reply by its first byte.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RingManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte) BleCommandsArcRing.Unbind_ring, 0x01, 0x03});
            }
        }, 1000);

    }

    /**
     * Asks the ring for its firmware version.
     */
    private void sendCommendGetVersion() {
        // Used both on connect and when the ring is already linked. A reply whose first byte is
        // Get_Version sets the version and stops the spinner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RingManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte) BleCommandsArcRing.Get_Version, 0x01, 0x03});
            }
        }, 1000);

    }

    /**
     * Requests the headset battery state.
     */
    private void getDeviceInfo() {
        // Called when the headset name reply arrives, so the battery levels refresh on each resume
        // that finds the headset connected.
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_VALUE);
    }


    private void unbindSn() {
        // Clears the server-side binding for the headset address. Success also empties the shared
        // ring serial and version, so the next checkStatue treats the ring as unbound; failure
        // only shows the network toast.
        NetWorkUtil.unBindRingSn(Constants.blAddress, new DefaultObserver<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                if (customDialogLoading != null && customDialogLoading.isShowing()) {
                    customDialogLoading.dismiss();
                }
                setState(0);
                Constants.ringSn = "";
                Constants.ringVersion = "";
                deviceVersion = "";
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                if (customDialogLoading != null && customDialogLoading.isShowing()) {
                    customDialogLoading.dismiss();
                }
                ToastUtil.show(getString(R.string.check_internet));
            }
        }, this.bindToLifecycle());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        // Stops the scan and removes the unbind timeout so neither acts on this activity after it
        // is destroyed.
        BLManager.getInstance().stopFindDevice();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        binding.ivLoading.clearAnimation();

        setResult(1);

    }


    @Override
    public void receivePacketA(GaiaPacket p, GaiaPacket lastGaiaPacket) {

    }

    @Override
    public void connectedA(String address, String version) {
        // The ring listener passes its name argument here, so this checks for the 'ready' event
        // rather than an address; any other value is ignored.
        if (address != null && address.equals("ready")) {
            sendCommendGetVersion();
            // A pending delete from the unbind dialog is sent after the version request, and each
            // send is delayed 1 s on its own handler.
            if (flag == 1) {
                sendCommendDelRing();
            }
        }
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {
        // A failed ring link ends any unbind wait by dismissing the loading dialog on the UI
        // thread; the timeout stays posted and still stops the scan.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (customDialogLoading != null && customDialogLoading.isShowing()) {
                        customDialogLoading.dismiss();
                    }
                }
            });

        }
    }

    // 1 when the ring must be deleted after it connects
    private int flag = 0;

    @Override
    public void receiveCommandA(Command command) {
        // data[0] holds the sub-command the ring answers, either Get_Version or Unbind_ring.
        byte[] data = command.getPayload();
        switch (command.getCommandId()) {
            case BleCommandsArcRing.Receice_Setup_Ring:
                // ring reply
                switch (data[0]) {
                    case (byte) BleCommandsArcRing.Get_Version:// firmware version
                        // Bytes 1 and 2 fill the low 16 bits, which are split into four nibbles.
                        // For example, 0x1203 gives 1.2.0 with order 3, and only the first three
                        // parts are stored.
                        int version = StringUtil.byteToIntSmall(new byte[]{data[1], data[2], 0x00, 0x00});
                        int bigVersion = (version >> 12) & 0x0F;
                        int middleVersion = (version >> 8) & 0x0F;
                        int smallVersion = (version >> 4) & 0x0F;

                        int order = version & 0x0F;
                        Log.e("HA", "onReceiveVersion: " + bigVersion + "." + middleVersion + "." + smallVersion + "." + order);
                        Constants.ringVersion = bigVersion + "." + middleVersion + "." + smallVersion;
                        deviceVersion = Constants.ringVersion;
                        // The version reply ends the connect spinner started by setState(1).
                        binding.ivLoading.clearAnimation();
                        binding.ivLoading.setVisibility(View.INVISIBLE);
                        break;
                    case (byte) BleCommandsArcRing.Unbind_ring:// binding deleted
                        if (customDialogLoading != null && customDialogLoading.isShowing()) {
                            customDialogLoading.dismiss();
                        }
                        // Only a zero status in byte 1 resets the binding locally and closes the
                        // ring link; any other value only closes the loading dialog.
                        if (data[1] == 0) {
                            setState(0);
                            Constants.ringSn = "";
                            Constants.ringVersion = "";
                            deviceVersion = "";
                            RingManager.getInstance().close();
                        }
                        break;
                }
                break;
        }
    }


    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Packets are ignored while the activity is finishing; otherwise handling is posted to the
        // UI thread.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (v3Packet.getFeature()) {
                        case V5_FEATURE_ID:
                            switch (v3Packet.getType()) {
                                case RESPONSE:
                                    ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                    byte[] response = responsePacket.getData();
                                    switch (responsePacket.getCommand()) {
                                        case ARC_III_GET_DEVICE_NAME:
                                            // Decoded with the platform default charset. The name
                                            // only feeds the upload record, and this reply is what
                                            // triggers the battery request.
                                            String name = new String(response);
                                            getDeviceInfo();
                                            // The four deviceControlBean fields are formatted from
                                            // the READ_DEVICE_NAME templates with the brand name
                                            // and the reported name, then uploaded.
                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, name);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, name);
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_III_GET_BATTERY_VALUE:
                                            // Bytes 0 and 1 are taken as the left and right
                                            // levels, which the unbind check requires.
                                            batteryLeft = response[0];
                                            batteryRight = response[1];
                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            uploadDeviceControl(1);
                                            break;
                                    }
                                    break;
                                case NOTIFICATION:

                                    NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                                    byte[] notification = notificationPacket.getData();
                                    switch (notificationPacket.getCommand()) {
                                        // Battery notifications update the same levels without an
                                        // upload.
                                        case ARC_III_GET_BATTERY_VALUE:
                                            batteryLeft = notification[0];
                                            batteryRight = notification[1];
                                            break;
                                    }
                                    break;
                                case COMMAND:
                                    switch (((CommandPacket) v3Packet).getCommand()) {
                                        case ARC_III_GET_DEVICE_NAME:
                                            // Each name command from the headset is answered by
                                            // re-sending the request after 300 ms, and cmdCount
                                            // counts these commands. For example, counts 0 to 5
                                            // only retry; from the seventh command (cmdCount 6)
                                            // the headset is dropped from the cache and
                                            // disconnected.
                                            if (cmdCount > 5) {
                                                // too many retries: forget this headset and disconnect
                                                List<String> addressList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                                addressList.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                                JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                                for (int i = 0; i < addressList.size(); i++) {
                                                    JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), addressList.get(i), "devices_address_id_garvolin", true);
                                                }

                                                // The retry below still runs after this disconnect.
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
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves with result 1, like the back button, and super still handles the
        // event afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
