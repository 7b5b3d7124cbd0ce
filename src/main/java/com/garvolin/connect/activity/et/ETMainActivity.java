/*
 * Runs the main control screen for a connected two-sided audio device, driving it with V3 command,
 * response and notification packets through VBLManager. onResume asks for battery levels. Each
 * battery response then calls getDeviceInfo, which asks for firmware version, name, play state,
 * ANC mode, ambient gain and smart NC state, and receivePacketNew applies each answer to the
 * views. Known left and right battery values gate the ANC mode buttons, the custom EQ entry and
 * the overlay views. The firmware version starts an online OTA check that can show a
 * forced-upgrade dialog. User actions send commands and fill the inherited buttonsBean and
 * deviceControlBean records, while a VolumeChangeObserver keeps a seek bar in step with the
 * phone's music volume.
 */
package com.garvolin.connect.activity.et;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityEtMainBinding;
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
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.garvolin.library.util.VolumeChangeObserver;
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
import java.util.List;

/**
 * Implements VolumeChangeListener so changes to the phone's music volume reach onVolumeChanged,
 * which moves the volume seek bar. All click listeners set in init point at this activity, so
 * onClick below receives them.
 */
public class ETMainActivity extends BluetoothActivityNew<ActivityEtMainBinding> implements VolumeChangeObserver.VolumeChangeListener{

    /**
     * Created in init. Its receiver is registered on every onResume and unregistered in onDestroy.
     * It supplies the current and maximum music volume used in the percent conversions.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * ancOffTime is filled in init with twenty remaining-time labels. Entry i belongs to a battery
     * level of 100 - 5*i percent, and showBatteryLeft reads it when ancState is not 1.
     */
    private String[] ancOnTime, ancOffTime;
    /**
     * Battery percent per side, where -1 means not yet known. Both must differ from -1 before the
     * ANC buttons and custom EQ work and before checkView hides the overlays. The values come from
     * signed payload bytes, so a byte of 0xFF also reads as -1 and counts as unknown.
     */
    private int batteryLeft = -1, batteryRight = -1;
    /**
     * Decides what the next tap on the battery area does. True shows the estimated remaining time,
     * and false asks the device for fresh percentages. Every battery response and notification
     * sets it to true, and each tap flips it.
     */
    private boolean showBatteryTime;
    /**
     * Last ANC mode reported by the device: 0 off, 1 noise cancelling, 2 ambient. This matches the
     * off/nc/amb labels logged for a read. showBatteryLeft uses a different time formula when it
     * is 1.
     */
    private int ancState;
    /**
     * Dotted firmware version parsed from the 0x10 response. Until that response arrives it holds
     * "0.0.1", so checkVersion, the custom EQ gate and changeSoundState compare against this
     * default.
     */
    private String deviceVersion = "0.0.1";
    /**
     * The OTA fields below are set only by a successful getOta call. Until then they stay null.
     * They are passed unchanged to the settings screen and the firmware screen under matching
     * extra keys.
     */
    private String onLineVersion;
    private String otaUrl;
    private String modelName;
    private String forceUpgradeVersion;
    private String otaContent;
    private String otaContentEn;
    /**
     * Set from the server's flag in getOta, and set to true by checkVersion when the device is
     * below forceUpgradeVersion. Nothing in this class sets it back to false.
     */
    private boolean forceOta;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    /**
     * Play state from the last 0x14 response or notification. It only chooses the play or pause
     * icon.
     */
    private boolean isPlaying;
    /**
     * Holds only the audio-permission dialog, so showPermissionDialog can skip a duplicate and
     * onRequestPermissionsResult can cancel it. The reminder and low-version dialogs use their own
     * local variables.
     */
    private CustomDialog customDialog;
    /**
     * Kept so that repeated version checks reuse a force-upgrade dialog that is still showing
     * instead of opening another.
     */
    private CustomDialog forceOtaDialog;
    /**
     * Gate for the smart NC switch listener. It starts false, so switching sends nothing until a
     * 0x32 response has been applied and 500 ms have passed. This keeps the programmatic
     * setChecked call from being sent back to the device as a user command.
     */
    private boolean isSendAAncCommand = false;
    /**
     * True from the first ACTION_MOVE on the ambient seek bar until ACTION_UP. While it is true,
     * progress changes only update the label, and the single send happens on release.
     */
    private boolean isSlideGain = false;
    /**
     * Ambient level as the device reports it, counted from 1. The seek bar shows it as progress
     * gainValue - 1.
     */
    private int gainValue;
    /**
     * Mode requested by the last tap, one less than the ANC state it asks for: -1 off, 0 noise
     * cancelling, 1 ambient. The 0x04 acknowledgment reads it to pick the state to show and the
     * follow-up read to send.
     */
    private int selectAmbPosition = -1;
    /**
     * Ambient level to send, always seek bar progress + 1, so progress 0 sends level 1 and
     * progress 4 sends level 5.
     */
    private int sendProgress;
    /**
     * Counts COMMAND packets with id 0x02 from the device. The check runs before the increment, so
     * the device is forgotten on the seventh packet (count 6 > 5) and count is reset. A battery
     * response also resets it.
     */
    private int count=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_et_main;
    }

    /**
     * Sets up the views and wires every listener. Device values arrive later through
     * receivePacketNew, after onResume's battery request has been answered.
     */
    @Override
    public void init() {
        // The index for a percent is (100 - percent) / 5. For example, 70% gives index 6, "7h09m",
        // and 5% gives index 19, "0h33m". Each entry is 33 minutes less than the one before it.
        ancOffTime = new String[]{"11h00m", "10h27m", "9h54m", "9h21m", "8h48m", "8h15m", "7h42m", "7h09m", "6h36m", "6h03m", "5h30m", "4h57m", "4h24m", "3h51m", "3h18m", "2h45m", "2h12m", "1h39m", "1h06m", "0h33m"};
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // The current volume is turned into a 0–100 seek bar value by dividing by the maximum,
        // rounding up to two decimals and multiplying by 100. For example, 7 of 15 gives 0.4666,
        // which rounds to 0.47, giving 47. A volume of 0 gives 0.
        BigDecimal currentM = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume());
        BigDecimal maxM = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        int progress = currentM.divide(maxM, 2, BigDecimal.ROUND_UP)
                .multiply(BigDecimal.valueOf(100)).intValue();

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.tvAMBControl.setOnClickListener(this);
        binding.tvOff.setOnClickListener(this);
        binding.tvANCControl.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
        // Sends command 51 with byte 1 for on or 0 for off, then fills and uploads both analytics
        // records. All of this happens only while isSendAAncCommand is true, so a switch change
        // made while applying a 0x32 response goes nowhere.
        binding.switchSmartNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if(isSendAAncCommand) {
                    if (isOpen) {
                        VBLManager.getInstance().sendCommand(ETMainActivity.this, 51, new byte[]{0x01});
                    } else {
                        VBLManager.getInstance().sendCommand(ETMainActivity.this, 51, new byte[]{0x00});
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode;
                    // Logs "on" or "off" from the switch state.
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc,isOpen ? "on" : "off");
                    uploadButtonInfo();

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResult,isOpen ? "on" : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResDes,isOpen ? "on" : "off");
                    uploadDeviceControl(0);
                }
            }
        });

        // The three pre* views cover the ANC mode row, the ambient seek bar and the smart NC
        // switch. checkView shows them while either battery value is -1. Returning true on
        // ACTION_DOWN consumes the gesture, so the control underneath never gets the tap and the
        // user sees a dialog instead. Other actions return false.
        binding.preSoundStateView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(batteryLeft != -1 && batteryRight !=-1) {
                        showLowVersion();
                    }else {
                        showUnvavilable();
                    }

                    return true;
                }
                return false;
            }
        });

        // Same gate as the mode-row overlay, placed over the ambient seek bar.
        binding.preAmbSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion();
                    }else {
                        showUnvavilable();
                    }

                    return true;
                }
                return false;
            }
        });
        // Same gate again, placed over the smart NC switch.
        binding.preSwitchSNC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion();
                    }else {
                        showUnvavilable();
                    }

                    return true;
                }
                return false;
            }
        });

        // Returns false for every event, so the SeekBar still handles the touch itself. This
        // listener only records whether the gesture became a slide. A plain tap never sees
        // ACTION_MOVE, so onProgressChanged sends that level at once.
        binding.sbSoundModeAmb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // send the final level once the slide ends
                        if(isSlideGain) {
                            // This release-time send writes no buttonsBean or deviceControlBean
                            // record, unlike the tap path in onProgressChanged.
                            VBLManager.getInstance().sendCommand(ETMainActivity.this, 6, new byte[]{(byte) sendProgress});
                        }
                        // Cleared here so the next tap is sent from onProgressChanged again.
                        isSlideGain = false;

                        break;
                }

                return false;
            }
        });

        binding.sbSoundModeAmb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes too. Applying a device-reported gain through
                // setProgress therefore also refreshes sendProgress and the label; for example,
                // progress 2 shows the ambient label followed by 3.
                sendProgress = progress+1;
                binding.tvAmbSign.setText(getString(R.string.Ambient)+" "+sendProgress);

                // A user change outside a slide is a tap or key step, so it is sent immediately
                // together with both analytics records.
                if(fromUser && !isSlideGain) {
                    VBLManager.getInstance().sendCommand(ETMainActivity.this, 6, new byte[]{(byte) sendProgress});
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

        // Set before the listener below is attached, so this first value causes no volume change.
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the phone volume. onVolumeChanged's setProgress arrives
                // with fromUser false and so does not write the volume back.
                if (fromUser) {
                    BigDecimal currentM = BigDecimal.valueOf(progress);
                    BigDecimal maxM = BigDecimal.valueOf(100);
                    // The inverse of the init conversion, with intValue truncating. For example,
                    // with a maximum of 15, progress 47 gives 0.47 × 15 = 7.05, which becomes 7.
                    // Progress 50 gives 7.5, which also becomes 7.
                    int volume = currentM.divide(maxM, 2, BigDecimal.ROUND_UP)
                            .multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).intValue();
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
     * Shows at most one audio-permission dialog at a time. Both the right-hand text view and the
     * right-click action lead to the app's detail settings.
     */
    private void showPermissionDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            return;
        }

        customDialog = new CustomDialog(this);

        customDialog.setMessage(getResources().getString(R.string.NoAudioPermission));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        // On ACTION_DOWN it opens the app settings and dismisses the dialog. It returns true for
        // every event, so the whole gesture stays with this listener.
        customDialog.findViewById(R.id.rightTextView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
                PermissionUtil.getAppDetailSettingIntent(ETMainActivity.this);
                customDialog.dismiss();
                return true;
            }
        });

        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.getAppDetailSettingIntent(ETMainActivity.this);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Runs on every return to the screen. Without a VBLManager link, it marks the app
     * disconnected, closes all activities including this one and opens MainActivity. With a link,
     * it requests battery (0x02), and that response then starts the full refresh in getDeviceInfo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();

        if(!VBLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }
        MyApplication.isConnected = true;
        VBLManager.getInstance().sendCommand(this, 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is inherited state that is read by uploadPageInfo, so it has to be set
        // before the call.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }





    /**
     * Called from every 0x02 battery response, so each battery refresh from resume, the battery
     * tap or the EQ tap asks again for all of these values. The answers come back as separate
     * responses, each handled in receivePacketNew.
     */
    private void getDeviceInfo(){
        VBLManager.getInstance().sendCommand(ETMainActivity.this,0x10);
        VBLManager.getInstance().sendCommand(this, 0x00);
        VBLManager.getInstance().sendCommand(this, 0x14);
        VBLManager.getInstance().sendCommand(this, 0x07);
        VBLManager.getInstance().sendCommand(this,0x03);
        VBLManager.getInstance().sendCommand(this,0x05);
        VBLManager.getInstance().sendCommand(this,0x32);
    }

    /**
     * Called after each firmware-version response. With a network connection, it queries the
     * latest OTA record, stores every field on success and then runs checkVersion. Without one, it
     * shows a toast, leaves the OTA fields unchanged and skips checkVersion. Only onSuccess is
     * overridden here.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        // The model name from the product id, or "" when the id is unknown. It remains only on the
        // offline path, because the online path replaces it next.
        modelName = productId == null ? "" : productId.modelName;
        Network network = Network.getInstance();
        if (network.isConnected()) {

            // The query always uses this fixed ProductId constant's model name, whatever product
            // id is connected.
            modelName = ProductId.ET_10.modelName;
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>(){
                @Override
                protected void onSuccess(BaseResult<OtaVersion> baseResult) {
                    super.onSuccess(baseResult);
                    forceUpgradeVersion = baseResult.data.forceUpgradeVersion;
                    onLineVersion = baseResult.data.version;
                    otaUrl = baseResult.data.downloadUrl;
                    otaContent = baseResult.data.content;
                    otaContentEn = baseResult.data.contentEn;
                    otaContentJp = baseResult.data.contentJp;
                    forceOta = baseResult.data.forceUpgrade;
                    otaContentFt = baseResult.data.contentFt;
                    otaContentSk = baseResult.data.contentSk;

                    checkVersion();
                }
            } ,bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Does nothing unless both versions are non-empty. For example, device 1.2.3, online 1.3.0 and
     * force threshold 1.2.5 give an online-newer result of 1, so the flag appears. The device is
     * below the threshold (-1), so forceOta becomes true and the dialog opens. Any result other
     * than 1 hides the flag, and a server force flag alone shows no dialog.
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            int res;
            res = VersionUtil.compareVersion(onLineVersion, deviceVersion);
            if (res == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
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
     * Builds the forced-upgrade dialog from the current and online versions plus release notes in
     * the app language. Confirming opens the firmware screen, and declining a forced upgrade drops
     * the link.
     */
    private void showForceOta() {

        if (forceOtaDialog != null && forceOtaDialog.isShowing()) {
            return;
        }
        final CustomDialog customDialog = new CustomDialog(this);
        forceOtaDialog = customDialog;
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        // This first value is replaced in every branch below. Each branch picks the notes for
        // MyApplication.languageTag and wraps them in parentheses, or uses "" when they are empty.
        // For example, Japanese notes "X" become "(X)". Any tag not listed falls back to the
        // English notes.
        String  content = String.format(getString(R.string.ForceOtaContent),deviceVersion,onLineVersion,otaContent);

        if(MyApplication.languageTag==MyApplication.CHINESE) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContent)?"":"("+otaContent+")");
        }else if(MyApplication.languageTag==MyApplication.TRADITIONAL_CHINESE_HK||MyApplication.languageTag==MyApplication.TRADITIONAL_CHINESE_TW) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentFt)?"":"("+otaContentFt+")");
        }else if(MyApplication.languageTag==MyApplication.KOREAN) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentSk)?"":"("+otaContentSk+")");
        }else if(MyApplication.languageTag==MyApplication.JAPANESE) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentJp)?"":"("+otaContentJp+")");
        }else {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, StringUtil.isEmpty(otaContentEn)?"":"("+otaContentEn+")");

        }
        TextView messageTv = (TextView) customDialog.findViewById(R.id.message);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setText(content);

        customDialog.setRightText(getString(R.string.Upgrade));
        // When forceOta is true, declining disconnects through BLManager before closing the
        // dialog. A dialog that is not forced just closes.
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(forceOta) {
                    BLManager.getInstance().disconnect();

                }
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Handles every click wired in init, using the view id. Commands to the device go out here,
     * but the screen for ANC mode changes only updates when the device acknowledges them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                // Opens the device list without finishing this screen.
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.ibPrevious:
                // Media control is command 0x15 with 2 for previous, 0 for play/pause and 1 for
                // next. The device's 0x15 response triggers a 0x14 read, and the play icon is
                // updated from that.
                VBLManager.getInstance().sendCommand(this, 0x15, new byte[]{0x02});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                // One fixed label fills actionDesc here and actionResult and actionReDesc below,
                // so both records describe the same action.
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,"上一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,"上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,"上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                VBLManager.getInstance().sendCommand(this, 0x15, new byte[]{0x00});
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
                VBLManager.getInstance().sendCommand(this, 0x15, new byte[]{0x01});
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
            case R.id.ibRight:
                // Passes the same OTA extras that goUpgrade uses. Request code 1 is the one
                // onActivityResult checks.
                Intent settingIntent = new Intent(this, ProductSettingActivity.class);
                settingIntent.putExtra("ota_online_version", onLineVersion);
                settingIntent.putExtra("ota_down_url", otaUrl);
                settingIntent.putExtra("ota_now_version", deviceVersion);
                settingIntent.putExtra("ota_model_name", modelName);
                settingIntent.putExtra("ota_content_def", otaContent);
                settingIntent.putExtra("ota_content_en", otaContentEn);
                settingIntent.putExtra("ota_force_state", forceOta);
                settingIntent.putExtra("ota_content_jp", otaContentJp);
                settingIntent.putExtra("ota_content_ft_hk", otaContentFt);
                settingIntent.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(settingIntent,1);
                break;
            case R.id.llBattery:
                // Sequence after a battery response: the first tap shows the time and sets the
                // flag to false. The second tap asks for percentages and sets it to true. The
                // response then shows percent text and sets it to true again, so the third tap
                // shows the time.
                if(showBatteryTime) {
                    showBatteryLeft();
                }else {
                    VBLManager.getInstance().sendCommand(ETMainActivity.this,0x02);
                }
                showBatteryTime = !showBatteryTime;
                break;

            case R.id.rlCustomEq:
                // Asks for fresh battery values and waits 500 ms for the response to update them
                // before checking the gate. If no answer arrives in time, the check uses the
                // previous values.
                VBLManager.getInstance().sendCommand(ETMainActivity.this,0x02);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(batteryLeft != -1 && batteryRight != -1) {
                            // For example, version "1.2.2" compares as -1 and shows the
                            // low-version dialog, while "1.2.3" opens custom EQ with mode -1.
                            if(VersionUtil.compareVersion(deviceVersion,"1.2.3")==-1){
                                showLowVersion();
                            }else {
                                Intent intent = new Intent(ETMainActivity.this, CustomEqActivity.class);
                                intent.putExtra("custom_eq_mode", -1);
                                startActivity(intent);
                            }

                        }else {
                            showUnvavilable();
                        }
                    }
                },500);

                break;
            case R.id.tvOff:
                // Tapping the mode that is already selected does nothing. The selected flags are
                // set only by changeSoundState.
                if(binding.tvOff.isSelected()) {
                    return;
                }
                if(batteryLeft != -1 && batteryRight != -1) {
                    // Set before the send so the 0x04 acknowledgment knows which state to show.
                    // The buttons themselves do not change until that acknowledgment arrives.
                    selectAmbPosition = -1;
                    VBLManager.getInstance().sendCommand(this, 0x04,new byte[]{0x00});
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
                }else {
                    showUnvavilable();
                }
                break;
            case R.id.tvANCControl:
                if(binding.tvANCControl.isSelected()) {
                    return;
                }
                if(batteryLeft != -1 && batteryRight != -1) {
                    // Requests noise cancelling with byte 1 and records position 0 for the
                    // acknowledgment.
                    selectAmbPosition = 0;
                    VBLManager.getInstance().sendCommand(this, 0x04,new byte[]{0x01});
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
                }else {
                    showUnvavilable();
                }
                break;
            case R.id.tvAMBControl:
                if(binding.tvAMBControl.isSelected()) {
                    return;
                }
                if(batteryLeft != -1 && batteryRight != -1) {
                    // Requests ambient with byte 2 and records position 1 for the acknowledgment.
                    selectAmbPosition = 1;
                    VBLManager.getInstance().sendCommand(this, 0x04,new byte[]{0x02});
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
                }else {
                    showUnvavilable();
                }
                break;
        }
    }

    /**
     * Replaces the percent text with an estimated time. In noise-cancelling mode, hours are
     * percent / 10 and minutes are the remainder × 6, so 85 gives "8h30m" and 47 gives "4h42m". In
     * any other mode, a multiple of 5 between 5 and 100 is looked up in ancOffTime. Any other
     * value, such as 47, 0 or -1, matches no case and leaves the text unchanged.
     */
    private void showBatteryLeft() {
        if(ancState ==  1) {
            int l,r,lm,rm;
            l = batteryLeft/10;
            lm = (batteryLeft%10)*6;
            r = batteryRight/10;
            rm = (batteryRight%10)*6;

            binding.tvBatteryL.setText(l+"h"+lm+"m");
            binding.tvBatteryR.setText(r+"h"+rm+"m");
        }else {

            // Same as ancOffTime[(100 - batteryLeft) / 5] for the listed values; for example, 95
            // selects index 1, "10h27m".
            switch (batteryLeft) {
                case 100:
                    binding.tvBatteryL.setText(ancOffTime[0]);
                    break;
                case 95:
                    binding.tvBatteryL.setText(ancOffTime[1]);
                    break;
                case 90:
                    binding.tvBatteryL.setText(ancOffTime[2]);
                    break;
                case 85:
                    binding.tvBatteryL.setText(ancOffTime[3]);
                    break;
                case 80:
                    binding.tvBatteryL.setText(ancOffTime[4]);
                    break;
                case 75:
                    binding.tvBatteryL.setText(ancOffTime[5]);
                    break;
                case 70:
                    binding.tvBatteryL.setText(ancOffTime[6]);
                    break;
                case 65:
                    binding.tvBatteryL.setText(ancOffTime[7]);
                    break;
                case 60:
                    binding.tvBatteryL.setText(ancOffTime[8]);
                    break;
                case 55:
                    binding.tvBatteryL.setText(ancOffTime[9]);
                    break;
                case 50:
                    binding.tvBatteryL.setText(ancOffTime[10]);
                    break;
                case 45:
                    binding.tvBatteryL.setText(ancOffTime[11]);
                    break;
                case 40:
                    binding.tvBatteryL.setText(ancOffTime[12]);
                    break;
                case 35:
                    binding.tvBatteryL.setText(ancOffTime[13]);
                    break;
                case 30:
                    binding.tvBatteryL.setText(ancOffTime[14]);
                    break;
                case 25:
                    binding.tvBatteryL.setText(ancOffTime[15]);
                    break;
                case 20:
                    binding.tvBatteryL.setText(ancOffTime[16]);
                    break;
                case 15:
                    binding.tvBatteryL.setText(ancOffTime[17]);
                    break;
                case 10:
                    binding.tvBatteryL.setText(ancOffTime[18]);
                    break;
                case 5:
                    binding.tvBatteryL.setText(ancOffTime[19]);
                    break;
            }
            // The same table lookup, applied to the right side.
            switch (batteryRight) {
                case 100:
                    binding.tvBatteryR.setText(ancOffTime[0]);
                    break;
                case 95:
                    binding.tvBatteryR.setText(ancOffTime[1]);
                    break;
                case 90:
                    binding.tvBatteryR.setText(ancOffTime[2]);
                    break;
                case 85:
                    binding.tvBatteryR.setText(ancOffTime[3]);
                    break;
                case 80:
                    binding.tvBatteryR.setText(ancOffTime[4]);
                    break;
                case 75:
                    binding.tvBatteryR.setText(ancOffTime[5]);
                    break;
                case 70:
                    binding.tvBatteryR.setText(ancOffTime[6]);
                    break;
                case 65:
                    binding.tvBatteryR.setText(ancOffTime[7]);
                    break;
                case 60:
                    binding.tvBatteryR.setText(ancOffTime[8]);
                    break;
                case 55:
                    binding.tvBatteryR.setText(ancOffTime[9]);
                    break;
                case 50:
                    binding.tvBatteryR.setText(ancOffTime[10]);
                    break;
                case 45:
                    binding.tvBatteryR.setText(ancOffTime[11]);
                    break;
                case 40:
                    binding.tvBatteryR.setText(ancOffTime[12]);
                    break;
                case 35:
                    binding.tvBatteryR.setText(ancOffTime[13]);
                    break;
                case 30:
                    binding.tvBatteryR.setText(ancOffTime[14]);
                    break;
                case 25:
                    binding.tvBatteryR.setText(ancOffTime[15]);
                    break;
                case 20:
                    binding.tvBatteryR.setText(ancOffTime[16]);
                    break;
                case 15:
                    binding.tvBatteryR.setText(ancOffTime[17]);
                    break;
                case 10:
                    binding.tvBatteryR.setText(ancOffTime[18]);
                    break;
                case 5:
                    binding.tvBatteryR.setText(ancOffTime[19]);
                    break;
            }
        }
    }

    /**
     * Opens a new reminder dialog on every call, with no duplicate check. Its single button only
     * closes it.
     */
    private void showUnvavilable() {
        final CustomDialog customDialog = new CustomDialog(this);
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
     * The "%s" in the message is replaced by a fixed product label with String.replace, not
     * String.format. The right button opens the firmware screen.
     */
    private void showLowVersion() {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s","ET 10"));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Passes the OTA fields gathered by getOta as a Bundle. If getOta has not succeeded, the
     * online version, URL and notes are null, and the version is the parsed or default
     * deviceVersion.
     */
    private void goUpgrade() {

        Intent intent = new Intent(ETMainActivity.this, ETFirmwareActivity.class);
        Bundle otaBundle = new Bundle();
        otaBundle.putString("ota_online_version",onLineVersion);
        otaBundle.putString("ota_now_version",deviceVersion);
        otaBundle.putString("ota_down_url",otaUrl);
        otaBundle.putString("ota_model_name",modelName);
        otaBundle.putString("ota_content_def",otaContent);
        otaBundle.putString("ota_content_en",otaContentEn);
        otaBundle.putBoolean("ota_force_state",forceOta);
        otaBundle.putString("ota_content_jp",otaContentJp);
        otaBundle.putString("ota_content_ft_hk",otaContentFt);
        otaBundle.putString("ota_content_kr",otaContentSk);
        intent.putExtras(otaBundle);
        startActivity(intent);
    }

    /**
     * Dims a side to 30% opacity and clears its text while its value is -1. A known value shows
     * percent text such as "85%", which replaces any time text from showBatteryLeft.
     */
    private void checkBatteryValue() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : batteryLeft + "%");

        binding.llBatteryRight.setAlpha(batteryRight != -1 ? 1f : 0.3f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : batteryRight + "%");

    }

    /**
     * Hides the three overlays only once both battery values are known. Otherwise they stay
     * visible and catch taps with a dialog.
     */
    private void checkView() {
        if(batteryLeft != -1 && batteryRight != -1) {
            binding.preSoundStateView.setVisibility(View.GONE);
            binding.preAmbSeekBar.setVisibility(View.GONE);
            binding.preSwitchSNC.setVisibility(View.GONE);
        }else {
            binding.preSoundStateView.setVisibility(View.VISIBLE);
            binding.preAmbSeekBar.setVisibility(View.VISIBLE);
            binding.preSwitchSNC.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps state 0, 1 and 2 to the off, noise-cancelling and ambient buttons, and any other value
     * selects none. The ambient row shows only in state 2. The smart NC row shows only in state 1
     * and when the device version compares greater than 3.2.3; an equal version hides it.
     */
    private void changeSoundState(int select) {
        binding.tvOff.setSelected(select == 0);
        binding.tvANCControl.setSelected(select == 1);
        binding.tvAMBControl.setSelected(select == 2);
        binding.tvOff.setTextColor(binding.tvOff.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvAMBControl.setTextColor(binding.tvAMBControl.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvANCControl.setTextColor(binding.tvANCControl.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.rlAMBControl.setVisibility(select == 2? View.VISIBLE : View.GONE);
        binding.rlSmartNC.setVisibility(select == 1 && VersionUtil.compareVersion(deviceVersion,"3.2.3")==1? View.VISIBLE : View.GONE);
        // The title's line breaks become spaces so it fits the one-line switch label.
        String str = getString(R.string.SmartNoiseCancellation).replace("\n"," ");
        String des =  getString(R.string.SmartNoiceDes);
        binding.tvSmartNCSwitchInfo.setText(str);
        binding.tvSmartNCDes.setText(des);

    }

    private void changePlayIcon() {
        // Shows the pause icon while playing and the play icon otherwise.
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the settings screen. A result of 1 closes every activity and
        // restarts this one with its original intent, which runs init and onResume again.
        if(requestCode==1&&resultCode==1) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the settings dialog while audio permission is still missing, and cancels it once
        // permission is present.
        if (!PermissionUtil.hasAudio(this)) {
            showPermissionDialog();
        } else {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.cancel();
            }
        }
    }

    @Override
    public void sppDisconnectedA() {
        // Losing the link sends the user back to MainActivity and closes this screen.
        startActivity(new Intent(ETMainActivity.this,MainActivity.class));
        finish();
    }

    /**
     * The connection-failure, connect and older packet callbacks do nothing here. Device data for
     * this screen arrives only through receivePacketNew.
     */
    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void connectedA(String btAddress, String productId) {

    }

    @Override
    public void receivePacketA(GaiaPacket aPacket, GaiaPacket cPacket) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketNew(V3Packet vBLPacket) {
       // Packets that arrive while the screen is closing are dropped. The rest are handled on the
       // UI thread, because every branch updates views.
       if(isFinishing())
            return;
      this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only packets for MyV3Vendor.FEATURE are read. COMMAND packets drive the 0x02
                // retry count, RESPONSE packets answer reads and acknowledge writes, and
                // NOTIFICATION packets push changes made on the device.
                if(vBLPacket.getFeature()== MyV3Vendor.FEATURE) {
                    byte[] payload;
                    switch (vBLPacket.getType()) {
                        case COMMAND:
                            CommandPacket cmdPacket = (CommandPacket) vBLPacket;
                            int cmd = cmdPacket.getCommand();
                            switch (cmd) {
                                case 0x02:
                                    // too many retries: forget this device and disconnect
                                    if(count>5) {
                                        // Rewrites the cached device list without this device. It
                                        // reads the list, removes the "address_productId" entry,
                                        // clears the cache and writes back each remaining entry in
                                        // order. list.remove drops only the first matching entry.
                                        List<String> list = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(),"devices_address_id_garvolin");
                                       list.remove(VBLManager.getInstance().connectedAddress+"_"+BLManager.getInstance().productId);
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(),"devices_address_id_garvolin");
                                        for(int i=0;i<list.size();i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(),list.get(i), "devices_address_id_garvolin", true);
                                        }
                                        VBLManager.getInstance().disconnect(ETMainActivity.this);
                                        count=0;
                                        break;
                                    }
                                    // Every packet up to the limit raises count. The re-send below
                                    // can draw another such packet, and a 0x02 battery response
                                    // sets count back to 0.
                                    count++;
                                    // Otherwise the battery request is re-sent 300 ms later.
                                    new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                VBLManager.getInstance().sendCommand(ETMainActivity.this, 0x02);
                                            }
                                        },300);

                                    break;
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket resPacket = (ResponsePacket) vBLPacket;
                            payload = resPacket.getData();
                            int responseIdentifier =  resPacket.getCommand();
                            switch (responseIdentifier) {
                                case 0x02: // battery

                                    // A battery answer ends the retry sequence and starts the full
                                    // device refresh. Byte 0 is the left side and byte 1 the right
                                    // side.
                                    count=0;
                                    getDeviceInfo();
                                    showBatteryTime = true;
                                    // Signed bytes: values from 0 to 127 are read as they are, and
                                    // 0xFF becomes -1, the unknown marker.
                                    batteryLeft = payload[0];
                                    batteryRight = payload[1];
                                    checkBatteryValue();
                                    checkView();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,batteryLeft+"-"+batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,batteryLeft+"-"+batteryRight);
                                    // Reads in this method are uploaded with
                                    // uploadDeviceControl(1), and writes in onClick and the
                                    // listeners with 0.
                                    uploadDeviceControl(1);
                                    break;
                                case 0x10: // firmware version

                                    // The two payload bytes are turned into strings and joined,
                                    // and the code below reads the joined string one character at
                                    // a time.
                                    String front = StringUtil.hex10To16(StringUtil.convert(payload[0]));
                                    String after = StringUtil.hex10To16(StringUtil.convert(payload[1]));
                                    String version = front+after;
                                    StringBuilder strEndBuilder = new StringBuilder();
                                    String substring="";
                                    String firstNum = "";
                                    // A leading "0" is dropped. Otherwise the first two characters
                                    // form the major part. For example, "0123" becomes "1.2.3",
                                    // and "1023" becomes "10.2.3".
                                    if(version.startsWith("0")) {
                                        firstNum = "0";
                                        substring = version.substring(1);
                                    }else {
                                        firstNum = version.substring(0,2);
                                        substring = version.substring(2);
                                    }
                                    for(int i=0;i<substring.length();i++) {
                                        strEndBuilder.append(substring.charAt(i));
                                        strEndBuilder.append(".");
                                    }
                                    // The final dot that the loop appended is removed before the
                                    // optional major part is added in front.
                                    deviceVersion = (firstNum.equals("0")?"":firstNum+".")+strEndBuilder.toString().substring(0,strEndBuilder.length()-1);
                                    // A version starting with "7" shows the smart NC row whatever
                                    // the mode is. The next changeSoundState call recomputes that
                                    // visibility from the 3.2.3 comparison.
                                    if(deviceVersion.startsWith("7")) {
                                        binding.rlSmartNC.setVisibility(View.VISIBLE);
                                    }
                                    // Each version answer starts a new OTA check. It also
                                    // publishes device type, version and address in the shared
                                    // Constants fields.
                                    getOta();
                                    Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                    Constants.firmwareVersion = deviceVersion;
                                    Constants.blAddress = VBLManager.getInstance().connectedAddress;
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                case 0x03: // ANC state

                                    // Updates the mode buttons from the reported state. When the
                                    // state is off, it also asks for the ambient gain.
                                    ancState = payload[0];
                                    changeSoundState(ancState);
                                    if(ancState ==0) {
                                        VBLManager.getInstance().sendCommand(ETMainActivity.this,0x05);
                                    }
                                    checkView();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult,ancState ==0?"off":ancState ==1?"nc":"amb");
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes,ancState ==0?"off":ancState ==1?"nc":"amb");
                                    uploadDeviceControl(1);
                                    break;
                                case 0x05: // ambient gain

                                    // setProgress(gain - 1) fires onProgressChanged with fromUser
                                    // false, so the label and sendProgress update but nothing is
                                    // sent. For example, gain 3 becomes progress 2.
                                    gainValue = payload[0];
                                    binding.sbSoundModeAmb.setProgress(gainValue-1);
                                    // The label is shown only while the ambient row is visible,
                                    // that is, in state 2.
                                    if(binding.rlAMBControl.getVisibility() == View.VISIBLE) {
                                        binding.tvAmbSign.setVisibility(View.VISIBLE);
                                        binding.tvAmbSign.setText(getString(R.string.Ambient)+" "+gainValue);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, gainValue);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, gainValue);
                                    uploadDeviceControl(1);
                                    break;
                                case 0x14: // media play state

                                    // Any byte other than 0x01 counts as not playing.
                                    isPlaying = payload[0] == 0x01;
                                    changePlayIcon();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult,isPlaying);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes,isPlaying);
                                    uploadDeviceControl(1);
                                    break;
                                case 0x15: // media control acknowledged, re-read play state
                                    VBLManager.getInstance().sendCommand(ETMainActivity.this, 0x14);
                                    break;
                                case 0x00: // device name

                                    // The whole payload is decoded with the platform default
                                    // charset and used as the screen title.
                                    binding.titleLayout.tvTitle.setText(new String(payload));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(payload));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(payload));
                                    uploadDeviceControl(1);
                                    break;
                                case 0x32: // smart noise cancellation state

                                        // Cleared before setChecked so the switch listener skips
                                        // its send. It is turned back on 500 ms later whether or
                                        // not the switch changed.
                                        isSendAAncCommand = false;
                                        if(payload[0]==0x01) {
                                            binding.switchSmartNC.setChecked(true);
                                        }else {
                                            binding.switchSmartNC.setChecked(false);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                isSendAAncCommand = true;
                                            }
                                        },500);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AANC_STATE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AANC_STATE.actionResult, payload[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionResDes, payload[0]);
                                    uploadDeviceControl(1);
                                    break;
                                case 0x04: // ANC mode set
                                    // For versions starting with "1.", the acknowledgment does not
                                    // change the screen. The buttons then follow only later 0x03
                                    // answers or notifications.
                                    if(deviceVersion.startsWith("1.")) {
                                      return;
                                    }

                                    // Position -1 shows off. Position 0 shows noise cancelling and
                                    // reads the smart NC state so the switch matches. Position 1
                                    // shows ambient and reads the gain for the seek bar.
                                    switch (selectAmbPosition) {
                                        case -1:
                                            changeSoundState(0);
                                            break;
                                        case 0:
                                            VBLManager.getInstance().sendCommand(ETMainActivity.this,0x32);
                                            changeSoundState(1);
                                            break;
                                        case 1:
                                            VBLManager.getInstance().sendCommand(ETMainActivity.this,0x05);
                                            changeSoundState(2);
                                            break;
                                    }

                                    break;
                            }
                            break;
                        // Notifications use the same payload layout as responses. They upload no
                        // analytics, and they send no follow-up requests, so a battery
                        // notification does not start getDeviceInfo.
                        case NOTIFICATION:
                            NotificationPacket nPacket = (NotificationPacket) vBLPacket;
                            int ntfIdentifier =  nPacket.getCommand();
                            switch (ntfIdentifier) {
                                case 0x02: // battery

                                   payload = nPacket.getData();
                                    showBatteryTime = true;
                                    batteryLeft = payload[0];
                                    batteryRight = payload[1];
                                    checkBatteryValue();
                                    checkView();
                                    break;
                                case 0x03: // ANC state
                                    payload = nPacket.getData();
                                    ancState = payload[0];
                                    changeSoundState(ancState);
                                    checkView();
                                    break;
                                case 0x05: // ambient gain
                                    payload = nPacket.getData();
                                    gainValue = payload[0];
                                    // Only moves the seek bar. The listener refreshes the label
                                    // text, but its visibility is left unchanged.
                                    binding.sbSoundModeAmb.setProgress(gainValue-1);
                                    break;
                                case 0x14: // media play state
                                    payload = nPacket.getData();
                                    isPlaying = payload[0] == 0x01;
                                    changePlayIcon();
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

    /**
     * Uses the same rounded-up percent conversion as init; for example, 15 of 15 gives 100. The
     * seek bar listener sees fromUser false, so the phone volume is not written back.
     */
    @Override
    public void onVolumeChanged(int volume) {
        BigDecimal currentM = BigDecimal.valueOf(volume);
        BigDecimal maxM = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        int progress = currentM.divide(maxM, 2, BigDecimal.ROUND_UP)
                .multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call made in onResume.
        volumeChangeObserver.unregisterReceiver();
    }
}
