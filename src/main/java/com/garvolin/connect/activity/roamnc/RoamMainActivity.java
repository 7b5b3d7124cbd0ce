/*
 * Drives the main control screen for a connected device that reports separate left and right
 * battery levels. It reads device state over a numbered command channel through VBLManager, shows
 * that state in the views, and turns user actions into further commands. onResume sends command 2.
 * The response to command 2 calls getDeviceInfo, which sends more reads whose responses fill the
 * title, mode switch, ambient slider, play icon, EQ wheel and firmware version. The version
 * response then starts the online firmware check. The UI listeners and the packet handler share
 * fields such as batteryLeft, deviceVersion, currentEqMode and the sendCommand flag, and each
 * action also fills and uploads the inherited buttonsBean or deviceControlBean.
 */
package com.garvolin.connect.activity.roamnc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.garvolin.connect.databinding.ActivityRoamMainBinding;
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
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements VolumeChangeListener so that changes to the system music volume reach onVolumeChanged
 * and move the volume seek bar. The Bluetooth callbacks below come from BluetoothActivityNew.
 */
public class RoamMainActivity extends BluetoothActivityNew<ActivityRoamMainBinding> implements VolumeChangeObserver.VolumeChangeListener {
    /**
     * When false, the mode switch listener only updates the views and sends neither command 4 nor
     * analytics. The packet handler clears it while it sets the switch from device state, so the
     * device's own value is not written back to it.
     */
    private boolean sendCommand = true;
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Stays -1 until a command 20 notification or response arrives; any other value is the
     * device's raw play byte, and 1 means playing.
     */
    public static int roamPlayState = -1;
    /**
     * Mode id as used for the keys of MyApplication.allyRoamEqs. The device value 63 is stored
     * here as 6, and the device value 0 is stored as 1.
     */
    private int currentEqMode;
    /**
     * OTA details that getOta fills and that are passed on to the settings and upgrade screens.
     * They stay null until the request succeeds.
     */
    private String modelName, otaContentEn, otaContent, otaUrl, onLineVersion, forceUpgradeVersion, otaContentJp, otaContentFt, otaContentSk;
    /**
     * showBatteryTime is true while the battery row shows percentages, so the next tap switches it
     * to estimated time. isPlaying only chooses the play/pause icon.
     */
    private boolean forceOta, showBatteryTime, isPlaying;
    /**
     * eqIndex and eqList are parallel lists: position i holds a mode id and its label. init fills
     * both from the same map, whose keySet and values iterate in matching order.
     */
    private List<Integer> eqIndex;
    private List<String> eqList;
    /**
     * ACTION_MOVE on the ambient slider sets this, so progress changes during a drag are not sent
     * one by one; the final value goes out on ACTION_UP.
     */
    private boolean isSlideGain = false;
    /**
     * Latest ambient slider value. It is sent as a single byte with command 6, and the switch
     * analytics use it to tell "amb" (above 0) from "nc" (0).
     */
    private int sendProgress;
    /**
     * Keeps this initial value until response 16 is parsed, so any checkView call made before then
     * compares against it.
     */
    private String deviceVersion = "0.0.1";
    /**
     * -1 means that side's level is unknown. checkBatteryValue dims that side, checkView shows the
     * blocking overlays, and showBatteryLeft prints an empty string for it.
     */
    private int batteryLeft = -1, batteryRight = -1;
    /**
     * The five bytes that follow the mode byte in response 53. Whenever the wheel selection
     * changes, they are resent unchanged after the new mode byte.
     */
    private byte[] initEqValues = new byte[5];

    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_main;
    }

    @Override
    public void init() {
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Converts the current music volume into a 0–100 bar position: divide by the maximum to
        // two decimals rounding up, then multiply by 100. With volume 7 of 15, 7/15 = 0.4666…
        // becomes 0.47, and the bar is set to 47 further down.
        int progress = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        // The wheel displays eqList, and each selection is mapped back to its id through eqIndex
        // at the same position.
        eqIndex.addAll(MyApplication.allyRoamEqs.keySet());
        eqList.addAll(MyApplication.allyRoamEqs.values());


        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        // Runs for user toggles and for programmatic setChecked calls alike, and sendCommand tells
        // them apart. The view update happens first in either case.
        binding.switchMode.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean open) {
                checkAncSoundView(open);
                if (sendCommand) {
                    // Command 4 carries one byte: 1 when the switch is on, 0 when it is off.
                    if (open) {
                        VBLManager.getInstance().sendCommand(RoamMainActivity.this, 4, new byte[]{(byte) 0x01});
                    } else {
                        VBLManager.getInstance().sendCommand(RoamMainActivity.this, 4, new byte[]{(byte) 0x00});
                    }
                    // 用户埋点
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    // The logged state is "off" when the switch is off. When it is on, the state
                    // is "amb" if the slider is above 0 and "nc" at 0; with the switch on and the
                    // slider at 3, "amb" is logged.
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, open ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadButtonInfo();
                    // 设备操作
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, open ? sendProgress > 0 ? "amb" : "nc" : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, open ? sendProgress > 0 ? "amb" : "nc" : "off");
                    // buttonsBean and deviceControlBean are shared fields, so each must be
                    // uploaded before the next action overwrites them. User writes here pass 0 to
                    // uploadDeviceControl, while reads in the packet handler pass 1.
                    uploadDeviceControl(0);
                }
            }
        });
        // checkView makes this view visible while either battery level is unknown. Consuming
        // ACTION_DOWN shows the reminder dialog and returns true, so this view takes the gesture
        // instead of passing it on.
        binding.preSoundSeekView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });
        // Same gate as preSoundSeekView: while this view is visible, a tap shows the reminder
        // dialog and goes no further.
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

        // Returns false for every event, so the SeekBar still handles the touch; this listener
        // only tracks whether a drag happened. A plain tap never sets isSlideGain, so its value is
        // sent from onProgressChanged instead.
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isSlideGain) {
                            // Sends one command 6 for the whole drag, carrying the last value
                            // stored in sendProgress.
                            VBLManager.getInstance().sendCommand(RoamMainActivity.this, 6, new byte[]{(byte) sendProgress});
                        }
                        isSlideGain = false;
                }
                return false;
            }
        });
        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The labels follow the slider only while the switch is on. Progress 0 shows
                // tvAncSign; any other value shows tvAmbSign, so progress 4 shows the Ambient
                // string followed by " 4".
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
                // Stored on every change, including changes set from device packets, so the
                // drag-end send and the switch analytics use the current value.
                sendProgress = progress;
                if (fromUser) {
                    // Taps are sent at once. Drag changes are skipped here and sent once from the
                    // touch listener on ACTION_UP.
                    if (!isSlideGain) {
                        VBLManager.getInstance().sendCommand(RoamMainActivity.this, 6, new byte[]{(byte) sendProgress});
                        // 用户操作
                        buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode;
                        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc, sendProgress);
                        uploadButtonInfo();
                        // 设备操作
                        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult, sendProgress);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes, sendProgress);
                        uploadDeviceControl(0);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Set before the listener below is attached, so this first position change cannot call
        // changeVolume.
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The inverse of the init conversion: bar position divided by 100 to two
                    // decimals rounding up, multiplied by the maximum, then truncated by intValue.
                    // Bar 47 with a maximum of 15 gives 0.47 × 15 = 7.05, so volume 7; bar 50
                    // gives 7.5, also volume 7.
                    int targetProgress = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).intValue();
                    volumeChangeObserver.changeVolume(targetProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Gate over the EQ area, shown under the same battery condition as the other two overlays.
        // checkView sizes it to the height of whichever EQ row it makes visible.
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });
        // The wheel shows the labels from eqList, wraps around, and shows three items at a time.
        // The outer blur is turned on only for theme 1.
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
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
                // Maps the selected label back to its mode id through the parallel lists. If a
                // label appeared twice, it would resolve to its first position.
                currentEqMode = eqIndex.get(eqList.indexOf(data));
                // The command 54 payload is six bytes: the mode byte, then the five stored EQ
                // values. Mode id 6 is sent as 63, the value that response 53 maps back to 6, so
                // selecting id 6 sends [63, v0, v1, v2, v3, v4].
                byte[] cmdData = new byte[6];
                if (currentEqMode == 6) {
                    cmdData[0] = (byte) 63;
                } else {
                    cmdData[0] = (byte) currentEqMode;
                }
                System.arraycopy(initEqValues, 0, cmdData, 1, initEqValues.length);
                VBLManager.getInstance().sendCommand(RoamMainActivity.this, 54, cmdData);
            }
        });
        // Tapping the wheel opens NewEqsActivity with the current mode id as the eq_mode extra.
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setClass(RoamMainActivity.this, NewEqsActivity.class);
                intent.putExtra("eq_mode", currentEqMode);
                startActivity(intent);
            }
        });

        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the slider when the switch is on and the disabled image when it is off. With the
     * switch on, tvAncSign shows at progress 0 and tvAmbSign at any other value; with it off, both
     * labels hide.
     */
    private void checkAncSoundView(boolean ancIsOpen) {
        if (ancIsOpen) {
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        // Without a live link this screen has no data to show. It closes all activities, starts
        // MainActivity, and returns before the battery read.
        if (!VBLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }
        MyApplication.isConnected = true;
        // 读取电量，收到电量响应后继续读取其他设备信息
        VBLManager.getInstance().sendCommand(this, 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 用户埋点
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    @Override
    public void connectedA(String address, String name) {
    }


    /**
     * Called from every command 2 response, so every battery response, including one started by
     * tapping the battery row, re-sends these reads. receivePacketNew's RESPONSE branch handles
     * each answer: 0 sets the title, 16 the version, 17 is only logged, 3 sets the switch, 5 the
     * slider, 20 the play icon and 53 the EQ wheel.
     */
    private void getDeviceInfo() {
        VBLManager.getInstance().sendCommand(this, 16);
        VBLManager.getInstance().sendCommand(this, 0);
        VBLManager.getInstance().sendCommand(this, 17);
        VBLManager.getInstance().sendCommand(this, 3);
        VBLManager.getInstance().sendCommand(this, 5);
        // roamPlayState is static and outlives this activity. Notification 20 and response 20
        // set it, so once one has arrived, later start-ups skip the play-state query and use the
        // cached value.
        if (roamPlayState == -1) {
            VBLManager.getInstance().sendCommand(this, 20);
        } else {
            // Any cached value other than 1 counts as not playing.
            isPlaying = roamPlayState == 1;
            changePlayIcon();
        }
        VBLManager.getInstance().sendCommand(this, 53);
    }

    /**
     * Asks the server for the latest firmware record for this model. On success it copies every
     * field and runs checkVersion. Without a network it only shows a toast, and the check runs
     * again only with the next response 16.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        // An unknown product id gives an empty model name, and the request is still made with it.
        modelName = productId == null ? "" : productId.modelName;
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> otaVersionBaseResult) {
                    super.onSuccess(otaVersionBaseResult);

                    forceUpgradeVersion = otaVersionBaseResult.data.forceUpgradeVersion;
                    onLineVersion = otaVersionBaseResult.data.version;
                    otaUrl = otaVersionBaseResult.data.downloadUrl;
                    otaContent = otaVersionBaseResult.data.content;
                    otaContentEn = otaVersionBaseResult.data.contentEn;
                    otaContentJp = otaVersionBaseResult.data.contentJp;
                    forceOta = otaVersionBaseResult.data.forceUpgrade;
                    otaContentFt = otaVersionBaseResult.data.contentFt;
                    otaContentSk = otaVersionBaseResult.data.contentSk;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Does nothing unless both versions are non-empty. If compareVersion returns 1 for the online
     * version against the device version, the title-bar upgrade flag shows; otherwise it hides.
     * The forced dialog opens when the server marked the update as forced, or when compareVersion
     * returns -1 for the device version against forceUpgradeVersion.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                    if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                        // Raises forceOta on top of the server flag. The next getOta success sets
                        // it back to the server's value before this check runs again.
                        forceOta = true;
                    }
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
     * Builds the message from the device version, the online version and the release notes for the
     * current language tag. The notes are wrapped in parentheses, or left out when that language
     * has none: simplified Chinese uses otaContent, both traditional tags use otaContentFt, Korean
     * uses otaContentSk, Japanese uses otaContentJp and any other tag uses otaContentEn.
     */
    private void showForceOta() {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        String forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, !StringUtil.isEmpty(otaContent) ? "(" + otaContent + ")" : "");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, !StringUtil.isEmpty(otaContentFt) ? "(" + otaContentFt + ")" : "");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, !StringUtil.isEmpty(otaContentSk) ? "(" + otaContentSk + ")" : "");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, !StringUtil.isEmpty(otaContentJp) ? "(" + otaContentJp + ")" : "");
        } else {
            forceOtaContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, !StringUtil.isEmpty(otaContentEn) ? "(" + otaContentEn + ")" : "");
        }
        TextView tvMessage = (TextView) customDialog.findViewById(R.id.message);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setText(forceOtaContent);
        customDialog.setRightText(getString(R.string.Upgrade));
        // The left button dismisses the dialog. When the upgrade is forced, it first disconnects
        // through BLManager.
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceOta) {
                    BLManager.getInstance().disconnect();
                }
                customDialog.dismiss();
            }
        });
        // The right button opens the upgrade screen through goUpgrade and then dismisses the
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                startActivity(new Intent(RoamMainActivity.this, DeviceListActivity.class));
                break;
            case R.id.ibRight:
                // The settings screen gets the OTA details, which can still be null if getOta has
                // not finished. It is started for a result with request code 1, which
                // onActivityResult checks.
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
                intent.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent, 1);
                break;
            case R.id.llBattery:
                // Each tap alternates the view. With percentages on screen, the estimated time is
                // shown. Otherwise command 2 is re-sent, and its response restores percentages and
                // sets showBatteryTime to true. The toggle after this if runs in both cases, so
                // after the first response the taps go time, re-read, time.
                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VBLManager.getInstance().sendCommand(RoamMainActivity.this, 2);
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.rlCustomEq:
                Intent intent3 = new Intent();
                intent3.setClass(RoamMainActivity.this, CustomEqActivity.class);
                intent3.putExtra("custom_eq_mode", -1);
                startActivity(intent3);
                break;
            case R.id.ibPlayPause:
                // All three media buttons send command 21 with one byte: 0 from ibPlayPause, 2
                // from ibPrevious and 1 from ibNext. The response to 21 starts a command 20 read,
                // so the play icon catches up.
                VBLManager.getInstance().sendCommand(RoamMainActivity.this, 21, new byte[]{(byte) 0x00});
                // 用户埋点
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停");
                uploadButtonInfo();
                // 设备操作
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.ibPrevious:
                VBLManager.getInstance().sendCommand(RoamMainActivity.this, 21, new byte[]{(byte) 0x02});
                // 用户埋点
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
                uploadButtonInfo();
                // 设备操作
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                VBLManager.getInstance().sendCommand(RoamMainActivity.this, 21, new byte[]{(byte) 0x01});
                // 用户埋点
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
                uploadButtonInfo();
                // 设备操作
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲");
                uploadDeviceControl(0);
                break;
        }
    }

    /**
     * Turns each level into an hours-and-minutes estimate. With the switch on, each unit is 3
     * minutes: 47 gives 47/20 = 2 h and (47 % 20) × 3 = 21 m, shown as 2h21m. With it off, each
     * unit is 3.3 minutes: 47 × 3.3 = 155.1, so 2 h and 35 m. A side at -1 gets empty text.
     */
    private void showBatteryLeft() {
        int leftH, leftM, rightH, rightM;
        if (binding.switchMode.isChecked()) {
            leftH = batteryLeft / 20;
            leftM = (batteryLeft % 20) * 3;
            rightH = batteryRight / 20;
            rightM = (batteryRight % 20) * 3;
        } else {
            leftH = (int) (batteryLeft * 3.3 / 60);
            leftM = (int) (batteryLeft * 3.3 % 60);
            rightH = (int) (batteryRight * 3.3 / 60);
            rightM = (int) (batteryRight * 3.3 % 60);
        }
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : leftH + "h" + leftM + "m");
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : rightH + "h" + rightM + "m");
    }

    /**
     * One-button reminder dialog opened by the overlays; its only button dismisses it. A new
     * dialog is built for every ACTION_DOWN on an overlay.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(this);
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
     * Passes the same OTA keys as the settings intent, in a Bundle, to FirmwareRoamActivity. This
     * screen stays open underneath it.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareRoamActivity.class);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }

    /**
     * Counts command 2 COMMAND packets since the last battery response or forced disconnect; see
     * the COMMAND branch of receivePacketNew.
     */
    private int count = 0;

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaResponse) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    /**
     * Shows each level as a percentage. An unknown side (-1) is drawn at 30% alpha with empty
     * text.
     */
    private void checkBatteryValue() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha(batteryRight == -1 ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : batteryRight + "%");
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(RoamMainActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Called after every battery update and after the version response. The three overlays show
     * while either side is -1 and hide once both levels are known. It then picks the wheel or the
     * custom EQ row for the EQ area.
     */
    private void checkView() {
        if (batteryLeft == -1 || batteryRight == -1) {
            binding.switchVersionView.setVisibility(View.VISIBLE);
            binding.preSoundSeekView.setVisibility(View.VISIBLE);
            binding.preEqView.setVisibility(View.VISIBLE);
        } else {
            binding.switchVersionView.setVisibility(View.GONE);
            binding.preSoundSeekView.setVisibility(View.GONE);
            binding.preEqView.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the wheel for the first product id at 1.4.7 or later and for the second at 2.0.3 or
        // later, meaning compareVersion does not return -1. Otherwise the custom EQ row shows.
        // preEqView takes the measured height of the row that stays visible.
        if ((BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) && VersionUtil.compareVersion(deviceVersion, "1.4.7") != -1)
                || (BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) && VersionUtil.compareVersion(deviceVersion, "2.0.3") != -1)) {
            binding.rlCustomEq.setVisibility(View.GONE);
            binding.rlWheelEqs.setVisibility(View.VISIBLE);
            lp.height = binding.rlWheelEqs.getMeasuredHeight();
        } else {
            binding.rlCustomEq.setVisibility(View.VISIBLE);
            binding.rlWheelEqs.setVisibility(View.GONE);
            lp.height = binding.rlCustomEq.getMeasuredHeight();
        }
        binding.preEqView.setLayoutParams(lp);
    }

    private void changePlayIcon() {
        // isPlaying changes only from command 20 packets or the static cache; tapping the button
        // does not change it directly.
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        if (isFinishing()) return;
        RoamMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (v3Packet.getFeature() == MyV3Vendor.FEATURE) {
                    switch (v3Packet.getType()) {
                        case COMMAND:
                            CommandPacket commandPacket = (CommandPacket) v3Packet;
                            if (commandPacket.getCommand() == 2) {
                                // Each COMMAND packet for command 2 schedules another battery read
                                // 300 ms later. Once more than five have arrived, this device's
                                // "address_productId" entry is removed from the cached device list
                                // and the link is closed. The list is read, cleared and rewritten
                                // entry by entry. The disconnect resets count and schedules no
                                // retry; a battery response also resets count.
                                if (count > 5) {
                                    List<String> devicesCaches = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    devicesCaches.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    for (int i = 0; i < devicesCaches.size(); i++) {
                                        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), devicesCaches.get(i), "devices_address_id_garvolin", true);
                                    }
                                    VBLManager.getInstance().disconnect(RoamMainActivity.this);
                                    count = 0;
                                    break;
                                }
                                count++;
                                // new Handler() binds to the current thread's looper, which is the
                                // UI thread here because this code runs inside runOnUiThread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        VBLManager.getInstance().sendCommand(RoamMainActivity.this, 2);
                                    }
                                }, 300);

                            }
                            break;
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                            byte[] notificationData = notificationPacket.getData();
                            int commandId = notificationPacket.getCommand();
                            switch (commandId) {
                                // Notifications 2 and 130 update both levels as a battery response
                                // does, but unlike response 2 they do not rerun getDeviceInfo or
                                // reset count.
                                case 2:
                                case 130:
                                    showBatteryTime = true;
                                    batteryLeft = notificationData[0];
                                    batteryRight = notificationData[1];
                                    checkBatteryValue();
                                    checkView();
                                    break;
                                // The device changed the switch. sendCommand is false only around
                                // setChecked, so the views update but no command 4 is sent back.
                                case 3:
                                    sendCommand = false;
                                    binding.switchMode.setChecked(notificationData[0] == 1);
                                    sendCommand = true;
                                    break;
                                // Updates the static cache too, so a recreated screen shows the
                                // right icon without asking the device again.
                                case 20:
                                    isPlaying = (notificationData[0] == 1);
                                    roamPlayState = notificationData[0];
                                    changePlayIcon();
                                    break;
                                // An ambient level notification turns the switch on if it is off,
                                // without sending anything, and sendCommand is restored after 500
                                // ms. The setProgress that follows reaches onProgressChanged with
                                // fromUser false, so no command 6 goes out.
                                case 5:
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
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket response = (ResponsePacket) v3Packet;
                            byte[] responseData = response.getData();
                            int responseCommandId = response.getCommand();
                            switch (responseCommandId) {
                                case 0:
                                    // Response 0 carries the device name bytes, decoded with the
                                    // platform default charset and shown as the title.
                                    binding.titleLayout.tvTitle.setText(new String(responseData));

                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(responseData));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(responseData));
                                    uploadDeviceControl(1);
                                    break;
                                // The battery response resets count, which stops the command 2
                                // retry loop, and starts the other reads. getDeviceInfo runs
                                // before the fields are updated, but it only sends commands; their
                                // answers arrive in later packets.
                                case 2:
                                    count = 0;
                                    getDeviceInfo();
                                    showBatteryTime = true;
                                    batteryLeft = responseData[0];
                                    batteryRight = responseData[1];
                                    checkBatteryValue();
                                    checkView();

                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                    uploadDeviceControl(1);
                                    break;
                                case 3:
                                    // Unlike notification 3, sendCommand comes back only after 500
                                    // ms, and the slider views are refreshed directly through
                                    // checkAncSoundView.
                                    sendCommand = false;
                                    binding.switchMode.setChecked(responseData[0] == 1);
                                    checkAncSoundView(responseData[0] == 1);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendCommand = true;
                                        }
                                    }, 500);

                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, responseData[0]);
                                    // Logs the raw byte, with "off" for 0 and "nc" for any other
                                    // value.
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, responseData[0] == 0 ? "off" : "nc");
                                    uploadDeviceControl(1);
                                    break;
                                case 5:
                                    // setProgress from code passes fromUser false, so no command 6
                                    // is sent back. The view refresh uses whatever switch state is
                                    // set at this moment.
                                    binding.sbSoundMode.setProgress(responseData[0]);
                                    checkAncSoundView(binding.switchMode.isChecked());

                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, (int) responseData[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, responseData[0] == 0 ? "nc" : "amb");
                                    uploadDeviceControl(1);

                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, (int) responseData[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, (int) responseData[0]);
                                    uploadDeviceControl(1);
                                    break;
                                case 20:
                                    isPlaying = (responseData[0] == 1);
                                    roamPlayState = responseData[0];
                                    changePlayIcon();

                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                    uploadDeviceControl(1);
                                    break;
                                case 21:
                                    // The response to a media command updates no state here, so
                                    // the play state is read again with command 20.
                                    VBLManager.getInstance().sendCommand(RoamMainActivity.this, 20);
                                    break;
                                case 53:
                                    byte mode = responseData[0];
                                    // When the device reports mode 0, the app writes mode 1 with
                                    // zeroed values, and the local mode follows it.
                                    if (mode == 0) {
                                        VBLManager.getInstance().sendCommand(RoamMainActivity.this, 54, new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00});
                                        mode = 1;
                                    } else if (mode == 63) {
                                        mode = 6;
                                    }
                                    // Bytes 1 to 5 of the response are kept so later wheel
                                    // selections can resend them. When the mode was 0, they are
                                    // still copied from this response, not from the zeros just
                                    // written.
                                    System.arraycopy(responseData, 1, initEqValues, 0, initEqValues.length);

                                    currentEqMode = mode;
                                    // Moves the wheel to the mode's position in eqIndex;
                                    // currentEqMode is boxed, so indexOf compares by value.
                                    binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));
                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, (int) mode);
                                    // The label comes from allyRoamEqs using the mapped mode, so a
                                    // device 63 is logged with the label for 6.
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get((int) mode));
                                    uploadDeviceControl(1);
                                    break;
                                case 16:
                                    // Turns two bytes into a dotted version. Each byte goes
                                    // through the StringUtil conversions, and the results are
                                    // joined into hex. A leading 0 is dropped as the major part;
                                    // otherwise the first two characters are the major part. Each
                                    // remaining character becomes one dotted field. For "0147":
                                    // tv2 "147" becomes "1.4.7" and tv1 becomes empty, giving
                                    // 1.4.7. For "1203": tv1 "12." and tv2 "0.3" give 12.0.3.
                                    String hex8 = StringUtil.hex10To16(StringUtil.convert(responseData[0]));
                                    String hex0 = StringUtil.hex10To16(StringUtil.convert(responseData[1]));
                                    String hex = hex8 + hex0;
                                    String tv1 = "", tv2 = "";
                                    if (hex.startsWith("0")) {
                                        tv1 = "0";
                                        tv2 = hex.substring(1);
                                    } else {
                                        tv1 = hex.substring(0, 2);
                                        tv2 = hex.substring(2);
                                    }
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < tv2.length(); i++) {
                                        stringBuilder.append(tv2.charAt(i));
                                        stringBuilder.append(".");
                                    }
                                    tv2 = stringBuilder.substring(0, stringBuilder.length() - 1);
                                    tv1 = tv1.equals("0") ? "" : tv1 + ".";
                                    deviceVersion = tv1 + tv2;
                                    // With the real version known, checkView can choose the EQ
                                    // area and getOta can compare against the server. The version,
                                    // product brand and address are also stored in the static
                                    // Constants fields.
                                    checkView();
                                    getOta();
                                    Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                    Constants.firmwareVersion = deviceVersion;
                                    Constants.blAddress = VBLManager.getInstance().connectedAddress;

                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                case 17:
                                    // 设备操作
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult, responseData[0]);
                                    // Only logged, with one label for 0 and another for any other
                                    // value; nothing on screen changes.
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes, responseData[0] == 0 ? "岩石色" : "蓝色");
                                    uploadDeviceControl(1);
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
    protected void onDestroy() {
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
    }

    @Override
    public void onVolumeChanged(int volume) {
        int progress = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }
}
