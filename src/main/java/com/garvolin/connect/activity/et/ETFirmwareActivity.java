/*
 * Runs the firmware upgrade screen for a Bluetooth earbud. It reads version, download URL and
 * release-note extras from the launching intent and compares the two versions to choose between
 * the waiting and up-to-date states. On confirmation it downloads the image with PRDownloader, or
 * reuses a cached copy, and hands it to VBLManager.startUpgrade. The single state field, changed
 * only through setState, decides both which widgets show and what the update button, back button
 * and back key do. Upgrade progress and outcome arrive through upgradeListener, and battery levels
 * arrive as the response to command 2 sent in onResume; the battery levels gate whether the
 * upgrade may start. uploadOtaInfo is sent with stage 0 at start, 1 once the file is available, 2
 * when progress reaches 100 and 3 on UPGRADE_FINISHED.
 */
package com.garvolin.connect.activity.et;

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
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityEtFirmwareBinding;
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

public class ETFirmwareActivity extends BluetoothActivityNew<ActivityEtFirmwareBinding> {

    /**
     * One bean instance, created at the end of init, that is passed to every uploadOtaInfo call
     * made by this screen.
     */
    private UpOtaBean upOtaBean;
    /**
     * Id returned by PRDownloader.download. It is cancelled both on user abort and in onDestroy,
     * and stays 0 when a cached image made the download unnecessary.
     */
    private int downloadId;
    private String onLineVersion;
    private String deviceVersion;
    private String otaUrl;
    /**
     * When true, the confirm dialog hides its cancel button and cannot be dismissed, and leaving
     * the screen sends the user back to MainActivity.
     */
    private boolean forceOta;//是否强制升级
    /**
     * Release notes per language; showConfirmDialog picks one by the app language tag, and
     * otaContentEn is the fallback for unlisted languages.
     */
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;

    /**
     * Local image file, named from modelName plus onLineVersion with a .bin suffix, inside the
     * app's external files directory.
     */
    private File file;
    private String modelName = "ET 10";
    private String path;
    /**
     * Holds one of the six constants below; always written through setState so the screen and the
     * click handlers stay in agreement.
     */
    private int state;
    /**
     * -2 means no battery response yet; onResume requests battery only while both sides are still
     * -2, and a reading of -1 on either side is treated as a single earbud.
     */
    private int batteryLeftPercent = -2;
    private int batteryRightPercent = -2;

    //固件升级状态列表：
    //0：初始化；1：等待升级；2：已是最新版本；3：升级中；4：升级失败；5：升级成功
    private static final int INIT = 0;
    private static final int WAIT_FOR = 1;
    private static final int LATEST = 2;
    private static final int UPDATING = 3;
    private static final int FAILED = 4;
    private static final int FINISH = 5;


    @Override
    public int getLayoutId() {
        return R.layout.activity_et_firmware;
    }

    /**
     * Fires every second to set isShow, which limits the progress label to about one update per
     * second. The timer is replaced in startV5Upgrade and cancelled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Set by the timer thread and cleared on the UI thread just after the progress label is
     * refreshed.
     */
    boolean isShow = false;

    @Override
    public void init() {
        // Downloads and cached images live in the app-specific external files directory, so no
        // storage permission is involved.
        path = this.getExternalFilesDir(null).getAbsolutePath();
        Bundle extras = this.getIntent().getExtras();
        // If the intent carries no extras, the exception is caught and the fields keep their
        // defaults; with empty versions the screen then falls into LATEST below.
        try {
            onLineVersion = extras.getString("ota_online_version");
            deviceVersion = extras.getString("ota_now_version");
            otaUrl = extras.getString("ota_down_url");
            modelName = extras.getString("ota_model_name");
            otaContent = extras.getString("ota_content_def");
            otaContentEn = extras.getString("ota_content_en");
            otaContentJp = extras.getString("ota_content_jp");
            otaContentFt = extras.getString("ota_content_ft_hk");
            otaContentSk = extras.getString("ota_content_kr");
            forceOta = extras.getBoolean("ota_force_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.tvTitle.setText(getString(R.string.Firmware));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.pbDownload.setMax(100);
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // The layout text holds a %s placeholder that is swapped for the device version.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }

        // Only a compareVersion result of exactly 1 leads to WAIT_FOR. Any other result, or either
        // version missing, shows LATEST with the update button hidden.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                setState(WAIT_FOR);
            } else {
                setState(LATEST);
            }
        } else {
            setState(LATEST);
        }
        binding.btnUpdate.setOnClickListener(this);
        upOtaBean = new UpOtaBean();
    }

    /**
     * Stores the new state before touching any view, so onClick and onKeyDown immediately see it.
     * It then sets visibility and text for each widget group per state. INIT changes nothing on
     * screen, and UPDATING leaves the button visibility as it was, so the button set visible by
     * WAIT_FOR stays available as Abort.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case INIT:
                break;
            case WAIT_FOR://等待升级
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // The %s replacement only works while the text still holds the placeholder; on a
                // later return to WAIT_FOR the replace finds nothing and keeps the earlier text.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" :
                        binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case LATEST://已是最新版本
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
            case UPDATING://正在更新
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the version row's space, so the layout does not
                // jump while updating.
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                String s = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(s);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            // Callers may overwrite tvUpgradeStatus right after this with a specific reason; the
            // Retry label sends the next button press to beginDown.
            case FAILED://更新失败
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
            // The progress bar stays visible at its last value while the percentage text is
            // hidden; the OK button then runs the disconnect sequence in onClick.
            case FINISH://升级成功
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String tip = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(tip);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // During an upgrade, back only asks whether to abort; the break skips finish so
                // the screen stays open.
                if (state == UPDATING) {
                    showConfirmAbortDialog();
                    break;
                } else if (state == FINISH || forceOta) {
                    VBLManager.getInstance().disconnect(this);
                    startActivity(new Intent(ETFirmwareActivity.this, MainActivity.class));
                }
                finish();
                break;
            case R.id.btnUpdate://下载并升级
                switch (state) {
                    case INIT:
                        setState(WAIT_FOR);
                        break;
                    case WAIT_FOR://等待升级
                        // Both sides must read at least 50. For example, 60 and -1 fails this
                        // check and matches the single-earbud branch, while 40 and 70 shows the
                        // low battery dialog. Before any battery response arrives, both values are
                        // -2 and the low battery dialog appears.
                        if (batteryLeftPercent >= 50 &&
                                batteryRightPercent >= 50) {
                            showConfirmDialog();
                        } else if (batteryLeftPercent == -1 || batteryRightPercent == -1) {//单耳
                            showOneHeadDialog();
                        } else {
                            showLowBatteryDialog();
                        }
                        break;
                    case UPDATING://取消更新
                        showConfirmAbortDialog();
                        break;
                    case FAILED://重试
                        // beginDown checks for the cached file again, so a retry after a failed
                        // transfer skips the download.
                        beginDown();
                        break;
                    case FINISH://升级成功
                        // Clearing the manager's upgrading flag makes sppDisconnectedA return to
                        // MainActivity instead of waiting for reconnection.
                        VBLManager.getInstance().isUpgrading = false;
                        // Command 52 is sent only when crossing 7.2.4 from below, with -1 read as
                        // lower. For example, device 7.2.3 and online 7.2.4 give -1 and 0, so the
                        // command is sent; device 7.2.4 gives 0 and it is skipped.
                        if (VersionUtil.compareVersion(deviceVersion, "7.2.4") == -1
                                && VersionUtil.compareVersion(onLineVersion, "7.2.4") != -1) {
                            VBLManager.getInstance().sendCommand(this, 52);
                        }
                        // Both managers are disconnected and VBLManager is reset before finishing,
                        // so the next screen starts without an open link.
                        BLManager.getInstance().disconnect();
                        VBLManager.getInstance().reset();
                        VBLManager.getInstance().disconnect(this);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * The left button only closes the dialog. The right button stops the upgrade and logs a cancel
     * event.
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
                // An abort can come either while downloading or while transferring to the device,
                // so both the download and the device upgrade are cancelled.
                PRDownloader.cancel(downloadId);
                VBLManager.getInstance().abort(ETFirmwareActivity.this);
                // Returning to WAIT_FOR lets the user start again; the battery values read earlier
                // are kept and checked on the next press.
                setState(WAIT_FOR);
                customDialog.dismiss();
                buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                // The same widget event as in beginDown, but with the cancel word filled into the
                // description.
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc,"取消");
                uploadButtonInfo();
            }
        });

        customDialog.show();
    }

    /**
     * A single-button dialog that cannot be closed by tapping outside; its button closes this
     * screen as well as the dialog.
     */
    private void showLowBatteryDialog() {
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
     * Picks release notes for the current language tag, with English for unlisted languages and
     * both Hong Kong and Taiwan mapped to otaContentFt. Confirming starts the download.
     */
    private void showConfirmDialog() {
        CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        String pushContent = otaContentEn;
        if (MyApplication.languageTag == MyApplication.CHINESE) {//简体中文
            pushContent = otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {//日语
            pushContent = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {//繁体中文
            pushContent = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {//韩语
            pushContent = otaContentSk;
        }

        TextView tvContent = otaDialog.findViewById(R.id.message);
        // Lets long release notes scroll inside the fixed-size message view.
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        tvContent.setText(pushContent);
        TextView tvOK = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView tvNo = otaDialog.findViewById(R.id.tvCancelOta);
        // A forced upgrade hides the cancel button, so confirming is the only way forward from the
        // dialog.
        if (forceOta) {
            tvNo.setVisibility(View.GONE);
        }
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // beginDown switches the screen to UPDATING before the dialog is dismissed.
                beginDown();
                otaDialog.dismiss();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaDialog.dismiss();
            }
        });
        if (forceOta) {//强制更新时，外部不可取消
            otaDialog.setCanceledOnTouchOutside(false);
            otaDialog.setCancelable(false);
        } else {
            otaDialog.setCanceledOnTouchOutside(true);
            otaDialog.setCancelable(true);
        }
        otaDialog.show();
    }

    /**
     * Same single-button pattern as the low battery dialog but with the one-side message.
     * receivePacketNew also shows it directly when either side reads -1.
     */
    private void showOneHeadDialog() {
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
     * Logs a start button event and stage 0, switches to UPDATING, then either reuses the cached
     * image or downloads it. Both paths end in startV5Upgrade.
     */
    private void beginDown() {
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode,
                ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc,"开始");
        uploadButtonInfo();

        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                onLineVersion, deviceVersion);
        // UPDATING is set before the download starts, so the Abort button and the back-key guard
        // already apply while the file downloads.
        setState(UPDATING);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));

        File filePath = new File(path);
        // The name is the plain concatenation of model and version; for example, "ET 10" and
        // "7.3.0" give "ET 107.3.0.bin". The download below uses the same name, so a finished
        // download becomes the cache for later attempts.
        file = new File(filePath + "/" + modelName + onLineVersion + ".bin");
        // A cached image skips the network entirely; stage 1 is logged right away, just as after a
        // completed download.
        if(file.exists()){
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                    onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
            return;
        }

        //重新下载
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
                    // Download progress is not shown, so tvProgress keeps the waiting-download
                    // text until device upgrade progress arrives.
                    @Override
                    public void onProgress(Progress progress) {
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                                onLineVersion, deviceVersion);
                        // Rebuilt from the same path, model and version parts used as the download
                        // target, so it points at the file just written.
                        file = new File(path + "/" + modelName + onLineVersion + ".bin");
                        //下载完成
                        startV5Upgrade(Uri.fromFile(file));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        com.garvolin.library.util.ToastUtil.show(getString(R.string.check_internet));
                        setState(FAILED);
                        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));
                    }
                });
    }

    /**
     * Restarts the one-second throttle timer, then hands the image URI to VBLManager. A null URI
     * instead marks the attempt failed with a file error.
     */
    private void startV5Upgrade(Uri file) {
        //Synchronize progress data refresh
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);

        if (file != null) {
            VBLManager.getInstance().startUpgrade(this, file);
            setState(UPDATING);
        } else {
            setState(FAILED);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each pause records a page visit under this page code.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download and the throttle timer thread, and closes the upload thread
        // that onResume started through OtaUploadUtils.init.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // Battery is requested only until the first response fills either value; the reply is
        // handled in receivePacketNew under command 2.
        if (batteryLeftPercent == -2 && batteryRightPercent == -2) {
            VBLManager.getInstance().sendCommand(this, 2);
        }
        // The listener is registered on every resume, so upgrade messages reach this screen again
        // after it returns to the front.
        VBLManager.getInstance().setUpgradeListener(upgradeListener);
    }


    /**
     * Dispatches on the upgrade message name and casts the payload to the type each message
     * carries. Any exception, such as a payload of an unexpected type, is caught and printed
     * rather than thrown back into the listener.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg upgradeMsg, Object o) {

        try {
            if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                        onLineVersion, deviceVersion);
                setState(FINISH);

            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                // For a confirmation request, the payload is the confirmation type that
                // askForConfirmation answers.
                UpgradeConfirmation upgradeConfirmation = (UpgradeConfirmation) o;
                askForConfirmation(upgradeConfirmation);

            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {

                // For a step change, the payload is the new UpgradeState; only COMPLETE and the
                // post-transfer steps change the screen.
                UpgradeState state = (UpgradeState) o;

                switch (state) {

                    // Reaching the COMPLETE step moves to FINISH on its own, separately from the
                    // UPGRADE_FINISHED message.
                    case COMPLETE:
                        setState(FINISH);
                        break;
                    // These steps come after data transfer, so the progress text switches to an
                    // upgrading label and the tip explains the installation phase.
                    case VALIDATION:
                    case VERIFICATION:
                    case REBOOT:
                    case INITIALISATION: {
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String s = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(s);
                        break;
                    }
                    default:
                        break;
                }

            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // The status line shows the failure followed by the current time in milliseconds.
                // The same timestamp and the payload's string form are sent through uploadOtaFail,
                // which ties the on-screen text to the report.
                setState(FAILED);
                String time = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + time);
                otaFailContent.timeStamp = time;
                otaFailContent.failContent = String.valueOf(o);
                uploadOtaFail();

            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The last two characters of the formatted percentage are dropped before parsing,
                // so the label is only posted once the numeric part is above zero.
                String value = StringUtil.getStringForPercentage((double) o);
                if (Double.parseDouble(value.substring(0, value.length() - 2)) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // only refresh the label once per timer tick
                            if (isShow) {
                                binding.tvProgress.setText(value);
                                isShow = false;
                            }
                        }
                    });
                }

                // The progress bar updates on every message, while the text label above is limited
                // by the timer.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((double) o));
                // A progress value of exactly 100 logs stage 2 once the transfer reaches full
                // progress.
                if ((double) o == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                            onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers IN_PROGRESS and COMMIT with CONFIRM and TRANSFER_COMPLETE with INTERACTIVE_COMMIT;
     * any other confirmation type gets no reply.
     */
    private void askForConfirmation(UpgradeConfirmation upgradeConfirmation) {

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
            default:
                break;
        }
    }

    @Override
    public void connectedA(String name, String device) {

    }

    @Override
    public void sppDisconnectedA() {
        // While the manager reports an upgrade in progress, a dropped link keeps this screen open
        // with a waiting toast; otherwise the app returns to MainActivity.
        if (!VBLManager.getInstance().isUpgrading) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }else {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket pac, GaiaPacket pac2) {

    }

    /**
     * Packets are ignored once the activity is finishing, and handling moves to the UI thread
     * because it updates fields and may show a dialog. Only RESPONSE packets for command 2 are
     * acted on.
     */
    @Override
    public void receivePacketNew(V3Packet packet){
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] ba = responsePacket.getData();
                            switch (responsePacket.getCommand()){
                                case 2://读取电量
                                    // The first two data bytes are the left and right percentages.
                                    // Java bytes are signed, so a byte of 0xFF reads as -1, the
                                    // value treated as a missing earbud.
                                    batteryLeftPercent = ba[0];
                                    batteryRightPercent = ba[1];
                                    if (ba[0] == -1 || ba[1] == -1) {
                                        // The single-earbud dialog appears as soon as the reading
                                        // arrives, and its button closes the screen, so no upgrade
                                        // can start.
                                        showOneHeadDialog();
                                    }

                                    // The reading is recorded in the shared deviceControlBean,
                                    // with the result text built as left and right joined by a
                                    // dash, for example "80-75".
                                    BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                            ProductId.getById(BLManager.getInstance().productId).brandName);
                                    BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                            ProductId.getById(BLManager.getInstance().productId).brandName);
                                    BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                            batteryLeftPercent+"-"+batteryRightPercent);
                                    BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                            batteryLeftPercent+"-"+batteryRightPercent);
                                    uploadDeviceControl(1);
                                    break;
                                default:
                                    break;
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
     * Forwards every upgrade callback to onReceiveUpgradeMessage; onResume registers it with
     * VBLManager.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg upgradeMsg, Object o) {
            onReceiveUpgradeMessage(upgradeMsg, o);
        }
    };

    /**
     * Mirrors the back button: during UPDATING the key is consumed and the abort dialog shown.
     * After success or on a forced upgrade, MainActivity is started and this screen finishes
     * without the VBLManager disconnect the back button performs. The key event is still passed to
     * super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == UPDATING) {
                showConfirmAbortDialog();
                return true;
            } else if (state == FINISH || forceOta) {
                startActivity(new Intent(ETFirmwareActivity.this, MainActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
