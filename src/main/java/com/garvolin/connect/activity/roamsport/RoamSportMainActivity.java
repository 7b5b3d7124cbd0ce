/*
 * Drives the main control screen for a connected pair of earbuds. It shows each ear's battery, the
 * firmware version, the ANC or ambient state, the EQ preset and the play state, and turns taps,
 * switches and sliders into numbered vendor commands sent through VBLManager. On resume it asks
 * for the battery (command 2), and the battery reply fires getDeviceInfo, whose replies arrive in
 * receivePacketNew and update the views. The version reply starts the online OTA lookup, which can
 * end in a forced-upgrade dialog. Device notifications update the same views, and the sendCommand
 * flag stops those programmatic switch changes from being echoed back to the device.
 */
package com.garvolin.connect.activity.roamsport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.garvolin.connect.activity.roamnc.RoamMainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityRoamMainBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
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
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RoamSportMainActivity extends BluetoothActivityNew<ActivityRoamMainBinding> implements
        VolumeChangeObserver.VolumeChangeListener {

    /**
     * Last ambient slider level, sent as the single payload byte of command 6. A level of 0 is
     * logged as plain noise cancelling ("nc") and any higher value as ambient ("amb").
     */
    private int sendProgress;
    /**
     * Links the system music stream and the volume seek bar in both directions. It is registered
     * in onResume and unregistered in onDestroy.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Download link and default-language release notes from the latest online OTA record. getOta
     * fills them, and the settings and firmware screens receive them.
     */
    private String otaUrl, otaContent;
    private String otaContentEn, otaContentFt, otaContentJp, otaContentSk;
    /**
     * Starts as "0.0.1" and is replaced by the string parsed from response 16. checkView and
     * checkVersion compare against whatever value it holds when they run.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Taken from the server's forceUpgrade flag, and also set to true by checkVersion when the
     * device is older than forceUpgradeVersion. While it is true, the left button of the dialog
     * disconnects the device.
     */
    private boolean forceOta;
    private String onLineVersion;
    /**
     * Picks the play or pause icon. It is set from command 20 replies or notifications, or copied
     * from RoamMainActivity.roamPlayState when that state is already known.
     */
    private boolean isPlaying;
    /**
     * Chooses what the next tap on the battery area does: true shows remaining time, false asks
     * the device again for the percentages. Each battery notification or response sets it back to
     * true.
     */
    private boolean showBatteryTime;
    /**
     * A value of -1 means that ear's level is unknown. That ear is dimmed and its text left blank,
     * and checkView keeps the touch-blocking overlays up while either side is -1.
     */
    private int batteryLeft = -1, batteryRight = -1;
    private String modelName;
    /**
     * Cleared for 500 ms around switchMode changes made from device reports. This keeps the switch
     * listener from sending command 4 or logging a user action for a state the device itself
     * reported.
     */
    private boolean sendCommand = true;
    /**
     * Lowest version the server requires. A device version below it turns the available update
     * into a forced one.
     */
    private String forceUpgradeVersion;

    /**
     * Keys and names copied from MyApplication.allyRoamEqs in one iteration order, so index i of
     * one list matches index i of the other. The wheel shows eqList, and commands use eqIndex.
     */
    private List<Integer> eqIndex;
    private List<String> eqList;
    /**
     * Key of the selected EQ preset as the app numbers it. On the wire the device uses 0x3F where
     * the app uses 6.
     */
    private int currentEqMode;
    /**
     * Five band bytes taken from response 53 after the mode byte. They are resent unchanged after
     * the new mode byte whenever the user picks another preset.
     */
    private byte[] initEqValues = new byte[5];
    /**
     * True once the ambient slider has seen an ACTION_MOVE in the current gesture. While it is
     * set, progress changes update the labels and sendProgress but send nothing.
     */
    private boolean isSlideGain = false;
    /**
     * This counts device-sent command 2 packets since the last battery response or disconnect.
     */
    private int count = 0;


    /**
     * Wires every view once: it sets the product images, seeds the volume bar from the current
     * system volume, loads the EQ preset lists and registers all listeners.
     */
    @Override
    public void init() {
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.ivDeviceSelected.setImageResource(R.mipmap.img_main_roam_sport);
        binding.viewBatteryL.setBitmap(R.mipmap.icon_battery_roam_sport_left_ear);
        binding.viewBatteryR.setBitmap(R.mipmap.icon_battery_roam_sport_right_ear);
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        int currentVolume = volumeChangeObserver.getCurrentMusicVolume();
        int maxVolume = volumeChangeObserver.getMaxMusicVolume();
        // Converts system volume to a 0..100 bar value by rounding the ratio up at two decimal
        // places. For example, volume 7 of max 15 gives 0.4666, which rounds up to 0.47, times 100
        // is 47.
        BigDecimal volume = BigDecimal.valueOf(currentVolume).divide(BigDecimal.valueOf(maxVolume), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100));
        int progress = volume.intValue();
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        // Keys and values are read from the same map, so both lists share one order. The wheel
        // listener and response 53 rely on that pairing to move between a name, a key and a wheel
        // position.
        eqIndex.addAll(MyApplication.allyRoamEqs.keySet());
        eqList.addAll(MyApplication.allyRoamEqs.values());
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        // Runs both for user taps and for setChecked calls made while handling packets. The slider
        // views are refreshed in both cases, but the command and the logs only go out while
        // sendCommand is true.
        binding.switchMode.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                checkAncSoundView(isChecked);
                if (sendCommand) {
                    //                    设置anc模式
                    if (isChecked) {
                        // Command 4 carries one byte: 1 turns ANC on and 0 turns it off.
                        VBLManager.getInstance().sendCommand(RoamSportMainActivity.this, 4, new byte[]{0x01});
                    } else {
                        VBLManager.getInstance().sendCommand(RoamSportMainActivity.this, 4, new byte[]{0x00});
                    }


                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    // The logged state is "off" when the switch is off. When it is on, the state
                    // is "amb" if the ambient level is above 0 and "nc" if it is 0.
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, isChecked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadButtonInfo();


                    // Write actions are uploaded with argument 0. The read results handled in
                    // receivePacketNew use 1.
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, isChecked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, isChecked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadDeviceControl(0);
                }
            }
        });
        // This overlay is shown by checkView while a battery level is unknown. Pressing it only
        // opens the unavailable dialog, and returning true on ACTION_DOWN consumes the gesture so
        // the control underneath never reacts.
        binding.preSoundSeekView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });
        binding.switchVersionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });

        // Returns false so the seek bar still handles every event. The touch listener runs before
        // the bar's own handling, so the first move sets isSlideGain before the progress change it
        // causes reaches onProgressChanged.
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // send the ambient level once when a drag ends
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(RoamSportMainActivity.this, 6, new byte[]{(byte) sendProgress});
                        }
                        // Reset after each release so that the next tap, which has no move, sends
                        // straight from onProgressChanged.
                        isSlideGain = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                }
                return false;
            }
        });
        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The labels follow the level only while ANC is on. A level of 0 shows the ANC
                // sign; any other value shows the ambient sign with its number, so level 4 shows
                // the Ambient text followed by " 4".
                if (binding.switchMode.isChecked()) {
                    if (progress == 0) {
                        binding.tvAncSign.setVisibility(View.VISIBLE);
                        binding.tvAmbSign.setVisibility(View.GONE);
                    } else {
                        binding.tvAncSign.setVisibility(View.GONE);
                        binding.tvAmbSign.setVisibility(View.VISIBLE);
                        binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + progress);
                    }
                }

                // Stored before the fromUser test, so levels set from device reports also become
                // the value sent on release and the one logged by the ANC switch.
                sendProgress = progress;

                if (fromUser) {
                    // During a drag the command waits for ACTION_UP. A tap has no move and sends
                    // from here at once.
                    if (isSlideGain) {
                        return;
                    }
                    VBLManager.getInstance().sendCommand(RoamSportMainActivity.this, 6, new byte[]{(byte) sendProgress});


                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc, sendProgress);
                    uploadButtonInfo();


                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult, sendProgress);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes, sendProgress);
                    uploadDeviceControl(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user input changes the system volume. onVolumeChanged sets the progress
                // from code, which reports fromUser as false, so the two directions do not feed
                // each other.
                if (fromUser) {
                    // Inverse of the seeding. Progress 47 gives 0.47, times max 15 is 7.05, and
                    // intValue truncates that to volume 7.
                    BigDecimal volume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()));
                    int i = volume.intValue();
                    volumeChangeObserver.changeVolume(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });

        // Cyclic wheel that shows three names at a time. The outer blur is added only when the
        // theme value is 1.
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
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
                // Maps the shown name back to its preset key through the parallel lists. For
                // example, the name at eqList index 2 selects eqIndex.get(2).
                currentEqMode = eqIndex.get(eqList.indexOf(data));
                // The command 54 payload is six bytes: the mode byte followed by the five saved
                // band bytes. Switching presets therefore keeps the band values last read from the
                // device.
                byte[] bytes = new byte[6];
                // Preset key 6 is sent as 0x3F, the reverse of response 53 turning 0x3F into 6.
                if (currentEqMode == 6) {
                    bytes[0] = 0x3F;
                } else {
                    bytes[0] = (byte) currentEqMode;
                }
                System.arraycopy(initEqValues, 0, bytes, 1, initEqValues.length);
                VBLManager.getInstance().sendCommand(RoamSportMainActivity.this,
                        54, bytes);
            }
        });
        // Tapping the wheel opens the preset screen, passing the current preset key as eq_mode.
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setClass(RoamSportMainActivity.this, NewEqsActivity.class);
                intent.putExtra("eq_mode", currentEqMode);
                startActivity(intent);
            }
        });
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * With ANC on, shows the ambient slider and a label chosen from the bar's current progress: 0
     * gives the ANC sign, anything else the ambient sign. With ANC off, it hides the slider and
     * both labels and shows the disabled image.
     */
    private void checkAncSoundView(boolean isChecked) {
        if (isChecked) {
            binding.sbSoundMode.setVisibility(View.VISIBLE);
            binding.ivDisable.setVisibility(View.GONE);
            if (binding.sbSoundMode.getProgress() == 0) {
                binding.tvAncSign.setVisibility(View.VISIBLE);
                binding.tvAmbSign.setVisibility(View.GONE);
            } else {
                binding.tvAncSign.setVisibility(View.GONE);
                binding.tvAmbSign.setVisibility(View.VISIBLE);
            }
        } else {
            binding.sbSoundMode.setVisibility(View.GONE);
            binding.ivDisable.setVisibility(View.VISIBLE);
            binding.tvAncSign.setVisibility(View.GONE);
            binding.tvAmbSign.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_main;
    }


    @Override
    public void connectedA(String alias, String address) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    /**
     * Each resume checks the link again. If the link is gone, the global flag is cleared, every
     * tracked activity is finished, the start screen is opened and nothing is sent. Otherwise
     * command 2 asks for the battery, and that reply starts the full device query.
     */
    @Override
    protected void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        if (!VBLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }
        MyApplication.isConnected = true;
        VBLManager.getInstance().sendCommand(this, 2);
    }

    /**
     * Records the page visit through the base class each time the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    /**
     * Queries sent after every battery reply: 16 version, 0 name, 17 color, 3 ANC state, 5 ambient
     * level, 20 play state and 53 EQ. The play state is requested only while
     * RoamMainActivity.roamPlayState is -1; otherwise the cached value is used.
     */
    private void getDeviceInfo() {
        VBLManager.getInstance().sendCommand(this, 16);
        VBLManager.getInstance().sendCommand(this, 0);
        VBLManager.getInstance().sendCommand(this, 17);
        VBLManager.getInstance().sendCommand(this, 3);
        VBLManager.getInstance().sendCommand(this, 5);
        if (RoamMainActivity.roamPlayState == -1) {
            VBLManager.getInstance().sendCommand(this, 20);
        } else {
            // A cached state of 1 means playing. Any other known value shows the play icon.
            isPlaying = RoamMainActivity.roamPlayState == 1;
            changePlayIcon();
        }
        VBLManager.getInstance().sendCommand(this, 53);
    }

    /**
     * Looks up the latest online firmware for the current model name, which is empty when the
     * product id is unknown. It stores every field of the reply and then runs checkVersion.
     * Without a network it only shows a toast, and the OTA fields keep their previous values.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> data) {
                    super.onSuccess(data);
                    forceUpgradeVersion = data.data.forceUpgradeVersion;
                    onLineVersion = data.data.version;
                    otaUrl = data.data.downloadUrl;
                    otaContent = data.data.content;
                    otaContentEn = data.data.contentEn;
                    otaContentJp = data.data.contentJp;
                    forceOta = data.data.forceUpgrade;
                    otaContentFt = data.data.contentFt;
                    otaContentSk = data.data.contentSk;
                    checkVersion();
                }
            }, bindToLifecycle());


        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Does nothing until both version strings are non-empty. A compareVersion result of 1 is taken
     * to mean the online version is newer, which shows the upgrade badge. For example, if
     * compareVersion(online, device) returns 1 and compareVersion(device, force) returns -1, the
     * forced dialog opens even when the server's flag was false.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) { //强制升级
                    forceOta = true;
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
     * Builds the forced-upgrade message from the device version, the online version and the
     * release notes in the app language. Empty notes leave out the parentheses. The left button
     * disconnects the device when the upgrade is forced, and the right button opens the firmware
     * screen.
     */
    private void showForceOta() {
        final CustomDialog customDialog = new CustomDialog(RoamSportMainActivity.this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        String script = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        String s;
        // Simplified Chinese uses the default notes, both traditional Chinese locales use the Ft
        // notes, Korean uses Sk, Japanese uses Jp, and every other language falls back to the
        // English notes.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            s = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContent) ? "" : "(" + otaContent + ")");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            s = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFt) ? "" : "(" + otaContentFt + ")");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            s = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentSk) ? "" : "(" + otaContentSk + ")");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            s = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentJp) ? "" : "(" + otaContentJp + ")");
        } else {
            s = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentEn) ? "" : "(" + otaContentEn + ")");
        }
        TextView tvcontent = customDialog.findViewById(R.id.message);
        tvcontent.setGravity(Gravity.CENTER);
        tvcontent.setText(s);
        customDialog.setRightText(getString(R.string.Upgrade));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceOta) {
                    BLManager.getInstance().disconnect();
                }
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
     * Handles every click listener registered in init. The three media buttons differ only in the
     * byte sent with command 21 and the text that is logged.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.ibRight:
                // Passes the OTA data under the same keys goUpgrade uses. Request code 1 lets
                // onActivityResult restart this screen when the settings screen returns result 1.
                Intent intent = new Intent(this, ProductSettingActivity.class);
                intent.putExtra("ota_online_version", onLineVersion);
                intent.putExtra("ota_down_url", otaUrl);
                intent.putExtra("ota_now_version", deviceVersion);
                intent.putExtra("ota_model_name", modelName);
                intent.putExtra("ota_content_def", otaContent);
                intent.putExtra("ota_content_en", otaContentEn);
                intent.putExtra("ota_force_state", forceOta);
                intent.putExtra("ota_content_jp", otaContentJp);
                intent.putExtra("ota_content_ft_hk", otaContentFt);
                intent.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent, 1);
                break;
            case R.id.ibPlayPause:
                // media control: 0 play/pause, 1 next, 2 previous
                VBLManager.getInstance().sendCommand(this, 21, new byte[]{0});


                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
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
            case R.id.ibPrevious:
                VBLManager.getInstance().sendCommand(this, 21, new byte[]{2});


                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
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
            case R.id.ibNext:
                VBLManager.getInstance().sendCommand(this, 21, new byte[]{1});


                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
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
            // Alternates the battery text. When time mode is pending, the stored percentages are
            // converted to hours and minutes; otherwise the device is asked again, and its reply
            // restores the percentages.
            case R.id.llBattery:
                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VBLManager.getInstance().sendCommand(this, 2);
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.rlCustomEq:
                Intent intent1 = new Intent();
                intent1.setClass(this, CustomEqActivity.class);
                intent1.putExtra("custom_eq_mode", -1);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Converts each percentage into remaining time. With ANC on, each percent counts as 3 minutes,
     * so 50 gives 50/20 = 2 h and 50 % 20 * 3 = 30 m, shown as "2h30m". With ANC off, each percent
     * counts as 3.3 minutes, so 50 * 3.3 = 165 gives 2 h and 45 m. An unknown level (-1) shows
     * empty text.
     */
    private void showBatteryLeft() {
        int hourLeft, minuteLeft, hourRight, minuteRight;
        if (binding.switchMode.isChecked()) {
            hourLeft = batteryLeft / 20;
            minuteLeft = batteryLeft % 20 * 3;
            hourRight = batteryRight / 20;
            minuteRight = batteryRight % 20 * 3;
        } else {
            hourLeft = (int) (batteryLeft * 3.3 / 60);
            minuteLeft = (int) (batteryLeft * 3.3 % 60);
            hourRight = (int) (batteryRight * 3.3 / 60);
            minuteRight = (int) (batteryRight * 3.3 % 60);
        }
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : hourLeft + "h" + minuteLeft + "m");
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : hourRight + "h" + minuteRight + "m");
    }

    /**
     * Single-button notice shown when the user touches a blocked function while an earbud's
     * battery level is unknown.
     */
    private void showUnvavilable() {
        final CustomDialog customDialog = new CustomDialog(this);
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
     * Hands the stored OTA fields to the firmware screen. The values are whatever getOta and
     * response 16 last set, so before those replies the initial values are sent.
     */
    private void goUpgrade() {
        Intent intent1 = new Intent(this, FirmwareRoamSportActivity.class);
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
        bundle.putString("ota_content_kr", otaContentSk);
        intent1.putExtras(bundle);
        startActivity(intent1);
    }

    /**
     * When the settings screen (request 1) returns result 1, every tracked activity is finished
     * and this screen is relaunched with its original intent, so all device state is read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                MyApplication.getInstance().finishAll();
                finish();
                startActivity(getIntent());
            }
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    /**
     * When the link is lost, the start screen replaces this one.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Updates both ear indicators from the stored percentages. An unknown side (-1) is drawn at
     * 30% opacity with empty text; a known side is drawn fully opaque with its percent, so 80
     * shows "80%".
     */
    private void checkBatteryValue() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha(batteryRight == -1 ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : batteryRight + "%");
    }

    /**
     * Keeps the touch-blocking overlays over the ANC switch, the ambient slider and the EQ area
     * while either ear's level is unknown. It then picks the EQ control: the preset wheel for
     * ROAM_NC at 1.4.7 or later, or for ROAM_NC_2M at 2.0.3 or later (compareVersion not -1), and
     * the custom EQ row in every other case.
     */
    private void checkView() {
        if (batteryLeft == -1 || batteryRight == -1) {
            binding.switchVersionView.setVisibility(View.VISIBLE);
            binding.preSoundSeekView.setVisibility(View.VISIBLE);
            binding.preEqView.setVisibility(View.VISIBLE);
        } else {
            binding.switchVersionView.setVisibility(View.GONE);
            binding.preSoundSeekView.setVisibility(View.GONE);
            binding.preEqView.setVisibility(View.GONE);
        }

        // The EQ overlay is given the measured height of whichever EQ control is shown, so it
        // covers exactly that control. A view that has not been measured yet reports a height of
        // 0.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if ((BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) && VersionUtil.compareVersion(deviceVersion, "1.4.7") != -1) ||
                (BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) && VersionUtil.compareVersion(deviceVersion, "2.0.3") != -1)) {
            binding.rlCustomEq.setVisibility(View.GONE);
            binding.rlWheelEqs.setVisibility(View.VISIBLE);
            linearParams.height = binding.rlWheelEqs.getMeasuredHeight();
        } else {
            binding.rlCustomEq.setVisibility(View.VISIBLE);
            binding.rlWheelEqs.setVisibility(View.GONE);
            linearParams.height = binding.rlCustomEq.getMeasuredHeight();
        }
        binding.preEqView.setLayoutParams(linearParams);
    }

    private void changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }

    /**
     * Handling is posted to the UI thread because every branch touches views. Packets for other
     * features are ignored, and nothing runs once the activity is finishing.
     */
    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dispatches by packet type: notifications are pushed by the device, responses
                // answer requests sent from here, and command packets are sent by the device
                // itself.
                if (v3Packet.getFeature() == MyV3Vendor.FEATURE) {
                    switch (v3Packet.getType()) {
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                            byte[] data = notificationPacket.getData();
                            switch (notificationPacket.getCommand()) {
                                // Battery can arrive as notification 2 or 130. Both carry the left
                                // and then the right level in the first two bytes, and both switch
                                // the next battery tap back to time mode.
                                case 2:
                                case 130:
                                    showBatteryTime = true;
                                    batteryLeft = data[0];
                                    batteryRight = data[1];
                                    checkBatteryValue();
                                    checkView();
                                    break;
                                // Reported ANC state. The switch follows data[0] == 1 while
                                // sendCommand is cleared, and its listener still refreshes the
                                // slider views.
                                case 3:
                                    sendCommand = false;
                                    binding.switchMode.setChecked(data[0] == 1);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendCommand = true;
                                        }
                                    }, 500);
                                    break;
                                // An ambient level report implies ANC is on, so the switch is
                                // turned on without echoing if needed, and then the slider takes
                                // data[0]. Setting the slider from code sends no command 6 because
                                // fromUser is false.
                                case 5:
                                    if (!binding.switchMode.isChecked()) {
                                        sendCommand = false;
                                        binding.switchMode.setChecked(true);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sendCommand = true;
                                            }
                                        }, 500);
                                    }
                                    binding.sbSoundMode.setProgress(data[0]);
                                    break;
                                // Caches the play state in RoamMainActivity.roamPlayState so that
                                // getDeviceInfo can skip command 20 on later queries.
                                case 20:
                                    isPlaying = data[0] == 1;
                                    RoamMainActivity.roamPlayState = data[0];
                                    changePlayIcon();
                                    break;
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                            byte[] data1 = responsePacket.getData();
                            switch (responsePacket.getCommand()) {
                                // Acknowledges a media control command. The play state is
                                // requested again so the icon follows the change.
                                case 21:
                                    VBLManager.getInstance().sendCommand(RoamSportMainActivity.this, 20);
                                    break;
                                case 3:
                                    sendCommand = false;
                                    // Unlike the notification path, this branch also refreshes the
                                    // slider views directly, so they follow the reported state
                                    // whether or not the switch listener fires.
                                    binding.switchMode.setChecked(data1[0] == 1);
                                    checkAncSoundView(data1[0] == 1);
                                    // keep the switch listener from sending the reported state back to the device
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendCommand = true;
                                        }
                                    }, 500);


                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, data1[0]);
                                    // The ANC read is logged as "off" for 0 and "nc" for any other
                                    // value.
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, data1[0] == 0 ? "off" : "nc");
                                    uploadDeviceControl(1);
                                    break;
                                // Ambient level reply. It does not force the switch on, unlike
                                // notification 5. It is logged twice: once as an ANC state (0
                                // gives "nc", anything else "amb") and once as the raw level.
                                case 5:
                                    binding.sbSoundMode.setProgress(data1[0]);
                                    checkAncSoundView(binding.switchMode.isChecked());


                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, data1[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, data1[0] == 0 ? "nc" : "amb");
                                    uploadDeviceControl(1);


                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, data1[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, data1[0]);
                                    uploadDeviceControl(1);
                                    break;
                                // Each battery reply, including those from taps on the battery
                                // area, resends the whole getDeviceInfo query set before the
                                // battery views are updated.
                                case 2:
                                    count = 0;
                                    getDeviceInfo();
                                    showBatteryTime = true;
                                    batteryLeft = data1[0];
                                    batteryRight = data1[1];
                                    checkBatteryValue();
                                    checkView();


                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                    uploadDeviceControl(1);
                                    break;
                                case 16:
                                    // The two bytes are turned into text by StringUtil and
                                    // concatenated. If the text starts with "0", the major part is
                                    // "0" and each remaining character is a minor digit; otherwise
                                    // the first two characters form the major part.
                                    String s = StringUtil.hex10To16(StringUtil.convert(data1[0]));
                                    String s1 = StringUtil.hex10To16(StringUtil.convert(data1[1]));
                                    String s_16 = s + s1;
                                    String greatVersion;
                                    String lessVersion;
                                    StringBuilder stringBuilder = new StringBuilder();
                                    if (s_16.startsWith("0")) {
                                        greatVersion = "0";
                                        lessVersion = s_16.substring(1);
                                    } else {
                                        greatVersion = s_16.substring(0, 2);
                                        lessVersion = s_16.substring(2);
                                    }
                                    for (int i = 0; i < lessVersion.length(); i++) {
                                        stringBuilder.append(lessVersion.charAt(i)).append(".");
                                    }
                                    // Joins the major part with the dot-separated minor digits and
                                    // drops a major of "0". For example, "0147" becomes "1.4.7"
                                    // and "1203" becomes "12.0.3".
                                    deviceVersion = (greatVersion.equals("0") ? "" : (greatVersion + ".")) + stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                                    // checkView and getOta run after deviceVersion is updated, so
                                    // the EQ control choice and the upgrade check both use the new
                                    // version. The values in Constants are set for any code that
                                    // reads them.
                                    checkView();
                                    getOta();
                                    Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                    Constants.firmwareVersion = deviceVersion;
                                    Constants.blAddress = VBLManager.getInstance().connectedAddress;


                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                // EQ reply: byte 0 is the mode and bytes 1 to 5 are the band
                                // values. Mode 0 makes the app send command 54 selecting preset 1
                                // with zero bands and then show preset 1. A mode of 0x3F is shown
                                // as preset 6.
                                case 53:
                                    int eqMode = data1[0];
                                    if (eqMode == 0) {
                                        VBLManager.getInstance().sendCommand(RoamSportMainActivity.this, 54, new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00});
                                        eqMode = 1;
                                    } else if (eqMode == 0x3F) {
                                        eqMode = 6;
                                    }
                                    // The five band bytes are copied even when mode 0 was
                                    // replaced, so a later wheel selection resends the bands the
                                    // device reported. The wheel position is the index of the key
                                    // in eqIndex.
                                    System.arraycopy(data1, 1, initEqValues, 0, initEqValues.length);
                                    currentEqMode = eqMode;
                                    binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, eqMode);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get(eqMode));
                                    uploadDeviceControl(1);
                                    break;
                                case 20:
                                    isPlaying = data1[0] == 1;
                                    changePlayIcon();

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                    uploadDeviceControl(1);
                                    break;
                                // The color reply is only logged: 0 maps to one label and any
                                // other value to the other.
                                case 17:


                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult, data1[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes, data1[0] == 0 ? "岩石色" : "蓝色");
                                    uploadDeviceControl(1);
                                    break;
                                case 0:


                                    // The device name bytes become the title, decoded with the
                                    // platform default charset.
                                    binding.titleLayout.tvTitle.setText(new String(data1));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data1));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data1));
                                    uploadDeviceControl(1);
                                    break;
                            }
                            break;
                        case COMMAND:
                            CommandPacket commandPacket = (CommandPacket) v3Packet;
                            switch (commandPacket.getCommand()) {
                                // count is reset by a battery response. The seventh receipt in a
                                // row (count 6) removes the
                                // "<address>_<productId>" entry from the saved device list,
                                // disconnects and resets count. Otherwise command 2 is re-sent
                                // 300 ms later.
                                case 2:
                                    // after repeated failures, forget this device and disconnect
                                    if (count > 5) {
                                        // The saved device list is rewritten from scratch: it is
                                        // read, this device's key is removed, the cache is
                                        // cleared, and each remaining entry is appended back one
                                        // by one.
                                        List<String> addressList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        addressList.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int i = 0; i < addressList.size(); i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), addressList.get(i), "devices_address_id_garvolin", true);
                                        }
                                        VBLManager.getInstance().disconnect(RoamSportMainActivity.this);
                                        count = 0;
                                        break;
                                    }
                                    count++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VBLManager.getInstance().sendCommand(RoamSportMainActivity.this,
                                                    2);
                                        }
                                    }, 300);
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Converts a system volume change into bar progress by rounding the ratio up at two decimal
     * places. For example, 1 of 15 gives 0.0666, which rounds up to 0.07, so progress 7.
     */
    @Override
    public void onVolumeChanged(int volume) {
        BigDecimal divide = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP);
        BigDecimal multiply = divide.multiply(BigDecimal.valueOf(100));
        int progress = multiply.intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    /**
     * Pairs with the registerReceiver call in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
    }
}
