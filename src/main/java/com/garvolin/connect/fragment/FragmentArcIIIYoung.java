/*
 * Shows and controls a connected pair of earbuds through V5BLManager. Each resume asks for the
 * device name, and the name response starts a burst of queries: battery, firmware, switch states,
 * calibration and seven-day hourly logs. Their answers arrive in receiveV3PacketFragment on the UI
 * thread and update the views. Switch and click handlers send set commands back, and canSend*
 * flags are cleared while a switch is set from device state so it is not echoed back as a command.
 * Hourly logs are sliced into per-hour HealthDataPostBean lists and posted through NetWorkUtil.
 * The firmware version drives OTA prompts and the preview overlays that block features when
 * earbuds are absent or the firmware is older.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.HearingLevelBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostListBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.HearingProtectionDialog;
import com.garvolin.connect.databinding.FragmentArciiiYoungBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.google.android.material.tabs.TabLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Fragment for one earbud product's screen. It also listens for system music-volume changes to
 * move the seek bar, and handles touches on the preview overlays that sit over the feature
 * switches.
 */
public class FragmentArcIIIYoung extends BluetoothFragment<FragmentArciiiYoungBinding> implements VolumeChangeObserver.VolumeChangeListener, View.OnTouchListener {

    /**
     * Host callbacks used to switch fragments, fetch OTA data and show or cancel the upgrade
     * dialog; set only by the two-argument constructor.
     */
    private MainListener mainListener;
    /**
     * Device id passed back to the host on every changeToFragment call, so the host can tell which
     * device this screen belonged to.
     */
    private String selectDeviceId = "-1";
    /**
     * Single cached instance returned by getInstance; once set, it keeps the listener and device
     * id it was first built with.
     */
    private static FragmentArcIIIYoung fragmentArcIIIYoung;
    /**
     * OTA record fields copied from the OtaVersion passed to setOtaData and forwarded unchanged as
     * extras to the settings and firmware activities.
     */
    private String otaUrl, otaContent, otaContentEn,
            otaContentJp, otaContentFt, modelName,
            otaContentSk, otaContentFtTW, forceUpgradeVersion, onLineVersion;
    /**
     * Force-upgrade flag. It starts from the server value and is also set to true by checkVersion
     * when the device is older than forceUpgradeVersion.
     */
    private boolean forceOta;
    /**
     * Counts device-name command packets retried in a row. The name response or the give-up path
     * after more than 5 retries resets it to 0.
     */
    private int cmdCount = 0;
    private VolumeChangeObserver volumeChangeObserver;

    /**
     * EQ key from the last GET_PRESET_EQ response, falling back to 0 when the key is unknown;
     * passed to NewEqsActivity as "eq_mode".
     */
    private int currentEqMode;
    /**
     * eqList holds display names and eqIndex holds keys from the same map, filled in the same
     * iteration order. Position i in one list therefore matches position i in the other.
     */
    private List<String> eqList;
    private List<Integer> eqIndex;
    /**
     * Each canSend* flag gates one group of switch listeners. Response handlers clear the flag
     * while calling setChecked, so a device-driven update never sends a set command back.
     */
    private boolean isPlaying; private boolean canSendSpl, canSendPeer;
    private boolean canSendSitPos, canSendDolby;
    /**
     * Remaining-time strings such as "5h30m", or empty when the earbud reports -1. Written by the
     * GET_BATTERY_TIME response and read by checkBatteryTimeView.
     */
    private String batteryLeftTime, batteryRightTime;
    /**
     * True while the battery area shows remaining time instead of percentages. Toggled by the
     * battery click, and reset to false by battery and Dolby responses, which redraw percentages.
     */
    private boolean showBatteryTime;
    /**
     * Until the firmware response arrives, this default becomes "0.0.1" after the last segment is
     * swapped for ".1". That compares below "1.2.1", so the Dolby movie/music mode counts as
     * unsupported.
     */
    private String deviceVersion = "0.0.1";
    /**
     * -1 means no value received yet; the case is also set to -1 when its reported value exceeds
     * 100. The views treat both -1 and 0 as an absent earbud, while checkEarbudsState only tests
     * -1.
     */
    private int batteryLeft = -1, batteryRight = -1, batteryCase = -1;
    private Map<String, String> map = new HashMap<>();
    /**
     * Hearing-protection level, 1-based after a response. It indexes hearingLevelBeanList as
     * limitLevel - 1 and is sent to the device as a single byte.
     */
    private int limitLevel = 0;
    /**
     * Set after the function tab first requests its state, so the requests are not repeated on
     * later tab switches. onPause clears it.
     */
    private boolean hasGetCmd = false;
    /**
     * Calibration state from the last GET_CALIBRATE_STATE response; 1 means calibrated. The
     * sit-posture switch reuses it to redraw the calibration area.
     */
    private int calibrateState = 0;
    private int stepTargetValue = 5000;
    /**
     * Sliding window of the latest ten sound-pressure samples. It is pre-filled with ten zeros, so
     * each add-then-poll in the SPL handler keeps exactly ten.
     */
    private ConcurrentLinkedQueue<Integer> curSpls = new ConcurrentLinkedQueue<>();
    /**
     * Hour byte read from payload[4] of the most recent seven-day log. It sets how many of today's
     * hours each calculate* method slices out.
     */
    private int currentTimeHour = 0;
    /**
     * Also decides bit 5 (0x20) of every Dolby state byte sent from the switches and radio
     * buttons.
     */
    private int dolbyMode = 0;//0:movie,1:music
    /**
     * Shared reference to the application's hearing-level list; GET_LIMITER_MODE indexes it to
     * label the current level.
     */
    List<HearingLevelBean> hearingLevelBeanList = MyApplication.hearingLevelBeanList;

    public FragmentArcIIIYoung() {
    }
    public FragmentArcIIIYoung(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }
    /**
     * Lazily creates the shared instance under the class lock. Later calls ignore their arguments
     * and return the first instance with its original listener and device id.
     */
    public synchronized static FragmentArcIIIYoung getInstance(MainListener mainListener, String selectDeviceId) {
        if (fragmentArcIIIYoung == null) {
            fragmentArcIIIYoung = new FragmentArcIIIYoung(mainListener, selectDeviceId);
        }
        return fragmentArcIIIYoung;
    }

    @Override
    protected FragmentArciiiYoungBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentArciiiYoungBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Brand name shown until the device-name response replaces it with the name the earbuds
        // report.
        binding.titleLayout.tvTitle.setText(ProductId.ARC_III_YOUNG.brandName);
        binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelYoung));
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        // Both lists come from the same map, so keySet() and values() iterate in matching order
        // and index i pairs a key with its name.
        eqList.addAll(MyApplication.arcIIIMusicEqs.values());
        eqIndex.addAll(MyApplication.arcIIIMusicEqs.keySet());
        // Builds the two custom tabs, health and function, from arcIIIYoungTitles. Both calls pass
        // position 0, so the health layout starts visible while only the first tab gets the
        // selected style.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = binding.tabArcIIISportTitle.newTab();
            tab.setCustomView(R.layout.item_tab);
            TextView tvTab = tab.getCustomView().findViewById(R.id.tab_text);
            tvTab.setText(MyApplication.arcIIIYoungTitles[i]);
            binding.tabArcIIISportTitle.addTab(tab);
            changeTabText(tvTab, i == 0,0);
        }
        // Added after the tabs exist, so building them does not trigger the function-tab requests
        // in changeTabText.
        binding.tabArcIIISportTitle.addOnTabSelectedListener(tabSelectedListener);
        binding.rlLocationEarbud.setOnClickListener(this);
        binding.rlHearingProtection.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
        binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_a78e5b);
        binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_a78e5b);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlStepChallenge.setOnClickListener(this);
        binding.btnCalibra.setOnClickListener(this);
        binding.tvReMonitoring.setOnClickListener(this);
        binding.tv7DayInfo.setOnClickListener(this);
        binding.rlMonitoring.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.rbDolbyMovie.setOnClickListener(this);
        binding.rbDolbyMusic.setOnClickListener(this);
        binding.preViewDolby.setOnTouchListener(this);
        binding.preViewSoundPressure.setOnTouchListener(this);
        binding.preViewFindPeer.setOnTouchListener(this);
        binding.preViewSitPosture.setOnTouchListener(this);
        binding.preViewDolbyTrack.setOnTouchListener(this);
        binding.preViewSitVoice.setOnTouchListener(this);
        binding.preViewDolbyMovie.setOnTouchListener(this);
        binding.preViewDolbyMusic.setOnTouchListener(this);
        // Dolby on/off. The state byte uses the layout the GET_DOLBY_STATE handler reads back: bit
        // 0 is Dolby on, bit 1 is head tracking, and bit 5 (0x20) is music mode. Bit 2 (0x04) is
        // added when checkDolbySupport finds an AC-4 or E-AC-3 decoder on the phone.
        binding.switchDolby.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if (canSendDolby) {
                    checkDolbyHeadTrack(on);
                    if (on) {
                        if (binding.switchDolbyTrack.isChecked()) {
                            if (checkDolbySupport()) {
                                showDolbyDialog();
                                // Example: track on, decoder present, movie mode gives
                                // 0x01|0x02|0x04 = 0x07; in music mode 0x20 is added, giving 0x27.
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x07 : 0x27)});
                            } else {
                                // Without a matching decoder bit 2 is left out, so track on gives
                                // 0x03, or 0x23 in music mode.
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x03 : 0x23)});
                            }
                        } else {
                            if (checkDolbySupport()) {
                                showDolbyDialog();
                                // Track off with a decoder gives 0x05 (bits 0 and 2), or 0x25 in
                                // music mode; the dialog only appears on this path and the
                                // 0x07/0x27 path.
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x05 : 0x25)});
                            } else {
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x01 : 0x21)});
                            }
                        }
                    } else {//turn off
                        // Turning Dolby off also clears head tracking. The 0x00 command is sent
                        // last, after anything the track switch's own listener sends for the
                        // reset.
                        binding.switchDolbyTrack.setChecked(false);
                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{0x00});
                    }
                }
            }
        });
        // Head tracking is only reachable while Dolby is on, so every byte sent here keeps bit 0
        // set and only flips bit 1 (0x02).
        binding.switchDolbyTrack.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if (canSendDolby) {
                    if (on) {
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x07 : 0x27)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x03 : 0x23)});
                        }
                    } else {//turn off
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x05 : 0x25)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x01 : 0x21)});
                        }
                    }
                }
            }
        });
        binding.switchSoundPressure.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if (canSendSpl) {
                    // Sends the set command with an empty payload whatever the new switch state
                    // is.
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SPL_LISTEN_STATE, new byte[]{});
                }
            }
        });
        binding.switchFindPeer.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if (canSendPeer) {
                    // Like sound pressure, this sends an empty payload regardless of state. Only
                    // turning it on shows the reminder dialog.
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_FIND_PEER_STATE, new byte[]{});
                    if (on) {
                        CustomDialog customDialog = new CustomDialog(mContext);
                        customDialog.setTitleVisibility(getResources().getString(R.string.Reminder));
                        customDialog.setMessage(getResources().getString(R.string.FindPeerReminderMsg));
                        customDialog.setButtonOne(true);
                        customDialog.setRightClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    }
                }
            }
        });
        binding.switchSitVoice.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if (canSendSitPos) {
                    // Payload is [sit posture on, voice on]; the first byte copies the posture
                    // switch so the device gets both states in one command.
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SIT_POSTURE, new byte[]{(byte) (binding.switchSitPosture.isChecked() ? 0x01 : 0x00), (byte) (on ? 0x01 : 0x00)});
                }
            }
        });
        binding.switchSitPosture.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if (canSendSitPos) {
                    // The voice byte is 1 only when posture is on and voice is checked, so
                    // switching posture off always sends [0, 0].
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SIT_POSTURE, new byte[]{(byte) (on ? 0x01 : 0x00), (byte) (on && binding.switchSitVoice.isChecked() ? 0x01 : 0x00)});
                    if (!on) {
                        // Clears voice without letting the voice listener send a second command,
                        // because posture off has already told the device voice is off.
                        canSendSitPos = false;
                        binding.switchSitVoice.setChecked(false);
                        canSendSitPos = true;
                    }
                    // Redraws the calibration area: the calibrate button is only selectable while
                    // posture is on.
                    checkCalibratingView(calibrateState);
                }
            }
        });
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        binding.btnCalibra.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableRadius(mContext, getResources().getColor(R.color.color_BAB8B8), DpUtil.dp2px(mContext, 20)));
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Maps system volume to a 0-100 bar: current/max rounded up to two decimals, times 100,
        // then rounded. Example: 7 of 15 gives 0.4666 → 0.47 → 47.
        int progress = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Inverse mapping from the bar to a volume index, with rounding. Example:
                    // progress 50 of max 15 gives 0.50 × 15 = 7.5 → 8. Only user drags change
                    // volume, so programmatic setProgress calls do not loop back.
                    int index = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(index);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Pre-fills the SPL window so the waveform always has ten points and each new sample
        // pushes out the oldest.
        for (int i = 0; i < 10; i++) curSpls.add(0);
        // The case battery block is hidden here, although checkBatteryPercentView still updates
        // it.
        binding.llBatteryCenter.setVisibility(View.GONE);

    }

    /**
     * One-button notice shown when Dolby is switched on and the phone has an AC-4 or E-AC-3
     * decoder.
     */
    private void showDolbyDialog() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.WarmTipsTitle));
        customDialog.setMessage(getString(R.string.DolbyCheckSystem));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume so volume changes keep the seek bar in sync; unregistered in
        // onDestroy.
        volumeChangeObserver.registerReceiver();
        // Step target from settings, defaulting to 5000 when nothing is stored.
        stepTargetValue = SettingsUtil.get("calculate_step_target", 5000);
        // Only a live V5 connection whose product id matches this product starts the query chain,
        // via the device-name request. Anything else sends the user to the disconnected screen.
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId)
                && BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }
        // Hides the Dolby overlays until a battery or Dolby response runs checkBatteryPercentView
        // and decides whether they are needed.
        binding.preViewDolby.setVisibility(View.GONE);
        binding.preViewDolbyTrack.setVisibility(View.GONE);
    }

    /**
     * True once both earbud levels have arrived, meaning neither is -1. A level of 0 still counts
     * as present here.
     */
    private boolean checkEarbudsState() {
        return !(batteryLeft == -1 || batteryRight == -1);
    }

    /**
     * Sent after the device-name response. Time sync goes first, then battery and firmware, then
     * feature states and seven-day logs. Responses update the views one by one as they arrive.
     */
    private void getDeviceInfo() {
        byte[] bytes = getTime();
        // Nine-byte timestamp built by getTime from the phone's current time.
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SYNC_TIME_TO_EARBUD, bytes);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_VALUE);
        // GET_FIRMWARE is sent before GET_DOLBY_STATE because the Dolby handler compares
        // deviceVersion, which stays "0.0.1" until the firmware response is processed.
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_FIRMWARE, new byte[]{0x01});
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SPL_LISTEN_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_FIND_PEER_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SIT_POSTURE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_CALIBRATE_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_EARBUD_TYPE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_7DAY_SPL_HOUR);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_7DAY_LISTEN_TIME_HOUR);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_7DAY_STEPS_HOUR);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_7DAY_SIT_POSTURE_HOUR);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_PRESET_EQ);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DOLBY_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_LIMITER_MODE);
    }

    /**
     * Dialog shown when an overlay or hearing protection is tapped before both earbud battery
     * levels are known.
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
     * Two-button dialog for older firmware: left dismisses, right opens the firmware upgrade
     * screen through goUpgrade.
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
     * Shows the head-tracking switch and movie/music buttons only while Dolby is on; otherwise the
     * track row is dimmed to 0.3 and a state label replaces the switch.
     */
    private void checkDolbyHeadTrack(boolean on) {
        binding.rlSoundDolbyTrack.setAlpha(on ? 1 : 0.3f);
        binding.switchDolbyTrack.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.dolbyTrackState.setVisibility(on ? View.GONE : View.VISIBLE);
        binding.rbDolbyMovie.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.rbDolbyMusic.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Scans every codec the platform lists and returns true if any decoder supports "audio/ac4" or
     * "audio/eac3". It logs every MIME type seen and runs the full scan on each call.
     */
    private boolean checkDolbySupport() {
        boolean isSupportDolbyAC4 = false;
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo mci : mediaCodecList.getCodecInfos()) {
            if (!mci.isEncoder()) {
                for (String type : mci.getSupportedTypes()) {
                    if (type.equals("audio/ac4") || type.equals("audio/eac3")) {
                        isSupportDolbyAC4 = true;
                    }
                    Log.e("support mime type:", type);
                }
            }
        }
        return isSupportDolbyAC4;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.rlEq:
                Intent intent = new Intent();
                intent.setClass(mContext, NewEqsActivity.class);
                // Passes the current EQ key so the EQ screen can preselect it.
                intent.putExtra("eq_mode", currentEqMode);
                startActivity(intent);
                break;
            case R.id.rbDolbyMovie:
                // Picking movie sends bit 0 plus tracking and decoder bits, without 0x20. Example:
                // track on, decoder present gives 0x07.
                dolbyMode = 0;
                binding.rbDolbyMusic.setSelected(false);
                binding.rbDolbyMovie.setSelected(true);
                if (checkDolbySupport()) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x07 : 0x05)});
                } else {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x03 : 0x01)});
                }
                break;
            case R.id.rbDolbyMusic:
                // Music adds 0x20 to the movie values. Example: track off, no decoder gives 0x01 |
                // 0x20 = 0x21.
                dolbyMode = 1;
                binding.rbDolbyMusic.setSelected(true);
                binding.rbDolbyMovie.setSelected(false);
                if (checkDolbySupport()) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x27 : 0x25)});
                } else {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x23 : 0x21)});
                }
                break;
            case R.id.rlHearingProtection:
                // Hearing protection needs both earbud levels. The dialog gets the current level,
                // and on confirm returns datas[0] as the new level and datas[1] as its label, both
                // applied before the level byte is sent.
                if (!checkEarbudsState()) {
                    showUnvavilable();
                    return;
                }
                HearingProtectionDialog hearingProtectionDialog = new HearingProtectionDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("dlg_hearing_level", limitLevel);
                hearingProtectionDialog.setArguments(bundle);
                hearingProtectionDialog.show(getChildFragmentManager(), "dlg_hearing_level");
                hearingProtectionDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... datas) {
                        limitLevel = Integer.parseInt(datas[0]);
                        binding.tvHearingProtectionValue.setText(datas[1]);
                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_LIMITER_MODE, new byte[]{(byte) limitLevel});
                    }
                });
                break;
            case R.id.ibRight:
                // Opens settings with the OTA record and current firmware version under request
                // code 1; goUpgrade uses the same extra keys.
                Intent intent1 = new Intent(mActivity, ProductSettingActivity.class);
                intent1.putExtra("ota_online_version", onLineVersion);
                intent1.putExtra("ota_down_url", otaUrl);
                intent1.putExtra("ota_now_version", deviceVersion);
                intent1.putExtra("ota_model_name", modelName);
                intent1.putExtra("ota_content_def", otaContent);
                intent1.putExtra("ota_content_en", otaContentEn);
                intent1.putExtra("ota_force_state", forceOta);
                intent1.putExtra("ota_content_jp", otaContentJp);
                intent1.putExtra("ota_content_ft_hk", otaContentFt);
                intent1.putExtra("ota_content_ft_tw", otaContentFtTW);
                intent1.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent1, 1);
                break;
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.ibNext:
                // Media bytes differ by button: 0x00 play/pause, 0x01 previous, 0x02 next. The
                // device's reply triggers GET_MEDIA_CONTROL, which refreshes the play icon.
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x02});
                // Reports the button press and the media write through the base-class upload
                // helpers, labelled with the connected product's brand name.
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x00});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "");
                uploadDeviceControl(0);
                break;
            case R.id.ibPrevious:
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x01});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "");
                uploadDeviceControl(0);
                break;
            case R.id.llBattery:
                // Toggles between percentages and remaining time. Choosing time also requests
                // fresh times, but the view shows whatever strings the last GET_BATTERY_TIME
                // response stored.
                if (showBatteryTime) {
                    checkBatteryPercentView();
                } else {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_TIME);
                    checkBatteryTimeView();
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.btnCalibra:
                // The button is selected only while sit posture is on, as set in
                // checkCalibratingView. Pressing it starts calibration and shows the spinning
                // state until the calibration response reaches checkCalibrateState.
                if (binding.btnCalibra.isSelected()) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_CALIBRATE_SIT_POSTURE);
                    binding.loadingCalibrating.startAnimation();
                    binding.btnCalibra.setBackground(null);
                    binding.btnCalibra.setText(getString(R.string.Calibrating));
                    binding.loadingCalibrating.setBitmap(R.mipmap.icon_sit_calibrate);
                    binding.tvCalibraState.setVisibility(View.INVISIBLE);
                    binding.tvCalibraInfo.setText(getString(R.string.ForRightSitData) + "\n" + getString(R.string.KeepSable));
                    binding.btnCalibra.setTextColor(getResources().getColor(R.color.color_A78E5B));
                }
                break;
            case R.id.tvReMonitoring:
                // Returns to the calibration view by drawing it as state 0, without asking the
                // device.
                checkCalibratingView(0);
                break;
        }
    }

    /**
     * Draws percentages, dimming any earbud or case whose value is -1 or 0 and blanking its label.
     * Feature overlays are shown when either earbud is -1 or 0, so touches reach onTouch instead
     * of the switches.
     */
    private void checkBatteryPercentView() {
        binding.llBatteryLeft.setAlpha(!(batteryLeft == -1 || batteryLeft == 0) ? 1 : 0.3f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 || batteryLeft == 0 ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha(!(batteryRight == -1 || batteryRight == 0) ? 1 : 0.3f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 || batteryRight == 0 ? "" : batteryRight + "%");
        binding.llBatteryCenter.setAlpha(!(batteryCase == -1 || batteryCase == 0) ? 1 : 0.3f);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText(batteryCase == -1 || batteryCase == 0 ? "" : batteryCase + "%");
        binding.preViewDolby.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyTrack.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSoundPressure.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewFindPeer.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSitPosture.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSitVoice.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMusic.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMovie.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        // Keeps the movie/music overlays even with both earbuds present when firmware is below
        // 1.2.x. Example: "1.1.9" becomes "1.1.1", which compares -1 against "1.2.1"; "1.2.5"
        // becomes "1.2.1", which is equal.
        if (binding.preViewDolbyMusic.getVisibility() == View.GONE && BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "1.2.1") == -1) {
            binding.preViewDolbyMusic.setVisibility(View.VISIBLE);
        }
        if (binding.preViewDolbyMovie.getVisibility() == View.GONE && BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "1.2.1") == -1) {
            binding.preViewDolbyMovie.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws remaining times, dimming an earbud whose time string is empty. Most overlays still
     * follow the battery percentages; the movie/music overlays follow the time strings instead.
     */
    private void checkBatteryTimeView() {
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1);
        binding.preViewDolby.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyTrack.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSoundPressure.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewFindPeer.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSitPosture.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSitVoice.setVisibility((batteryLeft == -1 || batteryLeft == 0) || (batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMusic.setVisibility(!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyMovie.setVisibility(StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime) ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the host for OTA data using the product's model name, or an empty name if the product
     * id is not recognised.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Receives OTA data, copies every field, then re-evaluates the upgrade flag and dialog against
     * the current deviceVersion.
     */
    public void setOtaData(OtaVersion otaVersionBySsn) {
        forceOta = otaVersionBySsn.forceUpgrade;
        forceUpgradeVersion = otaVersionBySsn.forceUpgradeVersion;
        onLineVersion = otaVersionBySsn.version;
        otaUrl = otaVersionBySsn.downloadUrl;
        otaContent = otaVersionBySsn.content;
        otaContentEn = otaVersionBySsn.contentEn;
        otaContentJp = otaVersionBySsn.contentJp;
        otaContentFt = otaVersionBySsn.contentFt;
        otaContentSk = otaVersionBySsn.contentSk;
        otaContentFtTW = otaVersionBySsn.contentFtTW;
        checkVersion();
    }

    /**
     * The upgrade flag appears only when the online version is newer. Each device address and
     * online version pair is dialogued once and recorded in the "garvolin_device_version_show"
     * cache, while a forced upgrade shows the dialog every time.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                    // Forces the upgrade when the device is older than the minimum version.
                    // Example: device 1.0.2 with minimum 1.1.0 sets forceOta to true.
                    if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                        forceOta = true;
                    }
                }
                List<String> list = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
                if (!list.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
                }
                if (!list.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                    //save show version
                    JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Opens the firmware screen with the same OTA extras the settings screen gets, packed in a
     * Bundle.
     */
    public void goUpgrade() {
        Intent intent = new Intent(mActivity, FirmwareArcIIIActivity.class);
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
     * Restyles the tab and swaps layouts on select and unselect; reselecting the current tab does
     * nothing.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView tvTab = tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(tvTab, true, tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tvTab = tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(tvTab, false, tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Selected tabs use 26sp and a dark colour, others 20sp and grey. The position chooses the
     * visible layout, so an unselect call on tab 1 still shows the function layout.
     */
    private void changeTabText(TextView tvTab, boolean selected, int position) {
        if (selected) {
            tvTab.setTextColor(getResources().getColor(R.color.color_1C1C1E));
            tvTab.setTextSize(26);
        } else {
            tvTab.setTextColor(getResources().getColor(R.color.color_707070));
            tvTab.setTextSize(20);
        }
        binding.rlTabHealthLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.rlTabFunctionLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // The first visit to the function tab since the last pause requests media, EQ, Dolby, SN,
        // limiter and step-counting state once.
        if (position == 1 && !hasGetCmd) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_PRESET_EQ);
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DOLBY_STATE);
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SN);
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_LIMITER_MODE);
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_CUL_STEP);
            hasGetCmd = true;
        }
    }

    /**
     * State 1 shows the monitoring view, spinning only if sit posture is on and otherwise
     * prompting the user to turn it on. Any other state shows the calibration view with a static
     * ring, and the button is enabled only when posture is on.
     */
    private void checkCalibratingView(int state) {
        binding.tvCalibraState.setVisibility(View.INVISIBLE);
        if (state == 1) {
            binding.llCalibrating.setVisibility(View.GONE);
            binding.rlMonitoring.setVisibility(View.VISIBLE);
            if (binding.switchSitPosture.isChecked()) {
                startMonitoring();
            } else {
                int[] colors = {getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_A78E5B)};
                binding.loadingCalibrating.setBitmapCircleBg(false, getResources().getColor(R.color.color_EDEDED), colors);
                binding.loadingCalibrating.setShowCircleBg(true);
                binding.loadingCalibrating.stopAnimation();
                binding.tvMonitoringState.setText(getResources().getString(R.string.PleaseTurnOnSitPosture));
            }
        } else {
            binding.llCalibrating.setVisibility(View.VISIBLE);
            binding.rlMonitoring.setVisibility(View.GONE);
            binding.btnCalibra.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableRadius(mContext, getResources().getColor(R.color.color_BAB8B8), DpUtil.dp2px(mContext, 20)));
            int[] colors = {getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_A78E5B)};
            binding.loadingCalibrating.setBitmapCircleBg(false, getResources().getColor(R.color.color_EDEDED), colors);
            binding.loadingCalibrating.setBitmap(R.mipmap.icon_sit_calibrate);
            binding.loadingCalibrating.setShowCircleBg(true);
            binding.loadingCalibrating.stopAnimation();
            if (binding.switchSitPosture.isChecked()) {
                binding.btnCalibra.setSelected(true);
                binding.tvCalibraInfo.setText(getString(R.string.ForRightSitData) + "\n" + getString(R.string.KeepSable));
            } else {
                binding.btnCalibra.setSelected(false);
                binding.tvCalibraInfo.setText(getString(R.string.SitPostureNeedOn));
            }
        }
    }

    /**
     * Handles the calibration result: 0 means failed, 1 means the left ear failed, 2 means the
     * right ear failed, and 3 means success. Every case re-enables the button as "Recalibrate" and
     * stops the spinner; other values only do that reset.
     */
    private void checkCalibrateState(int state) {
        binding.btnCalibra.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableRadius(mContext, getResources().getColor(R.color.color_BAB8B8), DpUtil.dp2px(mContext, 20)));
        binding.btnCalibra.setSelected(true);
        binding.btnCalibra.setTextColor(getResources().getColor(R.color.white));
        binding.btnCalibra.setText(getResources().getString(R.string.Recalibrate));
        binding.loadingCalibrating.stopAnimation();
        binding.tvCalibraState.setVisibility(View.VISIBLE);
        if (state == 0) {
            binding.loadingCalibrating.setBitmap(R.mipmap.icon_sit_calibrate_failed);
            binding.tvCalibraState.setText(getResources().getString(R.string.CalibrationFailed));
            binding.tvCalibraInfo.setText(getString(R.string.KeepSable));
        } else if (state == 1) {
            binding.loadingCalibrating.setBitmap(R.mipmap.icon_sit_calibrate_failed);
            binding.tvCalibraState.setText(getResources().getString(R.string.LeftEar) + getResources().getString(R.string.CalibrationFailed));
            binding.tvCalibraInfo.setText(getString(R.string.KeepSable));
        } else if (state == 2) {
            binding.loadingCalibrating.setBitmap(R.mipmap.icon_sit_calibrate_failed);
            binding.tvCalibraState.setText(getResources().getString(R.string.RightEar) + getResources().getString(R.string.CalibrationFailed));
            binding.tvCalibraInfo.setText(getString(R.string.KeepSable));
        } else if (state == 3) {
            binding.loadingCalibrating.setBitmap(R.mipmap.icon_sit_calibrate_success);
            binding.tvCalibraState.setText(getResources().getString(R.string.CalibrationSuccessful));
            // Countdown held in a one-element array so the timer task can change it. The ticks at
            // 0, 1, 2 and 3 seconds show 3, 2, 1 and 0; at 0 the view switches to monitoring and
            // the timer is cancelled.
            int[] i = {4};
            Timer timer = new Timer();
            // counts down once per second, then switches to monitoring
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    int value = --i[0];
                    // Timer tasks run on a background thread, so view updates are posted to the UI
                    // thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvCalibraInfo.setText(String.format(getString(R.string.EnterMoniAfter3), value));
                            if (value == 0) {
                                binding.llCalibrating.setVisibility(View.GONE);
                                binding.rlMonitoring.setVisibility(View.VISIBLE);
                                binding.tvMonitoringState.setText(getResources().getString(R.string.Monitoring));
                                startMonitoring();
                                timer.cancel();
                            }
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    /**
     * Starts the monitoring spinner with the themed ring. checkMonitoringState stops it when a
     * posture notification arrives.
     */
    private void startMonitoring() {
        int[] colors = {getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_A78E5B)};
        binding.loadingMonitoring.setBitmapCircleBg(false, getResources().getColor(R.color.color_EDEDED), colors);
        binding.loadingMonitoring.setShowCircleBg(true);
        binding.loadingMonitoring.startAnimation();
    }

    /**
     * Maps posture codes to results: 1 is good, 2 or 3 is mild, 4 is worse, and 5 shows the
     * spinner again with a not-recognised label. Any other code only stops the animation.
     */
    private void checkMonitoringState(int state) {
        binding.loadingMonitoring.stopAnimation();
        if (state == 1) {
            binding.loadingMonitoring.setVisibility(View.GONE);
            binding.ivMonitoringResult.setVisibility(View.VISIBLE);
            binding.ivMonitoringResult.setImageResource(R.mipmap.icon_sit_good);
            binding.tvMonitoringState.setText(getResources().getString(R.string.SitPostureGood));
        } else if (state == 2 || state == 3) {
            binding.loadingMonitoring.setVisibility(View.GONE);
            binding.ivMonitoringResult.setVisibility(View.VISIBLE);
            binding.ivMonitoringResult.setImageResource(R.mipmap.icon_sit_mild);
            binding.tvMonitoringState.setText(getResources().getString(R.string.SitPostureMild));
        } else if (state == 4) {
            binding.loadingMonitoring.setVisibility(View.GONE);
            binding.ivMonitoringResult.setVisibility(View.VISIBLE);
            binding.ivMonitoringResult.setImageResource(R.mipmap.icon_sit_worse);
            binding.tvMonitoringState.setText(getResources().getString(R.string.SitPostureWorse));
        } else if (state == 5) {
            binding.loadingMonitoring.setVisibility(View.VISIBLE);
            binding.loadingMonitoring.setShowCircleBg(true);
            binding.ivMonitoringResult.setVisibility(View.GONE);
            binding.tvMonitoringState.setText(getString(R.string.NoRecognizeSitPosture));
        }
    }

    /**
     * 0x23
     *
     * @param data
     */
    private void calculateListenTime(byte[] data) {
        // One byte per hour, converted through StringUtil.convert into listening duration, posted
        // as one batch.
        List<HealthDataPostBean> conList = new ArrayList<>();
        // payload[4] is the current hour, so the slice covers six full days plus today's hours 0
        // to currentTimeHour.
        currentTimeHour = StringUtil.convert(data[4]);
        // Takes the tail of the payload. Example: hour 10 gives 24×6 + 10 + 1 = 155 bytes,
        // starting 155 bytes before the end.
        int startIndex = data.length - 24 * 6 - currentTimeHour - 1;
        byte[] bytes1 = new byte[24 * 6 + currentTimeHour + 1];
        System.arraycopy(data, startIndex, bytes1, 0, bytes1.length);
        for (int i = 0; i < bytes1.length; i++) {
            HealthDataPostBean healthDataPostBean = new HealthDataPostBean();
            healthDataPostBean.listeningDuration = StringUtil.convert(bytes1[i]);
            // Index i maps to day -(6 - i/24) and hour i%24, zero-padded. Example: i = 150 gives
            // day 0 (today) at "06:00:00", and i = 23 gives six days ago at "23:00:00".
            healthDataPostBean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", -(6 - i / 24)) + " " + ((i % 24) > 9 ? i % 24 : ("0" + i % 24)) + ":00:00";
            conList.add(healthDataPostBean);
        }
        HealthDataPostListBean healthDataPostListBean = new HealthDataPostListBean();
        healthDataPostListBean.condList = new ArrayList<>();
        healthDataPostListBean.condList.addAll(conList);
        healthDataPostListBean.dataType = 3;
        NetWorkUtil.addHealthData(healthDataPostListBean, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * 0x22
     *
     * @param data
     */
    private void calculateSplData(byte[] data) {
        List<HealthDataPostBean> conList = new ArrayList<>();
        currentTimeHour = StringUtil.convert(data[4]);
        // Two bytes per hour, max then min sound pressure. Example: hour 10 slices 24×12 + 20 + 2
        // = 310 bytes, giving 155 hourly pairs.
        int startIndex = data.length - 24 * 12 - currentTimeHour * 2 - 2;
        byte[] bytes1 = new byte[24 * 12 + currentTimeHour * 2 + 2];
        byte[][] bytes2 = new byte[24 * 6 + currentTimeHour + 1][2];
        System.arraycopy(data, startIndex, bytes1, 0, bytes1.length);
        for (int i = 0; i < bytes2.length; i++) {
            System.arraycopy(bytes1, i * 2, bytes2[i], 0, 2);
        }
        for (int i = 0; i < bytes2.length; i++) {
            HealthDataPostBean healthDataPostBean = new HealthDataPostBean();
            // The first byte of each pair is the maximum and the second the minimum, each passed
            // through StringUtil.convert.
            healthDataPostBean.soundPressureMax = StringUtil.convert(bytes2[i][0]);
            healthDataPostBean.soundPressureMin = StringUtil.convert(bytes2[i][1]);
            healthDataPostBean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", -(6 - i / 24)) + " " + ((i % 24) > 9 ? i % 24 : ("0" + i % 24)) + ":00:00";
            conList.add(healthDataPostBean);
        }
        HealthDataPostListBean healthDataPostListBean = new HealthDataPostListBean();
        healthDataPostListBean.condList = new ArrayList<>();
        healthDataPostListBean.condList.addAll(conList);
        healthDataPostListBean.dataType = 2;
        NetWorkUtil.addHealthData(healthDataPostListBean, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * 0x20
     *
     * @param data
     */
    private void calculateSteps(byte[] data) {
        List<HealthDataPostBean> conList = new ArrayList<>();
        currentTimeHour = StringUtil.convert(data[4]);
        // Same 310-byte slice for hour 10 as the SPL log, but starting 24 bytes earlier, so the
        // last 24 bytes of the payload are left out.
        int startIndex = data.length - 24 * 12 - currentTimeHour * 2 - 24 - 2;
        byte[] bytes1 = new byte[24 * 12 + currentTimeHour * 2 + 2];
        byte[][] bytes2 = new byte[24 * 6 + currentTimeHour + 1][2];
        System.arraycopy(data, startIndex, bytes1, 0, bytes1.length);
        for (int i = 0; i < bytes2.length; i++) {
            System.arraycopy(bytes1, i * 2, bytes2[i], 0, 2);
        }
        for (int i = 0; i < bytes2.length; i++) {
            HealthDataPostBean healthDataPostBean = new HealthDataPostBean();
            // Each hour's count comes from the pair in swapped order after two zero bytes, so the
            // second byte is the high byte. Example: pair {0x10, 0x02} goes in as {0, 0, 0x02,
            // 0x10}.
            healthDataPostBean.stepCount = StringUtil.byteToIntBig(new byte[]{0x00, 0x00, bytes2[i][1], bytes2[i][0]});
            healthDataPostBean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", -(6 - i / 24)) + " " + ((i % 24) > 9 ? i % 24 : ("0" + i % 24)) + ":00:00";
            conList.add(healthDataPostBean);
        }
        HealthDataPostListBean healthDataPostListBean = new HealthDataPostListBean();
        healthDataPostListBean.condList = new ArrayList<>();
        healthDataPostListBean.condList.addAll(conList);
        healthDataPostListBean.dataType = 4;
        NetWorkUtil.addHealthData(healthDataPostListBean, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * 0x25
     *
     * @param data
     */
    private void calculateSitPosture(byte[] data) {
        List<HealthDataPostBean> conList = new ArrayList<>();
        currentTimeHour = StringUtil.convert(data[4]);
        // Four bytes per hour. Example: hour 10 slices 24×24 + 40 + 4 = 620 bytes, giving 155
        // hourly records.
        int startIndex = data.length - 24 * 24 - currentTimeHour * 4 - 4;
        byte[] bytes1 = new byte[24 * 24 + currentTimeHour * 4 + 4];
        byte[][] bytes2 = new byte[24 * 6 + currentTimeHour + 1][4];
        System.arraycopy(data, startIndex, bytes1, 0, bytes1.length);
        for (int i = 0; i < bytes2.length; i++) {
            System.arraycopy(bytes1, i * 4, bytes2[i], 0, 4);
        }
        for (int i = 0; i < bytes2.length; i++) {
            HealthDataPostBean healthDataPostBean = new HealthDataPostBean();
            int count = StringUtil.convert(bytes2[i][3]);
            int mild = StringUtil.convert(bytes2[i][2]) + StringUtil.convert(bytes2[i][1]);
            int severe = StringUtil.convert(bytes2[i][0]);
            // Byte 3 is the total, bytes 2 and 1 add up to mild, and byte 0 is severe; good is
            // what remains. Example: total 20, mild 3+2, severe 1 gives good 14.
            healthDataPostBean.sittingPostureGood = count - mild - severe;
            healthDataPostBean.sittingPostureMild = mild;
            healthDataPostBean.sittingPostureSevere = severe;
            healthDataPostBean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", -(6 - i / 24)) + " " + ((i % 24) > 9 ? i % 24 : ("0" + i % 24)) + ":00:00";
            conList.add(healthDataPostBean);
        }

        HealthDataPostListBean healthDataPostListBean = new HealthDataPostListBean();
        healthDataPostListBean.condList = new ArrayList<>();
        healthDataPostListBean.condList.addAll(conList);
        healthDataPostListBean.dataType = 1;
        NetWorkUtil.addHealthData(healthDataPostListBean, new DefaultObserver<>(), bindToLifecycle());
    }

    @Override
    public void connectedFragment(String id, String address) {

    }

    @Override
    public void sppDisconnectedFragment() {
        // On disconnect, closes any pending upgrade dialog before leaving for the disconnected
        // screen.
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void receivePacketFragment(GaiaPacket packet1, GaiaPacket packet2) {

    }

    @Override
    public void receiveCommandFragment(Command cmd) {

    }

    @Override
    public void sppConnectFailedFragment() {

    }

    @Override
    public void receiveV3PacketFragment(V3Packet packet) {
        // Packets may arrive off the UI thread, so all handling is posted to the activity. Nothing
        // is processed while the fragment has no activity.
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only V5 feature packets are handled; other features and other packet types
                    // fall through.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case COMMAND:
                                CommandPacket commandPacket = (CommandPacket) packet;
                                int cmd = commandPacket.getCommand();
                                switch (cmd) {
                                    case ARC_III_GET_DEVICE_NAME:
                                        // give up on this device after repeated name requests
                                        if (cmdCount > 5) {
                                            // After more than five retries, this device's
                                            // "address_productId" entry is removed from the cached
                                            // device list by clearing it and rewriting the rest,
                                            // and the link is dropped.
                                            List<String> list = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            list.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            for (int i = 0; i < list.size(); i++) {
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), list.get(i), "devices_address_id_garvolin", true);
                                            }
                                            V5BLManager.getInstance().disconnect(mContext);
                                            cmdCount = 0;
                                            break;
                                        }
                                        // Counts a retry and asks again after 300 ms, so the
                                        // give-up branch runs on the seventh command packet in a
                                        // row.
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
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                byte[] payload = responsePacket.getData();
                                int respCmd = responsePacket.getCommand();
                                switch (respCmd) {
                                    case ARC_III_GET_DEVICE_NAME:
                                        // A name reply ends the retry loop and starts the full
                                        // query chain in getDeviceInfo; the title then shows the
                                        // name bytes decoded with the default charset.
                                        cmdCount = 0;
                                        getDeviceInfo();
                                        binding.titleLayout.tvTitle.setText(new String(payload));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(payload));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(payload));
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_III_GET_SN:
                                        Log.d("", StringUtil.bytesToHex(payload));
                                        // The SN is kept as hex. The two substrings need at least
                                        // 64 hex digits, which is 32 payload bytes, and
                                        // getLottertCode runs only when neither half is all zeros.
                                        Constants.sn = StringUtil.bytesToHex(payload);
                                        String start = Constants.sn.substring(0, 32);
                                        String end = Constants.sn.substring(32, 64);
                                        if (!start.equals("00000000000000000000000000000000") && !end.equals("00000000000000000000000000000000")) {
                                            getLottertCode();
                                        }
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_III_GET_FIRMWARE:
                                        // Three version triplets built from signed payload bytes:
                                        // two firmware copies and a third stored as the case
                                        // version.
                                        String deviceV = payload[0] + "." + payload[1] + "." + payload[2];
                                        String deviceV1 = payload[3] + "." + payload[4] + "." + payload[5];
                                        String deviceV2 = payload[6] + "." + payload[7] + "." + payload[8];
                                        if (deviceV.equals("0.0.0")) {
                                            deviceVersion = deviceV1;
                                        } else if (deviceV1.equals("0.0.0")) {
                                            deviceVersion = deviceV;
                                        } else {
                                            // If one copy reads "0.0.0" the other is used;
                                            // otherwise the lower one wins. Example: "1.2.3"
                                            // against "1.2.1" gives deviceVersion "1.2.1".
                                            deviceVersion = BaseVersionUtil.compareVersion(deviceV, deviceV1) == 1 ? deviceV1 : deviceV;
                                        }
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_CALL_CONTROL);
                                        // The OTA lookup waits for the firmware reply so
                                        // checkVersion compares against the real device version.
                                        getOta();
                                        // Publishes device type, firmware, case version and
                                        // address in Constants for other screens.
                                        Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName + binding.titleLayout.tvTitleSec.getText().toString();
                                        Constants.firmwareVersion = deviceVersion;
                                        Constants.caseVersion = deviceV2;
                                        Constants.blAddress = V5BLManager.getInstance().connectedAddress;
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_III_GET_CALIBRATE_STATE:
                                        // Stored so later sit-posture switch changes can redraw
                                        // the same calibration view.
                                        calibrateState = payload[0];
                                        Log.d("", "" + calibrateState);
                                        checkCalibratingView(payload[0]);
                                        break;
                                    case ARC_III_CALIBRATE_SIT_POSTURE:
                                        byte calibrateResult = payload[0];
                                        Log.d("", "" + calibrateResult);
                                        checkCalibrateState(calibrateResult);
                                        break;
                                    case ARC_III_GET_FIND_PEER_STATE:
                                        // Sets the switch from the device without echoing a set
                                        // command, because canSendPeer is false during setChecked.
                                        canSendPeer = false;
                                        binding.switchFindPeer.setChecked(payload[0] == 1);
                                        canSendPeer = true;
                                        break;
                                    case ARC_III_GET_LIMITER_MODE:
                                        // Zero is treated as level 1, so payloads 0 and 1 both
                                        // show the first hearing-level entry. Example: 3 shows
                                        // index 2.
                                        limitLevel = payload[0] == 0 ? 1 : payload[0];
                                        binding.tvHearingProtectionValue.setText(hearingLevelBeanList.get(limitLevel - 1).name);
                                        break;
                                    case ARC_III_GET_SPL_LISTEN_STATE:
                                        canSendSpl = false;
                                        binding.switchSoundPressure.setChecked(payload[0] == 1);
                                        canSendSpl = true;
                                        break;
                                    case ARC_III_GET_SIT_POSTURE:
                                        canSendSitPos = false;
                                        binding.switchSitPosture.setChecked(payload[0] == 1);
                                        // The voice state is optional; a one-byte payload leaves
                                        // the voice switch unchanged.
                                        if (payload.length > 1) {
                                            binding.switchSitVoice.setChecked(payload[1] == 1);
                                        }
                                        canSendSitPos = true;
                                        break;
                                    case ARC_III_GET_DOLBY_STATE:
                                        canSendDolby = false;
                                        // Redraws percentages and overlays, then sets Dolby and
                                        // tracking from bits 0 and 1 with canSendDolby cleared, so
                                        // nothing is sent back.
                                        showBatteryTime = false;
                                        checkBatteryPercentView();
                                        binding.switchDolby.setChecked(StringUtil.getBit(payload[0], 0) == 1);
                                        binding.switchDolbyTrack.setChecked(StringUtil.getBit(payload[0], 1) == 1);
                                        checkDolbyHeadTrack(StringUtil.getBit(payload[0], 0) == 1);
                                        //dolby movie music
                                        if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "1.2.1") != -1) {
                                            // The mode bit is read only on firmware 1.2.x or
                                            // later; on older firmware dolbyMode and the radio
                                            // buttons keep their previous values.
                                            dolbyMode = StringUtil.getBit(payload[0], 5);
                                            binding.rbDolbyMovie.setSelected(StringUtil.getBit(payload[0], 5) == 0);
                                            binding.rbDolbyMusic.setSelected(StringUtil.getBit(payload[0], 5) == 1);
                                        }
                                        canSendDolby = true;
                                        break;
                                    case ARC_III_GET_PRESET_EQ:
                                        // Unknown keys fall back to 0, which must be an eqIndex
                                        // key for indexOf to find a name.
                                        currentEqMode = eqIndex.contains((int) payload[0]) ? payload[0] : 0;
                                        Log.e("", "res=" + payload[0] + "; cur=" + currentEqMode + "---" + eqIndex.indexOf(currentEqMode));
                                        binding.tvEq.setText(eqList.get(eqIndex.indexOf(currentEqMode)));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                        // The report description looks the EQ name up in separate
                                        // maps chosen by product id, not in eqList.
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) ? MyApplication.arcIIGamingEqs.get(currentEqMode) : MyApplication.arcIIStandardEqs.get(currentEqMode));
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_III_GET_7DAY_STEPS_HOUR:
                                        calculateSteps(payload);
                                        break;
                                    case ARC_III_GET_7DAY_SPL_HOUR:
                                        calculateSplData(payload);
                                        break;
                                    case ARC_III_GET_7DAY_LISTEN_TIME_HOUR:
                                        Log.d("", "");
                                        calculateListenTime(payload);
                                        break;
                                    case ARC_III_GET_7DAY_SIT_POSTURE_HOUR:
                                        calculateSitPosture(payload);
                                        break;
                                    case ARC_III_SYNC_SPL_LISTEN_TIME:
                                        // Payload byte 0 is the current sound pressure, and bytes
                                        // 1 and 2 are today's usage in minutes.
                                        int spl = StringUtil.convert(payload[0]);
                                        binding.tvNowDecibelValue.setText(String.valueOf(spl));
                                        int timeValue = StringUtil.byteToIntBig(new byte[]{0, 0, payload[1], payload[2]});
                                        // Splits minutes into hours and minutes. Example: 135
                                        // gives 2 h 15; 45 gives only "45" with the minute unit.
                                        int timeHour = timeValue / 60;
                                        int timeMin = timeValue % 60;
                                        if (timeHour == 0) {
                                            binding.tvDayUseTimeValue.setText(String.valueOf(timeMin));
                                            binding.tvDayUseTimeUnit.setText(getString(R.string.UnitMinute));
                                        } else {
                                            // The hour digits and minute digits are bold 26sp in
                                            // the accent colour, and the hour unit between them is
                                            // 14sp grey. Span ranges come from the string lengths
                                            // so multi-digit values stay aligned.
                                            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(timeHour + getString(R.string.UnitHour) + timeMin);
                                            spannableBuilder.setSpan(new AbsoluteSizeSpan(26, true), 0, String.valueOf(timeHour).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), 0, String.valueOf(timeHour).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(timeHour).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableBuilder.setSpan(new AbsoluteSizeSpan(14, true), String.valueOf(timeHour).length(), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_BAB8B8)), String.valueOf(timeHour).length(), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableBuilder.setSpan(new AbsoluteSizeSpan(26, true), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length(), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length() + String.valueOf(timeMin).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length(), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length() + String.valueOf(timeMin).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length(), String.valueOf(timeHour).length() + getString(R.string.UnitHour).length() + String.valueOf(timeMin).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            binding.tvDayUseTimeValue.setText(spannableBuilder);
                                            binding.tvDayUseTimeUnit.setText(getString(R.string.UnitMinute));
                                        }
                                        // Adds the new sample and drops the oldest to keep ten,
                                        // then copies the window into an int array for the chart.
                                        curSpls.add(spl);
                                        curSpls.poll();
                                        int[] sp = new int[10];
                                        for (int i = 0; i < curSpls.size(); i++) sp[i] = (int) curSpls.toArray()[i];
                                        int add = 0;
                                        for (int i = 0; i < 10; i++) add += sp[i];
                                        // The waveform is redrawn only when some sample in the
                                        // window is non-zero.
                                        if (add > 0)
                                            binding.waveSpl.setData(sp);
                                        break;
                                    case ARC_III_UPLOAD_STATE_STEPS:
                                        // The step total comes from payload bytes 1 to 4; byte 0
                                        // is skipped.
                                        int steps = StringUtil.calculateSteps(new byte[]{payload[1],payload[2],payload[3],payload[4]});
                                        binding.tvStepsValue.setText(String.valueOf(steps));
                                        break;
                                    case ARC_III_SET_MEDIA_CONTROL:
                                        // Acknowledges a media command by re-reading the play
                                        // state, so the icon follows the device.
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
                                        break;
                                    case ARC_III_GET_MEDIA_CONTROL:
                                        // Payload 0 means playing, which shows the pause icon; any
                                        // other value shows the play icon.
                                        isPlaying = payload[0] == 0;
                                        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_III_GET_CUL_STEP:
                                        // If step counting is reported as off (0), it is switched
                                        // on with 0x01.
                                        if (payload[0] == 0) V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CUL_STEP, new byte[]{0x01});
                                        break;
                                    case ARC_III_SYNC_SIT_POSTURE:
                                        checkMonitoringState(payload[0]);
                                        break;
                                    case ARC_III_GET_BATTERY_TIME:
                                        // Each earbud's time is hours then minutes in paired
                                        // bytes, and -1 means no value. Example: {5, 30, -1, x}
                                        // gives "5h30m" for the left earbud and an empty right
                                        // time.
                                        batteryLeftTime = payload[0] == -1 ? "" : payload[0] + "h" + payload[1] + "m";
                                        batteryRightTime = payload[2] == -1 ? "" : payload[2] + "h" + payload[3] + "m";
                                        break;
                                    case ARC_III_GET_BATTERY_VALUE:
                                        batteryLeft = payload[0];
                                        batteryRight = payload[1];
                                        // Case values above 100 are stored as -1, so the case is
                                        // drawn as absent.
                                        batteryCase = payload[2] > 100 ? -1 : payload[2];
                                        showBatteryTime = false;
                                        checkBatteryPercentView();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_III_GET_EARBUD_TYPE:
                                        Log.d("", StringUtil.bytesToHex(payload));
                                        break;
                                }
                                break;
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                byte[] playload = notificationPacket.getData();
                                int notiCmd = notificationPacket.getCommand();
                                switch (notiCmd) {

                                    case ARC_III_GET_DOLBY_STATE:
                                        android.util.Log.d("", "dolby state notify");
                                        break;
                                    case ARC_III_GET_MEDIA_CONTROL:
                                        // Unsolicited play-state changes update the icon the same
                                        // way the response does, without reporting a
                                        // device-control event.
                                        isPlaying = playload[0] == 0;
                                        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                        break;
                                    case ARC_III_GET_BATTERY_VALUE:
                                        showBatteryTime = false;
                                        // Battery notifications store all three bytes as they are,
                                        // with no above-100 check on the case, then redraw
                                        // percentages.
                                        batteryLeft = playload[0];
                                        batteryRight = playload[1];
                                        batteryCase = playload[2];
                                        checkBatteryPercentView();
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
    public void onVolumeChanged(int currVolume) {
        // Same rounding as the initial seek-bar setup: current/max rounded up to two decimals,
        // times 100, rounded. Example: 3 of 15 gives 0.2 → 20.
        int progress = BigDecimal.valueOf(currVolume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops volume callbacks and detaches the shared BLManager listener when the fragment is
        // destroyed.
        volumeChangeObserver.unregisterReceiver();
        BLManager.getInstance().setListner(null);
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        switch (id) {
            case R.id.preViewDolby:
            case R.id.preViewSoundPressure:
            case R.id.preViewFindPeer:
            case R.id.preViewSitPosture:
            case R.id.preViewDolbyTrack:
            case R.id.preViewSitVoice:
            case R.id.preViewDolbyMovie:
            case R.id.preViewDolbyMusic:
                // A press on any overlay is consumed and shows a dialog: low version when both
                // earbud levels are known, unavailable otherwise. Other actions return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (checkEarbudsState()) showLowVersion();
                    else showUnvavilable();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Builds a nine-byte time payload from the dash-separated parts of the formatted current time.
     * Each part is turned to hex, and bytes left unused stay zero.
     */
    private byte[] getTime() {
        String result = DateUtils.timesMillisecond(String.valueOf(System.currentTimeMillis()));
        String[] split = result.split("-");
        byte[] bytes = new byte[9];
        int k = 0;
        for (int i = 0; i < split.length; i++) {
            String s = Long.toHexString(Long.parseLong(split[i]));
            if (i == split.length - 1) {
                // The last part is padded to four hex digits and always written as two bytes.
                // Example: 5 becomes "0005" and writes two bytes.
                while (s.length() < 4) {
                    s = "0" + s;
                }
                byte[] bytes1 = StringUtil.intToBytes2(Integer.parseInt(s, 16));
                System.arraycopy(bytes1, 0, bytes, k, 2);
                k += 2;
            } else {
                // Other parts with three hex digits are padded and written as two bytes; shorter
                // ones take one byte. Example: 2024 is "7e8", becoming "07e8" and two bytes, while
                // 12 is "c" and one byte.
                if (s.length() % 2 == 1 && s.length() > 2) {
                    byte[] bytes1 = StringUtil.intToBytes2(Integer.parseInt("0" + s, 16));
                    System.arraycopy(bytes1, 0, bytes, k, 2);
                    k += 2;
                } else {
                    bytes[k] = (byte) Long.parseLong(s, 16);
                    k += 1;
                }
            }
        }
        return bytes;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the one-time function-tab flag so the next visit re-reads device state, then
        // reports this page view.
        hasGetCmd = false;
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
