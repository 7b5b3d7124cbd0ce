/*
 * Drives the main control page for a pair of earbuds linked through VBLManager: it sends numbered
 * requests and updates its views from the V3 packets handed to receivePacketNew. Refresh starts in
 * onResume, which asks for battery; each battery response calls getDeviceInfo, and the replies
 * fill in version, name, color, ANC state, ambient level, media state and EQ. The version reply
 * then looks up the newest firmware online and compares it with the device. User actions in init's
 * listeners and onClick write settings back to the device and record them through the base class's
 * buttonsBean and deviceControlBean uploads. The sendCommand flag, shared by the ANC switch
 * listener and the packet handler, lets device-pushed state be shown without being sent back, and
 * the two battery fields decide the earbud picture, battery rows and blocking overlays.
 */
package com.garvolin.connect.activity.roamnc2mjp;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.DeviceListActivity;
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

// ROAM_NC_2M_JP left/right earbuds page: battery, ANC, ambient, EQ, device info and OTA.
public class RoamMainM2JpActivity extends BluetoothActivityNew<ActivityRoamMainBinding> {
    /**
     * Gate read by the ANC switch listener: when false, a checked-state change only updates the
     * views and sends nothing. The packet handler clears it before setting the switch from device
     * data and a Handler post restores it 500 ms later, so a state the device reported is not
     * written straight back to it.
     */
    private boolean sendCommand = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_main;
    }

    /**
     * True while a finger drags the ambient bar. It keeps onProgressChanged from sending a write
     * for every step, and the touch listener sends one value on release and then clears it.
     */
    private boolean isSlideGain = false;
    /**
     * Last ambient level the bar saw, whether set by the user or by a device packet. It is the
     * single byte sent with command 0x06 and picks "amb" (above zero) or "nc" in the ANC log text.
     */
    private int sendProgress;
    /**
     * Local view of playback, set from 0x14 replies and notifications, flipped by a 0x15 reply
     * after play/pause and forced true 100 ms after a skip. It selects the play or pause icon.
     */
    private boolean isPlaying;
    /**
     * Tells the 0x15 reply handler whether the last media button was previous/next (true) or
     * play/pause (false); only after play/pause is isPlaying flipped.
     */
    private boolean isMediaSkip;
    private AudioManager mAudioManager;
    private int maxVolume;

    /**
     * Index into eqs, null until the first 0x35 reply; it is passed as the "mode" extra when the
     * equalizer page opens.
     */
    private Integer currentEqMode;
    /**
     * Labels indexed by the mapped EQ value, Flat at 0 through CustomEQ at 5, in the order built
     * in init.
     */
    private String[] eqs;
    /**
     * Color byte from the 0x11 reply; checkDeviceImg has pictures for 0, 1 and 2 only.
     */
    private int deviceColor;
    /**
     * Placeholder until the 0x10 reply is parsed. checkVersion, the low-version touch check, the
     * settings extras and the firmware page all read it, so before that reply they see "0.0.1".
     */
    private String deviceVersion = "0.0.1";

    /**
     * These OTA fields are set only by a successful network reply in getOta and are forwarded
     * unchanged to the settings and firmware pages; until then they are null.
     */
    private String onLineVersion;
    private String otaUrl;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    /**
     * Battery percent per earbud. -1 marks an earbud that is not reported: its row is hidden, a
     * one-earbud picture is chosen and checkView shows the blocking overlays.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;

    /**
     * Toggle for the battery area. Any battery packet sets it true, meaning the next tap shows
     * time estimates; that tap makes it false, and the tap after that requests fresh percentages.
     */
    private boolean showBatteryTime;

    /**
     * Model name handed to the firmware page; set in getOta.
     */
    private String modelName;
    private int mpVersion = 1;

    /**
     * Requests the device state in one burst without waiting between sends. Replies arrive later
     * in receivePacketNew in whatever order the device sends them, and each updates one part of
     * the page: 0x10 the version (which then starts the OTA lookup), 0x00 the name, 0x11 the
     * color, 0x03 the ANC switch, 0x05 the ambient level, 0x14 the media state and 0x35 the EQ. It
     * is called from every 0x02 battery response, so each battery refresh by request re-reads all
     * of this.
     */
    private void getDeviceInfo() {
        VBLManager.getInstance().sendCommand(this, 0x10);
        VBLManager.getInstance().sendCommand(this, 0x1E);
        VBLManager.getInstance().sendCommand(this, 0x00);
        VBLManager.getInstance().sendCommand(this, 0x11);
        VBLManager.getInstance().sendCommand(this, 0x03);
        VBLManager.getInstance().sendCommand(this, 0x05);
        VBLManager.getInstance().sendCommand(this, 0x14);
        VBLManager.getInstance().sendCommand(this, 0x09);
        VBLManager.getInstance().sendCommand(this, 0x35);
    }

    /**
     * Fetches the newest firmware release for this model and, on success, stores its version,
     * download link and three release-note texts before calling checkVersion. With no network only
     * a toast is shown and the OTA fields keep their previous values.
     */
    private void getOta() {

        // modelName first takes the connected product's name, or an empty string when the id is
        // not in ProductId.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        if (Network.getInstance().isConnected()) {
            // Whenever the network is up, the lookup and the later firmware page use the
            // ROAM_NC_2M_JP name regardless of the product id read just above.
            modelName = ProductId.ROAM_NC_2M_JP.modelName;
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> result) {
                    super.onSuccess(result);
                    onLineVersion = result.data.version;
                    otaUrl = result.data.downloadUrl;
                    otaContent = result.data.content;
                    otaContentEn = result.data.contentEn;
                    otaContentJp = result.data.contentJp;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    private void checkVersion() {
        // Nothing changes while either version is empty, so until the network reply arrives the
        // upgrade dot keeps whatever visibility it already has.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) return;
        // The dot is shown only when compareVersion returns 1 for the online version against the
        // device version; equal, lower or any other result hides it.
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        // Registering here lets MyApplication.finishAll close this page too, as onResume and
        // onActivityResult rely on.
        MyApplication.getInstance().addActivity(this);
        MyApplication.oldLanguage = LocalLanguageUtil.getInstance(RoamMainM2JpActivity.this).getSelectLanguage();
        binding.titleLayout.tvTitle.setText(getString(R.string.OverView));
        // This order must match the index mapping in the 0x35 reply: device value 1 lands on index
        // 0 (Flat) and 0x3F on index 5 (CustomEQ).
        eqs = new String[]{getString(R.string.Flat), getString(R.string.Classical), getString(R.string.JAZZ), getString(R.string.POP), getString(R.string.ROCK), getString(R.string.CustomEQ)};


        // All these clicks are routed to onClick, which switches on the view id.
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibBack.setOnClickListener(this);


        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The views are updated first for every change, from the user or from a packet: on shows
        // the bar, with the ANC label at level 0 and the ambient label at any higher level; off
        // hides the bar and both labels and shows the disabled image. Only after that, and only
        // while sendCommand is set, the state is written with 0x04 and logged.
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
                if (sendCommand) {
                    // The payload is one byte, 1 for on and 0 for off.
                    if (isChecked)
                        VBLManager.getInstance().sendCommand(RoamMainM2JpActivity.this, 0x04, new byte[]{0x01});
                    else
                        VBLManager.getInstance().sendCommand(RoamMainM2JpActivity.this, 0x04, new byte[]{0x00});

                    buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    // The logged mode is "off" when unchecked, otherwise "amb" if sendProgress is
                    // above zero, else "nc"; switching on with the bar at 3 logs "amb".
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, isChecked ? (sendProgress > 0 ? "amb" : "nc") : "off");
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, isChecked ? (sendProgress > 0 ? "amb" : "nc") : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, isChecked ? (sendProgress > 0 ? "amb" : "nc") : "off");
                    // Writes from this page pass 0 to uploadDeviceControl, while reads logged in
                    // the packet handler pass 1.
                    uploadDeviceControl(0);
                }
            }
        });


        // On press, if compareVersion reports the firmware as lower than 1.2.3, the low-version
        // dialog opens and the touch is consumed; otherwise the touch is not consumed and goes on
        // as usual.
        binding.preView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //显示当前版本 小于1.2.3
                    if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                        showLowVersion();
                        return true;
                    }
                }
                return false;
            }
        });
        // This overlay and the next are visible only while an earbud is missing (see checkView);
        // while visible, each press is consumed and opens the unavailable dialog, so the controls
        // they cover do not react.
        binding.switchVersionView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });

        binding.preVersionView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });

        //通透度设置
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {

            // Works with onProgressChanged so that a drag sends one 0x06 write on release instead
            // of one per step: a move marks the drag, and the release sends the last sendProgress
            // and clears the mark. A tap with no move is left to onProgressChanged. Returning
            // false lets the seek bar still process every touch itself.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isSlideGain) {
                            // The level is cast to a single byte as the only payload.
                            VBLManager.getInstance().sendCommand(RoamMainM2JpActivity.this, 0x06, new byte[]{(byte) sendProgress});
                        }
                        isSlideGain = false;
                        break;
                }
                return false;
            }
        });
        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Labels follow the bar only while ANC is on: 0 shows the ANC label, any other
                // level shows Ambient with the number, so 4 shows "Ambient 4".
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

                // Updated on every change, including setProgress calls from the packet handler;
                // those arrive with fromUser false, so they update the labels but are never sent
                // back to the device.
                sendProgress = progress;
                // Sends and logs only user changes made outside a drag, such as a tap on the
                // track; a drag is sent by the touch listener on release.
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance().sendCommand(RoamMainM2JpActivity.this, 0x06, new byte[]{(byte) sendProgress});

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
        });

        // The bar spans the music stream's range, and the chosen level is applied once, when the
        // user lets go, with FLAG_PLAY_SOUND so the system plays its feedback sound.
        binding.musicControl.seekVol.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_PLAY_SOUND);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // If the link dropped while this page was away, every registered activity is closed and
        // the connect page opens; the return keeps the battery request from being sent on a dead
        // link.
        if (!VBLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
            return;
        }
        MyApplication.isConnected = true;
        // This battery request starts the refresh chain: its reply calls getDeviceInfo, and its
        // command echo drives the retry counter in receivePacketNew.
        VBLManager.getInstance().sendCommand(this, 0x02);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the base class's currentPage and uploads the page record each time this page leaves
        // the foreground.
        currentPage = "PAGE_GARVOLIN_EARBUD_FUNCTION";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Request code 1 is what onActivityResult checks on return. The OTA extras are null if
            // the network reply has not come yet, and the model name sent is ROAM_NC's.
            case R.id.ibRight:
                intent = new Intent(this, RoamSetting2MJpActivity.class);
                intent.putExtra("onlineVersion", onLineVersion);
                intent.putExtra("downUrl", otaUrl);
                intent.putExtra("nowVersion", deviceVersion);
                intent.putExtra("modelName", ProductId.ROAM_NC.modelName);
                intent.putExtra("content", otaContent);
                intent.putExtra("contentEn", otaContentEn);
                intent.putExtra("contentJp", otaContentJp);
                startActivityForResult(intent, 1);
                break;
            case R.id.ibPlayPause:
                //0x00 播放暂停 0x01 下一曲 0x02 上一曲
                VBLManager.getInstance().sendCommand(this, 0x15, new byte[]{0x00});
                // Play/pause leaves isMediaSkip false, so the 0x15 reply flips isPlaying and the
                // icon.
                isMediaSkip = false;

                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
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
                //0x00 播放暂停 0x01 下一曲 0x02 上一曲
                VBLManager.getInstance().sendCommand(this, 0x15, new byte[]{0x02});
                // A skip sets isMediaSkip so the 0x15 reply leaves isPlaying alone; instead, 100
                // ms later, playback is taken as running and the pause icon is shown.
                isMediaSkip = true;
                new Handler().postDelayed(new Runnable() {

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
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                //0x00 播放暂停 0x01 下一曲 0x02 上一曲
                VBLManager.getInstance().sendCommand(this, 0x15, new byte[]{0x01});
                isMediaSkip = true;

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        isPlaying = true;
                        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                    }
                }, 100);

                buttonsBean.pageCode = "PAGE_GARVOLIN_EARBUD_FUNCTION";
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
            case R.id.rlEq:
                // EQ is blocked while the overlay is visible, that is while an earbud is missing;
                // otherwise the equalizer page gets the current index, which is still null if no
                // 0x35 reply has arrived.
                if (binding.preVersionView.getVisibility() == View.VISIBLE) {
                    showUnvavilable();
                    return;
                }
                intent = new Intent();
                intent.setClass(this, EqualizerActivity.class);
                intent.putExtra("mode", currentEqMode);
                startActivity(intent);
                break;
            case R.id.ibBack:
                // The device list is opened on top without finishing this page.
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.llBattery:
                // With percentages on screen, a tap swaps them for time estimates; the next tap
                // asks for battery again and the reply puts percentages back. The flag flips on
                // every tap, and any battery packet sets it true again.
                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VBLManager.getInstance().sendCommand(this, 0x02);
                }
                showBatteryTime = !showBatteryTime;
                break;
        }
    }

    /**
     * Turns each battery percent into a remaining-time text. With ANC on, each percent counts as 3
     * minutes: 50 gives 50 / 20 = 2 hours and 50 % 20 * 3 = 30 minutes, shown as "2h30m". With ANC
     * off, each percent counts as 3.3 minutes: 50 gives 165 minutes, so 2 hours and 45 minutes,
     * "2h45m"; the int casts drop any fraction.
     */
    private void showBatteryLeft() {
        int hour1;
        int min1;
        int hour2;
        int min2;
        if (binding.switchMode.isChecked()) {
            hour1 = batteryLeft / 20;
            min1 = batteryLeft % 20 * 3;
            hour2 = batteryRight / 20;
            min2 = batteryRight % 20 * 3;
        } else {
            hour1 = (int) (batteryLeft * 3.3 / 60);
            min1 = (int) (batteryLeft * 3.3 % 60);
            min2 = (int) (batteryRight * 3.3 % 60);

            hour2 = (int) (batteryRight * 3.3 / 60);
        }
        // The estimate replaces the percentage text in the same views; the bars are left as they
        // were.
        binding.tvBatteryL.setText(hour1 + "h" + min1 + "m");
        binding.tvBatteryR.setText(hour2 + "h" + min2 + "m");

    }


    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        // The %s in the message is replaced by plain text substitution with "ROAM NC", not by
        // string formatting.
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s", "ROAM NC"));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        // The right button opens the firmware page through goUpgrade; the left one only closes the
        // dialog.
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
     * Single-button notice opened by the two overlays and the EQ row while one earbud is missing;
     * its button only closes it.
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
     * Hands the firmware page the online and device versions, download link, model name and three
     * release-note texts in one Bundle; any of these may still be null if the OTA reply has not
     * arrived.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareRoam2MJpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("onLineVersion", onLineVersion);
        bundle.putString("deviceVersion", deviceVersion);
        bundle.putString("otaUrl", otaUrl);
        bundle.putString("modelName", modelName);
        bundle.putString("content", otaContent);
        bundle.putString("contentEn", otaContentEn);
        bundle.putString("contentJp", otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings (request 1), any MyApplication.change other than -1 closes every
        // registered activity and starts this page again with its own intent.
        if (requestCode == 1 && MyApplication.change != -1) {
            MyApplication.getInstance().finishAll();
            startActivity(getIntent());
        } else if (requestCode == 100) {
            // Request 100 only logs the hearing test results, raw and through JsonUtil.
            LogUtil.d(data.getStringExtra("hearing_test_results"));
            LogUtil.d(JsonUtil.getJson(data.getStringExtra("hearing_test_results")));
        }
    }


    /**
     * Picks the earbud picture from the color and from which earbuds report a battery: both
     * present gives the pair, left missing gives the right-only picture, and otherwise (only the
     * right missing) the left-only one. With both at -1 the right-only picture is chosen. Any
     * color other than 0, 1 or 2 leaves the picture unchanged.
     */
    private void checkDeviceImg() {
        switch (deviceColor) {
            case 0:
                if (batteryLeft != -1 && batteryRight != -1) {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_white);
                } else if (batteryLeft == -1) {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_white_right);
                } else {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_white_left);
                }

                break;
            case 1:
                if (batteryLeft != -1 && batteryRight != -1) {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_black);
                } else if (batteryLeft == -1) {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_black_right);
                } else {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_black_left);
                }
                break;
            case 2:
                if (batteryLeft != -1 && batteryRight != -1) {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_gray);
                } else if (batteryLeft == -1) {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_gray_right);
                } else {
                    binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_gray_left);
                }
                break;
        }
    }

    /**
     * Count of 0x02 command echoes since the last battery response; the COMMAND case reads and
     * resets it.
     */
    private int count;

    /**
     * On link loss this page is replaced by the connect page.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(this, DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void connectedA(String address, String name) {
    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Packets are dropped once the page is finishing; the rest are handled through
        // runOnUiThread because every branch touches views.
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only packets of this vendor feature are handled. RESPONSE answers a request
                    // sent from this page, NOTIFICATION is sent by the device on its own, and
                    // COMMAND feeds the battery retry logic.
                    if (v3Packet.getFeature() == MyV3Vendor.FEATURE) {
                        switch (v3Packet.getType()) {
                            case COMMAND:
                                // Each echo of command 0x02 schedules another battery request 300
                                // ms later. Once more than five echoes have arrived (the seventh,
                                // when count is 6), this device's "address_productId" entry is
                                // dropped from the saved device list, the link is closed and count
                                // is reset with no further request. A battery response also
                                // resets count.
                                if (((CommandPacket) v3Packet).getCommand() == 0x02) {
                                    if (count > 5) {
                                        // The saved list is rewritten without this device: read
                                        // it, remove the key, clear the cache, then append each
                                        // remaining entry back in the same order.
                                        List<String> oldList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        oldList.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int i = 0; i < oldList.size(); i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), oldList.get(i), "devices_address_id_garvolin", true);
                                        }
                                        VBLManager.getInstance().disconnect(RoamMainM2JpActivity.this);
                                        count = 0;
                                        break;
                                    }
                                    // Counting starts only from echoes, so the seventh echo
                                    // without a battery response in between ends the chain.
                                    count++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VBLManager.getInstance().sendCommand(RoamMainM2JpActivity.this, 0x02);
                                        }
                                    }, 300);
                                }
                                break;
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                // Each case reads its payload by fixed position from this byte
                                // array.
                                byte[] data = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    case 0x11:
                                        // The color byte is stored as is; the logged description
                                        // uses one label for 0 and another for every other value.
                                        deviceColor = data[0];
                                        checkDeviceImg();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult, deviceColor);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes, deviceColor == 0 ? "岩石色" : "蓝色");
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x35:
                                        // Maps the device EQ value to an eqs index. 0 triggers a
                                        // 0x36 write with the six bytes shown and is displayed as
                                        // Flat (0); 0x3F is shown as CustomEQ (5); any other value
                                        // v becomes v - 1, so 3 shows JAZZ (2).
                                        int eqMode = data[0];
                                        if (eqMode == 0x00) {
                                            VBLManager.getInstance().sendCommand(RoamMainM2JpActivity.this, 0x36, new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00});
                                            eqMode = 0;
                                        } else if (eqMode == 0x3F) {
                                            eqMode = 5;
                                        } else {
                                            eqMode -= 1;
                                        }
                                        currentEqMode = eqMode;
                                        binding.tvEq.setText(eqs[eqMode]);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, eqMode);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, eqs[eqMode]);
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x14:
                                        // A first byte of 1 means playing; any other byte means
                                        // not playing.
                                        if (data[0] == (byte) 0x01) {
                                            isPlaying = true;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                        } else {
                                            isPlaying = false;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                        }
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x03:
                                        byte mode = data[0];
                                        sendCommand = false;
                                        // The switch listener still runs and updates the labels
                                        // from the bar's current level, but with sendCommand false
                                        // it sends nothing and logs nothing.
                                        binding.switchMode.setChecked(mode == (byte) 0x01 ? true : false);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sendCommand = true;
                                            }
                                        }, 500);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, mode);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, mode == 0x00 ? "off" : "nc");
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x10:
                                        // Joins the two strings StringUtil builds from the version
                                        // bytes into one text and splits it into a dotted version.
                                        String currentVersion = StringUtil.hex10To16(StringUtil.convert(data[0])) + StringUtil.hex10To16(StringUtil.convert(data[1]));
                                        String v1;
                                        String restVersion;
                                        // A leading "0" is dropped and each remaining character
                                        // becomes one part, so "0123" becomes 1.2.3. Otherwise the
                                        // first two characters form the first part, so "1123"
                                        // becomes 11.2.3.
                                        if (currentVersion.startsWith("0")) {
                                            restVersion = currentVersion.substring(1);
                                            v1 = "0";
                                        } else {
                                            v1 = currentVersion.substring(0, 2);
                                            restVersion = currentVersion.substring(2);
                                        }
                                        StringBuilder sb = new StringBuilder();
                                        for (int i = 0; i < restVersion.length(); i++) {
                                            sb.append(restVersion.charAt(i)).append(".");
                                        }
                                        // The trailing dot left by the loop is cut off before the
                                        // optional first part is prepended.
                                        deviceVersion = (v1.equals("0") ? "" : (v1 + ".")) + sb.toString().substring(0, sb.length() - 1);
                                        // getOta runs on every version reply, so each device-info
                                        // refresh repeats the network lookup. The brand, version
                                        // and link address are also kept in Constants' static
                                        // fields.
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
                                    case 0x02:
                                        // A battery reply ends the retry chain by resetting count,
                                        // and calls getDeviceInfo, so every such reply re-reads
                                        // the whole device state.
                                        count = 0;
                                        getDeviceInfo();
                                        showBatteryTime = true;
                                        // Each byte is a percent; bytes are signed in Java, so
                                        // 0xFF reads as -1 and marks a missing earbud, which shows
                                        // the Disable text and hides that earbud's label, bar and
                                        // text.
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        binding.viewBatteryL.setProgress(data[0]);
                                        binding.viewBatteryR.setProgress(data[1]);

                                        binding.tvBatteryL.setText(data[0] == -1 ? getString(R.string.Disable) : data[0] + "%");
                                        binding.tvBatteryR.setText(data[1] == -1 ? getString(R.string.Disable) : data[1] + "%");
                                        binding.tvL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                        binding.viewBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                                        binding.tvBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);

                                        binding.tvR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                        binding.viewBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                                        binding.tvBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);

                                        // checkView and checkDeviceImg both read the battery
                                        // fields set just above, so they must run after them.
                                        checkView();
                                        checkDeviceImg();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);

                                        break;

                                    case 0x00:
                                        // The name bytes are decoded with the platform default
                                        // charset, which is UTF-8 on Android.
                                        String name = new String(data);
                                        binding.tvDeviceName.setText(name);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, name);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, name);
                                        uploadDeviceControl(1);
                                        break;
                                    // The 0x15 reply carries no state that is read here. After
                                    // play/pause the local play flag is flipped, after previous or
                                    // next it is left to the 100 ms post; the icon follows it.
                                    case 0x15:
                                        if (!isMediaSkip) {
                                            isPlaying = !isPlaying;
                                        }
                                        if (isPlaying) {
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                        } else {
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                        }
                                        break;
                                    case 0x05:
                                        // setProgress here reaches onProgressChanged with fromUser
                                        // false, so the labels update but no 0x06 write or log
                                        // follows.
                                        int gain = data[0];
                                        binding.sbSoundMode.setProgress(gain);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, gain);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, gain != 0x00 ? "amb" : "nc");
                                        uploadDeviceControl(1);
                                        break;

                                }
                                break;
                            case NOTIFICATION:
                                // Notifications update the same views as the matching responses
                                // but are not logged.
                                NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                                byte[] notificationData = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    case 0x03:
                                        // As with the 0x03 response, sendCommand is cleared so
                                        // the switch listener does not write the state back.
                                        sendCommand = false;
                                        binding.switchMode.setChecked(notificationData[0] == 0x01 ? true : false);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sendCommand = true;
                                            }
                                        }, 500);
                                        break;
                                    case 0x05:
                                        // When an ambient level arrives while the switch is off,
                                        // the switch is turned on first with sendCommand cleared
                                        // for 500 ms, so no 0x04 write goes out; then the bar is
                                        // moved, again without a write-back.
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
                                        binding.sbSoundMode.setProgress(notificationData[0]);
                                        break;
                                    case 0x14:
                                        if (notificationData[0] == (byte) 0x01) {
                                            isPlaying = true;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause);
                                        } else {
                                            isPlaying = false;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play);
                                        }
                                        break;
                                    // 0x82 falls through to the 0x02 handling. Unlike the 0x02
                                    // response, these notifications neither reset count nor
                                    // re-read the device info.
                                    case 0x82:
                                        //实时电量
                                    case 0x02:
                                        showBatteryTime = true;
                                        batteryLeft = notificationData[0];
                                        batteryRight = notificationData[1];

                                        binding.viewBatteryL.setProgress(notificationData[0]);
                                        binding.viewBatteryR.setProgress(notificationData[1]);

                                        binding.tvBatteryL.setText(notificationData[0] == -1 ? getString(R.string.Disable) : notificationData[0] + "%");
                                        binding.tvBatteryR.setText(notificationData[1] == -1 ? getString(R.string.Disable) : notificationData[1] + "%");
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
                                break;
                        }
                    }
                }
            });
    }

    /**
     * The two overlays are hidden only when both earbuds report a battery; with either at -1 they
     * cover their controls and answer each press with the unavailable dialog.
     */
    private void checkView() {
        if (batteryLeft != -1 && batteryRight != -1) {
            binding.switchVersionView.setVisibility(View.GONE);
            binding.preVersionView.setVisibility(View.GONE);
        } else {
            binding.switchVersionView.setVisibility(View.VISIBLE);
            binding.preVersionView.setVisibility(View.VISIBLE);
        }
    }
}
