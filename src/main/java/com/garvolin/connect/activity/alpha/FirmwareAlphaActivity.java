/*
 * Runs the firmware update screen for the connected Bluetooth device, from the version check
 * through download to the on-device upgrade. init reads the versions, download URL and release
 * notes from the launching intent and sets the first screen state. The update button leads through
 * a battery check and a release-notes dialog to beginDown, which reuses a cached .bin or downloads
 * it with PRDownloader and then hands it to V1BLManager. Upgrade events come back through
 * upgradeListener into onReceiveUpgradeMessage, which updates the progress and the final state.
 * The integer state field is shared by the UI, the button and back-key handling, and uploadOtaInfo
 * reports milestones 0 to 3 along the way.
 */
package com.garvolin.connect.activity.alpha;

import android.content.Intent;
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
import com.garvolin.connect.databinding.ActivityFlowFirmwareBinding;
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
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.v1upgrade.UpgradeEngine;
import com.midetor.spplibrary.v1upgrade.UpgradeMsg;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for one device's firmware update; the generic type is the view binding used through the
 * inherited binding field.
 */
public class FirmwareAlphaActivity extends BluetoothActivityNew<ActivityFlowFirmwareBinding> {


    private String deviceVersion;// 设备版本号

    private String onLineVersion;// 云端版本号

    private String otaUrl;// 下载地址

    private String path;// 保存地址

    private File file;

    private String modelName = "Flow iii";//OTA bin保存名称 均添加该字段前缀

    private boolean forceOta;   //是否强制升级

    private String otaContent;

    private String otaContentEn;

    private String otaContentJp;

    private String otaContentFt;

    private String otaContentFtTW;

    private String otaContentSk;

    private UpOtaBean upOtaBean;

    /**
     * Screen state set only through setState: 1 update available, 2 up to date, 3 downloading or
     * upgrading, 4 failed, 5 installed. Case 0 of setState changes no views.
     */
    private int state;

    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();

    /**
     * Filled only from a command-id 1 reply in receiveCommandA; it stays 0 until such a reply
     * arrives, so the low-battery dialog shows until then.
     */
    private int batteryLeftPercent;

    /**
     * Replaced in startUpgrade, because a cancelled Timer cannot schedule new tasks.
     */
    Timer timer = new Timer();

    /**
     * Id of the current PRDownloader job, used to cancel it on abort or destroy.
     */
    private int downloadId;

    /**
     * Set true once a second by the timer, cleared when the progress text is written, so the
     * percentage text changes at most about once a second.
     */
    boolean isShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_firmware;
    }

    @Override
    public void init() {
        // Downloaded firmware is kept in the app's external files directory and reused by
        // beginDown if it is already there.
        path = getExternalFilesDir(null).getAbsolutePath();

        Bundle bundle = getIntent().getExtras();

        // Any failure while reading the extras is only printed; fields not yet read keep their
        // previous values.
        try {
            onLineVersion = bundle.getString("ota_online_version");

            deviceVersion = bundle.getString("ota_now_version");

            otaUrl = bundle.getString("ota_down_url");

            // Replaces the "Flow iii" default with the extra's value; the name becomes the prefix
            // of the cached .bin file.
            modelName = bundle.getString("ota_model_name");

            otaContent = bundle.getString("ota_content_def");

            otaContentEn = bundle.getString("ota_content_en");

            otaContentJp = bundle.getString("ota_content_jp");

            otaContentFt = bundle.getString("ota_content_ft_hk");

            otaContentFtTW = bundle.getString("ota_content_ft_tw");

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

            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }

        // An update is offered only when both versions are known and compareVersion returns 1. For
        // example, an online "1.2.0" and a device "1.1.9" give state 1, and anything else, equal
        // versions included, gives state 2.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            setState(2);
        } else {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                setState(1);
            } else {
                setState(2);
            }
        }
        binding.btnUpdate.setOnClickListener(this);
        upOtaBean = new UpOtaBean();
    }

    /**
     * Switches which views show for a state and updates their texts. Each case sets its own
     * visibility, so this must be called after the views are bound.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                break;
            case 1://检查到最新版本 开始升级
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion)?"":binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 2://没有检查到最新版本  无需升级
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
            // The version block is made INVISIBLE rather than GONE, so it still takes up its space
            // while the progress views show.
            case 3: //开始
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.InFWTips));
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            case 4://失败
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
            // The progress bar stays visible, showing the last progress it was given, next to the
            // completion message.
            case 5://安装成功
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String tipText = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(tipText);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
        }

    }

    /**
     * Back and the update button share this handler, and their behaviour depends on state.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // During an upgrade, back only asks for confirmation. After success, or for a
                // forced update, it disconnects and opens the main screen. Every state except 3
                // then finishes this screen.
                if (state == 3){
                    showConfirmAbortDialog();
                }else if (state == 5 || forceOta){
                    BLManager.getInstance().disconnect();
                    startActivity(new Intent(this, MainActivity.class));
                }
                if (state != 3) {
                    finish();
                }
                break;
            case R.id.btnUpdate: //点击升级按钮 会触发此条
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 1://升级
                        // At least 50 percent battery is needed to continue; 49 or an unread value
                        // of 0 shows the low-battery dialog instead.
                        if (batteryLeftPercent >= 50) {
                            showConfirmDialog();
                        } else {
                            showLowBatteryDialog();
                        }
                        break;
                    case 3://终止
                        showConfirmAbortDialog();
                        break;
                    // Retry logs a "start" button event, then runs the whole download-and-upgrade
                    // path again.
                    case 4://重试
                        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc,"开始");
                        uploadButtonInfo();
                        beginDown();
                        break;
                    case 5://成功
                        BLManager.getInstance().disconnect();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        break;
                }
                break;
        }
    }

    //中止升级
    private void showConfirmAbortDialog() {
        // Confirming the abort cancels the download, aborts the device upgrade, returns to state 1
        // and logs a "cancel" button event; the left button only closes the dialog.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setMessage(getString(R.string.AbortUpgrade));
        customDialog.setLeftClick(v -> customDialog.dismiss());
        customDialog.setRightClick(v -> {
            // If nothing was downloaded in this session, downloadId is still 0 when this runs.
            PRDownloader.cancel(downloadId);
            V1BLManager.getInstance().abortUpgrade();
            setState(1);
            customDialog.dismiss();
            buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
            buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode,ProductId.getById(BLManager.getInstance().productId).brandName);
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
            buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc,"取消");
            uploadButtonInfo();
        });
        customDialog.show();
    }

    /**
     * A single-button notice: the right button only closes it and nothing else changes.
     */
    private void showLowBatteryDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(v -> customDialog.dismiss());
        customDialog.show();
    }

    //更新
    private void showConfirmDialog() {

        // Shows the release notes in the app's language with a scrollable message view. Confirming
        // starts beginDown.
        final CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);

        String mOtaContent = otaContent;

        // Hong Kong and Taiwan Traditional Chinese both use otaContentFt. Any language not listed
        // here falls back to the English notes.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            mOtaContent = otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            mOtaContent = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            mOtaContent = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            mOtaContent = otaContentSk;
        } else {
            mOtaContent = otaContentEn;
        }

        TextView tvOta = otaDialog.findViewById(R.id.message);

        tvOta.setMovementMethod(new ScrollingMovementMethod());

        tvOta.setText(mOtaContent);

        TextView tvConfirm = otaDialog.findViewById(R.id.tvConfirmOta);

        TextView tvCancel = otaDialog.findViewById(R.id.tvCancelOta);

        // A forced update hides Cancel and blocks back and outside touches, so the dialog can
        // close only by confirming.
        if (forceOta) {   //强制升级时不能取消升级
            tvCancel.setVisibility(View.GONE);
        }

        tvConfirm.setOnClickListener(v -> {
            beginDown();
            otaDialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> otaDialog.dismiss());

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
     * Starts the update: it reports milestone 0, enters state 3, then gets the firmware file and
     * calls startUpgrade.
     */
    private void beginDown(){
        uploadOtaInfo(upOtaBean,0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),onLineVersion,deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        // The cache name is path + "/" + modelName + onLineVersion + ".bin". For example, the
        // model "X" and version "1.2.0" give ".../X1.2.0.bin", so each online version has its own
        // cached file.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        // A file left from an earlier download is used without checking its contents. Milestone 1
        // is reported at once and the upgrade starts.
        if (file.exists()) {
            uploadOtaInfo(upOtaBean,1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),onLineVersion,deviceVersion);
            startUpgrade(file);
        } else {
            // Downloads to the same directory and file name that the exists() check looked for;
            // the start, pause, cancel and progress listeners do nothing.
            downloadId = PRDownloader.download(
                    otaUrl,
                    path,
                    modelName + onLineVersion + ".bin"

            ).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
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
                    // Milestone 1 means the firmware file is ready, whether it was cached or just
                    // downloaded.
                    uploadOtaInfo(upOtaBean,1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),onLineVersion,deviceVersion);
                    file = new File(path + "/" + modelName + onLineVersion + ".bin");
                    startUpgrade(file);
                }

                @Override
                public void onError(com.downloader.Error error) {
                    // A download error goes to state 4 and its status line reads "failed: network
                    // error", so the button becomes Retry.
                    ToastUtil.show(getString(R.string.check_internet));
                    setState(4);
                    binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" +getString(R.string.NetworkError));
                }
            });
        }
    }

    //  开始升级命令
    private void startUpgrade(File file) {

        // The previous timer is cancelled before a new one starts, so only one timer sets isShow;
        // it fires at once and then every 1000 ms.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        },0,1000);

         // A null file goes to state 4 and sends nothing to the device.
         if (file != null) {
            V1BLManager.getInstance().startUpgrade(file);
        } else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" +getString(R.string.FileException));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Upgrade mode is turned off on pause only when the status is 2 and no upgrade is running,
        // so an upgrade in progress is not broken off. The page view is reported each time.
        if (BLManager.getInstance().getStatus() == 2 && !V1BLManager.getInstance().isUpgrading()) {
            V1BLManager.getInstance().enableUpgrade(false);
        }
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // Each resume sends command 1 through sendComandVF, sets this screen's listener and turns
        // upgrade mode back on, undoing onPause.
        V1BLManager.getInstance().sendComandVF(1, "");
        V1BLManager.getInstance().setUpgradeListener(upgradeListener);
        V1BLManager.getInstance().enableUpgrade(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the upload thread, the download and the throttle timer, so none of them outlives
        // the screen.
        OtaUploadUtils.getInstance().closeThread();
        PRDownloader.cancel(downloadId);
        timer.cancel();
    }

    /**
     * Forwards every upgrade event to onReceiveUpgradeMessage.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {

        @Override
        public void onUpgradeMsg(UpgradeMsg msg, Object ext) {
            onReceiveUpgradeMessage(msg, ext);
        }

    };

    /**
     * Message kinds are matched by enum name. ext carries the payload, an Integer for steps,
     * errors and confirmations and a double for progress. A wrong cast is caught and only printed.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg msg, Object ext) {
        try {
            // A finished upgrade reports milestone 3 and shows the success state.
            if (msg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean,3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),onLineVersion,deviceVersion);
                setState(5);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                // Every confirmation request the device sends is answered yes automatically, with
                // no prompt to the user.
                askForConfirmation((Integer) ext);
            }

            // This chain is separate from the one above, so a message is checked against both.
            if (msg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                switch ((Integer) ext) {
                    // Every step listed here sets the same "Upgrading" progress text and
                    // installation tip; any other step value changes nothing.
                    case UpgradeEngine.STEP_INITIALISATION:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String tipText = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(tipText);
                        break;
                    case UpgradeEngine.STEP_VALIDATION:
                    case UpgradeEngine.STEP_REBOOT:
                    case UpgradeEngine.STEP_VERIFICATION:
                    case UpgradeEngine.STEP_COMPLETE:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String Text1 = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(Text1);
                        break;
                }
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                manageError((Integer) ext);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The text for the percentage comes from StringUtil; its last two characters are
                // cut off before the number is parsed.
                String value = StringUtil.getStringForPercentage((double) ext);
                // This if guards only the runOnUiThread call. The text is updated only above zero
                // and only when the timer has set isShow since the last write.
                if (Double.parseDouble(value.substring(0, value.length() - 2)) > 0.0)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            binding.tvProgress.setText(value);
                            isShow = false;
                        }
                    }
                });
                // The progress bar is set on every progress message, with no throttling and no
                // zero check.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((double) ext));
                // Milestone 2 is reported only when the value is exactly 100.
                if ((double) ext == 100) {
                    uploadOtaInfo(upOtaBean,2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),onLineVersion,deviceVersion);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends back the confirmation type it received together with true.
     */
    private void askForConfirmation(int state) {
        V1BLManager.getInstance().sendConfirmation(state, true);
    }

    /**
     * The failure screen shows the current millisecond timestamp rather than the error code. The
     * same timestamp and the code are put in otaFailContent and uploaded, so the on-screen value
     * matches the uploaded record.
     */
    private void manageError(int error) {
        setState(4);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" +timeStamp);
        otaFailContent.timeStamp = timeStamp;
        otaFailContent.failContent = String.valueOf(error);
        uploadOtaFail();
    }

    @Override
    public void sppDisconnectedA() {
        // A disconnect while an upgrade is running only shows a waiting toast and keeps this
        // screen open; otherwise it returns to the main screen.
        if (V1BLManager.getInstance().isUpgrading()){
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        }else{
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String name, String mac) {

    }

    @Override
    public void receiveCommandA(Command command) {
        // Runs on the UI thread because it changes a field the button handler reads. An empty
        // payload or a short battery reply throws, and the exception is caught and printed.
        runOnUiThread(() -> {
            try {
                // The first payload byte must be 0. The remaining bytes are copied into coParams.
                if (command.getPayload()[0] == 0) {
                    byte coParams[] = new byte[command.getPayload().length - 1];
                    if (command.getPayload().length > 1) {
                        System.arraycopy(command.getPayload(), 1, coParams, 0, command.getPayload().length - 1);
                    }
                    if (command.getCommandId() == 1) {
                        // For command 1, the first parameter is the battery percentage. For
                        // example, the payload {0, 72} gives 72, which is then reported through
                        // uploadDeviceControl.
                        batteryLeftPercent = coParams[0];
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,batteryLeftPercent);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,batteryLeftPercent);
                        uploadDeviceControl(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet2) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during an upgrade opens the abort dialog and is consumed. After success, or for a
        // forced update, it opens the main screen and finishes, without the disconnect that the
        // title-bar back does; otherwise the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == 3){
                showConfirmAbortDialog();
                return true;
            }else if (state == 5 || forceOta){
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
