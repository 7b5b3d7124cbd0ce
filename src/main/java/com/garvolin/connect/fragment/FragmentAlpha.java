/*
 * Runs the control page for the product whose id is ProductId.ALPHA, talking to it through
 * V1BLManager. Each resume first checks that the link is up and the product matches, then asks for
 * the battery level. A non-empty battery reply triggers a batch of queries for title text, voice
 * prompt, firmware version, noise mode, ambient level, smart NC switch, play state, Dirac, EQ mode
 * and song text. Replies reach receiveCommandFragment, move to the UI thread and update views and
 * shared fields, while taps, sliders, switches and the EQ wheel send write commands. The firmware
 * version reply restarts the OTA lookup, whose result comes back through setOtaData and
 * checkVersion, and most reads and writes are also logged through the base class's button and
 * device-control beans.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.alpha.FirmwareAlphaActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentAlphaBinding;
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
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the ALPHA product page. It also implements the volume-change listener, so the music
 * volume slider follows system volume changes made anywhere, not just from this page.
 */
public class FragmentAlpha extends BluetoothFragment<FragmentAlphaBinding> implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * Created in onViewCreated and used both to read and to change the system music volume. Its
     * receiver is registered in onResume and unregistered in onDestroy.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Play state taken from the last command 11 reply: true when that reply's first data byte is
     * 0, false for any other value. changePlayIcon reads it to choose the icon.
     */
    private boolean isPlaying;
    /**
     * Stays -1 until the first command 25 reply arrives; an empty reply or any first byte other
     * than 1 sets 2.
     */
    private int voicePrompt = -1;//1是中文 2是英文
    /**
     * Counts consecutive empty battery replies. It is reset by a non-empty battery reply or after
     * the forced disconnect that the empty-reply path performs.
     */
    private int count = 0;

    /**
     * The single shared instance handed out by getInstance; it lives for the whole process once
     * created.
     */
    private static FragmentAlpha fragmentAlpha;
    /**
     * Host callbacks for switching pages, asking for OTA data and showing or cancelling the
     * upgrade dialog. It is set only by the two-argument constructor.
     */
    private MainListener mainListener;
    /**
     * Id handed back with every changeToFragment call; it keeps the default "-1" when the
     * no-argument constructor was used.
     */
    private String selectDeviceId = "-1";

    /**
     * 升级相关参数start
     */
    private boolean forceOta;
    /**
     * Online firmware version from the last setOtaData call. It is null until then, which makes
     * checkVersion return before touching any view.
     */
    private String onLineVersion;
    private String otaUrl;
    private String forceUpgradeVersion;
    /**
     * Firmware version used by the OTA logic and the EQ editor choice. It starts at "0.0.1" and is
     * replaced by the command 20 reply, so an OTA result handled before that reply is compared
     * against 0.0.1.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Model name sent to getOtaVersion and forwarded to the upgrade screens; it is empty when the
     * product id is unknown.
     */
    private String modelName;
    /**
     * Release notes per language, copied from OtaVersion by setOtaData and passed on unchanged to
     * the firmware and settings screens.
     */
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentSk;
    /**
     * 升级相关参数end
     */
    private boolean isSlideGain;
    /**
     * Last ambient slider value, whether set by the user or by a command 7 reply. It is cast to a
     * single byte when sent with command 8.
     */
    private int sendProgress;
    /**
     * Gate for the smart NC switch listener. It is false while a command 21 reply is being applied
     * and for the following 500 ms, and true the rest of the time after the first reply.
     */
    private boolean isSendNcCommand;
    /**
     * Flipped by each battery tap; while it is true, a command 2 reply writes hours and minutes
     * into the battery text.
     */
    private boolean showBatteryTime;

    /**
     * EQ mode names shown in the wheel, index-aligned with eqIndex.
     */
    private List<String> eqList;
    /**
     * EQ mode ids, where eqIndex.get(i) is the id of the name at eqList.get(i).
     */
    private List<Integer> eqIndex;
    /**
     * EQ mode id last chosen on the wheel or reported by command 42. It is passed to
     * NewEqsActivity as eq_mode.
     */
    private int currentEqMode;
    /**
     * True while Dirac is on. In that state a tap on the EQ wheel shows the conflict dialog
     * instead of opening an EQ editor.
     */
    private boolean eqDisAble;
    /**
     * Gate for the Dirac switch listener, set and cleared around command 23 replies in the same
     * way isSendNcCommand is for command 21.
     */
    private boolean isSendDirac;

    /**
     * Leaves mainListener null and selectDeviceId at "-1".
     */
    public FragmentAlpha() {
    }


    /**
     * Keeps the host listener used for page changes and OTA calls, and the device id returned with
     * each page change.
     */
    public FragmentAlpha(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    /**
     * Creates the shared instance on the first call, under the class lock. Later calls return that
     * first instance and ignore their arguments, so its listener and device id stay those of the
     * first call.
     */
    public static synchronized FragmentAlpha getInstance(MainListener listener, String selectDeviceId) {
        if (fragmentAlpha == null) {
            fragmentAlpha = new FragmentAlpha(listener, selectDeviceId);
        }
        return fragmentAlpha;
    }

    /**
     * Inflated without attaching to the container, because the fragment framework adds the
     * returned root view itself.
     */
    @Override
    protected FragmentAlphaBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAlphaBinding.inflate(inflater, container, false);
    }

    /**
     * Sets up the title, the volume slider, the EQ wheel lists, the click targets, the Dirac label
     * and every slider, switch and wheel listener. No device command is sent directly here; the
     * first queries go out in onResume.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleLayout.tvTitle.setText(getString(R.string.Alpha));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Maps system volume to a 0 to 100 slider value: current divided by max, rounded up to two
        // decimals, times 100, then rounded half up. For example, 7 of 15 gives 0.4666, rounded up
        // to 0.47, which becomes 47.
        BigDecimal volumeCur = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume());
        BigDecimal volumeMax = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        int volume = volumeCur.divide(volumeMax, 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Both lists are filled from the same map, keys and values read in that map's iteration
        // order. A position in eqList therefore names the mode id at the same position in eqIndex.
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        eqIndex.addAll(MyApplication.alphaEqs.keySet());
        eqList.addAll(MyApplication.alphaEqs.values());
        // All of these views route their taps to onClick, which dispatches by view id.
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
        String diracTitle = getString(R.string.DiracAudio);
        String diracText = diracTitle;
        // With the Chinese language tag, "TM" is appended and shown as a half-size superscript
        // over the two characters that start at the old title length. For example, a 5-character
        // title becomes 7 characters, and both spans cover indexes 5 to 7.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            diracText += "TM";
        }
        if (diracText.contains("TM")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(diracText);
            int imgIndex = diracTitle.length();
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
            builder.setSpan(superscriptSpan, imgIndex,imgIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5F);
            builder.setSpan(sizeSpan, imgIndex,imgIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvDirac.setText(builder);
        } else {
            binding.tvDirac.setText(diracText);
        }
        // Watches raw touches on the ambient slider. A move marks a drag, and a lift after a drag
        // sends the last progress once with command 8 and clears the mark. Returning false leaves
        // the touch for the seek bar to handle as usual.
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if(isSlideGain){
                            // On the drag path only the command is sent; the button and
                            // device-control uploads happen only on the tap path in
                            // onProgressChanged.
                            V1BLManager.getInstance().sendComandVF(8,new byte[]{(byte) sendProgress});
                        }
                        isSlideGain = false;
                        break;
                }
                return false;
            }
        });
        // The label and sendProgress follow every progress change, including values set from a
        // command 7 reply. Only user changes made outside a drag send command 8 and log the
        // change, so a tap sends at once while a drag waits for the lift.
        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + progress);
                sendProgress = progress;
                if(fromUser && !isSlideGain){
                    V1BLManager.getInstance().sendComandVF(8,new byte[]{(byte) sendProgress});
                    // In this class, writes pass 0 to uploadDeviceControl and reads pass 1. Each
                    // brand name comes from the current product id.
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc,sendProgress);
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult,sendProgress);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes,sendProgress);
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

        // Sends command 22 with 1 or 0 only while isSendNcCommand is set, so a change raised while
        // a command 21 reply is being applied is not sent back to the device.
        binding.switchSmartNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                if(isSendNcCommand){
                    if(on){
                        V1BLManager.getInstance().sendComandVF(22,new byte[]{1});
                    }else{
                        V1BLManager.getInstance().sendComandVF(22,new byte[]{0});
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode;
                    // The logged state is off when the switch is off; otherwise it is amb when the
                    // ambient level is above 0 and nc when it is 0. For example, switching on with
                    // level 3 logs amb.
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc,on ? sendProgress > 0 ? "amb":"nc":"off");
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResult,on ? sendProgress > 0 ? "amb":"nc":"off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResDes,on ? sendProgress > 0 ? "amb":"nc":"off");
                    uploadDeviceControl(0);
                }
            }
        });

        // setEqAble runs on every change, so the EQ wheel look and eqDisAble follow the switch
        // even when no command is sent. Command 24 goes out only while isSendDirac is set.
        binding.switchDirac.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                setEqAble(on);
                if(isSendDirac){
                    if(on){
                        V1BLManager.getInstance().sendComandVF(24,new byte[]{1});
                    }else{
                        V1BLManager.getInstance().sendComandVF(24,new byte[]{0});
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_DIRAC.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_DIRAC.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_DIRAC.actionDesc,on);
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DIRAC.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DIRAC.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DIRAC.actionResult,on);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DIRAC.actionResDes,on);
                    uploadDeviceControl(0);
                }
            }
        });

        // The wheel is cyclic and shows three items, with the selected one drawn larger. Theme 1
        // also adds an outer blur.
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        if(Constants.currentTheme == 1){
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b);
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext,20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext,14));
        binding.eqWheelView.setVisibleItemCount(3);
        // Finds the chosen name's position in eqList and sends the mode id at that position as
        // decimal text with command 43; for example, id 3 is sent as "3". A name that appears
        // twice always maps to its first position.
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentEqMode = eqIndex.get(eqList.indexOf(data));
                V1BLManager.getInstance().sendComandVF(43,""+ currentEqMode);
            }
        });
        // A tap opens an EQ editor unless Dirac is on. Firmware 3.2.0 or newer, where
        // compareVersion is not -1, opens NewEqsActivity with the current mode. Older firmware,
        // including the 0.0.1 default before the version reply, opens CustomEqActivity; for
        // example, 3.1.9 compares as -1.
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                if(eqDisAble){
                    showDVConflictDialog(1);
                }else{
                    if (VersionUtil.compareVersion(deviceVersion, "3.2.0") != -1) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, NewEqsActivity.class);
                        intent.putExtra("eq_mode",currentEqMode);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, CustomEqActivity.class));
                    }
                }
            }
        });
        // The starting position is the percentage computed above from the system volume.
        binding.musicControl.seekVol.setProgress(volume);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves write the system volume. setProgress from onVolumeChanged
                // reports fromUser as false, so a system change is never written back.
                if (fromUser) {
                    // Inverse mapping: percent divided by 100, rounded up to two decimals, times
                    // max, then rounded half up. For example, 47 with a max of 15 gives 0.47 × 15
                    // = 7.05, which becomes 7.
                    BigDecimal volumeCur = BigDecimal.valueOf(progress);
                    BigDecimal volumeMax = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
                    int volume = volumeCur.divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(volumeMax).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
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
    }

    /**
     * True means Dirac is on. eqDisAble is set, the wheel switches to the disable icons and BAB8B8
     * selected text, and the Dirac icon shows its enable image. False restores the a78e5b icons
     * and text colour and the Dirac disable image.
     */
    private void setEqAble(boolean on) {
        eqDisAble = on;
        binding.eqWheelView.setLeftIconId(on ? R.mipmap.icon_eq_disable:R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(on ? R.mipmap.icon_arrow_right_disable:R.mipmap.icon_arrow_right_small_a78e5b);
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(on ? R.color.color_BAB8B8:R.color.color_A78E5B));
        binding.ivDirac.setImageResource(on ? R.mipmap.icon_dirac_enable:R.mipmap.icon_dirac_disable);
    }

    /**
     * Registers the volume receiver, then either leaves for the disconnected page or asks for the
     * battery level with command 1 and starts the OTA lookup. It leaves when the link is down, the
     * product id is empty, or the product is not ALPHA. The battery reply is what starts
     * getDeviceInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        if (!BLManager.getInstance().isConnected() || StringUtil.isEmpty(BLManager.getInstance().productId) || !BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        } else {
            V1BLManager.getInstance().sendComandVF(1, "");
            getOta();
        }
    }

    /**
     * Sends ten queries in this order: title (13), voice prompt (25), firmware version (20), noise
     * mode (5), ambient level (7), smart NC switch (21), play state (11), Dirac (23), EQ mode (42)
     * and song text (12). It runs for every non-empty battery reply, including replies that follow
     * battery taps.
     */
    private void getDeviceInfo(){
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

    /**
     * Asks the host for the online version of this model; an unknown product id gives an empty
     * model name. It runs again after each firmware version reply, so a later result can be
     * checked against the reported version.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        mainListener.getOtaVersion(modelName);
    }


    /**
     * Overwrites every stored OTA field, including forceOta, on each call and then runs
     * checkVersion. checkVersion can raise forceOta but never lowers it.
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
     * Returns early if either version is empty. A compareVersion result of 1 means the online
     * version is newer, so the upgrade flag shows, and forceOta is raised when the device is below
     * forceUpgradeVersion. For example, device 1.0.2 with online 1.1.0 and force 1.0.5 shows the
     * flag and a forced dialog.
     */
    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return;
        }
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                forceOta = true;
            }
            // Cache entries are "address_version", and each is matched as an address and version
            // pair, so the dialog is skipped once this address has been recorded with this online
            // version. A forced upgrade shows the dialog every time.
            List<String> devices = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
            if (!devices.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
            }
            if (!devices.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
            }
        } else {
            // The flag is hidden whenever the online version is not newer, and that includes equal
            // versions.
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the firmware screen with the same keys that ibRight sends to the settings screen, here
     * packed in a Bundle. The values are whatever setOtaData and the command 20 reply last stored,
     * so they may still be null.
     */
    public void goUpgrade() {
        Intent intent = new Intent(mActivity, FirmwareAlphaActivity.class);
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
     * Runs the base handler first. Each action sends its command before it is logged.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            // Uses request code 1, with the OTA values sent as separate extras under the same keys
            // goUpgrade uses.
            case R.id.ibRight:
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
                intent.putExtra("ota_content_ft_tw", otaContentFtTW);
                intent.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent, 1);
                break;
            // Asks for the battery level and battery time, and flips showBatteryTime. While the
            // flag is true, a command 2 reply writes hours and minutes into the battery text. The
            // level reply also reruns getDeviceInfo.
            case R.id.llBattery:
                V1BLManager.getInstance().sendComandVF(1, "");
                V1BLManager.getInstance().sendComandVF(2, "");
                showBatteryTime = !showBatteryTime;
                break;
            // Command 10 payload: 1 for previous, 0 for play/pause, 2 for next. The device's
            // command 10 reply then triggers a play-state query.
            case R.id.ibPrevious:
                V1BLManager.getInstance().sendComandVF(10, new byte[]{1});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,"上一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,"上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,"上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                V1BLManager.getInstance().sendComandVF(10, new byte[]{0});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,"播放/暂停");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,"播放/暂停");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,"播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                V1BLManager.getInstance().sendComandVF(10, new byte[]{2});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,"下一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,"下一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,"下一曲");
                uploadDeviceControl(0);
                break;
            // Command 6 payload: 1 for ambient, 0 for off, 2 for smart NC. changeState updates the
            // buttons at once without waiting; the command 6 reply then rereads the ambient level
            // when ambient is selected.
            case R.id.tvAMBControl:
                V1BLManager.getInstance().sendComandVF(6, new byte[]{1});
                changeState(1);
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,"amb");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult,"amb");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes,"amb");
                uploadDeviceControl(0);
                break;
            case R.id.tvOff:
                V1BLManager.getInstance().sendComandVF(6, new byte[]{0});
                changeState(0);
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,"off");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult,"off");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes,"off");
                uploadDeviceControl(0);
                break;
            case R.id.tvSmartNC:
                V1BLManager.getInstance().sendComandVF(6, new byte[]{2});
                changeState(2);
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,"nc");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult,"nc");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes,"nc");
                uploadDeviceControl(0);
                break;
            case R.id.rlEq:
                break;
            case R.id.rlDVInfo:
                    showDVInfoDialog();
                break;
        }
    }


    /**
     * Type 1 fills the format with the Equalizer string and type 2 with Mimi; any other type shows
     * the format text unfilled. The dialog has a single button that dismisses it, and touches
     * outside do not close it.
     */
    private void showDVConflictDialog(int type){
        CustomDialog customDialog = new CustomDialog(mContext);
        String text = getString(R.string.DVConflictInfo);
        switch (type) {
            case 1://eq
                text = String.format(text, getString(R.string.Equalizer));
                break;
            case 2://mimi
                text = String.format(text, "Mimi");
                break;
        }
        customDialog.setMessage(text);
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
     * Takes the Dirac label's current text as its title, so any TM suffix appears as plain
     * characters. Like the conflict dialog, it has one dismiss button and ignores touches outside.
     */
    private void showDVInfoDialog(){
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(binding.tvDirac.getText().toString());
        customDialog.setMessage(getString(R.string.DiracVirtuoInfo),3);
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
     * State 0 is off, 1 is ambient and 2 is smart NC. It selects the matching button, shows the
     * ambient panel only for 1 and the smart NC panel only for 2, and gives the selected button
     * white text. Any other value deselects all three and hides both panels.
     */
    private void changeState(int state) {
        binding.tvAMBControl.setSelected(state == 1);
        binding.tvOff.setSelected(state == 0);
        binding.tvSmartNC.setSelected(state == 2);
        binding.rlAMBControl.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        binding.rlSmartNC.setVisibility(state == 2 ? View.VISIBLE : View.GONE);

        binding.tvAMBControl.setTextColor((binding.tvAMBControl.isSelected()) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvOff.setTextColor((binding.tvOff.isSelected()) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvSmartNC.setTextColor((binding.tvSmartNC.isSelected()) ?  getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));


        // The smart NC title has its line breaks turned into spaces before it goes into the switch
        // label; the description goes into its own view.
        String noiseText = getString(R.string.SmartNoiseCancellation).replace("\n"," ");
        String noiseDesText = getString(R.string.SmartNoiceDes);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(noiseText + " " + noiseDesText);
        ForegroundColorSpan styleSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_1C1C1E));
        builder2.setSpan(styleSpan, 0, noiseText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan styleSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_BAB8B8));
        builder2.setSpan(styleSpan2, noiseText.length(), noiseText.length() + noiseDesText.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvSmartNCSwitchInfo.setText(noiseText);
        binding.tvSmartNCDes.setText(noiseDesText);
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private void changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }

    @Override
    public void connectedFragment(String connectAddress, String productId) {
    }

    /**
     * Closes any pending upgrade dialog before switching to the disconnected page.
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
     * Moves to the UI thread and does nothing while the fragment has no activity. Only payloads
     * whose first byte is 0 are handled, and that byte is stripped; for example, payload {0, 80}
     * gives data {80}. An empty payload, or a reply that reads a missing data byte, throws inside
     * the try, where the exception is printed.
     */
    @Override
    public void receiveCommandFragment(Command command) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (command.getPayload()[0] == 0x00) {
                            byte[] data = new byte[command.getPayload().length - 1];
                            if (command.getPayload().length > 1) {
                                System.arraycopy(command.getPayload(), 1, data, 0, command.getPayload().length - 1);
                            }
                            switch (command.getCommandId()) {
                                // The mode report goes straight to changeState and is logged as
                                // off for 0, amb for 1 and nc for anything else.
                                case 5: {
                                    changeState(data[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult,data[0] == 0 ? "off" : data[0] == 1 ? "amb":"nc");
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes,data[0] == 0 ? "off" : data[0] == 1 ? "amb":"nc");
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // Acknowledgement of a mode write. When ambient is now selected,
                                // the level is read again with command 7.
                                case 6: {
                                    if (binding.tvAMBControl.isSelected()) {
                                        V1BLManager.getInstance().sendComandVF(7, "");
                                    }
                                    break;
                                }
                                // setProgress here reports fromUser as false, so the slider
                                // listener updates its label and sendProgress but sends nothing.
                                // The label is shown only while the ambient panel is visible.
                                case 7: {
                                    binding.sbSoundMode.setProgress(data[0]);
                                    if(binding.rlAMBControl.getVisibility() == View.VISIBLE){
                                        binding.tvAmbSign.setVisibility(View.VISIBLE);
                                        binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + data[0]);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult,data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes,data[0]);
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // Acknowledgement of a media key; the play state is read again so
                                // the icon follows.
                                case 10: {
                                    V1BLManager.getInstance().sendComandVF(11, "");
                                    break;
                                }
                                // A first data byte of 0 means playing; any other value means
                                // paused.
                                case 11: {
                                    if (data[0] == 0x00) {
                                        isPlaying = true;
                                    } else {
                                        isPlaying = false;
                                    }
                                    changePlayIcon();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult,isPlaying);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes,isPlaying);
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // The song text is decoded with the platform default charset. The
                                // row is hidden for empty text or a single zero byte, but the text
                                // view is set either way.
                                case 12: {
                                    if (!StringUtil.isEmpty(new String(data)) && !(data.length == 1 && data[0] == 0)) {
                                    binding.musicControl.llSongInfo.setVisibility(View.VISIBLE);
                                    } else {
                                    binding.musicControl.llSongInfo.setVisibility(View.GONE);
                                    }
                                    binding.musicControl.tvSong.setText(new String(data));
                                    break;
                                }
                                // The reply text replaces the title set in onViewCreated.
                                case 13:
                                    binding.titleLayout.tvTitle.setText(new String(data));
                                    break;
                                // Two bytes, hours then minutes; for example, {3, 25} shows 3h25m.
                                // The reply is ignored unless showBatteryTime is true.
                                case 2:
                                    if (showBatteryTime) {
                                        binding.tvBatteryCenter.setText(data[0] + "h" + data[1] + "m");
                                    }
                                    break;
                                // An empty battery reply is retried every 300 ms. count is checked
                                // before it is incremented, so the cached device entry is dropped
                                // and the link closed on the seventh empty reply, when count is 6.
                                // count is reset by a battery reply or after that disconnect.
                                case 1:
//                                    反馈电量信息，1个字节：耳机电量信息（0-100）
                                    if (StringUtil.isEmpty(new String(data))) {//返回为空时重试查询，超过5次则移除设备并断开
                                        if (count > 5) {
                                            // The device entry key is the connected address plus
                                            // "_" plus the product id. The cache is cleared, and
                                            // every other entry is written back one by one.
                                            List<String> list = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            list.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            for (int i = 0; i < list.size(); i++) {
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), list.get(i), "devices_address_id_garvolin", true);
                                            }
                                            BLManager.getInstance().disconnect();
                                            count = 0;
                                            break;
                                        }
                                        count++;
                                        // The retry Handler is created on the UI thread inside
                                        // this runnable, so the delayed query is posted to the
                                        // main looper.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                V1BLManager.getInstance().sendComandVF(1, "");
                                            }
                                        }, 300);
                                    } else {
                                        // A non-empty reply is what triggers every other query.
                                        // data[0] is the level; for example, 80 fills the bar to
                                        // 80 and shows 80%.
                                        getDeviceInfo();
                                        count = 0;
                                        binding.viewBatteryCenter.setProgress(data[0]);
                                        binding.tvBatteryCenter.setText(data[0] + "%");
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,data[0]);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,data[0]);
                                        uploadDeviceControl(1);
                                    }
                                    break;
                                case 20:
                                    // Three bytes joined with dots; for example, {3, 2, 0} becomes
                                    // 3.2.0, which also decides which EQ editor the wheel opens.
                                    // The OTA lookup reruns with this version, and the brand,
                                    // version and address are copied into Constants.
                                    deviceVersion = data[0] + "." + data[1] + "." + data[2];

                                    getOta();

                                    Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                    Constants.firmwareVersion = deviceVersion;
                                    Constants.blAddress = VBLManager.getInstance().connectedAddress;
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                case 21:
                                    // Clears isSendNcCommand before setChecked and sets it again
                                    // after 500 ms, so any listener call caused by this report
                                    // sends no command 22. The ANC layout is made visible by the
                                    // first report.
                                    isSendNcCommand = false;
                                    if (binding.rlAncLayout.getVisibility() == View.GONE) {
                                        binding.rlAncLayout.setVisibility(View.VISIBLE);
                                    }
                                    binding.switchSmartNC.setChecked(data[0] == 1);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isSendNcCommand = true;
                                        }
                                    },500);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AANC_STATE.actionResult,data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionResDes,data[0]);
                                    uploadDeviceControl(1);
                                    break;
                                // Empty data, or a first byte other than 1, gives 2; a first byte
                                // of 1 gives 1.
                                case 25: {
                                    if (data.length == 0) {
                                        voicePrompt = 2;
                                    } else {
                                        if(data[0] == 1){
                                            voicePrompt  = 1;
                                        }else{
                                            voicePrompt = 2;
                                        }
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult,voicePrompt);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes,voicePrompt == 1 ? "中文版":"英文版");
                                    uploadDeviceControl(1);
                                    break;
                                }
                                case 23: {
                                    // Uses the same gating as the command 21 reply, here with
                                    // isSendDirac. It shows the Dirac and EQ rows and also calls
                                    // setEqAble directly with the reported state.
                                    isSendDirac = false;
                                    binding.rlDirac.setVisibility(View.VISIBLE);
                                    binding.rlEq.setVisibility(View.VISIBLE);
                                    binding.switchDirac.setChecked(data[0] == 1);
                                    setEqAble(data[0] == 1);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isSendDirac = true;
                                        }
                                    },500);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DIRAC.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DIRAC.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DIRAC.actionResult,data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DIRAC.actionResDes,data[0]);
                                    uploadDeviceControl(1);
                                    break;
                                }
                                case 42: {
                                    // The data is the mode id as decimal text, such as "3", and
                                    // the wheel moves to that id's position in eqIndex. Text that
                                    // is not a number throws and is caught; an id missing from
                                    // eqIndex gives position -1.
                                    currentEqMode = Integer.parseInt(new String(data));
                                    binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult,currentEqMode);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.alphaEqs.get(currentEqMode));
                                    uploadDeviceControl(1);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void receivePacketFragment(GaiaPacket packet3, GaiaPacket packet5) {
    }

    @Override
    public void receiveV3PacketFragment(V3Packet packet) {
    }

    /**
     * Uses the same step-to-percent mapping as onViewCreated. setProgress reports fromUser as
     * false, so the new value is not written back to the system volume.
     */
    @Override
    public void onVolumeChanged(int volume) {
        BigDecimal volumeCur = BigDecimal.valueOf(volume);
        BigDecimal volumeMax = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        int musicVolume = volumeCur.divide(volumeMax, 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(musicVolume);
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
     * Records this page name and uploads page info each time the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
