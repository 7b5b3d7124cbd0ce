/*
 * Shows a firmware screen for a pair of earbuds and runs an over-the-air update. init reads the
 * device and online versions from the launching intent and picks state 1 (update available) or
 * state 2 (up to date). setState turns the shared state field into view visibility and button
 * text: 0 is testing, 1 available, 2 current, 3 in progress, 4 failed and 5 done. onClick and
 * onKeyDown act on that same field. An update checks battery levels from device replies, asks the
 * user to confirm, then gets a .bin file through beginDown (cached or downloaded) and passes its
 * Uri to VBLManager. Upgrade callbacks come back through upgradeListener and move the screen to
 * state 5 or 4, while uploadOtaInfo logs progress as stages 0 to 3.
 */
package com.garvolin.connect.activity.allyplusjp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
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
import java.util.Timer;
import java.util.TimerTask;

/*固件界面页面*/
public class FirmwareAllyJpActivity extends BluetoothActivityNew<ActivityFirmwareAllyBinding> {


    /**
     * Bundle key under which a nonzero mStartTime survives activity recreation.
     */
    private static final String START_TIME_KEY = "START_TIME";
    /**
     * Default kept only when the intent carries no extras; it also forms part of the firmware file
     * name in beginDown.
     */
    private String modelName = "Ally plus";

    /**
     * -2 means no battery reply has arrived yet, and onResume asks for battery only while both
     * sides are still -2. A device reply of -1 marks a side that is not connected. Values are
     * assigned from signed bytes, so they range from -128 to 127.
     */
    private int batteryLeftPercent = -2;
    private int batteryRightPercent = -2;

    /**
     * Reset to 0 whenever an upgrade starts, finishes or fails; onSaveInstanceState skips saving
     * it while it is 0.
     */
    private long mStartTime;
    //升级文件所在目录
    private String path;
    //升级文件
    private File file;
    /**
     * Current screen state read by onClick and onKeyDown; setState describes what 0 to 5 show.
     */
    private int state;
    //线上版本
    private String onLineVersion;
    //设备的固件版本
    private String deviceVersion;
    private String otaUrl;
    private UpOtaBean upOtaBean;
    /**
     * PRDownloader id of the running download, used by the abort dialog to cancel it; it stays 0
     * when a cached file was reused.
     */
    private int downloadId;
    //线上固件升级内容(中文)
    private String otaContent;
    //线上固件升级内容(英文)
    private String otaContentEn;
    //线上固件升级内容(日语)
    private String otaContentJp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_ally;
    }

    @Override
    public void init() {
        // App-specific external files directory; firmware files are both looked up and downloaded
        // here.
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // If the intent has no extras, the first getString throws and the exception is only
        // printed, so every field keeps its default, including modelName.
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
        binding.titleLayout.tvTitle.setText(getString(R.string.Firmware));
        // The back and update buttons both route to this activity's onClick.
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.pbDownload.setMax(100F);

        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            String[] split = deviceVersion.split("\\.");
            String version = deviceVersion;
            //Ally/Ally PLus 特殊处理
            if (Integer.parseInt(split[0]) == 1 && Integer.parseInt(split[1]) >= 3 && Integer.parseInt(split[2]) >= 1) {
                version = "2" + deviceVersion.substring(1);
            }
            // The layout text holds a %s placeholder that is filled in once here.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", version));
        }
        // A missing version counts as up to date. The upgrade button is offered only when
        // compareVersion returns 1, meaning the online version is newer, e.g. online "1.3.2"
        // against device "1.3.1".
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
        // Shared record passed to every uploadOtaInfo call on this screen.
        upOtaBean = new UpOtaBean();
    }

    /**
     * Each case sets every view it depends on, so moving from any state to another leaves a
     * consistent screen.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            // Update available: shows the back button and device picture, and puts the online
            // version in the tip text using the same 1.x to 2.x display rule as init.
            case 1:
                binding.titleLayout.ibBack.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);

                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                if (StringUtil.isEmpty(onLineVersion)) {
                    binding.tvIsAvailabel.setText("");
                } else {
                    String[] split = onLineVersion.split("\\.");
                    String version = onLineVersion;
                    //Ally/Ally PLus 特殊处理
                    if (Integer.parseInt(split[0]) == 1 && Integer.parseInt(split[1]) >= 3 && Integer.parseInt(split[2]) >= 1) {
                        version = "2" + onLineVersion.substring(1);
                    }
                    // Only the first call finds %s to replace; a later setState(1), such as after
                    // an abort, leaves the text already written.
                    binding.tvIsAvailabel.setText(binding.tvIsAvailabel.getText().toString().replace("%s", version));
                }

                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_selector);
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            // Up to date: the upgrade button is hidden, so btnUpdate cannot be clicked in state 2.
            case 2:
                binding.titleLayout.ibBack.setVisibility(View.VISIBLE);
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
            // In progress, covering both download and transfer. The back button is hidden and the
            // button reads Abort, which onClick routes to the abort dialog; button visibility is
            // left as state 1 set it.
            case 3:
                binding.titleLayout.ibBack.setVisibility(View.GONE);
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.ivDevicePic.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.InFWTips));
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_trans_black);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            // Failed: the button reads Retry, and onClick then starts beginDown again.
            case 4:
                binding.titleLayout.ibBack.setVisibility(View.VISIBLE);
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
            // Done: the back button is hidden and the OK button runs the closing branch in
            // onClick.
            case 5:
                binding.titleLayout.ibBack.setVisibility(View.GONE);
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.ivDevicePic.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String str = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(str);
                binding.btnUpdate.setBackgroundResource(R.drawable.button_shape_selector);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
            // Testing state: back-button and button visibility are left untouched, and a click
            // moves to state 1.
            case 0: //测试状态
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                // After a finished upgrade, the link is dropped and the connect screen opened
                // before this one closes.
                if (state == 5) {
                    VBLManager.getInstance().disconnect(this);
                    startActivity(new Intent(this, DeviceConnectActivity.class));
                }
                finish();
                break;
            case R.id.btnUpdate:
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 1:
                        // Either side below 50 blocks the upgrade. A -1 side gets the one-earbud
                        // dialog; any other low value gets the low-battery dialog, including -2
                        // when no battery reply has come yet. E.g. left 80, right 45 shows low
                        // battery, while left 80, right -1 shows one-earbud.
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
                    // Retry logs a new start event and re-enters beginDown, which reuses the file
                    // if an earlier download completed.
                    case 4:
                        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
                        uploadButtonInfo();
                        beginDown();
                        break;
                    case 5:
                        // Cleared so that a later disconnect in sppDisconnectedA leaves the screen
                        // instead of waiting.
                        VBLManager.getInstance().isUpgrading = false;
                        // Under compareVersion's 1/0/-1 convention, a device at most 3.2.1 with an
                        // online version at least 3.2.5 gets command 52 and the screen stays open,
                        // e.g. device 3.2.0 with online 3.2.5. Otherwise both managers disconnect
                        // and the screen closes.
                        if (VersionUtil.compareVersion(deviceVersion, "3.2.1") != 1 && VersionUtil.compareVersion(onLineVersion, "3.2.5") != -1) {
                            VBLManager.getInstance().sendCommand(this, 52);
                        } else {
                            BLManager.getInstance().disconnect();
                            VBLManager.getInstance().reset();
                            VBLManager.getInstance().disconnect(this);
                            finish();
                        }
                        break;
                }

                break;
        }
    }


    //选择升级文件返回后开始升级
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with a returned Uri starts the upgrade straight from a picked file,
        // skipping the download and battery checks.
        if (requestCode == 1000 && Activity.RESULT_OK == resultCode && (data != null)) {
            Uri usableUri = data.getData();
            if (usableUri != null) {
                startV5Upgrade(usableUri);
            }
        }
    }

    //显示中止升级对话框
    private void showConfirmAbortDialog() {
        CustomDialog customDialog = new CustomDialog(this);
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
                // The device upgrade is aborted and any pending download cancelled before the
                // screen goes back to state 1 and the cancel event is logged.
                VBLManager.getInstance().abort(FirmwareAllyJpActivity.this);
                PRDownloader.cancel(downloadId);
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

    //显示电量低对话框
    private void showLowBatteryDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        // Single-button dialog that outside touches cannot dismiss; its button closes the whole
        // screen.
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

    private void showConfirmDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        LocalLanguageUtil.getInstance(this);
        // Release notes are picked by language tag. "zh-CN" gives Chinese and any tag ending in
        // "JP", such as "ja-JP", gives Japanese; every other tag, including "zh-TW", gives
        // English. An empty note falls back to the generic confirm string.
        String localeName = LocalLanguageUtil.getSystemLocale(FirmwareAllyJpActivity.this).toLanguageTag();
        // 设置信息的内容，根据当前选择的语言设置不同的内容
        if (localeName.startsWith("zh") && localeName.endsWith("CN")) {
            customDialog.setMessage(StringUtil.isEmpty(otaContent) ? getString(R.string.Confirm_upgrade) : otaContent);
        } else if (localeName.endsWith("JP")) {
            customDialog.setMessage(StringUtil.isEmpty(otaContentJp) ? getString(R.string.Confirm_upgrade) : otaContentJp);
        } else {
            customDialog.setMessage(StringUtil.isEmpty(otaContentEn) ? getString(R.string.Confirm_upgrade) : otaContentEn);
        }
        // 线上版本为2.5.5时显示专门的升级说明
        if (VersionUtil.compareVersion(onLineVersion, "2.5.5") == 0) {
            customDialog.setMessage(getString(R.string.UpContent), 3);
        }
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击升级后
                buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
                uploadButtonInfo();
                //开始升级
                beginDown();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    //单耳连接时显示无法升级对话框
    private void showOneHeadDialog() {
        CustomDialog customDialog2 = new CustomDialog(this);
        customDialog2.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog2.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog2.setButtonOne(true);
        customDialog2.setCanceledOnTouchOutside(false);
        customDialog2.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                customDialog2.dismiss();
            }
        });
        customDialog2.show();
    }


    /**
     * Logs stage 0 and switches to state 3. It then reuses path/<modelName><onLineVersion>.bin or
     * downloads to that exact name, e.g. modelName "A" and version "2.5.5" give "A2.5.5.bin", so a
     * finished download is found again on retry.
     */
    private void beginDown() {
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        if (file.exists()) {
            // Stage 1 marks the firmware file as ready; it is logged for both a cached and a
            // freshly downloaded file.
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
        } else {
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
                            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                            // Rebuilt from the same fields, so it points at the file PRDownloader
                            // just wrote.
                            file = new File(path + "/" + modelName + onLineVersion + ".bin");
                            startV5Upgrade(Uri.fromFile(file));
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // Every download error is reported as a connectivity problem and moves
                            // the screen to the failed state.
                            ToastUtil.show(getString(R.string.check_internet));
                            setState(4);
                        }
                    });
        }
    }

    //触发ota升级方法
    boolean isShow = false;
    /**
     * Ticks once a second to raise isShow. The progress handler rewrites the percentage text only
     * while isShow is set, so the text changes about once per second.
     */
    Timer timer = new Timer();

    private void startV5Upgrade(Uri uri) {
        // A cancelled java.util.Timer cannot schedule new tasks, so each start replaces it with a
        // fresh one; cancelling first stops the tick left over from an earlier attempt.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                isShow = true;
            }
        }, 0, 1000);//1秒刷新一次
        // A null Uri goes straight to the failed state without contacting the device.
        if (uri != null) {
            mStartTime = 0L;
            VBLManager.getInstance().startUpgrade(this, uri);
            setState(3);
        } else {
            setState(4);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mStartTime != 0) {// 判断计时有开始
            outState.putLong(START_TIME_KEY, mStartTime);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the timer.
        if (mStartTime == 0L && savedInstanceState.containsKey(START_TIME_KEY)) {// 判断没有执行计时 且在bundle中生效
            mStartTime = savedInstanceState.getLong(START_TIME_KEY);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // Battery is requested only until the first reply, and colour (command 17) on every
        // resume. The listener is registered again so upgrade callbacks reach this instance.
        if (batteryLeftPercent == -2 && batteryRightPercent == -2) {
            VBLManager.getInstance().sendCommand(this, 2);
        }
        VBLManager.getInstance().sendCommand(this, 17);
        VBLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A page view is logged each time the screen leaves the foreground.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress tick so it does not outlive the activity.
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg msgType, Object data) {
            // Every upgrade event from VBLManager is routed to onReceiveUpgradeMessage.
            onReceiveUpgradeMessage(msgType, data);
        }
    };

    /**
     * 升级回调
     */
    private void onReceiveUpgradeMessage(UpgradeMsg msgType, Object data) {
        // Messages are matched by enum name. Any exception, such as a failed cast of data, is
        // printed and that message is dropped.
        try {
            if (msgType.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                //更新完成
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
                mStartTime = 0L;
            } else if (msgType.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                askForConfirmation((UpgradeConfirmation) data);
            } else if (msgType.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                switch ((UpgradeState) data) {
                    // These steps only switch the progress text to an installing message; the
                    // state stays 3.
                    case INITIALISATION:
                    case VERIFICATION:
                    case VALIDATION:
                    case REBOOT:
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String str = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(str);
                        break;
                    case COMPLETE:
                        setState(5);
                        mStartTime = 0L;
                        break;
                    default:
                        break;
                }
            } else if (msgType.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                mStartTime = 0L;
                setState(4);
            } else if (msgType.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The formatted percentage loses its last two characters before parsing. Nothing
                // is shown while it is 0, so the waiting text set in beginDown stays until real
                // progress arrives.
                String value = StringUtil.getStringForPercentage((double) data);
                double numValue = Double.parseDouble(value.substring(0, value.length() - 2));
                if (numValue > 0) {
                    // The text is posted to the UI thread and written only once the timer has set
                    // isShow. isShow is then cleared, so the next write waits for the next tick.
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
                // Stage 2 is logged when the transfer reports exactly 100.
                if ((double) data == 100) {
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
                // The bar is updated on every progress message, with no throttling.
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((double) data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级确认类型
     */
    private void askForConfirmation(UpgradeConfirmation confirmation) {
        // IN_PROGRESS and COMMIT are confirmed, and TRANSFER_COMPLETE is answered with an
        // interactive commit. Any other confirmation gets no reply here.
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
            default:
                break;
        }
    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void sppDisconnectedA() {
        // While an upgrade is flagged, the screen stays and shows a wait message; otherwise the
        // connect screen replaces it.
        if (VBLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            Intent intent = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

        // Replies that arrive while the activity is finishing are ignored. Others are handled on
        // the UI thread because they touch views and the battery fields.
        if (!this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] value = responsePacket.getData();
                            switch (responsePacket.getCommand()) {
                                case 2:  //电量
                                    // value[0] is the left side and value[1] the right. A -1 on
                                    // either side shows the one-earbud dialog at once, and the
                                    // reading is logged as a device control event.
                                    batteryLeftPercent = value[0];
                                    batteryRightPercent = value[1];
                                    if (value[0] == -1 || value[1] == -1) {
                                        showOneHeadDialog();
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);
                                    uploadDeviceControl(1);
                                    break;
                                case 17:    //颜色
                                    // A colour byte of 0 selects the white picture; any other
                                    // value selects the blue one.
                                    binding.ivDevicePic.setImageResource(value[0] == 0 ? R.mipmap.img_device_ally_white : R.mipmap.img_device_ally_blue);

                                    break;
                            }
                            break;

                    }

                }
            });
        }
    }

    @Override
    public void receivePacketA(GaiaPacket packet0, GaiaPacket packet1) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during an upgrade asks for abort confirmation and consumes the key instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && state == 3) {
            showConfirmAbortDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
