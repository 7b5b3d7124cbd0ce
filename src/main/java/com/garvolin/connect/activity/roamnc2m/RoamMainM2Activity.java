/*
 * Drives the main control screen for a connected pair of earbuds, talking to the device through
 * VBLManager command numbers and drawing the results on the bound layout. Control starts in
 * onResume: it sends command 2 (battery), and every battery response calls getDeviceInfo, which
 * requests name, colour, version, noise mode, ambient level, play state and EQ mode. Each answer
 * comes back through receivePacketNew, which updates the screen and fields such as deviceVersion,
 * batteryLeft/batteryRight and currentEqMode that the click and touch handlers then read. The
 * sendCommand flag keeps device-driven state from being sent back to the device. Most handlers
 * also fill buttonsBean or deviceControlBean and upload them.
 */
package com.garvolin.connect.activity.roamnc2m;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.EqsActivity;
import com.garvolin.connect.activity.EqualizerActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityRoamMainBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.LogUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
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

import java.util.List;

public class RoamMainM2Activity extends BluetoothActivityNew<ActivityRoamMainBinding> {


    /**
     * Fetched in init and used only for the music stream: to size the volume bar and to set the
     * volume when a drag ends.
     */
    private AudioManager mAudioManager;
    private int maxVolume;

    /**
     * Set while a finger is moving on the ambient bar. onProgressChanged skips its per-step send
     * while this is true, so a drag sends one command 6 on ACTION_UP instead of one per step.
     */
    private boolean isSlideGain = false;
    /**
     * Gate for the noise switch listener: while false, setChecked calls made from device data
     * change only the views and send nothing back to the device or the upload beans.
     */
    private boolean sendCommand = true;
    /**
     * Last progress of the ambient bar. The noise switch listener reads it to label the upload as
     * "amb" (above 0) or "nc" (0), and ACTION_UP sends it as the gain byte.
     */
    private int sendProgress;

    /**
     * Local play state that drives the play/pause icon. It is set outright by command 20 and by
     * the delayed post after a skip, and flipped by a response to command 21.
     */
    private boolean isPlaying;
    /**
     * True after previous/next and false after play/pause. It tells the command 21 response
     * whether to flip isPlaying or leave it to the skip's delayed post.
     */
    private boolean isMediaSkip;
    /**
     * Placeholder until a version response arrives. Until then the 1.2.3 gate on preView compares
     * against 0.0.1 and opens the low-version dialog.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Latest release data from getOta. These stay null until that request succeeds, and
     * checkVersion returns early while onLineVersion is empty.
     */
    private String onLineVersion;
    private String otaUrl;
    /**
     * Signed level bytes from the device, where -1 means that earbud is not reporting. checkView,
     * checkDeviceImg and showBatteryLeft all branch on the -1 value.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * Chooses what the next battery tap does. When true it shows estimated play time; when false
     * it asks for fresh percentages. Each tap flips it, and any battery packet sets it back to
     * true.
     */
    private boolean showBatteryTime;
    private int mpVersion = 1;
    /**
     * EQ index derived from the command 53 response and passed to the EQ screen as the "mode"
     * extra. It is null until that response arrives.
     */
    private Integer currentEqMode;

    /**
     * Localized release notes, forwarded unchanged to the settings and firmware screens.
     */
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    /**
     * Set by getOta. It holds the model name of the connected product, or "" when that product id
     * is unknown, and is replaced by the ROAM_NC_2M model name when the network is up. goUpgrade
     * forwards it.
     */
    private String modelName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_main;
    }

    /**
     * Registers the screen with the application so finishAll can close it, and stores the selected
     * language. It then wires the click listeners and the touch and seek listeners that turn user
     * input into VBLManager commands.
     */
    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        MyApplication.oldLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        binding.titleLayout.tvTitle.setText(getString(R.string.OverView));
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibBack.setOnClickListener(this);



        // The volume bar is given the music stream's maximum below, so its progress maps
        // one-to-one onto stream volume steps.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Keeps the views in step with the switch. When on, the ambient bar shows with the ANC
        // label at progress 0 or the ambient label above 0. When off, the bar and both labels hide
        // and the disabled image shows.
        binding.switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                // Only user toggles reach the device. Command 4 carries 1 for on and 0 for off,
                // and the upload records "off", "nc" or "amb" from the switch state and
                // sendProgress.
                if (sendCommand) {
                    if (isChecked) {
                        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 4, new byte[]{0x01});
                    } else {
                        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 4, new byte[]{0x0});
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, isChecked ? (sendProgress > 0 ? "amb" : "nc") : "off");
                    uploadButtonInfo();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, isChecked ? (sendProgress > 0 ? "amb" : "nc") : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, isChecked ? (sendProgress > 0 ? "amb" : "nc") : "off");
                    uploadDeviceControl(0);
                }

            }
        });
        // When the device version compares lower than 1.2.3, a press on this overlay opens the
        // low-version dialog and consumes the touch. Otherwise it returns false so the touch
        // passes on.
        binding.preView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                            showLowVersion();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        // Both overlays are shown by checkView when an earbud is missing. Any press on them opens
        // the unavailable dialog and is consumed, so the controls underneath get no input.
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
        binding.preVersionView.setOnTouchListener(new View.OnTouchListener() {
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


        // Returns false so the seek bar still handles each event itself. The listener only records
        // whether the touch became a drag.
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // While sliding, the gain is only sent once the finger is lifted
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 6, new byte[]{(byte) sendProgress});
                        }
                        isSlideGain = false;
                        break;
                }
                return false;
            }
        });


        // Updates the label on every change while the switch is on; for example progress 3 shows
        // "Ambient 3". It always records the value in sendProgress.
        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (binding.switchMode.isChecked()) {
                    if (i == 0) {
                        binding.tvAncSign.setVisibility(View.VISIBLE);
                        binding.tvAmbSign.setVisibility(View.GONE);
                    } else {
                        binding.tvAncSign.setVisibility(View.GONE);
                        binding.tvAmbSign.setVisibility(View.VISIBLE);
                        binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + i);
                    }
                }
                sendProgress = i;
                // Sends command 6 only for user changes outside a drag, such as a tap. setProgress
                // calls from device packets arrive with fromUser false and never echo back.
                if (b && !isSlideGain) {
                    VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 6, new byte[]{(byte) sendProgress});
                    buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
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

        // The volume bar only acts on the stream when a drag ends; onProgressChanged does nothing,
        // so intermediate positions are not applied.
        binding.musicControl.seekVol.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_PLAY_SOUND);
            }
        });

    }

    /**
     * Each time the screen returns to the foreground, connection is checked first. Without a link,
     * all screens are closed and the connect screen opens. With one, command 2 starts the
     * battery-then-info query chain.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!VBLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            Intent intent = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
            startActivity(intent);
            return;
        }
        MyApplication.isConnected = true;

        // The battery response to this command calls getDeviceInfo, so this one send refreshes the
        // whole screen.
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 2);
        Log.d("wsz","is 2m");
    }

    /**
     * Records this page in the inherited page upload each time the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_EARBUD_FUNCTION";
        uploadPageInfo();
    }


    /**
     * Counts command packets with id 2 that arrive without a battery response between them.
     * Response 2 resets it to 0.
     */
    private int count = 0;

    /**
     * When the SPP link drops, the connect screen opens and this screen finishes.
     */
    @Override
    public void sppDisconnectedA() {
        Intent intent = new Intent(this, DeviceConnectActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String name, String address) {

    }


    /**
     * Queues the info requests. Only the commands with a case in receivePacketNew change this
     * screen: 0, 17, 3, 5, 20, 16 and 53. The replies may arrive in any order because each case
     * updates its own views.
     */
    private void getDeviceInfo() {
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 16);
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 30);
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 0);
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 17);
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 3);
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 5);
        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 20);
        VBLManager.getInstance().sendCommand(this, 9);
        VBLManager.getInstance().sendCommand(this, 53);
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    /**
     * Looks up the latest release for the model and, on success, stores its version, URL and notes
     * before calling checkVersion. It is called from each version response, so it runs again each
     * time the screen requeries.
     */
    private void getOta() {
        ProductId productById = ProductId.getById(BLManager.getInstance().productId);
        // A productId with no ProductId entry gives null, which is turned into "" rather than
        // dereferenced here.
        modelName = productById == null ? "" : productById.modelName;
        // With no network, a toast is shown and the release fields keep their old values, so the
        // upgrade flag is not changed.
        if (Network.getInstance().isConnected()) {
            modelName = ProductId.ROAM_NC_2M.modelName;
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> body) {
                    super.onSuccess(body);
                    onLineVersion = body.data.version;
                    otaUrl = body.data.downloadUrl;
                    otaContent = body.data.content;
                    otaContentEn = body.data.contentEn;
                    otaContentJp = body.data.contentJp;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * The upgrade flag shows only when the online version compares higher. For example, online
     * 1.3.0 against device 1.2.3 returns 1 and shows the flag, while equal versions hide it.
     */
    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return;
        }
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Routes taps by view id. Media buttons send command 21 with 0 (play/pause), 1 (next) or 2
     * (previous) and upload the action. The other ids open screens or toggle the battery view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibPrevious:
                VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 21, new byte[]{0x2});
                isMediaSkip = true;
                // After 100 ms the icon is forced to pause and isPlaying is set true. The command
                // 21 response skips its flip because isMediaSkip is set.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                    }
                }, 100);
                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult =String.format( DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 21, new byte[]{0x1});
                isMediaSkip = true;
                final Handler handlerN = new Handler();
                handlerN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                    }
                }, 100);
                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc =String.format( AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult =String.format( DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲");
                uploadDeviceControl(0);
                break;
            // Play/pause clears isMediaSkip, so the command 21 response toggles isPlaying and
            // redraws the icon.
            case R.id.ibPlayPause:
                VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 21, new byte[]{0x0});
                isMediaSkip = false;
                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult =String.format( DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停");
                uploadDeviceControl(0);
                break;
            // The EQ screen is refused while the one-earbud overlay is visible. Otherwise the
            // screen is chosen by firmware version and given the current EQ index.
            case R.id.rlEq:
                if (binding.preVersionView.getVisibility() == View.VISIBLE) {
                    showUnvavilable();
                    return;
                }
                Intent intentEq = new Intent();
                // A comparison of -1 means the version is below 2.0.3. For example, 2.0.3 gives 0
                // and opens EqsActivity, while 1.2.3 opens EqualizerActivity.
                if (VersionUtil.compareVersion(deviceVersion, "2.0.3") != -1) {
                    intentEq.setClass(this, EqsActivity.class);
                } else {
                    intentEq.setClass(this, EqualizerActivity.class);
                }
                intentEq.putExtra("mode", currentEqMode);
                startActivity(intentEq);
                break;
            // Alternates between the time estimate and fresh percentages. From the shown state a
            // tap draws times and clears the flag. The next tap sends command 2, and its reply
            // redraws percentages and requeries all info.
            case R.id.llBattery:

                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 2);
                }
                showBatteryTime = !showBatteryTime;
                break;
            // Opens settings with the device and release data. Request code 1 is matched in
            // onActivityResult.
            case R.id.ibRight:
                Intent intent1 = new Intent(this, RoamSetting2MActivity.class);
                intent1.putExtra("onlineVersion", onLineVersion);
                intent1.putExtra("downUrl", otaUrl);
                intent1.putExtra("nowVersion", deviceVersion);
                intent1.putExtra("modelName", ProductId.ROAM_NC.modelName);
                intent1.putExtra("content", otaContent);
                intent1.putExtra("contentEn", otaContentEn);
                intent1.putExtra("contentJp", otaContentJp);
                startActivityForResult(intent1, 1);
                break;
            // Opens the device list without finishing this screen.
            case R.id.ibBack:
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
        }
    }

    /**
     * Turns the stored levels into hour/minute text. With the switch on, each percent counts as 3
     * minutes; with it off, each counts as 3.3 minutes.
     */
    private void showBatteryLeft() {
        int hl;
        int ml;
        int lm;
        int rm;
        // Switch on, level 45: 45/20 = 2 hours and (45 % 20) * 3 = 15 minutes, which is 2h15m, the
        // same as 45 * 3 = 135 minutes.
        if (binding.switchMode.isChecked()) {
            hl = batteryLeft / 20;
            ml = (batteryLeft % 20) * 3;
            int i = batteryRight;
            lm = i / 20;
            rm = (i % 20) * 3;

        } else {
            // Switch off, level 45: 45 * 3.3 = 148.5 minutes. 148.5 / 60 truncates to 2 and 148.5
            // % 60 truncates to 28, giving 2h28m.
            hl = (int) ((batteryLeft * 3.3) / 60);
            ml = (int) ((batteryLeft * 3.3) % 60);
            int i = batteryRight;
            rm = (int) ((i * 3.3) % 60);
            lm = (int) ((i * 3.3) / 60);
        }
        binding.tvBatteryL.setText(hl + "h" + ml + "m");
        binding.tvBatteryR.setText((lm) + "h" + rm + "m");
    }

    /**
     * Builds the dialog shown by the preView overlay, with the product name put into the message's
     * %s. Its click handler opens goUpgrade before dismissing.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s", "ROAM NC"));
        customDialog.setRightClick(new View.OnClickListener() {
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
     * Single-button information dialog shown when a control needs both earbuds. It is opened by
     * the two overlays and by the EQ row.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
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
     * Opens the firmware screen with the stored release data and model name. Values that have not
     * arrived yet are passed as null.
     */
    private void goUpgrade() {
        Intent intent = new Intent(RoamMainM2Activity.this, FirmwareRoam2MActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("onLineVersion", onLineVersion);
        bundle.putString("deviceVersion", deviceVersion);
        bundle.putString("otaUrl", otaUrl);
        bundle.putString("modelName",modelName);
        bundle.putString("content", otaContent);
        bundle.putString("contentEn", otaContentEn);
        bundle.putString("contentJp", otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Code 1 returns from settings. When MyApplication.change is not -1, all screens close and
     * this one restarts with its original intent. Code 100 only logs the raw and JSON forms of the
     * returned result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && MyApplication.change != -1) {
            MyApplication.getInstance().finishAll();
            startActivity(getIntent());
        } else if (requestCode == 100) {
            LogUtil.d(data.getStringExtra("hearing_test_results"));
            LogUtil.d(JsonUtil.getJson(data.getStringExtra("hearing_test_results")));
        }
    }

    /**
     * Colour index from response 17. It starts at 0, so battery-driven redraws before that
     * response use the colour-0 images.
     */
    private int deviceColor;

    // Picks the product image by color, showing only the earbud that reports a battery level
    private void checkDeviceImg() {
        // Any colour other than 0, 1 or 2 leaves the image unchanged. When both earbuds report -1,
        // the left test chooses the right-only image.
        switch (deviceColor) {
            case 0:
                if (batteryLeft == -1 || batteryRight == -1) {
                    if (batteryLeft == -1) {
                        binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_white_right);
                    } else {
                        binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_white_left);
                    }
                } else {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_white);
                }
                break;
            case 1:
                if (batteryLeft == -1 || batteryRight == -1) {
                    if (batteryLeft == -1) {
                        binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_black_right);
                    } else {
                        binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_black_left);
                    }
                } else {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_black);
                }
                break;
            case 2:
                if (batteryLeft == -1 || batteryRight == -1) {
                    if (batteryLeft == -1) {
                        binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_gray_right);
                    } else {
                        binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_gray_left);
                    }
                } else {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_gray);
                }
                break;
        }
    }

    /**
     * Shows the blocking overlays when either level is -1 and hides them when both are present.
     * The overlays and the EQ row read this visibility.
     */
    private void checkView() {
        if (batteryLeft == -1 || batteryRight == -1) {
            binding.switchVersionView.setVisibility(View.VISIBLE);
            binding.preVersionView.setVisibility(View.VISIBLE);
        } else {
            binding.switchVersionView.setVisibility(View.GONE);
            binding.preVersionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    /**
     * Handles V3 packets from the device and updates fields and views. The body runs through
     * runOnUiThread because views are touched.
     */
    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Packets that arrive while the screen is finishing are dropped before any UI work is
        // posted.
        if (this.isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only packets for the vendor feature are read. A command's meaning depends on
                // whether it arrives as a command, a response or a notification.
                if (v3Packet.getFeature() == MyV3Vendor.FEATURE) {
                    switch (v3Packet.getType()) {
                        // A command packet with id 2 sets off a delayed battery re-request. It
                        // does not carry battery data.
                        case COMMAND:
                            CommandPacket commandPacket = (CommandPacket) v3Packet;
                            int command = commandPacket.getCommand();
                            switch (command) {
                                // Retries command 2 every 300 ms. Starting from 0, six such
                                // packets raise count to 6, and the seventh without a battery
                                // response in between takes the removal path.
                                case 2: {
                                    // After too many retries, forget this device and disconnect
                                    if (count > 5) {
                                        // Drops this device's "address_productId" entry from the
                                        // saved list by clearing the cache and writing each
                                        // remaining entry back in its old order, then disconnects.
                                        List<String> read = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), ("devices_address_id_garvolin"));
                                        read.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);

                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int k = 0; k < read.size(); k++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), read.get(k), "devices_address_id_garvolin", true);
                                        }
                                        VBLManager.getInstance().disconnect(RoamMainM2Activity.this);
                                        count = 0;
                                        break;
                                    }
                                    // Incremented before the retry is posted. A response 2 resets
                                    // it, so only unanswered retries build up.
                                    count++;

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 2);
                                        }
                                    }, 300);
                                    break;
                                }
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                            byte[] responseData = responsePacket.getData();
                            int responseCommand = responsePacket.getCommand();
                            switch (responseCommand) {
                                // Response 0 holds the device name as raw bytes, decoded with the
                                // platform default charset. The text is shown and uploaded.
                                case 0: {
                                    binding.tvDeviceName.setText(new String(responseData));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(responseData));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(responseData));
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // The first byte selects the product image set. checkDeviceImg
                                // also runs on battery updates, so the image is right whichever of
                                // the two replies comes first.
                                case 17: {
                                    deviceColor = responseData[0];
                                    checkDeviceImg();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult,deviceColor);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes, deviceColor == 0 ?"岩石色":"蓝色");
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // Resets the retry counter and starts the full info query. Every
                                // battery reply, including one asked for by the battery tap,
                                // requeries all device state.
                                case 2: {
                                    count = 0;
                                    getDeviceInfo();
                                    showBatteryTime = true;
                                    // Bytes are signed, and -1 marks a missing earbud. That
                                    // earbud's label shows the Disable text and its L/R views are
                                    // hidden, while other values show as a percentage.
                                    batteryLeft = responseData[0];
                                    batteryRight = responseData[1];
                                    binding.viewBatteryL.setProgress(responseData[0]);
                                    binding.viewBatteryR.setProgress(responseData[1]);
                                    binding.tvBatteryL.setText(responseData[0] == -1 ? getString(R.string.Disable) : (int) responseData[0] + "%");
                                    binding.tvBatteryR.setText(responseData[1] == -1 ? getString(R.string.Disable) : (int) responseData[1] + "%");
                                    binding.tvL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                    binding.viewBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                    binding.tvBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                    binding.tvR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                    binding.viewBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                    binding.tvBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                    checkView();
                                    checkDeviceImg();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft+"-"+batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft+"-"+batteryRight);
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // The switch is set from the device with sendCommand off, so the
                                // listener redraws without sending command 4. Re-enabling waits
                                // 500 ms, and a user toggle in that window is not sent.
                                case 3: {
                                    sendCommand = false;
                                    binding.switchMode.setChecked(responseData[0] == 1);
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendCommand = true;
                                        }
                                    }, 500);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult,responseData[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, responseData[0] == 0 ? "off" : "nc");
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // Progress set from device data comes with fromUser false, so no
                                // command 6 is echoed. The same byte is uploaded twice: first as
                                // the noise mode state, then as the ambient level.
                                case 5: {
                                    binding.sbSoundMode.setProgress(responseData[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult,responseData[0] );
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, responseData[0] != 0 ? "amb" : "nc");
                                    uploadDeviceControl(1);

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, responseData[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, responseData[0]);
                                    uploadDeviceControl(1);
                                    break;
                                }
                                case 21: {
                                    // A response to command 21 flips the icon locally after
                                    // play/pause; after previous or next it is left to the 100 ms
                                    // delayed post, which forces the pause icon.
                                    if (!isMediaSkip) {
                                        isPlaying = !isPlaying;
                                    }
                                    if (isPlaying) {
                                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                    } else {
                                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                    }
                                    break;
                                }
                                // Version bytes arrive through response 16. The resulting dotted
                                // string sets the version gates, the release check and the
                                // Constants fields.
                                case 16: {
                                    // Two bytes rendered as hex digits, then joined with dots into a version string
                                    deviceVersion = StringUtil.hex10To16(StringUtil.convert(responseData[0])) + StringUtil.hex10To16(StringUtil.convert(responseData[1]));
                                    StringBuffer stringBuffer = new StringBuffer();
                                    String substring, substring2;
                                    // For a four-character string with a leading zero, "0123"
                                    // keeps "123" and becomes 1.2.3. Otherwise the first two
                                    // characters stay together, so "1203" becomes 12.0.3.
                                    if (deviceVersion.startsWith("0")) {
                                        substring = "0";
                                        substring2 = deviceVersion.substring(1);
                                    } else {
                                        substring = deviceVersion.substring(0, 2);
                                        substring2 = deviceVersion.substring(2);
                                    }
                                    char[] charArray = substring2.toCharArray();
                                    for (int i = 0; i < charArray.length; i++) {
                                        stringBuffer.append(charArray[i]);
                                        stringBuffer.append(".");
                                    }
                                    // Each remaining digit is followed by a dot, and the last dot
                                    // is trimmed by taking the buffer minus its final character.
                                    deviceVersion = (substring.equals("0") ? "" : substring + ".") + stringBuffer.toString().substring(0, stringBuffer.length() - 1);
                                    // The release check runs only after deviceVersion is parsed,
                                    // so checkVersion compares against the real version and not
                                    // the 0.0.1 placeholder.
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
                                }
                                // The first byte equal to 1 means playing and sets the pause icon.
                                // Any other value means paused and sets the play icon.
                                case 20: {
                                    if (responseData[0] == 0x01) {
                                        isPlaying = true;
                                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                    } else {
                                        isPlaying = false;
                                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult =String.format( DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                    uploadDeviceControl(1);
                                    break;
                                }
                                // Mapping examples: 3 becomes index 2 and label entry 3, and 0x3F
                                // becomes index 5. Both 0 and 1 give index 0, but only 0 also
                                // writes the default back with command 54.
                                case 53: {
                                    // 0 means no EQ set yet (the default is written back), 0x3F maps to index 5
                                    int eq = 0;
                                    if (responseData[0] == 0) {
                                        eq = responseData[0];
                                        VBLManager.getInstance().sendCommand(RoamMainM2Activity.this, 54, new byte[]{0x1, 0x0, 0x0, 0x0, 0x0, 0x0});
                                    } else if (responseData[0] == 0x3F) {
                                        eq = 5;
                                    } else {
                                        eq = responseData[0] - 1;
                                    }
                                    currentEqMode = eq;
                                    // The label list is read at eq + 1, one position past the
                                    // index sent to the EQ screen.
                                    binding.tvEq.setText(MyApplication.allyRoamEqs.get(eq + 1));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, eq);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get(eq + 1));
                                    uploadDeviceControl(1);
                                    break;
                                }
                            }
                            break;
                        // Notifications are pushed by the device without a request. They update
                        // the views but, unlike responses, do not start the info query or upload.
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                            byte[] notificationData = notificationPacket.getData();
                            int notificationCommand = notificationPacket.getCommand();
                            switch (notificationCommand) {
                                // Notification 130 and notification 2 share the battery handling.
                                // Unlike response 2, they do not reset count or requery the
                                // device.
                                case 130:
                                case 2: {
                                    showBatteryTime = true;
                                    batteryLeft = notificationData[0];
                                    batteryRight = notificationData[1];
                                    binding.viewBatteryL.setProgress(notificationData[0]);
                                    binding.viewBatteryR.setProgress(notificationData[1]);
                                    binding.tvBatteryL.setText(notificationData[0] == -1 ? getString(R.string.Disable) : (int) notificationData[0] + "%");
                                    binding.tvBatteryR.setText(notificationData[1] == -1 ? getString(R.string.Disable) : (int) notificationData[1] + "%");
                                    binding.tvL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                    binding.viewBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                    binding.tvBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                    binding.tvR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                    binding.viewBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                    binding.tvBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                    checkView();
                                    checkDeviceImg();
                                    break;
                                }
                                // setChecked calls the listener at once, so clearing and restoring
                                // sendCommand around it is enough to block the command 4 echo.
                                case 3: {
                                    sendCommand = false;
                                    binding.switchMode.setChecked(notificationData[0] == 1);
                                    sendCommand = true;
                                    break;
                                }
                                // An ambient level pushed while the switch is off first turns the
                                // switch on, with sending held for 500 ms. The level is then
                                // applied, and the bar is shown when the switch is on.
                                case 5: {
                                    if (!binding.switchMode.isChecked()) {
                                        sendCommand = false;
                                        binding.switchMode.setChecked(true);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sendCommand = true;
                                            }
                                        }, 500);
                                    }
                                    binding.sbSoundMode.setProgress(notificationData[0]);
                                    break;
                                }
                                // Same mapping as response 20: a value of 1 means playing and
                                // anything else means paused, with no upload.
                                case 20: {
                                    if (notificationData[0] == 1) {
                                        isPlaying = true;
                                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                    } else {
                                        isPlaying = false;
                                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                    }
                                    break;
                                }
                            }
                            break;
                    }
                }

            }
        });
    }

}
