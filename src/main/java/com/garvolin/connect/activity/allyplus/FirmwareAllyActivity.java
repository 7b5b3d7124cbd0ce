/*
 * Drives the firmware upgrade screen for a pair of earbuds. It reads the installed and online
 * versions, the download link and the release notes from the launching intent, and then walks a
 * numeric state field through the values listed above it. Pressing update checks both battery
 * levels, shows the release notes, downloads the image with PRDownloader (or reuses a cached file)
 * and hands it to VBLManager. VBLManager reports upgrade progress, confirmations, errors and
 * completion back through upgradeListener. Each stage is reported with uploadOtaInfo, and every UI
 * change goes through setState.
 */
package com.garvolin.connect.activity.allyplus;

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
import com.garvolin.connect.databinding.ActivityFirmwareAllyBinding;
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
 * The layout binding type comes from the base class. That base class supplies binding,
 * buttonsBean, deviceControlBean, otaFailContent and the upload helpers used throughout.
 */
public class FirmwareAllyActivity extends BluetoothActivityNew<ActivityFirmwareAllyBinding> {
    /**
     * 当前版本
     */
    private String deviceVersion;
    /**
     * 在线版本
     */
    private String onLineVersion;
    /**
     * ota链接
     */
    private String otaUrl;
    /**
     * Replaced in init by the intent extra. Together with onLineVersion it forms the cache file
     * name, so the same model and version reuse one downloaded image.
     */
    private String modelName = "Ally plus";
    /**
     * 是否强制
     */
    private boolean forceOta;
    /**
     * 下载目录
     */
    private String path;
    /**
     * Points at path/modelName+onLineVersion+".bin". beginDown and the download-complete callback
     * both rebuild it the same way.
     */
    private File file;
    /**
     * -2 means no battery reply has arrived yet. Any other value is copied as a signed byte from
     * the device's command 2 response, and -1 on either side triggers the one-earbud dialog.
     */
    private int batteryLeftPercent = -2;
    private int batteryRightPercent = -2;
    /**
     * 0:初始化
     * 1:有新版本
     * 2:无需更新
     * 3:更新中
     * 4:更新失败
     * 5:更新成功
     */
    private int state;

    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    /**
     * Built once at the end of init and passed to every uploadOtaInfo call, so all stages of one
     * attempt share the same object.
     */
    private UpOtaBean upOtaBean;
    /**
     * Keeps the PRDownloader id so the abort dialog and onDestroy can cancel an unfinished
     * download.
     */
    private int downloadId;

    /**
     * Replaced in every startV5Upgrade. The old timer is cancelled first, so only one ticker ever
     * sets isShow.
     */
    Timer timer = new Timer();
    /**
     * Set by the timer roughly once a second and cleared after each progress text update. This
     * throttles how often tvProgress is rewritten during the transfer.
     */
    boolean isShow = false;

    /**
     * 蓝牙回调
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    /**
     * 蓝牙回调(空)
     */
    @Override
    public void receivePacketA(GaiaPacket requestPacket, GaiaPacket ackPacket) {
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // The download folder is the app's external files directory, which is used both to look up
        // a cached image and as the PRDownloader target.
        path = this.getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // The catch covers a missing extras bundle. If the bundle is null, every field keeps its
        // default value, and with an empty deviceVersion the screen falls into state 2 below.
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
        binding.titleLayout.tvTitle.setText(getString(R.string.Firmware));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.pbDownload.setMax(100.0F);
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // A displayed version of 1.x.y, with x at least 3 and y at least 1, has its first
            // character replaced by "2". For example, "1.3.1" splits into [1,3,1], meets the test
            // and is shown as "2.3.1". "1.4.0" fails the third test and is shown unchanged.
            String[] array = deviceVersion.split("\\.");
            String version = deviceVersion;
            if (Integer.parseInt(array[0]) == 1 && Integer.parseInt(array[1]) >= 3 && Integer.parseInt(array[2]) >= 1) {
                version = "2" + deviceVersion.substring(1);
            }
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", version));
        }
        // compareVersion returning 1 is treated as the online version being newer, which offers
        // the upgrade (state 1). Equal, older or missing versions all lead to state 2, "up to
        // date".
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
     * Only stores the state and toggles view visibility and text. It starts no work, and case 0
     * changes nothing on screen.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 0://初始化

                break;
            // Version and availability texts are visible and the button reads Upgrade, while the
            // progress views stay hidden.
            case 1:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            // The update button is hidden here, so no upgrade can start from this state.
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
            // The button label switches to Abort, and the click handler maps a press in state 3 to
            // the abort confirmation.
            case 3:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                String fwTips = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(fwTips);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            // The button reads Retry. A press in state 4 logs a button event and calls beginDown
            // again.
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
            // The progress bar stays visible at its last value, and the button reads OK to finish
            // the flow.
            case 5:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String infoTips = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(infoTips);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // While an upgrade runs, back only asks for confirmation. Otherwise the screen
                // closes, and after success or a forced upgrade it first disconnects and reopens
                // MainActivity.
                if (state == 3) {
                    showConfirmAbortDialog();
                } else {
                    if (state == 5 || forceOta) {
                        VBLManager.getInstance().disconnect(this);
                        startActivity(new Intent(FirmwareAllyActivity.this, MainActivity.class));
                    }
                    finish();
                }
                break;
            case R.id.btnUpdate:
                switch (state) {
                    // State 0 is only reached if set elsewhere, and a press there just moves to
                    // state 1.
                    case 0:
                        setState(1);
                        break;
                    // Retry records the button action with the label "开始" and then restarts the
                    // whole download and flash sequence.
                    case 4:
                        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
                        uploadButtonInfo();

                        beginDown();
                        break;
                    case 1:
                        // Both sides must report at least 50 before the confirmation dialog
                        // appears. If either side is still -2, command 2 is sent again and the
                        // user has to press once more after the reply. Otherwise -1 on a side
                        // gives the one-earbud dialog, and any other low reading gives the low
                        // battery dialog. For example, readings 80 and 40 show the low battery
                        // dialog.
                        if (batteryLeftPercent >= 50 && batteryRightPercent >= 50)
                            showConfirmDialog();
                        else if (batteryLeftPercent == -2 || batteryRightPercent == -2)
                            VBLManager.getInstance().sendCommand(FirmwareAllyActivity.this, 2);
                        else if (batteryLeftPercent == -1 || batteryRightPercent == -1)
                            showOneHeadDialog();
                        else
                            showLowBatteryDialog();
                        break;
                    case 3:
                        showConfirmAbortDialog();
                        break;
                    // Finishing clears the upgrading flag so a later disconnect no longer waits
                    // for reconnection.
                    case 5:
                        VBLManager.getInstance().isUpgrading = false;
                        // Command 52 is sent only when the installed version is below 3.2.4 and
                        // the online one is 3.2.4 or later. It is sent before the disconnect calls
                        // below, while the link is still open.
                        if (VersionUtil.compareVersion(deviceVersion, "3.2.4") == -1 && VersionUtil.compareVersion(onLineVersion, "3.2.4") != -1) {
                            VBLManager.getInstance().sendCommand(FirmwareAllyActivity.this, 52);
                        }
                        // Both managers are disconnected and VBLManager is reset before the screen
                        // closes.
                        BLManager.getInstance().disconnect();
                        VBLManager.getInstance().reset();
                        VBLManager.getInstance().disconnect(FirmwareAllyActivity.this);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * 确认取消弹窗
     */
    private void showConfirmAbortDialog() {
        // The left button just closes the dialog, and the right one performs the abort.
        CustomDialog customDialog = new CustomDialog(FirmwareAllyActivity.this);
        customDialog.setMessage(getString(R.string.AbortUpgrade));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download is cancelled by its stored id and the device upgrade is aborted.
                // The screen then returns to state 1 so the user can start again, and a "取消"
                // button event is logged.
                PRDownloader.cancel(downloadId);
                VBLManager.getInstance().abort(FirmwareAllyActivity.this);
                setState(1);
                customDialog.dismiss();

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
     * 双耳不足50弹窗
     */
    private void showLowBatteryDialog() {
        // This dialog has a single button and cannot be dismissed by touching outside, so the user
        // has to leave the firmware screen.
        CustomDialog customDialog = new CustomDialog(FirmwareAllyActivity.this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 确认弹窗
     */
    private void showConfirmDialog() {
        // Picks the release notes matching MyApplication.languageTag. Both traditional Chinese
        // tags share otaContentFt, and any tag not listed falls back to the English text.
        CustomDialog otaDialog = new CustomDialog(FirmwareAllyActivity.this, R.layout.dialog_ota);
        String otaContent;
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            otaContent = this.otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            otaContent = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            otaContent = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            otaContent = otaContentSk;
        } else {
            otaContent = otaContentEn;
        }

        TextView tvMessage = (TextView) otaDialog.findViewById(R.id.message);
        // The notes view scrolls so that long release notes fit in the fixed dialog layout.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        tvMessage.setText(otaContent);
        TextView tvSure = (TextView) otaDialog.findViewById(R.id.tvConfirmOta);
        TextView tvQuit = (TextView) otaDialog.findViewById(R.id.tvCancelOta);
        // For a forced upgrade the cancel button is hidden and the dialog cannot be cancelled by
        // back or outside touch, so the only way out is confirming.
        if (forceOta) {
            tvQuit.setVisibility(View.GONE);
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the download before the dialog is dismissed.
                beginDown();
                otaDialog.dismiss();
            }
        });
        tvQuit.setOnClickListener(new View.OnClickListener() {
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
     * 单耳弹窗
     */
    private void showOneHeadDialog() {
        // Shown both from the battery reply and from the update button. Its only button closes the
        // firmware screen.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 开始下载更新
     */
    private void beginDown() {
        // Stage 0 is reported before anything else, and the screen moves to state 3 with a waiting
        // message.
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        // The cache name joins modelName and onLineVersion without a separator. For example, "Ally
        // plus" and "3.2.4" give path/Ally plus3.2.4.bin.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        // An existing file of that name skips the network. It reports stage 1 straight away and
        // flashes the cached image.
        if (file.exists()) {
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            //刷新文件
            startV5Upgrade(Uri.fromFile(file));
            return;
        }
        // The start, pause, cancel and progress listeners are empty, so tvProgress keeps the
        // waiting text until device progress arrives.
        downloadId = PRDownloader.download(otaUrl, path, modelName + onLineVersion + ".bin")
                .build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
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
        })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // On success the file is rebuilt from the same name parts, stage 1 is
                        // reported, and the flash starts.
                        file = new File(path + "/" + modelName + onLineVersion + ".bin");
                        uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                        //刷新文件
                        startV5Upgrade(Uri.fromFile(file));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // A download error shows a toast, moves to state 4 and appends the network
                        // error text to the failure message.
                        ToastUtil.show(getString(R.string.check_internet));
                        setState(4);
                        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));
                    }
                });
    }

    /**
     * Starts the one-second ticker that feeds isShow, then passes the image URI to VBLManager and
     * stays in state 3. A null URI instead moves to state 4 with a file error.
     */
    private void startV5Upgrade(Uri uri) {
        // The previous timer is cancelled before a new one is made. A retry therefore never leaves
        // two tickers running.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        if (uri != null) {
            VBLManager.getInstance().startUpgrade(this, uri);
            setState(3);
        } else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // Battery is requested only when neither side has replied yet. Returning to the screen
        // after a reading does not query again.
        if (batteryLeftPercent == -2 && batteryRightPercent == -2) {
            // 读取电量
            VBLManager.getInstance().sendCommand(FirmwareAllyActivity.this, 2);
        }
        // The listener is registered on every resume so upgrade messages keep reaching this screen
        // after it comes back to the foreground.
        VBLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each pause logs a page visit under the OTA page code.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the download and the ticker and closes the upload helper thread, so no callbacks
        // keep running after the screen is gone.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    /**
     * 监听
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg msg, Object object) {
            // Every upgrade message from VBLManager is routed to onReceiveUpgradeMessage along
            // with its payload object.
            onReceiveUpgradeMessage(msg, object);
        }
    };

    /**
     * 回调
     */
    private void onReceiveUpgradeMessage(UpgradeMsg msg, Object object) {
        // Messages are matched by enum name, and the payload is cast according to the message
        // type. Any exception, for example from a bad cast or an unparsable progress string, is
        // printed and the message is ignored.
        try {
            // Completion reports stage 3 and shows the success state.
            if (msg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                askForConfirmation((UpgradeConfirmation) object);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                UpgradeState step = (UpgradeState) object;
                // These four steps only change the progress text and show the installation notice.
                // The state stays at 3.
                switch (step) {
                    case VALIDATION:
                    case REBOOT:
                    case VERIFICATION:
                    case INITIALISATION:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String infoMsg = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(infoMsg);
                        break;
                    // A COMPLETE step also moves to state 5, the same as UPGRADE_FINISHED.
                    case COMPLETE:
                        setState(5);
                        break;
                }
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // On error the failure text carries the current millisecond timestamp. That same
                // value and the payload's string form are stored in otaFailContent before
                // uploadOtaFail sends them.
                setState(4);
                String time = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + time);
                otaFailContent.timeStamp = time;
                otaFailContent.failContent = String.valueOf(object);
                uploadOtaFail();
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The percentage string loses its last two characters and is parsed back to a
                // number, and the text is only updated when that number is above zero. Even then
                // the update waits for isShow, so it happens at most about once per timer tick.
                final String progressText = StringUtil.getStringForPercentage((Double) object);
                if (Double.parseDouble(progressText.substring(0, progressText.length() - 2)) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isShow) {
                                binding.tvProgress.setText(progressText);
                                isShow = false;
                            }
                        }
                    });
                }

                // An exact value of 100 reports stage 2, meaning the transfer has finished but
                // installation has not.
                if (((Double) object).doubleValue() == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
                // The progress bar follows every progress message without throttling. The bar was
                // given a maximum of 100 in init.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) object));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级确认
     */
    private void askForConfirmation(UpgradeConfirmation confirm) {
        // COMMIT and IN_PROGRESS are confirmed directly, and TRANSFER_COMPLETE gets
        // INTERACTIVE_COMMIT. Any other confirmation type gets no reply here.
        switch (confirm) {
            case COMMIT:
                VBLManager.getInstance().confirmation(this, confirm, ConfirmationOptions.CONFIRM);
                break;
            case IN_PROGRESS:
                VBLManager.getInstance().confirmation(this, confirm, ConfirmationOptions.CONFIRM);
                break;
            case TRANSFER_COMPLETE:
                VBLManager.getInstance().confirmation(this, confirm, ConfirmationOptions.INTERACTIVE_COMMIT);
                break;
        }
    }

    /**
     * 蓝牙断开后的处理，升级期间等待重连
     */
    @Override
    public void sppDisconnectedA() {
        // While VBLManager's upgrading flag is set, a disconnect only shows a waiting toast,
        // because the device may reboot during the upgrade. Otherwise the screen returns to
        // MainActivity.
        if (VBLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_ally;
    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * 蓝牙回调
     */
    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // The work is skipped once the activity is finishing, and the handling is posted to the UI
        // thread because it touches views and dialogs.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only RESPONSE packets with command 2 are handled. This is the battery reply
                    // requested in onResume and by the update button.
                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket gaiaPacket = (ResponsePacket) packet;
                            int command = gaiaPacket.getCommand();
                            byte[] data = gaiaPacket.getData();
                            switch (command) {
                                case 2: // 电量
                                    // The first two data bytes are the left and right levels. They
                                    // are stored as signed values, so -1 stays -1 for the checks
                                    // in the update button.
                                    batteryLeftPercent = data[0]; // 左
                                    batteryRightPercent = data[1]; // 右
                                    // A reply with either side at -1 shows the one-earbud dialog
                                    // at once, without waiting for the user to press update.
                                    if (data[0] == -1 || data[1] == -1) {
                                        showOneHeadDialog();
                                    }

                                    // The reading is logged as a device control event, with the
                                    // result formatted as "left-right", such as "80-75".
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                            batteryLeftPercent + "-" + batteryRightPercent);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                            batteryLeftPercent + "-" + batteryRightPercent);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during state 3 is consumed and asks for abort confirmation, so the system never
        // closes the screen mid-upgrade.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == 3) {
                showConfirmAbortDialog();
                return true;
            } else {
                // After success or a forced upgrade, MainActivity is opened and the screen
                // finishes here. Unlike the title bar back button, this path does not disconnect
                // VBLManager first.
                if (state == 5 || forceOta) {
                    startActivity(new Intent(FirmwareAllyActivity.this, MainActivity.class));
                    finish();
                }
            }
        }
        // All other keys, and back outside the cases above, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
