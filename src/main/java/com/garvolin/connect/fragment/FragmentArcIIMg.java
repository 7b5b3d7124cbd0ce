/*
 * Runs the main control screen for a connected device with left, right and case batteries, over a
 * V5 command channel. It shows battery, EQ preset, playback, motion-control state and firmware
 * version, and sends play, skip, EQ and volume changes. onResume asks for the device name, and
 * that reply resets the retry counter and fires a batch of status reads. Each reply or
 * notification reaching receiveV3PacketFragment is handled on the UI thread and updates fields,
 * views and the shared device-control record. The firmware reply picks which motion-control reads
 * follow and starts the OTA lookup, whose result returns through setOtaData into checkVersion.
 * Phone volume and the seek bar stay in step through a VolumeChangeObserver on a 0–100 scale.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.arcii.ArcIIFirmwareActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartInfoActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.databinding.FragmentArciiMgBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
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
 * Both product variants share this class. onViewCreated picks colours, titles and the EQ table
 * from the stored product id, and later replies branch on that id again for icons and preset
 * names.
 */
public class FragmentArcIIMg extends BluetoothFragment<FragmentArciiMgBinding> implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * Takes navigation, OTA lookup and dialog calls. getInstance replaces it on every call.
     */
    private MainListener mainListener;
    /**
     * Passed back unchanged to changeToFragment on back, on disconnect and on a wrong product. It
     * stays "-1" when the no-argument constructor is used.
     */
    private String selectDeviceId = "-1";
    /**
     * eqList and eqIndex are filled from the same preset map: eqList holds the names the wheel
     * shows and eqIndex the codes sent to the device. The selection handler relies on the two
     * lists lining up by position.
     */
    private List<String> eqList;
    private List<Integer> eqIndex;
    /**
     * Preset code last picked on the wheel or read from the device. It is sent to NewEqsActivity
     * as eq_mode.
     */
    private int currentEqMode;
    private VolumeChangeObserver volumeChangeObserver;
    private boolean isPlaying;
    /**
     * Counts resends of the device-name request that follow command packets. A device-name reply
     * or the forced disconnect resets it.
     */
    private int cmdCount = 0;
    /**
     * Remaining-time text per side, such as "3h25m", or empty when the device reports -1.
     */
    private String batteryLeftTime;
    private String batteryRightTime;

    /**
     * Percent values from the device, where -1 means unknown. Both -1 and 0 draw dimmed with no
     * text.
     */
    private int batteryLeft = -1, batteryRight = -1, batteryCase = -1;
    /**
     * True while the battery row shows remaining times instead of percent. Taps flip it, and
     * percent replies clear it.
     */
    private boolean showBatteryTime;

    /**
     * Single shared instance handed out by getInstance, so fields such as deviceVersion keep their
     * last values across calls.
     */
    private static FragmentArcIIMg fragmentArcIIMg;
    /**
     * Placeholder until the firmware reply replaces it. checkVersion, the settings extras and
     * goUpgrade all read it.
     */
    private String deviceVersion = "0.0.1";
    private String onLineVersion, otaUrl, otaContent, otaContentEn, forceUpgradeVersion;
    private String modelName;
    /**
     * Set from the lookup result and possibly raised by checkVersion. It goes to the upgrade
     * dialog and to both OTA screens.
     */
    private boolean forceOta;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    private String otaContentFtTW;

    /**
     * Last values of the music and call motion-control replies, where 1 means on. The
     * music-control handler combines them.
     */
    private int highMusicControl = 0, highCallControl = 0;

    public FragmentArcIIMg() {
    }

    public FragmentArcIIMg(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    /**
     * The first call fixes the device id. Later calls return the same instance with the listener
     * passed in, and ignore the device id.
     */
    public synchronized static FragmentArcIIMg getInstance(MainListener listener, String selectDeviceId) {
        if (fragmentArcIIMg == null) {
            fragmentArcIIMg = new FragmentArcIIMg(listener, selectDeviceId);
        }
        fragmentArcIIMg.mainListener = listener;
        return fragmentArcIIMg;
    }

    @Override
    protected FragmentArciiMgBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentArciiMgBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();

        // Branches on the stored product id. Any id other than the standard one is drawn here as
        // the gaming variant, while onResume sends unknown ids to the disconnected screen.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {

            // The brand name is shown only until the device-name reply overwrites tvTitle.
            binding.titleLayout.tvTitle.setText(ProductId.ARC_II_STANDARD.brandName);
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelMusic));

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

        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);

        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);

        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));


        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        // The observer is created here but registered only in onResume, so volume callbacks start
        // once the fragment resumes.
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);

        // Maps phone volume to 0–100: the ratio is rounded up to two decimals and then scaled. For
        // 7 of 15, 7/15 = 0.466… rounds up to 0.47, which gives 47.
        int curVol = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()),
                2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        binding.musicControl.seekVol.setProgress(curVol);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write the volume. setProgress from onVolumeChanged reports
                // fromUser false, so the value is not written back to the phone.
                if (fromUser) {
                    // Reverse mapping to the phone scale. Progress 50 with a maximum of 15 gives
                    // 0.50 × 15 = 7.50, rounded half up to 8, and progress 47 gives 7.05, which
                    // becomes 7.
                    int curVol = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()))
                            .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(curVol);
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



        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic( true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Theme 1 adds an outer blur in the shadow colour; other themes leave the wheel without
        // it.
        if (Constants.currentTheme == 1){
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext, 20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.eqWheelView.setVisibleItemCount(3);
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Maps the picked name back to its code through list positions; if two names are
                // equal, indexOf finds the first. The code is sent to the device as a single byte.
                int value = eqIndex.get(eqList.indexOf(data));
                // Updated before sending, so the EQ screen opens with the new choice even before
                // any device reply.
                currentEqMode = value;
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_PRESET_EQ, new byte[]{(byte) value});
            }
        });
        binding.eqWheelView.setOnClickListener(this);
        // A tap on the wheel opens the EQ editor with the current preset code, while scrolling
        // changes the preset directly.
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setClass(mContext, NewEqsActivity.class);
                intent.putExtra("eq_mode",currentEqMode);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterReceiver in onDestroy. The seek bar follows system volume only
        // while the observer is registered.
        volumeChangeObserver.registerReceiver();

        // Goes to the disconnected screen when the V5 link is down, no product id is stored, or
        // the id is neither variant. Otherwise the device-name request starts the status chain.
        if (!V5BLManager.getInstance().isConnected() || StringUtil.isEmpty(BLManager.getInstance().productId) ||
                (!BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) && !BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id))) {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        } else {
            // Its reply calls getDeviceInfo, so every other status read waits for this one reply.
            V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_DEVICE_NAME);
        }
    }

    /**
     * Sends six reads back to back without waiting. Each reply is handled by its own command case
     * in receiveV3PacketFragment.
     */
    private void getDeviceInfo() {

        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_BATTERY_PERCENT);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_BATTERY_TIME);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_FIRMWARE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MEDIA_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_PRESET_EQ);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_SERIALIZABLE_NUMBER);

    }


    @Override
    public void onClick(View v) {
        // Base-class click handling runs first, and the switch then handles this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;

            case R.id.ibRight:
                // Passes the OTA fields gathered so far. Before setOtaData runs, the online
                // version and texts are null and the current version is the firmware value or its
                // placeholder.
                Intent it = new Intent(mActivity, ProductSettingActivity.class);
                it.putExtra("ota_online_version", onLineVersion);
                it.putExtra("ota_down_url", otaUrl);
                it.putExtra("ota_now_version", deviceVersion);
                it.putExtra("ota_model_name", modelName);
                it.putExtra("ota_content_def", otaContent);
                it.putExtra("ota_content_en", otaContentEn);
                it.putExtra("ota_force_state", forceOta);
                it.putExtra("ota_content_jp", otaContentJp);
                it.putExtra("ota_content_ft_hk", otaContentFt);
                it.putExtra("ota_content_ft_tw", otaContentFtTW);
                it.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(it, 1);
                break;

            case R.id.rlMotionControl:
                startActivity(new Intent(mContext, ArcIIHeadSmartInfoActivity.class));
                break;

            case R.id.llBattery:

                // The flag names the view shown now, so the other view is drawn and the flag is
                // flipped afterwards.
                if (showBatteryTime) {
                    checkBatteryPercentView();
                } else {
                    checkBatteryTimeView();
                }

                showBatteryTime = !showBatteryTime;

                break;

            case R.id.ibPlayPause:
                // Bytes 0, 1 and 2 select play/pause, previous and next in the three branches. The
                // device's reply to this write triggers a media-state read that redraws the icon.
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_MEDIA_STATE, new byte[]{0});
                // Each media button fills the shared button record and device-control record from
                // the same templates, differing only in the action label. Writes pass 0 to
                // uploadDeviceControl, while the read replies below pass 1.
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
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_MEDIA_STATE, new byte[]{1});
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
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_MEDIA_STATE, new byte[]{2});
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

        }
    }

    /**
     * Draws the three percent gauges. Both -1 and 0 render at 0.3 alpha with empty text, and
     * setProgress gets the raw value, including -1.
     */
    private void checkBatteryPercentView() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 || batteryLeft == 0 ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 || batteryLeft == 0 ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha(batteryRight == -1 || batteryRight == 0 ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 || batteryRight == 0 ? "" : batteryRight + "%");
        binding.llBatteryCenter.setAlpha(batteryCase == -1 || batteryCase == 0 ? 0.3f : 1f);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText(batteryCase == -1 || batteryCase == 0 ? "" : batteryCase + "%");
    }

    /**
     * Only the left and right sides show times. The case gauge keeps its percent text and alpha,
     * and an empty time string dims its side.
     */
    private void checkBatteryTimeView() {
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1f);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1f);
    }

    private void getOta() {

        // modelName falls back to empty when the stored id matches no product, and the listener
        // runs the lookup for that model name.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = (productId == null ? "" : productId.modelName);
        mainListener.getOtaVersion(modelName);
    }


    /**
     * Stores every field from the lookup result, then reruns checkVersion. getOta is called only
     * after the firmware reply has set deviceVersion.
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
        // Nothing is compared without both versions, and the badge keeps its previous visibility.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) return;
        // The online version takes the last segment of the device version before comparing
        String deviceVersionSec = deviceVersion.substring(deviceVersion.lastIndexOf("."));
        // Device 1.2.3 with online 1.3.0 gives the suffix ".3" and an online value of 1.3.3, which
        // compares as newer, so the badge shows. Online 1.2.0 becomes 1.2.3, which is equal, so
        // the badge hides. The adjusted value overwrites onLineVersion, so the settings extras and
        // goUpgrade carry it.
        onLineVersion = onLineVersion.substring(0, onLineVersion.lastIndexOf(".")) + deviceVersionSec;
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                // A device below the forced-upgrade threshold turns forceOta on, and setOtaData
                // sets it again from the next lookup result.
                if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                    forceOta = true;
                }
            }
            List<String> versionList = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
            List<String> versionT = new ArrayList<>();
            List<String> versionVT = new ArrayList<>();
            for (String s : versionList) {
                versionT.add(s.split("_")[0]);
                versionVT.add(s.split("_")[1]);
            }
            // The dialog is skipped only when this address and adjusted online version are stored
            // together as one entry, unless the upgrade is forced.
            if (!versionList.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta)
                mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);

            // Records the address and adjusted version once, so the unforced dialog appears only
            // the first time this online version is seen for this device.
            if (!versionList.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion))
                JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);

        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    public void goUpgrade() {

        // Opens the firmware screen directly with the same OTA values and keys as the settings
        // extras, packed in a Bundle.
        Intent it = new Intent(mActivity, ArcIIFirmwareActivity.class);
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
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    public void connectedFragment(String name, String address) {
    }

    /**
     * music 0 dims the tile to half alpha for the mixed state, and any other value gives full
     * alpha. selected drives the on look of the tile, its icon and its label.
     */
    private void changeMotionControlState(int music,boolean selected) {
        binding.rlMotionControl.setSelected(selected);
        binding.ivMotionControl.setSelected(selected);
        binding.tvMotionControl.setSelected(selected);
        if (music == 0) {
            binding.rlMotionControl.setAlpha(0.5f);
        } else {
            binding.rlMotionControl.setAlpha(1f);
        }
    }

    @Override
    public void sppDisconnectedFragment() {
        // Closes any pending upgrade dialog before switching away, so it does not stay over the
        // disconnected screen.
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void receiveCommandFragment(Command cmd) {

    }

    @Override
    public void receivePacketFragment(GaiaPacket response, GaiaPacket request) {

    }


    @Override
    public void sppConnectFailedFragment() {
    }

    @Override
    public void receiveV3PacketFragment(V3Packet v3Packet) {
        // Without an attached activity there is no UI thread to post to, so the packet is dropped.
        if (mActivity == null) return;
        // Posted to the UI thread because every branch touches views or fields that the click
        // handlers also read.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Packets of any feature other than the V5 one return here unhandled.
                if (v3Packet.getFeature() != V5_FEATURE_ID) {
                    return;
                }

                switch (v3Packet.getType()) {
                    case COMMAND:
                        CommandPacket commandPacket = (CommandPacket) v3Packet;
                        switch (commandPacket.getCommand()) {
                            case ARC_II_GET_DEVICE_NAME:
                                // After repeated retries the cached device entry is dropped and the link is closed
                                if (cmdCount > 5) {
                                    // Rewrites the cached device list without the entry for this
                                    // address and product: it reads the list, removes the entry,
                                    // clears the cache, then writes each remaining entry back.
                                    List<String> productIds = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    productIds.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    for (int i = 0; i < productIds.size(); i++) {
                                        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), productIds.get(i), "devices_address_id_garvolin", true);
                                    }
                                    V5BLManager.getInstance().disconnect(mContext);
                                    cmdCount = 0;
                                    break;
                                }
                                // cmdCount is checked before it is incremented, so the cached
                                // entry is first removed on the seventh command-74 packet, when
                                // the count is 6. The counter is cleared by a command-74
                                // reply and by the disconnect. The 300 ms resend below runs in
                                // every case but the disconnect.
                                cmdCount++;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_DEVICE_NAME);
                                    }
                                }, 300);

                                break;
                        }
                        break;
                    case RESPONSE:

                        ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                        byte[] data = responsePacket.getData();
                        switch (responsePacket.getCommand()) {
                            case ARC_II_GET_SERIALIZABLE_NUMBER:
                                Log.d("wsz--sn", StringUtil.bytesToHex(data));
                                // Constants.sn holds the hex form of the whole reply. The two
                                // substrings need at least 64 hex digits, which is 32 data bytes,
                                // 16 per side.
                                Constants.sn = StringUtil.bytesToHex(data);
                                String snL = Constants.sn.substring(0, 32);
                                String snR = Constants.sn.substring(32, 64);
                                // If either half is the zero string, getLottertCode is skipped,
                                // and the return ends this runnable at once.
                                if (snL.equals("00000000000000000000000000000000")
                                        || snR.equals("00000000000000000000000000000000")) {
                                    return;
                                }
                                getLottertCode();
                                break;
                            case ARC_II_GET_BATTERY_PERCENT:
                                // Raw bytes go straight into the fields. A case value above 100 is
                                // stored as -1, so data {80, 75, 101} shows 80%, 75% and a dimmed,
                                // blank case.
                                batteryLeft = data[0];
                                batteryRight = data[1];
                                batteryCase = data[2] > 100 ? -1 : data[2];

                                // Keeps the toggle flag matching the percent view drawn next.
                                showBatteryTime = false;
                                checkBatteryPercentView();

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                uploadDeviceControl(1);

                                break;
                            case ARC_II_GET_BATTERY_TIME:
                                // Each side is sent as hours then minutes. Data {3, 25, -1, 0}
                                // gives a left value of "3h25m" and an empty right value, which
                                // checkBatteryTimeView dims.
                                batteryLeftTime = data[0] == -1 ? "" : data[0] + "h" + data[1] + "m";
                                batteryRightTime = data[2] == -1 ? "" : data[2] + "h" + data[3] + "m";
                                break;
                            case ARC_II_GET_FIRMWARE:
                                // Bytes 0–2 and bytes 3–5 form two version strings, and the second
                                // is used when the first is 0.0.0. So data {0,0,0,4,1,2} yields
                                // 4.1.2.
                                String deviceVersionHard = (int) data[0] + "." + (int) data[1] + "." + (int) data[2];
                                String deviceVersionEar = (int) data[3] + "." + (int) data[4] + "." + (int) data[5];
                                deviceVersion = BaseVersionUtil.compareVersion(deviceVersionHard, "0.0.0") == 0 ? deviceVersionEar : deviceVersionHard;
                                // Versions above 4.0.0 read call and music motion control
                                // separately, while older firmware reads a single head-smart
                                // state. The music reply or the head-smart reply then redraws the
                                // tile.
                                if (BaseVersionUtil.compareVersion(deviceVersion, "4.0.0") == 1) {
                                    V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_CALL_CONTROL);
                                    V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MUSIC_CONTROL);
                                }else {
                                    V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_HEAD_SMART_STATE);
                                }
                                // The OTA lookup starts only here, after deviceVersion holds the
                                // real firmware version.
                                getOta();

                                // The subtitle text set in onViewCreated is appended to the brand
                                // name.
                                Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName + binding.titleLayout.tvTitleSec.getText().toString();
                                Constants.firmwareVersion = deviceVersion;

                                Constants.blAddress = V5BLManager.getInstance().connectedAddress;

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_PRESET_EQ:

                                // A device value of -1 falls back to code 0. The wheel moves to
                                // that code's list position, and indexOf returns -1 for a code not
                                // in the table.
                                currentEqMode = data[0] == -1 ? 0 : data[0];
                                binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                // The description takes the preset name from the map of the
                                // matching variant.
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)
                                        ? MyApplication.arcIIGamingEqs : MyApplication.arcIIStandardEqs).get(currentEqMode));
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_SET_MEDIA_STATE:
                                // A write reply carries no state to show, so a fresh read follows,
                                // and that read's reply updates the icon.
                                V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MEDIA_STATE);
                                break;
                            case ARC_II_GET_MEDIA_STATE:
                                // 0 means playing, so the button then shows the pause icon in the
                                // variant's colour.
                                isPlaying = data[0] == 0;
                                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id))
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                else
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_7b47af : R.mipmap.icon_play_7b47af);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_DEVICE_NAME:
                                // A real reply ends the retry cycle and starts the status batch.
                                // The title changes from the brand name to the name the device
                                // reports, decoded with the platform default charset.
                                cmdCount = 0;
                                getDeviceInfo();
                                binding.titleLayout.tvTitle.setText(new String(data));

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                uploadDeviceControl(1);

                                break;
                            case ARC_II_GET_HEAD_SMART_STATE:
                                // -1 keeps the tile at full alpha, and selected follows data[0] ==
                                // 1.
                                changeMotionControlState(-1, data[0] == 1);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, data[0] == 1?1:0);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, data[0] == 1?"开":"关");
                                uploadDeviceControl(1);
                                break;

                            case ARC_II_GET_MUSIC_CONTROL:
                                highMusicControl = data[0];
                                // Both on gives a selected tile at full alpha, and both off gives
                                // an unselected tile at full alpha. A mixed pair, such as music 1
                                // with call 0, gives a selected tile at half alpha. The call value
                                // is whatever the last call reply stored, 0 before any reply.
                                if ((highMusicControl == 1 && highCallControl == 1) || (highMusicControl != 1 && highCallControl != 1)) {
                                    changeMotionControlState(-1, highMusicControl == 1);
                                }else {
                                    changeMotionControlState(0, true);
                                }
                                break;
                            case ARC_II_GET_CALL_CONTROL:
                                // Only stored here; the tile is redrawn when the next
                                // music-control reply arrives.
                                highCallControl = data[0];
                                break;
                        }
                        break;
                    case NOTIFICATION:

                        NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                        byte[] data2 = notificationPacket.getData();
                        switch (notificationPacket.getCommand()) {
                            // Unsolicited playback change, read the same way as the media-state
                            // reply but not uploaded.
                            case 73:
                                isPlaying = data2[0] == 0;
                                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id))
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                else
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_7b47af : R.mipmap.icon_play_7b47af);
                                break;
                            case 6:
                                // Clearing the flag makes the next tap on the battery row show
                                // times.
                                showBatteryTime = false;
                                // The percent notification refreshes all three gauges from bytes
                                // 0–2.
                                batteryLeft = data2[0];
                                batteryRight = data2[1];
                                batteryCase = data2[2];

                                checkBatteryPercentView();
                                break;
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void onVolumeChanged(int curVol) {
        // Same mapping as in onViewCreated: 12 of 15 gives 0.80 × 100 = 80.
        int defaultVol = BigDecimal.valueOf(curVol).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(defaultVol);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the page code that uploadPageInfo reads, each time the screen is left.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
