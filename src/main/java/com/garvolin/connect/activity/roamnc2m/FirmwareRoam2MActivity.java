/*
 * Runs the firmware-update screen for a connected device. It reads the current and available
 * versions, the image URL and the release notes from the launching intent, and compares the
 * versions to decide whether to offer an update. The image is downloaded with PRDownloader, or a
 * cached copy is reused, and the file is handed to VBLManager for transfer. The layout follows a
 * small state machine in setState, and the click and back-key handlers read the stored state.
 * Upgrade events arrive through an UpgradeListener registered in onResume, while battery and
 * colour replies arrive as V3 response packets and decide which dialog the update button opens.
 */
package com.garvolin.connect.activity.roamnc2m;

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

/**
 * 固件升级
 **/
public class FirmwareRoam2MActivity extends BluetoothActivityNew<ActivityFirwareRoamBinding> {
    /**
     * Bundle key for mStartTime in saved instance state; it is only written while mStartTime is
     * nonzero.
     */
    private static final String START_TIME_KEY = "START_TIME";
    /**
     * Screen state set only through setState: 1 offers the update, 2 is up to date, 3 is
     * transferring, 4 has failed and offers a retry, 5 has completed, and 0 shows the Testing
     * button label; init always moves to 1 or 2.
     */
    private int state;
    /**
     * Passed to every uploadOtaInfo call, together with a stage number: 0 at start, 1 once the
     * file is ready, 2 at 100% upload, 3 when finished.
     */
    private UpOtaBean upOtaBean;
    /**
     * Handle of the running PRDownloader request; it is cancelled both by the abort dialog and in
     * onDestroy.
     */
    private int downloadId;
    private File file;
    private String path;
    /**
     * The default modelName is overwritten in init by the bundle value, and Bundle.getString
     * returns null when the key is absent.
     */
    private String onLineVersion, otaUrl, modelName = "Ally plus";
    private String deviceVersion, otaContent, otaContentEn, otaContentJp;
    private long mStartTime;
    /**
     * -2 means not yet read, and -1 is the value the device reports for an unavailable side;
     * onResume requests the battery level only while both are still -2.
     */
    private int batteryLeftPercent = -2, batteryRightPercent = -2;
    /**
     * Recreated in startV5Upgrade; its task sets isShow every second, and the progress handler
     * clears it after one text update, so the percentage label changes at most about once a
     * second.
     */
    Timer timer = new Timer();
    boolean isShow = false;

    @Override
    public void init() {
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // If the intent has no extras, getExtras returns null and the first getString throws; the
        // catch keeps the remaining fields at their defaults and the version check below then
        // falls through to state 2.
        try {
            onLineVersion = bundle.getString("onLineVersion");
            deviceVersion = bundle.getString("deviceVersion");
            otaUrl = bundle.getString("otaUrl");
            modelName = bundle.getString("modelName");
            otaContent = bundle.getString("content");
            otaContentEn = bundle.getString("contentEn");
            otaContentJp = bundle.getString("contentJp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.tvTitle.setText(getString(R.string.Firmware));
        binding.ibBack.setOnClickListener(this);
        binding.pbDownload.setMax(100.0F);

        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // Swaps the %s placeholder in the layout's text for the device version.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }

        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            // Only a compareVersion result of exactly 1 offers the update; any other result, or
            // either version missing, shows the up-to-date layout.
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
     * Stores the state before touching views so that onClick and onKeyDown see the new value.
     * Cases 3 and 4 leave btnUpdate's visibility as it was, so the button stays visible when they
     * are reached from state 1, where it was shown.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 1:
                binding.ibBack.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // An empty online version blanks the label; otherwise the %s in the label's
                // current text is replaced with the online version.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion)?"":binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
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
                // Hides the back button during transfer, so leaving is only possible through Abort
                // or the back key, and both open the abort dialog.
                binding.ibBack.setVisibility(View.GONE);
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.ivDevicePic.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String string = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(string);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_trans_black);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            case 4:
                //下载文件或上传失败，需要重试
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
                String stringTip = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(stringTip);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_selector);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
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
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ibBack) {
            // Only after a completed upgrade does going back disconnect through VBLManager and
            // reopen the connect screen; in every other state it just finishes.
            if (state == 5) {
                VBLManager.getInstance().disconnect(this);
                Intent intent = new Intent(this, DeviceConnectActivity.class);
                startActivity(intent);
            }
            finish();
        } else if (id == R.id.btnUpdate) {
            switch (state) {
                case 1:
                    // Gate on the last battery reading: both sides at 50 or more confirm, either
                    // side at -1 warns about one side, and anything else is treated as low. For
                    // example, 80 and -2 (not yet read) opens the low-battery dialog.
                    if (batteryLeftPercent >= 50 && batteryRightPercent >= 50) {
                        showConfirmDialog();
                    } else if (batteryLeftPercent == -1 || batteryRightPercent == -1) {
                        showOneHeadDialog();
                    } else {
                        showLowBatteryDialog();
                    }
                    break;
                case 0:
                    setState(1);
                    break;
                case 3:
                    showConfirmAbortDialog();
                    break;
                case 4:
                    // Retry reruns beginDown, which reuses the downloaded file if it already
                    // exists.
                    beginDown();
                    break;
                case 5:
                    // After completion the button disconnects through BLManager and resets
                    // VBLManager before reopening the connect screen.
                    BLManager.getInstance().disconnect();
                    VBLManager.getInstance().reset();
                    Intent intent = new Intent(this, DeviceConnectActivity.class);
                    startActivity(intent);
                    finish();

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消升级
     */
    private void showConfirmAbortDialog() {
        CustomDialog customDialog = new CustomDialog(FirmwareRoam2MActivity.this);
        customDialog.setMessage(getString(R.string.AbortUpgrade));
        customDialog.setLeftClick((View.OnClickListener) view -> customDialog.dismiss());
        customDialog.setRightClick((View.OnClickListener) view -> {
            // Confirming stops both the download and any device transfer, returns to state 1 and
            // records a cancel action for analytics.
            PRDownloader.cancel(downloadId);
            VBLManager.getInstance().abort(this);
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
     * 设备电量过低提示
     */
    private void showLowBatteryDialog() {
        CustomDialog customDialog = new CustomDialog(FirmwareRoam2MActivity.this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        // The dialog's only button closes this screen, so the upgrade cannot be started with a low
        // battery.
        customDialog.setRightClick((View.OnClickListener) view -> {
            FirmwareRoam2MActivity.this.finish();
            customDialog.dismiss();
        });
        customDialog.show();
    }


    /**
     * 点击确认升级
     */
    private void showConfirmDialog() {
        CustomDialog customDialog = new CustomDialog(FirmwareRoam2MActivity.this);
        Locale locale = LocalLanguageUtil.getInstance(FirmwareRoam2MActivity.this).getSystemLocale(FirmwareRoam2MActivity.this);
        String language = locale.toLanguageTag();
        // Tags such as "zh-CN" or "zh-Hans-CN" choose the Chinese notes, and every other language
        // gets the English notes; each falls back to the generic confirmation text when the notes
        // are empty.
        if (language.startsWith("zh") && language.endsWith("CN")) {
            customDialog.setMessage(StringUtil.isEmpty(otaContent) ? getString(R.string.Confirm_upgrade) : otaContent);
        } else {
            customDialog.setMessage(StringUtil.isEmpty(otaContentEn) ? getString(R.string.Confirm_upgrade) : otaContentEn);
        }

        customDialog.setLeftClick((View.OnClickListener) view -> customDialog.dismiss());
        customDialog.setRightClick((View.OnClickListener) view -> {
            // Download and upgrade start only from this confirm button or from the retry in state
            // 4.
            beginDown();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * 单侧耳机不可用提示
     */
    private void showOneHeadDialog() {
        CustomDialog customDialog = new CustomDialog(FirmwareRoam2MActivity.this);
        customDialog.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick((View.OnClickListener) view -> {
            FirmwareRoam2MActivity.this.finish();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * 下载文件并更新
     */
    private void beginDown() {
        // Records the start action and upload stage 0 before the layout switches to the transfer
        // state.
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);

        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        // The cache name joins the model name and the online version, so model "X" and version
        // "1.0.2" give "X1.0.2.bin" in the app's external files directory.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        // When an image for this version is already cached, the download is skipped, stage 1 is
        // recorded and the transfer starts at once.
        if (file.exists()) {
            //直接升级
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
            return;
        }
        // Downloads to the same file name the cache check looks for, so a retry after a failed
        // transfer reuses the file. The listeners other than completion do nothing, so the
        // progress text stays at the waiting message while the download runs.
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
                        // 下载好了之后，就升级固件
                        uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                        // Rebuilds the same path that was passed to the downloader and starts the
                        // device transfer from it.
                        file = new File(path + "/" + modelName + onLineVersion + ".bin");
                        startV5Upgrade(Uri.fromFile(file));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // A download error shows the network toast and moves to the retry state.
                        ToastUtil.show(getString(R.string.check_internet));
                        setState(4);
                    }
                });
    }


    private void startV5Upgrade(Uri uri) {
        // A cancelled Timer cannot be scheduled again, so the old one is cancelled and replaced
        // before the throttle task is scheduled.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        // A null uri skips the transfer and goes straight to the failed state.
        if (uri != null) {
            // Clears the saved start time before the transfer begins.
            mStartTime = 0;
            VBLManager.getInstance().startUpgrade(this, uri);
            setState(3);
        } else {
            setState(4);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A zero start time is not saved, so a restore only ever sees a value that was set.
        if (mStartTime != 0) {
            outState.putLong(START_TIME_KEY, mStartTime);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored value is applied only when no start time is already held.
        if (mStartTime == 0 && savedInstanceState.containsKey(START_TIME_KEY)) {
            mStartTime = savedInstanceState.getLong(START_TIME_KEY);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Asks the Bluetooth manager for its current status each time the fragments resume.
        BLManager.getInstance().getStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this page for analytics each time the screen is paused.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download and the throttle timer and closes the OTA upload thread that onResume
        // starts with init.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with closeThread in onDestroy; it runs on every resume.
        OtaUploadUtils.getInstance().init();
        // The command numbers 2 and 17 match the response cases handled in receivePacketNew.
        if (batteryLeftPercent == -2 && batteryRightPercent == -2) {
            // 读取电量
            VBLManager.getInstance().sendCommand(this, 2);
        }
        // 读取颜色
        VBLManager.getInstance().sendCommand(this, 17);
        // Registers the listener on every resume, so upgrade events reach onReceiveUpgradeMessage.
        VBLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg msg, Object argument) {
            onReceiveUpgradeMessage(msg, argument);
        }
    };


    /**
     * Dispatches on the message name and casts argument to the type each message carries. Any
     * exception, such as a failed cast or an unparsable percentage, is printed and the message is
     * dropped.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg msg, Object argument) {
        try {
            // A finished upgrade records stage 3, shows the completed layout and clears the start
            // time.
            if (msg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
                mStartTime = 0L;
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                UpgradeConfirmation confirmation = (UpgradeConfirmation) argument;
                askForConfirmation(confirmation);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                // The validation, reboot, verification and initialisation steps all show the
                // installing text; COMPLETE is handled like UPGRADE_FINISHED, without the stage
                // report.
                UpgradeState state = (UpgradeState) argument;
                switch (state) {
                    case VALIDATION:
                    case REBOOT:
                    case VERIFICATION:
                    case INITIALISATION:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String string = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(string);
                        break;
                    case COMPLETE:
                        setState(5);
                        mStartTime = 0L;
                        break;
                    default:
                        break;
                }
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // A device-side error clears the start time and offers a retry.
                mStartTime = 0L;
                setState(4);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // argument is a Double percentage. The last two characters of the formatted string
                // are stripped before parsing, and only a positive value is posted to the label,
                // and only while the timer has set isShow.
                String value = StringUtil.getStringForPercentage((Double) argument);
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
                // The progress bar is updated on every message, unlike the throttled text label.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) argument));
                // Stage 2 is recorded only when the percentage equals exactly 100.0.
                if ((Double) argument == 100.0) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将升级当前状态通知给设备
     *
     * @param confirmation 升级状态
     */
    private void askForConfirmation(UpgradeConfirmation confirmation) {
        // IN_PROGRESS and COMMIT are confirmed, and TRANSFER_COMPLETE is answered with an
        // interactive commit; any other request gets no reply from here.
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

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // While an upgrade is running, a dropped link only shows a waiting toast and the screen
        // stays open; otherwise it returns to the connect screen.
        if (VBLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            Intent intent = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketA(GaiaPacket overCode, GaiaPacket decodeCode) {

    }

    @Override
    public void receivePacketNew(final V3Packet packet) {
        // Skips packets once the activity is finishing and moves the handling to the UI thread,
        // since it changes views and opens dialogs.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    byte[] pByte;
                    switch (packet.getType()) {
                        case RESPONSE:
                            com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket responsePacket = (ResponsePacket) packet;
                            pByte = responsePacket.getData();
                            switch (responsePacket.getCommand()) {
                                case 2:
                                    // 电量
                                    batteryLeftPercent = (int) (pByte[0]);
                                    batteryRightPercent = (int) (pByte[1]);
                                    // Either side reporting -1 shows the one-side dialog at once,
                                    // and that dialog closes the screen.
                                    if (pByte[0] == -1 || pByte[1] == -1) {
                                        showOneHeadDialog();
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);
                                    uploadDeviceControl(1);
                                    break;
                                case 17:
                                    // 颜色
                                    switch (pByte[0]) {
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
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_roam;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key during a transfer opens the abort dialog instead of leaving; in every
            // other state it behaves normally.
            if (state == 3) {
                showConfirmAbortDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
