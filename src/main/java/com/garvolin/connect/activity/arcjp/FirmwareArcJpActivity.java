/*
 * Runs the over-the-air firmware upgrade screen for an earbud pair: it compares the device and
 * online versions passed in the launch extras, checks battery levels, downloads or reuses the
 * firmware file and hands it to V5BLManager for transfer. The integer field state selects one of
 * six screen layouts in setState, and onClick and onKeyDown branch on it. Upgrade progress and
 * results come back through upgradeListener into onReceiveUpgradeMessage, and battery data comes
 * through receivePacketNew. onResume attaches the listener and starts the OtaUploadUtils worker,
 * and onDestroy detaches and stops them, so events are only handled while the activity is alive.
 */
package com.garvolin.connect.activity.arcjp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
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

public class FirmwareArcJpActivity extends BluetoothActivityNew<ActivityFirwareArcBinding> {
    /**
     * Bundle key under which mStartTime survives instance-state save and restore.
     */
    private final static String START_TIME_KEY = "START_TIME";
    private String onLineVersion;
    // 手机存储路径
    private String path;
    /**
     * Used as the firmware file name prefix and passed to nothing else; init overwrites it with
     * the extra, which becomes null if the bundle lacks that key.
     */
    private String modelName = "Arc";
    /**
     * Both battery values start at 0 and stay there until an ARC_GET_BATTERY_VALUE response
     * arrives, so the Upgrade button takes the one-earbud branch until then, and onResume keeps
     * requesting the reading while both are 0.
     */
    private int batteryLeftPercent = 0;
    private int batteryRightPercent = 0;
    // 当前状态
    private int state;
    /**
     * Reset to 0 whenever an upgrade starts, finishes or fails; only a nonzero value is written
     * out in onSaveInstanceState.
     */
    private long mStartTime;
    /**
     * Passed to every uploadOtaInfo call so the four event codes of one attempt share a single
     * bean.
     */
    private UpOtaBean upOtaBean;
    /**
     * Handle from PRDownloader.download, used to cancel the transfer on abort and in onDestroy; it
     * stays 0 if a cached file skipped the download.
     */
    private int downloadId;
    /**
     * Replaced, not reused, in startV5Upgrade, because a cancelled Timer cannot take new tasks.
     */
    Timer timer = new Timer();
    // 是否更新进度值
    boolean isShow = false;

    private File file;
    private String deviceVersion;
    private String otaUrl;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;

    /**
     * Forwards each upgrade message and its payload object to onReceiveUpgradeMessage; onResume
     * registers it with V5BLManager and onDestroy clears it.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg upgradeMsg, Object o) {
            onReceiveUpgradeMessage(upgradeMsg, o);
        }
    };

    @Override
    public void init() {
        // Downloaded firmware goes to the app-specific external files directory, which needs no
        // storage permission.
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle makes the first getString throw, which is caught here, so every
        // field keeps its default and the screen falls through to the up-to-date state below.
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
        //进度条
        binding.pbDownload.setMax(100.0F);

        //设置固件版本
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // The layout text holds a %s placeholder that is replaced with the device version; it
            // is only filled when a version was passed.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }
        // State 1 is chosen only when both versions are present and compareVersion returns exactly
        // 1; a missing version or any other result shows the up-to-date layout.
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
     * Stores the state code and then shows or hides each view for it; cases set visibility
     * explicitly instead of relying on the previous layout, so any state can follow any other.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 1: {
                //有新版本更新
                binding.ibBack.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // Fills the %s placeholder in the available-version text with the online version,
                // or blanks it when no version is known.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_selector);
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                //当前已经是最新版本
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
                // The Upgrade button is hidden in this state, so onClick has no branch for state
                // 2.
                binding.btnUpdate.setVisibility(View.GONE);
                break;
            }
            case 3: {
                //正在升级中
                binding.ibBack.setVisibility(View.GONE);
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.ivDevicePic.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                String content = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(content);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_trans_black);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            }
            case 5: {
                //更新完成
                binding.ibBack.setVisibility(View.GONE);
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String content = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(content);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_selector);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
            }
            case 4: {
                //更新失败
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
            }
            // Unlike the other states this one leaves the back arrow's visibility as it was and
            // sets no status or tip text.
            case 0: {
                //正在检测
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
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_arc;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack: {
                // Leaving after a completed upgrade drops the Bluetooth link and opens the connect
                // screen first, since the device restarts with new firmware; in every other state
                // the activity simply closes.
                if (state == 5) {
                    BLManager.getInstance().disconnect();
                    startActivity(new Intent(this, DeviceConnectActivity.class));
                }
                finish();
                break;
            }
            case R.id.btnUpdate: {
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 1:
                        // 有新版本更新
                        if (batteryLeftPercent < 50 || batteryRightPercent < 50) {
                            if (batteryLeftPercent == 0 || batteryRightPercent == 0) {
                                showOneHeadDialog();
                            } else {
                                showLowBatteryDialog();
                            }
                        } else {
                            showConfirmDialog();
                        }
                        break;
                    case 5:
                        // Besides disconnecting, the V5 manager is reset so the next connection
                        // starts without leftover upgrade state.
                        BLManager.getInstance().disconnect();
                        V5BLManager.getInstance().reset();
                        startActivity(new Intent(this, DeviceConnectActivity.class));
                        finish();
                        break;
                    case 4:
                        // 失败后重试
                        beginDown();
                        break;
                    case 3:
                        showConfirmAbortDialog();
                        break;
                }
                break;
            }
        }
    }

    /**
     * 确认取消对话框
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
                V5BLManager.getInstance().abort(FirmwareArcJpActivity.this);
                setState(1);
                customDialog.dismiss();
                //上传button行为信息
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
     * 电量低提示框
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
     * Picks the release notes by system language tag: one that starts with zh and ends with CN,
     * such as zh-Hans-CN, uses the Chinese text; one ending in JP, such as ja-JP, uses the
     * Japanese text; anything else, including zh-TW, uses the English text. An empty note falls
     * back to the generic confirmation string.
     */
    private void showConfirmDialog() {
        final CustomDialog customDialog = new CustomDialog(this);
        // The result is discarded; the call is made for its side effect on the LocalLanguageUtil
        // singleton before the locale is read.
        LocalLanguageUtil.getInstance(this);
        String language = LocalLanguageUtil.getSystemLocale(this).toLanguageTag();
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
                // Confirming is the only path from state 1 into beginDown; cancelling leaves the
                // state unchanged.
                beginDown();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Shown both from the Upgrade button and whenever a battery response reports 0 for either
     * side; like the low-battery dialog, its only button closes the screen.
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
     * Starts one upgrade attempt: logs the button press and event 0, switches to state 3, then
     * either reuses a firmware file already on disk or downloads it, and in both cases logs event
     * 1 before handing the file to startV5Upgrade.
     */
    private void beginDown() {
        //上传button行为信息
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();
        // 先上传事件状态 0:开始下载
        uploadOtaInfo(upOtaBean,
                0,
                DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                onLineVersion, deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        // The file name is modelName followed by the online version, so a file from an earlier
        // attempt at the same version is found and the download is skipped.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        if (file.exists()) {
            //先上传事件状态 1:下载完成
            uploadOtaInfo(upOtaBean,
                    1,
                    DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                    onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
            return;
        }
        // Saves to the same directory and name checked above, so a finished download is reused on
        // the next attempt.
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
        }).setOnProgressListener(new OnProgressListener() {
            // Download progress is not shown; the progress bar and percentage only reflect the
            // transfer to the device.
            @Override
            public void onProgress(Progress progress) {
            }
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // 1:下载完成
                uploadOtaInfo(upOtaBean,
                        1,
                        DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                        onLineVersion, deviceVersion);
                // The File is rebuilt from the same path so that the value checked in beginDown
                // and the one passed to the upgrade match.
                file = new File(path + "/" + modelName + onLineVersion + ".bin");
                startV5Upgrade(Uri.fromFile(file));
            }

            @Override
            public void onError(com.downloader.Error error) {
                ToastUtil.show("网络异常，请检查网络状态");
                // A download error moves to the failed state, whose Retry button calls beginDown
                // again.
                setState(4);
            }
        });
    }

    /**
     * 开始固件升级
     */
    private void startV5Upgrade(Uri fileUri) {
        // 设置进度条更新
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;
            }
        }, 0L, 1000L);

        // Uri.fromFile always returns a value here, so the state 4 branch applies only to a null
        // argument.
        if (fileUri != null) {
            mStartTime = 0;
            V5BLManager.getInstance().startUpgrade(this, fileUri);
            setState(3);
        } else {
            setState(4);
        }
    }

    @Override
    public void connectedA(String productName, String version) {

    }

    @Override
    public void sppDisconnectedA() {
        // The device drops the link while it reboots into the new firmware, so during an upgrade a
        // disconnect only shows a wait message; otherwise the screen is closed and the connect
        // screen opened.
        if (V5BLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
            finish();
        }
    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets can arrive after finish has been called; they are dropped so no view is touched
        // on a closing activity.
        if (isFinishing()) {
            return;
        }
        // Packets are delivered off the main thread, so the view updates and dialogs below run
        // through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (packet.getType()) {
                    case RESPONSE:
                        ResponsePacket responsePacket = (ResponsePacket) packet;
                        byte[] payload = responsePacket.getData();
                        switch (responsePacket.getCommand()) {
                            case ARC_GET_BATTERY_VALUE: {
                                // 电量
                                batteryLeftPercent = payload[0];
                                batteryRightPercent = payload[1];
                                // 如果一个耳机断开连接
                                if (payload[0] == 0 || payload[1] == 0) {
                                    showOneHeadDialog();
                                }
                                //上传设备控制数据
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);
                                uploadDeviceControl(1);
                                break;
                            }
                            case ARC_GET_DEVICE_COLOR: {
                                // Any device colour response sets the same device picture; the
                                // payload is not read.
                                binding.ivDevicePic.setImageResource(R.mipmap.img_device_arc);
                                break;
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Queries the connection status on each return to the foreground so the Bluetooth
        // callbacks reflect the current link.
        BLManager.getInstance().getStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this page as the current one before the page visit is uploaded.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
        BLManager.getInstance().getStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mStartTime != 0) {
            outState.putLong(START_TIME_KEY, mStartTime);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A value already set in this run is kept; the saved one is used only while the field is
        // still 0.
        if (mStartTime == 0 && savedInstanceState.containsKey(START_TIME_KEY)) {
            mStartTime = savedInstanceState.getLong(START_TIME_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before any uploadOtaInfo call; onDestroy closes the matching thread.
        OtaUploadUtils.getInstance().init();
        // Only asked while no reading has arrived, so returning to the screen after a valid
        // reading does not repeat the request.
        if (batteryLeftPercent == 0 && batteryRightPercent == 0) {
            // 读取电量
            V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
        }
        // Registered on every resume so this screen's listener replaces any other that V5BLManager
        // held.
        V5BLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download, the progress tick and upgrade callbacks before the activity
        // goes away, so none of them touches views afterwards.
        PRDownloader.cancel(downloadId);
        timer.cancel();
        V5BLManager.getInstance().setUpgradeListener(null);
        OtaUploadUtils.getInstance().closeThread();
    }

    /**
     * Dispatches upgrade messages by enum name. A finish or a COMPLETE step shows state 5, an
     * error shows state 4, confirmation requests are answered by askForConfirmation, and progress
     * updates the bar and label. The whole body is wrapped so that a payload of an unexpected
     * type, which would throw on the casts, is only logged.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg upgradeMsg, Object object) {
        try {
            // 升级结束
            if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                // 3:升级完成
                uploadOtaInfo(upOtaBean,
                        3,
                        DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                        onLineVersion,
                        deviceVersion);
                setState(5);
                mStartTime = 0;
                // 请求确认
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                askForConfirmation((UpgradeConfirmation) object);
                // 当前步骤已经更改
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                UpgradeState newState = (UpgradeState) object;
                switch (newState) {
                    // These four steps all show the same installing text, since no byte progress
                    // is reported during them.
                    case REBOOT:
                    case INITIALISATION:
                    case VALIDATION:
                    case VERIFICATION: {
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String content = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(content);
                        break;
                    }
                    case COMPLETE: {
                        setState(5);
                        mStartTime = 0;
                        break;
                    }
                }
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                mStartTime = 0;
                setState(4);
                //进度更新
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                String value = StringUtil.getStringForPercentage((Double) object);
                // The last two characters of the formatted value are stripped before parsing, and
                // the label is only updated for a value above 0 and once per timer tick.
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
                // The progress bar follows every message, unlike the throttled text label.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) object));
                // An exact 100.0 marks the end of the data transfer and logs event 2, meaning
                // installation on the device has begun.
                if ((Double) object == 100.0) {
                    //上传事件状态 2:升级安装中
                    uploadOtaInfo(upOtaBean,
                            2,
                            DateUtils.timesNew(String.valueOf(System.currentTimeMillis())),
                            onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调确认
     *
     * @param confirmation 确认
     */
    private void askForConfirmation(final UpgradeConfirmation confirmation) {
        switch (confirmation) {
            case TRANSFER_COMPLETE:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;

            case COMMIT:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;

            case IN_PROGRESS:
                V5BLManager.getInstance().confirmation(this, confirmation, ConfirmationOptions.CONFIRM);
                break;
            default:
                break;

        }
    }

    /**
     * 升级中按返回键时弹出取消确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the upgrading state takes over the back key, showing the abort dialog and consuming
        // the event; in every other state the default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键
            if (state == 3) {
                showConfirmAbortDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
