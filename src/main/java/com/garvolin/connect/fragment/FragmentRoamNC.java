/*
 * Drives the control page for one kind of connected earbuds. It talks to them through VBLManager
 * command codes and redraws itself from the V3 vendor packets that come back. onResume asks for
 * battery with 0x02, and each battery reply calls getDeviceInfo, which queries version, name,
 * switch state, slider level, play state and EQ. The version reply in turn starts the online
 * upgrade check through the MainListener. User actions on the switch, sliders, wheel and media
 * buttons send commands directly and fill the shared buttonsBean and deviceControlBean before
 * uploading them. batteryLeft, batteryRight and deviceVersion, all filled from replies, decide
 * which blocking overlays and which EQ row are shown.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.roamnc.FirmwareRoamActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentRoamNcBinding;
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
 * Implements VolumeChangeListener so that the phone's music volume and the volume slider follow
 * each other. The Bluetooth callbacks below override methods inherited through BluetoothFragment.
 */
public class FragmentRoamNC extends BluetoothFragment<FragmentRoamNcBinding> implements VolumeChangeObserver.VolumeChangeListener {

    /**单例*/
    private static FragmentRoamNC fragmentRoamNC;

    /**主activity*/
    private MainListener mainListener;
    /**切换设备选中的id*/
    private String selectDeviceId;
    /**记录读取电量值次数*/
    private int count;
    /**耳机是否在播放音乐*/
    private boolean isPlaying;
    /**是否发送anc的控制命令*/
    private boolean sendCommand;
    /**耳机的play状态*/
    public static int roamPlayState = -1;
    /**当前eq模式*/
    private int currentEqMode;
    /**左右耳电量显示为时间*/
    private boolean showBatteryTime;
    /**
     * -1 means no value has been reported for that side. checkBatteryValue dims that side,
     * showBatteryLeft prints nothing for it, and checkView keeps the overlays up while either side
     * is -1. Values come from single signed bytes of replies and notifications.
     */
    private int batteryLeft = -1, batteryRight = -1;
    /**
     * Serves as the firmware version until a 0x10 reply replaces it. checkView and checkVersion
     * compare it through VersionUtil, and it is handed to the settings and upgrade screens.
     */
    private String deviceVersion = "0.0.1";
    /**eq调节进度*/
    private byte[] initEqValues = new byte[5];
    /**记录音量控制变量*/
    private VolumeChangeObserver volumeChangeObserver;
    /**拖动环境音进度条，松手时才发送*/
    private boolean isSlideGain;
    /**发送的拖动进度*/
    private int sendProgress;

    /**
     * eqIndex and eqList are parallel lists: position i holds a key of MyApplication.allyRoamEqs
     * and the name stored under it. The wheel shows eqList, and selections are mapped back to keys
     * by position.
     */
    private List<Integer> eqIndex;
    private List<String> eqList;
    //Ota
    private String onLineVersion, otaUrl, otaContent, otaContentEn, modelName, otaContentJp, otaContentFt, otaContentSk, otaContentFtTW, forceUpgradeVersion;
    /**
     * Taken from the online data in setOtaData, and raised to true by checkVersion when the device
     * version is below forceUpgradeVersion.
     */
    private boolean forceOta;

    /**
     * Leaves mainListener null and selectDeviceId "-1". Back navigation, onResume, disconnect
     * handling and the OTA lookup all call mainListener, so they rely on an instance built with
     * the two-argument constructor.
     */
    public FragmentRoamNC() {
        selectDeviceId = "-1";
    }

    public FragmentRoamNC(MainListener mainListener, String selectId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectId;
    }

    /**
     * Lazily creates one shared instance under the class lock. The arguments count only on the
     * first call; later calls return the existing fragment with its original listener and device
     * id.
     */
    public static synchronized FragmentRoamNC getInstance(MainListener mainListener, String selectId) {
        if (fragmentRoamNC == null) {
            fragmentRoamNC = new FragmentRoamNC(mainListener, selectId);
        }
        return fragmentRoamNC;
    }

    @Override
    protected FragmentRoamNcBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRoamNcBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        //修改Seekbar轨道样式
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Converts the stream volume to 0..100. The ratio is rounded up to two decimals,
        // multiplied by 100 and rounded half up. With volume 7 of a maximum 15, 7/15 = 0.466…
        // becomes 0.47, so the slider starts at 47.
        int currentVol = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(
                BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        //eq列表
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        // keySet and values of the same unchanged map iterate in matching order, which keeps the
        // two lists aligned by position.
        eqIndex.addAll(MyApplication.allyRoamEqs.keySet());
        eqList.addAll(MyApplication.allyRoamEqs.values());

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        // Redraws the sound area first. Only when sendCommand is true does it send 0x04 with 1 or
        // 0 and upload analytics. sendCommand starts false and becomes true after the first 0x03
        // reply or notification, or a 0x05 notification that turns the switch on. Toggles before
        // that change only the views.
        binding.switchMode.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                checkAncSoundView(checked);
                if (sendCommand) {
                    if (checked) {
                        VBLManager.getInstance().sendCommand(mContext, 0x04, new byte[]{0x01});
                    } else {
                        VBLManager.getInstance().sendCommand(mContext, 0x04, new byte[]{0x00});
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    // The reported label is "off" when unchecked. When checked it is "amb" if the
                    // last slider value is above 0 and "nc" otherwise; for example, checked with
                    // sendProgress 3 gives "amb".
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, checked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, checked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, checked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadDeviceControl(0);
                }
            }
        });

        // This overlay consumes the touch-down and shows the unavailable dialog. checkView hides
        // it once both sides have a battery value, after which it takes no touches.
        binding.preSoundSeekView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });

        // Same blocking behaviour as the sound overlay, applied to switchVersionView.
        binding.switchVersionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });

        // Separates drags from taps. ACTION_MOVE marks a drag, onProgressChanged then skips
        // sending, and ACTION_UP sends 0x06 once with the final sendProgress. Returning false lets
        // the SeekBar still process every event itself.
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(mContext, 0x06, new byte[]{(byte) sendProgress});
                        }
                        // Cleared on every release, so the next tap, which has no MOVE, sends from
                        // onProgressChanged again.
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
                sendProgress = progress;
                // Only user changes outside a drag send here, together with both analytics
                // uploads. A release after a drag sends 0x06 from the touch listener without
                // uploading, and setProgress calls from replies arrive with fromUser false and
                // send nothing.
                if (fromUser) {
                    if (!isSlideGain) {
                        // The cast keeps only the low eight bits, so slider values from 0 to 127
                        // are sent unchanged.
                        VBLManager.getInstance().sendCommand(mContext, 0x06, new byte[]{(byte) sendProgress});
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
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Set before the listener is attached, so this starting value does not change the stream
        // volume.
        binding.musicControl.seekVol.setProgress(currentVol);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the startup conversion: progress 47 with a maximum of 15 gives 0.47 ×
                // 15 = 7.05, rounded half up to 7. Only user drags write the stream.
                // onVolumeChanged moves the slider with fromUser false, so nothing loops back.
                if (fromUser) {
                    int currentMusicVolume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(
                            BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(currentMusicVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Blocks the EQ area while either battery value is missing, in the same way as the other
        // overlays.
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });

        // The wheel is cyclic with three visible rows; the outer blur is added only when
        // Constants.currentTheme is 1.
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
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext, 20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.eqWheelView.setVisibleItemCount(3);
        // Maps the selected name back to its key with eqList.indexOf, so duplicate names would
        // resolve to the first key. Sends 0x36 with six bytes: the mode byte, where mode 6 goes
        // out as 0x3f, followed by the five values kept from the last 0x35 reply. Mode 2 with
        // stored values a to e sends {2, a, b, c, d, e}.
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentEqMode = eqIndex.get(eqList.indexOf(data));
                byte[] bytes = new byte[6];
                if (currentEqMode == 6) {
                    bytes[0] = 0x3f;
                } else {
                    bytes[0] = (byte) currentEqMode;
                }
                System.arraycopy(initEqValues, 0, bytes, 1, initEqValues.length);
                VBLManager.getInstance().sendCommand(mContext, 0x36, bytes);
            }
        });

        // A tap on the wheel opens NewEqsActivity with the current mode key, which the last 0x35
        // reply or wheel selection set.
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setClass(mContext, NewEqsActivity.class);
                intent.putExtra("eq_mode", currentEqMode);
                startActivity(intent);
            }
        });

        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                }
                return false;
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                // Back returns to the product list and keeps the same selected device id.
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.ibPlayPause:
                VBLManager.getInstance().sendCommand(mContext, 0x15, new byte[]{0x00});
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
                VBLManager.getInstance().sendCommand(mContext, 0x15, new byte[]{0x02});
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
                VBLManager.getInstance().sendCommand(mContext, 0x15, new byte[]{0x01});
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
            case R.id.ibRight:
                //跳转产品设置界面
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
                intent.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent, 1);
                break;
            // Alternates between the two battery views. When showBatteryTime is true, remaining
            // time is drawn locally; otherwise 0x02 is requested, and its reply redraws
            // percentages and sets the flag back to true. Trace: after a reply the flag is true,
            // tap one shows time and clears it, tap two sends 0x02 and sets it, and the reply
            // shows percentages and reruns getDeviceInfo.
            case R.id.llBattery:
                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VBLManager.getInstance().sendCommand(mContext, 0x02);
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.rlCustomEq:
                // Opens the custom EQ editor with mode -1, from the row that checkView shows when
                // the wheel is not used.
                Intent newIntent = new Intent();
                newIntent.setClass(mActivity, CustomEqActivity.class);
                newIntent.putExtra("custom_eq_mode", -1);
                startActivity(newIntent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        if (VBLManager.getInstance().isConnected()) {
            if (!StringUtil.isEmpty(BLManager.getInstance().productId) && (BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id))) {
                VBLManager.getInstance().sendCommand(mContext, 0x02);
            } else {
                mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
            }
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }
    }

    /**
     * 获取更新信息
     */
    private void getOta() {
        // A productId that matches no ProductId gives an empty model name, which is still passed
        // to getOtaVersion.
        ProductId id = ProductId.getById(BLManager.getInstance().productId);
        modelName = id == null ? "" : id.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Stores the online upgrade data and evaluates it against deviceVersion at once. The outcome
     * therefore depends on the 0x10 reply having arrived; before that, the default "0.0.1" is
     * compared.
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
     * Does nothing if either version is empty. When VersionUtil reports the online version as
     * newer (1), it shows the title flag, may force the upgrade and considers the dialog; any
     * other result hides the flag.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                // Forces the upgrade when the device version compares below forceUpgradeVersion.
                // That in turn makes the dialog appear even if this online version was already
                // recorded for the device.
                if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                    forceOta = true;
                }
                // Cached entries have the form "address_version".
                List<String> strings = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
                // The dialog is skipped only if this address and this online version are already
                // cached as a pair, unless the upgrade is forced. The pair is recorded afterwards,
                // so a non-forced prompt appears once per new version.
                if (!strings.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
                }
                if (!strings.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                    JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跳转设备升级页面
     */
    public void goUpgrade() {
        // Opens the firmware upgrade screen with the same OTA keys as the settings intent plus
        // ota_content_ft_tw, packed in a Bundle.
        Intent intent = new Intent(mActivity, FirmwareRoamActivity.class);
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
     * Single-button reminder dialog shared by all overlays; its right button only dismisses it.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * When ancMode is true, shows the slider and picks the label from its current progress, with 0
     * giving the ANC label. When false, hides the slider and both labels behind ivDisable. It only
     * changes views and sends nothing; the ambient number itself is written in onProgressChanged.
     */
    private void checkAncSoundView(boolean ancMode) {
        if (ancMode) {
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

    /**
     * 获取耳机其他信息
     */
    private void getDeviceInfo() {
        // Sends the queries one after another without waiting; each reply is handled on its own in
        // receiveV3PacketFragment.
        VBLManager.getInstance().sendCommand(mContext, 0x10);
        VBLManager.getInstance().sendCommand(mContext, 0x00);
        VBLManager.getInstance().sendCommand(mContext, 0x03);
        VBLManager.getInstance().sendCommand(mContext, 0x05);
        // While no play-state notification has been seen, the state is queried with 0x14. After
        // that, the last notified state is used without a query.
        if (roamPlayState == -1) {
            VBLManager.getInstance().sendCommand(mContext, 0x14);
        } else {
            isPlaying = roamPlayState == 0x01;
            changePlayIcon();
        }
        VBLManager.getInstance().sendCommand(mContext, 0x35);
    }

    /**
     * Estimates time left from the percentages, with a different rate for each switch state.
     * Checked: 20 percent per hour and 3 minutes per percent, so 65 gives 3h15m. Unchecked: 3.3
     * minutes per percent, so 65 gives 214.5 minutes, shown as 3h34m. A side at -1 gets empty
     * text.
     */
    private void showBatteryLeft() {
        int hourLeft;
        int minuteLeft;
        int hourRight;
        int minuteRight;
        if (binding.switchMode.isChecked()) {
            hourLeft = batteryLeft / 20;
            minuteLeft = batteryLeft % 20 * 3;
            hourRight = batteryRight / 20;
            minuteRight = batteryRight % 20 * 3;
        } else {
            hourLeft = (int) (batteryLeft * 3.3 / 60);
            minuteLeft = (int) (batteryLeft * 3.3 % 60);
            hourRight = (int) (batteryRight * 3.3 / 60);
            minuteRight = (int) (batteryRight * 3.3 % 60);
        }
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : hourLeft + "h" + minuteLeft + "m");
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : hourRight + "h" + minuteRight + "m");
    }

    /**
     * Draws percentages. A side at -1 is dimmed to 0.3 alpha and left without text, and the
     * progress view receives -1 unchanged.
     */
    private void checkBatteryValue() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 ? 0.3f : 1.0f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha(batteryRight == -1 ? 0.3f : 1.0f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : batteryRight + "%");
    }

    /**
     * Lifts the three overlays only when both sides have a battery value. ROAM_NC whose version
     * does not compare below 1.4.7, or ROAM_NC_2M not below 2.0.3, gets the EQ wheel. Every other
     * id, ROAM_NC_2M_JP included, gets the custom EQ row.
     */
    private void checkView() {
        if (batteryLeft != -1 && batteryRight != -1) {
            binding.switchVersionView.setVisibility(View.GONE);
            binding.preSoundSeekView.setVisibility(View.GONE);
            binding.preEqView.setVisibility(View.GONE);
        } else {
            binding.switchVersionView.setVisibility(View.VISIBLE);
            binding.preSoundSeekView.setVisibility(View.VISIBLE);
            binding.preEqView.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if ((BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) && VersionUtil.compareVersion(deviceVersion, "1.4.7") != -1) || (BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) && VersionUtil.compareVersion(deviceVersion, "2.0.3") != -1)) {
            binding.rlCustomEq.setVisibility(View.GONE);
            binding.rlWheelEqs.setVisibility(View.VISIBLE);
            // The EQ overlay takes the last measured height of whichever row is left visible, so
            // it matches that row rather than the whole area.
            layoutParams.height = binding.rlWheelEqs.getMeasuredHeight();
        } else {
            binding.rlCustomEq.setVisibility(View.VISIBLE);
            binding.rlWheelEqs.setVisibility(View.GONE);
            layoutParams.height = binding.rlCustomEq.getMeasuredHeight();
        }
        binding.preEqView.setLayoutParams(layoutParams);
    }

    private void changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }

    @Override
    public void sppConnectFailedFragment() {

    }

    @Override
    public void connectedFragment(String blAddress, String deviceName) {

    }

    @Override
    public void sppDisconnectedFragment() {
        // On link loss, closes any upgrade dialog before switching to the disconnected page.
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void receiveCommandFragment(Command command) {

    }

    @Override
    public void receivePacketFragment(GaiaPacket packet, GaiaPacket ota) {

    }

    @Override
    public void receiveV3PacketFragment(V3Packet packet) {
        // Handles each packet on the UI thread because it touches the binding. Packets that arrive
        // while mActivity is null are dropped, and only packets of MyV3Vendor.FEATURE are read.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (packet.getFeature() == MyV3Vendor.FEATURE) {
                        byte[] bytes;
                        int command;
                        switch (packet.getType()) {
                            case COMMAND:
                                CommandPacket commandPacket = (CommandPacket) packet;
                                command = commandPacket.getCommand();
                                if (command == 0x02) {
                                    // count is checked before it is incremented and is reset by a
                                    // battery response or after the disconnect. The seventh 0x02
                                    // command packet with no response in between removes this
                                    // device's "address_productId" entry from the saved device
                                    // list and disconnects.
                                    if (count > 5) {
                                        // Rewrites the saved device list without this device: it
                                        // reads the list, removes the entry, clears the stored
                                        // key, then appends each remaining entry back one by one.
                                        List<String> bleStrings = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        bleStrings.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int i = 0; i < bleStrings.size(); i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), bleStrings.get(i), "devices_address_id_garvolin", true);
                                        }
                                        //主动删除设备，并断开连接
                                        VBLManager.getInstance().disconnect(mContext);
                                        count = 0;
                                        break;
                                    }
                                    count++;
                                    // Each 0x02 command packet that does not disconnect schedules
                                    // one more 0x02 request 300 ms later.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VBLManager.getInstance().sendCommand(mContext, 0x02);
                                        }
                                    }, 300);
                                }
                                break;
                            // Replies to the queries sent by getDeviceInfo, onResume and the
                            // buttons. Most of them update the views and upload a read record with
                            // uploadDeviceControl(1).
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                bytes = responsePacket.getData();
                                command = responsePacket.getCommand();
                                switch (command) {
                                    case 0x00:
                                        // The name bytes are decoded with the platform default
                                        // charset and shown as the title.
                                        binding.titleLayout.tvTitle.setText(new String(bytes));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(bytes));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(bytes));
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x02:
                                        // Resets the missed-reply counter, then starts a full
                                        // round of info queries. This runs on every battery reply,
                                        // including those requested by the battery tap. The
                                        // battery fields are assigned after the queries are sent
                                        // but before any of their replies can be handled on the UI
                                        // thread.
                                        count = 0;
                                        getDeviceInfo();
                                        showBatteryTime = true;
                                        batteryLeft = bytes[0];
                                        batteryRight = bytes[1];
                                        checkBatteryValue();
                                        checkView();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x05:
                                        byte level = bytes[0];
                                        // setProgress here has fromUser false, so the slider
                                        // listener updates the label and sendProgress but sends
                                        // nothing back.
                                        binding.sbSoundMode.setProgress(level);
                                        checkAncSoundView(binding.switchMode.isChecked());

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, (int) level);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, level != 0 ? "amb" : "nc");
                                        uploadDeviceControl(1);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, (int) level);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, (int) level);

                                        uploadDeviceControl(1);
                                        break;
                                    case 0x10:
                                        // Builds a dotted version from two reply bytes joined into
                                        // one hex string. With a leading '0', the rest is split
                                        // digit by digit, so "0147" gives "1.4.7". Otherwise the
                                        // first two characters form the major part, so "1203"
                                        // gives "12.0.3".
                                        String h0 = StringUtil.hex10To16(StringUtil.convert(bytes[0]));
                                        String h1 = StringUtil.hex10To16(StringUtil.convert(bytes[1]));
                                        String hex = h0 + h1;
                                        String high = "";
                                        String low = "";
                                        StringBuilder builder = new StringBuilder();
                                        if (hex.startsWith("0")) {
                                            high = "0";
                                            low = hex.substring(1);
                                        } else {
                                            high = hex.substring(0, 2);
                                            low = hex.substring(2);
                                        }
                                        for (int i = 0; i < low.length(); i++) {
                                            builder.append(low.charAt(i));
                                            builder.append(".");
                                        }
                                        deviceVersion = (high.equals("0") ? "" : (high + ".")) + builder.toString().substring(0, builder.length() - 1);
                                        // The new version is applied before getOta, so the EQ row
                                        // and the later checkVersion both use it. It is also
                                        // copied into Constants together with the brand and
                                        // address.
                                        checkView();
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
                                    case 0x03:
                                        // sendCommand is cleared around the update so that the
                                        // switch listener, if setChecked fires it, only redraws
                                        // and sends no 0x04 back. Only the byte 0x01 counts as
                                        // checked.
                                        sendCommand = false;
                                        binding.switchMode.setChecked(bytes[0] == (byte) 0x01);
                                        checkAncSoundView(bytes[0] == (byte) 0x01);
                                        sendCommand = true;

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, bytes[0]);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, bytes[0] == (byte) 0x00 ? "off" : "nc");
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x14:
                                        isPlaying = bytes[0] == 0x01;
                                        changePlayIcon();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x15:
                                        // A media button reply is followed by a fresh 0x14 query,
                                        // so the play icon follows the new state.
                                        VBLManager.getInstance().sendCommand(mContext, 0x14);
                                        break;
                                    case 0x35:
                                        // Normalises the mode. A 0 is replaced on the device by
                                        // mode 1 through a 0x36 carrying zero values. 0x3f is read
                                        // as 6, the inverse of the mapping in onItemSelected.
                                        // Bytes 1 to 5 are kept as initEqValues for later wheel
                                        // selections.
                                        byte roamEqMode = bytes[0];
                                        if (roamEqMode == (byte) 0x00) {
                                            VBLManager.getInstance().sendCommand(mContext, 0x36, new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00});
                                            roamEqMode = 1;
                                        } else if (roamEqMode == (byte) 0x3f) {
                                            roamEqMode = (byte) 0x06;
                                        }
                                        System.arraycopy(bytes, 1, initEqValues, 0, initEqValues.length);
                                        currentEqMode = (int) roamEqMode;
                                        // Selects the wheel row whose key in eqIndex equals the
                                        // normalised mode.
                                        binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, (int) roamEqMode);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get((int) roamEqMode));
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;
                            // Updates pushed by the device; unlike the replies, these upload no
                            // records.
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                bytes = notificationPacket.getData();
                                command = notificationPacket.getCommand();
                                switch (command) {
                                    case 0x05:
                                        // If the switch is off it is turned on silently before the
                                        // slider moves, so this path sends no 0x04.
                                        if (!binding.switchMode.isChecked()) {
                                            sendCommand = false;
                                            binding.switchMode.setChecked(true);
                                            sendCommand = true;
                                        }
                                        binding.sbSoundMode.setProgress(bytes[0]);
                                        break;
                                    case 0x03:
                                        sendCommand = false;
                                        binding.switchMode.setChecked(bytes[0] == (byte) 0x01);
                                        sendCommand = true;
                                        break;
                                    // Battery notifications redraw the same way as the 0x02 reply
                                    // but neither reset count nor rerun getDeviceInfo.
                                    case 0x02:
                                    case 0x82:
                                        showBatteryTime = true;
                                        batteryLeft = bytes[0];
                                        batteryRight = bytes[1];
                                        checkBatteryValue();
                                        checkView();
                                        break;
                                    case 0x14:
                                        isPlaying = bytes[0] == 0x01;
                                        // Stored in the static roamPlayState, so a later
                                        // getDeviceInfo uses it instead of querying 0x14.
                                        roamPlayState = bytes[0];
                                        changePlayIcon();
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Same conversion as at startup. The slider change is not from the user, so its listener
        // does not write the volume back.
        int currentVol = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(
                BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(currentVol);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the volume callbacks that onResume registered.
        volumeChangeObserver.unregisterReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records this page name and uploads a page visit each time the fragment pauses.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
