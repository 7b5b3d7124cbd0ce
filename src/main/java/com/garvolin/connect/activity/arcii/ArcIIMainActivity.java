/*
 * Drives the main control screen for a connected headset of either the ARC_II_STANDARD or the
 * gaming product id, through request and response exchanges over V5BLManager. onResume asks for
 * the device name, and the name response fans out into battery, EQ, firmware, playback and time
 * queries. The firmware response then queries the motion-control state and starts the online OTA
 * check, which can end in the upgrade dialog and ArcIIFirmwareActivity. Every packet arrives
 * through receivePacketNew and is applied on the UI thread to shared fields that the click
 * handlers and dialogs read later. Phone volume is mirrored both ways between the seek bar and
 * VolumeChangeObserver, and user actions and device reads are reported through the inherited
 * button and device-control upload beans.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityArciiMainBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.BaseVersionUtil;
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
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * binding, buttonsBean, deviceControlBean, currentPage and the upload methods used below are
 * inherited from BluetoothActivityNew, and the listener interface delivers system volume changes
 * to onVolumeChanged.
 */
public class ArcIIMainActivity extends BluetoothActivityNew<ActivityArciiMainBinding> implements VolumeChangeObserver.VolumeChangeListener {
    /**
     * Last known playback state from a media-state response or notification; true when the first
     * data byte is 0.
     */
    private boolean isPlaying;
    /**
     * Counts device-name command packets received from the headset; once it exceeds 5, the cached
     * pairing entry is dropped and the link is closed.
     */
    private int cmdCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_main;
    }

    /**
     * Created in init; onResume registers its receiver, and onPause and onDestroy unregister it.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Tells which battery view is on screen: false means percentages, true means remaining times.
     * It flips on each tap on llBattery.
     */
    private boolean showBatteryTime;
    /**
     * Remaining-time strings such as "3h25m", or empty when the device reported -1 hours; they are
     * filled only by the response to command 68.
     */
    private String batteryLeftTime;
    private String batteryRightTime;
    /**
     * Percentages for each earbud and the case. -1 means not yet known, and both -1 and 0 are
     * drawn dimmed with no text.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private int batteryCase = -1;

    /**
     * Sends the follow-up queries once the device name has answered: battery, command 65 (handled
     * below as EQ mode), firmware, media state and command 68 (handled below as battery times).
     * Each reply is processed in receivePacketNew, and the firmware reply in turn triggers the
     * motion-control queries and the OTA check.
     */
    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_BATTERY_PERCENT);
        V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, 65);
        V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_FIRMWARE);
        V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_MEDIA_STATE);
        V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, 68);
    }

    /**
     * EQ preset id as the device knows it, meaning a key of the product's EQ map and not a wheel
     * position. It is passed to NewEqsActivity.
     */
    private int currentEqMode;
    /**
     * Parallel lists built from one EQ map: eqList holds the display names in wheel order, and
     * eqIndex holds the matching preset ids at the same positions.
     */
    private List<String> eqList;
    private List<Integer> eqIndex;
    /**
     * OTA metadata from the server plus the firmware version read from the device. deviceVersion
     * stays "0.0.1" until the firmware response replaces it.
     */
    private String onLineVersion, otaUrl, modelName, deviceVersion = "0.0.1", otaContent, otaContentEn, forceUpgradeVersion,otaContentFt,otaContentFtTW,otaContentSk;
    private String otaContentJp;
    /**
     * Set from the server's forceUpgrade flag, and also forced to true in checkVersion when the
     * device is below forceUpgradeVersion.
     */
    private boolean forceOta;
    /**
     * Raw first bytes of the music and call motion-control responses, requested only on firmware
     * above 4.0.0; a value of 1 is treated as on.
     */
    private int highMusicControl = 0, highCallControl = 0;

    @Override
    public void init() {
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        // The product id picks the title, EQ map and accent colour; any id other than
        // ARC_II_STANDARD falls into the gaming branch.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id))
        {
            binding.titleLayout.tvTitle.setText(ProductId.ARC_II_STANDARD.brandName);
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelMusic));

            // values() and keySet() of the same map iterate in the same order, so index i of
            // eqList and index i of eqIndex describe the same preset.
            eqList.addAll(MyApplication.arcIIStandardEqs.values());
            eqIndex.addAll(MyApplication.arcIIStandardEqs.keySet());
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_a78e5b);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_a78e5b);


            binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b);
            binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b);
            binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        } else {
            binding.titleLayout.tvTitle.setText(ProductId.ARC_II_GAMING.brandName);
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelGaming));
            eqList.addAll(MyApplication.arcIIGamingEqs.values());
            eqIndex.addAll(MyApplication.arcIIGamingEqs.keySet());
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_7b47af);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_7b47af);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_7b47af);

            binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_7b47af);
            binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_7b47af);
            binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_7B47AF));
        }

        // Every registered view is routed to this activity's own onClick, which switches on the
        // view id.
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        // The motion-control tile takes the theme's selection drawable, so its selected state
        // drawn by changeMotionControlState uses the current theme colours.
        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));

        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);

        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);

        int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
        int maxMusicVolume = volumeChangeObserver.getMaxMusicVolume();
        // Maps system volume to a 0–100 seek bar as volume divided by max, rounded up to two
        // decimals, then multiplied by 100. For volume 7 of max 15, 7/15 = 0.4666 rounds up to
        // 0.47, and the bar shows 47.
        int progress = BigDecimal.valueOf(currentMusicVolume).divide(BigDecimal.valueOf(maxMusicVolume), 2, BigDecimal.ROUND_UP).
                multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user write the volume back. setProgress called from code
                // reports fromUser false, so updates coming from onVolumeChanged do not loop back
                // into changeVolume.
                if (fromUser) {
                    // Reverse mapping: progress/100 times the max volume, truncated by intValue.
                    // Progress 47 with max 15 gives 0.47 × 15 = 7.05, so volume 7; progress 50
                    // gives 7.5, also 7.
                    int currentVolume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).
                            multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).intValue();
                    volumeChangeObserver.changeVolume(currentVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        binding.rlMotionControl.setOnClickListener(this);
        // 设置数据
        binding.eqWheelView.setData(eqList);
        // The wheel wraps around and shows three rows. The selected row uses the product accent
        // colour set above, and theme 1 adds an outer blur in the shadow colour.
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(this, 20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(this, 14));
        binding.eqWheelView.setVisibleItemCount(3);
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Converts the chosen name back to a preset id through the parallel lists. indexOf
                // takes the first match, so the names in the map need to be unique for the right
                // id to be sent. The id goes out as one byte, keeping only its low 8 bits.
                int i = eqList.indexOf(data);
                int index = eqIndex.get(i);
                currentEqMode = index;
                V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_SET_PRESET_EQ, new byte[]{(byte) index});
            }
        });
        binding.eqWheelView.setOnClickListener(this);
        // Tapping the wheel itself opens NewEqsActivity with the current preset id rather than
        // changing the selection.
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setClass(ArcIIMainActivity.this, NewEqsActivity.class);
                intent.putExtra("eq_mode", currentEqMode);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is posted to the main looper, so it runs after onResume has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //注册监听
                volumeChangeObserver.registerReceiver();
            }
        });
        // Without a live V5 link, the screen closes and the app returns to MainActivity. The
        // global connected flag is kept in step in both branches.
        if (!V5BLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }
        MyApplication.isConnected = true;
        // Starts the query chain, because the device-name response calls getDeviceInfo. Running it
        // on every resume refreshes all shown values when the user returns from other screens.
        V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_DEVICE_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        volumeChangeObserver.unregisterReceiver();

        // Records this page for analytics through the inherited uploadPageInfo each time the
        // screen is left.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.ibNext:
                // Media-state bytes are 0x02 for next, 0x00 for play/pause and 0x01 for previous.
                // The device's reply to the set command triggers a media-state read, which updates
                // the play icon.
                V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{0x02});

                // Each media button uploads one button event and one device-control write event,
                // with its own label formatted into the descriptions. Writes pass 0 to
                // uploadDeviceControl, while reads handled in receivePacketNew pass 1.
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
            case R.id.ibPlayPause:
                V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{0x00});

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
                V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{0x01});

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
            case R.id.ibRight:
                // Hands the current OTA state to the settings screen under the same keys that
                // goUpgrade uses. Request code 1 is matched in onActivityResult.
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
                intent.putExtra("ota_content_ft_tw", otaContentFtTW);
                intent.putExtra("ota_content_kr", otaContentSk);

                startActivityForResult(intent, 1);
                break;
            case R.id.llBattery:
                // Draws the other view, then flips the flag, so the flag always names the view now
                // shown. Starting from false, the first tap shows times and sets true.
                if (showBatteryTime) {
                    checkBatteryPercentView();
                } else {
                    checkBatteryTimeView();
                }
                showBatteryTime = !showBatteryTime;
                break;

            case R.id.rlMotionControl:
                // The info screen appears only on the first tap ever. The saved flag sends every
                // later tap straight to ArcIIHeadSmartActivity.
                if (SettingsUtil.get("head_smart_checked", false)) {
                    startActivity(new Intent(this, ArcIIHeadSmartActivity.class));
                } else {
                    SettingsUtil.save("head_smart_checked", true);
                    startActivity(new Intent(this, ArcIIHeadSmartInfoActivity.class));
                }
                break;

                default:
                    break;
        }
    }

    /**
     * Redraws all three gauges from the stored percentages. -1 and 0 dim the row to 0.3 and clear
     * the text, while a value such as 85 shows full opacity and "85%".
     */
    private void checkBatteryPercentView() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 || batteryLeft == 0 ? 0.3f : 1);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 || batteryLeft == 0 ? "" : batteryLeft + "%");

        binding.llBatteryRight.setAlpha(batteryRight == -1 || batteryRight == 0 ? 0.3f : 1);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 || batteryRight == 0 ? "" : batteryRight + "%");

        binding.llBatteryCenter.setAlpha(batteryCase == -1 || batteryCase == 0 ? 0.3f : 1);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText(batteryCase == -1 || batteryCase == 0 ? "" : batteryCase + "%");
    }

    /**
     * The time view covers only the two earbuds, and the case row keeps its percentage drawing. An
     * empty or null time string dims the row to 0.3.
     */
    private void checkBatteryTimeView() {
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1);
    }

    private void getOta() {
        // modelName falls back to an empty string when the product id is not found in ProductId.
        // The server query runs only when the network reports a connection; otherwise a toast is
        // shown and the OTA fields stay as they were.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        if (Network.getInstance().isConnected()) {
            // The callback is tied to the activity lifecycle through bindToLifecycle(). On success
            // it copies every OTA field from the result and then compares versions.
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> baseResult) {
                    super.onSuccess(baseResult);
                    onLineVersion = baseResult.data.version;
                    otaUrl = baseResult.data.downloadUrl;
                    otaContent = baseResult.data.content;
                    otaContentEn = baseResult.data.contentEn;
                    forceOta = baseResult.data.forceUpgrade;
                    forceUpgradeVersion = baseResult.data.forceUpgradeVersion;
                    otaContentJp = baseResult.data.contentJp;
                    otaContentFt = baseResult.data.contentFt;
                    otaContentSk = baseResult.data.contentSk;
                    otaContentFtTW = baseResult.data.contentFtTW;

                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Decides whether to show the upgrade badge and the dialog. It returns early while either
     * version is empty, for example before the server has answered.
     */
    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return;
        }
        // Only the last character is replaced, so the versions can differ only before it. Online
        // "1.3.0" with device "1.2.3" becomes "1.3.3", which is newer. Online "1.2.9" with device
        // "1.2.3" becomes "1.2.3", which is equal, so no badge is shown. onLineVersion keeps this
        // rewritten value for the dialog and the upgrade screen.
        String deviceLast2 = deviceVersion.substring(deviceVersion.length() - 1);
        // Ignore the last digit: take it over from the device version
        onLineVersion = onLineVersion.substring(0, onLineVersion.length() - 1) + deviceLast2;
        // A compareVersion result of 1 is treated as the first argument being newer, and -1 as
        // older.
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            // A non-empty forceUpgradeVersion above the device version forces the dialog even when
            // the server flag was false.
            if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                    forceOta = true;
                }
            }
            // A forced upgrade shows the dialog on every check. An optional one is shown once per
            // device per online version, tracked through the cache below.
            if (forceOta) {
                showForceOta();
            } else {
                // Cache entries have the form address_version. Inside this block, deviceVersion
                // names the local list and hides the field of the same name.
                List<String> devicesBufAddress = JsonCacheUtil.bufRead(this, "garvolin_device_version_show");
                List<String> deviceAddress = new ArrayList<>();
                List<String> deviceVersion = new ArrayList<>();
                for (String address : devicesBufAddress) {
                    deviceAddress.add(address.split("_")[0]);
                    deviceVersion.add(address.split("_")[1]);
                }

                // For a known device, the cache is cleared, this device's entries are dropped, the
                // others are written back, and one entry with the current online version is
                // appended. For example, with cached "AA_1.3.3" and online "1.3.3", the versions
                // are equal, so no dialog is shown. Once online becomes "1.4.3", the dialog
                // appears and the entry becomes "AA_1.4.3".
                if (deviceAddress.contains(BLManager.getInstance().getAddress())) {
                    JsonCacheUtil.clear(this, "garvolin_device_version_show");

                    for (int i = 0; i < deviceAddress.size(); i++) {
                        if (deviceAddress.get(i).equals(BLManager.getInstance().getAddress())) {
                            if (VersionUtil.compareVersion(onLineVersion, deviceVersion.get(i)) == 1) {
                                devicesBufAddress.remove(deviceAddress.get(i) + "_" + deviceVersion.get(i));
                                showForceOta();
                                break;
                            } else {
                                devicesBufAddress.remove(deviceAddress.get(i) + "_" + deviceVersion.get(i));
                            }
                        }
                    }

                    for (String address : devicesBufAddress) {
                        JsonCacheUtil.bufWrite(this, address, "garvolin_device_version_show", true);
                    }

                    JsonCacheUtil.bufWrite(this, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                } else {
                    // For an unknown device, the dialog is shown and the version is recorded, so
                    // the next check for the same online version stays silent.
                    showForceOta();
                    JsonCacheUtil.bufWrite(this, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                }
            }
        } else {
            // When the online version is not newer, the badge is hidden.
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog text from the ForceOtaContent format with the device version, the online
     * version and the release note for the current language in parentheses, or nothing when that
     * note is empty. Languages not listed fall back to the English note.
     */
    private void showForceOta() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        String forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContent) ? "" : "(" + otaContent + ")");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFt) ? "" : "(" + otaContentFt + ")");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFtTW) ? "" : "(" + otaContentFtTW + ")");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentSk) ? "" : "(" + otaContentSk + ")");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentJp) ? "" : "(" + otaContentJp + ")");
        } else {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentEn) ? "" : "(" + otaContentEn + ")");
        }
        TextView tvContent = (TextView) customDialog.findViewById(R.id.message);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setText(forceOtaContent);
        customDialog.setRightText(getString(R.string.Upgrade));
        // The left button, under a forced upgrade, closes the Bluetooth link before dismissing;
        // otherwise it only dismisses.
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceOta) {
                    V5BLManager.getInstance().disconnect(ArcIIMainActivity.this);
                }
                customDialog.dismiss();
            }
        });
        TextView rightTextView = (TextView) customDialog.findViewById(R.id.rightTextView);
        rightTextView.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        // The right button, labelled Upgrade, opens the firmware screen and then dismisses the
        // dialog.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Passes the same OTA keys as the settings intent, in a Bundle. onLineVersion here is the
     * value after checkVersion replaced its last character.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, ArcIIFirmwareActivity.class);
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

    /**
     * state 0 marks mixed music and call settings with half opacity, and any other state draws
     * full opacity. isOn selects the container, icon and label together.
     */
    private void changeMotionControlState(int state, boolean isOn) {
        binding.rlMotionControl.setSelected(isOn);
        binding.ivMotionControl.setSelected(isOn);
        binding.tvMotionControl.setSelected(isOn);
        if (state == 0) {
            binding.rlMotionControl.setAlpha(0.5f);
        } else {
            binding.rlMotionControl.setAlpha(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the settings screen, request 1, closes every activity tracked by
        // MyApplication, this one included, and starts this screen again from its original intent.
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void sppDisconnectedA() {
        // Losing the SPP link sends the user back to MainActivity and closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket pkt, GaiaPacket oldGaiaPacket) {
    }

    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Packets for a finishing activity are dropped. The rest are handled on the UI thread
        // because they change views.
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only packets carrying V5_FEATURE_ID are processed; they are then split by packet
                // type, and each type by command id.
                if (v3Packet.getFeature() != V5_FEATURE_ID) return;
                switch (v3Packet.getType()) {
                    case COMMAND:
                        CommandPacket otherCmd = (CommandPacket) v3Packet;
                        switch (otherCmd.getCommand()) {
                            case ARC_II_GET_DEVICE_NAME:
                                // After repeated name requests, forget the cached device and disconnect
                                if (cmdCount > 5) {
                                    // The cache holds address_productId entries. The current one
                                    // is removed, the cache is cleared and the remaining entries
                                    // are written back. cmdCount is tested before the increment,
                                    // so the seventh such packet, seeing a count of 6, is the
                                    // first to do this.
                                    List<String> devicesBufAddress = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    devicesBufAddress.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    for (String address : devicesBufAddress) {
                                        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), address, "devices_address_id_garvolin", true);
                                    }
                                    V5BLManager.getInstance().disconnect(ArcIIMainActivity.this);
                                }
                                cmdCount++;
                                // Each such packet schedules another device-name request 300 ms
                                // later.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_DEVICE_NAME);
                                    }
                                }, 300);
                                break;

                            default:
                                break;
                        }
                        break;

                    case RESPONSE:
                        ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                        byte[] responseData = responsePacket.getData();
                        switch (responsePacket.getCommand()) {
                            case ARC_II_GET_DEVICE_NAME:
                                // The name response triggers getDeviceInfo, so every resume
                                // refreshes the whole screen. The title shows the name bytes
                                // decoded with the platform default charset.
                                getDeviceInfo();
                                binding.titleLayout.tvTitle.setText(new String(responseData));

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(responseData));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(responseData));
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_BATTERY_PERCENT:
                                // Bytes are signed, so the case value is set to -1 only for 101 to
                                // 127, while earbud bytes are stored as sent.
                                batteryLeft = responseData[0];
                                batteryRight = responseData[1];
                                batteryCase = responseData[2] > 100 ? -1 : responseData[2];

                                checkBatteryPercentView();

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                // The analytics result joins the three values with dashes, for
                                // example "80-75--1" when the case is unknown.
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                uploadDeviceControl(1);
                                break;
                            case 68:
                                // Bytes are hours then minutes for each earbud. -1 in the hours
                                // byte gives an empty string; otherwise 3 and 25 become "3h25m".
                                // The screen changes only on the next tap into the time view.
                                batteryLeftTime = responseData[0] == -1 ? "" : responseData[0] + "h" + responseData[1] + "m";
                                batteryRightTime = responseData[2] == -1 ? "" : responseData[2] + "h" + responseData[3] + "m";
                                break;

                            case 65:
                                // A mode of -1 falls back to preset 0, and the wheel then moves to
                                // the position of that id in eqIndex.
                                currentEqMode = responseData[0] == -1 ? 0 : responseData[0];
                                binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                // The description names the preset from the gaming or standard
                                // map, matching the map chosen in init.
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ? MyApplication.arcIIGamingEqs.get(currentEqMode) : MyApplication.arcIIStandardEqs.get(currentEqMode));
                                uploadDeviceControl(1);
                                break;
                            // A set-media-state reply carries no state, so a fresh read follows to
                            // update the icon.
                            case ARC_II_SET_MEDIA_STATE:
                                V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_MEDIA_STATE);
                                break;
                            case ARC_II_GET_MEDIA_STATE:
                                // 0 means playing, which shows the pause icon; the icon colour
                                // follows the product variant, as in init.
                                isPlaying = responseData[0] == 0;
                                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                } else {
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_7b47af : R.mipmap.icon_play_7b47af);
                                }

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_FIRMWARE:
                                // Two 3-byte versions are read, and the second is used when the
                                // first is 0.0.0. Bytes {0,0,0,4,1,2} give "4.1.2", which is above
                                // 4.0.0, so call and music control are queried; "3.9.0" would
                                // query the single head-smart state instead.
                                String versionA = responseData[0] + "." + responseData[1] + "." + responseData[2];
                                String versionB = responseData[3] + "." + responseData[4] + "." + responseData[5];
                                deviceVersion = BaseVersionUtil.compareVersion(versionA, "0.0.0") == 0 ? versionB : versionA;
                                if (BaseVersionUtil.compareVersion(deviceVersion, "4.0.0") == 1) {//大于
                                    // Call control is requested before music control because the
                                    // music-control handler combines its own value with the stored
                                    // call value.
                                    V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_CALL_CONTROL);
                                    V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_MUSIC_CONTROL);
                                } else {
                                    V5BLManager.getInstance().sendCommand(ArcIIMainActivity.this, ARC_II_GET_HEAD_SMART_STATE);
                                }
                                // The OTA check starts only after deviceVersion is set, so
                                // checkVersion compares against the firmware just read.
                                getOta();

                                // Stores the brand name, firmware version and link address in
                                // static Constants fields, so code outside this screen can read
                                // them.
                                Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                Constants.firmwareVersion = deviceVersion;
                                Constants.blAddress = V5BLManager.getInstance().connectedAddress;

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_HEAD_SMART_STATE:
                                // The head-smart branch passes state -1, so the tile always stays
                                // at full opacity, and it is selected only when the first byte
                                // equals 1.
                                changeMotionControlState(-1, responseData[0] == 1);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, responseData[0] == 1 ? 1 : 0);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, responseData[0] == 1 ? "开" : "关");
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_MUSIC_CONTROL:
                                highMusicControl = responseData[0];
                                // When both settings are on or both are off, that shared state is
                                // shown. When they are mixed, for example music 1 and call 0, the
                                // tile is selected at half opacity. The stored call value is used,
                                // so a call-only change shows only after the next music response.
                                if ((highMusicControl == 1 && highCallControl == 1) || (highMusicControl != 1 && highCallControl != 1)) {
                                    changeMotionControlState(-1, highMusicControl == 1);
                                } else {
                                    changeMotionControlState(0, true);
                                }
                                break;
                            case ARC_II_GET_CALL_CONTROL:
                                highCallControl = responseData[0];
                                break;

                            default:
                                break;
                        }
                        break;

                    case NOTIFICATION:
                        NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                        byte[] notificationData = notificationPacket.getData();
                        switch (notificationPacket.getCommand()) {
                            case 6:
                                // false means percentages are on screen, so the next tap on the
                                // battery area switches to times.
                                showBatteryTime = false;
                                // Bytes are the left, right and case percentages. They are stored
                                // as sent and drawn at once, with no upload.
                                batteryLeft = notificationData[0];
                                batteryRight = notificationData[1];
                                batteryCase = notificationData[2];

                                checkBatteryPercentView();
                                break;
                            case 73:
                                // Updates the play icon the same way as the media-state response,
                                // without an analytics upload.
                                isPlaying = notificationData[0] == 0;
                                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                } else {
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_7b47af : R.mipmap.icon_play_7b47af);
                                }
                                break;

                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onVolumeChanged(int volume) {
        // Uses the same rounding as init: volume 10 of max 15 gives 0.6667, which rounds up to
        // 0.67, so progress is 67. The seek bar listener ignores this setProgress because fromUser
        // is false.
        int progress = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).
                multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the volume receiver when the screen is destroyed.
        volumeChangeObserver.unregisterReceiver();
    }
}
