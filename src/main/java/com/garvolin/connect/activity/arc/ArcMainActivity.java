/*
 * Runs the main control screen for a connected ARC device over the V5 Bluetooth manager, showing
 * earbud battery, media buttons, phone volume and an EQ picker, and checking for firmware updates.
 * On each resume it asks for the battery value; each battery reply then sends six more device
 * reads, and the firmware-version reply in turn drives checkView and the online OTA lookup.
 * Replies, notifications and device-sent commands all arrive through receivePacketNew, which runs
 * on the UI thread and writes the shared fields (battery, version, EQ mode, play state) that the
 * click handlers and dialogs later read. Several device reads and writes are also reported through
 * the inherited deviceControlBean and buttonsBean.
 */
package com.garvolin.connect.activity.arc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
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
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.garvolin.library.widgets.WheelPicker;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.garvolin.library.util.AppButtonCode.WIDGET_CHANGE_MEDIA_STATE;
import static com.garvolin.library.util.DeviceControlCode.READ_BATTERY_VALUE;
import static com.garvolin.library.util.DeviceControlCode.READ_COLOR;
import static com.garvolin.library.util.DeviceControlCode.READ_DEVICE_NAME;
import static com.garvolin.library.util.DeviceControlCode.READ_EQ_MODE;
import static com.garvolin.library.util.DeviceControlCode.READ_FW_VERSION;
import static com.garvolin.library.util.DeviceControlCode.READ_MEDIA_STATE;
import static com.garvolin.library.util.DeviceControlCode.WRITE_MEDIA_STATE;
import static com.midetor.spplibrary.ProductId.getById;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * 主功能界页面
 */
public class ArcMainActivity extends BluetoothActivityNew<ActivityArcMainBinding> implements VolumeChangeObserver.VolumeChangeListener {
    /**
     * Set from play-state replies and notifications: true when the first data byte is 0. It is
     * also put into the analytics text.
     */
    private boolean isPlaying;
    /**
     * Which battery text is on screen: false for percentages, true for remaining time. The battery
     * row click flips it, and battery and colour packets force it back to false.
     */
    private boolean showBatteryTime;
    /**
     * Raw first byte of the colour reply. It is only used for analytics, where 0 gets the first
     * colour label and any other value gets the second.
     */
    private int deviceColor;
    /**
     * Placeholder until the firmware-version reply replaces it with "a.b.c" built from three
     * bytes. checkView, checkVersion and both upgrade intents read it, so anything that runs
     * before that reply sees 0.0.1.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Latest version from the OTA lookup. It stays null until getOta succeeds, so checkVersion
     * skips and the upgrade extras carry null.
     */
    private String onLineVersion;
    /**
     * Set by getOta and passed on by goUpgrade. The settings intent uses the fixed ARC name
     * instead.
     */
    private String modelName;
    private String otaUrl;
    private String otaContent;
    private String otaContentEn;
    /**
     * Starts as the server's forceUpgrade flag. checkVersion can also turn it true, and it decides
     * whether declining the force dialog disconnects the device.
     */
    private boolean forceOta;
    private String forceUpgradeVersion;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    private String otaContentFtTW;
    /**
     * Battery percentages read as signed bytes. -1 means not read yet; both -1 and 0 count as an
     * absent earbud, which dims that side and keeps the EQ overlay visible.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * Follows the phone's music volume. Its receiver is registered in onResume and unregistered in
     * onDestroy.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * EQ names shown in the wheel, kept parallel to eqIndex: position i here names the mode number
     * at position i there.
     */
    private List<String> eqList;
    private List<Integer> eqIndex;
    /**
     * Mode number last picked on the wheel or reported by the device. It is passed as an extra to
     * both EQ screens.
     */
    private int currentEqMode;
    /**
     * Remaining-time text such as 4h15m, or empty when the device sends -1 for that side. It is
     * null before the first time reply arrives.
     */
    private String batteryLeftTime;
    private String batteryRightTime;
    /**
     * Retry counter for device-sent battery commands, handled in the COMMAND branch of
     * receivePacketNew.
     */
    private int count = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arc_main;
    }

    /**
     * Sets up the screen once. It fills the EQ lists, links the volume bar to the phone volume in
     * both directions, configures the wheel and the overlay, and routes button clicks to onClick.
     */
    @Override
    public void init() {
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        // Both lists come from the key and value views of the same map, which iterate in the same
        // order, so their indexes line up.
        eqIndex.addAll(MyApplication.arcEqs.keySet());
        eqList.addAll(MyApplication.arcEqs.values());
        binding.titleLayout.tvTitle.setText(getString(R.string.Arc));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Maps the current volume to 0-100: divide to two decimals rounded up, then multiply by
        // 100. Example: 7 of 15 is 0.466…, rounded up to 0.47, giving progress 47.
        int progress = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP ).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the phone volume. setProgress calls from init and
                // onVolumeChanged also reach this listener and must not be sent back.
                if (fromUser) {
                    // Reverse mapping, truncated by intValue. Progress 47 gives 0.47 × 15 = 7.05,
                    // so volume 7; progress 50 gives 7.5, which is also 7.
                    int volume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP ).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).intValue();
                    volumeChangeObserver.changeVolume(volume);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Only theme 1 sets an outer blur and its colour here.
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b);
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(this, 20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(this, 14));
        binding.eqWheelView.setVisibleItemCount(3);
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Maps the chosen name back to its mode number through the parallel lists. If two
                // modes shared a name, indexOf would return the first one.
                int mode = eqIndex.get(eqList.indexOf(data));
                // The mode is stored before the command is sent, so EQ screens opened afterwards
                // get the new value even without a device reply.
                currentEqMode = mode;
                // 设置EQ模式
                V5BLManager.getInstance().sendCommand(ArcMainActivity.this, ARC_SET_EQS, new byte[]{(byte) mode});
            }
        });
        // Tapping the wheel opens the preset EQ screen with the current mode.
        binding.eqWheelView.setOnViewClick(() -> {
            Intent intent = new Intent();
            intent.setClass(ArcMainActivity.this, NewEqsActivity.class);
            intent.putExtra("eq_mode", currentEqMode);
            startActivity(intent);
        });
        // This overlay covers the EQ area whenever checkView finds an earbud missing or old
        // firmware. It consumes the press and explains which case applies. An absent earbud takes
        // priority: with one side at 0, the unavailable notice shows even if the firmware is also
        // old. Only ACTION_DOWN is consumed; other actions return false.
        binding.preEqView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
            }
            return false;
        });
        // Every listener points at onClick, which dispatches on the view id.
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
    }

    /**
     * Runs on every return to this screen and starts the device query chain with a battery
     * request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        // Without a live V5 link, the connected flag is cleared, every activity is finished and
        // the launch screen is restarted, so nothing below runs.
        if (!V5BLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
            return;
        }
        // The battery reply is what triggers getDeviceInfo, so each resume refreshes all the
        // device fields.
        MyApplication.isConnected = true;
        /*
         * 电池电量
         */
        V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
    }

    /**
     * Reports this page through the inherited currentPage field, which must be set before
     * uploadPageInfo runs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    /**
     * Called only from the battery reply. The replies land in the RESPONSE branch of
     * receivePacketNew in whatever order the device answers, and command 13's reply is the one
     * that sets the version and starts the OTA check.
     */
    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(this, 2);
        V5BLManager.getInstance().sendCommand(this, 13);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_COLOR);
        V5BLManager.getInstance().sendCommand(this, 20);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_PLAY_STATE);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_EQS);
    }

    /**
     * Called only after the version reply. It fetches the latest online firmware and then runs
     * checkVersion. With no network it only shows a toast and leaves the OTA fields as they were.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        // Defaults to the model of the connected product id, or empty if that id is unknown. When
        // the network is up it is then replaced with the ARC model, so the lookup always uses that
        // name.
        modelName = productId == null ? "" : productId.modelName;
        if (Network.getInstance().isConnected()) {
            modelName = ProductId.ARC.modelName;
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> baseBean) {
                    super.onSuccess(baseBean);
                    // Every OTA field is copied before checkVersion runs, because the force dialog
                    // and both upgrade intents read these fields directly.
                    onLineVersion = baseBean.data.version;
                    otaUrl = baseBean.data.downloadUrl;
                    otaContent = baseBean.data.content;
                    otaContentEn = baseBean.data.contentEn;
                    forceOta = baseBean.data.forceUpgrade;
                    forceUpgradeVersion = baseBean.data.forceUpgradeVersion;
                    otaContentJp = baseBean.data.contentJp;
                    otaContentFt = baseBean.data.contentFt;
                    otaContentSk = baseBean.data.contentSk;
                    otaContentFtTW = baseBean.data.contentFtTW;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Compares only when both versions are known. A result of 1 from compareVersion(online,
     * device) shows the upgrade badge; any other result hides it.
     */
    private void checkVersion() {
        if (!(StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion))) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                // A device version that compares as -1 against forceUpgradeVersion turns forcing
                // on even when the server flag was false. Nothing here sets it back to false.
                if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                    if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                        forceOta = true;
                    }
                }
                if (forceOta) {
                    showForceOta();
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the force-upgrade dialog from ForceOtaContent, filling in the device version, the
     * online version and the release notes for the user's language. The notes are wrapped in
     * parentheses, or left out when empty.
     */
    private void showForceOta() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        String details;
        // Chinese, Hong Kong and Taiwan traditional Chinese, Korean and Japanese each read their
        // own notes field; every other language uses the English notes.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            details = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContent) ? "" : "(" + otaContent + ")");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK) {
            details = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFt) ? "" : "(" + otaContentFt + ")");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            details = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFtTW) ? "" : "(" + otaContentFtTW + ")");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            details = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentSk) ? "" : "(" + otaContentSk + ")");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            details = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentJp) ? "" : "(" + otaContentJp + ")");
        } else {
            details = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentEn) ? "" : "(" + otaContentEn + ")");
        }
        TextView textView = customDialog.findViewById(R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setText(details);
        customDialog.setRightText(getString(R.string.Upgrade));
        // Declining while forceOta is true drops the Bluetooth link. Otherwise the dialog just
        // closes.
        customDialog.setLeftClick(view -> {
            if (forceOta) {
                V5BLManager.getInstance().disconnect(this);
            }
            customDialog.dismiss();
        });
        customDialog.setRightClick(view -> {
            goUpgrade();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * Dispatches on the view id. The media buttons send ARC_SET_PLAY_STATE with 0x00 for
     * play/pause, 0x01 for previous and 0x02 for next, then record both the button press and the
     * device write, using the brand name of the connected product id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibNext:
                V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x02});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(WIDGET_CHANGE_MEDIA_STATE.widgetCode, getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
                // In this class, writes upload with 0 and read replies upload with 1.
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(WRITE_MEDIA_STATE.actionCode, getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(WRITE_MEDIA_STATE.actionDes, getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(WRITE_MEDIA_STATE.actionResult, "下一曲");
                deviceControlBean.actionReDesc = String.format(WRITE_MEDIA_STATE.actionResDes, "下一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x00});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(WIDGET_CHANGE_MEDIA_STATE.widgetCode, getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(WRITE_MEDIA_STATE.actionCode, getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(WRITE_MEDIA_STATE.actionDes, getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(WRITE_MEDIA_STATE.actionResult, "播放/暂停");
                deviceControlBean.actionReDesc = String.format(WRITE_MEDIA_STATE.actionResDes, "播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.ibPrevious:
                V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x01});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(WIDGET_CHANGE_MEDIA_STATE.widgetCode, getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(WRITE_MEDIA_STATE.actionCode, getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(WRITE_MEDIA_STATE.actionDes, getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc = String.format(WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibRight:
                // Opens the settings screen with all OTA data. It uses request code 1 so that
                // onActivityResult can restart this screen.
                Intent intent = new Intent(ArcMainActivity.this, ProductSettingActivity.class);
                intent.putExtra("ota_online_version", onLineVersion);
                intent.putExtra("ota_down_url", otaUrl);
                intent.putExtra("ota_now_version", deviceVersion);
                // Uses the fixed ARC model name instead of modelName, so this extra is filled even
                // if getOta never ran.
                intent.putExtra("ota_model_name", ProductId.ARC.modelName);
                intent.putExtra("ota_content_def", otaContent);
                intent.putExtra("ota_content_en", otaContentEn);
                intent.putExtra("ota_force_state", forceOta);
                intent.putExtra("ota_content_jp", otaContentJp);
                intent.putExtra("ota_content_ft_hk", otaContentFt);
                intent.putExtra("ota_content_ft_tw", otaContentFtTW);
                intent.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent, 1);
                break;
            case R.id.llBattery:
                // Switches between the two battery views: when times are showing, percentages come
                // back, and the other way round. The flag is flipped after the view is updated.
                if (showBatteryTime) {
                    checkBatteryValue();
                } else {
                    checkBatteryTimeView();
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.ibBack:
                // Opens the device list without finishing this screen.
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.rlCustomEq:
                Intent intentEq = new Intent();
                intentEq.setClass(this, CustomEqActivity.class);
                intentEq.putExtra("custom_eq_mode", currentEqMode);
                startActivity(intentEq);
                break;
            default:
                break;
        }
    }

    /**
     * Tells the user the feature needs newer ARC firmware. The right button opens the firmware
     * screen.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        // Uses replace rather than String.format, so only the literal %s in the text is changed.
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s", "ARC"));
        customDialog.setLeftClick(v -> customDialog.dismiss());
        customDialog.setRightClick(v -> {
            goUpgrade();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * One-button notice, shown from the overlay when an earbud reads as absent.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(view -> customDialog.dismiss());
        customDialog.show();
    }

    /**
     * Passes the OTA data to FirmwareArcActivity in a Bundle, using the same keys as the settings
     * intent. Here modelName comes from getOta, so it is null if getOta has not run.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareArcActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putBoolean("ota_force_state", forceOta);
        bundle.putString("ota_content_jp", otaContentJp);
        bundle.putString("ota_content_ft_hk", otaContentFt);
        bundle.putString("ota_content_ft_tw", otaContentFtTW);
        bundle.putString("ota_content_kr", otaContentSk);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from the settings screen finishes every activity and relaunches this one with
        // its own intent, so init and the query chain start over.
        if (requestCode == 1) {
            if (resultCode == 1) {
                MyApplication.getInstance().finishAll();
                finish();
                startActivity(getIntent());
            }
        }
    }

    /**
     * 显示电池电量百分比
     */
    private void checkBatteryValue() {
        // Percentage view: -1 (not read) or 0 dims that side to 30% opacity and clears its text;
        // any other value shows text such as 85%. The bar always gets the raw value, including -1.
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 || batteryLeft == 0 ? .3f : 1);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 || batteryLeft == 0 ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha(batteryRight == -1 || batteryRight == 0 ? .3f : 1);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 || batteryRight == 0 ? "" : batteryRight + "%");
    }

    /**
     * 显示电池剩余时间
     */
    private void checkBatteryTimeView() {
        // Time view shows the text from the time reply, and dims a side whose text is empty or
        // null. The progress bars keep showing their percentages.
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? .3f : 1);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? .3f : 1);
    }

    /**
     * view显示隐藏
     */
    private void checkView() {
        // Shows the overlay when either side reads -1 or 0, or when compareVersion(device, 3.0.1)
        // returns -1. Before the version reply arrives, that comparison uses the 0.0.1
        // placeholder.
        binding.preEqView.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0 || VersionUtil.compareVersion(deviceVersion, "3.0.1") == -1) ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The EQ wheel is shown for ARC when compareVersion against 3.1.3 is not -1, or for ARC_JP
        // when it is not -1 against 6.1.3. Any other product or version shows the custom EQ row.
        if ((BLManager.getInstance().productId.equals(ProductId.ARC.id) && VersionUtil.compareVersion(deviceVersion, "3.1.3") != -1) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_JP.id) && VersionUtil.compareVersion(deviceVersion, "6.1.3") != -1) {
            binding.rlCustomEq.setVisibility(View.GONE);
            binding.rlWheelEqs.setVisibility(View.VISIBLE);
            // The overlay is resized to the last measured height of whichever EQ block is visible,
            // so it covers that block.
            params.height = binding.rlWheelEqs.getMeasuredHeight();
        } else {
            binding.rlCustomEq.setVisibility(View.VISIBLE);
            binding.rlWheelEqs.setVisibility(View.GONE);
            params.height = binding.rlCustomEq.getMeasuredHeight();
        }
        binding.preEqView.setLayoutParams(params);
    }

    /**
     * The callbacks for the other Bluetooth path are empty here; this screen reacts only to
     * receivePacketNew and sppDisconnectedA.
     */
    @Override
    public void connectedA(String arg1, String arg2) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket2) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // When the link is lost, the screen returns to MainActivity and closes.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Handling is posted to the UI thread because every case touches views, and it is skipped
        // once the activity is finishing. Only packets with V5_FEATURE_ID are processed.
        if (!ArcMainActivity.this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (v3Packet.getFeature() == V5_FEATURE_ID) {
                        switch (v3Packet.getType()) {
                            case RESPONSE: {
                                ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                // The data layout depends on the command; each case below reads
                                // fixed byte positions.
                                byte[] bytes = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    // 设备名称
                                    case 2:
                                        // The name bytes are decoded with the platform's default
                                        // charset.
                                        binding.titleLayout.tvTitle.setText(new String(bytes));
                                        deviceControlBean.actionCode = String.format(READ_DEVICE_NAME.actionCode, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(READ_DEVICE_NAME.actionDes, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(READ_DEVICE_NAME.actionResult, new String(bytes));
                                        deviceControlBean.actionReDesc = String.format(READ_DEVICE_NAME.actionResDes, new String(bytes));
                                        uploadDeviceControl(1);
                                        break;
                                    // 播放状态
                                    case ARC_GET_PLAY_STATE:
                                        // A first byte of 0 means playing, so the button shows the
                                        // pause icon; any other value shows the play icon.
                                        if (bytes[0] == 0) {
                                            isPlaying = true;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                                        } else {
                                            isPlaying = false;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                                        }
                                        deviceControlBean.actionCode = String.format(READ_MEDIA_STATE.actionCode, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(READ_MEDIA_STATE.actionDes, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(READ_MEDIA_STATE.actionResult, isPlaying);
                                        deviceControlBean.actionReDesc = String.format(READ_MEDIA_STATE.actionResDes, isPlaying);
                                        uploadDeviceControl(1);
                                        break;
                                    // 固件版本
                                    case 13:
                                        // Each byte is printed as a signed number, so bytes 3, 1,
                                        // 3 give 3.1.3. The version has to be set before checkView
                                        // and getOta, because both read it.
                                        deviceVersion = bytes[0] + "." + bytes[1] + "." + bytes[2];
                                        checkView();
                                        getOta();
                                        // Product, firmware and address are copied into the shared
                                        // Constants for use elsewhere in the app.
                                        Constants.deviceType = getById(BLManager.getInstance().productId).brandName;
                                        Constants.firmwareVersion = deviceVersion;
                                        Constants.blAddress = V5BLManager.getInstance().connectedAddress;
                                        deviceControlBean.actionCode = String.format(READ_FW_VERSION.actionCode, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(READ_FW_VERSION.actionDes, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(READ_FW_VERSION.actionResult, deviceVersion);
                                        deviceControlBean.actionReDesc = String.format(READ_FW_VERSION.actionResDes, deviceVersion);
                                        uploadDeviceControl(1);
                                        break;
                                    // 电池电量
                                    case ARC_GET_BATTERY_VALUE:
                                        // A battery reply refreshes the battery row, starts
                                        // getDeviceInfo, and resets the retry count because the
                                        // query has succeeded.
                                        getDeviceInfo();
                                        count = 0;
                                        showBatteryTime = false;
                                        // Left comes from byte 0 and right from byte 1. Example:
                                        // 80 and 0 shows 80% on the left, dims the right, and
                                        // keeps the overlay visible.
                                        batteryLeft = bytes[0];
                                        batteryRight = bytes[1];
                                        checkBatteryValue();
                                        checkView();
                                        deviceControlBean.actionCode = String.format(READ_BATTERY_VALUE.actionCode, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(READ_BATTERY_VALUE.actionDes, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        break;
                                    // 设备颜色
                                    case ARC_GET_DEVICE_COLOR:
                                        // The colour reply also switches the battery view back to
                                        // percentages, in case the time view was showing.
                                        deviceColor = bytes[0];
                                        showBatteryTime = false;
                                        checkBatteryValue();
                                        deviceControlBean.actionCode = String.format(READ_COLOR.actionCode, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(READ_COLOR.actionDes, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(READ_COLOR.actionResult, deviceColor);
                                        deviceControlBean.actionReDesc = String.format(READ_COLOR.actionResDes, deviceColor == 0 ? "岩石色" : "蓝色");
                                        uploadDeviceControl(1);
                                        break;
                                    // 电池剩余时间
                                    case 20:
                                        // Bytes 0-1 hold the left side's hours and minutes, bytes
                                        // 2-3 the right side's; a -1 hour byte gives empty text.
                                        // Example: 4, 15 gives 4h15m. Nothing is displayed until
                                        // the user switches to the time view.
                                        batteryLeftTime = bytes[0] == -1 ? "" : bytes[0] + "h" + bytes[1] + "m";
                                        batteryRightTime = bytes[2] == -1 ? "" : bytes[2] + "h" + bytes[3] + "m";
                                        break;
                                    // EQ模式
                                    case ARC_GET_EQS:
                                        // Moves the wheel to the reported mode. indexOf returns -1
                                        // for a mode that is not in arcEqs.
                                        currentEqMode = bytes[0];
                                        binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));
                                        deviceControlBean.actionCode = String.format(READ_EQ_MODE.actionCode, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(READ_EQ_MODE.actionDes, getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(READ_EQ_MODE.actionResult, currentEqMode);
                                        deviceControlBean.actionReDesc = String.format(READ_EQ_MODE.actionResDes, MyApplication.arcEqs.get(currentEqMode));
                                        uploadDeviceControl(1);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                            case COMMAND: {
                                CommandPacket commandPacket = (CommandPacket) v3Packet;
                                switch (commandPacket.getCommand()) {
                                    // An incoming command 1 starts a retry of the battery query
                                    // after 300 ms. Once count exceeds 5 (the seventh such
                                    // packet), the device is dropped from the cache and
                                    // disconnected. count is reset by a battery reply or after
                                    // that disconnect.
                                    case ARC_GET_BATTERY_VALUE:
                                        // 多次重试后移除缓存的设备并断开连接
                                        if (count > 5) {
                                            // The cache holds address_productId strings. The
                                            // current device's entry is removed, the store is
                                            // cleared, and the remaining entries are written back
                                            // one by one in append mode.
                                            List<String> devices = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            devices.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            for (int i = 0; i < devices.size(); i++) {
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), devices.get(i), "devices_address_id_garvolin", true);
                                            }
                                            V5BLManager.getInstance().disconnect(ArcMainActivity.this);
                                            count = 0;
                                            break;
                                        }
                                        count++;
                                        // This Handler is created inside the UI-thread runnable,
                                        // so the 300 ms retry also runs on the main looper.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                V5BLManager.getInstance().sendCommand(ArcMainActivity.this, ARC_GET_BATTERY_VALUE);
                                            }
                                        }, 300);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                            case NOTIFICATION: {
                                NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                                byte[] bytes = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    // 电池电量变化
                                    case ARC_GET_BATTERY_VALUE:
                                        // A battery notification forces percentage view and sets
                                        // the toggle flag to false.
                                        showBatteryTime = false;
                                        // Unlike the reply, a notification does not re-query the
                                        // device or call checkView, so the overlay keeps its
                                        // current state.
                                        batteryLeft = bytes[0];
                                        batteryRight = bytes[1];
                                        checkBatteryValue();
                                        break;
                                    // 播放状态变化
                                    case ARC_GET_PLAY_STATE:
                                        // Same mapping as the play-state reply, without the
                                        // analytics upload.
                                        if (bytes[0] == 0) {
                                            isPlaying = true;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                                        } else {
                                            isPlaying = false;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                                        }
                                        break;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onVolumeChanged(int value) {
        // Same rounding as in init: volume 7 of 15 gives progress 47.
        int progress = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP ).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the volume receiver that onResume registered.
        volumeChangeObserver.unregisterReceiver();
    }
}
