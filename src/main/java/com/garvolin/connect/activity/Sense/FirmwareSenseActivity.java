/*
 * Shows and drives a firmware upgrade for the connected Bluetooth device. It reads the current
 * version, the online version, the download URL and release notes from the launching intent,
 * decides whether an upgrade is offered, and tracks progress in an integer state that setState
 * renders. Pressing upgrade checks a battery reading obtained through command 770, asks the user
 * to confirm, then reuses a cached .bin file or downloads one with PRDownloader before handing it
 * to V1BLManager. Progress, confirmation requests, errors and completion arrive through an
 * UpgradeListener registered in onResume. Back navigation and link drops are handled according to
 * the same state.
 */
package com.garvolin.connect.activity.Sense;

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
import com.garvolin.connect.bean.BleBluetoothStateImp;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityFirwareSenseBinding;
import com.garvolin.connect.network.bean.UpOtaBean;
import com.garvolin.connect.util.OtaUploadUtils;
import com.garvolin.connect.util.VersionUtil;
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
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v1upgrade.UpgradeMsg;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class FirmwareSenseActivity extends BluetoothActivityNew<ActivityFirwareSenseBinding> {
    /**
     * Default model prefix for the firmware file name; init overwrites it with the intent extra,
     * so a missing key leaves it null.
     */
    private String modelName = "Sense";
    /**
     * App-specific external files directory, set in init; downloaded firmware is stored and looked
     * up here.
     */
    private String path;
    private String deviceVersion;
    private String otaUrl;
    private String onLineVersion;
    private boolean forceOta;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    /**
     * Release notes for traditional Chinese; showConfirmDialog also uses them for the Taiwan
     * language tag.
     */
    private String otaContentFt;  //hk 繁体
    private String otaContentSk;
    private BleBluetoothStateImp bleBluetoothStateImp;
    /**
     * Current upgrade state as set by setState: 1 pending, 2 up to date, 3 upgrading, 4 failed, 5
     * finished. The field default 0 only holds before init runs, and onClick maps it to 1.
     */
    private int state;
    /**
     * Raw battery value parsed from a command 770 reply. It stays 0 until a reply arrives, so an
     * early upgrade press falls below the 3780 threshold and shows the low battery dialog.
     */
    private int batteryPercent = 0;
    /**
     * Firmware file last resolved by beginDown or by the download callback, named modelName +
     * onLineVersion + ".bin".
     */
    private File file;

    /**
     * One report object reused for every uploadOtaInfo call, so all stages of one upgrade are
     * written into the same instance.
     */
    private UpOtaBean upOtaBean;
    /**
     * PRDownloader id of the running download; the abort dialog and onDestroy cancel it. It stays
     * 0 when the cached file was used.
     */
    private int downloadId;

    @Override
    public void init() {
        // getExternalFilesDir can return null when shared storage is unavailable, and the call
        // would then throw here, outside the try block.
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle throws inside this block and is only logged. The fields read
        // after the failing line then keep their defaults, and the screen falls into state 2
        // because the versions are empty.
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
        // The version label keeps a %s placeholder from its layout text; it is filled once here
        // and left unchanged when no device version was passed.
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            String versionText = binding.tvVersion.getText().toString();
            // 替换占位符 %s
            binding.tvVersion.setText(versionText.replace("%s", deviceVersion));
        }
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            // Only a compareVersion result of exactly 1 offers the upgrade. Any other result, and
            // any missing version, shows the up-to-date state.
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                //有新版本 //待更新
                setState(1);
            } else {//当前是最新Firmware/FirmwareIsUptoDate
                setState(2);
            }
        } else {
            setState(2);
        }
        binding.btnUpdate.setOnClickListener(this);
        // Created after setState has run, which is safe because setState does not use it; every
        // later upload stage reuses this instance.
        upOtaBean = new UpOtaBean();
    }

    /**
     * 设置升级状态
     *
     * @param state 1 待更新, 2 最新版本, 3 正在升级, 4 升级失败, 5 升级成功
     */
    private void setState(int state) {
        // The field is stored before the views change, so click, back and disconnect handlers that
        // read state see the new value immediately.
        this.state = state;
        switch (state) {
            case 1:// 新版本 待更新
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // Fills the %s placeholder in the label's current text. Once that text has been
                // replaced, a later return to state 1 finds no placeholder and leaves the previous
                // version shown.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 2:// 最新版本
                binding.llVersion.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setText(getString(R.string.FirmwareIsUptoDate));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.GONE);
                // The button text is reset even though the button is hidden, so any later state
                // that shows it starts from a known label.
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.GONE);
                break;
            // State 3 leaves the update button visible and relabels it Abort, which onClick routes
            // to the abort confirmation.
            case 3:// 正在升级
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                String upgradeTips = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(upgradeTips);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            case 4:// 升级失败
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild));
                binding.tvUpdateTip.setVisibility(View.GONE);
                // Retry in state 4 calls beginDown again, which skips the download if the firmware
                // file is already cached.
                binding.btnUpdate.setText(getString(R.string.Retry));
                break;
            case 5:// 升级成功
                // On success the progress bar stays visible, presumably at its last value, while
                // the percentage label and warning icon are hidden.
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String upComplete = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(upComplete);
                // OK in state 5 drops both Bluetooth links and returns to MainActivity.
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
        }
    }


    /**
     * Drives the one-second throttle for the progress label. startUpgrade replaces it, because a
     * cancelled java.util.Timer cannot be scheduled again.
     */
    Timer timer = new Timer();
    /**
     * Set to true by the timer every second and cleared each time the progress label is updated,
     * so the label text changes at most about once a second.
     */
    boolean isShow = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // While upgrading, back only opens the abort dialog and the break skips finish, so
                // the screen stays open until the user decides.
                if (state == 3) {//正在升级
                    showConfirmAbortDialog();
                    break;
                } else if (state == 5 || forceOta) {
                    if (VleManager.getInstance().isConnected()) {
                        VleManager.getInstance().disconnect();
                    }
                    if (BLManager.getInstance().isConnected()) {
                        BLManager.getInstance().disconnect();
                    }
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.btnUpdate:
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 1:
                        // The battery reading is compared as a raw number parsed from the device
                        // reply; below 3780 the upgrade is refused with a dialog.
                        if (batteryPercent >= 3780) {
                            showConfirmDialog();
                        } else {
                            showLowBatteryDialog();
                        }
                        break;
                    case 3:
                        showConfirmAbortDialog();
                        break;
                    case 4:
                        beginDown();
                        break;
                    case 5:
                        if (VleManager.getInstance().isConnected()) {
                            VleManager.getInstance().disconnect();
                        }
                        if (BLManager.getInstance().isConnected()) {
                            BLManager.getInstance().disconnect();
                        }
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * 退出升级确认框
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
                // Cancelling download id 0 is harmless when the cached file was used. The
                // device-side upgrade is aborted as well, and the screen returns to the pending
                // state so the user can start again.
                PRDownloader.cancel(downloadId);
                V1BLManager.getInstance().abortUpgrade();
                setState(1);
                customDialog.dismiss();
                // Records the cancel action through the inherited button logging; the description
                // is formatted with the literal "取消".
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
     * 电量过低，无法升级提示框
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
                // The dialog offers a single button that closes the whole firmware screen, not
                // just the dialog.
                FirmwareSenseActivity.this.finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 显示更新弹窗
     */
    private void showConfirmDialog() {
        CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        String upContent;
        // Picks the release notes for the app language. Any language not listed, including
        // English, uses the English notes, which may be null if the extra was missing.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            upContent = otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {// JP
            upContent = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) { // 繁体
            upContent = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {// KR 韩语
            upContent = otaContentSk;
        } else { //英
            upContent = otaContentEn;
        }
        TextView textView = otaDialog.findViewById(R.id.message);
        // ScrollingMovementMethod lets long release notes scroll inside the fixed message view.
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setText(upContent);
        TextView tvConfirmOta = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView tvCancelOta = otaDialog.findViewById(R.id.tvCancelOta);

        // For a forced upgrade the cancel button is hidden, and the dialog below cannot be
        // dismissed by back or by an outside tap, so confirming is the only way out.
        if (forceOta) {//强制升级的时候不显示取消按钮
            tvCancelOta.setVisibility(View.GONE);
        }

        tvConfirmOta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts before the dialog is dismissed; beginDown switches the page
                // to state 3 itself.
                beginDown();
                otaDialog.dismiss();
            }
        });
        tvCancelOta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaDialog.dismiss();
            }
        });

        if (forceOta) {//强制升级的时候，点击他处弹窗不会消失
            otaDialog.setCanceledOnTouchOutside(false);
            otaDialog.setCancelable(false);
        } else {
            otaDialog.setCanceledOnTouchOutside(true);
            otaDialog.setCancelable(true);
        }
        otaDialog.show();
    }


    /**
     * 开始下载ota文件
     */
    private void beginDown() {

        // Logs the start action and stage 0 of the OTA report before any file work. The later
        // stages are 1 when the file is ready, 2 when the transfer reaches 100 percent and 3 when
        // the upgrade finishes.
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        // The page enters state 3 right away, so the Abort button and back handling apply during
        // the download too.
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        //已下载OTA文件且文件已存在，直接开始升级
        file = new File(path + '/' + modelName + onLineVersion + ".bin");
        // A file left from an earlier attempt with the same model and online version is reused.
        // Its contents are not checked, so a partial file with this name would be sent as is.
        if (file.exists()) {
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startUpgrade(file);
            return;
        }

        // 需要下载ota文件
        downloadId = PRDownloader.download(otaUrl, path, modelName + onLineVersion + ".bin")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    // The start, pause, cancel and progress callbacks are empty. The progress bar
                    // moves only with upgrade transfer progress, not with download progress.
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
                        //下载完成

                        uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                        // The File is rebuilt from the same path and name that were passed to
                        // PRDownloader, so it points at the finished download.
                        file = new File(path + '/' + modelName + onLineVersion + ".bin");
                        startUpgrade(file);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {//文件下载失败，请检查是否连接网络
                        ToastUtil.show(getString(R.string.check_internet));
                        setState(4);
                        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));
                    }
                });
    }


    /**
     * 开始升级
     */
    private void startUpgrade(File upgradeFile) {
        // Any earlier throttle timer is cancelled before a new one is created; the new task sets
        // isShow at once and then every 1000 ms.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0, 1000);
        // On a non-null file the transfer is handed to V1BLManager and state 3 is set again. A
        // null file goes straight to the failure state with the file exception text.
        if (upgradeFile != null) {
            V1BLManager.getInstance().startUpgrade(upgradeFile);
            setState(3);
        } else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));//install faild:File Exception
        }
    }

    @Override
    protected void onPause() {
        // Logs a page view on every pause. Upgrade mode is turned off only if the link is up and
        // no transfer is running, so leaving the screen does not stop an active upgrade.
        super.onPause();
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
        if (BLManager.getInstance().isConnected() && !V1BLManager.getInstance().isUpgrading()) {
            V1BLManager.getInstance().enableUpgrade(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending download and the throttle timer, and closes the OtaUploadUtils thread
        // started in onResume.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with closeThread in onDestroy; it runs on every resume, so the utility is
        // re-initialised each time the screen returns.
        OtaUploadUtils.getInstance().init();
        if (VleManager.getInstance().isConnected()) {
            // The state helper is created only while VleManager is connected; receiveCommandA uses
            // it for commands 102 and 103.
            bleBluetoothStateImp = new BleBluetoothStateImp(this);
            //读取电量
            VleManager.getInstance().sendCommand(770);
        } else if (!V1BLManager.getInstance().isUpgrading()) {//没有连接 并且 不在升级中 跳转到设备主界面
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        // The listener is set again on each resume so upgrade messages reach this instance.
        V1BLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg upgradeMsg, Object data) {
            onReceiveUpgradeMessage(upgradeMsg, data);
        }
    };

    /**
     * 接受升级进度各数据反馈回调
     */
    private void onReceiveUpgradeMessage(UpgradeMsg upgradeMsg, Object data) {
        // Messages are matched by enum name. The casts of data assume each message type carries
        // the matching boxed type, and a wrong type is caught and only logged.
        try {
            if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                // Every confirmation request from the upgrade engine is answered yes without
                // asking the user.
                askForConfirmation((Integer) data);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                // The step value is read but not used; any step change shows the same installing
                // text.
                int step = (Integer) data;
                //update step: updating complete  need wait for install
                binding.tvProgress.setText(getString(R.string.Upgrading));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String upInfo = getString(R.string.UpgradeInstallationInfo);
                binding.tvUpdateTip.setText(upInfo);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // upgrade error
                setState(4);
                // The failure label shows the current epoch milliseconds, and the same value is
                // stored as the timestamp of the uploaded failure report, so the two can be
                // matched.
                String currentTime = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + currentTime);
                otaFailContent.timeStamp = currentTime;
                otaFailContent.failContent = String.valueOf(data);
                uploadOtaFail();
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                String str = StringUtil.getStringForPercentage((Double) data);
                // The last two characters of the formatted percentage are dropped so the rest
                // parses as a number. Values of 0 or less never update the label, and parse errors
                // are caught below.
                String subStr = str.substring(0, str.length() - 2);
                if (Double.parseDouble(subStr) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the UI thread: the label changes only after the timer has
                            // set isShow, then isShow is cleared until the next tick.
                            if (isShow) {
                                binding.tvProgress.setText(str);
                                isShow = false;
                            }

                        }
                    });
                }
                // Unlike the label, the progress bar is updated on every message, without
                // throttling.
                float progress = StringUtil.getFloatForPercentage((Double) data);
                binding.pbDownload.setProgress(progress);
                // Compared as a double against 100, so stage 2 is reported only when the engine
                // sends exactly 100, once for each such message.
                if ((Double) data == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void askForConfirmation(int confirmationId) {
        V1BLManager.getInstance().sendConfirmation(confirmationId, true);
    }

    @Override
    public void connectedA(String address, String name) {
        // When the link comes back with no upgrade running, upgrade mode is enabled again. If the
        // page was still in state 3, beginDown restarts the flow, and it reuses the cached file
        // when it exists.
        if (BLManager.getInstance().isConnected() && !V1BLManager.getInstance().isUpgrading()) {
            V1BLManager.getInstance().enableUpgrade(true);
            if (state == 3) {
                beginDown();
            }
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // During a transfer the user is only told to wait; reconnection is left to the upgrade
        // engine.
        if (V1BLManager.getInstance().isUpgrading()) {
            ToastUtil.show(getString(R.string.WaitingReconnection));
        } else if (state != 5) {  //升级成功不需要重连
            // Outside an upgrade and before success, a reconnect to the last BLE address is
            // started only when BLManager reports status 0 or 4.
            if (BLManager.getInstance().getStatus() == 0 || BLManager.getInstance().getStatus() == 4) {
                BLManager.getInstance().connectToDevice(VleManager.getInstance().connectAddress, BLManager.getInstance().productId);
            }
        }
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receiveCommandA(Command command) {
        byte[] payload = command.getPayload();
        int commandId = command.getCommandId();
        switch (commandId) {
            case 102:  //心跳包
                // bleBluetoothStateImp is assigned only in onResume while VleManager is connected;
                // these two commands rely on that.
                bleBluetoothStateImp.loadSaveHeart(command);
                break;
            case 103:
                bleBluetoothStateImp.loadSaveTem(command);
                break;
            case 770: // 电量
                // Only replies whose first byte is 0 are parsed, and a one-byte reply carries no
                // value, so it is ignored.
                if (payload[0] == 0) {
                    if (payload.length == 1) return;
                    // Takes hex characters 3 to 5 of the payload's hex text and reads them as base
                    // 16. For example, the text "000EC4" gives "EC4", which is 3780, exactly the
                    // upgrade threshold.
                    String install = StringUtil.bytesToHex(payload).substring(3, 6);
                    batteryPercent = Integer.parseInt(install, 16);
                    // Reports the battery read through the inherited device-control logging; the
                    // brand name comes from the product id of the classic link.
                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryPercent);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryPercent);
                    uploadDeviceControl(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_sense;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while upgrading shows the abort dialog and consumes the key, so the default
            // handling does not close the screen.
            if (state == 3) {//正在升级
                showConfirmAbortDialog();
                return true;
            } else if (state == 5 || forceOta) {
                if (VleManager.getInstance().isConnected()) {
                    VleManager.getInstance().disconnect();
                }
                if (BLManager.getInstance().isConnected()) {
                    BLManager.getInstance().disconnect();
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        // In the other states, back falls through to the default Activity behaviour, which
        // finishes the screen without opening MainActivity.
        return super.onKeyDown(keyCode, event);
    }

}
