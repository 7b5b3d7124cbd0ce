/*
 * Runs the overview screen for a pair of earbuds connected through V5BLManager. Each resume sends
 * a device-name request, and the name response sends one burst of reads: battery, firmware
 * version, colour, play state, EQ mode and song name. Replies and device notifications reach
 * receivePacketNew, which moves to the UI thread, updates the cached fields and views, and reports
 * most reads through deviceControlBean and uploadDeviceControl. The firmware version from the 0x1B
 * response starts an online OTA check and gates the preview and EQ entry points. Clicks send
 * play-control writes, switch the battery display between percentage and time, or open the EQ,
 * settings, firmware and device-list screens.
 */
package com.garvolin.connect.activity.arcjp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.EqsActivity;
import com.garvolin.connect.activity.EqualizerActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityArcMainBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.LogUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class ArcMainJpActivity extends BluetoothActivityNew<ActivityArcMainBinding> {
    /**
     * Holds this initial value until a 0x1B response replaces it, so the version checks in the
     * preview touch handler and the EQ click compare against "0.0.1" before that reply arrives.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Filled only by getOta's success callback and null until then. They are forwarded as extras
     * to the settings screen and the firmware screen.
     */
    private String onLineVersion, otaUrl, otaContent, modelName, otaContentEn, otaContentJp;
    /**
     * Cached play state behind the play/pause icon. Play-state reads and notifications set it,
     * ARC_SET_PLAY_STATE responses flip or force it, and the delayed posts after next and previous
     * set it to true.
     */
    private boolean isPlaying;
    /**
     * Index into MyApplication.arcEqs taken from the first byte of the ARC_GET_EQS response. It is
     * also passed to the EQ screens as the "mode" extra.
     */
    private int currentEqMode;
    /**
     * First byte of the 0x14 response, read by checkDeviceImg and logged as the colour reading.
     */
    private int deviceColor;
    /**
     * Stay -1 until the first battery reading. A value of 0 marks that side as unavailable: its
     * views are hidden, the EQ screen is refused and checkDeviceImg shows the one-sided picture.
     * -1 passes those checks as if the side were present.
     */
    private int batteryLeft = -1, batteryRight = -1;

    /**
     * Number of name requests resent after a COMMAND packet for ARC_GET_DEVICE_NAME comes back. A
     * name response resets it, and so does giving up.
     */
    private int count = 0;

    /**
     * Set by the next and previous clicks and cleared by the next ARC_SET_PLAY_STATE response,
     * which then sets playing instead of toggling.
     */
    private boolean skipPending;

    /**
     * Decides which read a battery tap sends, and flips on each tap. Example: false, so the tap
     * sends ARC_GET_BATTERY_VALUE and it becomes true; the next tap sends ARC_GET_BATTERY_TIME.
     */
    private boolean showBatteryTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arc_main;
    }

    /**
     * Clears every activity tracked by MyApplication and then registers this one, so it becomes
     * the only tracked screen. Also records the language selected at launch and routes all button
     * clicks to onClick.
     */
    @Override
    public void init() {
        MyApplication.getInstance().finishAll();
        MyApplication.getInstance().addActivity(this);
        MyApplication.oldLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        binding.titleLayout.tvTitle.setText(getString(R.string.OverView));
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibBack.setOnClickListener(this);
        // On ACTION_DOWN, a device version below 1.2.3 shows the low-version dialog and returns
        // true, which consumes the touch so the preview never reacts. Otherwise false lets the
        // view handle the touch normally. Example: "1.2.2" compared with "1.2.3" gives -1, so the
        // dialog appears.
        binding.preView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                        showLowVersion();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Runs on every return to this screen, so device info is refreshed each time. Without a live
     * connection it clears the connected flag, closes all tracked activities, opens the connect
     * screen and returns before sending any command. Otherwise the name request starts the read
     * chain in receivePacketNew.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!V5BLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
            finish();
            return;
        }
        MyApplication.isConnected = true;
        Log.d("ArcMain", "arc--jp");
        V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_NAME);
    }

    /**
     * currentPage must be set before uploadPageInfo, which reports the page being left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_EARBUD_FUNCTION";
        uploadPageInfo();
    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * A dropped link sends the user back to the connect screen and closes this one.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(this, DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void connectedA(String name, String address) {
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    /**
     * Drops packets once the activity is finishing, then posts the rest to the UI thread because
     * every branch touches views. Packets from features other than V5_FEATURE_ID are ignored.
     */
    @Override
    public void receivePacketNew(V3Packet packet) {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (packet.getFeature() != V5_FEATURE_ID) return;
                switch (packet.getType()) {
                    case COMMAND:
                        // Of the COMMAND packets, only the one for the name request is acted on;
                        // any other command is ignored.
                        if (((CommandPacket) packet).getCommand() != ARC_GET_DEVICE_NAME) {
                            break;
                        }
                        // after repeated failed name requests, forget this device and disconnect
                        if (count > 5) {
                            // Rewrites the saved device list without this device: it reads the
                            // list, removes the entry keyed "address_productId", clears the cache
                            // and writes each remaining entry back. Example: saved [A_1, B_2] with
                            // device A and product 1 connected leaves only B_2.
                            List list = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                            list.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                            for (int i = 0; i < list.size(); i++) {
                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), (String) list.get(i), "devices_address_id_garvolin", true);
                            }
                            V5BLManager.getInstance().disconnect(ArcMainJpActivity.this);
                            count = 0;
                            break;
                        }
                        // Retries count from 0, so packets one to six each schedule a resend and
                        // raise count to 6; the seventh packet finds count > 5 and gives up.
                        count++;
                        // The Handler is created inside the UI-thread runnable, so the resend
                        // after 300 ms also runs on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                V5BLManager.getInstance().sendCommand(ArcMainJpActivity.this, ARC_GET_DEVICE_NAME);
                            }
                        }, 300);
                        break;
                    case RESPONSE:
                        int cmd = ((ResponsePacket) packet).getCommand();
                        byte[] data = ((ResponsePacket) packet).getData();
                        switch (cmd) {
                            // data[0] is the left percentage and data[1] the right. A 0 shows the
                            // Disable text and hides that side's label, bar and text. Unlike the
                            // notification path below, this branch neither sets showBatteryTime
                            // nor refreshes the device picture.
                            case ARC_GET_BATTERY_VALUE:
                                batteryLeft = data[0];
                                batteryRight = data[1];

                                binding.viewBatteryL.setProgress(data[0]);
                                binding.viewBatteryR.setProgress(data[1]);
                                binding.tvBatteryL.setText(data[0] == 0 ? getString(R.string.Disable) : (data[0] + "%"));
                                binding.tvBatteryR.setText(data[1] == 0 ? getString(R.string.Disable) : (data[1] + "%"));
                                binding.tvL.setVisibility(batteryLeft == 0 ? View.GONE : View.VISIBLE);
                                binding.viewBatteryL.setVisibility(batteryLeft == 0 ? View.GONE : View.VISIBLE);
                                binding.tvBatteryL.setVisibility(batteryLeft == 0 ? View.GONE : View.VISIBLE);
                                binding.tvR.setVisibility(batteryRight == 0 ? View.GONE : View.VISIBLE);
                                binding.viewBatteryR.setVisibility(batteryRight == 0 ? View.GONE : View.VISIBLE);
                                binding.tvBatteryR.setVisibility(batteryRight == 0 ? View.GONE : View.VISIBLE);
                                // Each read fills the four deviceControlBean fields from the
                                // DeviceControlCode entry, formatted with the product's brandName,
                                // and then uploads with type 1. The writes in onClick upload with
                                // 0.
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                uploadDeviceControl(1);
                                break;
                            // Four bytes give hours and minutes for left, then right. Example: {3,
                            // 20, 2, 45} shows "3h20m" and "2h45m".
                            case ARC_GET_BATTERY_TIME:
                                binding.tvBatteryL.setText(data[0] + "h" + data[1] + "m");
                                binding.tvBatteryR.setText(data[2] + "h" + data[3] + "m");
                                break;
                            case ARC_SET_PLAY_STATE:
                                // A 0x0A response flips the cached state without reading the
                                // payload, except after a next or previous write, where it sets
                                // the playing state. The 100 ms posts in onClick also force the
                                // playing state for those two buttons.
                                if (skipPending) {
                                    skipPending = false;
                                    isPlaying = true;
                                } else {
                                    isPlaying = !isPlaying;
                                }
                                // The icon shows pause while playing and play while paused.
                                if (isPlaying) {
                                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                } else {
                                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                }
                                break;
                            case ARC_GET_PLAY_STATE:
                                // Here a first byte of 0 means playing; any other value means
                                // paused.
                                if (data[0] == 0) {
                                    isPlaying = true;
                                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                } else {
                                    isPlaying = false;
                                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                uploadDeviceControl(1);
                                break;
                            case ARC_GET_SONG_NAME:
                                // The song bytes are turned into a String with the platform
                                // default charset. An empty title hides the song view.
                                if (StringUtil.isEmpty(new String(data))) {
                                    binding.musicControl.tvSong.setVisibility(View.GONE);
                                } else {
                                    binding.musicControl.tvSong.setVisibility(View.VISIBLE);
                                }
                                binding.musicControl.tvSong.setText(new String(data));
                                break;
                            case ARC_GET_DEVICE_NAME:
                                // A name reply ends the retry loop by resetting count.
                                // getDeviceInfo then sends the other reads, before the name is
                                // shown.
                                count = 0;
                                getDeviceInfo();
                                binding.tvDeviceName.setText(new String(data));
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                uploadDeviceControl(1);
                                break;
                            case 0x14:
                                // Stores the first byte as the colour and redraws the picture. The
                                // logged description picks one of two labels, depending on whether
                                // the colour is 0.
                                deviceColor = data[0];
                                checkDeviceImg();
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult, deviceColor);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes, deviceColor == 0 ? "岩石色" : "蓝色");
                                uploadDeviceControl(1);
                                break;
                            case 0x1B:
                                // Joins three bytes into a dotted version, e.g. {6, 1, 3} becomes
                                // "6.1.3". This is the value that the OTA check, the EQ gates and
                                // the preview gate compare against.
                                deviceVersion = data[0] + "." + data[1] + "." + data[2];
                                getOta();
                                // Publishes the device type, firmware version and address in
                                // Constants, so that other screens can read them.
                                Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                Constants.firmwareVersion = deviceVersion;
                                Constants.blAddress = V5BLManager.getInstance().connectedAddress;

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                uploadDeviceControl(1);
                                break;
                            case ARC_GET_EQS:
                                // The first byte is used directly as the index into
                                // MyApplication.arcEqs for both the label and the logged
                                // description.
                                currentEqMode = data[0];
                                binding.tvEq.setText(MyApplication.arcEqs.get(currentEqMode));
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.arcEqs.get(currentEqMode));
                                uploadDeviceControl(1);
                                break;
                        }
                        break;
                    case NOTIFICATION:
                        // Notifications are updates the device sends without a request. None of
                        // them are reported through uploadDeviceControl.
                        int commandN = ((NotificationPacket) packet).getCommand();
                        byte[] dataN = ((NotificationPacket) packet).getData();
                        switch (commandN) {
                            case ARC_GET_BATTERY_VALUE:
                                // A battery notification shows percentages, so setting this makes
                                // the next battery tap ask for time remaining, which keeps the
                                // toggle in step with the display.
                                showBatteryTime = true;
                                batteryLeft = dataN[0];
                                batteryRight = dataN[1];

                                binding.viewBatteryL.setProgress(dataN[0]);
                                binding.viewBatteryR.setProgress(dataN[1]);
                                binding.tvBatteryL.setText(dataN[0] == 0 ? getString(R.string.Disable) : (dataN[0] + "%"));
                                binding.tvBatteryR.setText(dataN[1] == 0 ? getString(R.string.Disable) : (dataN[1] + "%"));
                                binding.tvL.setVisibility(batteryLeft == 0 ? View.GONE : View.VISIBLE);
                                binding.viewBatteryL.setVisibility(batteryLeft == 0 ? View.GONE : View.VISIBLE);
                                binding.tvBatteryL.setVisibility(batteryLeft == 0 ? View.GONE : View.VISIBLE);
                                binding.tvR.setVisibility(batteryRight == 0 ? View.GONE : View.VISIBLE);
                                binding.viewBatteryR.setVisibility(batteryRight == 0 ? View.GONE : View.VISIBLE);
                                binding.tvBatteryR.setVisibility(batteryRight == 0 ? View.GONE : View.VISIBLE);
                                // Redraws the picture so that a side reaching 0 switches to the
                                // one-sided image.
                                checkDeviceImg();
                                break;
                            case ARC_GET_PLAY_STATE:
                                if (dataN[0] == 0) {
                                    isPlaying = true;
                                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                } else {
                                    isPlaying = false;
                                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                }
                                break;
                            case ARC_GET_SONG_NAME:
                                if (StringUtil.isEmpty(new String(dataN))) {
                                    binding.musicControl.tvSong.setVisibility(View.GONE);
                                } else {
                                    binding.musicControl.tvSong.setVisibility(View.VISIBLE);
                                }
                                binding.musicControl.tvSong.setText(new String(dataN));
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void receivePacketA(GaiaPacket commandPacket, GaiaPacket notification) {
    }

    /**
     * Sends six reads one after another without waiting for replies. Each reply is handled by its
     * own case in receivePacketNew. If 0x14 is answered before the battery reply, checkDeviceImg
     * still sees -1 on both sides and shows the full picture.
     */
    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
        V5BLManager.getInstance().sendCommand(this, 0x1B);
        V5BLManager.getInstance().sendCommand(this, 0x14);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_PLAY_STATE);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_EQS);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_SONG_NAME);
    }

    /**
     * modelName falls back to "" when the product id is unknown. Without a network connection only
     * a toast is shown and the upgrade flag is left unchanged.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {

                @Override
                protected void onSuccess(BaseResult<OtaVersion> response) {
                    super.onSuccess(response);
                    onLineVersion = response.data.version;
                    otaUrl = response.data.downloadUrl;
                    otaContent = response.data.content;
                    otaContentEn = response.data.contentEn;
                    otaContentJp = response.data.contentJp;
                    // The version check can run only after both the device version and the online
                    // version are known. Since getOta is called from the 0x1B reply, the device
                    // version is already set here.
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Shows the upgrade flag only when compareVersion returns 1 for the online version against the
     * device version, and hides it otherwise. If either string is empty the flag keeps its current
     * state.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibNext:

                // Next writes ARC_SET_PLAY_STATE with payload 0x02; previous uses 0x01 and
                // play/pause uses 0x00.
                V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x02});
                skipPending = true;
                // Whatever the device answers, 100 ms later the icon is forced to pause and
                // isPlaying to true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                    }
                }, 100);
                // Each button press is reported twice: once through buttonsBean and
                // uploadButtonInfo, and once as a device write through deviceControlBean and
                // uploadDeviceControl(0).
                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                // Play/pause does not set skipPending, so its ARC_SET_PLAY_STATE response toggles
                // the cached state.
                V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x00});

                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.rlEq:
                // Checks run in order: a version below 3.0.1 shows the low-version dialog, then
                // either side at 0 shows the unavailable dialog, and then the version picks the
                // screen. Example: "6.1.2" opens EqualizerActivity and "6.1.3" opens EqsActivity.
                if (VersionUtil.compareVersion(deviceVersion, "3.0.1") == -1) {
                    showLowVersion();
                    return;
                }
                if (batteryLeft == 0 || batteryRight == 0) {
                    showUnvavilable();
                } else {
                    Intent intent2 = new Intent();
                    if (VersionUtil.compareVersion(deviceVersion, "6.1.3") == -1) {
                        intent2.setClass(this, EqualizerActivity.class);
                    } else {
                        intent2.setClass(this, EqsActivity.class);
                    }
                    intent2.putExtra("mode", currentEqMode);
                    startActivity(intent2);
                }
                break;
            case R.id.ibPrevious:
                V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x01});
                skipPending = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                    }
                }, 100);

                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.llBattery:
                // Sends the read for the mode not currently shown, then flips the flag, so taps
                // alternate between time and percentage.
                if (showBatteryTime) {
                    V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_TIME);
                } else {
                    V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
                }
                showBatteryTime = !showBatteryTime;
                break;

            case R.id.ibRight:
                // Opened for result with request code 1, which onActivityResult checks. The
                // modelName extra comes from ProductId.ARC, not from the modelName field.
                Intent intent = new Intent(this, ArcSettingJpActivity.class);
                intent.putExtra("onlineVersion", onLineVersion);
                intent.putExtra("downUrl", otaUrl);
                intent.putExtra("nowVersion", deviceVersion);
                intent.putExtra("modelName", ProductId.ARC.modelName);
                intent.putExtra("content", otaContent);
                intent.putExtra("contentEn", otaContentEn);
                intent.putExtra("contentJp", otaContentJp);
                startActivityForResult(intent, 1);
                break;
            case R.id.ibBack:
                // Opens the device list without finishing this screen.
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
        }
    }

    /**
     * The message replaces "%s" with "ARC". The right button opens the firmware screen before
     * dismissing, and the left button only dismisses.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s", "ARC"));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Single-button dialog whose only button just dismisses it.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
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
     * The firmware screen reads these exact bundle keys. Any OTA field that getOta has not filled
     * yet is passed as null.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareArcJpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("onLineVersion", onLineVersion);
        bundle.putString("deviceVersion", deviceVersion);
        bundle.putString("otaUrl", otaUrl);
        bundle.putString("modelName", modelName);
        bundle.putString("content", otaContent);
        bundle.putString("contentEn", otaContentEn);
        bundle.putString("contentJp", otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the settings screen returns and MyApplication.change is not -1, every tracked
        // activity is closed and this screen is started again with its own intent. The early
        // return skips the code-100 branch.
        if (requestCode == 1 && MyApplication.change != -1) {
            MyApplication.getInstance().finishAll();
            startActivity(getIntent());
            return;
        }
        if (requestCode == 100) {
            // The hearing-test result string is logged twice: once raw and once through
            // JsonUtil.getJson.
            String res = data.getStringExtra("hearing_test_results");
            LogUtil.d(res);
            LogUtil.d(JsonUtil.getJson(data.getStringExtra("hearing_test_results")));
        }

    }

    /**
     * Chooses the earbud picture from the battery readings unless deviceColor is 60, which leaves
     * the current image in place.
     */
    private void checkDeviceImg() {
        if (deviceColor == 60) {
            return;
        }
        if (batteryLeft == 0 || batteryRight == 0) {
            // Left is tested first, so with both sides at 0 the right-only picture is shown. -1
            // counts as present, so unread levels give the full picture.
            if (batteryLeft == 0) {
                binding.ivDevicePic.setImageResource(R.mipmap.img_device_arc_right);
            } else {
                binding.ivDevicePic.setImageResource(R.mipmap.img_device_arc_left);
            }
        } else {
            binding.ivDevicePic.setImageResource(R.mipmap.img_device_arc);
        }
    }
}
