/*
 * Drives the firmware upgrade screen for an earbud pair, from the version check through download
 * to the device upgrade. The version, URL and release-note extras from the starting intent decide
 * the first screen state. The update button then checks both battery levels, downloads the .bin
 * file with PRDownloader (or reuses a cached copy) and hands its Uri to V5BLManager. Upgrade
 * messages arriving through upgradeListener move the screen between states and report OTA stages.
 * The state field, written only by setState, decides what the button, the title back button and
 * the hardware back key do.
 */
package com.garvolin.connect.activity.arc;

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
import com.garvolin.connect.databinding.ActivityFirwareArcBinding;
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
import com.midetor.spplibrary.V5BLManager;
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
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * The base class supplies binding, buttonsBean, deviceControlBean, otaFailContent and the upload
 * helpers used below; this class only fills their fields and triggers the uploads.
 */
public class FirmwareArcActivity extends BluetoothActivityNew<ActivityFirwareArcBinding> {

    /**
     * Created in init and passed to every uploadOtaInfo call, so all OTA stage reports for one
     * session share this object.
     */
    private UpOtaBean upOtaBean;
    /**
     * Id from PRDownloader, cancelled on abort and in onDestroy; it stays 0 when a cached file
     * skips the download.
     */
    private int downloadId;
    private String modelName = "Arc";
    /**
     * Both battery fields stay 0 until a battery response arrives, and onResume only asks for
     * batteries while both are still 0.
     */
    private int batteryLeftPercent = 0;
    private int batteryRightPercent = 0;
    /**
     * All are filled from intent extras in init; showConfirmDialog picks one release-note string
     * by the app language.
     */
    private String deviceVersion, onLineVersion, otaUrl, otaContent, otaContentEn, otaContentJp,
            otaContentFt,otaContentFtTW, otaContentSk;
    /**
     * Holds one of the STATE_* values; onClick and onKeyDown branch on it, so change it only
     * through setState to keep the views in step.
     */
    private int state;
    /**
     * When true, the confirm dialog cannot be dismissed, and leaving the screen sends the user
     * back to MainActivity.
     */
    private boolean forceOta;
    private String path;
    Timer timer = new Timer();
    /**
     * The timer sets this every second, and the progress handler clears it after writing the text,
     * so the percentage label changes at most once per tick.
     */
    boolean isShow = false;
    /**
     * Points at path/modelName+onLineVersion+".bin"; for example, with "Arc" and "1.0.5" the file
     * is Arc1.0.5.bin.
     */
    private File file;
    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_arc;
    }

    @Override
    public void init() {
        // The downloaded firmware is kept in the app's own external files folder, so a later retry
        // can find it again.
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = this.getIntent().getExtras();
        // If the intent has no extras, the first getString throws on the null bundle and the catch
        // swallows it; every field then keeps its default, so modelName stays "Arc" and forceOta
        // stays false.
        try {
            onLineVersion = bundle.getString("ota_online_version");
            deviceVersion = bundle.getString("ota_now_version");
            otaUrl = bundle.getString("ota_down_url");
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
        binding.pbDownload.setMax(100f);
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(FirmwareArcActivity.this));
        binding.btnUpdate.setSelected(true);
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // The layout text carries a %s placeholder, which is replaced in place with the device
            // version.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }
        // Only a compareVersion result of 1 offers the upgrade; any other result, or a missing
        // version on either side, shows the up-to-date screen with the button hidden.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                setState(STATE_DOWNLOAD);
            } else {
                setState(STATE_DOWNLOAD_COMPLETE);// 已经是最新版本
            }
        } else {
            setState(STATE_DOWNLOAD_COMPLETE);// 已经是最新版本
        }
        binding.btnUpdate.setOnClickListener(this);
        upOtaBean = new UpOtaBean();
    }

    /**
     * Screen stages; STATE_IMPORT has no view changes and only moves to STATE_DOWNLOAD when the
     * button is pressed.
     */
    private static final int STATE_IMPORT = 0;
    private static final int STATE_DOWNLOAD = 1;
    private static final int STATE_DOWNLOAD_COMPLETE = 2;
    private static final int STATE_INSTALLING = 3;
    private static final int STATE_INSTALL_FAILED = 4;
    private static final int STATE_INSTALLED = 5;

    /**
     * Each case sets most views for its stage, but llVersion is set only by DOWNLOAD_COMPLETE and
     * INSTALLING, and btnUpdate visibility only by DOWNLOAD and DOWNLOAD_COMPLETE, so other stages
     * keep whatever the previous stage left.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_IMPORT:
                break;
            case STATE_DOWNLOAD:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // The replace works on the current text, so after the first substitution no %s
                // remains; returning here after an abort keeps the version already shown.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case STATE_DOWNLOAD_COMPLETE:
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
            // Here the button becomes Abort, and onClick turns a press in this state into the
            // abort dialog instead of a new download.
            case STATE_INSTALLING:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                String installContent = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(installContent);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            case STATE_INSTALL_FAILED:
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
            case STATE_INSTALLED:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String installedContent = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(installedContent);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method then acts on btnUpdate and ibBack.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnUpdate:
                switch (state) {
                    case STATE_IMPORT:
                        setState(STATE_DOWNLOAD);
                        break;
                    case STATE_DOWNLOAD:
                        // Battery gate: both sides at 50 or more open the confirm dialog; either
                        // side at 0 means only one earbud is reported; anything else is too low.
                        // For example, 80/30 shows the low-battery dialog and 0/90 the one-side
                        // dialog. If no battery reply has arrived yet, both values are 0 and the
                        // one-side dialog appears.
                        if (batteryLeftPercent >= 50 && batteryRightPercent >= 50) {
                            showConfirmDialog();
                        } else if (batteryLeftPercent == 0 || batteryRightPercent == 0) {
                            showOneHeadDialog();
                        } else {
                            showLowBatteryDialog();
                        }
                        break;
                    case STATE_INSTALLING:
                        showConfirmAbortDialog();
                        break;
                    case STATE_INSTALL_FAILED:
                        // A retry runs the whole beginDown again, which reuses the .bin if the
                        // earlier download finished.
                        beginDown();
                        break;
                    case STATE_INSTALLED:
                        // After a finished upgrade, both Bluetooth managers are dropped before
                        // returning to MainActivity, so the main screen starts from a fresh
                        // connection.
                        BLManager.getInstance().disconnect();
                        V5BLManager.getInstance().reset();
                        startActivity(new Intent(FirmwareArcActivity.this, MainActivity.class));
                        finish();
                        break;
                }
                break;
            case R.id.ibBack:
                // Back during an install only asks whether to abort and keeps the screen open;
                // after an install or in forced mode it disconnects and opens MainActivity; in
                // every other case it just finishes.
                if (state == STATE_INSTALLING) {
                    showConfirmAbortDialog();
                    break;
                } else if (state == STATE_INSTALLED || forceOta) {
                    BLManager.getInstance().disconnect();
                    startActivity(new Intent(FirmwareArcActivity.this, MainActivity.class));
                }
                finish();
                break;
        }
    }

    /**
     * The right button cancels any running download, aborts the device upgrade and returns to
     * STATE_DOWNLOAD so the user can start again; the left button only closes the dialog.
     */
    private void showConfirmAbortDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setMessage(getString(R.string.AbortUpgrade));
        customDialog.setLeftClick(v -> customDialog.dismiss());
        customDialog.setRightClick(v -> {
            PRDownloader.cancel(downloadId);
            V5BLManager.getInstance().abort(FirmwareArcActivity.this);
            setState(STATE_DOWNLOAD);
            customDialog.dismiss();

            // Fills the shared buttonsBean with the OTA page and widget codes and the cancel label
            // before uploadButtonInfo sends it.
            buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
            buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
            buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "取消");
            uploadButtonInfo();
        });
        customDialog.show();
    }

    /**
     * Single-button dialog that cannot be closed by touching outside; confirming closes the whole
     * firmware screen.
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

    private void showConfirmDialog() {
        CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        String desc;
        // Hong Kong and Taiwan both use otaContentFt, and any language not listed falls back to
        // the English notes.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            desc = otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            desc = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            desc = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            desc = otaContentSk;
        }else {
            desc = otaContentEn;
        }
        TextView descView = otaDialog.findViewById(R.id.message);
        // Release notes can be long, so the message view scrolls inside the dialog.
        descView.setMovementMethod(new ScrollingMovementMethod());
        descView.setText(desc);
        TextView confirmView = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView cancelView = otaDialog.findViewById(R.id.tvCancelOta);
        // In forced mode, cancel is hidden and the dialog ignores back and outside touches, so the
        // only way out is to confirm and start the download.
        if (forceOta) {
            cancelView.setVisibility(View.GONE);
        }
        confirmView.setOnClickListener(v -> {
            beginDown();
            otaDialog.dismiss();
        });
        cancelView.setOnClickListener(v -> otaDialog.dismiss());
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
     * Same single-button pattern as the low-battery dialog; confirming leaves the firmware screen.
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
     * Reports OTA stage 0, switches to STATE_INSTALLING and then either reuses the cached .bin or
     * downloads it. Stage 1 is reported once the file is ready, before the device upgrade starts.
     */
    private void beginDown() {
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();

        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        setState(STATE_INSTALLING);
        // Stays visible until the first upgrade progress message replaces it, because the download
        // progress listener does not update it.
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        // An existing file with the same name skips the network, so a retry after a device-side
        // failure does not download again.
        if (file.exists()) {
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
            return;
        }
        // The file name must match the one built just above, so the cached-file check finds it on
        // the next attempt.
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
                        // The completion callback rebuilds the same path before handing it to the
                        // upgrade, then reports stage 1.
                        uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);

                        file = new File(path + "/" + modelName + onLineVersion + ".bin");
                        startV5Upgrade(Uri.fromFile(file));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // A download failure shows a network message and goes to
                        // STATE_INSTALL_FAILED, where the button text becomes Retry.
                        ToastUtil.show(getString(R.string.check_internet));
                        setState(STATE_INSTALL_FAILED);
                        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));
                    }
                });
    }

    private void startV5Upgrade(Uri uri) {
        // Lets the progress text refresh at most once per second
        timer.cancel();
        // A java.util.Timer cannot be reused after cancel, so a new one is created. The zero delay
        // makes the first progress value show at once, then at most once per second.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        // A null Uri skips the device call and shows the failed state with a file error instead.
        if (uri != null) {
            V5BLManager.getInstance().startUpgrade(this, uri);
            // Sets STATE_INSTALLING again, which resets the progress views in case this is a retry
            // from the failed state.
            setState(STATE_INSTALLING);
        } else {
            setState(STATE_INSTALL_FAILED);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // The battery request is sent only while both values are 0, so a valid reply is not asked
        // for again. A reply with a zero side leaves that side at 0, and the next resume asks
        // again.
        if (batteryLeftPercent == 0 && batteryRightPercent == 0) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
        }
        // The listener is registered on every resume, so upgrade messages reach this screen again
        // after it returns to the foreground.
        V5BLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download, the upload worker thread and the progress timer when the
        // screen goes away.
        PRDownloader.cancel(downloadId);
        OtaUploadUtils.getInstance().closeThread();
        timer.cancel();
    }

    /**
     * Dispatches on the enum name. Any exception, such as a failed cast of object, is printed and
     * dropped, so that message has no effect on the screen.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg upgradeMsg, Object object) {
        try {
            if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                // Stage 3 marks a finished upgrade; stage 2 is sent when the transfer reaches 100
                // percent.
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(STATE_INSTALLED);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                UpgradeConfirmation confirmation = (UpgradeConfirmation) object;
                askForConfirmation(confirmation);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                UpgradeState state = (UpgradeState) object;
                // COMPLETE also leads to the installed screen. The listed steps after transfer
                // only change the texts, and other steps are ignored.
                switch (state) {
                    case COMPLETE:
                        setState(STATE_INSTALLED);
                        break;
                    case INITIALISATION:
                    case VERIFICATION:
                    case VALIDATION:
                    case REBOOT:
                    binding.tvProgress.setText(getString(R.string.Upgrading));
                    binding.tvUpdateTip.setVisibility(View.VISIBLE);
                    String installContent = getString(R.string.UpgradeInstallationInfo);
                    binding.tvUpdateTip.setText(installContent);
                    break;
                }
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // The status line shows a millisecond timestamp rather than the reason; the reason
                // text goes into otaFailContent with the same timestamp and is uploaded, so the
                // two can be matched.
                setState(STATE_INSTALL_FAILED);
                String timeStamp = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + timeStamp);
                otaFailContent.timeStamp = timeStamp;
                otaFailContent.failContent = String.valueOf(object);
                uploadOtaFail();
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The last two characters of the formatted percentage are stripped before parsing,
                // so the label is only posted once the numeric part is above 0.
                String value = StringUtil.getStringForPercentage((double) object);
                if (Double.parseDouble(value.substring(0, value.length() - 2)) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The label is written only when the timer has set isShow since the
                            // last write, and the write clears it again.
                            if (isShow) {
                                binding.tvProgress.setText(value);
                                isShow = false;
                            }
                        }
                    });

                }
                // The progress bar follows every message, unlike the throttled label above.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((double) object));
                // Only an exact value of 100 triggers the stage-2 report.
                if ((double) object == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * IN_PROGRESS, COMMIT and TRANSFER_COMPLETE are confirmed automatically without asking the
     * user; any other confirmation gets no reply from here.
     */
    private void askForConfirmation(UpgradeConfirmation confirmation) {
        switch (confirmation) {
            case IN_PROGRESS:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;
            case COMMIT:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;
            case TRANSFER_COMPLETE:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only during an install, to show the abort dialog.
        // After an install or in forced mode it opens MainActivity without disconnecting BLManager
        // and still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == STATE_INSTALLING) {
                showConfirmAbortDialog();
                return true;
            } else if (state == STATE_INSTALLED || forceOta) {
                startActivity(new Intent(FirmwareArcActivity.this, MainActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets can arrive after finish(); skipping them then keeps the UI-thread work from
        // touching views that are being torn down.
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (packet.getType()) {
                    case RESPONSE:
                        ResponsePacket rep = (ResponsePacket) packet;
                        byte[] payload = rep.getData();
                        switch (rep.getCommand()) {
                            // battery level response
                            case ARC_GET_BATTERY_VALUE:
                                // The first payload byte is the left battery percent and the
                                // second the right; a zero on either side shows the one-side
                                // dialog at once.
                                batteryLeftPercent = payload[0];
                                batteryRightPercent = payload[1];
                                if (payload[0] == 0 || payload[1] == 0) showOneHeadDialog();

                                // Reports the battery read as "left-right", for example "80-75",
                                // through the shared deviceControlBean.
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);
                                uploadDeviceControl(1);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void connectedA(String address, String btName) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // While V5BLManager reports an upgrade in progress, a link drop only shows a waiting toast
        // and the screen stays. Otherwise the user is sent to MainActivity, using the library's
        // context.
        if (V5BLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void receivePacketA(GaiaPacket req, GaiaPacket resp) {
    }

    /**
     * Forwards every upgrade message to onReceiveUpgradeMessage; onResume registers it with
     * V5BLManager.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg upgradeMsg, Object object) {
            onReceiveUpgradeMessage(upgradeMsg, object);
        }
    };
}
