/*
 * Runs the main control screen for a connected ARC_II_SPORT headset: it shows battery, media,
 * volume, EQ preset, sport-mode and step-challenge state, and sends V5 commands when the user
 * acts. The data flow starts in onResume, which sends a device-name request; the name reply
 * triggers getDeviceInfo, which sends a batch of queries. Each reply arrives in
 * receiveV3PacketFragment and updates fields and views on the UI thread. The firmware reply also
 * starts the OTA lookup through mainListener, and the result comes back through setOtaData into
 * checkVersion, which compares it with deviceVersion. Most device reads and user-triggered writes
 * are also reported through the inherited deviceControlBean and buttonsBean upload calls.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.arcii.ArcIIFirmwareActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartInfoActivity;
import com.garvolin.connect.activity.arcii.SportTargetActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FtagmentArciiSportBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SPUtils;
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
 * Fragment that keeps device state in its fields between packets, because several views need
 * values from more than one reply, such as the battery percent and time pair or the music and call
 * control pair.
 */
public class FragmentArcIISport extends BluetoothFragment<FtagmentArciiSportBinding> implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * Host callbacks for switching fragments, fetching the online OTA version and showing or
     * cancelling the upgrade dialog.
     */
    private MainListener mainListener;

    /**
     * Bridges the phone's music stream volume and the volume seek bar in both directions.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * True when the last media-state reply or notification had a first byte of 0, which shows the
     * pause icon.
     */
    private boolean isPlaying;
    /**
     * Text such as "2h30m" built from the battery-time reply; empty when the device reports -1 for
     * that earbud.
     */
    private String batteryLeftTime;
    private String batteryRightTime;
    /**
     * Tracks which battery view is on screen; each tap on llBattery shows the other view and flips
     * this flag.
     */
    private boolean showBatteryTime;
    /**
     * Version string from the OTA service; checkVersion rewrites its last component, and the
     * rewritten value is what later goes to the settings and firmware screens.
     */
    private String onLineVersion;
    private String otaUrl;
    private String modelName;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentSk;
    /**
     * True when the OTA service demands an upgrade, or when checkVersion finds the device below
     * forceUpgradeVersion.
     */
    private boolean forceOta;
    private String forceUpgradeVersion;
    /**
     * Device-side preset id, which is a key of MyApplication.arcIISportEqs and not a wheel
     * position.
     */
    private int currentEqMode;
    /**
     * eqList holds preset names for the wheel, and eqIndex holds their ids at matching positions.
     */
    private List<String> eqList;
    private List<Integer> eqIndex;
    /**
     * True while sport mode is on; the EQ wheel is then locked behind preEqView and its clicks
     * open the conflict dialog.
     */
    private boolean eqAble;
    /**
     * Id handed back to mainListener when switching pages; "-1" remains only when the no-argument
     * constructor is used.
     */
    private String selectDeviceId = "-1";
    /**
     * Gate that stops the sport-mode checkbox listener from sending a command while the reply
     * handler sets the box from device state.
     */
    private boolean canSendSpatial;
    private boolean canSendSmartCmd;
    /**
     * Counts consecutive device-name retries; the count is reset by a name reply or by the
     * disconnect after too many retries.
     */
    private int cmdCount = 0;

    private SPUtils spUtils;
    /**
     * Battery levels in percent; -1 means unknown, and both -1 and 0 are shown dimmed with no
     * text.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private int batteryCase = -1;
    /**
     * Firmware version shown and compared in OTA checks; it keeps this default until the firmware
     * reply replaces it.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Last music-control and call-control flags from the device; the music reply combines both to
     * choose the motion-control look.
     */
    private int highMusicControl = 0;
    private int highCallControl = 0;

    /**
     * Public no-argument constructor, which Android needs to recreate a fragment; it leaves
     * mainListener unset and selectDeviceId at "-1".
     */
    public FragmentArcIISport() {
    }

    public FragmentArcIISport(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned root view to the
     * container itself.
     */
    @Override
    protected FtagmentArciiSportBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FtagmentArciiSportBinding.inflate(inflater, parent, false);
    }

    /**
     * Instance behind getInstance; nothing in this class resets it, so it stays until the process
     * ends.
     */
    private static FragmentArcIISport fragmentArcIISport = null;

    /**
     * Returns the first instance ever created. Later calls replace the listener, and the device id
     * from the first call stays in use.
     */
    public static synchronized FragmentArcIISport getInstance(MainListener mainListener, String selectDeviceId) {
        if (fragmentArcIISport == null) {
            fragmentArcIISport = new FragmentArcIISport(mainListener, selectDeviceId);
        }
        fragmentArcIISport.mainListener = mainListener;
        return fragmentArcIISport;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences helper, read later to decide whether the step-challenge entry opens the
        // target screen or the login screen.
        spUtils = new SPUtils(mContext);
        // The brand name is only a placeholder; the device-name reply replaces this title.
        binding.titleLayout.tvTitle.setText(ProductId.ARC_II_SPORT.brandName);
        binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelSport));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_ee0034);
        binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_ee0034);
        binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_ee0034);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.tvCulStepInfo.setText(getString(R.string.CumulativeSteps) + getString(R.string.SmartMaoHao));

        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);

        // The listener is registered here, but the broadcast receiver is only registered in
        // onResume.
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
        // Converts the system volume to a 0–100 progress value by rounding the ratio up to two
        // decimals, then rounding half up. For example, volume 7 of 15 gives 0.4666, which rounds
        // up to 0.47, times 100 gives 47.
        int progress = BigDecimal.valueOf(currentMusicVolume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by dragging are applied; programmatic setProgress calls from
                // onVolumeChanged are ignored, so the two sides do not feed each other.
                if (fromUser) {
                    // Converts progress back to a stream volume. For example, progress 47 of max
                    // 15 gives 0.47, times 15 gives 7.05, which rounds to 7. Progress 100 gives
                    // the full 15.
                    int vol = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(vol);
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

        // Toggling sport mode also locks or unlocks the EQ wheel, because the two features
        // conflict on this device.
        binding.cbSportMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stays false until the first sport-state reply has been applied, so taps before
                // then change only the checkbox and send nothing.
                if (canSendSmartCmd) {
                    setEqAble(isChecked);
                    binding.tvSportMode.setTextColor(getResources().getColor(isChecked ? R.color.color_1C1C1E : R.color.color_BAB8B8));
                    // Sends 1 to enable sport mode and 0 to disable it.
                    V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_SMART_SPORT_STATE, new byte[]{(byte) (isChecked ? 1 : 0)});
                }
            }
        });

        // Overlay on top of the sport-mode checkbox; checkBatteryPercentView shows it while either
        // earbud has no battery reading.
        binding.preViewCheckSportMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes ACTION_DOWN so that the checkbox underneath never sees the touch; the
                // user gets the unavailable dialog instead.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnavailable();
                    return true;
                }
                return false;
            }
        });

        // Both lists come from the values() and keySet() views of the same map, and those views
        // iterate in the same entry order, so index i in eqList and eqIndex names the same preset.
        String[] eqArray = MyApplication.arcIISportEqs.values().toArray(new String[0]);
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        for (String s : eqArray) {
            eqList.add(s);
        }
        for (int i : MyApplication.arcIISportEqs.keySet()) {
            eqIndex.add(i);
        }
        binding.eqWheelView.setData(eqList);
        // Cyclic scrolling with three visible rows; the selected row uses the larger text size and
        // the others the smaller.
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Theme 1 adds the blur shadow around the wheel.
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_7b47af);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_7b47af);
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_EE0034));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext, 20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.eqWheelView.setVisibleItemCount(3);
        // Clicking the wheel opens the full EQ screen on the current preset, unless sport mode
        // holds the EQ, in which case the conflict dialog appears instead.
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                if (eqAble) {
                    showEqConflictDialog(1);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewEqsActivity.class);
                    intent.putExtra("eq_mode", currentEqMode);
                    startActivity(intent);
                }
            }
        });
        // Maps the chosen name back to its device id through the parallel lists and sends it as
        // one byte.
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // For example, if the name sits at position 2 in eqList, the preset id sent is
                // eqIndex.get(2).
                int eqMode = eqIndex.get(eqList.indexOf(data));
                currentEqMode = eqMode;
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_PRESET_EQ, new byte[]{(byte) eqMode});
            }
        });
        binding.preEqView.setOnClickListener(this);
        binding.rlStepChallenge.setOnClickListener(this);
    }

    /**
     * The parameter is true when sport mode is on; the EQ controls then take the grey icons and
     * text color and the blocking overlay.
     */
    private void setEqAble(boolean disable) {
        eqAble = disable;
        binding.preEqView.setVisibility(eqAble ? View.VISIBLE : View.GONE);
        binding.eqWheelView.setLeftIconId(eqAble ? R.mipmap.icon_eq_disable : R.mipmap.icon_eq_enable_ee0034);
        binding.eqWheelView.setRightIconId(eqAble ? R.mipmap.icon_arrow_right_disable : R.mipmap.icon_arrow_right_small_ee0034);
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(eqAble ? R.color.color_BAB8B8 : R.color.color_EE0034));
    }

    /**
     * Every return to this screen starts the device-name request, which drives the whole refresh
     * chain; without a matching ARC_II_SPORT connection the host switches to the disconnected page
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The volume receiver is registered here and unregistered in onDestroy.
        volumeChangeObserver.registerReceiver();
        // Requires the V5 link to be connected and the product id stored in BLManager to equal
        // this product's id.
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId) && BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_DEVICE_NAME);
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }
    }

    /**
     * Sends all state queries in one batch. Only the device-name reply calls this method, so the
     * queries go out after the device has answered once.
     */
    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_BATTERY_PERCENT);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_BATTERY_TIME);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_FIRMWARE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MEDIA_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_PRESET_EQ);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_CUMULATIVE_STEPS);
        //sport
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_SMART_SPORT_STATE);
        // The target reply decides whether the live step count is requested as well.
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_TARGET_STATE_TIME);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_SERIALIZABLE_NUMBER);
    }

    /**
     * Looks up the model name for the connected product id, using an empty string for unknown ids,
     * and asks the host for the online OTA version for that model.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = (null == productId ? "" : productId.modelName);
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Entry point for the host's OTA lookup result: it stores every field for the settings and
     * firmware screens, then runs checkVersion.
     */
    public void setOtaData(OtaVersion otaVersion) {
        forceOta = otaVersion.forceUpgrade;
        forceUpgradeVersion = otaVersion.forceUpgradeVersion;
        onLineVersion = otaVersion.version;
        otaUrl = otaVersion.downloadUrl;
        otaContent = otaVersion.content;
        otaContentEn = otaVersion.contentEn;
        otaContentJp = otaVersion.contentJp;
        otaContentFt = otaVersion.contentFt;
        otaContentSk = otaVersion.contentSk;
        otaContentFtTW = otaVersion.contentFtTW;
        checkVersion();
    }

    /**
     * Does nothing if either version is empty. The online version keeps its own leading components
     * but takes the device's last component. For example, device "3.1.7" and online "3.2.0" become
     * "3.2.7", which compares higher than "3.1.7", so the upgrade flag shows.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            // Both version strings need at least one "." here, because the split uses the last
            // dot.
            String deviceVersionSuffix = deviceVersion.substring(deviceVersion.lastIndexOf("."));
            String onlineVersionPrefix = onLineVersion.substring(0, onLineVersion.lastIndexOf("."));
            onLineVersion = onlineVersionPrefix + deviceVersionSuffix;
            int result = VersionUtil.compareVersion(onLineVersion, deviceVersion);
            // A result of 1 means the rewritten online version is newer than the device version.
            if (result == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                // A device version below forceUpgradeVersion (compare result -1) turns the offer
                // into a forced upgrade.
                if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                    result = VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion);
                    if (result == -1) {
                        forceOta = true;
                    }
                }

                // Cache entries have the form "address_version". Once the entry for this address
                // and online version is found among them, the dialog comes back only for a forced
                // upgrade.
                List<String> cacheList = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
                List<String> addressArr = new ArrayList<>();
                List<String> versionArr = new ArrayList<>();
                for (String item : cacheList) {
                    addressArr.add(item.split("_")[0]);
                    versionArr.add(item.split("_")[1]);
                }
                // The key uses the rewritten onLineVersion, so it matches the form written a few
                // lines below.
                if (cacheList.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                    if (forceOta) {
                        mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
                    }
                } else {
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
                }

                // Records that the dialog was offered for this address and version, so a later
                // check skips it unless the upgrade is forced.
                if (!cacheList.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                    JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a one-button reminder that fills the conflict text with the Equalizer name for state 1
     * or "Mimi" for state 2; any other state leaves the format string unfilled.
     */
    private void showEqConflictDialog(int state) {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        String str = getString(R.string.ESConflictInfo);
        switch (state) {
            case 1:
                str = String.format(str, getString(R.string.Equalizer));
                break;
            case 2:
                str = String.format(str, "Mimi");
                break;
        }
        customDialog.setMessage(str);
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Handles all the click targets registered in onViewCreated, after the base class has handled
     * the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // Back returns to the product list page.
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.ibNext:
                // The media byte is 0x00 for play/pause, 0x01 for previous and 0x02 for next, as
                // sent by the three buttons below; the device reply then triggers a media-state
                // read to update the icon.
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_MEDIA_STATE, new byte[]{0x02});
                // Records the tap for analytics: the widget code includes the brand name and the
                // description includes the action label.
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
                uploadButtonInfo();

                // Also logs the device write; argument 0 is used for user-triggered writes here,
                // and 1 for read replies in the packet handler.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_MEDIA_STATE, new byte[]{0x00});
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
                V5BLManager.getInstance().sendCommand(mContext, ARC_II_SET_MEDIA_STATE, new byte[]{0x01});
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
            // Opens settings with the current OTA data, using the same extra keys as goUpgrade,
            // and request code 1.
            case R.id.ibRight:
                intent = new Intent(mActivity, ProductSettingActivity.class);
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
            // Each tap switches between the percent view and the remaining-time view.
            case R.id.llBattery:
                if (showBatteryTime) {
                    checkBatteryPercentView();
                } else {
                    checkBatteryTimeView();
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.preEqView:
                showEqConflictDialog(1);
                break;
            // Opens the motion-control detail screen.
            case R.id.rlMotionControl:
                startActivity(new Intent(mContext, ArcIIHeadSmartInfoActivity.class));
                break;
            case R.id.rlStepChallenge:
                // The step challenge needs a logged-in user; otherwise the login screen opens.
                if (spUtils.getIsLogin()) {
                    startActivity(new Intent(mContext, SportTargetActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginRegActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reminder shown when the user touches sport mode while an earbud has no battery reading.
     */
    private void showUnavailable() {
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
     * Public so the host can start the firmware update; it passes the same OTA fields as the
     * settings screen, as a Bundle.
     */
    public void goUpgrade() {
        Intent intent = new Intent(mActivity, ArcIIFirmwareActivity.class);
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
     * A value of -1 or 0 dims that battery group to 30% and hides its text; progress is still set
     * to the raw value.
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
        // Sport mode is blocked by the overlay unless both earbuds report a battery level above 0.
        binding.preViewCheckSportMode.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Reuses the percent text views for time strings; an empty string dims that earbud's group.
     * The case battery stays as it is.
     */
    private void checkBatteryTimeView() {
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1f);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1f);
    }

    /**
     * The first argument only picks the opacity: 0 draws the control at half opacity to show a
     * mixed state, and any other value draws it fully opaque. The second argument sets the
     * selected look on the container, icon and label.
     */
    private void changeMotionControlState(int enable, boolean selected) {
        binding.rlMotionControl.setSelected(selected);
        binding.ivMotionControl.setSelected(selected);
        binding.tvMotionControl.setSelected(selected);
        if (enable == 0) {
            binding.rlMotionControl.setAlpha(0.5f);
        } else {
            binding.rlMotionControl.setAlpha(1.0f);
        }
    }

    /**
     * Connect failures need no handling on this screen.
     */
    @Override
    public void sppConnectFailedFragment() {

    }

    /**
     * Closes any open upgrade dialog, then moves to the disconnected page for this device.
     */
    @Override
    public void sppDisconnectedFragment() {
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void receiveCommandFragment(Command command) {

    }

    @Override
    public void receivePacketFragment(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    /**
     * Entry for V5/GAIA v3 packets. The work is posted to the UI thread because every branch
     * touches views; nothing happens once the fragment has no activity.
     */
    @Override
    public void receiveV3PacketFragment(V3Packet packet) {
        if (null == mActivity)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only packets of the V5 feature are handled; others are dropped.
                if (packet.getFeature() == V5_FEATURE_ID) {
                    switch (packet.getType()) {
                        // A command-type packet with the device-name id is treated as a sign to
                        // repeat the name request.
                        case COMMAND:
                            CommandPacket commandPacket1 = (CommandPacket) packet;
                            int command1 = commandPacket1.getCommand();
                            switch (command1) {
                                case ARC_II_GET_DEVICE_NAME:
                                    // Retry the name request; after too many tries drop the cached pairing and disconnect
                                    if (cmdCount > 5) {
                                        // Cached pairings have the form "address_productId"; the
                                        // entry for the current link is removed from the list.
                                        List<String> lists = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        String unUsePart = V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId;
                                        lists.remove(unUsePart);
                                        // The cache is cleared and every remaining entry is
                                        // written back, which leaves the cache without this
                                        // device.
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int i = 0; i < lists.size(); i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), lists.get(i), "devices_address_id_garvolin", true);
                                        }
                                        V5BLManager.getInstance().disconnect(mContext);
                                        cmdCount = 0;
                                        break;
                                    }
                                    // With the check above, up to six retries are scheduled; the
                                    // seventh such packet clears the pairing and disconnects.
                                    cmdCount++;
                                    // The Handler is created on the UI thread, so the retry is
                                    // sent from the UI thread 300 ms later.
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
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] data = responsePacket.getData();
                            int command = responsePacket.getCommand();
                            switch (command) {
                                // A name reply ends the retry cycle and starts the full state
                                // query. The title then shows the device-reported name, decoded
                                // with the platform default charset.
                                case ARC_II_GET_DEVICE_NAME:
                                    cmdCount = 0;
                                    getDeviceInfo();
                                    binding.titleLayout.tvTitle.setText(new String(data));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                    uploadDeviceControl(1);
                                    break;
                                // The serial arrives as bytes and is stored as hex text, so 32
                                // bytes give 64 hex digits.
                                case ARC_II_GET_SERIALIZABLE_NUMBER:
                                    Log.d("wsz--sn", StringUtil.bytesToHex(data));
                                    Constants.sn = StringUtil.bytesToHex(data);
                                    // The hex text is split into digits 0–31 and 32–63, which are
                                    // the first and second 16 bytes.
                                    String output = Constants.sn.substring(0, 32);
                                    String output2 = Constants.sn.substring(32, 64);
                                    String compare = "00000000000000000000000000000000";
                                    // getLottertCode runs only when neither half is all zeros.
                                    if (!output.equals(compare) && !output2.equals(compare)) {
                                        getLottertCode();
                                    }
                                    break;
                                // The reply carries two three-byte versions, and each byte is read
                                // as a signed int.
                                case ARC_II_GET_FIRMWARE:
                                    int v1 = (int) (data[0]);
                                    int v2 = (int) (data[1]);
                                    int v3 = (int) (data[2]);
                                    int v4 = (int) (data[3]);
                                    int v5 = (int) (data[4]);
                                    int v6 = (int) (data[5]);
                                    String v1v2v3 = v1 + "." + v2 + "." + v3;
                                    String v4v5v6 = v4 + "." + v5 + "." + v6;
                                    // The first triple is used unless it reads 0.0.0. For example,
                                    // bytes 0,0,0,3,1,2 give "3.1.2".
                                    deviceVersion = (BaseVersionUtil.compareVersion(v1v2v3, "0.0.0") == 0) ? v4v5v6 : v1v2v3;
                                    // Firmware newer than 4.0.0 reports motion control as separate
                                    // call and music flags; older firmware uses a single
                                    // head-smart state. Call is requested first, so if replies
                                    // arrive in order its flag is stored before the music reply
                                    // combines them.
                                    if (BaseVersionUtil.compareVersion(deviceVersion, "4.0.0") == 1) {
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_CALL_CONTROL);
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MUSIC_CONTROL);
                                    } else {
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_HEAD_SMART_STATE);
                                    }
                                    // The OTA lookup starts only now, because checkVersion needs
                                    // the real deviceVersion.
                                    getOta();
                                    // Stores the device type, firmware version and address in
                                    // shared Constants for use by other screens.
                                    Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName + binding.titleLayout.tvTitleSec.getText().toString();
                                    Constants.firmwareVersion = deviceVersion;
                                    Constants.blAddress = V5BLManager.getInstance().connectedAddress;
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                // Bytes 0, 1 and 2 are left, right and case percent; a case value
                                // above 100 is stored as -1 (unknown).
                                case ARC_II_GET_BATTERY_PERCENT:
                                    batteryLeft = data[0];
                                    batteryRight = data[1];
                                    batteryCase = data[2] > 100 ? -1 : data[2];
                                    // A fresh percent reply always brings back the percent view,
                                    // so the next tap shows times.
                                    showBatteryTime = false;
                                    checkBatteryPercentView();

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                    uploadDeviceControl(1);
                                    break;
                                // Bytes 0–1 are left hours and minutes, and bytes 2–3 are right.
                                // An hours byte of -1 gives an empty string, which
                                // checkBatteryTimeView shows dimmed.
                                case ARC_II_GET_BATTERY_TIME:
                                    batteryLeftTime = data[0] == -1 ? "" : (int) data[0] + "h" + (int) data[1] + "m";
                                    batteryRightTime = data[2] == -1 ? "" : (int) data[2] + "h" + (int) data[3] + "m";
                                    break;
                                // Stores the device preset id and moves the wheel to its position
                                // through eqIndex.
                                case ARC_II_GET_PRESET_EQ:
                                    currentEqMode = data[0];
                                    binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.arcIISportEqs.get(currentEqMode));
                                    uploadDeviceControl(1);
                                    break;
                                // A set-media reply only confirms the write, so the actual play
                                // state is read again.
                                case ARC_II_SET_MEDIA_STATE:
                                    V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MEDIA_STATE);
                                    break;
                                case ARC_II_GET_MEDIA_STATE:
                                    // A first byte of 0 means playing, so the button offers pause.
                                    isPlaying = data[0] == 0;
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_ee0034 : R.mipmap.icon_play_ee0034);

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                    uploadDeviceControl(1);
                                    break;
                                // Older firmware path: a first byte of 1 selects motion control,
                                // and the opacity stays full.
                                case ARC_II_GET_HEAD_SMART_STATE:
                                    changeMotionControlState(-1, data[0] == 1);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, data[0] == 1 ? 1 : 0);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, data[0] == 1 ? "开" : "关");
                                    uploadDeviceControl(1);
                                    break;
                                // Layout used here: bytes 0–3 hold the step target, byte 4 the
                                // sport-mode flag, and bytes 5–23 are copied out; the reply needs
                                // at least 24 bytes.
                                case ARC_II_GET_TARGET_STATE_TIME:
                                    byte sportMode = data[4];
                                    byte[] target = new byte[4];
                                    byte[] teraget = new byte[19];
                                    System.arraycopy(data, 0, target, 0, 4);
                                    System.arraycopy(data, 5, teraget, 0, 19);
                                    int totalSteps = StringUtil.calculateSteps(target);
                                    // A target of 0 or less keeps the ring's previous maximum.
                                    if (totalSteps > 0) {
                                        binding.circleChallengeSteps.setMax(totalSteps);
                                    }
                                    // When the flag is 1 the ring takes its active colors and the
                                    // live step count is requested; otherwise the ring is reset to
                                    // 0 and shows "----" in grey.
                                    if (sportMode == 1) {
                                        binding.circleChallengeSteps.setBitmap(R.mipmap.icon_step_enable);
                                        binding.circleChallengeSteps.setProgressType(1, R.color.color_40EE00, R.color.color_battery_bg);
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MOVE_STEPS);
                                    } else {
                                        binding.circleChallengeSteps.setBitmap(R.mipmap.icon_step_disable);
                                        binding.circleChallengeSteps.setProgressType(1, R.color.color_battery_bg, R.color.color_battery_bg);
                                        binding.circleChallengeSteps.setProgress(0);
                                        binding.tvChallengeSteps.setText("----");
                                        binding.tvChallengeSteps.setTextColor(getResources().getColor(R.color.color_battery_bg));
                                    }
                                    break;
                                // Live steps fill the ring against the target maximum set above
                                // and are shown in the theme color.
                                case ARC_II_GET_MOVE_STEPS:
                                    int currentSteps = StringUtil.calculateSteps(data);
                                    binding.circleChallengeSteps.setProgress(currentSteps);
                                    binding.tvChallengeSteps.setText(String.valueOf(currentSteps));
                                    binding.tvChallengeSteps.setTextColor(MyApplication.deviceThemeColor);
                                    break;
                                // A total of 0 greys the row, shows "----" and hides the arrow;
                                // otherwise the count is shown in dark text with the arrow.
                                case ARC_II_GET_CUMULATIVE_STEPS:
                                    int steps = StringUtil.calculateSteps(data);
                                    if (steps == 0) {
                                        binding.tvCulStepInfo.setTextColor(getResources().getColor(R.color.color_battery_bg));
                                        binding.tvCulStepValue.setTextColor(getResources().getColor(R.color.color_battery_bg));
                                        binding.tvCulStepValue.setText("----");
                                        binding.ivCulStepsArrow.setVisibility(View.INVISIBLE);
                                    } else {
                                        binding.tvCulStepInfo.setTextColor(getResources().getColor(R.color.color_1C1C1E));
                                        binding.tvCulStepValue.setTextColor(getResources().getColor(R.color.color_1C1C1E));
                                        binding.tvCulStepValue.setText(String.valueOf(StringUtil.calculateSteps(data)));
                                        binding.ivCulStepsArrow.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // The gate is closed while the checkbox is set from the reply,
                                // because setChecked fires the change listener, which would
                                // otherwise send the same state back to the device.
                                case ARC_II_GET_SMART_SPORT_STATE:
                                    canSendSmartCmd = false;
                                    binding.cbSportMode.setChecked(data[0] == 1);
                                    setEqAble(data[0] == 1);
                                    binding.tvSportMode.setTextColor(getResources().getColor(data[0] == 1 ? R.color.color_1C1C1E : R.color.color_battery_bg));
                                    canSendSmartCmd = true;
                                    break;
                                case ARC_II_GET_MUSIC_CONTROL:
                                    highMusicControl = data[0];
                                    // When both flags agree, the control is selected if both are 1
                                    // and unselected if neither is 1, at full opacity. When they
                                    // differ, for example music 1 and call 0, the control is
                                    // selected at half opacity.
                                    if ((highMusicControl == 1 && highCallControl == 1) || (highMusicControl != 1 && highCallControl != 1)) {
                                        changeMotionControlState(-1, (highMusicControl == 1 ? true : false));
                                    } else {
                                        changeMotionControlState(0, true);
                                    }
                                    break;
                                // The call flag is only stored; it takes effect when the next
                                // music reply is evaluated.
                                case ARC_II_GET_CALL_CONTROL:
                                    highCallControl = data[0];
                                    break;
                            }
                            break;
                        // Notifications are pushed by the device without a request.
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) packet;
                            byte[] data1 = notificationPacket.getData();
                            int command2 = notificationPacket.getCommand();
                            switch (command2) {
                                // Code handles 0x06 as new battery levels for left, right and
                                // case, and switches to the time view; the case value is not
                                // limited to 100 here.
                                case 0x06:
                                    showBatteryTime = true;
                                    batteryLeft = data1[0];
                                    batteryRight = data1[1];
                                    batteryCase = data1[2];
                                    checkBatteryTimeView();
                                    break;
                                // Code handles 0x49 like the media-state reply: a first byte of 0
                                // shows the pause icon.
                                case 0x49:
                                    isPlaying = data1[0] == 0;
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_ee0034 : R.mipmap.icon_play_ee0034);
                                    break;
                            }
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void connectedFragment(String address, String productId) {
    }

    /**
     * Called when the system volume changes; it uses the same rounding as in onViewCreated. For
     * example, volume 15 of 15 gives progress 100.
     */
    @Override
    public void onVolumeChanged(int vol) {
        int progress = BigDecimal.valueOf(vol).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    /**
     * Stops listening for system volume changes when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
    }

    /**
     * Reports this page to analytics each time it leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

}
