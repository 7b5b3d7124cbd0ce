/*
 * Runs a control screen for a connected device with left and right batteries over a Bluetooth
 * link. It sends numbered requests through VBLManager and applies the responses and notifications
 * in receiveV3PacketFragment to the views. It also logs user actions and device reads through the
 * inherited buttonsBean and deviceControlBean uploads. onResume checks the link and product id and
 * asks for the battery levels; a battery response starts getDeviceInfo, and the version response
 * in turn starts the OTA lookup whose result reaches checkVersion via setOtaData. Most controls
 * wait until both battery levels are known (not -1). Mode taps record a pending choice in
 * selectAmbPosition, which the mode-change response uses later to refresh the screen.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.et.ETFirmwareActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentEt10Binding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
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
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements VolumeChangeListener so that system music volume changes reach onVolumeChanged and
 * move the volume seek bar.
 */
public class FragmentET10 extends BluetoothFragment<FragmentEt10Binding> implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * The single instance that getInstance hands out; it keeps the listener and device id it was
     * first built with.
     */
    private static FragmentET10 fragmentET10;
    private MainListener mainListener;
    /**
     * Id passed back to mainListener.changeToFragment when this screen is left; stays "-1" when
     * the no-argument constructor is used.
     */
    private String selectDeviceId = "-1";


    /**
     * Battery levels from response or notification 2, where -1 means not yet known. A reported
     * byte of 0xFF widens to the same -1. Most controls check both levels before acting.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * True while the battery text shows percentages, so the next tap on the battery row switches
     * to remaining time; see the llBattery case.
     */
    private boolean showBatteryTime;
    /**
     * Last mode byte from response or notification 3: 0, 1 or 2 select the off, noise-cancel and
     * ambient buttons in changeSoundState.
     */
    private int ancState;
    private VolumeChangeObserver volumeChangeObserver;
    private boolean isPlaying;
    /**
     * Placeholder until response 16 replaces it; checkVersion, the custom EQ gate and
     * changeSoundState all compare against it.
     */
    private String deviceVersion = "0.0.1";
    private int gainValue;
    private String modelName;
    private String onLineVersion;
    private String otaUrl;
    private String otaContent;
    private String otaContentEn;
    private boolean forceOta;
    private String forceUpgradeVersion;
    /**
     * Gate for the smart-noise switch listener. It is false until the first response 50 and is
     * cleared around each programmatic setChecked, so the reported state is not sent back to the
     * device.
     */
    private boolean isSendAAncCommand = false;
    private String[] ancOnTime;
    private String[] ancOffTime;
    /**
     * Ambient level to send, one above the seek bar progress; kept so a value can be sent when a
     * drag ends.
     */
    private int sendProgress;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    private String otaContentFtTW;
    /**
     * Set during a drag on the ambient seek bar so that intermediate progress changes send nothing
     * and a single command goes out on finger up.
     */
    private boolean isSlideGain = false;
    /**
     * Mode asked for by the last off, noise-cancel or ambient tap: -1, 0 or 1, matching the sent
     * bytes 0, 1 and 2. Response 4 reads it to pick which view to refresh.
     */
    private int selectAmbPosition = -1;
    /**
     * Counts device-side command packets with id 2 since the last battery response; see
     * receiveV3PacketFragment.
     */
    private int count = 0;

    /**
     * The no-argument form leaves mainListener null and selectDeviceId at "-1"; the navigation
     * paths in onResume, onClick and sppDisconnectedFragment need the listener set.
     */
    public FragmentET10() {
    }

    public FragmentET10(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    /**
     * Synchronized lazy singleton. The first call creates the fragment; later calls return that
     * same object and ignore their arguments, so a different listener or device id passed later
     * has no effect.
     */
    public static synchronized FragmentET10 getInstance(MainListener mainListener, String selectDeviceId) {
        if (fragmentET10 == null) {
            fragmentET10 = new FragmentET10(mainListener, selectDeviceId);
        }
        return fragmentET10;
    }

    @Override
    protected FragmentEt10Binding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentEt10Binding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Remaining-time labels for the non-noise-cancel branch of showBatteryLeft, 33 minutes
        // apart. Level 100 uses index 0 and level 5 uses index 19, so the index is (100 - level) /
        // 5.
        ancOffTime = new String[]{"11h00m", "10h27m", "9h54m", "9h21m", "8h48m", "8h15m", "7h42m", "7h09m", "6h36m", "6h03m", "5h30m", "4h57m", "4h24m", "3h51m", "3h18m", "2h45m", "2h12m", "1h39m", "1h06m", "0h33m"};
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
        // With this listener set, onVolumeChanged moves the seek bar on system volume changes; the
        // broadcast receiver itself is registered in onResume.
        volumeChangeObserver.setVolumeChangeListener(this);
        BigDecimal b1 = BigDecimal.valueOf(currentMusicVolume);
        BigDecimal b2 = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        // Converts volume to percent: divide and round up to two places, scale by 100, then round
        // half up. With volume 7 of 15: 7/15 = 0.4666 rounds up to 0.47, which gives 47.
        int volProgress = b1.divide(b2, 2, RoundingMode.UP).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.tvAMBControl.setOnClickListener(this);
        binding.tvOff.setOnClickListener(this);
        binding.tvANCControl.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
        binding.switchSmartNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Sends command 51 with 1 or 0 and logs the change only while isSendAAncCommand is
                // set; a change made by the response-50 handler is a display update only.
                if (isSendAAncCommand) {
                    if (isChecked) {
                        VBLManager.getInstance().sendCommand(mContext, 51, new byte[]{(byte) 1});
                    } else {
                        VBLManager.getInstance().sendCommand(mContext, 51, new byte[]{(byte) 0});
                    }

                    // The analytics beans are reused objects whose fields are filled in just
                    // before each upload.
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc,
                            isChecked ? "on" : "off");
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AANC_STATE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResult,
                            isChecked ? "on" : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResDes,
                            isChecked ? "on" : "off");
                    // Writes pass 0 to uploadDeviceControl and device reads pass 1 throughout this
                    // file.
                    uploadDeviceControl(0);
                }


            }
        });
        // Overlay over the mode buttons. It consumes ACTION_DOWN so the control beneath gets no
        // tap and explains why in a dialog; checkView hides it once both batteries are known.
        binding.preSoundStateView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // An unknown level gives the unavailable reminder; with both levels known the
                    // overlay leads to the low-version dialog and its upgrade button instead.
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Same gate as the mode overlay, placed over the ambient seek bar.
        binding.preAmbSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Same gate again, placed over the smart-noise switch.
        binding.preSwitchSNC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // A touch listener runs before the seek bar handles the event, so the first ACTION_MOVE
        // raises isSlideGain before the progress that move causes is reported. Returning false
        // lets the seek bar still follow the finger.
        binding.sbSoundModeAmb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Sends one command with the final level when a drag ends; a tap without
                        // movement was already sent by onProgressChanged.
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(mContext, 6, new byte[]{(byte) sendProgress});
                        }

                        isSlideGain = false;
                        break;
                }
                return false;
            }
        });
        binding.sbSoundModeAmb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 maps to level 1, and response 5 applies the reverse, progress = level
                // - 1. The label also updates when setProgress is called from code.
                sendProgress = progress + 1;
                binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + sendProgress);
                // Only taps send from here. During a drag isSlideGain defers the send to finger
                // up, and changes made from code have fromUser false.
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance().sendCommand(mContext, 6, new byte[]{(byte) sendProgress});

                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc,
                            sendProgress);
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult,
                            sendProgress);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes,
                            sendProgress);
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
        // Initial position from the conversion above; fromUser is false here, so nothing is
        // written back to the system volume.
        binding.musicControl.seekVol.setProgress(volProgress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    BigDecimal b2 = BigDecimal.valueOf(100);
                    BigDecimal b1 = BigDecimal.valueOf(progress);
                    // Converts percent to volume, the inverse of the step in onViewCreated. With
                    // max 15, progress 47 gives 0.47 × 15 = 7.05, rounded half up to 7; progress
                    // 50 gives 7.50, rounded to 8.
                    int value = b1.divide(b2, 2, RoundingMode.UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0, RoundingMode.HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the volume receiver on each resume; onDestroy unregisters it.
        volumeChangeObserver.registerReceiver();
        // Leaves for the disconnected screen when the link is down or the product id is empty or
        // differs from the id this screen handles.
        if (!VBLManager.getInstance().isConnected() || StringUtil.isEmpty(BLManager.getInstance().productId) ||
                !BLManager.getInstance().productId.equals(ProductId.ET_10.id)) {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        } else {
            // Asks for the battery levels; the response handler for 2 starts the remaining reads
            // through getDeviceInfo.
            VBLManager.getInstance().sendCommand(mContext, 2);
        }
    }

    /**
     * Requests the rest of the device state. It runs on every battery response, so each refresh of
     * the battery levels also rereads the version (16), name (0), play state (20), mode (3),
     * ambient level (5) and smart-noise state (50).
     */
    private void getDeviceInfo() {
        VBLManager.getInstance().sendCommand(mContext, 16);
        VBLManager.getInstance().sendCommand(mContext, 0);
        VBLManager.getInstance().sendCommand(mContext, 20);
        VBLManager.getInstance().sendCommand(mContext, 7);
        VBLManager.getInstance().sendCommand(mContext, 3);
        VBLManager.getInstance().sendCommand(mContext, 5);
        VBLManager.getInstance().sendCommand(mContext, 50);
    }


    /**
     * Looks up the model name for the connected product id, using "" when the id matches no
     * product, and asks mainListener for the matching online version.
     */
    private void getOta() {
        ProductId pid = ProductId.getById(BLManager.getInstance().productId);
        modelName = pid == null ? "" : pid.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Stores the online release details and reruns checkVersion, which may still raise forceOta
     * because of the force-upgrade threshold.
     */
    public void setOtaData(OtaVersion otaVersion) {
        this.forceOta = otaVersion.forceUpgrade;
        this.forceUpgradeVersion = otaVersion.forceUpgradeVersion;
        this.onLineVersion = otaVersion.version;
        this.otaUrl = otaVersion.downloadUrl;
        this.otaContent = otaVersion.content;
        this.otaContentEn = otaVersion.contentEn;
        this.otaContentJp = otaVersion.contentJp;
        this.otaContentFt = otaVersion.contentFt;
        this.otaContentSk = otaVersion.contentSk;
        this.otaContentFtTW = otaVersion.contentFtTW;
        checkVersion();
    }

    private void checkVersion() {
        // Does nothing until both versions are non-empty. When compareVersion(online, device)
        // returns 1, the upgrade flag appears in the title; any other result hides it.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                // A device version that compares as -1 against the threshold forces the upgrade
                // even when the server flag was false.
                if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                    forceOta = true;
                }
                // Cache entries are "address_version" strings. They are split into two separate
                // lists, so the address and the version are matched independently, not as a pair.
                List<String> addressVersionList = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
                List<String> addresList = new ArrayList<>();
                List<String> versionList = new ArrayList<>();
                for (String s : addressVersionList) {
                    addresList.add(s.split("_")[0]);
                    versionList.add(s.split("_")[1]);
                }
                // The dialog shows unless this address and this online version both appear in the
                // cache, and always shows when forceOta is set. Example: the cache holds A_1.2.4
                // and device B sees online 1.2.4; B's address is absent, so the dialog shows and
                // B_1.2.4 is stored.
                if (!addresList.contains(BLManager.getInstance().getAddress())
                        || !versionList.contains(onLineVersion) ||
                        forceOta) {
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
                }
                // Stored after the prompt so the same address and version do not prompt again; a
                // forced prompt with both already present writes nothing.
                if (!addresList.contains(BLManager.getInstance().getAddress()) ||
                        !versionList.contains(onLineVersion)) {
                    JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes taps by view id. The mode buttons ignore a tap on the button already selected and
     * need both battery levels; the media buttons send command 21 with 2, 1 or 0 for previous,
     * next and play-pause.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibRight:
                // Passes the OTA details to the settings screen under request code 1.
                Intent intent = new Intent(mActivity, ProductSettingActivity.class);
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
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.llBattery:
                // Switches the battery text. With percentages showing it changes to remaining
                // time; otherwise it asks for new levels, and the battery response puts
                // percentages back and sets showBatteryTime to true again.
                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VBLManager.getInstance().sendCommand(mContext, 2);
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.tvOff:
                if (!binding.tvOff.isSelected()) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        // selectAmbPosition is set before the send so that response 4 knows which
                        // view to show.
                        selectAmbPosition = -1;
                        VBLManager.getInstance().sendCommand(mContext, 4, new byte[]{(byte) 0});

                        buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                                "off");
                        uploadButtonInfo();

                        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult,
                                "off");
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                                "off");
                        uploadDeviceControl(0);
                    }
                }
                break;
            case R.id.tvANCControl:
                if (!binding.tvANCControl.isSelected()) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        selectAmbPosition = 0;
                        VBLManager.getInstance().sendCommand(mContext, 4, new byte[]{(byte) 1});

                        buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                                "nc");
                        uploadButtonInfo();

                        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult,
                                "nc");
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                                "nc");
                        uploadDeviceControl(0);

                    }
                }
                break;
            case R.id.tvAMBControl:
                if (!binding.tvAMBControl.isSelected()) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        selectAmbPosition = 1;
                        VBLManager.getInstance().sendCommand(mContext, 4, new byte[]{(byte) 2});

                        buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                                "amb");
                        uploadButtonInfo();

                        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult,
                                "amb");
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                                "amb");
                        uploadDeviceControl(0);
                    }
                }
                break;
            case R.id.ibPrevious:
                // Media commands go out without the battery check that the mode buttons use;
                // response 21 then rereads the play state.
                VBLManager.getInstance().sendCommand(mContext, 21, new byte[]{(byte) 2});

                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,
                        "上一曲");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,
                        "上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,
                        "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                VBLManager.getInstance().sendCommand(mContext, 21, new byte[]{(byte) 1});

                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,
                        "下一曲");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,
                        "下一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,
                        "下一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                VBLManager.getInstance().sendCommand(mContext, 21, new byte[]{(byte) 0});

                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,
                        "播放/暂停");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,
                        "播放/暂停");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,
                        "播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.rlCustomEq:
                // Asks for fresh battery levels, then checks them 500 ms later, by which time a
                // response may have updated batteryLeft and batteryRight. The Handler is created
                // on the thread running onClick.
                VBLManager.getInstance().sendCommand(mContext, 2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (batteryLeft == -1 || batteryRight == -1) {
                            showUnvavilable();
                        } else {
                            // Firmware below 1.2.3 (a comparison of -1) gets the upgrade dialog
                            // instead of the EQ screen; the EQ activity receives mode -1.
                            if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                                showLowVersion();
                            } else {
                                Intent intent = new Intent(mContext, CustomEqActivity.class);
                                intent.putExtra("custom_eq_mode", -1);
                                startActivity(intent);
                            }
                        }
                    }
                }, 500);

                break;
        }
    }

    /**
     * Replaces the percentage text with remaining time. In noise-cancel mode the level is read as
     * tenths of an hour: 47 gives 4h and 7 × 6 = 42m, so "4h42m". In other modes only multiples of
     * 5 from 5 to 100 have a label, e.g. 50 picks index 10, "5h30m"; any other level leaves the
     * previous text in place.
     */
    private void showBatteryLeft() {
        if (ancState == 1) {
            int h1 = batteryLeft / 10;
            int m1 = (batteryLeft % 10) * 6;
            int h2 = batteryRight / 10;
            int m2 = (batteryRight % 10) * 6;
            // A side with an unknown level shows empty text rather than a computed time.
            binding.tvBatteryL.setText(batteryLeft == -1 ? "" : h1 + "h" + m1 + "m");
            binding.tvBatteryR.setText(batteryRight == -1 ? "" : h2 + "h" + m2 + "m");
        } else {
            switch (batteryLeft) {
                case 5:
                    binding.tvBatteryL.setText(ancOffTime[19]);
                    break;
                case 10:
                    binding.tvBatteryL.setText(ancOffTime[18]);
                    break;
                case 15:
                    binding.tvBatteryL.setText(ancOffTime[17]);
                    break;
                case 20:
                    binding.tvBatteryL.setText(ancOffTime[16]);
                    break;
                case 25:
                    binding.tvBatteryL.setText(ancOffTime[15]);
                    break;
                case 30:
                    binding.tvBatteryL.setText(ancOffTime[14]);
                    break;
                case 35:
                    binding.tvBatteryL.setText(ancOffTime[13]);
                    break;
                case 40:
                    binding.tvBatteryL.setText(ancOffTime[12]);
                    break;
                case 45:
                    binding.tvBatteryL.setText(ancOffTime[11]);
                    break;
                case 50:
                    binding.tvBatteryL.setText(ancOffTime[10]);
                    break;
                case 55:
                    binding.tvBatteryL.setText(ancOffTime[9]);
                    break;
                case 60:
                    binding.tvBatteryL.setText(ancOffTime[8]);
                    break;
                case 65:
                    binding.tvBatteryL.setText(ancOffTime[7]);
                    break;
                case 70:
                    binding.tvBatteryL.setText(ancOffTime[6]);
                    break;
                case 75:
                    binding.tvBatteryL.setText(ancOffTime[5]);
                    break;
                case 80:
                    binding.tvBatteryL.setText(ancOffTime[4]);
                    break;
                case 85:
                    binding.tvBatteryL.setText(ancOffTime[3]);
                    break;
                case 90:
                    binding.tvBatteryL.setText(ancOffTime[2]);
                    break;
                case 95:
                    binding.tvBatteryL.setText(ancOffTime[1]);
                    break;
                case 100:
                    binding.tvBatteryL.setText(ancOffTime[0]);
                    break;
            }
            switch (batteryRight) {
                case 5:
                    binding.tvBatteryR.setText(ancOffTime[19]);
                    break;
                case 10:
                    binding.tvBatteryR.setText(ancOffTime[18]);
                    break;
                case 15:
                    binding.tvBatteryR.setText(ancOffTime[17]);
                    break;
                case 20:
                    binding.tvBatteryR.setText(ancOffTime[16]);
                    break;
                case 25:
                    binding.tvBatteryR.setText(ancOffTime[15]);
                    break;
                case 30:
                    binding.tvBatteryR.setText(ancOffTime[14]);
                    break;
                case 35:
                    binding.tvBatteryR.setText(ancOffTime[13]);
                    break;
                case 40:
                    binding.tvBatteryR.setText(ancOffTime[12]);
                    break;
                case 45:
                    binding.tvBatteryR.setText(ancOffTime[11]);
                    break;
                case 50:
                    binding.tvBatteryR.setText(ancOffTime[10]);
                    break;
                case 55:
                    binding.tvBatteryR.setText(ancOffTime[9]);
                    break;
                case 60:
                    binding.tvBatteryR.setText(ancOffTime[8]);
                    break;
                case 65:
                    binding.tvBatteryR.setText(ancOffTime[7]);
                    break;
                case 70:
                    binding.tvBatteryR.setText(ancOffTime[6]);
                    break;
                case 75:
                    binding.tvBatteryR.setText(ancOffTime[5]);
                    break;
                case 80:
                    binding.tvBatteryR.setText(ancOffTime[4]);
                    break;
                case 85:
                    binding.tvBatteryR.setText(ancOffTime[3]);
                    break;
                case 90:
                    binding.tvBatteryR.setText(ancOffTime[2]);
                    break;
                case 95:
                    binding.tvBatteryR.setText(ancOffTime[1]);
                    break;
                case 100:
                    binding.tvBatteryR.setText(ancOffTime[0]);
                    break;
            }
        }
    }

    /**
     * One-button reminder, shown when a battery level is unknown; its right button just dismisses
     * it.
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
     * Two-button dialog: the left button dismisses it, and the right one opens the firmware screen
     * through goUpgrade and then dismisses it.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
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
     * Opens the firmware screen with the same OTA keys the settings screen gets, packed into a
     * Bundle; the strings are still null if no online version has arrived yet.
     */
    public void goUpgrade() {
        Intent intent = new Intent(mActivity, ETFirmwareActivity.class);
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
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows the percentages and dims a side with an unknown level to 30% opacity with empty text.
     */
    private void checkBatteryValue() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 ? 0.3f : 1);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha(batteryRight == -1 ? 0.3f : 1);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : batteryRight + "%");
    }

    /**
     * Shows the three blocking overlays while either level is unknown and removes them once both
     * are known.
     */
    private void checkView() {
        if (batteryLeft == -1 || batteryRight == -1) {
            binding.preSoundStateView.setVisibility(View.VISIBLE);
            binding.preAmbSeekBar.setVisibility(View.VISIBLE);
            binding.preSwitchSNC.setVisibility(View.VISIBLE);
        } else {
            binding.preSoundStateView.setVisibility(View.GONE);
            binding.preAmbSeekBar.setVisibility(View.GONE);
            binding.preSwitchSNC.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the mode button for state 0, 1 or 2 and recolours all three; any other value leaves
     * all three unselected. The ambient panel shows only in state 2, and the smart-noise panel
     * only in state 1 with firmware that compares as 1 against 3.2.3.
     */
    private void changeSoundState(int ancState) {
        binding.tvOff.setSelected(ancState == 0);
        binding.tvANCControl.setSelected(ancState == 1);
        binding.tvAMBControl.setSelected(ancState == 2);
        binding.tvOff.setTextColor(binding.tvOff.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvAMBControl.setTextColor(binding.tvAMBControl.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvANCControl.setTextColor(binding.tvANCControl.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.rlAMBControl.setVisibility(ancState == 2 ? View.VISIBLE : View.GONE);
        binding.rlSmartNC.setVisibility(ancState == 1 && VersionUtil.compareVersion(deviceVersion, "3.2.3") == 1 ? View.VISIBLE : View.GONE);
        String info = getString(R.string.SmartNoiseCancellation).replace("\n", " ");
        String details = getString(R.string.SmartNoiceDes);
        binding.tvSmartNCSwitchInfo.setText(info);
        binding.tvSmartNCDes.setText(details);
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private void changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }


    @Override
    public void connectedFragment(String name, String address) {

    }

    @Override
    public void sppConnectFailedFragment() {

    }

    @Override
    public void receiveCommandFragment(Command command) {

    }

    /**
     * Dismisses any pending upgrade dialog before switching to the disconnected screen.
     */
    @Override
    public void sppDisconnectedFragment() {
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    /**
     * All handling is posted to runOnUiThread because it touches views, and nothing happens once
     * the fragment has no activity. Only packets for the vendor feature are read. Command packets
     * drive the battery retry, responses answer this screen's requests, and notifications carry
     * unprompted updates.
     */
    @Override
    public void receiveV3PacketFragment(V3Packet v3Packet) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (v3Packet.getFeature() == MyV3Vendor.FEATURE) {
                        switch (v3Packet.getType()) {
                            case COMMAND:
                                if (((CommandPacket) v3Packet).getCommand() == 2) {
                                    // After repeated battery requests from the device, forget it and disconnect
                                    if (count > 5) {
                                        // Rebuilds the stored device list without this
                                        // address_productId entry: read, remove, clear, then write
                                        // the rest back one at a time.
                                        List<String> infoList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        infoList.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int i = 0; i < infoList.size(); i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), infoList.get(i), "devices_address_id_garvolin", true);
                                        }
                                        VBLManager.getInstance().disconnect(mContext);
                                        count = 0;
                                        // Leaves the packet-type switch, which skips both the
                                        // counter increment and the retry.
                                        break;
                                    }
                                    // count is reset by a battery reply and after the disconnect
                                    // above, so only seven commands with no reply in between
                                    // forget the device.
                                    count++;
                                    // Otherwise a fresh battery request follows 300 ms later.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VBLManager.getInstance().sendCommand(mContext, 2);
                                        }
                                    }, 300);

                                }
                                break;
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                byte[] ry = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    case 3:
                                        ancState = ry[0];
                                        changeSoundState(ancState);
                                        // For mode 0 the ambient level is reread as well.
                                        if (ancState == 0) {
                                            VBLManager.getInstance().sendCommand(mContext, 5);
                                        }
                                        checkView();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult,
                                                ancState == 0 ? "off" : ancState == 1 ? "nc" : "amb");
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes,
                                                ancState == 0 ? "off" : ancState == 1 ? "nc" : "amb");
                                        uploadDeviceControl(1);
                                        break;
                                    case 4:
                                        // For firmware whose version starts with "1.", the mode
                                        // response is ignored; return ends the whole runnable.
                                        if (deviceVersion.startsWith("1.")) {
                                            return;
                                        }
                                        // Uses the mode recorded at tap time rather than the
                                        // response data. Noise-cancel also rereads the smart-noise
                                        // state with 50, and ambient rereads the level with 5.
                                        switch (selectAmbPosition) {
                                            case -1:
                                                changeSoundState(0);
                                                break;
                                            case 0:
                                                VBLManager.getInstance().sendCommand(mContext, 50);
                                                changeSoundState(1);
                                                break;
                                            case 1:
                                                VBLManager.getInstance().sendCommand(mContext, 5);
                                                changeSoundState(2);
                                                break;
                                        }
                                        break;
                                    case 0:
                                        // The response bytes are decoded with the platform default
                                        // charset for the title.
                                        binding.titleLayout.tvTitle.setText(new String(ry));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,
                                                new String(ry));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                                                new String(ry));
                                        uploadDeviceControl(1);
                                        break;
                                    case 16:
                                        // Version bytes as hex digits, each digit becomes one dotted part
                                        String s2 = StringUtil.hex10To16(StringUtil.convert(ry[0])) + StringUtil.hex10To16(StringUtil.convert(ry[1]));
                                        String s3, s4;
                                        StringBuilder s1 = new StringBuilder();
                                        // Example: s2 "0123" starts with 0, so s4 = "0" and s3 =
                                        // "123", and the result is "1.2.3"; s2 "1023" gives s4 =
                                        // "10" and s3 = "23", and the result is "10.2.3".
                                        if (s2.startsWith("0")) {
                                            s3 = s2.substring(1);
                                            s4 = "0";
                                        } else {
                                            s4 = s2.substring(0, 2);
                                            s3 = s2.substring(2);
                                        }
                                        for (int i = 0; i < s3.length(); i++) {
                                            s1.append(s3.charAt(i)).append(".");
                                        }
                                        // Drops the trailing dot, and leaves out a leading part of
                                        // "0" altogether.
                                        deviceVersion = (s4.equals("0") ? "" : s4 + ".") + s1.toString().substring(0, s1.length() - 1);
                                        // A version starting with 7 shows the smart-noise panel
                                        // here; a later changeSoundState works out that visibility
                                        // again.
                                        if (deviceVersion.startsWith("7")) {
                                            binding.rlSmartNC.setVisibility(View.VISIBLE);
                                        }
                                        // The version is now known, so the online lookup has
                                        // something to compare against. The product name, version
                                        // and address are also published in Constants.
                                        getOta();
                                        Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                        Constants.firmwareVersion = deviceVersion;
                                        Constants.blAddress = VBLManager.getInstance().connectedAddress;

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,
                                                deviceVersion);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,
                                                deviceVersion);
                                        uploadDeviceControl(1);
                                        break;
                                    case 20:
                                        // A byte of 1 means playing; any other byte shows the play
                                        // icon.
                                        isPlaying = ry[0] == 1;
                                        changePlayIcon();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult,
                                                isPlaying);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes,
                                                isPlaying);
                                        uploadDeviceControl(1);
                                        break;
                                    case 21:
                                        // After a media command the play state is reread with 20.
                                        VBLManager.getInstance().sendCommand(mContext, 20);
                                        break;
                                    case 2:
                                        // A battery reply resets the retry counter and starts the
                                        // full information read again.
                                        count = 0;
                                        getDeviceInfo();
                                        showBatteryTime = true;
                                        batteryLeft = ry[0];
                                        batteryRight = ry[1];
                                        checkBatteryValue();
                                        checkView();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                                batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                                batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        break;
                                    case 5:
                                        gainValue = ry[0];
                                        // Level to progress is level - 1. This setProgress fires
                                        // onProgressChanged with fromUser false when the value
                                        // changes, which updates sendProgress and the label
                                        // without sending.
                                        binding.sbSoundModeAmb.setProgress(gainValue - 1);
                                        // The label is made visible only while the ambient panel
                                        // is showing.
                                        if (binding.rlAMBControl.getVisibility() == View.VISIBLE) {
                                            binding.tvAmbSign.setVisibility(View.VISIBLE);
                                            binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + gainValue);
                                        }


                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult,
                                                gainValue);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes,
                                                gainValue);
                                        uploadDeviceControl(1);
                                        break;
                                    case 50:
                                        // The switch is set while sending is disabled. The flag
                                        // returns 500 ms later, and from then on user toggles send
                                        // command 51.
                                        isSendAAncCommand = false;
                                        binding.switchSmartNC.setChecked(ry[0] == 1);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                isSendAAncCommand = true;
                                            }
                                        }, 500);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AANC_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AANC_STATE.actionResult,
                                                ry[0]);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionResDes,
                                                ry[0]);
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                                byte[] data = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    case 2:
                                        // Notifications update the screen without uploading a
                                        // device-control log.
                                        showBatteryTime = true;
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        checkBatteryValue();
                                        checkView();
                                        break;
                                    case 3:
                                        ancState = data[0];
                                        changeSoundState(ancState);
                                        checkView();
                                        break;
                                    case 20:
                                        isPlaying = data[0] == 1;
                                        changePlayIcon();
                                        break;
                                    case 5:
                                        gainValue = data[0];
                                        // Moving the seek bar here also updates the label through
                                        // onProgressChanged.
                                        binding.sbSoundModeAmb.setProgress(gainValue - 1);
                                        break;
                                }
                                break;

                        }
                    }
                }
            });
        }
    }

    @Override
    public void receivePacketFragment(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void onVolumeChanged(int value) {
        BigDecimal b2 = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        BigDecimal b1 = BigDecimal.valueOf(value);
        int progress = b1.divide(b2, 2, RoundingMode.UP).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onResume registers.
        volumeChangeObserver.unregisterReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view under this screen's page code each time it pauses.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
