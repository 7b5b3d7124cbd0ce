/*
 * Runs the main control screen for a Bluetooth headset: it mirrors the phone's music volume on a
 * slider and drives noise cancelling, ambient level, equaliser preset and media keys through
 * numbered V1BLManager commands. Every device reply comes back through receiveCommandA, which
 * updates the views and records each read for upload. onResume starts the chain by asking for the
 * firmware version (command 20). A non-empty version reply then triggers getDeviceInfo, which
 * queries the other states, and getOta, which fetches the newest firmware so checkVersion can show
 * an upgrade flag or a forced-upgrade dialog. User actions and device reads both fill the
 * inherited buttonsBean and deviceControlBean before each upload call.
 */
package com.garvolin.connect.activity.enduroanc;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.garvolin.connect.databinding.ActivityEnduroMainBinding;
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
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * app主界面
 */
public class EnduroAncMainActivity extends BluetoothActivityNew<ActivityEnduroMainBinding> implements VolumeChangeObserver.VolumeChangeListener {
    private int count = 0;
    /**
     * Gate for the ANC switch listener. While false, a switch change only updates the views and
     * sends neither command 6 nor analytics. Case 5 in receiveCommandA clears it before setting
     * the switch from a device reply, and restores it 200 ms later.
     */
    private boolean sendCommand = true;
    /**
     * Playback state, set from status replies (case 32) and flipped by changeMusic(2); it decides
     * which play/pause icon is shown.
     */
    private boolean isPlaying = false;
    /**
     * Parallel to eqList: index i holds the key of MyApplication.enduroEqs whose label sits at
     * eqList index i. Preset labels shown in the wheel are mapped back to device mode numbers
     * through this pairing.
     */
    private List<Integer> eqIndex;
    private List<String> eqList;
    /**
     * Stays null until a preset is read (case 9) or picked on the wheel. It is passed as is to
     * NewEqsActivity.
     */
    private Integer currentEqMode;
    private VolumeChangeObserver volumeChangeObserver;//音量观察者
    /**
     * Number of empty version replies received so far; after enough of them the device entry is
     * forgotten and the link dropped (see case 20).
     */
    private int getCount = 0;
    /**
     * Firmware version reported by the device with its first character removed; it is compared
     * against onLineVersion.
     */
    private String deviceVersion;
    private String onLineVersion;
    private String otaUrl;
    /**
     * Taken from the server reply, and also set to true by checkVersion when the device is older
     * than forceUpgradeVersion. It is never set back to false locally.
     */
    private boolean forceOta;//是不是强更
    private String forceUpgradeVersion;//强制升级版本
    private String modelName;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentSk;
    private String otaContentFt;
    private String otaContentFtTW;
    private String batteryLeftPercent;
    private String batteryLeftTime;
    /**
     * Toggled by tapping the battery area. When true the battery text shows remaining time
     * (command 4 reply); otherwise it shows the percentage (command 2 reply).
     */
    private boolean showBatteryTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enduro_main;
    }

    @Override
    public void init() {
        // Both lists are filled from the same map, whose keySet and values iterate in matching
        // order, so positions line up one to one.
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        eqIndex.addAll(MyApplication.enduroEqs.keySet());
        eqList.addAll(MyApplication.enduroEqs.values());
        binding.titleLayout.tvTitle.setText(getString(R.string.EnduroAnc));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(this);
        int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        int musicVolume = volumeChangeObserver.getMaxMusicVolume();
        // Converts the current system music volume to a 0–100 slider value, rounding up at two
        // decimals. For example, volume 7 of 15 gives 0.4666, which rounds up to 0.47 and becomes
        // 47.
        BigDecimal bcul = BigDecimal.valueOf(currentMusicVolume);
        BigDecimal bsum = BigDecimal.valueOf(musicVolume);
        int percent = bcul.divide(bsum, 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        // Set before the listener below is attached, and not from the user either way, so the
        // initial value never writes the volume back.
        binding.musicControl.seekVol.setProgress(percent);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only real drags change the system volume; programmatic setProgress calls from
                // onVolumeChanged pass fromUser false, which prevents a feedback loop. For
                // example, progress 47 gives 0.47 × 15 = 7.05, and intValue() keeps 7.
                if (fromUser) {
                    BigDecimal bcul = BigDecimal.valueOf(progress);
                    BigDecimal bsum = BigDecimal.valueOf(100);
                    int newValue = bcul.divide(bsum, 2, BigDecimal.ROUND_UP)
                            .multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()))
                            .intValue();
                    volumeChangeObserver.changeVolume(newValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.switchMode.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The slider and the ANC/ambient labels are visible only while the switch is on.
                // With the switch on, position 0 shows the ANC label and any higher position shows
                // the ambient label.
                if(isChecked){
                    binding.sbSoundMode.setVisibility(View.VISIBLE);
                    binding.ivDisable.setVisibility(View.GONE);
                    if (binding.sbSoundMode.getProgress()==0){
                        binding.tvAncSign.setVisibility(View.VISIBLE);
                        binding.tvAmbSign.setVisibility(View.GONE);
                    } else {
                        binding.tvAncSign.setVisibility(View.GONE);
                        binding.tvAmbSign.setVisibility(View.VISIBLE);
                    }
                }else {
                    binding.sbSoundMode.setVisibility(View.GONE);
                    binding.ivDisable.setVisibility(View.VISIBLE);
                    binding.tvAncSign.setVisibility(View.GONE);
                    binding.tvAmbSign.setVisibility(View.GONE);
                }
                // Command 6 carries "1" for on and "0" for off; its acknowledgement (case 6)
                // re-reads the ambient level. The logged mode is "off" when unchecked, "nc" at
                // slider 0 and "amb" above 0.
                if(sendCommand){
                    if(isChecked){
                        V1BLManager.getInstance().sendComand(6,"1");
                    }else {
                        V1BLManager.getInstance().sendComand(6,"0");
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, (isChecked ? (binding.sbSoundMode.getProgress() > 0 ? "amb" : "nc" ) : "off"));
                    uploadButtonInfo();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, (isChecked ? (binding.sbSoundMode.getProgress() > 0 ? "amb" : "nc" ) : "off"));
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, (isChecked ? (binding.sbSoundMode.getProgress() > 0 ? "amb" : "nc" ) : "off"));
                    uploadDeviceControl(0);
                }
            }
        });
        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the labels for every change, including programmatic ones from case 7.
                // For example, progress 3 shows the ambient label followed by " 3".
                if (progress==0){
                    binding.tvAncSign.setVisibility(View.VISIBLE);
                    binding.tvAmbSign.setVisibility(View.GONE);
                } else {
                    binding.tvAncSign.setVisibility(View.GONE);
                    binding.tvAmbSign.setVisibility(View.VISIBLE);
                    binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + progress);
                }
                // Only user drags send command 8 with the level as decimal text. Device reads set
                // progress programmatically and so are never echoed back.
                if(fromUser){
                    V1BLManager.getInstance().sendComand(8, progress + "");
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc, progress);
                    uploadButtonInfo();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult, progress);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes, progress);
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

        binding.eqWheelView.setData(eqList);
        // The wheel scrolls in a loop and shows three rows: the selected preset with one neighbour
        // on each side.
        binding.eqWheelView.setCyclic(true); // 循环滚动
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Theme 1 adds an outer blur in the shadow colour; other themes keep the plain wheel.
        if (Constants.currentTheme==1){
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b);
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(this,20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(this,14));
        binding.eqWheelView.setVisibleItemCount(3);
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Looks up the selected label's position in eqList and takes the key at that
                // position. If two presets shared a label, the first one's key would be used. The
                // mode is then sent with command 24.
                currentEqMode = eqIndex.get(eqList.indexOf(data));
                V1BLManager.getInstance().sendComand(24, currentEqMode + "");
            }
        });
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                // Opens the detailed EQ screen with the current mode under "eq_mode"; this can be
                // null if no preset has been read or chosen yet.
                Intent intent = new Intent();
                intent.setClass(EnduroAncMainActivity.this, NewEqsActivity.class);
                intent.putExtra("eq_mode",currentEqMode);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The volume receiver is registered on every resume; it is unregistered in onDestroy.
        volumeChangeObserver.registerReceiver();
        // If the link has dropped while the screen was away, all activities are closed and the app
        // restarts at MainActivity. The return skips the version request.
        if (!BLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }
        MyApplication.isConnected = true;
        // Asks for the firmware version; the reply (case 20) starts the rest of the device
        // queries.
        V1BLManager.getInstance().sendComand(20, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the song row until a fresh song reply (case 33) arrives, then records the page
        // view.
        binding.musicControl.llSongInfo.setVisibility(View.GONE);
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo() {
        // Each command only asks. The answers arrive one by one in receiveCommandA under the same
        // command id, so the order of these calls does not fix the order in which the views
        // update. This runs only after a non-empty version reply.
        V1BLManager.getInstance().sendComand(0, "");//获取设备名称
        V1BLManager.getInstance().sendComand(2, "");//获取电量
        V1BLManager.getInstance().sendComand(4, "");//获取剩余使用时长
        V1BLManager.getInstance().sendComand(9, "");//获取均衡模式
        V1BLManager.getInstance().sendComand(7, "");//获取环境音
        V1BLManager.getInstance().sendComand(5, "");//获取降噪状态
        V1BLManager.getInstance().sendComand(32, "");//获取播放状态
        V1BLManager.getInstance().sendComand(33, "");//获取歌曲信息
    }

    /**
     * 检测服务器最新版本
     */
    private void getOta() {
        // An unknown product id leaves modelName empty, and that empty name is still sent in the
        // request.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        if (Network.getInstance().isConnected()) {
            // The request is tied to this activity's lifecycle through bindToLifecycle. On success
            // every OTA field is replaced, and checkVersion runs again now that onLineVersion is
            // known.
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> baseResult) {
                    super.onSuccess(baseResult);
                    forceOta = baseResult.data.forceUpgrade;
                    forceUpgradeVersion = baseResult.data.forceUpgradeVersion;
                    onLineVersion = baseResult.data.version;
                    otaUrl = baseResult.data.downloadUrl;
                    otaContent = baseResult.data.content;
                    otaContentEn = baseResult.data.contentEn;
                    otaContentJp = baseResult.data.contentJp;
                    otaContentFt = baseResult.data.contentFt;
                    otaContentSk = baseResult.data.contentSk;
                    otaContentFtTW = baseResult.data.contentFtTW;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            // Without a network connection no OTA data is fetched, so the upgrade flag stays
            // hidden and the settings screen receives null OTA extras.
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * 判断是否升级
     */
    private void checkVersion() {
        // Needs both versions. Case 20 calls this right after starting getOta, when the server
        // answer may not have arrived yet; onSuccess calls it again, so the check runs once both
        // values exist.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return;
        }
        int result = VersionUtil.compareVersion(onLineVersion, deviceVersion);
        // A result of 1 from compareVersion(online, device) shows the upgrade flag. Inside that
        // branch, a result of -1 from compareVersion(device, forceUpgradeVersion) turns on forced
        // mode even if the server did not ask for it.
        if (result == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            if(!StringUtil.isEmpty(forceUpgradeVersion)){
                if(VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion)==-1){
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

    /**
     * 显示强制更新对话框
     */
    private void showForceOta() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        String textContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        // Picks the release notes for the app language: simplified Chinese, Hong Kong and Taiwan
        // traditional Chinese, Korean and Japanese each have their own field, and any other
        // language gets the English text. Notes are wrapped in parentheses, or left out when
        // empty.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            textContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, (StringUtil.isEmpty(otaContent) ? "" : "(" + otaContent + ")"));
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK) {
            textContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, (StringUtil.isEmpty(otaContentFt) ? "" : "(" + otaContentFt + ")"));
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            textContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, (StringUtil.isEmpty(otaContentFtTW) ? "" : "(" + otaContentFtTW + ")"));
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            textContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, (StringUtil.isEmpty(otaContentSk) ? "" : "(" + otaContentSk + ")"));
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            textContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, (StringUtil.isEmpty(otaContentJp) ? "" : "(" + otaContentJp + ")"));
        } else {
            textContent = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, (StringUtil.isEmpty(otaContentEn) ? "" : "(" + otaContentEn + ")"));
        }
        TextView tvContent = customDialog.findViewById(R.id.message);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setText(textContent);
        customDialog.setRightText(getString(R.string.Upgrade));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining a forced upgrade drops the Bluetooth connection; declining an optional
                // one only closes the dialog.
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

    private void goUpgrade() {
        // Passes the same OTA extras, under the same keys, as the settings screen gets in onClick,
        // so the firmware screen has the versions, download URL and localised notes.
        Intent intentOta = new Intent(this, FirmwareEnduroActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ota_force_state", forceOta);
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putString("ota_content_jp", otaContentJp);
        bundle.putString("ota_content_ft_hk", otaContentFt);
        bundle.putString("ota_content_ft_tw", otaContentFtTW);
        bundle.putString("ota_content_kr", otaContentSk);
        intentOta.putExtras(bundle);
        startActivity(intentOta);
    }

    /**
     * 音乐控制
     *
     * @param type 1上一曲 2播放/暂停 3下一曲
     */
    private void changeMusic(int type) {
        // Every media key uses command 25: "1" for previous, "0" for play/pause and "2" for next.
        // Case 2 swaps the icon at once instead of waiting for a reply. The play/pause button in
        // onClick sends command 25 "0" directly, so its icon changes only when a status reply
        // (case 32) arrives.
        switch (type) {
            case 1:
                V1BLManager.getInstance().sendComand(25, "1");
                break;
            case 2:
                V1BLManager.getInstance().sendComand(25, "0");
                if (isPlaying) {
                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                } else {
                    binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                }
                isPlaying = !isPlaying;
                break;
            case 3:
                V1BLManager.getInstance().sendComand(25, "2");
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Media buttons follow the same pattern: send the command, fill buttonsBean and upload it,
        // then fill deviceControlBean and call uploadDeviceControl(0). Reads in receiveCommandA
        // use uploadDeviceControl(1).
        switch (view.getId()) {
            case R.id.ibBack: //跳转设备列表页
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.ibNext:
                changeMusic(3);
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
                V1BLManager.getInstance().sendComand(25, "0");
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
                changeMusic(1);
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
                // Opened for a result with request code 1; onActivityResult rebuilds this screen
                // when the settings screen returns result code 1.
                Intent intentSetting = new Intent(this, ProductSettingActivity.class);
                intentSetting.putExtra("ota_online_version", onLineVersion);
                intentSetting.putExtra("ota_down_url", otaUrl);
                intentSetting.putExtra("ota_now_version", deviceVersion);
                intentSetting.putExtra("ota_model_name", modelName);
                intentSetting.putExtra("ota_content_def", otaContent);
                intentSetting.putExtra("ota_content_en", otaContentEn);
                intentSetting.putExtra("ota_force_state", forceOta);
                intentSetting.putExtra("ota_content_jp", otaContentJp);
                intentSetting.putExtra("ota_content_ft_hk", otaContentFt);
                intentSetting.putExtra("ota_content_ft_tw", otaContentFtTW);
                intentSetting.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intentSetting, 1);
                break;
            case R.id.llBattery:
                // Flips between percentage and remaining-time display, then asks for both values
                // again. The replies (cases 2 and 4) check the flag to decide which one is written
                // to the battery text.
                showBatteryTime = !showBatteryTime;
                V1BLManager.getInstance().sendComand(2, "");
                V1BLManager.getInstance().sendComand(4, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void sppDisconnectedA() {
        // When the link is lost, the screen returns to MainActivity and closes itself.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        EnduroAncMainActivity.this.finish();
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket customPacket) {
    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void receiveCommandA(final Command cmdGua) {
        // Byte 0 of the payload is a status code, and only status 0 is handled; the remaining
        // bytes are copied into bytes as the reply body. Any exception is printed and the reply is
        // dropped, including an empty payload, a non-numeric body or a body too short for case 4.
        try {
            byte[] data = cmdGua.getPayload();
            final byte result = data[0];
            if (result == 0) {
                byte[] bytes = new byte[cmdGua.getPayload().length - 1];
                if (cmdGua.getPayload().length > 1) {
                    System.arraycopy(cmdGua.getPayload(), 1, bytes, 0, cmdGua.getPayload().length - 1);
                }
                switch (cmdGua.getCommandId()) {
                    case 0://获取设备名称(V1)
                        binding.titleLayout.tvTitle.setText(new String(bytes));
                        break;
                    case 2://获取电量(V1)
                        // The body is decimal text. Leading zeros are stripped for the label:
                        // "085" becomes "85%". "000" strips to an empty number, so the check below
                        // replaces it with "0%".
                        binding.viewBatteryCenter.setProgress(Integer.parseInt(new String(bytes)));
                        batteryLeftPercent = new String(bytes).replaceAll("^(0+)", "") + "%";
                        if (StringUtil.isEmpty(batteryLeftPercent.substring(0, batteryLeftPercent.indexOf("%")))) {
                            batteryLeftPercent = "0%";
                        }
                        if (!showBatteryTime) {
                            binding.tvBatteryCenter.setText(batteryLeftPercent);
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent);
                        uploadDeviceControl(1);
                        break;
                    case 4://获取剩余使用时长(V1)
                        byte[] bytes2 = new byte[cmdGua.getPayload().length - 1];
                        System.arraycopy(cmdGua.getPayload(), 1, bytes2, 0, cmdGua.getPayload().length - 1);
                        // The first four characters are read as hours and minutes: "0312" becomes
                        // "03h12m". A body shorter than four characters throws and is caught
                        // below.
                        batteryLeftTime = new String(bytes2).substring(0, 2) +"h" + new String(bytes2).substring(2, 4) + "m";
                        if(showBatteryTime){
                            binding.tvBatteryCenter.setText(batteryLeftTime);
                        }
                        break;
                    case 6://降噪开关(V1),重新读取环境音
                        // Command 6 is the ANC on/off write. Its acknowledgement triggers a fresh
                        // ambient read so the slider matches the device after the toggle.
                        V1BLManager.getInstance().sendComand(7, "");
                        break;
                    case 20://版本号
                        // An empty version triggers a retry after 300 ms. The first six empty
                        // replies only retry. From the seventh on, getCount is above 5, so the
                        // saved "address_productId" entry is removed from the cached device list
                        // before the link is dropped. The list is rewritten by clearing it and
                        // writing back each remaining entry.
                        if (StringUtil.isEmpty(new String(bytes))) {
                            //版本号
                            if (getCount > 5) {
                                List<String> mData = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                //删除存储的连接过的地址
                                mData.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                for (int i = 0; i < mData.size(); i++) {
                                    JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), mData.get(i), "devices_address_id_garvolin", true);
                                }
                                BLManager.getInstance().disconnect();
                            }
                            getCount++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    V1BLManager.getInstance().sendComand(20, "");
                                }
                            }, 300);
                            return;
                        }
                        // A valid version starts the full device query and the OTA lookup. The
                        // first character of the body is dropped before the version is stored,
                        // shared in Constants and logged.
                        getDeviceInfo();
                        deviceVersion = new String(bytes).substring(1);
                        getOta();
                        checkVersion();
                        Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                        Constants.firmwareVersion = deviceVersion;
                        Constants.blAddress = BLManager.getInstance().getAddress();
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                        uploadDeviceControl(1);
                        break;
                    case 33://音频信息(V1)
                        // A body that is empty or a single zero byte hides the song row; the text
                        // is still set either way.
                        if (StringUtil.isEmpty(new String(bytes)) || (bytes.length == 1 && bytes[0] == 0)) {
                            binding.musicControl.llSongInfo.setVisibility(View.GONE);
                        } else {
                            binding.musicControl.llSongInfo.setVisibility(View.VISIBLE);
                        }
                        binding.musicControl.tvSong.setText(new String(bytes));
                        break;
                    case 32://播放状态(V1)
                        // A body of "0" means playing here, which shows the pause icon; any other
                        // body means paused.
                        if (new String(bytes).equals("0")) {
                            isPlaying = true;
                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                        } else {
                            isPlaying = false;
                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                        uploadDeviceControl(1);
                        break;
                    case 9://读取均衡模式(V1)
                        binding.shadowEqLayout.setVisibility(View.VISIBLE);
                        currentEqMode = Integer.parseInt(new String(bytes));
                        // Moves the wheel to the preset's position in eqIndex. A mode missing from
                        // MyApplication.enduroEqs gives position -1.
                        binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.enduroEqs.get(currentEqMode));
                        uploadDeviceControl(1);
                        break;
                    case 5://读取降噪开关状态(V1)
                        binding.shadowAncLayout.setVisibility(View.VISIBLE);
                        // Blocks the switch listener from sending command 6 while the switch is
                        // set to match the device, then restores it after 200 ms. The log records
                        // "nc" for any non-zero value.
                        sendCommand = false;
                        int enable = Integer.parseInt(new String(bytes));
                        binding.switchMode.setChecked((enable != 0));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCommand = true;
                            }
                        }, 200);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, (enable == 0 ? "off" : "nc"));
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, (enable == 0 ? "off" : "nc"));
                        uploadDeviceControl(1);
                        break;
                    case 7://读取环境音(V1)
                        int progress = Integer.parseInt(new String(bytes));
                        // Setting progress here is programmatic, so the slider listener refreshes
                        // the labels but sends no command 8.
                        binding.sbSoundMode.setProgress(progress);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, progress);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, progress);
                        uploadDeviceControl(1);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes every task of the app instead of returning to an earlier screen.
            // Returning true consumes the key so the default back handling does not run.
            case KeyEvent.KEYCODE_BACK:
                ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTaskList = mActivityManager.getAppTasks();
                for (ActivityManager.AppTask appTask : appTaskList) {
                    appTask.finishAndRemoveTask();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the settings screen (request 1) closes all activities and relaunches
        // this one with its original intent, so all device state is read again.
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Reverse of the slider mapping, with the same rounding: volume 7 of 15 gives 47.
        // setProgress is not from the user, so the slider listener does not change the volume
        // again.
        BigDecimal bcul = BigDecimal.valueOf(volume);
        BigDecimal bsum = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        int percent = bcul.divide(bsum, 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(percent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onResume.
        volumeChangeObserver.unregisterReceiver();
    }
}
