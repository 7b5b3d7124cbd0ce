/*
 * Runs one firmware update screen for a connected headset, from version check through download,
 * transfer and final reboot. init reads the online and device versions from the launching intent
 * and picks the first state; setState then drives every view and stores the state that onClick and
 * onKeyDown branch on. onResume asks the device for battery and colour, and those replies arrive
 * in receivePacketNew. An upgrade is allowed only once both battery values reach 50. beginDown
 * reuses a cached .bin file or downloads it with PRDownloader, then hands its Uri to VBLManager,
 * whose listener reports steps, confirmations, progress and errors back through
 * onReceiveUpgradeMessage.
 */
package com.garvolin.connect.activity.roamnc2mjp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityFirwareRoamBinding;
import com.garvolin.connect.network.bean.UpOtaBean;
import com.garvolin.connect.util.OtaUploadUtils;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.UpgradeListener;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v1upgrade.UpgradeMsg;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class FirmwareRoam2MJpActivity extends BluetoothActivityNew<ActivityFirwareRoamBinding> {
    /**
     * Filled from the launching intent in init; the three content strings are the per-language
     * release notes picked in showConfirmDialog, and modelName plus onLineVersion names the cached
     * firmware file.
     */
    private String onLineVersion, deviceVersion, otaUrl, modelName = "Ally plus", otaContent, otaContentEn, otaContentJp;
    private static final String START_TIME_KEY = "START_TIME";

    /**
     * Battery values start at -2, meaning not read yet; a reply stores the device bytes, where -1
     * marks one earbud as absent (see onClick case 1).
     */
    private int state, batteryLeftPercent = -2, batteryRightPercent = -2;
    private File file;
    private String path;
    private UpOtaBean upOtaBean;
    /**
     * Id of the current PRDownloader task, cancelled on abort and in onDestroy.
     */
    private int downloadId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_roam;
    }

    @Override
    public void init() {
        // Firmware files are cached in the app's external files folder, so a second attempt with
        // the same model and version skips the download.
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle info = getIntent().getExtras();
        // A missing extras Bundle throws here and is only logged, leaving the version fields null,
        // which leads to state 2 below.
        try {
            onLineVersion = info.getString("onLineVersion");
            deviceVersion = info.getString("deviceVersion");
            otaUrl = info.getString("otaUrl");
            modelName = info.getString("modelName");
            otaContent = info.getString("content");
            otaContentEn = info.getString("contentEn");
            otaContentJp = info.getString("contentJp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.tvTitle.setText(getString(R.string.Firmware));
        binding.ibBack.setOnClickListener(this);
        binding.pbDownload.setMax(100.0F);
        // The layout text holds a %s placeholder that is filled with the device version.
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }
        // Only a result of exactly 1 from compareVersion offers the upgrade; equal or lower
        // versions and missing values all show the up-to-date state 2.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                setState(1);
            } else {
                setState(2);
            }
        } else {
            setState(2);
        }
        binding.btnUpdate.setOnClickListener(this);
        upOtaBean = new UpOtaBean();
    }

    /**
     * 0-查询升级  1-可升级  2-已最新版本  3-正在升级  4-升级失败  5-升级成功
     */
    private void setState(int state) {
        // Stores the state before touching views, because onClick and onKeyDown read this field to
        // decide what the shared button and back key do. Values outside 0 to 5 store the number
        // but change no view.
        this.state = state;
        switch (state) {
            case 0:
                binding.pbDownload.setVisibility(View.GONE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_trans_black);
                binding.btnUpdate.setText(getString(R.string.Testing));
                break;
            case 1:
                binding.ibBack.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_selector);
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.ibBack.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setText(getString(R.string.FirmwareIsUptoDate));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_trans_black);
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.GONE);
                break;
            case 3:
                binding.ibBack.setVisibility(View.GONE);
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.ivDevicePic.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.InFWTips));
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_trans_black);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            case 4:
                binding.ibBack.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild));
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_trans_black);
                binding.btnUpdate.setText(getString(R.string.Retry));
                break;
            case 5:
                binding.ibBack.setVisibility(View.GONE);
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String info = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(info);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_selector);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;


        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The single update button changes meaning with state, so its action is chosen by the
        // current value of state.
        if (id == R.id.btnUpdate) {
            switch (state) {
                case 0://查询升级
                    setState(1);
                    break;
                case 1://可升级
                    // Both sides need at least 50 percent. For example, left 60 and right 40 gives
                    // the low battery dialog; left -1 and right 80 gives the one-earbud dialog; if
                    // no reply has come yet, both are -2, neither test passes and the low battery
                    // dialog is shown.
                    boolean isLeftUpgrade = batteryLeftPercent >= 50;
                    boolean isRightUpgrade = batteryRightPercent >= 50;
                    if (isLeftUpgrade && isRightUpgrade) {
                        showConfirmDialog();
                    } else if (batteryLeftPercent == -1 || batteryRightPercent == -1) {
                        showOneHeadDialog();
                    } else {
                        showLowBatteryDialog();
                    }
                    break;
                case 2://已最新版本

                    break;
                case 3://正在升级
                    showConfirmAbortDialog();
                    break;
                case 4://升级失败
                    // A retry after failure goes straight to beginDown with no new battery check.
                    beginDown();
                    break;
                case 5://升级成功
                    // After a successful update the link is dropped and the manager reset before
                    // the connect screen is reopened.
                    BLManager.getInstance().disconnect();
                    VBLManager.getInstance().reset();
                    startActivity(new Intent(this, DeviceConnectActivity.class));
                    finish();
                    break;
            }
        } else if (id == R.id.ibBack) {
            // Leaving after success also disconnects and returns to the connect screen instead of
            // the previous one.
            if (state == 5) { //回到主页
                VBLManager.getInstance().disconnect(this);
                startActivity(new Intent(this, DeviceConnectActivity.class));
            }
            finish();
        }
    }

    /**
     * 中止升级的提示弹框
     */
    private void showConfirmAbortDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setMessage(getString(R.string.AbortUpgrade));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aborting stops both a running download and a running device transfer, since the
                // abort can come during either phase, then offers the upgrade again.
                PRDownloader.cancel(downloadId);
                VBLManager.getInstance().abort(FirmwareRoam2MJpActivity.this);
                setState(1);
                customDialog.dismiss();
                // Records the cancel action for button analytics, using the same page and widget
                // codes as the start action in beginDown.
                buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "取消");
                uploadButtonInfo();
            }
        });
        customDialog.show();
    }

    /**
     * 电量不足
     */
    private void showLowBatteryDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        customDialog.setButtonOne(true);
        // Touching outside cannot dismiss this dialog; its one button closes the whole screen, so
        // an upgrade cannot continue on low battery.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 升级确认弹框
     */
    private void showConfirmDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        Locale locale = LocalLanguageUtil.getInstance(this).getSystemLocale(this);
        // Picks release notes from the system locale tag: "zh-CN" uses otaContent, "ja-JP" ends
        // with JP and uses otaContentJp, and anything else, such as "zh-TW", uses otaContentEn; an
        // empty note falls back to the generic confirm text.
        String language = locale.toLanguageTag();
        if (language.startsWith("zh") && language.endsWith("CN")) {
            customDialog.setMessage(StringUtil.isEmpty(otaContent) ? getString(R.string.Confirm_upgrade) : otaContent);
        } else if (language.endsWith("JP")) {
            customDialog.setMessage(StringUtil.isEmpty(otaContentJp) ? getString(R.string.Confirm_upgrade) : otaContentJp);
        } else {
            customDialog.setMessage(StringUtil.isEmpty(otaContentEn) ? getString(R.string.Confirm_upgrade) : otaContentEn);
        }

        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button starts the download and upgrade; the left button just
                // closes the dialog.
                beginDown();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 单耳连接时的提示弹框
     */
    private void showOneHeadDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        // Like the low battery dialog, its only button closes the screen; this dialog can open
        // from onClick and also straight from a battery reply.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    //开始下载固件
    private void beginDown() {
        // Logs the start action before any work, so an attempt is recorded even if the download
        // later fails.
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();
        //上传信息
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        // The cache name is modelName followed by onLineVersion and ".bin", so model "A" and
        // version "1.2" give "A1.2.bin"; it must match the name passed to PRDownloader below.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        if (file.exists()) {
            //上传信息
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
        } else {//下载bin文件
            // The start, pause, cancel and progress listeners are empty, so tvProgress keeps the
            // waiting text until the device transfer starts reporting.
            downloadId = PRDownloader.download(otaUrl, path, modelName + onLineVersion + ".bin")
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {

                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                            // Builds the File again from the same name, because the field only
                            // holds that path while the download runs.
                            file = new File(path + "/" + modelName + onLineVersion + ".bin");
                            startV5Upgrade(Uri.fromFile(file));
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            ToastUtil.show(getString(R.string.check_internet));
                            // A download error shows the failure state, whose Retry button calls
                            // beginDown again.
                            setState(4);
                        }
                    });
        }

    }

    /**
     * Ticks once a second to set isShow, and onReceiveUpgradeMessage clears it after each text
     * update, so the percentage text changes at most about once per second while the bar updates
     * on every report.
     */
    Timer timer = new Timer();
    boolean isShow = false;

    /**
     * 开始V5升级
     */
    private void startV5Upgrade(Uri uri) {
        // A cancelled Timer cannot take new tasks, so a fresh one is made for each attempt after
        // cancelling the old one.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        // Only a non-null Uri starts the device upgrade; mStartTime is reset first so an earlier
        // value is not kept.
        if (uri != null) {
            mStartTime = 0L;
            VBLManager.getInstance().startUpgrade(FirmwareRoam2MJpActivity.this, uri);
            setState(3);
        } else {
            setState(4);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the start time only while one is set, and restore keeps an existing non-zero value
        // over the saved one.
        if (mStartTime != 0) {
            outState.putLong(START_TIME_KEY, mStartTime);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mStartTime == 0 && savedInstanceState.containsKey(START_TIME_KEY)) {
            mStartTime = savedInstanceState.getLong(START_TIME_KEY);
        }
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        BLManager.getInstance().getStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any download still running and the upload thread that onResume starts with init,
        // and stops the progress timer.
        PRDownloader.cancel(downloadId);
        OtaUploadUtils.getInstance().closeThread();
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // The battery is read only while both values still hold -2, so a returning screen keeps
        // the values it already has; the colour is read on every resume.
        if (batteryLeftPercent == -2 && batteryRightPercent == -2) {
            // 读取电量
            VBLManager.getInstance().sendCommand(this, 2);
        }
        // 读取颜色
        VBLManager.getInstance().sendCommand(this, 17);
        // The listener is set again on every resume so upgrade events reach this screen.
        VBLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    /**
     * Passes every upgrade event on to onReceiveUpgradeMessage.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {

        @Override
        public void onUpgradeMsg(UpgradeMsg upgradeMsg, Object data) {
            onReceiveUpgradeMessage(upgradeMsg, data);
        }

    };

    /**
     * Cleared to 0 when an upgrade starts, finishes or fails, and kept across recreation through
     * the saved instance state.
     */
    private long mStartTime;

    private void onReceiveUpgradeMessage(UpgradeMsg upgradeMsg, Object data) {
        try {
            // Matches messages by enum name; any exception inside, such as a bad cast of data, is
            // caught and only logged.
            if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                //上传信息
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
                mStartTime = 0;
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                UpgradeConfirmation upgradeConfirmation = (UpgradeConfirmation) data;
                askForConfirmation(upgradeConfirmation);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                // For a step change, data holds an UpgradeState; COMPLETE shows success, and the
                // middle steps switch the texts to installing, without changing state.
                UpgradeState upgradeState = (UpgradeState) data;
                switch (upgradeState) {
                    case COMPLETE:
                        setState(5); //设置完毕
                        mStartTime = 0;
                        break;
                    case INITIALISATION:
                    case VALIDATION:
                    case VERIFICATION:
                    case REBOOT:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String info = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(info);
                        break;
                }
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // A device error clears the start time and shows the failure state with Retry.
                mStartTime = 0;
                setState(4);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // Drops the last two characters of the formatted percentage before parsing, so the
                // text is updated only once the value is above zero.
                String value = StringUtil.getStringForPercentage((Double) data);
                if (Double.parseDouble(value.substring(0, value.length() - 2)) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isShow) {
                                binding.tvProgress.setText(value);
                                isShow = false;
                            }
                        }
                    });
                }
                // The bar takes the float value on every report; its maximum was set to 100 in
                // init.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) data));
                // Reaching exactly 100 records upload stage 2.
                if ((double) data == 100) {
                    //上传信息
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void askForConfirmation(UpgradeConfirmation upgradeConfirmation) {
        // Answers the device's confirmation requests without asking the user: progress and commit
        // get CONFIRM, a finished transfer gets INTERACTIVE_COMMIT, and any other value gets no
        // answer.
        switch (upgradeConfirmation) {
            case IN_PROGRESS:
                VBLManager.getInstance().confirmation(this, upgradeConfirmation, ConfirmationOptions.CONFIRM);
                break;
            case TRANSFER_COMPLETE:
                VBLManager.getInstance().confirmation(this, upgradeConfirmation, ConfirmationOptions.INTERACTIVE_COMMIT);
                break;
            case COMMIT:
                VBLManager.getInstance().confirmation(this, upgradeConfirmation, ConfirmationOptions.CONFIRM);
                break;
        }
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Replies are handled on the UI thread because they change views, and skipped once the
        // screen is finishing.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (v3Packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                            byte[] data = responsePacket.getData();
                            switch (responsePacket.getCommand()) {
                                case 17: // 颜色
                                    // Colour bytes 0, 1 and 2 pick the white, black and grey
                                    // image; any other value keeps the current image.
                                    switch (data[0]) {
                                        case 0x00:
                                            binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_white);
                                            break;
                                        case 0x01:
                                            binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_black);
                                            break;
                                        case 0x02:
                                            binding.ivDevicePic.setImageResource(R.mipmap.img_device_roam_gray);
                                            break;
                                    }
                                    break;
                                case 2: // 电量
                                    // Bytes are signed, so a 0xFF byte reads as -1, the value that
                                    // marks a missing earbud and opens the one-earbud dialog at
                                    // once.
                                    batteryLeftPercent = data[0];
                                    batteryRightPercent = data[1];
                                    if (data[0] == -1 || data[1] == -1) {
                                        showOneHeadDialog();
                                    }

                                    // Fills the shared device-control report with the brand name
                                    // and the battery pair, for example "60-40", then uploads it.
                                    BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                    BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);

                                    uploadDeviceControl(1);
                                    break;

                            }
                            break;
                    }
                }
            });
        }
    }


    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void sppDisconnectedA() {
        // During an upgrade a dropped link is expected while the device reconnects, so the screen
        // stays open with a notice; otherwise it returns to the connect screen.
        if (VBLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During an upgrade, with the back icon hidden by state 3, the hardware back key asks for
        // an abort instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && state == 3) {
            showConfirmAbortDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
