/*
 * Runs a firmware update for a charging case. It reads the versions, download URL, changelogs and
 * case address from the intent extras, then shows one of six screen states held in `state`, which
 * also decides what the update button and Back do. `beginDown` downloads the `.bin` file with
 * PRDownloader, or reuses a copy already on disk. `startUpgrade` then either sends
 * `ARC_III_SET_CASE_OTA` over the V5 link and waits for its response, or asks `BLManager` to
 * connect to the case directly. When `connectedCase` sees the expected name, the Bluz BLE
 * connector connects, and `onConnected` hands the file to a new `OTAManager`, whose `onStatus`,
 * `onProgress` and `onError` callbacks drive the screen to completion or failure. A 10-second
 * watchdog runnable and the `isAutoDisconnect` flag decide how disconnects and connection timeouts
 * are shown.
 */
package com.garvolin.connect.activity.arciii;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actions.bluetooth.ota.OTAManager;
import com.actions.bluetooth.ota.RemoteStatus;
import com.actions.ibluz.device.BluzDeviceBle;
import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityFirwareArcBinding;
import com.garvolin.connect.network.bean.UpOtaBean;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaUploadUtils;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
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
import com.midetor.spplibrary.BluetoothStateListenerCase;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Receives OTA status, progress and error callbacks through OTAManager.OTAListener, and link
 * events from `BLManager` through BluetoothStateListenerCase. Of the link methods, only
 * `receivePacketNew` and `connectedCase` do any work.
 */
public class FirmwareArcIIICaseActivity extends BluetoothActivityNew<ActivityFirwareArcBinding> implements OTAManager.OTAListener, BluetoothStateListenerCase {

    /**
     * Log tag used by most log calls here.
     */
    private String TAG = FirmwareArcIIICaseActivity.class.getSimpleName();

    private BluetoothDevice device;
    private String path;
    private String modelName = "Arc";
    //ui
    CustomDialog customDialogReset;
    //页面状态
    private int state;

    private int batteryLeftPercent = -1;
    private int batteryRightPercent = -1;
    /**
     * A value of -1 means the case battery is not known. `onResume` asks for it only while it is
     * -1, and `receivePacketNew` sets it from the third response byte, turning values above 100
     * back into -1.
     */
    private int batteryCasePercent = -1;
    /**
     * Both versions come from the extras and are compared with `VersionUtil`. The online version
     * is also part of the firmware file name, `modelName + onLineVersion + ".bin"`.
     */
    private String onLineVersion = null;
    private String deviceVersion = null;
    /**
     * This first timer is replaced in `startUpgrade` by one that sets `isShow` every second, and
     * it is cancelled on abort and in `onDestroy`.
     */
    Timer timer = new Timer();
    /**
     * Throttles progress updates: `onProgress` touches the UI only while this is true and then
     * clears it, so the 1-second timer allows at most about one update per second.
     */
    boolean isShow = false;
    private UpOtaBean upOtaBean;
    private int downloadId;
    /**
     * The handler and runnable form a connection watchdog. `startUpgrade` and the OTA-mode
     * response post the runnable 10 seconds ahead, and low battery or `onDestroy` remove it.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Changelog texts per language; `showConfirmDialog` picks one from the app language tag.
     */
    private String otaContent, otaContentEn, otaContentJp, otaContentFt, otaContentSk,otaContentFtTW, otaUrl;
    //硬件设备连接
    private OTAManager mOTAManager = null;
    /**
     * Last status reported by `OTAManager`, starting at 1. `onConnected` prepares an upgrade only
     * while it is 1, and `onDisconnected` sets it back to 1 when the connected device drops.
     */
    private int mOTAStatus = 1;
    private BluetoothDevice mDeviceConnected;
    private IBluzDevice mBluzConnector;
    /**
     * When true, the confirm dialog has no cancel button and can't be dismissed by Back or an
     * outside touch.
     */
    private boolean forceOta;
    /**
     * Case address given to `BLManager.startConnectCase`; if the extra is missing, the `try` block
     * leaves the empty string here.
     */
    private String caseAdr = "";
    private File file;
    /**
     * Set just before `startUpgrade` drops an existing BLE link itself. `onDisconnected` then
     * clears it and returns once, so this planned drop does not show the not-connected state.
     */
    private boolean isAutoDisconnect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firware_arc;
    }

    @Override
    public void init() {
        // Firmware downloads are saved under the app's external files directory, and `onConnected`
        // reads the file back from this same path.
        path = getExternalFilesDir(null).getAbsolutePath();
        Bundle bundle = getIntent().getExtras();
        // If the intent has no extras, the first `getString` throws. The exception is logged and
        // every field keeps its default, which leads to state 2 below because the versions stay
        // null.
        try {
            onLineVersion = bundle.getString("ota_online_version_case");
            deviceVersion = bundle.getString("ota_now_version_case");
            otaUrl = bundle.getString("ota_down_url_case");
            modelName = bundle.getString("ota_model_name_case");

            otaContent = bundle.getString("ota_content_def_case");
            otaContentEn = bundle.getString("ota_content_en_case");
            otaContentJp = bundle.getString("ota_content_jp_case");
            otaContentFt = bundle.getString("ota_content_ft_hk_case");
            otaContentFtTW = bundle.getString("ota_content_ft_tw_case");
            otaContentSk = bundle.getString("ota_content_kr_case");
            forceOta = bundle.getBoolean("ota_force_state_case");

            caseAdr = bundle.getString("caseAdr");

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleLayout.tvTitle.setText(getString(R.string.Firmware));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_img_more);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.ivDevicePic.setImageResource(R.mipmap.icon_img_case);
        // The bar's maximum is 1.0, so `onProgress` passes it a fraction rather than a percentage.
        binding.pbDownload.setMax(1.0F);

        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);

        // A device version of "0.0.0" hides the version line. Otherwise the `%s` placeholder in
        // the layout text is replaced with the version.
        if (!StringUtil.isEmpty(this.deviceVersion)) {
            if (VersionUtil.compareVersion("0.0.0", deviceVersion) == 0) {
                binding.tvVersion.setVisibility(View.GONE);
            } else {
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
            }
        }

        handler = new Handler();
        // Watchdog body: if the BLE connector still has no connected device and the screen is
        // still in state 3, it stops the case scan, shows state 6 and toasts a timeout. It does
        // nothing before `initBluzDevice` has created the connector.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (mBluzConnector != null) {
                    if (mBluzConnector.getConnectedDevice() == null && state == 3) {
                        setState(6);
                        BLManager.getInstance().stopScanCase();
                        ToastUtil.show(getString(R.string.ConnectionTimedOut));
                    }
                }
            }
        };

        // Chooses the first screen. A missing version gives state 2; `compareVersion(online,
        // device) == 1` gives state 1 (upgrade offered); any other result gives state 2.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            setState(2);
        } else {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                //提示可升级--显示升级日志
                setState(1);
            } else {
                //当前最新版本
                setState(2);
            }
        }

        binding.btnUpdate.setOnClickListener(this);

        // Passed to every `uploadOtaInfo` call: stage 1 when the file is ready and stage 2 at 100
        // % progress.
        upOtaBean = new UpOtaBean();

    }

    /**
     * 根据type显示不同状态*/
    private void setState(int type) {
        // Stores the state and rebuilds the visible views. States 1 to 6 are handled: upgrade
        // offered, up to date, upgrading, failed, completed and not connected. Any other value,
        // including 0, only changes `state`.
        Log.e(TAG, "setState: " + type);
        state = type;
        switch (type) {//0初始化页面 1有新版本
            case 1://提示可升级
                //变部分ui
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);

                // Same "0.0.0" rule as in `init`: a device that reports no real version shows no
                // version line.
                if (VersionUtil.compareVersion("0.0.0", deviceVersion) == 0) {
                    binding.tvVersion.setVisibility(View.GONE);
                } else {
                    binding.tvVersion.setVisibility(View.VISIBLE);
                }
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);

                // The online version replaces `%s` in the current label text, so the replacement
                // only happens while that placeholder is still present; an empty version clears
                // the label.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" :
                        binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));

                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                String strUpdateTip = getString(R.string.UpgradeCaseInfo);
                binding.tvUpdateTip.setText(strUpdateTip);
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.llUpdate.setVisibility(View.VISIBLE);
                binding.titleLayout.ibRight.setVisibility(View.GONE);
                break;
            case 2://当前最新版本
                //变部分ui
                binding.llVersion.setVisibility(View.VISIBLE);
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);

                if (VersionUtil.compareVersion("0.0.0", deviceVersion) == 0) {
                    binding.tvVersion.setVisibility(View.GONE);
                } else {
                    binding.tvVersion.setVisibility(View.VISIBLE);
                }
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);

                binding.tvIsAvailabel.setText(getString(R.string.FirmwareIsUptoDate));

                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.llUpdate.setVisibility(View.GONE);

                // The menu button, which opens the code dialog, is shown only when both versions
                // are known and equal.
                if (!StringUtil.isEmpty(deviceVersion) && !StringUtil.isEmpty(onLineVersion)) {
                    if (VersionUtil.compareVersion(deviceVersion, onLineVersion) == 0) {
                        binding.titleLayout.ibRight.setVisibility(View.VISIBLE);
                    } else {
                        binding.titleLayout.ibRight.setVisibility(View.GONE);
                    }
                }
                break;
            // Upgrade in progress: the version block is hidden, progress views are shown, and the
            // button becomes Abort, which `onClick` turns into the abort dialog.
            case 3://正在升级中--显示升级日志，进度
                //变部分ui
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);

                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getResources().getString(R.string.Downloading));

                String testTip = getString(R.string.UpgradeCaseTip);
                binding.tvUpdateTip.setText(testTip);
                binding.btnUpdate.setText(getString(R.string.Abort));
                binding.llUpdate.setVisibility(View.GONE);
                binding.titleLayout.ibRight.setVisibility(View.GONE);
                break;
            // Failure: only the status text and a Retry button remain; Retry runs `beginDown`
            // again.
            case 4://升级出现错误--显示失败，重试按钮
                //变部分ui
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.install_faild));
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setText(getString(R.string.Retry));
                binding.llUpdate.setVisibility(View.VISIBLE);
                binding.titleLayout.ibRight.setVisibility(View.GONE);
                break;
            case 5://升级完成--显示完成，ok按钮
                //变部分ui
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.GONE);
                String testTipComplete = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(testTipComplete);
                binding.btnUpdate.setText(getString(R.string.OK));
                binding.llUpdate.setVisibility(View.VISIBLE);
                binding.titleLayout.ibRight.setVisibility(View.GONE);
                break;
            // Not connected, set by the watchdog, a failed connect or an unexpected disconnect;
            // Retry restarts the whole flow.
            case 6://未连接--显示未连接，重试按钮
                //变部分ui
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.ParingFailed));
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setText(getString(R.string.Retry));
                binding.llUpdate.setVisibility(View.VISIBLE);
                binding.titleLayout.ibRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The title buttons and the update button all route here; what the update button does depends
     * on the current `state`.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Leaving during an upgrade must go through the abort dialog so that the download,
                // OTA session and link are torn down first.
                if (state == 3) {
                    showConfirmAbortDialog();
                } else {

                    finish();
                }
                break;
            // Opens a code-entry dialog. `checkCode` sends the entered text to the server and,
            // when it is accepted, starts the same download and upgrade flow even though the
            // versions are equal.
            case R.id.ibRight:
                //显示重置输入密码检查框
                customDialogReset = new CustomDialog(mContext, R.layout.dialog_check_code, Gravity.CENTER);
                TextView tvTitle = (TextView) customDialogReset.findViewById(R.id.tvDialogTitle);
                EditText etMessage = (EditText) customDialogReset.findViewById(R.id.etMessage);
                setSemiBoldPro(tvTitle);
                Button btCancel = (Button) customDialogReset.findViewById(R.id.btCancel);//取消
                Button btOk = (Button) customDialogReset.findViewById(R.id.btOk);//确认
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialogReset.dismiss();
                    }
                });

                btOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        checkCode(etMessage.getText().toString());

                    }
                });
                customDialogReset.show();

                break;
            case R.id.btnUpdate:
                // State 0 is never set in the shown code, but if it were, this would move the
                // screen to state 1.
                switch (state) {
                    case 0: //初始化显示日志，开始按钮
                        setState(1);
                        break;
                    case 1: //显示可升级，下载按钮 判断弹出版本更新日志
                        showConfirmDialog();
                        break;
                    case 2: //当前最新版，结束升级按钮
                        mOTAManager.cancel();
                        mBluzConnector.disconnect(mDeviceConnected);
                        break;
                    case 3: //正在升级，停止升级按钮 弹出提示框确认是否停止升级
                        showConfirmAbortDialog();
                        break;
                    case 4: //升级失败，重试按钮-重新升级
                    // States 4 and 6 both restart from `beginDown`, which skips the download when
                    // the firmware file already exists.
                    case 6: //未连接，重试按钮-重新下载及重新升级流程
                        beginDown();
                        break;
                    case 5://成功完成，OK按钮-退回到Firmware页面
                        finish();
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only a successful response whose data is true closes the dialog and starts the upgrade. A
     * false result or a failure leaves the dialog open.
     */
    private void checkCode(String password) {
        NetWorkUtil.checkCode(password, new DefaultObserver<BaseResult<Boolean>>() {
            @Override
            protected void onSuccess(BaseResult<Boolean> result) {
                super.onSuccess(result);
                if (result.data) {
                    customDialogReset.dismiss();
                    beginDown();
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }

        }, bindToLifecycle());
    }

    /**
     * Two-button dialog. The right button cancels the download, the OTA session, the BLE link and
     * the progress timer, records a "cancel" event and closes the page.
     */
    private void showConfirmAbortDialog() {
        final CustomDialog customDialog = new CustomDialog(FirmwareArcIIICaseActivity.this);
        customDialog.setMessage(getString(R.string.AbortUpgrade));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PRDownloader.cancel(downloadId);
                if (mOTAManager != null) {
                    mOTAManager.cancel();
                }
                if (mBluzConnector != null) {
                    mBluzConnector.disconnect(mDeviceConnected);
                }
                if(timer != null){
                    timer.cancel();
                }
                setState(1);
                customDialog.dismiss();

                // Analytics record for the OTA state change, using the brand name of the product
                // id currently held by `BLManager`.
                buttonsBean.pageCode = "PAGE_GARVOLIN_CASE_OTA";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "取消");
                uploadButtonInfo();

                finish();
            }
        });
        customDialog.show();
    }

    /**
     * 如果电量低时不允许升级
     */
    private void showLowBatteryDialog() {
        final CustomDialog customDialog = new CustomDialog(FirmwareArcIIICaseActivity.this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgradeCase));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialog.dismiss();
                setState(1);
            }
        });
        customDialog.show();
    }

    /**
     * 确认升级弹窗
     */
    private void showConfirmDialog() {
        final CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        String dialogContent;
        // Both traditional Chinese tags share `otaContentFt`, and any language not listed falls
        // back to English.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            dialogContent = otaContent;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            dialogContent = otaContentJp;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            dialogContent = otaContentFt;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            dialogContent = otaContentSk;
        } else {
            dialogContent = otaContentEn;
        }

        TextView mTvOtaContent = otaDialog.findViewById(R.id.message);
        mTvOtaContent.setMovementMethod(new ScrollingMovementMethod());
        mTvOtaContent.setText(dialogContent);
        TextView tvConfirm = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView tvCancel = otaDialog.findViewById(R.id.tvCancelOta);
        // A forced update removes the way out of this dialog, and Back and outside taps are
        // disabled further down.
        if (forceOta) {
            tvCancel.setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginDown();
                otaDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaDialog.dismiss();
            }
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
     * 案盒断开提示，确认后退出页面
     */
    private void showOneHeadDialog() {
        final CustomDialog customDialog = new CustomDialog(FirmwareArcIIICaseActivity.this);
        customDialog.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.CaseDisconnectTips));
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 开始下载文件，下载完成开始升级
     */
    private void beginDown() {

        buttonsBean.pageCode = "PAGE_GARVOLIN_CASE_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, "garvolin_arc3_HZ");
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();

        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        // A file already on disk is used as it is, and the download is skipped.
        if (file.exists()) {

            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
            startUpgrade();
        } else {
            // The start, pause, cancel and progress listeners do nothing, so the progress bar is
            // driven only by `OTAManager.onProgress` and not by the download.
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

                            // Rebuilds the same path that the download was saved to before the
                            // upgrade starts.
                            file = new File(path + "/" + modelName + onLineVersion + ".bin");
                            Log.e(TAG, "onDownloadComplete: " + file.getPath());
                            startUpgrade();

                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // A download error shows a network toast and the failed state, and
                            // Retry begins the download again.
                            ToastUtil.show(getString(R.string.check_internet));
                            setState(4);
                        }
                    });


        }
    }

    /**
     * 初始化蓝牙连接--针对案盒
     */
    private void initBluzDevice() {
        Log.e(TAG, "initBluzDevice");
        if (mBluzConnector != null) {
            mBluzConnector.release();
        }
        if (mOTAManager != null) {
            mOTAManager.cancel();
            mOTAManager.release();
        }
        HashMap<String, UUID> arc = new HashMap<>();
        arc.put("keyServiceUUID", UUID.fromString("e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1"));
        arc.put("keyReadCharacteristicUUID", UUID.fromString("e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1"));
        arc.put("keyWriteCharacteristicUUID", UUID.fromString("e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1"));
        BluzDeviceFactory.setUUID(arc, false);
        mBluzConnector = BluzDeviceFactory.getDevice(this, "BLE");
        // The connection listener is registered here, before any connect call is made from
        // `connectedCase`.
        mBluzConnector.setAutoConnectDataChanel(false);
        mBluzConnector.setOnConnectionListener(mOnConnectionListener);
    }

    /**
     * Events for the case BLE link; these callbacks move the flow from connecting to the actual
     * upgrade.
     */
    private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {

        @Override
        public void onConnected(BluetoothDevice device) {
            // A new `OTAManager` is created for each connection from the connector's IO, with this
            // activity as its listener.
            mOTAManager = new OTAManager(FirmwareArcIIICaseActivity.this, mBluzConnector.getIO());
            mOTAManager.setListener(FirmwareArcIIICaseActivity.this);
            Log.e(TAG, "onConnected: " + (device == null ? "device null" : device.getName()));
            mDeviceConnected = device;
            // A failed `setOTAFile` only shows a toast, and `prepare` still runs. When the status
            // is not 1, nothing is prepared.
            if (mOTAStatus == 1) {
                if (!mOTAManager.setOTAFile(path + "/" + modelName + onLineVersion + ".bin")) {
                    Toast.makeText(FirmwareArcIIICaseActivity.this, "无法读取OTA文件！", Toast.LENGTH_LONG).show();
                }

                mOTAVersion = mOTAManager.getOTAVersion();
                Log.e(TAG, "click btnPrepare///prepare");
                mOTAManager.prepare();
            } else {
                Toast.makeText(FirmwareArcIIICaseActivity.this, "状态异常，请稍后！", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onDisconnected(BluetoothDevice device) {
            // The manager is cancelled and dropped so that the next connection builds a new one in
            // `onConnected`.
            if (mOTAManager != null) {
                mOTAManager.cancel();
                mOTAManager = null;
            }
            Log.e(TAG, "onDisconnected: " + (device == null ? "device null" : device.getName()));
            if (mDeviceConnected != null && mDeviceConnected.equals(device)) {
                mDeviceConnected = null;
                mOTAStatus = 1;
            }
            // A disconnect started by `startUpgrade` is expected: the flag is cleared and the
            // screen is left as it is.
            if (isAutoDisconnect) {
                isAutoDisconnect = false;
                return;
            }
            // Any other disconnect shows not-connected, except after completion, where the link is
            // expected to end.
            if (state != 5) {
                setState(6);
            }

        }

        @Override
        public void onConnectedFail(BluetoothDevice device) {
            Log.e(TAG, "onConnectedFail: ");
            setState(6);
        }
    };

    private String mOTAVersion;

    /**
     * Result code returned to the caller along with the new version.
     */
    private int Result_OTA = 10;

    /**
     * Called by `OTAManager`, so UI work is posted with `runOnUiThread`. Status 0 shows failure; 3
     * calls `upgrade()`; 5 finishes after a delay; 6 is treated as low battery. Every value is
     * also stored in `mOTAStatus`.
     */
    @Override
    public void onStatus(final int status) {
        Log.e(TAG, "OTAManager Status: " + status);
        mOTAStatus = status;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case 0:
                        setState(4);
                        break;
                    case 3:
                        mOTAManager.upgrade();
                        break;
                    case 5:
                        // This handler belongs to the UI thread, because the code runs inside
                        // `runOnUiThread`. After 200 ms it closes BLE notifications, shows
                        // completion and sets the result.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                ((BluzDeviceBle) mBluzConnector).closeNotify();
                                setState(5);
                                Intent intent = new Intent();
                                intent.putExtra("deviceVersion", onLineVersion);
                                // Passes the online version back as the new device version under
                                // the "deviceVersion" key.
                                setResult(Result_OTA, intent);
                                Log.e(TAG, "handleMessage:" + "更新完成 ");
                            }
                        }.sendEmptyMessageDelayed(0, 200);

                        break;
                    case 6:
                        handler.removeCallbacks(runnable);//电量低也连上了，不算连接超时
                        setState(1);
                        showLowBatteryDialog();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRemoteStatusReceived(RemoteStatus remoteStatus) {
        Log.e(TAG, "onRemoteStatusReceived: " + remoteStatus.batteryThreshold);
    }


    /**
     * 固件加载过程进度回调.
     *
     * @param current 当前进度.
     * @param total   总进度值.
     */
    @Override
    public void onProgress(int current, int total) {
        Log.e(TAG, "onProgress: " + current + "///onTotal: " + total);
        float fProgress = ((float) current) / total;
        if (fProgress >= 1.0f) {
            fProgress = 1;
        }
        final int progressInt = (int) (fProgress * 100);
        final float progressValue = fProgress;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The UI updates only on timer ticks. From 98 % on, the bar is set to 100.0F
                // instead of the fraction.
                if (isShow) {
                    binding.tvProgress.setText(progressInt + " %");
                    if (progressInt >= 98) {
                        binding.pbDownload.setProgress(100.0F);
                    } else {
                        binding.pbDownload.setProgress(progressValue);
                    }
                    isShow = false;
                }
            }
        });

        // Runs on the callback thread, once for each call that reports 100 %, and records stage 2
        // for the upload.
        if (progressInt == 100) {
            uploadOtaInfo(upOtaBean, 2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion, deviceVersion);
        }

    }


    /**
     * 固件加载过程异常错误码回调.
     *
     * @param error     错误码
     * @param errorMess 错误原因
     */
    @Override
    public void onError(int error, String errorMess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setState(4);
            }
        });
    }


    /**
     * Restarts the 1-second tick that sets `isShow`. Any existing BLE link is dropped with
     * `isAutoDisconnect` set, and a new connector is built before a connection is requested.
     */
    private void startUpgrade() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShow = true;

            }
        }, 0, 1000);
        if (mBluzConnector != null) {
            if (mBluzConnector.getConnectedDevice() != null) {
                isAutoDisconnect = true;
                mBluzConnector.disconnect(mDeviceConnected);
            }
        }
        initBluzDevice();
        // With the V5 link up, `ARC_III_SET_CASE_OTA` is sent with payload 0 after 50 ms, and its
        // response in `receivePacketNew` starts the case connection. Without that link, the case
        // connection and the 10-second watchdog start right away.
        if(V5BLManager.getInstance().isConnected()){
            new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    V5BLManager.getInstance().sendCommand(BaseActivityNew.mContext, ARC_III_SET_CASE_OTA, new byte[]{0});
                }
            }.sendEmptyMessageDelayed(0,50);

        }else{
            BLManager.getInstance().startConnectCase(caseAdr);
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 10000);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        OtaUploadUtils.getInstance().init();
        if (batteryCasePercent == -1) {
            // 读取电量
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_VALUE);
        }
        BLManager.getInstance().setListnerCase(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PRDownloader.cancel(downloadId);
        OtaUploadUtils.getInstance().closeThread();
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (mOTAManager != null) {
            mOTAManager.release();
        }
        if (mBluzConnector != null) {
            mBluzConnector.release();
        }
    }


    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receiveCommandCase(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket sendPacket) {

    }

    @Override
    public void receivePacketCase(GaiaPacket packet, GaiaPacket sendPacket) {

    }

    /**
     * Ignores packets once the activity is finishing. On the UI thread, it handles only responses
     * that carry the V5 feature id.
     */
    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (v3Packet.getFeature() == V5_FEATURE_ID) {
                        switch (v3Packet.getType()) {
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                byte[] res = responsePacket.getData();
                                int com = responsePacket.getCommand();
                                switch (com) {
                                    // The headset has acknowledged OTA mode: start connecting to
                                    // the case and restart the 10-second watchdog.
                                    case ARC_III_SET_CASE_OTA:
                                        Log.e(TAG, "run: " + StringUtil.bytesToHex(res));
                                        BLManager.getInstance().startConnectCase(caseAdr);
                                        handler.removeCallbacks(runnable);
                                        handler.postDelayed(runnable, 10000);
                                        break;

                                    case ARC_III_GET_BATTERY_VALUE:
                                        Log.d("wsz", "电量变化--res" + res[0] + "/" + res[1] + "/" + res[2]);
                                        // The third byte is the case percentage, so for a response
                                        // of {x, y, 85} the value is 85. Anything above 100 is
                                        // stored as unknown (-1).
                                        batteryCasePercent = res[2];
                                        if (res[2] > 100) {
                                            batteryCasePercent = -1;
                                        }
                                        // Reports the battery read as a device-control analytics
                                        // event.
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.ARC_III_CASE.brandName);
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.ARC_III_CASE.brandName);
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryCasePercent);
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryCasePercent);
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
    }

    @Override
    public void receiveV3PacketCase(V3Packet v3Packet) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppConnectFailedCase() {
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppDisconnectedCase() {
    }

    /**
     * Only a device with this exact name makes the BLE connector connect to the reported address.
     * This relies on `initBluzDevice` having run in `startUpgrade`.
     */
    @Override
    public void connectedCase(String devName, String macAdd) {
        Log.e("TAG", "connectedA: ");
        if (devName != null && devName.equals("测试")) {
            mBluzConnector.connect(macAdd);
        }
    }

    @Override
    public void connectedA(String devName, String macAdd) {

    }

    @Override
    public void onAudioDataReceived(int i, int i1, byte[] bytes) {

    }

    @Override
    public void onWriteBytes(int i) {

    }

    /**
     * During an upgrade, Back is consumed and opens the abort dialog. In every other state it
     * finishes the page, and the key is still passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == 3) {
                showConfirmAbortDialog();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_CASE_OTA";
        uploadPageInfo();
    }

    @Override
    public String getKey() {
        return "" + FirmwareArcIIICaseActivity.this.getLocalClassName();
    }
}
