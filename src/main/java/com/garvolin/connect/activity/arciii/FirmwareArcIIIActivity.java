/*
 * Runs a firmware update for a pair of earbuds. init reads the offered and installed versions, the
 * download URL and per-language release notes from the launching intent, and setState shows either
 * an update offer or an up-to-date screen. When the user confirms and both buds report enough
 * battery, beginDown reuses a cached image or downloads one into the app's external files
 * directory, and startV5Upgrade hands it to V5BLManager. Progress, confirmations, errors and
 * completion come back through upgradeListener into onReceiveUpgradeMessage. The int field state
 * is shared by every handler and decides what the update button and back navigation do.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityFirmwareArciiiBinding;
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

/**
 * Screen states passed to setState: 1 update offered, 2 up to date, 3 downloading or transferring,
 * 4 failed with a Retry button, 5 completed. State 0 is handled by the update button, but init
 * always replaces it with 1 or 2.
 */
public class FirmwareArcIIIActivity extends BluetoothActivityNew<ActivityFirmwareArciiiBinding> {

    /**
     * Version offered for download, read from the intent; together with modelName it also names
     * the cached image file.
     */
    private String onLineVersion;
    /**
     * App-specific external files directory, used both as the download target and as the place to
     * look for a cached image.
     */
    private String path;
    private String deviceVersion;
    private String otaUrl;
    /**
     * Local firmware image, rebuilt from the same path, model and version in beginDown and again
     * when the download completes.
     */
    private File file;
    /**
     * Release notes per language; showConfirmDialog shows otaContentFt for both the Hong Kong and
     * Taiwan traditional Chinese tags.
     */
    private String otaContent, otaContentEn, otaContentJp, otaContentFt, otaContentFtTW,otaContentSk;
    private int state;
    /**
     * When true, the confirm dialog cannot be cancelled, and leaving the screen from any state but
     * 3 reopens MainActivity.
     */
    private boolean forceOta;
    private String modelName = "Arc III";//产品型号名
    /**
     * -1 means not yet read or a bud that is not present; real values come from the first two
     * payload bytes of the battery packet.
     */
    private int batteryLeftPercent = -1;//左耳机电量百分比
    private int batteryRightPercent = -1;//右耳机电量百分比
    /**
     * Replaced on each upgrade start; its one-second ticks set isShow so the percentage text
     * changes at most about once a second.
     */
    Timer timer = new Timer();
    boolean isShow = false;
    /**
     * Set when Retry is pressed while disconnected; connectedA uses it to restart the download
     * once the reconnect succeeds, then clears it.
     */
    boolean isRetry = false;
    private UpOtaBean upOtaBean;
    /**
     * Id from PRDownloader, needed to cancel the download on abort and in onDestroy.
     */
    private int downloadId;

    /**
     * Not used by this screen; the battery and upgrade data it needs arrive through
     * receivePacketNew and upgradeListener.
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket com, GaiaPacket rsp) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_arciii;
    }

    /**
     * Reads the intent extras inside a try, so if the bundle is missing the exception is printed
     * and the screen still builds with whatever fields were set before it.
     */
    @Override
    public void init() {
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();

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
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);

        // The version label's text holds a %s that is replaced with the installed version.
        if (!StringUtil.isEmpty(deviceVersion)) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }

        // Only a compareVersion result of exactly 1 offers the update (state 1); any other result,
        // or either version missing, shows the up-to-date state 2.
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

        setBoldPro(binding.btnUpdate);
    }

    /**
     * Each case sets the visibility of every view it uses for that state. Callers that need a more
     * specific status text, such as the download and upgrade error paths, must set it after this
     * call, because cases 4 and 5 overwrite tvUpgradeStatus.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                break;
            case 1:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // The %s is replaced in the current text, so once it has been replaced, later
                // calls with state 1 find no %s and keep the first version shown.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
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
            case 3:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the version block's space, so the layout does
                // not shift while progress is shown.
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                String warn = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(warn);
                binding.btnUpdate.setText(getString(R.string.Abort));
                // The button is hidden in this state, so an abort is only reachable through the
                // title back button or the back key.
                binding.btnUpdate.setVisibility(View.GONE);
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
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 5:
                // The progress bar stays visible after completion and keeps showing the last
                // transfer value.
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String info = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(info);
                binding.btnUpdate.setText(getString(R.string.OK));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles the title back button and the main update button; what the update button does
     * depends on the current state.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                // While a download or transfer is running, back asks for confirmation instead of
                // leaving.
                if (state == 3) {
                    //显示提示升级确认退出
                    showConfirmAbortDialog();
                    return;
                }
                // After a completed or forced update, back reopens MainActivity before finishing;
                // otherwise it only closes this screen.
                if (state == 5 || forceOta)
                    startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btnUpdate:
                switch (state) {
                    case 0:
                        // 显示版本信息，下面的按钮根据版本判断显示
                        setState(1);
                        break;
                    case 1:
                        //两边电量均不低于50%才可升级，否则提示电量不足或单边耳机
                        if (batteryLeftPercent >= 50 && batteryRightPercent >= 50) {
                            // 弹出提示框，确认升级
                            showConfirmDialog();
                        } else {
                            if (batteryLeftPercent == -1 || batteryRightPercent == -1) {
                                showOneHeadDialog();
                            } else
                                showLowBatteryDialog();
                        }
                        break;
                    case 3:
                        // 清除升级操作
                        showConfirmAbortDialog();
                        break;
                    case 4:
                        // On Retry while connected the download restarts at once; otherwise a
                        // reconnect is started and isRetry lets connectedA resume the download.
                        if (V5BLManager.getInstance().isConnected()) {
                            beginDown();
                        } else {
                            isRetry = true;
                            V5BLManager.getInstance().reconnect(mContext);
                        }

                        break;
                    case 5:
                        // 固件升级结束操作
                        BLManager.getInstance().disconnect();
                        V5BLManager.getInstance().reset();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * The left button keeps the upgrade running. The right button cancels the download, aborts the
     * device transfer, returns to state 1 and records a state-change event.
     */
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
                PRDownloader.cancel(downloadId);
                V5BLManager.getInstance().abort(FirmwareArcIIIActivity.this);
                setState(1);
                customDialog.dismiss();

                buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                // The widget code is formatted with the brand name of the connected product id,
                // and the description with the localized Cancel text.
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, getString(R.string.Cancel));
                uploadButtonInfo();

            }
        });
        customDialog.show();
    }

    /**
     * One-button dialog that cannot be dismissed by an outside touch; its button closes both the
     * dialog and this screen.
     */
    private void showLowBatteryDialog() {
        CustomDialog customDialog = new CustomDialog(this);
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
     * Builds the release-notes dialog from the dialog_ota layout. Chinese shows otaContent,
     * Japanese otaContentJp, either traditional Chinese tag otaContentFt, Korean otaContentSk, and
     * any other language otaContentEn.
     */
    private void showConfirmDialog() {
        CustomDialog customDialog = new CustomDialog(this, R.layout.dialog_ota);
        //ota升级说明：中文，日文，繁体中文，韩文，英文
        String content = MyApplication.languageTag == MyApplication.CHINESE ? otaContent : MyApplication.languageTag == MyApplication.JAPANESE ? otaContentJp
                : MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW ? otaContentFt :
                MyApplication.languageTag == MyApplication.KOREAN ? otaContentSk : otaContentEn;
        TextView tvMessage = customDialog.findViewById(R.id.message);
        // Long release notes scroll inside the message view instead of stretching the dialog.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        tvMessage.setText(content);
        TextView tvConfirmOta = customDialog.findViewById(R.id.tvConfirmOta);
        TextView tvCancelOta = customDialog.findViewById(R.id.tvCancelOta);
        //强制升级，取消按钮不显示，反之显示
        if (forceOta) {
            tvCancelOta.setVisibility(View.GONE);
        }

        tvConfirmOta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beginDown();
                customDialog.dismiss();
            }
        });
        tvCancelOta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        //强制升级，无法取消
        if (forceOta) {
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
        } else {
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setCancelable(true);
        }
        customDialog.show();
    }

    /**
     * Same pattern as the low-battery dialog, with the one-bud message; its button also finishes
     * this screen.
     */
    private void showOneHeadDialog() {
        CustomDialog CustomDialog = new CustomDialog(this);
        CustomDialog.setTitleVisibility(getString(R.string.TitleInfo));
        CustomDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        CustomDialog.setButtonOne(true);
        CustomDialog.setCanceledOnTouchOutside(false);
        CustomDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                CustomDialog.dismiss();
            }
        });
        CustomDialog.show();
    }

    /**
     * Records a start event, switches to state 3, and then either uses a cached image or starts a
     * download; both paths end in startV5Upgrade.
     */
    private void beginDown() {
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();

        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));//正在等待下载....
        binding.tvUpgradeStatus.setText(getString(R.string.Downloading));//下载中

        // Cached name is path + "/" + modelName + onLineVersion + ".bin", for example model "Arc
        // III" and version "1.2.3" give ".../Arc III1.2.3.bin", with no separator between model
        // and version.
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        if (file.exists()) {
            // Stage 1 of the report is sent when the image is ready; stage 2 is sent when the
            // transfer reaches 100% and stage 3 when the upgrade finishes.
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startV5Upgrade(Uri.fromFile(file));
            return;
        }

        // The start, pause, cancel and progress listeners are empty, so only completion and error
        // change the screen.
        downloadId = PRDownloader.download(otaUrl, path, modelName + onLineVersion + ".bin").build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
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
                //固件下载完成，上传OTA流程
                uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                file = new File(path + "/" + modelName + onLineVersion + ".bin");
                startV5Upgrade(Uri.fromFile(file));
            }

            @Override
            public void onError(com.downloader.Error error) {
                ToastUtil.show(getString(R.string.check_internet));// 检查网络
                // The state change comes first because setState(4) writes the generic failure
                // text, which the next line then extends with the network error.
                setState(4);
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));//网络错误
            }
        });
    }

    /**
     * Java's Timer cannot schedule tasks after cancel, so a fresh Timer is created each time; its
     * task runs immediately and then every 1000 ms.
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

        // A null uri skips the device upgrade and shows the failure state with a file error.
        if (uri != null) {
            V5BLManager.getInstance().startUpgrade(this, uri);
            setState(3);
        } else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));//文件异常
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Records a page view under the OTA page code whenever the screen leaves the foreground.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        // The battery is requested only while both sides are still unknown; the answer arrives as
        // a RESPONSE in receivePacketNew.
        if (batteryLeftPercent == -1 && batteryRightPercent == -1) {
            V5BLManager.getInstance().sendCommand(FirmwareArcIIIActivity.this, ARC_III_GET_BATTERY_VALUE);
        }
        // Registered on every resume so upgrade messages reach this instance.
        V5BLManager.getInstance().setUpgradeListener(upgradeListener);
    }

    /**
     * Stops the download, the throttling timer and the upload thread so none of them outlive the
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PRDownloader.cancel(downloadId);
        timer.cancel();
        OtaUploadUtils.getInstance().closeThread();
    }

    //fota升级监听
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(final UpgradeMsg msg, Object data) {
            onReceiveUpgradeMessage(msg, data);
        }
    };

    /**
     * Dispatches on the message name. The whole body is in a try, so a data object of an
     * unexpected type is printed and otherwise ignored.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg msg, Object data) {
        try {
            Log.e("HA", "onReceiveUpgradeMessage: "+msg.name());
            if (msg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                setState(5);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                askForConfirmation((UpgradeConfirmation) data);
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                // The install steps only change the tip text; COMPLETE sets state 5, which
                // UPGRADE_FINISHED may also set, and repeating setState(5) gives the same screen.
                switch ((UpgradeState) data) {
                    case INITIALISATION:
                    case VERIFICATION:
                    case VALIDATION:
                    case REBOOT:
                        //正在升级
                        binding.tvProgress.setText(getString(R.string.Upgrading));
                        binding.tvUpdateTip.setVisibility(View.VISIBLE);
                        String info1 = getString(R.string.UpgradeInstallationInfo);
                        binding.tvUpdateTip.setText(info1);
                        break;
                    case COMPLETE:
                        setState(5);
                        break;
                    default:
                        break;
                }
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                // The status text gets the failure label plus the current time in milliseconds,
                // and the same timestamp is stored with the failure record so the two can be
                // matched.
                setState(4);
                String currentTime = String.valueOf(System.currentTimeMillis());
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + currentTime);
                otaFailContent.timeStamp = currentTime;
                otaFailContent.failContent = String.valueOf(data);
                //升级失败，上传失败日志
                uploadOtaFail();
            } else if (msg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The last two characters of the formatted percentage are stripped and the rest is
                // parsed. Only values above zero change the text, and only when isShow is set, so
                // the label updates about once a second while the bar follows every message.
                final String value = StringUtil.getStringForPercentage((Double) data);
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
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) data));
                // Only a value of exactly 100 sends stage 2 of the report.
                if (((Double) data) == 100) {
                    //固件传输完成后，上传OTA流程
                    uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IN_PROGRESS and COMMIT are confirmed and TRANSFER_COMPLETE is answered with
     * INTERACTIVE_COMMIT; any other confirmation gets no reply from this screen.
     */
    private void askForConfirmation(UpgradeConfirmation confirmationState) {
        switch (confirmationState) {
            case IN_PROGRESS:
                V5BLManager.getInstance().confirmation(this, confirmationState, ConfirmationOptions.CONFIRM);
                break;

            case TRANSFER_COMPLETE:
                V5BLManager.getInstance().confirmation(this, confirmationState, ConfirmationOptions.INTERACTIVE_COMMIT);
                break;

            case COMMIT:
                V5BLManager.getInstance().confirmation(this, confirmationState, ConfirmationOptions.CONFIRM);
                break;

            default:
                break;
        }
    }

    @Override
    public void connectedA(String connectSerials, String connectEdrAddr) {
        Log.e("HA", "connectedA: "+isRetry);
        if (connectSerials.equals("ReConnect")) {
            if (isRetry) {
                beginDown();
                isRetry = false;
            }
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // During an upgrade the screen stays open and waits for the buds to reconnect; otherwise a
        // disconnect sends the user back to MainActivity.
        if (V5BLManager.getInstance().isUpgrading) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));//等待重新连接耳机。
        } else {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void receivePacketNew(final V3Packet v3Packet) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (v3Packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                            byte[] payLoad = responsePacket.getData();//获取响应包数据
                            switch (responsePacket.getCommand()) {
                                case ARC_III_GET_BATTERY_VALUE://电量，手动调用上去的，有弹窗
                                    // Java bytes are signed, so a payload byte of 0xFF becomes -1,
                                    // the value treated as a missing bud.
                                    batteryLeftPercent = payLoad[0];//第一个字节是左电量
                                    batteryRightPercent = payLoad[1];
                                    //单边在耳 升级 弹窗提示
                                    if (batteryLeftPercent == -1 || batteryRightPercent == -1) {
                                        showOneHeadDialog();
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    // The result string joins left and right as "left-right", for
                                    // example 80 and 75 give "80-75".
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);
                                    uploadDeviceControl(1);
                                    break;
                            }
                            break;
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                            payLoad = notificationPacket.getData();
                            switch (notificationPacket.getCommand()) {
                                case ARC_III_GET_BATTERY_VALUE://电量，设备主动通知
                                    batteryLeftPercent = payLoad[0];//第一个字节是左电量
                                    batteryRightPercent = payLoad[1];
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == 3) {
                //显示提示升级确认退出
                showConfirmAbortDialog();
                return true;
            }

            if (state == 5 || forceOta) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
