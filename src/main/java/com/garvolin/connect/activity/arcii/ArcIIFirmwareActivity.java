/*
 * Runs the firmware upgrade screen for a pair of earbuds. It reads version data from the launching
 * intent, then shows either an upgrade offer or an up-to-date message. When the user accepts, it
 * downloads the firmware file (or reuses a cached copy) and hands its Uri to V5BLManager. Upgrade
 * messages from the manager then drive a small numbered state machine (1 offer, 2 up to date, 3 in
 * progress, 4 failed, 5 done) through setState. Battery levels are read from device packets before
 * the upgrade is allowed, and each stage is reported through the upload helpers of the base
 * activity.
 */
package com.garvolin.connect.activity.arcii;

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
import com.garvolin.connect.databinding.ActivityFirwareArciiBinding;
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
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class ArcIIFirmwareActivity extends BluetoothActivityNew<ActivityFirwareArciiBinding> {
    private String path;
    private String otaUrl;
    /**
     * Current screen state, set only through setState; the button and back handlers branch on it.
     */
    private int state;
    private String onLineVersion;
    private String deviceVersion;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentSk;
    private String modelName = "Arc II";
    /**
     * Battery percentages start at -1, meaning not yet read; onResume requests them only while
     * both are still -1.
     */
    private int batteryLeftPercent = -1;
    private int batteryRightPercent = -1;
    /**
     * When true, the confirm dialog cannot be cancelled, and leaving the screen goes back to
     * MainActivity.
     */
    private boolean forceOta = false;
    private File file;

    private UpOtaBean upOtaBean;
    /**
     * Id returned by PRDownloader, kept so an abort or onDestroy can cancel the running download.
     */
    private int downloadId;
    /**
     * Fires every second to set isShow, which limits progress-label updates to at most one per
     * tick; startV5Upgrade replaces it.
     */
    Timer timer = new Timer();
    boolean isShow = false;

    @Override
    public void init() {
        // The firmware file is cached in the app's external files directory, and download and
        // lookup both use this path.
        path = this.getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // Any exception while reading the extras is only printed, so fields set before the failing
        // call keep their new values and the rest keep their defaults.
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
        binding.pbDownload.setMax(100.0F);
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);
        // The layout text holds a %s placeholder, which is replaced by the version the device
        // reports.
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }
        // The upgrade is offered only when both versions are present and compareVersion returns
        // exactly 1; a missing version or any other result shows the up-to-date state.
        if (StringUtil.isEmpty(onLineVersion)
                || StringUtil.isEmpty(deviceVersion)) {
            setState(2);
        } else {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion)
                    == 1) {
                setState(1);
            } else {
                setState(2);
            }
        }

        binding.btnUpdate.setOnClickListener(this);

        upOtaBean = new UpOtaBean();

        setBoldPro(binding.btnUpdate);
    }

    /**
     * Stores the state first so the click and key handlers see it, then shows or hides the views
     * for that state. States 4 and 5 leave the button's visibility as it was, and only its text
     * changes.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 1: {
                binding.llVersion.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // The online version is filled into the %s placeholder of the label's existing
                // text.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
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
            }
            break;
            case 3:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the version block's space in the layout while
                // the progress views show.
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.InFWTips));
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
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String upgradeCompleteInfoTips = (getString(R.string.UpgradeCompleteInfo));
                binding.tvUpdateTip.setText(upgradeCompleteInfoTips);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
            default:
                break;
        }
    }

    /**
     * A disconnect during an upgrade is reported as a wait for reconnection and the screen stays
     * open. Any other disconnect returns to MainActivity.
     */
    @Override
    public void sppDisconnectedA() {
        if (V5BLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket giaPacket, GaiaPacket GRepliedPacket) {

    }

    @Override
    public void connectedA(String deviceName, String address) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * The update button acts on the current state: 1 checks batteries before confirming, 3 asks to
     * abort, 4 retries the download, and 5 disconnects, resets the upgrade manager and returns
     * home.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnUpdate:
                switch (state) {
                    case 0: {
                        setState(1);
                    }
                    break;
                    case 1: {

                        // Both sides need at least 50 percent. Examples: 60 and 40 gives the
                        // low-battery dialog, because both are known. 80 and -1 gives the
                        // one-earbud dialog, because one side was never read.
                        if(batteryLeftPercent >= 50 && batteryRightPercent >= 50){
                            showConfirmDialog();
                        } else if(batteryLeftPercent != -1 && batteryRightPercent != -1){
                            showLowBatteryDialog();
                        }else {
                            showOneHeadDialog();

                        }
                    }
                    break;
                    case 3: {
                        showConfirmAbortDialog();
                    }
                    break;
                    case 4: {
                        beginDown();
                    }
                    break;
                    case 5: {
                        BLManager.getInstance().disconnect();
                        V5BLManager.getInstance().reset();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    break;
                    default:
                        break;
                }
                break;
            case R.id.ibBack: {
                // Back during an upgrade asks for confirmation instead of leaving.
                if (state == 3) {
                    showConfirmAbortDialog();
                } else {
                    // After a finished or forced upgrade the main screen is started explicitly
                    // before this one finishes.
                    if (state == 5 || forceOta) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    finish();
                }
            }
            break;
        }
    }



    /**
     * Cancel simply closes the dialog. Confirm cancels the download by its id, aborts the device
     * upgrade, returns to state 1 and logs the cancel action.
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
                PRDownloader.cancel(downloadId);
                V5BLManager.getInstance().abort(ArcIIFirmwareActivity.this);
                setState(1);
                customDialog.dismiss();
                buttonsBean.pageCode = ("PAGE_GARVOLIN_OTA");
                buttonsBean.widgetCode = (String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName));
                buttonsBean.actionCode = (AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode);
                buttonsBean.actionDesc = (String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, getString(R.string.Cancel)));
                uploadButtonInfo();
            }
        });
        customDialog.show();
    }

    /**
     * 弹出低电量升级提示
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
     * Shows the release notes in the user's language and starts the download on confirm. Both
     * Traditional Chinese tags use the otaContentFt text, and any language not listed falls back
     * to English.
     */
    private void showConfirmDialog(){
        CustomDialog otaDialog = new CustomDialog(this,R.layout.dialog_ota);
        String otaText = "";
        if(MyApplication.languageTag == MyApplication.CHINESE){
            otaText = otaContent;
        } else if(MyApplication.languageTag == MyApplication.JAPANESE){
            otaText = otaContentJp;
        } else if(MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW){
            otaText = otaContentFt;
        } else if(MyApplication.languageTag == MyApplication.KOREAN){
            otaText = otaContentSk;
        } else {
            otaText = otaContentEn;
        }
        TextView contentTv = otaDialog.findViewById(R.id.message);
        // Makes long release notes scrollable inside the fixed dialog.
        contentTv.setMovementMethod(new ScrollingMovementMethod());
        contentTv.setText(otaText);
        TextView confirmTv = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView cancelTv = otaDialog.findViewById(R.id.tvCancelOta);
        // For a forced upgrade the cancel button is hidden and the dialog ignores back and outside
        // touches, so confirming is the only way to close it.
        if(forceOta){
            cancelTv.setVisibility(View.GONE);
        }
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginDown();
                otaDialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaDialog.dismiss();
            }
        });
        if(forceOta){
            otaDialog.setCanceledOnTouchOutside(false);
            otaDialog.setCancelable(false);
        } else {
            otaDialog.setCanceledOnTouchOutside(true);
            otaDialog.setCancelable(true);
        }
        otaDialog.show();
    }

    /**
     * Shown when at least one side's battery is unknown. Its single button closes the screen.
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
     * Logs the start, moves to state 3, then either reuses a cached file or downloads it. Both
     * branches end in startV5Upgrade with the same file path.
     */
    private void beginDown() {
        buttonsBean.pageCode = ("PAGE_GARVOLIN_OTA");
        buttonsBean.widgetCode = (String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName));
        buttonsBean.actionCode = (AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode);
        buttonsBean.actionDesc = (String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "\u5f00\u59cb"));
        uploadButtonInfo();
        // Stage 0 marks the start. Later calls in this class report 1 when the file is ready, 2
        // when the transfer reaches 100 percent, and 3 when the upgrade finishes.
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        binding.tvUpgradeStatus.setText(getString(R.string.Downloading));
        // The cache name is the model name followed by the online version. For a model "M" and
        // version "1.2" this gives path/M1.2.bin, so each new version downloads again.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        if (file.exists()) {
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(
                    String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
        } else {
            // The download writes to the same directory and file name that the existence check
            // above uses.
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
                            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(
                                    String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                            // Rebuilds the File from the same path and name the downloader was
                            // given.
                            file = new File(path + "/" + modelName + onLineVersion + ".bin");
                            startV5Upgrade(Uri.fromFile(file));
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            ToastUtil.show(getString(R.string.check_internet));
                            setState(4);
                            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));
                        }
                    });
        }
    }




    /**
     * Starts the once-a-second flag timer and passes the file Uri to the upgrade manager. Messages
     * then arrive through upgradeListener.
     */
    private void startV5Upgrade(Uri file) {
        // A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled and a new
        // one is created for each upgrade start.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        // A null Uri goes straight to the failed state with a file error instead of starting the
        // upgrade.
        if (file != null) {
            V5BLManager.getInstance().startUpgrade(this, file);
            setState(3);
        } else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_arcii;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this page for the usage upload each time the screen is paused.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the OTA upload helper, which onDestroy closes with closeThread.
        OtaUploadUtils.getInstance().init();
        // The battery query goes out only while both levels are unknown, so returning to the
        // screen after a reply does not query again.
        if (batteryLeftPercent == -1 && batteryRightPercent == -1) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
        }
        // The listener is registered again on each resume, so upgrade messages reach this screen
        // after it returns to the foreground.
        V5BLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download and the progress timer when the screen goes away.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    /**
     * Sends each upgrade message to the matching UI change and upload step. Any exception here,
     * such as a failed cast of obj, is caught and printed, so one bad message does not end the
     * upgrade flow.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg msg, Object obj) {
        try {
            if (msg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(
                        String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                // The upgrade library pauses at some points until the app answers, and
                // askForConfirmation sends that answer.
                askForConfirmation((UpgradeConfirmation) obj);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                UpgradeState step = (UpgradeState) obj;
                switch (step) {
                    // All four steps show the same installing text. Steps not listed leave the
                    // screen as it is.
                    case VALIDATION:
                    case REBOOT:
                    case VERIFICATION:
                    case INITIALISATION:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String upgradeInstallationInfoTips = (getString(R.string.UpgradeInstallationInfo));
                        binding.tvUpdateTip.setText(upgradeInstallationInfoTips);
                        break;
                    case COMPLETE:
                        setState(5);
                        break;
                }
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                setState(4);
                // The failure text shows the current millisecond time, and the fail report uses
                // the same value so both can be matched.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + timeStamp);
                otaFailContent.timeStamp = timeStamp;
                otaFailContent.failContent = String.valueOf(obj);
                uploadOtaFail();
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The progress object is a Double percentage.
                String value = StringUtil.getStringForPercentage((Double) obj);
                // The last two characters of the formatted text are removed and the rest is parsed
                // as a number. The label changes only when that number is above zero and the timer
                // has set isShow since the last change.
                String number = value.substring(0, value.length() - 2);
                if (Double.parseDouble(number) > 0) {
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
                // The progress bar, whose max is 100, is updated on every message. Only the text
                // label is limited to once per second.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) obj));
                // Stage 2 is reported only when the value equals exactly 100.
                if ((Double) obj == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(
                            String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the library's confirmation requests: continue an upgrade already in progress,
     * interactive commit once the transfer completes, then confirm the commit. Other requests get
     * no answer.
     */
    private void askForConfirmation(UpgradeConfirmation confirmation) {
        switch (confirmation) {
            case IN_PROGRESS:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;
            case TRANSFER_COMPLETE:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.INTERACTIVE_COMMIT);
                break;
            case COMMIT:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during an upgrade opens the abort dialog and consumes the key. After completion or
        // a forced upgrade it starts MainActivity and finishes, and the key still goes on to the
        // default handling.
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

    /**
     * Forwards every upgrade message from V5BLManager to onReceiveUpgradeMessage.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg msgId, Object arg) {
            onReceiveUpgradeMessage(msgId, arg);
        }
    };

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Packets arriving after finish are dropped, and the rest are handled on the UI thread
        // because they change views and fields.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (v3Packet.getType()) {
                        case RESPONSE:
                            ResponsePacket packet = (ResponsePacket) v3Packet;
                            byte[] data = packet.getData();
                            switch (packet.getCommand()) {
                                // This response answers the battery query sent in onResume.
                                case ARC_II_GET_BATTERY_PERCENT:
                                    //电池电量
                                    batteryLeftPercent = data[0];
                                    batteryRightPercent = data[1];
                                    if(batteryLeftPercent==-1|| batteryRightPercent==-1){
                                        showOneHeadDialog();
                                    }
                                    // The battery values are reported as "left-right", for example
                                    // "80-75", through the device-control upload.
                                    deviceControlBean.actionCode = (String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName ));
                                    deviceControlBean.actionDesc = (String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName ));
                                    deviceControlBean.actionResult = (String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,(batteryLeftPercent + "-" + batteryRightPercent)));
                                    deviceControlBean.actionReDesc = (String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,(batteryLeftPercent + "-" + batteryRightPercent)));
                                    uploadDeviceControl(1);
                                    break;
                            }
                            break;
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                            byte[] value = notificationPacket.getData();
                            switch (notificationPacket.getCommand()) {
                                case 6:
                                    //电池电量
                                    batteryLeftPercent = value[0];
                                    batteryRightPercent = value[1];
                                    break;
                            }
                            break;
                    }
                }
            });
        }
    }
}
