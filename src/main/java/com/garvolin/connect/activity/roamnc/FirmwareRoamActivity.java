/*
 * Drives the firmware-update screen for a connected headset. It compares the device and server
 * versions passed in the launching intent and gates the upgrade on a battery reading requested
 * over the connection. It then downloads the image, or reuses a cached copy, and hands it to
 * VBLManager for transfer. The int field state is shared by setState, the click and back-key
 * handlers and the upgrade callbacks, and setState redraws the views for each value. Upgrade
 * progress, confirmations and errors arrive through upgradeListener, registered in onResume, and
 * milestones are reported through uploadOtaInfo with the stage values 0 to 3.
 */
package com.garvolin.connect.activity.roamnc;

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

public class FirmwareRoamActivity extends BluetoothActivityNew<ActivityFirwareRoamBinding> {

    private String path;
    /**
     * init always moves this to 1 or 2, so 0 is only seen before init; the back handlers treat 3
     * as busy and 5 as done.
     */
    private int state;//0:未进入  //1：有新的版本 //3：安装 //4：安装失败 //5：安装成功 2:最新版本
    /**
     * -2 means no battery reading has arrived yet; onResume requests one only while both sides
     * still hold -2, and a reading of -1 routes the upgrade button to the one-side dialog.
     */
    private int batteryLeftPercent = -2;
    private int batteryRightPercent = -2;
    private String onLineVersion;
    private String deviceVersion;
    private String otaUrl;
    private String otaContent;
    private String otaContentFt;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentSk;
    /**
     * When true, the release-notes dialog cannot be dismissed and leaving the screen opens
     * MainActivity instead of only finishing.
     */
    private boolean forceOta;
    /**
     * Built the same way in beginDown and on download completion, so a retry with the same model
     * and version finds the cached image and skips the download.
     */
    private File file;
    private String modelName = "Ally plus";
    private UpOtaBean upOtaBean;
    /**
     * Id of the latest PRDownloader request, cancelled on abort and in onDestroy; it stays 0 until
     * a download has been started.
     */
    private int downloadId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_roam;
    }

    @Override
    public void init() {
        // Firmware images are looked up in and saved to the app's own external files directory.
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle makes the first getString throw; the catch only logs it and
        // leaves every field at its default. An absent key yields null, which also replaces the
        // default modelName.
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
        binding.pbDownload.setMax(100f);
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);

        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // Any %s in the layout text is swapped for the device version.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }

        // Missing versions count as up to date; only a compareVersion result of exactly 1 offers
        // the upgrade, and any other result lands in state 2.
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
        // The same bean is passed to every uploadOtaInfo call of this screen.
        upOtaBean = new UpOtaBean();
    }

    /**
     * Stores the state first, then sets only the views each case names; state 0 changes nothing.
     * Views a case leaves alone keep what an earlier state set, e.g. llVersion hidden by state 3
     * stays hidden through states 4 and 5 and only state 2 shows it again.
     */
    private void setState(int state) {
        this.state = state;
        String str = "";
        switch (state) {
            //有新的版本
            case 1:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // The %s swap works only while the text still holds the placeholder; a missing
                // online version blanks the line.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            //安装中
            case 3:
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
            //安装失败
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
            //安装完成
            case 5:
                // The bar stays visible after success and shows the last progress reached.
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                str = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(str);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
            //最新版本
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
                // On an up-to-date device no action is offered; state 1 is the only case that
                // shows the button again.
                binding.btnUpdate.setVisibility(View.GONE);
                break;
            //进入界面初始状态
            case 0:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // While installing, back asks for confirmation and the activity stays. In every
                // other state it finishes, and after success or on a forced update it first
                // disconnects VBLManager and opens MainActivity.
                if (state == 3)
                    showConfirmAbortDialog();
                else if (state == 5 || forceOta) {
                    VBLManager.getInstance().disconnect(this);
                    startActivity(new Intent(this, MainActivity.class));
                }
                if (state != 3)
                    finish();
                break;
            case R.id.btnUpdate:
                // The button's meaning follows state: 1 upgrade, 3 abort, 4 retry, 5 OK; state 2
                // hides it, and 0 only moves to 1.
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 5:
                        // Success disconnects the BL link and resets VBLManager before returning
                        // to MainActivity.
                        BLManager.getInstance().disconnect();
                        VBLManager.getInstance().reset();
                        startActivity(new Intent(FirmwareRoamActivity.this, MainActivity.class));
                        finish();
                        break;
                    case 3:
                        showConfirmAbortDialog();
                        break;
                    case 1:
                        // Both sides must report at least 50. Example: left 80, right 40 fails
                        // this test and, with no -1, shows the low-battery dialog. The unread
                        // value -2 is also below 50, so an upgrade cannot start before the battery
                        // response arrives.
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
                    case 4:
                       // Retry restarts from the download step; an image already on disk is
                       // reused.
                       beginDown();
                        break;

                }
                break;
        }
    }

    /**
     * Restarted by startV5Upgrade; each one-second tick sets isShow, which lets the progress label
     * change at most about once per tick.
     */
    Timer timer = new Timer();
    boolean isShow = false;

    /**
     * The left button keeps the upgrade running; the right one cancels the download and the VBL
     * transfer, returns to state 1 and reports the cancel action.
     */
    private void showConfirmAbortDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setMessage(getString(R.string.AbortUpgrade));
        customDialog.setLeftClick(v -> {
            customDialog.dismiss();
        });
        customDialog.setRightClick(v -> {
            PRDownloader.cancel(downloadId);
            VBLManager.getInstance().abort(FirmwareRoamActivity.this);
            setState(1);
            customDialog.dismiss();

            buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
            buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
            buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "取消");
            uploadButtonInfo();
        });
        customDialog.show();
    }


    /**
     * Single-button dialog that ignores outside taps; its button closes the whole screen, not only
     * the dialog.
     */
    private void showLowBatteryDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(v -> {
            finish();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * Chooses release notes by MyApplication.languageTag: the Hong Kong and Taiwan tags share one
     * text, and any unlisted tag falls back to the English text.
     */
    private void showConfirmDialog() {
        final CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        String str = "";

        if (MyApplication.languageTag == MyApplication.CHINESE) {
            str = otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            str = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            str = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            str = otaContentSk;
        } else {
            str = otaContentEn;
        }

        TextView tvMessage = otaDialog.findViewById(R.id.message);
        // Lets long release notes scroll inside the dialog's message view.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        tvMessage.setText(str);

        TextView confirmButton = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView cancelButton = otaDialog.findViewById(R.id.tvCancelOta);

        // A forced update removes the cancel button and, below, blocks back and outside taps, so
        // confirming is the only way out.
        if (forceOta) {
            cancelButton.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(view -> {
              beginDown();
              otaDialog.dismiss();
        });
        cancelButton.setOnClickListener(view -> {
            otaDialog.dismiss();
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
     * Shown from the upgrade button and also directly when a battery response carries -1; its
     * button finishes the screen.
     */
    private void showOneHeadDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(v -> {
            finish();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * Reports the start, switches to state 3, then either reuses the cached image or downloads it;
     * both paths report stage 1 and end in startV5Upgrade. The name is modelName followed directly
     * by the online version and .bin, e.g. model X and version 1.2 give X1.2.bin.
     */
    private void beginDown() {
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();
        // Stage 0 is sent before the cache check, so every attempt, retries included, reports it.
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        if (file.exists()) {
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);

            startV5Upgrade(Uri.fromFile(file));
            return;
        }
        // Saves to the same directory and name the existence check used. The start, pause, cancel
        // and progress callbacks are empty, so the label keeps the waiting text for the whole
        // download.
        downloadId = PRDownloader.download(otaUrl, path, modelName + onLineVersion + ".bin")
                .build()
                .setOnStartOrResumeListener(
                        new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                            }
                        })
                .setOnPauseListener(
                        new OnPauseListener() {
                            @Override
                            public void onPause() {
                            }
                        })
                .setOnCancelListener(
                        new OnCancelListener() {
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
                        // Rebuilds the same path the download was saved to.
                        file = new File(path + "/" + modelName + onLineVersion + ".bin");

                        startV5Upgrade(Uri.fromFile(file));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        ToastUtil.show(getString(R.string.check_internet));
                        // A download error leads to state 4, whose Retry button calls beginDown
                        // again.
                        setState(4);
                        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));
                    }

                });
    }


    /**
     * A cancelled java.util.Timer cannot schedule again, hence the new instance. Its first tick
     * fires at once, so the first positive progress value is shown right away.
     */
    private void startV5Upgrade(Uri uri) {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        if (uri != null) {
            // From here upgrade events arrive through upgradeListener.
            VBLManager.getInstance().startUpgrade(this, uri);
            setState(3);
        } else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause reports this page code through uploadPageInfo.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download and the throttle timer and closes the OtaUploadUtils thread that
        // onResume initialises.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // Battery is requested only while no reading has arrived; command 2 is the id
        // receivePacketNew matches for the response.
        if (batteryLeftPercent == -2 && batteryRightPercent == -2) {
            // 读取电量
            VBLManager.getInstance().sendCommand(this, 2);
        }
        // The listener is registered again on every resume.
        VBLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    /**
     * 固件升级结果监听器
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg msg, Object data) {
            onReceiveUpgradeMessage(msg, data);
        }
    };

    /**
     * Matches messages by enum name and acts on five of them; any exception, such as a payload of
     * an unexpected type in a cast, is only logged.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg msg, Object object) {
        try {
            if (msg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                //升级完成
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                // Stage 3 is reported just before success is shown.
                setState(5);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                //设备请求升级确认
                askForConfirmation((UpgradeConfirmation) object);

            } else if (msg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                //升级步骤改变
                String str = "";
                // Only COMPLETE changes the state; the validation, reboot, verification and
                // initialisation steps just switch the label to Upgrading and show the
                // installation info.
                UpgradeState upgradeState = (UpgradeState) object;
                switch (upgradeState) {
                    case COMPLETE:
                        setState(5);
                        break;
                    case VALIDATION:
                    case REBOOT:
                    case VERIFICATION:
                    case INITIALISATION:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        str = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(str);
                        break;
                    default:
                        break;
                }
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // Shows the current epoch milliseconds as the failure text, and passes that value
                // plus the payload's string form to uploadOtaFail through otaFailContent.
                setState(4);
                String millis = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + millis);
                otaFailContent.timeStamp = millis;
                otaFailContent.failContent = String.valueOf(object);
                uploadOtaFail();
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // Drops the last two characters of the formatted percentage before parsing it, and
                // posts a label update only for values above zero. The posted runnable shows the
                // text only when the timer has set isShow, then clears it, so the label changes
                // about once a second while the bar takes every value.
                String str = StringUtil.getStringForPercentage((Double) object);
                String substring = str.substring(0, str.length() - 2);
                final String value = str;
                if (Double.parseDouble(substring) > 0)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isShow) {
                                binding.tvProgress.setText(value);
                                isShow = false;
                            }
                        }
                    });
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) object));
                // Stage 2 is reported when the payload equals exactly 100.
                if ((Double) object == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * COMMIT and IN_PROGRESS are confirmed outright and TRANSFER_COMPLETE is answered with
     * INTERACTIVE_COMMIT; any other confirmation type gets no reply.
     */
    private void askForConfirmation(UpgradeConfirmation upgradeConfirmation) {
        switch (upgradeConfirmation) {
            case COMMIT:
                VBLManager.getInstance().confirmation(this, upgradeConfirmation, ConfirmationOptions.CONFIRM);
                break;
            case IN_PROGRESS:
                VBLManager.getInstance().confirmation(this, upgradeConfirmation, ConfirmationOptions.CONFIRM);
                break;
            case TRANSFER_COMPLETE:
                VBLManager.getInstance().confirmation(this, upgradeConfirmation, ConfirmationOptions.INTERACTIVE_COMMIT);
                break;
        }
    }

    @Override
    public void sppDisconnectedA() {
        // A drop during an upgrade keeps the screen open and shows only a wait toast; otherwise
        // the app returns to MainActivity.
        if (VBLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Handled on the UI thread and skipped once the activity is finishing; only RESPONSE
        // packets for command 2 are used.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] payload = responsePacket.getData();

                            //电池
                            if (responsePacket.getCommand() == 2) {
                                // Java bytes are signed, so a raw 0xFF reads as -1, the value that
                                // triggers the one-side dialog; byte 0 fills the left value and
                                // byte 1 the right.
                                batteryLeftPercent = payload[0];
                                batteryRightPercent = payload[1];
                                if (batteryLeftPercent == -1 || batteryRightPercent == -1) {
                                    showOneHeadDialog();
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                // The reading is reported as left-hyphen-right, e.g. 80-75.
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);
                                uploadDeviceControl(1);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Left empty: this screen reacts only to V3 response packets and disconnects.
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while installing opens the abort dialog and consumes the key. After success or on a
        // forced update it opens MainActivity and finishes, without the VBL disconnect the
        // title-bar back does, then falls through to the default handling.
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

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void connectedA(String deviceMac, String productId) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetV3) {

    }
}
