/*
 * Drives the main control screen for a connected audio device: it sends numbered requests through
 * the V1BLManager singleton and updates the views as replies arrive in receiveCommandA. onResume
 * asks for the battery level. A non-empty battery reply makes getDeviceInfo request every other
 * value. The firmware-version reply then starts an online update check, which needs the
 * voice-prompt reply to have arrived first. User actions on switches, seek bars, the equalizer
 * wheel and buttons send write requests and fill the inherited buttonsBean and deviceControlBean
 * before uploading them. Flags and counters shared between listeners and the reply handler keep
 * device-driven updates from being echoed back as user commands.
 */
package com.garvolin.connect.activity.alpha;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.garvolin.connect.databinding.ActivityAlphaMainBinding;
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
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AlphaMainActivity extends BluetoothActivityNew<ActivityAlphaMainBinding> implements VolumeChangeObserver.VolumeChangeListener {
    /**
     * Toggled on each battery tap; when true, the reply to request 2 overwrites the battery
     * percentage text with an hours-and-minutes value, so taps alternate between the two displays.
     */
    private boolean showBatteryTime;
    /**
     * True while a finger is dragging the sound-mode seek bar. During a drag this suppresses
     * per-step sends in onProgressChanged, so the value is sent once on release instead.
     */
    private boolean isSlideGain;
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * eqIndex and eqList are parallel lists filled from the same alphaEqs map, so position i in
     * eqList is the display name for mode number eqIndex.get(i).
     */
    private List<Integer> eqIndex;
    private List<String> eqList;
    /**
     * Mode number last selected on the wheel or reported by reply 0x2A; it is passed to
     * NewEqsActivity and echoed in analytics.
     */
    private int currentEqMode;
    /**
     * Placeholder until reply 0x14 sets the real "major.minor.patch" string. Any version
     * comparison made before that reply, such as the equalizer screen choice, uses this value.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Starts from the server's forceUpgrade flag and is also set to true by checkVersion when the
     * device is below forceUpgradeVersion. It decides whether the force dialog appears and whether
     * dismissing it disconnects.
     */
    private boolean forceOta;
    private String forceUpgradeVersion;
    private String onLineVersion;
    private String otaUrl;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentSk;

    private String modelName;
    private boolean isPlaying;
    /**
     * -1 means no reply to request 25 has arrived yet, and getOta returns early while it is -1.
     * Reply 0x19 sets it to 1 or 2, which picks the model name used for the update query.
     */
    private int voicePrompt = -1;
    /**
     * Both start false, so switch changes send nothing until the first 0x15 or 0x17 reply. While
     * they are false, switch listener calls update the screen but send no command.
     */
    private boolean isSendNcCommand, isSendDirac;
    /**
     * Counts consecutive empty replies to request 1; reset by any non-empty reply and after the
     * forced disconnect.
     */
    private int count = 0;
    /**
     * Mirrors the switchDirac state via setEqAble; while true, tapping the equalizer wheel shows a
     * conflict dialog instead of opening an equalizer screen.
     */
    private boolean eqDisAble;
    /**
     * Last ambient level shown on the seek bar. It is sent as a single byte, so only the low 8
     * bits of the progress value reach the device.
     */
    private int sendProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alpha_main;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.Alpha));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(this);
        int maxProgress = volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        BigDecimal progress = BigDecimal.valueOf(maxProgress);
        BigDecimal max = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        // Converts the system music volume to a 0–100 seek bar value, rounding the quotient up to
        // two decimals. For example, volume 7 of max 15 gives 0.4666…, which rounds up to 0.47, so
        // the progress is 47.
        int curProgress = progress.divide(max, 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        // Both lists are read from the same map, so keys and values come out in matching order and
        // stay paired by index.
        eqIndex.addAll(MyApplication.alphaEqs.keySet());
        eqList.addAll(MyApplication.alphaEqs.values());

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.tvAMBControl.setOnClickListener(this);
        binding.tvOff.setOnClickListener(this);
        binding.tvSmartNC.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.rlDVInfo.setOnClickListener(this);
        String dinaAudio = getString(R.string.DiracAudio);
        // The superscript starts right after the plain string resource
        int superTmIndex = dinaAudio.length();
        // For Chinese the literal "TM" is appended right after the resource text, so the span
        // range from superTmIndex to superTmIndex + 2 covers exactly those two characters, which
        // are drawn raised at half size.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            dinaAudio += "TM";
        }
        if (dinaAudio.contains("TM")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(dinaAudio);
            ssb.setSpan(new SuperscriptSpan(), superTmIndex, superTmIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.5f), superTmIndex, superTmIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvDirac.setText(ssb);
        } else {
            binding.tvDirac.setText(dinaAudio);
        }


        // Returns false so the SeekBar still receives every touch event. The listener only tracks
        // whether the gesture is a drag: ACTION_MOVE marks a drag, and ACTION_UP sends the final
        // level once if a drag happened, then clears the flag.
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // This release-time send uploads no analytics; only the non-drag path in
                        // onProgressChanged reports the change.
                        if (isSlideGain)
                            V1BLManager.getInstance().sendComandVF(8, new byte[]{(byte) sendProgress});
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
                // The label is updated on every progress change, including those from setProgress
                // in the 0x07 reply handler, so it always shows the current bar value.
                binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + progress);
                sendProgress = progress;
                // Sends immediately only for user changes made without a drag, such as a tap on
                // the track. Programmatic changes (fromUser false) and drag steps send nothing
                // here.
                if (fromUser && !isSlideGain) {
                    V1BLManager.getInstance().sendComandVF(8, new byte[]{(byte) sendProgress});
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
        binding.switchSmartNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // When the flag is true, the new state is written with command 22 as a single
                // byte, 1 for on and 0 for off. The analytics text is "off" when unchecked, and
                // otherwise "amb" or "nc" depending on whether the last ambient level is above
                // zero.
                if (isSendNcCommand) {
                    if (isChecked) {
                        V1BLManager.getInstance().sendComandVF(22, new byte[]{1});
                    } else {
                        V1BLManager.getInstance().sendComandVF(22, new byte[]{0});
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc, isChecked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadButtonInfo();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResult, isChecked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResDes, isChecked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadDeviceControl(0);
                }
            }
        });
        binding.switchDirac.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The equalizer look and the eqDisAble flag follow the switch even when
                // isSendDirac is false, so a device-reported state also disables the wheel. Only
                // the command 24 write is guarded.
                setEqAble(isChecked);
                if (isSendDirac) {
                    if (isChecked) {
                        V1BLManager.getInstance().sendComandVF(24, new byte[]{1});
                    } else {
                        V1BLManager.getInstance().sendComandVF(24, new byte[]{0});
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_DIRAC.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_DIRAC.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_DIRAC.actionDesc, isChecked);
                    uploadButtonInfo();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DIRAC.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DIRAC.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DIRAC.actionResult, isChecked);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DIRAC.actionResDes, isChecked);
                    uploadDeviceControl(0);
                }
            }
        });
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // The outer blur on the wheel is enabled only for theme 1; other themes keep the wheel's
        // default.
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
                // Maps the chosen display name back to its mode number through the parallel lists
                // and sends it as decimal text with command 43. If two modes share a name, indexOf
                // always picks the first.
                currentEqMode = eqIndex.get(eqList.indexOf(data));
                V1BLManager.getInstance().sendComandVF(43, currentEqMode + "");
            }
        });
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                // While the switchDirac option is on, the equalizer cannot be opened; error code 1
                // makes the dialog name the equalizer as the conflicting feature.
                if (eqDisAble) {
                    showDVConflictDialog(1);
                    return;
                }
                Intent intent = new Intent();
                // Any compareVersion result other than -1 for the device version against "3.2.0"
                // opens NewEqsActivity with the current mode. A -1 result opens CustomEqActivity,
                // which receives no mode extra.
                if (VersionUtil.compareVersion(deviceVersion, "3.2.0") != -1) {
                    intent.setClass(AlphaMainActivity.this, NewEqsActivity.class);
                    intent.putExtra("eq_mode", currentEqMode);
                    startActivity(intent);
                } else {
                    intent.setClass(AlphaMainActivity.this, CustomEqActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.musicControl.seekVol.setProgress(curProgress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the 0–100 bar value back to a system volume index, rounding the
                    // percentage up to two decimals and truncating the product. For example,
                    // progress 47 with max 15 gives 0.47 × 15 = 7.05, so volume 7.
                    progress = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).intValue();
                    volumeChangeObserver.changeVolume(progress);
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

    /**
     * isChecked here means the switchDirac option is on. In that state the equalizer is shown with
     * disabled icons and grey selected text, and eqDisAble blocks opening the equalizer screens.
     */
    private void setEqAble(boolean isChecked) {
        eqDisAble = isChecked;
        binding.eqWheelView.setLeftIconId(isChecked ? R.mipmap.icon_eq_disable : R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(isChecked ? R.mipmap.icon_arrow_right_disable : R.mipmap.icon_arrow_right_small_a78e5b);
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(isChecked ? R.color.color_BAB8B8 : R.color.color_A78E5B));
        binding.ivDirac.setImageResource(isChecked ? R.mipmap.icon_dirac_enable : R.mipmap.icon_dirac_disable);

    }

    @Override
    protected void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        // Without a link, the global connected flag is cleared, every tracked activity is
        // finished, and the app returns to MainActivity instead of showing stale device state.
        if (!BLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }
        MyApplication.isConnected = true;
        // Request 1 starts the refresh chain. Its non-empty reply calls getDeviceInfo, which
        // requests everything else, so each resume reloads the whole screen.
        V1BLManager.getInstance().sendComandVF(1, "");
    }

    /**
     * Each request number here, written in decimal, is answered by the reply case with the same
     * value in hex, for example 20 by 0x14 and 42 by 0x2A. Request 25 (voice prompt) comes before
     * 20 (firmware version). If replies return in request order, voicePrompt is therefore set
     * before the version reply calls getOta, which would otherwise return early.
     */
    private void getDeviceInfo() {
        V1BLManager.getInstance().sendComandVF(13, "");
        V1BLManager.getInstance().sendComandVF(25, "");
        V1BLManager.getInstance().sendComandVF(20, "");
        V1BLManager.getInstance().sendComandVF(5, "");
        V1BLManager.getInstance().sendComandVF(7, "");
        V1BLManager.getInstance().sendComandVF(21, "");
        V1BLManager.getInstance().sendComandVF(11, "");
        V1BLManager.getInstance().sendComandVF(23, "");
        V1BLManager.getInstance().sendComandVF(42, "");
        V1BLManager.getInstance().sendComandVF(12, "");
    }

    @Override
    protected void onPause() {
        // Hides the song row so it is shown again only after a fresh 0x0C reply. It also reports
        // this page to analytics under the function-page code.
        super.onPause();
        binding.musicControl.llSongInfo.setVisibility(View.GONE);
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Each case then sends its device command and, for
        // user-visible control changes, fills and uploads both analytics beans, with write code 0.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.ibRight:
                // Passes the update data gathered by getOta to the settings screen. Until the
                // server reply arrives these extras are null, apart from the default deviceVersion
                // and forceOta false. Request code 1 is the one onActivityResult checks.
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
                // Requests both battery percentage (1) and remaining time (2), then flips
                // showBatteryTime. The reply to 1 writes the percentage and also calls
                // getDeviceInfo again. The reply to 2 overwrites it with the time only when the
                // flag is now true.
                V1BLManager.getInstance().sendComandVF(1, "");
                V1BLManager.getInstance().sendComandVF(2, "");
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.ibNext:
                // Media command 10 takes one byte: 0x02 next, 0x00 play/pause, 0x01 previous. Its
                // 0x0A reply triggers a play-state read so the icon follows the device.
                V1BLManager.getInstance().sendComandVF(10, new byte[]{(byte) 0x02});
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
                V1BLManager.getInstance().sendComandVF(10, new byte[]{(byte) 0x00});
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
                V1BLManager.getInstance().sendComandVF(10, new byte[]{(byte) 0x01});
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
            case R.id.tvAMBControl:
                // Command 6 selects the noise mode: 1 ambient, 0 off, 2 noise cancelling.
                // changeState updates the tabs at once instead of waiting for the reply. The 0x06
                // reply then re-reads the ambient level only if the ambient tab is selected.
                V1BLManager.getInstance().sendComandVF(6, new byte[]{1});
                changeState(1);
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "amb");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "amb");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "amb");
                uploadDeviceControl(0);
                break;

            case R.id.tvOff:
                V1BLManager.getInstance().sendComandVF(6, new byte[]{0});
                changeState(0);
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "off");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "off");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "off");
                uploadDeviceControl(0);
                break;

            case R.id.tvSmartNC:
                V1BLManager.getInstance().sendComandVF(6, new byte[]{2});
                changeState(2);
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "nc");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "nc");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "nc");
                uploadDeviceControl(0);
                break;
            case R.id.rlDVInfo:
                showDVInfoDialog();
                break;
        }
    }

    /**
     * Fills the %s in the conflict message with the feature named by erro: 1 for the equalizer, 2
     * for the other named feature. Any other code leaves the format string unformatted.
     */
    private void showDVConflictDialog(int erro) {
        CustomDialog customDialog = new CustomDialog(this);
        String message = getString(R.string.DVConflictInfo);
        switch (erro) {
            case 1:
                message = String.format(message, getString(R.string.Equalizer));
                break;
            case 2:
                message = String.format(message, "Mimi");
                break;
        }
        customDialog.setMessage(message);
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
     * Uses the current tvDirac text as the title, including the superscript span when present, so
     * the dialog heading matches the row label.
     */
    private void showDVInfoDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(binding.tvDirac.getText().toString());
        customDialog.setMessage(getString(R.string.DiracVirtuoInfo), 3);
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
     * state 0, 1 and 2 select off, ambient and noise-cancelling respectively, and only 1 and 2
     * show their detail panels. Any other value deselects all three tabs and hides both panels.
     * Text colour is chosen from isSelected after the selection is set, so those calls must stay
     * in this order.
     */
    private void changeState(int state) {
        binding.tvAMBControl.setSelected(state == 1);
        binding.tvOff.setSelected(state == 0);
        binding.tvSmartNC.setSelected(state == 2);
        binding.rlAMBControl.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        binding.rlSmartNC.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        binding.tvAMBControl.setTextColor(binding.tvAMBControl.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvOff.setTextColor(binding.tvOff.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvSmartNC.setTextColor(binding.tvSmartNC.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        String title = getString(R.string.SmartNoiseCancellation).replace("\n", " ");
        String des = getString(R.string.SmartNoiceDes);
        String content = title + " " + des;
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_1C1C1E));
        ssb.setSpan(foregroundColorSpan1, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_BAB8B8));
        ssb.setSpan(foregroundColorSpan2, title.length(), title.length() + des.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the plain title and description strings are displayed; the title has its line
        // breaks replaced with spaces so it fits on one line.
        binding.tvSmartNCSwitchInfo.setText(title);
        binding.tvSmartNCDes.setText(des);
    }

    /**
     * modelName first comes from the product id, or is empty if the id is unknown. It is then
     * replaced by the ALPHA_CH or ALPHA_EN model when voicePrompt is 1 or 2. Offline, a toast is
     * shown even before voicePrompt is known. Online with voicePrompt still -1, nothing is
     * queried.
     */
    private void getOta() {
        ProductId productIdEnum = ProductId.getById(BLManager.getInstance().productId);
        modelName = productIdEnum == null ? "" : productIdEnum.modelName;
        if (Network.getInstance().isConnected()) {
            if (voicePrompt == -1) return;
            switch (voicePrompt) {
                case 1:
                    modelName = ProductId.ALPHA_CH.modelName;
                    break;
                case 2:
                    modelName = ProductId.ALPHA_EN.modelName;
                    break;
            }
            // The request is bound to this activity's lifecycle. On success every update field is
            // overwritten from the server data, and checkVersion then decides whether to show the
            // upgrade badge or the forced upgrade dialog.
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> versionBaseResult) {
                    super.onSuccess(versionBaseResult);
                    forceUpgradeVersion = versionBaseResult.data.forceUpgradeVersion;
                    forceOta = versionBaseResult.data.forceUpgrade;
                    onLineVersion = versionBaseResult.data.version;
                    otaUrl = versionBaseResult.data.downloadUrl;
                    otaContent = versionBaseResult.data.content;
                    otaContentEn = versionBaseResult.data.contentEn;
                    otaContentJp = versionBaseResult.data.contentJp;
                    otaContentFt = versionBaseResult.data.contentFt;
                    otaContentSk = versionBaseResult.data.contentSk;
                    otaContentFtTW = versionBaseResult.data.contentFtTW;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Nothing changes unless both versions are non-empty. An online version newer than the device
     * shows the title badge; otherwise the badge is hidden. The forced dialog is considered only
     * in the newer case.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                // A device older than forceUpgradeVersion forces the upgrade even if the server
                // flag was false. For example, device 1.0.0, minimum 1.2.0 and online 1.3.0 set
                // forceOta to true.
                if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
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
     * The message text is set directly on the dialog's message TextView and centred. The right
     * button starts the upgrade screen. The left button closes the dialog, and when forceOta is
     * set it also disconnects the device.
     */
    private void showForceOta() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        String content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        // Picks the release notes for the current language, wrapped in parentheses, or nothing
        // when they are empty. English is the fallback for any other language, so the content
        // computed just above is always replaced.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContent) ? "" : "(" + otaContent + ")");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFt) ? "" : "(" + otaContentFt + ")");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFtTW) ? "" : "(" + otaContentFtTW + ")");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentSk) ? "" : "(" + otaContentSk + ")");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentJp) ? "" : "(" + otaContentJp + ")");
        } else {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentEn) ? "" : "(" + otaContentEn + ")");
        }
        TextView textView = customDialog.findViewById(R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setText(content);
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
     * isPlaying is set from reply 0x0B; the button shows a pause icon while playing and a play
     * icon otherwise.
     */
    private void changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }

    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s", "ALPHA"));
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
     * Passes the update data through a Bundle using the same keys the settings screen receives, so
     * the firmware screen gets identical values.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareAlphaActivity.class);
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
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String macAddress, String deviceName) {

    }

    @Override
    public void sppDisconnectedA() {
        // On link loss the user is sent back to MainActivity, and this screen is closed.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        finish();
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacketOK) {

    }

    @Override
    public void receiveCommandA(Command command) {
        try {
            // Only payloads starting with 0 are handled; the remaining bytes are the data
            if (command.getPayload()[0] == 0) {
                // byteInfo drops the leading status byte. For example, payload {0, 85} gives
                // byteInfo {85}, and payload {0} gives an empty array, which the 0x01 case treats
                // as an empty reply.
                byte[] byteInfo = new byte[command.getPayload().length - 1];
                if (command.getPayload().length > 1) {
                    System.arraycopy(command.getPayload(), 1, byteInfo, 0, command.getPayload().length - 1);
                }
                switch (command.getCommandId()) {
                    case 0x01:
                        // An empty reply to request 1 is retried after 300 ms. count is checked
                        // before it is incremented, so the seventh empty reply in a row removes
                        // this device's cached entry, disconnects and resets count without a
                        // retry. A non-empty reply also resets count.
                        if (StringUtil.isEmpty(new String(byteInfo))) {
                            // After repeated empty replies, forget this device and disconnect
                            if (count > 5) {
                                // The device list is stored as "address_productId" strings. The
                                // entry for this connection is removed, the store is cleared, and
                                // the remaining entries are written back one at a time.
                                List<String> macAndIds = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                macAndIds.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                for (int i = 0; i < macAndIds.size(); i++) {
                                    JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), macAndIds.get(i), "devices_address_id_garvolin", true);
                                }
                                BLManager.getInstance().disconnect();
                                count = 0;
                                return;
                            }
                            count++;
                            // Retries request 1 after 300 ms. For example, the first empty reply
                            // sees count 0, raises it to 1 and retries. Each later empty reply
                            // repeats this until count has passed 5.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    V1BLManager.getInstance().sendComandVF(1, "");
                                }
                            }, 300);
                            return;
                        }
                        count = 0;
                        // A real battery reply is what triggers the full device refresh, so
                        // request 1 also works as the connection handshake. The first data byte is
                        // the percentage shown in the ring and the text.
                        getDeviceInfo();
                        binding.viewBatteryCenter.setProgress(byteInfo[0]);
                        binding.tvBatteryCenter.setText(byteInfo[0] + "%");
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, byteInfo[0]);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, byteInfo[0]);
                        uploadDeviceControl(1);
                        break;
                    case 0x02:
                        // Byte 0 is hours and byte 1 minutes, so {5, 30} shows "5h30m". When
                        // showBatteryTime is false the reply is ignored and the percentage stays.
                        if (showBatteryTime) {
                            binding.tvBatteryCenter.setText(byteInfo[0] + "h" + byteInfo[1] + "m");
                        }
                        break;
                    case 0x05:
                        // The reported byte goes straight to changeState, so the device's 0, 1 or
                        // 2 selects the same tab as the buttons that send command 6.
                        changeState(byteInfo[0]);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, byteInfo[0] == 0 ? "off" : byteInfo[0] == 1 ? "amb" : "nc");
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, byteInfo[0] == 0 ? "off" : byteInfo[0] == 1 ? "amb" : "nc");
                        uploadDeviceControl(1);
                        break;
                    case 0x06:
                        // After a mode change is confirmed, the ambient level is read again with
                        // request 7 only when the ambient tab is the one selected.
                        if (binding.tvAMBControl.isSelected()) {
                            V1BLManager.getInstance().sendComandVF(7, "");
                        }
                        break;
                    case 0x07:
                        // setProgress triggers onProgressChanged with fromUser false, which
                        // updates the label and sendProgress without sending anything back. The
                        // label is also shown only while the ambient panel is visible.
                        binding.sbSoundMode.setProgress((int) byteInfo[0]);
                        if (binding.rlAMBControl.getVisibility() == View.VISIBLE) {
                            binding.tvAmbSign.setVisibility(View.VISIBLE);
                            binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + byteInfo[0]);
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, byteInfo[0]);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, byteInfo[0]);
                        uploadDeviceControl(1);
                        break;
                    case 0x0A:
                        // A reply to media command 10 causes a play-state read (request 11) so the
                        // icon matches the device.
                        V1BLManager.getInstance().sendComandVF(11, "");
                        break;
                    case 0x0B:
                        // A data byte of 0 means playing; any other value means paused.
                        if (byteInfo[0] == 0) isPlaying = true;
                        else isPlaying = false;
                        changePlayIcon();
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                        uploadDeviceControl(1);
                        break;
                    case 0x0C:
                        // The song row is hidden when the name is empty or is a single zero byte.
                        // The text is set either way, decoded with the platform default charset.
                        if (!StringUtil.isEmpty(new String(byteInfo)) && !(byteInfo.length == 1 && byteInfo[0] == 0)) {
                            binding.musicControl.llSongInfo.setVisibility(View.VISIBLE);
                        } else {
                            binding.musicControl.llSongInfo.setVisibility(View.GONE);
                        }
                        binding.musicControl.tvSong.setText(new String(byteInfo));
                        break;
                    case 0x0D:
                        // The device-reported name replaces the title set in init.
                        binding.titleLayout.tvTitle.setText(new String(byteInfo));
                        break;
                    case 0x14:
                        // Three bytes form the dotted version; for example {3, 2, 0} becomes
                        // "3.2.0". The version is stored before getOta runs, so checkVersion
                        // compares against the device value, and it is also published through
                        // Constants.
                        deviceVersion = byteInfo[0] + "." + byteInfo[1] + "." + byteInfo[2];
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
                    case 0x15:
                        // The noise-control section is shown only after the device reports this
                        // state.
                        if (binding.rlAncLayout.getVisibility() == View.GONE) {
                            binding.rlAncLayout.setVisibility(View.VISIBLE);
                        }
                        // The flag is cleared before setChecked and set back only after 500 ms.
                        // Any listener call triggered by this update therefore sends no command 22
                        // back to the device.
                        isSendNcCommand = false;
                        binding.switchSmartNC.setChecked(byteInfo[0] == 1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSendNcCommand = true;
                            }
                        }, 500);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AANC_STATE.actionResult, byteInfo[0]);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionResDes, byteInfo[0]);
                        uploadDeviceControl(1);
                        break;
                    case 0x2A:
                        // The mode arrives as ASCII digits, so bytes for "3" give mode 3. The
                        // wheel is moved to that mode's position in eqIndex.
                        currentEqMode = Integer.parseInt(new String(byteInfo));
                        binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.alphaEqs.get(currentEqMode));
                        uploadDeviceControl(1);
                        break;
                    case 0x17:
                        // As with 0x15, the flag is cleared for 500 ms so applying the device
                        // state does not write command 24 back. setEqAble is also called directly,
                        // so the equalizer look follows the device value even though the switch
                        // listener sends nothing.
                        isSendDirac = false;
                        binding.rlDirac.setVisibility(View.VISIBLE);
                        binding.rlEq.setVisibility(View.VISIBLE);
                        binding.switchDirac.setChecked(byteInfo[0] == 1);
                        setEqAble(byteInfo[0] == 1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSendDirac = true;
                            }
                        }, 500);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DIRAC.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DIRAC.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DIRAC.actionResult, byteInfo[0]);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DIRAC.actionResDes, byteInfo[0]);
                        uploadDeviceControl(1);
                        break;
                    case 0x19:
                        // An empty payload or any byte other than 0x01 yields 2, and only 0x01
                        // yields 1. Either value unblocks getOta, which uses it to choose the
                        // model name.
                        if (byteInfo.length == 0) {
                            voicePrompt = 2;
                        } else {
                            if (byteInfo[0] == 0x01) {
                                voicePrompt = 1;
                            } else {
                                voicePrompt = 2;
                            }
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, voicePrompt);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, voicePrompt == 1 ? "中文版" : "英文版");
                        uploadDeviceControl(1);
                        break;
                }

            }
        } catch (Exception e) {
            // Exceptions are only printed, so one malformed reply cannot stop handling of later
            // replies.
            e.printStackTrace();
        }
    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    public static void send(byte[][] bytes) {

    }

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
    public void onVolumeChanged(int volume) {
        // The system volume is mapped to the bar the same way as in init. For example, volume 15
        // of max 15 gives exactly 100. setProgress here reports fromUser false, so the bar's
        // listener does not change the volume again.
        BigDecimal progress = BigDecimal.valueOf(volume);
        BigDecimal max = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        int curProgress = progress.divide(max, 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(curProgress);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the volume receiver that onResume registered.
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
    }
}
