/*
 * Runs a firmware update screen for a Bluetooth device with left and right batteries. It reads the
 * online and installed versions from the launching intent, offers an upgrade when the online one
 * is newer, downloads the image with PRDownloader (or reuses a cached file) and hands it to
 * VBLManager to install. An integer state (1 offer, 2 up to date, 3 in progress, 4 failed, 5 done)
 * is changed only through setState, which swaps the visible views, and onClick, the back arrow and
 * the back key all branch on it. Battery levels come from a command-2 response requested in
 * onResume, and they gate the start of an upgrade. Progress, confirmations, completion and errors
 * return through the registered UpgradeListener, and each stage is reported via uploadOtaInfo with
 * codes 0 to 3.
 */
package com.garvolin.connect.activity.roamsport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * The binding, buttonsBean, deviceControlBean, otaFailContent and the upload helpers used below
 * are inherited from BluetoothActivityNew, which also delivers the Bluetooth callbacks overridden
 * here.
 */
public class FirmwareRoamSportActivity extends BluetoothActivityNew<ActivityFirwareRoamBinding> {
    /**
     * modelName starts as a fixed default but is overwritten from the intent extras. Together with
     * onLineVersion it forms the cached image file name, and the five otaContent fields hold the
     * per-language release notes chosen in showConfirmDialog.
     */
    private String onLineVersion, deviceVersion, otaUrl, modelName = "Ally plus", otaContent, otaContentEn, otaContentJp, otaContentFt, otaContentSk;
    private UpOtaBean upOtaBean;
    /**
     * Current screen state, 1 to 5 as laid out in setState. onClick handles 0, but init always
     * replaces it with 1 or 2.
     */
    private int state;
    private boolean forceOta;
    private File file;
    private String path;
    /**
     * -2 means no battery reply has arrived yet, which makes onResume send the battery request,
     * and -1 from the device marks a missing side. Because -2 is below 50, tapping Upgrade before
     * the reply arrives shows the low-battery dialog.
     */
    private int batteryLeftPercent = -2;
    private int batteryRightPercent = -2;
    /**
     * Repeating timer that re-arms the progress text once a second; startV5Upgrade replaces it
     * because a cancelled java.util.Timer cannot schedule new tasks.
     */
    Timer timer = new Timer();
    /**
     * Id returned by PRDownloader, kept so that abort and onDestroy can cancel the running
     * download.
     */
    private int downloadId;

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void init() {
        // Download target directory in the app-specific external storage area.
        path = this.getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // If the intent has no extras, bundle is null and the first getString throws. The catch
        // then leaves every field at its default, so both versions stay null and the screen falls
        // into state 2.
        try {
            onLineVersion = bundle.getString("ota_online_version");
            deviceVersion = bundle.getString("ota_now_version");
            otaUrl = bundle.getString("ota_down_url");
            modelName = bundle.getString("ota_model_name");
            otaContent = bundle.getString("ota_content_def");
            otaContentEn = bundle.getString("ota_content_en");
            otaContentJp = bundle.getString("ota_content_jp");
            otaContentFt = bundle.getString("ota_content_ft_hk");
            otaContentSk = bundle.getString("ota_content_kr");
            forceOta = bundle.getBoolean("ota_force_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.ivDevicePic.setImageResource(R.mipmap.img_ota_roam_sport);
        binding.titleLayout.tvTitle.setText(getString(R.string.Firmware));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.pbDownload.setMax(100.0f);
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // Fills the %s placeholder in the layout's version text with the installed version;
            // every occurrence is replaced.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            // Only a result of 1 from compareVersion offers the upgrade (state 1). Any other
            // result, or either version missing, shows the up-to-date state 2.
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                setState(1);
            } else {
                setState(2);
            }
        } else {
            setState(2);
        }
        binding.btnUpdate.setOnClickListener(this);
        // One bean is shared by every uploadOtaInfo call made while this screen is open.
        upOtaBean = new UpOtaBean();
    }

    /**
     * Records the state and sets the views for it. 1 offers the upgrade, 2 says the firmware is
     * current and hides the button, 3 shows progress with Abort, 4 shows failure with Retry, and 5
     * shows completion with OK; 0 changes nothing. The click and key handlers read the state, so
     * it must only change here.
     */
    @SuppressLint("SetTextI18n")
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                break;
            case 1:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                String tvIsAvailabelStr = binding.tvIsAvailabel.getText().toString();
                // The available-version text is built by replacing %s in whatever text the view
                // already holds. A later return to state 1 finds no placeholder and keeps the same
                // text.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : tvIsAvailabelStr.replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llVersion.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setText(getString(R.string.FirmwareIsUptoDate));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.GONE);
                break;
            case 3:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the version block's space in the layout, unlike the GONE used
                // for the other hidden views.
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                String tvUpdateTipStr = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(tvUpdateTipStr);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            case 4:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);

                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild));
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setText(getString(R.string.Retry));
                break;
            case 5:
                // In state 5 the progress bar stays visible with its last value while the percent
                // text is hidden.
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String upgradeTipString = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(upgradeTipString);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnUpdate:
                // The Update button's meaning follows the state: 1 starts the battery check, 3
                // asks to abort, 4 retries, and 5 disconnects and returns home. State 2 hides the
                // button, so no case is needed for it.
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 1:
                        // Both sides need at least 50 percent. Example: left 80, right 45 fails
                        // the check, and since neither is -1 the low-battery dialog appears. Left
                        // -1 with right 90 also fails, but because one side is -1 it shows the
                        // single-side dialog instead.
                        if (batteryLeftPercent < 50 || batteryRightPercent < 50) {
                            if (batteryLeftPercent == -1 || batteryRightPercent == -1) {
                                showOneHeadDialog();
                            } else {
                                showLowBatteryDialog();
                            }
                        } else {
                            showConfirmDialog();
                        }
                        break;
                    case 3:
                        showConfirmAbortDialog();
                        break;
                    case 5:
                        // Ends the link and resets the upgrade manager before opening the main
                        // screen and closing this one.
                        BLManager.getInstance().disconnect();
                        VBLManager.getInstance().reset();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        break;
                    case 4:
                        // Retry skips the battery check and the confirm dialog and restarts
                        // download and install at once.
                        beginDown();
                        break;
                }
                break;
            case R.id.ibBack:
                // In state 3 the back arrow only raises the abort dialog and leaves the screen
                // open. Every other state closes the screen, and state 5 first disconnects and
                // opens the main screen.
                if (state == 3) {
                    showConfirmAbortDialog();
                } else if (state == 5) {
                    //直接断开连接
                    VBLManager.getInstance().disconnect(this);
                    startActivity(new Intent(this, MainActivity.class));
                }
                if (state != 3)
                    finish();
                break;
        }
    }

    /*** 取消升级确认弹窗*/
    private void showConfirmAbortDialog() {
        // Abort confirmation: the left button just closes it. The right button cancels the
        // download, aborts the device upgrade, returns to state 1 and logs the action.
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
                // Cancelling by id covers the download phase and abort covers the install phase,
                // so both run whichever phase is active.
                PRDownloader.cancel(downloadId);
                VBLManager.getInstance().abort(FirmwareRoamSportActivity.this);
                setState(1);
                customDialog.dismiss();

                // 用户点击动作上传
                buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                // The action description is filled with the cancel label, matching the start label
                // logged in beginDown.
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "取消");
                uploadButtonInfo();
            }
        });
        customDialog.show();
    }

    /**
     * 双耳验证电量不够dialog
     */
    private void showLowBatteryDialog() {
        // One-button dialog that cannot be dismissed by touching outside it. Its only button
        // closes the whole screen, so the upgrade cannot go ahead from here.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        customDialog.setButtonOne(true);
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
     * 开始升级弹窗
     */
    @SuppressLint("SetTextI18n")
    private void showConfirmDialog() {
        // Release notes are picked by app language; any language not matched below, English
        // included, gets the English text.
        CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        String otaContentTemp = "";
        if (MyApplication.languageTag == MyApplication.CHINESE) {// 简中
            otaContentTemp = otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {//日语
            otaContentTemp = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {//繁体
            otaContentTemp = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {//韩语
            otaContentTemp = otaContentSk;
        } else {// 英文
            otaContentTemp = otaContentEn;
        }

        TextView tvMessage = otaDialog.findViewById(R.id.message);
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        tvMessage.setText(otaContentTemp);
        TextView tvConfirm = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView tvCancel = otaDialog.findViewById(R.id.tvCancelOta);
        // For a forced update the cancel option is hidden, and the dialog cannot be dismissed by
        // back or an outside touch, so confirming is the only way out.
        if (forceOta) {
            tvCancel.setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginDown();
                otaDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaDialog.dismiss();
            }
        });
        if (forceOta) {
            otaDialog.setCanceledOnTouchOutside(false);
            otaDialog.setCancelable(false);
        } else {
            otaDialog.setCanceledOnTouchOutside(true);
            otaDialog.setCancelable(true);
        }
        otaDialog.show();
    }

    /**
     * 左右耳电量有一个为-1（单耳）时的dialog
     */
    private void showOneHeadDialog() {
        // Shown when one side reports -1, either as the battery reply arrives or when Upgrade is
        // tapped. Like the low-battery dialog, its button closes the screen.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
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
     * 开始下载
     */
    private void beginDown() {
        // 用户点击动作上传
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        // Logs the start action, with the brand name of the connected product filled into the
        // widget code.
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();

        // Stage 0 is reported when the process starts, 1 when the image file is ready, 2 when
        // transfer reaches 100 percent and 3 when the upgrade finishes.
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));

        // The cache path is the directory plus model name plus online version plus .bin; for
        // example, model X and version 1.2 give X1.2.bin. An existing file with that name skips
        // the download.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        if (file.exists()) {
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
        } else {
            // The start, pause, cancel and progress listeners are empty, so the progress text
            // keeps the waiting message until the device transfer begins.
            downloadId = PRDownloader.download(otaUrl, path, modelName + onLineVersion + ".bin").build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {

                }
            }).setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {

                }
            }).setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            }).setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {

                }
            }).start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                    // The same path is rebuilt here because the download was written under exactly
                    // that file name.
                    file = new File(path + "/" + modelName + onLineVersion + ".bin");
                    startV5Upgrade(Uri.fromFile(file));
                }

                @Override
                public void onError(com.downloader.Error error) {
                    ToastUtil.show(getString(R.string.check_internet));
                    // A download failure moves to state 4, so the button reads Retry, and a
                    // network error is appended to the status line.
                    setState(4);
                    binding.tvUpgradeStatus.setText(getString(R.string.install_faild)+ ":" + getString(R.string.NetworkError));
                }
            });
        }

    }

    /**
     * 开始升级
     */
    private void startV5Upgrade(Uri uri) {
        // The previous timer is cancelled and a new one created, because a cancelled
        // java.util.Timer throws if scheduled again. The task sets isShow every 1000 ms, which
        // limits progress text updates to about one per second.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        if (null != uri) {
            // Hands the file to the upgrade manager; results come back through upgradeListener,
            // which onResume registers.
            VBLManager.getInstance().startUpgrade(this, uri);
            setState(3);
        } else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild)+ ":" + getString(R.string.FileException));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page view is reported each time the screen leaves the foreground.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_roam;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download, the progress timer and the upload thread started in
        // onResume.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    @Override
    public void sppDisconnectedA() {
        // A drop during an upgrade keeps the screen open with a wait-for-reconnection toast; any
        // other drop returns to the main screen.
        if (VBLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //离线上传线程启动
        OtaUploadUtils.getInstance().init();
        // Battery is requested only while no reply has arrived (both values still -2);
        // receivePacketNew handles the reply as command 2.
        if (batteryLeftPercent == -2 && batteryRightPercent == -2) {
            VBLManager.getInstance().sendCommand(this, 2);
        }

        // The listener is set again on every resume, so upgrade events reach this screen whenever
        // it returns to the foreground.
        VBLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    /**
     * Forwards every upgrade event, with its payload object, to onReceiveUpgradeMessage.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg upgradeMsg, Object object) {
            onReceiveUpgradeMessage(upgradeMsg, object);
        }
    };

    @SuppressLint("SetTextI18n")
    private void onReceiveUpgradeMessage(UpgradeMsg msg, Object object) {
        // Messages are matched by enum name. Any exception while handling one, such as a payload
        // of an unexpected type in a cast, is caught and printed, so later events are still
        // processed.
        try {
            if (msg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
            } else if(msg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                askForConfirmation((UpgradeConfirmation) object);

            } else if(msg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) { //更新进度变化
                // Validation, reboot, verification and initialisation only switch the text to the
                // installing message. COMPLETE moves to state 5, and other steps are ignored.
                UpgradeState state = (UpgradeState)object;
                switch (state) {
                    case VALIDATION:
                    case REBOOT:
                    case VERIFICATION:
                    case INITIALISATION:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String upgradeTipString =getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(upgradeTipString);
                        break;
                    case COMPLETE:
                        setState(5);
                        break;
                }
            }else if(msg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                setState(4);
                // The failure text shown and uploaded carries the current time in milliseconds as
                // its stamp, and the error payload is uploaded in its string form.
                String otaFailContentString = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild)+ ":" +otaFailContentString);
                otaFailContent.timeStamp = otaFailContentString;
                otaFailContent.failContent = String.valueOf(object);
                uploadOtaFail();
            } else if(msg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())){ //数据传输进度
                // The percent text has its last two characters dropped before parsing. The label
                // changes only for a value above zero and, through isShow, at most once per timer
                // tick.
                String value = StringUtil.getStringForPercentage((double)object);
                double v = Double.parseDouble(value.substring(0, value.length() - 2));
                if(v > 0){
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
                // The bar follows every progress event, while the text is throttled.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((double)object));
                // Stage 2 is reported only when the value equals exactly 100.
                if ((double)object == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * IN_PROGRESS and COMMIT are confirmed automatically, and TRANSFER_COMPLETE is answered with
     * an interactive commit. Any other confirmation gets no reply from here.
     */
    private void askForConfirmation(UpgradeConfirmation confirmation) {
        switch (confirmation) {

            case IN_PROGRESS:
                VBLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;

            case TRANSFER_COMPLETE:
                VBLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.INTERACTIVE_COMMIT);
                break;

            case COMMIT:
                VBLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);

                break;
        }
    }

    /**
     * Set by the timer and cleared after each progress text update, so the text changes at most
     * once per tick.
     */
    boolean isShow = false;

    /**
     * Left empty: connection events, old-style commands and packets, and connect failures need no
     * action on this screen.
     */
    @Override
    public void connectedA(String name, String addr) {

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
    public void receivePacketNew(V3Packet packet) {
        switch (packet.getType()) {
            case RESPONSE: {
                // Packets arriving while the screen is closing are ignored, since the handler
                // opens dialogs and touches views.
                if (isFinishing())
                    return;
                runOnUiThread(new Runnable() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Command 2 answers the battery request sent in onResume. The first data
                        // byte is the left side and the second the right side, read as signed Java
                        // bytes.
                        ResponsePacket response = (ResponsePacket) packet;
                        byte[] data = response.getData();
                        switch (response.getCommand()) {
                            case 2:
                                batteryLeftPercent = data[0];
                                batteryRightPercent = data[1];
                                // A -1 for either side opens the single-side dialog right away.
                                // The values are then logged as left-right, for example 80-75.
                                if (data[0] == -1 || data[1] == -1) {
                                    showOneHeadDialog();
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent+"-"+batteryRightPercent);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent+"-"+batteryRightPercent);
                                uploadDeviceControl(1);
                                break;
                        }
                    }
                });
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In state 3 the back key is consumed and only asks to abort. In state 5, or for a forced
        // update, it opens the main screen and finishes before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == 3) {
                showConfirmAbortDialog();
                return true;
            } else if (state == 5 || forceOta) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
