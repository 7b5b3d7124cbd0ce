/*
 * Drives the ANC control page for one connected headset model. Each feature is a one-way request
 * to the device through V1BLManager, and replies arrive later in receiveCommandFragment, which
 * updates the views. onResume sends command 0x14 and keeps retrying until that reply carries a
 * firmware version. Once it does, the page requests the rest of the device state and asks
 * mainListener for the online OTA version, which comes back through setOtaData and is compared in
 * checkVersion. User actions send their own commands, and each read and write also fills the
 * inherited buttonsBean or deviceControlBean before its upload call.
 */
package com.garvolin.connect.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.enduroanc.FirmwareEnduroActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.databinding.FragmentEnduroAncBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.garvolin.library.widgets.WheelPicker;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * anc for enduro
 *
 */
public class FragmentEnduroAnc extends BluetoothFragment<FragmentEnduroAncBinding> implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * Host callbacks used to switch pages, look up the online OTA version and show or cancel the
     * upgrade dialog.
     */
    private MainListener mainListener;
    /**
     * Set from 0x20 replies ("0" means playing) and flipped locally by changeMusic(2).
     */
    private boolean isPlaying = false;
    private String modelName;
    /**
     * Online firmware version from setOtaData; checkVersion needs both it and deviceVersion to be
     * non-empty.
     */
    private String onLineVersion;
    /**
     * Firmware version from the 0x14 reply, with its first character dropped.
     */
    private String deviceVersion;
    private String otaUrl;
    /**
     * Release-note texts from the OTA record, passed unchanged as extras to the upgrade and
     * settings screens.
     */
    private String otaContent, otaContentEn, otaContentJp, otaContentFt, otaContentFtTW,otaContentSk;
    /**
     * Passed back to mainListener.changeToFragment on every page switch this fragment makes.
     */
    private String selectDeviceId = "-1";
    private String batteryLeftPercent;
    private String batteryLeftTime;
    /**
     * Starts as the server's forceUpgrade flag, and checkVersion can also set it to true when the
     * device is older than forceUpgradeVersion.
     */
    private boolean forceOta;
    /**
     * While false, switch changes update only the views and send no ANC command or upload; the
     * 0x05 reply handler lowers it around its own setChecked call.
     */
    private boolean sendCommand = true;

    /**
     * Filled in step from the same map, so index i of eqIndex is the mode id whose display name is
     * at index i of eqList.
     */
    private List<Integer> eqIndex;
    private List<String> eqList;
    /**
     * Stays null until a 0x09 reply arrives or the user picks a wheel item.
     */
    private Integer currentEqMode;

    /**
     * Holds the one instance handed out by getInstance for the life of the process.
     */
    private static FragmentEnduroAnc fragmentEnduroAnc;

    /**
     * Chooses what tvBatteryCenter shows: the remaining time when true, the percentage when false;
     * toggled by tapping llBattery.
     */
    private boolean showBatteryTime;
    /**
     * Any device version strictly below this one makes the upgrade mandatory in checkVersion.
     */
    private String forceUpgradeVersion;
    private VolumeChangeObserver volumeChangeObserver;

    public FragmentEnduroAnc() {
    }

    /**
     * Creates the fragment on the first call only. Later calls return that same object and ignore
     * their arguments, so it keeps the first listener and device id.
     */
    public static synchronized FragmentEnduroAnc getInstance(MainListener mainListener,
                                                      String selectDeviceId) {
        if (fragmentEnduroAnc == null) {
            fragmentEnduroAnc = new FragmentEnduroAnc(mainListener, selectDeviceId);
        }
        return fragmentEnduroAnc;
    }

    /**
     * Stores the host listener and device id that the page later uses for navigation and OTA
     * lookups.
     */
    @SuppressLint("ValidFragment")
    public FragmentEnduroAnc(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    @Override
    protected FragmentEnduroAncBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnduroAncBinding.inflate(inflater, container, false);
    }

    /**
     * Builds the wheel data, seeds the volume bar from the phone's music volume, and registers
     * every view listener. No command is sent from here; device state is first requested in
     * onResume.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists take keySet and values from the same map, whose iterations follow the same
        // entry order, so positions line up for the name-to-id lookups in the wheel callbacks.
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        eqIndex.addAll(MyApplication.enduroEqs.keySet());
        eqList.addAll(MyApplication.enduroEqs.values());
        binding.titleLayout.tvTitle.setText(getString(R.string.EnduroAnc));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        int current = volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        int max = volumeChangeObserver.getMaxMusicVolume();
        // Converts phone volume to a 0–100 percentage. The ratio is first rounded up to two
        // decimals, then scaled. Example: current 7, max 15 gives 0.4666…, which rounds up to 0.47
        // and becomes 47.
        int percent = BigDecimal.valueOf(current).divide(BigDecimal.valueOf(max), 2, RoundingMode.UP).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        // Set before the listener is attached, and a programmatic change reports fromUser false,
        // so this initial value does not write back to the phone volume.
        binding.musicControl.seekVol.setProgress(percent);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Reverse of the percentage formula. Example: progress 47 with max 15 gives
                    // 0.47 × 15 = 7.05, which rounds half-up to 7; progress 50 gives 7.50, which
                    // rounds to 8.
                    int realVolume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, RoundingMode.UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0, RoundingMode.HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(realVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Runs both for user taps and for setChecked in the 0x05 reply handler. The view updates
        // always happen, but the device write and uploads depend on sendCommand.
        binding.switchMode.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (isOpen) {
                    binding.sbSoundMode.setVisibility(View.VISIBLE);
                    binding.ivDisable.setVisibility(View.GONE);
                    // When ANC is on, the mode bar's position picks the label: progress 0 shows
                    // the noise-cancel sign, and anything above 0 shows the ambient sign.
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
                if (sendCommand) {
                    if (isOpen) {
                        // Command 6 carries the new switch state as "1" or "0".
                        V1BLManager.getInstance().sendComand(6, "1");
                    } else {
                        V1BLManager.getInstance().sendComand(6, "0");
                    }

                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    // The reported mode is "off" when the switch is off; otherwise it is "amb" if
                    // the bar is above 0 and "nc" at 0.
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, isOpen?(binding.sbSoundMode.getProgress() > 0?"amb":"nc"):"off");
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, isOpen?(binding.sbSoundMode.getProgress() > 0?"amb":"nc"):"off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, isOpen?(binding.sbSoundMode.getProgress() > 0?"amb":"nc"):"off");
                    // In this file, writes upload with argument 0 and replies read from the device
                    // upload with 1.
                    uploadDeviceControl(0);
                }
            }
        });

        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The labels follow every progress change, including the one set from a 0x07
                // reply, so the ambient level text stays current.
                if (progress == 0) {
                    binding.tvAncSign.setVisibility(View.VISIBLE);
                    binding.tvAmbSign.setVisibility(View.GONE);
                } else {
                    binding.tvAncSign.setVisibility(View.GONE);
                    binding.tvAmbSign.setVisibility(View.VISIBLE);
                    binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + progress);
                }
                // Only user drags send command 8 and upload; values set from device replies must
                // not be echoed back.
                if (fromUser) {
                    V1BLManager.getInstance().sendComand(8, progress + "");
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc, progress);
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult, progress);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes, progress);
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
        // Shows the EQ names in a three-row cyclic wheel.
        binding.eqWheelView.setData(eqList);//条目内容
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Only theme 1 gets the blurred outer rows.
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b);// icon
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));//条目文字颜色
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));//条目选中后文字颜色
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext, 20));//条目文字大小
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.eqWheelView.setVisibleItemCount(3);//控件上显示条目个数
        //滚轮滚动的回调监听事件
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Maps the chosen name back to its mode id through the shared index. If two names
                // were equal, the first one's id would always be chosen.
                currentEqMode = eqIndex.get(eqList.indexOf(data));
                // Command 0x18 sends the chosen mode id as decimal text.
                V1BLManager.getInstance().sendComand(0x18, currentEqMode+"");
            }
        });
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick(){

            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setClass(mActivity,NewEqsActivity.class);
                // Passes the current mode, which may still be null if neither a reply nor a
                // selection has set it.
                intent.putExtra("eq_mode",currentEqMode);
                startActivity(intent);
            }
        });
    }

    /**
     * Registers the volume receiver first, then either leaves the page or starts the device query
     * chain.
     */
    @Override
    public void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        // Without a live connection or a known product id, nothing on this page can be read, so it
        // switches to the disconnected page.
        if (!BLManager.getInstance().isConnected()
                || StringUtil.isEmpty(BLManager.getInstance().productId)) {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        } else {
            // Starts the chain: the 0x14 reply either schedules a retry or triggers getDeviceInfo
            // and the OTA check.
            V1BLManager.getInstance().sendComand(0x14,"");
        }
    }

    /**
     * Requests name, battery, battery time, EQ mode, ambient level, ANC state, play state and song
     * info; each reply is handled by its own case in receiveCommandFragment.
     */
    private void getDeviceInfo() {
        V1BLManager.getInstance().sendComand(0x00, "");
        V1BLManager.getInstance().sendComand(0x02, "");
        V1BLManager.getInstance().sendComand(0x04, "");
        V1BLManager.getInstance().sendComand(0x09, "");
        V1BLManager.getInstance().sendComand(0x07, "");
        V1BLManager.getInstance().sendComand(0x05, "");
        V1BLManager.getInstance().sendComand(0x20, "");
        V1BLManager.getInstance().sendComand(0x21, "");
    }

    /**
     * An unknown product id gives an empty model name, which is still passed to the OTA lookup.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        this.modelName = productId == null ? "" : productId.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Called from outside with the server's OTA record. Stores every field and then runs
     * checkVersion, because the device version may already be known.
     */
    public void setOtaData(OtaVersion ota) {
        forceOta = ota.forceUpgrade;
        forceUpgradeVersion = ota.forceUpgradeVersion;
        onLineVersion = ota.version;
        otaUrl = ota.downloadUrl;
        otaContent = ota.content;
        otaContentEn = ota.contentEn;
        otaContentJp = ota.contentJp;
        otaContentFt = ota.contentFt;
        otaContentSk = ota.contentSk;
        otaContentFtTW = ota.contentFtTW;
        checkVersion();
    }

    /**
     * Runs after the 0x14 reply and again after setOtaData. Whichever arrives second does the real
     * check, since the first call finds one version empty and does nothing.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            // A result of 1 means the online version is newer, which shows the upgrade flag; any
            // other result hides it.
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                // A result of -1 means the device is older than the mandatory threshold. Example:
                // device 1.0.2 with threshold 1.0.5 forces the upgrade.
                if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                    forceOta = true;
                }
                // The cache holds entries of the form address_version for prompts already shown.
                List<String> cacheAddress = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
                List<String> addresses = new ArrayList<>();
                List<String> versions = new ArrayList<>();
                List<String> pairs = new ArrayList<>();
                // Each entry is split on "_", and only the first two pieces are rejoined into the
                // pair used for lookup.
                for (String address : cacheAddress) {
                    addresses.add(address.split("_")[0]);
                    versions.add(address.split("_")[1]);
                    pairs.add(address.split("_")[0] + "_" + address.split("_")[1]);
                }
                // Key for this device and offer, built in the same address_version shape as the
                // cached entries.
                String currentPair = BLManager.getInstance().getAddress() + "_" + onLineVersion;
                // The dialog appears if this address and online version pair has not been recorded
                // yet, or whenever the update is forced. A non-forced prompt therefore shows once
                // and is then remembered by the write below.
                if (!pairs.contains(currentPair) || forceOta) {
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
                }
                // Records the pair once, so the next check finds it and skips the non-forced
                // prompt.
                if (!pairs.contains(currentPair)) {
                    JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the firmware screen with the stored OTA details; the extra keys match those used for
     * the settings screen in onClick.
     */
    public void goUpgrade() {
        Intent intent = new Intent(mActivity, FirmwareEnduroActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ota_force_state", forceOta);
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putString("ota_content_jp", otaContentJp);
        bundle.putString("ota_content_ft_hk", otaContentFt);
        bundle.putString("ota_content_ft_tw", otaContentFtTW);
        bundle.putString("ota_content_kr", otaContentSk);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void connectedFragment(String address, String connectedDeviceName) {
    }

    @Override
    public void receivePacketFragment(GaiaPacket packet,GaiaPacket lastPacket) {

    }

    @Override
    public void receiveV3PacketFragment(V3Packet packet) {

    }

    /**
     * Closes any upgrade dialog before leaving for the disconnected page, so it does not outlive
     * the connection.
     */
    @Override
    public void sppDisconnectedFragment() {
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void sppConnectFailedFragment() {

    }

    /**
     * Number of empty 0x14 replies in a row; it is reset when a version arrives.
     */
    private int count = 0;
    /**
     * Codes 1, 2 and 3 send media command 0x19 with "1", "0" and "2". Only code 2 also swaps the
     * play/pause icon and flips isPlaying.
     */
    private void changeMusic(int code) {
        switch (code) {
            case 1:
                V1BLManager.getInstance().sendComand(0x19, "1");
                break;
            case 2:
                V1BLManager.getInstance().sendComand(0x19, "0");
                // The icon is chosen from the state before the flip: playing shows play, and
                // paused shows pause.
                if (isPlaying) {
                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                } else {
                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                }
                isPlaying = !isPlaying;
                break;
            case 3:
                V1BLManager.getInstance().sendComand(0x19, "2");
                break;
        }
    }

    /**
     * Handles device replies. Payloads whose first byte is not 0x00 are ignored, and the remaining
     * bytes are read as text in each case.
     */
    @Override
    public void receiveCommandFragment(Command command) {
        try {
            if (command.getPayload()[0] == (byte) 0x00) {
                // val holds the payload without its first byte. Example: payload {0x00, '8', '5'}
                // gives the text "85"; a payload of one byte leaves val empty.
                byte[] val = new byte[command.getPayload().length - 1];
                if (command.getPayload().length > 1) {
                    System.arraycopy(command.getPayload(), 1, val, 0, command.getPayload().length - 1);
                }
                switch (command.getCommandId()) {
                    case 0x00:
                        // The 0x00 reply carries the device name, which replaces the page title.
                        binding.titleLayout.tvTitle.setText(new String(val));
                        break;
                    case 0x06:
                        // ANC state changed on the device: re-read the ambient level
                        V1BLManager.getInstance().sendComand(0x07, "");
                        break;
                    case 0x02:
                        // The battery text is parsed as an integer for the ring progress;
                        // non-numeric text throws and is caught below.
                        binding.viewBatteryCenter.setProgress(Integer.parseInt(new String(val)));
                        // Leading zeros are stripped before adding "%". Example: "085" becomes
                        // "85%", while "000" becomes just "%", and the check below turns that into
                        // "0%".
                        batteryLeftPercent = new String(val).replaceAll("^(0+)", "") + "%";
                        if (StringUtil.isEmpty(batteryLeftPercent.substring(0, batteryLeftPercent.indexOf("%")))) {
                            batteryLeftPercent = "0%";
                        }
                        // The percentage is always stored but shown only when the time view is not
                        // selected.
                        if (!showBatteryTime) {
                            binding.tvBatteryCenter.setText(batteryLeftPercent);
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent);
                        uploadDeviceControl(1);
                        break;
                    case 0x04:
                        System.arraycopy(command.getPayload(), 1, val, 0, command.getPayload().length - 1);
                        // The first four characters are read as hours then minutes. Example:
                        // "0312" becomes "03h12m". Shorter text throws and is caught below.
                        batteryLeftTime = new String(val).substring(0, 2) + "h" + new String(val).substring(2, 4) + "m";
                        if (showBatteryTime) {
                            binding.tvBatteryCenter.setText(batteryLeftTime);
                        }
                        break;
                    case 0x07:
                        // Setting the ambient bar fires its listener with fromUser false, so only
                        // the labels change and nothing is sent back.
                        int volume = Integer.parseInt(new String(val));
                        binding.sbSoundMode.setProgress(volume);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, volume);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, volume);
                        uploadDeviceControl(1);
                        break;
                    case 0x09:
                        binding.shadowEqLayout.setVisibility(View.VISIBLE);
                        // Reveals the EQ block and selects the wheel row for the reported mode. A
                        // mode missing from eqIndex gives position -1.
                        currentEqMode = Integer.parseInt(new String(val));
                        binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.enduroEqs.get(currentEqMode));
                        uploadDeviceControl(1);
                        break;
                    // An empty 0x14 reply means the version is not ready, and the query is
                    // repeated every 300 ms.
                    case 0x14:
                        if (StringUtil.isEmpty(new String(val))) {
                            // Checked before the increment, so the cleanup runs from the seventh
                            // empty reply in a row (count 6) onward.
                            if (count > 5) {
                                // Removes this device's address_productId entry from the saved
                                // device list by clearing the cache and writing back the other
                                // entries.
                                List<String> addresses = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                addresses.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                for (String add : addresses) {
                                    JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), add, "devices_address_id_garvolin", true);
                                }
                                BLManager.getInstance().disconnect();
                            }
                            count++;
                            // The Handler is created on the calling thread's looper, and the retry
                            // goes through the same reply path.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    V1BLManager.getInstance().sendComand(0x14,"");
                                }
                            }, 300);
                        } else {
                            count = 0;
                            getDeviceInfo();
                            // Drops the first character of the reply before storing the version
                            // used by checkVersion and the upgrade screens.
                            deviceVersion = new String(val).substring(1);
                            getOta();
                            // Runs now in case setOtaData already delivered the online version;
                            // otherwise setOtaData will run it later.
                            checkVersion();
                            // Publishes brand, firmware and address into shared Constants for use
                            // outside this page.
                            Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                            Constants.firmwareVersion = deviceVersion;
                            Constants.blAddress = BLManager.getInstance().getAddress();

                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                            uploadDeviceControl(1);
                        }
                        break;
                    case 0x21:
                        // Song info is hidden when the text is empty or is a single zero byte; the
                        // text is set either way.
                        if (StringUtil.isEmpty(new String(val)) || (val.length == 1 && val[0] == 0)) {
                            binding.musicControl.llSongInfo.setVisibility(View.GONE);
                        } else {
                            binding.musicControl.llSongInfo.setVisibility(View.VISIBLE);
                        }
                        binding.musicControl.tvSong.setText(new String(val));
                        break;
                    case 0x20:
                        // Reply "0" means playing, which shows the pause icon; any other value
                        // means paused.
                        if (new String(val).equals("0")) {
                            isPlaying = true;
                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                        } else {
                            isPlaying = false;
                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                        uploadDeviceControl(1);
                        break;
                    case 0x05:
                        binding.shadowAncLayout.setVisibility(View.VISIBLE);
                        // Blocks the switch listener from sending command 6 while the switch is
                        // set from the device value; the flag is raised again 200 ms later.
                        sendCommand = false;
                        int reNoise = Integer.parseInt(new String(val));
                        // Any non-zero value turns the switch on.
                        binding.switchMode.setChecked(reNoise != 0);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCommand = true;
                            }
                        }, 200);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        // Only "off" or "nc" is reported here, because this reply gives just zero
                        // or non-zero.
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, reNoise == 0?"off":"nc");
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, reNoise == 0?"off":"nc");
                        uploadDeviceControl(1);
                        break;
                }
            }
        } catch (Exception e) {
            // Any parse or index failure in a reply is printed and dropped, leaving the views as
            // they were.
            e.printStackTrace();
        }
    }

    /**
     * Handles taps for the registered views after the base class has seen the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back returns to the product list page.
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.ibPrevious:
                changeMusic(1);
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                // The same label string goes into the button event and the device-control event.
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                // Sends the toggle directly without changeMusic, so the icon and isPlaying wait
                // for a 0x20 reply.
                V1BLManager.getInstance().sendComand(0x19, "0");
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
            case R.id.ibNext:
                changeMusic(3);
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
            // Opens the settings screen with the same OTA details as goUpgrade, using request code
            // 1.
            case R.id.ibRight:
                Intent intent = new Intent(mActivity, ProductSettingActivity.class);
                intent.putExtra("ota_online_version", this.onLineVersion);
                intent.putExtra("ota_down_url", otaUrl);
                intent.putExtra("ota_now_version", deviceVersion);
                intent.putExtra("ota_model_name", modelName);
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
                // Flips the display choice, then asks for fresh battery percent and time; the 0x02
                // and 0x04 replies write whichever text is now selected.
                showBatteryTime = !showBatteryTime;
                V1BLManager.getInstance().sendComand(0x02, "");
                V1BLManager.getInstance().sendComand(0x04, "");
                break;
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Same conversion as in onViewCreated. Example: volume 15 of 15 gives 1.00, which becomes
        // 100.
        int percent = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, RoundingMode.UP).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(percent);
    }

    /**
     * Unregisters the volume receiver registered in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
    }

    /**
     * Sets the page code used by the page upload each time the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
