/*
 * Drives a firmware upgrade of the ring accessory from one screen. It shows the ring's current and
 * online firmware versions, downloads the package file when needed, and feeds it to an ABOta
 * session over the RingManager link. The field state, set only through setState, decides both what
 * the screen shows and what the single update button does in onClick. An upgrade runs as download
 * or cached file, then startUpgrade reconnects the ring by serial number, then onBluetoothReady
 * prepares ABOta, onReceiveVersion loads the file, and onStatusChanged starts the transfer and
 * reports progress, success or failure. Version queries and unbinding go through BleManager
 * commands answered in receiveCommandCase, while earbud battery values arrive from the V5 link in
 * receivePacketNew.
 */
package com.garvolin.connect.activity.arciii;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.bluetrum.fota.abota.ABOta;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityFirmwareRingBinding;
import com.garvolin.connect.network.bean.UpOtaBean;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaUploadUtils;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.JsonCacheUtil;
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
import com.midetor.spplibrary.FindDevice;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.ble.BleCommandsArcRing;
import com.midetor.spplibrary.ble.BleManager;
import com.midetor.spplibrary.ble.RingManager;
import com.midetor.spplibrary.ringUpgrade.BluetoothEventListener;
import com.midetor.spplibrary.ringUpgrade.BluetoothManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * ota升级
 */
public class FirmwareArcIIIRingActivity extends BluetoothActivityNew<ActivityFirmwareRingBinding>
        implements ABOta.EventListener, BluetoothEventListener, BluetoothStateListenerCase {
    private String TAG = "FirmwareArcIIIRingActivity";
    private UpOtaBean upOtaBean;
    private File file;
    private String path;
    private ABOta abOta;
    private BluetoothManager bluetoothManager;
    private CustomDialog customDialogLoading;
    private Animation rotate;
    private Handler handler;
    private Handler handler2;
    private Runnable runnable;
    private Runnable runnable2;
    private String mLocalSn;
    /**
     * Screen state from 0 to 7, as laid out in setState. It changes only through setState, and
     * onClick, the download callback, onBluetoothReady and sppConnectFailedCase all branch on it.
     */
    private int state;
    //话术
    private String otaContentRing;
    private String otaContentEnRing;
    private String otaContentFtRing;
    private String otaContentFtTWRing;
    private String otaContentSkRing;
    private String otaContentJpRing;
    //最新固件版本
    private String onLineVersionRing;
    //设备当前版本
    private String deviceVersionRing;
    //升级包下载链接
    private String otaUrlRing;
    //模组
    private String modelNameRing ="garvolin_arc3_ring";
    /**
     * When true, the upgrade dialog has no cancel button and can be closed neither by touching
     * outside nor by back.
     */
    private boolean forceOtaRing;
    /**
     * Battery percentages of the two earbuds reported over the V5 link. -1 means no value has
     * arrived yet, and the unbind confirmation refuses to go on while either is still -1.
     */
    private int batteryLeftPercent = -1;
    private int batteryRightPercent = -1;
    private Handler handlerConnect;
    private Runnable runnableConnect;
    /**
     * Set just before startUpgrade drops the existing links, so the next sppDisconnectedCase knows
     * the disconnect was deliberate and starts scanning for the ring. It is cleared there, so
     * later disconnects do nothing.
     */
    private boolean autoDisconnect = false;
    Timer timer = new Timer();

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_ring;
    }

    /**
     * Reads the versions, package URL, model name and per-language release notes from the intent
     * extras, then sets up the title bar with an unbind action. It then either shows the known
     * device version and compares it with the online one, or hides the version and asks the ring
     * for it. The scan-timeout and close-screen runnables are created after this branch, and
     * initAbOta runs last.
     */
    @Override
    public void init() {
        // Downloaded packages are kept in app-specific external storage, and beginDown builds the
        // package path from this directory.
        path = getExternalFilesDir(null).getAbsolutePath();
        // This default survives only when the bundle itself is missing. A bundle without this key
        // sets the field to null instead.
        deviceVersionRing = "0.0.0";
        Bundle bundle = getIntent().getExtras();
        // Any exception, such as a null bundle, is only printed, leaving the fields read so far
        // and the rest at their initial values.
        try {
            onLineVersionRing = bundle.getString("ota_online_version_ring");
            deviceVersionRing = bundle.getString("ota_now_version_ring");
            otaUrlRing = bundle.getString("ota_down_url_ring");
            modelNameRing = bundle.getString("ota_model_name_ring");
            otaContentRing = bundle.getString("ota_content_def_ring");
            otaContentEnRing = bundle.getString("ota_content_en_ring");
            otaContentJpRing = bundle.getString("ota_content_jp_ring");
            otaContentFtRing = bundle.getString("ota_content_ft_hk_ring");
            otaContentFtTWRing = bundle.getString("ota_content_ft_tw_ring");
            otaContentSkRing = bundle.getString("ota_content_kr_ring");
            forceOtaRing = bundle.getBoolean("ota_force_state_ring");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.ivDevicePic.setImageResource(R.mipmap.icon_ring);
        binding.titleLayout.tvTitle.setText(getString(R.string.Firmware));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvRight.setVisibility(View.VISIBLE);
        binding.titleLayout.tvRight.setText(getResources().getString(R.string.Unbind));
        binding.titleLayout.tvRight.setOnClickListener(this);
        binding.pbDownload.setMax(100);
        binding.btnUpdate.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnUpdate.setSelected(true);
        rotate = AnimationUtils.loadAnimation(APPLibrary.getInstance().getContext(), R.anim.rotating);
        handlerConnect = new Handler();
        runnableConnect = new Runnable() {
            @Override
            public void run() {
                BLManager.getInstance().stopFindDevice();
                if (customDialogLoading != null && customDialogLoading.isShowing()) {
                    customDialogLoading.dismiss();
                }
                handlerConnect.removeCallbacks(runnableConnect);
            }
        };
        // The version counts as known only when it is non-empty and compareVersion returns 1
        // against "0.0.0". Otherwise the screen waits in state 7 while a fresh version is
        // requested.
        if (!StringUtil.isEmpty(deviceVersionRing) && VersionUtil.compareVersion(deviceVersionRing, "0.0.0") == 1) {
            binding.tvVersion.setVisibility(View.VISIBLE);
            // The layout text carries a "%s" placeholder that is replaced with the version string.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersionRing));
            checkVersion();
        } else {
            setState(7);
            binding.tvVersion.setVisibility(View.GONE);
            // With BLE already up, the ring is asked directly for its firmware version, and the
            // answer arrives in receiveCommandCase as Get_Version.
            if (BleManager.getInstance().isConnected()) {
                Log.e(TAG, "init: + get version");
                BleManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte) BleCommandsArcRing.Get_Version, 0x01, 0x03});
            } else {
                // Otherwise it scans and connects over BLE to the device whose serial matches the
                // bound ring. Once connectedCase reports "ready", it sends the same version
                // request.
                BLManager.getInstance().findRingDevice(new BLManager.FindDeviceCallback() {
                    @Override
                    public void newDevice(FindDevice device) {
                        if (device.sn.equals(Constants.ringSn)) {
                            handler.removeCallbacks(runnable);
                            Constants.ringName = device.name;
                            Constants.ringAddr = device.address;
                            Log.e(TAG, "ringaddr: " + device.address);
                            BLManager.getInstance().stopFindDevice();
                            BleManager.getInstance().autoConnectBle(device.address);
                        }
                    }
                }, 0);
            }
            showConnectLoading();
        }
        handler = new Handler();
        // Ten-second scan timeout posted by startUpgrade and sppDisconnectedCase. It stops the
        // scan and, if the ring link is still down, switches to state 6 with a timeout toast.
        // Finding the ring removes it first.
        runnable = new Runnable() {
            @Override
            public void run() {
                BLManager.getInstance().stopFindDevice();
                if (!RingManager.getInstance().isConnected()) {
                    setState(6);
                    ToastUtil.show(getString(R.string.ConnectionTimedOut));
                }
            }
        };
        handler2 = new Handler();
        // Posted by the unbind flow to close the screen five seconds later, whatever the outcome.
        runnable2 = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        binding.btnUpdate.setOnClickListener(this);
        upOtaBean = new UpOtaBean();
        setBoldPro(binding.btnUpdate);
        initAbOta();
    }

    /**
     * Shows the spinner image and starts the rotation. receiveCommandCase hides it again when the
     * version reply arrives.
     */
    private void showConnectLoading() {
        binding.ivLoading.setVisibility(View.VISIBLE);
        if (rotate == null) {
            binding.ivLoading.setAnimation(rotate);
        }
        binding.ivLoading.startAnimation(rotate);
    }

    /**
     * Offers the upgrade (state 1) only when both versions are present and compareVersion(online,
     * device) returns 1. A missing version on either side, or any other result, shows the
     * up-to-date state 2.
     */
    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersionRing) || StringUtil.isEmpty(deviceVersionRing)) {
            setState(2);
        } else if (VersionUtil.compareVersion(onLineVersionRing, deviceVersionRing) == 1) {
            setState(1);
        } else {
            setState(2);
        }
    }

    /**
     * Records the new state and shows the views that belong to it. 0 only records; 1 offers an
     * upgrade; 2 shows up to date; 3 shows download or install progress; 4 and 6 show a failure
     * with Retry; 5 shows completion with OK; 7 hides nearly everything while the version is
     * unknown. Values without a case are only recorded.
     */
    private void setState(int i) {
        state = i;
        switch (i) {
            case 0:
                break;
            case 1:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // When the online version is empty, the label is blanked rather than left showing
                // its "%s" placeholder.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersionRing) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersionRing));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.UpgradeRingInfo));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                binding.llUpdate.setVisibility(View.VISIBLE);
                binding.titleLayout.tvRight.setEnabled(true);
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
                binding.llUpdate.setVisibility(View.GONE);
                binding.titleLayout.tvRight.setEnabled(true);
                break;
            case 3:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the version row keeps its space in the layout
                // while progress is shown.
                binding.llVersion.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.Downloading));
                String strTip = getString(R.string.UpgradeRingTip);
                binding.tvUpdateTip.setText(strTip);
                binding.btnUpdate.setText(getString(R.string.Abort));
                binding.llUpdate.setVisibility(View.GONE);
                // Unbinding is blocked while a download or install runs. Every other state enables
                // it again.
                binding.titleLayout.tvRight.setEnabled(false);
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
                binding.llUpdate.setVisibility(View.VISIBLE);
                binding.titleLayout.tvRight.setEnabled(true);
                break;
            case 5:
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.btnUpdate.setText(getString(R.string.OK));
                binding.llUpdate.setVisibility(View.VISIBLE);
                binding.titleLayout.tvRight.setEnabled(true);
                break;
            case 6:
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
                binding.titleLayout.tvRight.setEnabled(true);
                break;
            // The update button is left as it was, since the version is not yet known.
            case 7:
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.GONE);
                binding.llUpdate.setVisibility(View.GONE);
                binding.titleLayout.tvRight.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Back drops the ring link and leaves. The update button's action depends on state: 0 moves to
     * 1, 1 asks for confirmation, 3 asks to abort, 4 and 6 rerun beginDown, and 5 closes the
     * screen. States 2 and 7 do nothing. The right title action opens the unbind dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Leaving the screen drops the ring OTA link and stops any scan started here.
                if (RingManager.getInstance().isConnected())
                    RingManager.getInstance().disconnect();
                BLManager.getInstance().stopFindDevice();
                finish();
                break;
            case R.id.btnUpdate:
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 1://检查到最新版本，提示升级
                        showConfirmDialog();
                        break;
                    case 3://显示正在升级，点击中止升级
                        showConfirmAbortDialog();
                        break;
                    case 4://升级失败点击重试
                    case 6://发现设备时间超时-重试连接找设备
                        // A retry reuses the cached package when it exists, so after a completed
                        // download only the install repeats.
                        beginDown();
                        break;
                    case 5://升级完成，关闭页面
                        if (RingManager.getInstance().isConnected())
                            RingManager.getInstance().disconnect();
                        BLManager.getInstance().stopFindDevice();
                        finish();
                        break;
                }
                break;
            case R.id.tvRight:
                showUnBindDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Asks before aborting. Only the right button cancels anything; the left one just closes the
     * dialog.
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
                // The state goes back to 1 before cancelling, so a download completion that still
                // arrives is dropped by the state check in onDownloadComplete. An analytics record
                // of the cancel action follows.
                setState(1);
                PRDownloader.cancelAll();
                if (RingManager.getInstance().isConnected())
                    RingManager.getInstance().disconnect();
                customDialog.dismiss();
                buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, getString(R.string.Cancel));
                uploadButtonInfo();
            }
        });
        customDialog.show();
    }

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
     * Picks the release notes matching MyApplication.languageTag: Hong Kong and Taiwan share the
     * same traditional Chinese text, and any other tag falls back to English. The notes scroll
     * when long. Confirming starts beginDown, and for a forced upgrade the cancel button is hidden
     * and the dialog cannot be cancelled.
     */
    private void showConfirmDialog() {
        String content = "";
        CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            content = otaContentRing;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            content = otaContentJpRing;
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            content = otaContentFtRing;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            content = otaContentSkRing;
        } else {
            content = otaContentEnRing;
        }
        TextView message = otaDialog.findViewById(R.id.message);
        message.setMovementMethod(new ScrollingMovementMethod());
        message.setText(content);
        TextView confirm = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView cancel = otaDialog.findViewById(R.id.tvCancelOta);
        if (forceOtaRing) {
            cancel.setVisibility(View.GONE);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beginDown();
                otaDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otaDialog.dismiss();
            }
        });
        if (forceOtaRing) {
            otaDialog.setCanceledOnTouchOutside(false);
            otaDialog.setCancelable(false);
        } else {
            otaDialog.setCanceledOnTouchOutside(true);
            otaDialog.setCancelable(true);
        }
        otaDialog.show();
    }

    /**
     * Single-button notice shown when unbinding is refused. Its button closes the whole screen,
     * not just the dialog.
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
     * Shows the ring name and the bound serial from Constants.ringSn and asks the user to confirm
     * unbinding.
     */
    private void showUnBindDialog() {
        CustomDialog customDialog = new CustomDialog(mContext, R.layout.dialog_unbind_ring);
        TextView title = customDialog.findViewById(R.id.title);
        TextView message = customDialog.findViewById(R.id.message);
        TextView message2 = customDialog.findViewById(R.id.message2);
        Button btCancel = customDialog.findViewById(R.id.btCancel);
        Button btOk = customDialog.findViewById(R.id.btOk);
        title.setText(getResources().getString(R.string.Ring));
        message.setText(getResources().getString(R.string.Name) + ":" + getResources().getString(R.string.Ring));
        message2.setText(getResources().getString(R.string.Id) + ":" + Constants.ringSn);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // both earbuds must be available to unbind, or the ring would keep a binding the server no longer has
                if (batteryLeftPercent == -1 || batteryRightPercent == -1) {
                    showOneHeadDialog();
                    customDialog.dismiss();
                    return;
                }
                //耳机已连接情况下才发送指令，否则重新主动连接
                handler2.postDelayed(runnable2, 5000);
                showLoadingView("", true, false);
                if (batteryLeftPercent != -1 && batteryRightPercent != -1) {
                    // With BLE connected, the Unbind_ring command goes straight to the ring and
                    // its reply is handled in receiveCommandCase. Otherwise the ring is scanned
                    // for by serial and reconnected over BLE.
                    if (BleManager.getInstance().isConnected()) {
                        if (batteryLeftPercent != -1 && batteryRightPercent != -1) {
                            BleManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte) BleCommandsArcRing.Unbind_ring, 0x01, 0x03});
                        }
                    } else {
                        BLManager.getInstance().findRingDevice(new BLManager.FindDeviceCallback() {
                            @Override
                            public void newDevice(FindDevice device) {
                                if (device.sn.equals(Constants.ringSn)) {
                                    handler.removeCallbacks(runnable);
                                    Constants.ringName = device.name;
                                    Constants.ringAddr = device.address;
                                    Log.e(TAG, "ringaddr: " + device.address);
                                    BLManager.getInstance().stopFindDevice();
                                    BleManager.getInstance().autoConnectBle(device.address);
                                }
                            }
                        }, 0);
                    }
                }
                // The server unbind starts right away, without waiting for the ring's answer.
                unbindSn();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Asks the server to unbind the ring for Constants.blAddress. Success clears the stored ring
     * serial and versions, and either outcome dismisses the loading dialog if it is showing. The
     * request is tied to the activity lifecycle.
     */
    private void unbindSn() {
        NetWorkUtil.unBindRingSn(Constants.blAddress, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult t) {
                super.onSuccess(t);
                if (customDialogLoading != null && customDialogLoading.isShowing()) {
                    customDialogLoading.dismiss();
                }
                Constants.ringSn = "";
                Constants.ringVersion = "";
                deviceVersionRing = "";
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                if (customDialogLoading != null && customDialogLoading.isShowing()) {
                    customDialogLoading.dismiss();
                }
            }
        }, bindToLifecycle());
    }

    /**
     * Records the start in analytics, moves to state 3, and resolves the package file from the
     * model name and online version. For example, model "garvolin_arc3_ring" with version "1.0.2"
     * gives "garvolin_arc3_ring1.0.2.fot" in the app files directory. A file already there is
     * installed without downloading; otherwise PRDownloader fetches it under that name.
     * uploadOtaInfo is sent with 0 at the start and 1 once the file is available.
     */
    private void beginDown() {
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersionRing, deviceVersionRing);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        binding.tvUpgradeStatus.setText(getString(R.string.Downloading));
        file = new File(path + "/" + modelNameRing + onLineVersionRing + ".fot");
        if (file.exists()) {
            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersionRing, deviceVersionRing);
            startUpgrade(Uri.fromFile(file));
        } else {
            PRDownloader.download(otaUrlRing, path, modelNameRing + onLineVersionRing + ".fot")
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
                            // A completion that arrives after the user aborted (state no longer 3)
                            // is dropped, so no install starts.
                            if (state != 3) {
                                return;
                            }
                            uploadOtaInfo(upOtaBean, 1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersionRing, deviceVersionRing);
                            file = new File(path + "/" + modelNameRing + onLineVersionRing + ".fot");
                            startUpgrade(Uri.fromFile(file));
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // A failed download shows the connectivity toast and state 4, whose
                            // Retry button calls beginDown again.
                            ToastUtil.show(getString(R.string.check_internet));
                            setState(4);
                        }
                    });
        }
    }

    /**
     * ABOta talks through RingManager, so the ring is reconnected on that link. With neither link
     * up, it scans for the bound serial under the ten-second timeout and connects RingManager to
     * the match. With either link up, it sets autoDisconnect and drops both, leaving
     * sppDisconnectedCase to start the same scan. A null uri goes to failure state 4.
     */
    private void startUpgrade(Uri uri) {
        if (uri != null) {
            binding.tvUpgradeStatus.setText(getString(R.string.Installation));
            if ((!RingManager.getInstance().isConnected()) && (!BleManager.getInstance().isConnected())) {
                handler.postDelayed(runnable, 10000);
                BLManager.getInstance().findRingDevice(new BLManager.FindDeviceCallback() {
                    @Override
                    public void newDevice(FindDevice device) {
                        if (device.sn.equals(Constants.ringSn)) {
                            handler.removeCallbacks(runnable);
                            Constants.ringName = device.name;
                            Constants.ringAddr = device.address;
                            Log.e(TAG, "ringaddr: " + device.address);
                            BLManager.getInstance().stopFindDevice();
                            RingManager.getInstance().autoConnectBle(device.address);
                        }
                    }
                }, 0);
            } else {
                autoDisconnect = true;
                if (RingManager.getInstance().isConnected())
                    RingManager.getInstance().disconnect();
                if (BleManager.getInstance().isConnected())
                    BleManager.getInstance().disconnect();
            }

            // Stays in state 3 so that onBluetoothReady accepts the new connection.
            setState(3);
        } else {
            setState(4);
        }
    }

    /**
     * Wires both directions. ABOta sends through RingManager and reports status here, and
     * RingManager reports link events and data here, which onReceive and onSend pass back into
     * ABOta. The same RingManager is kept in bluetoothManager so onDestroy can detach it.
     */
    private void initAbOta() {
        abOta = new ABOta();
        abOta.setEventListener(this);
        bluetoothManager = RingManager.getInstance();
        abOta.setSendCallback(RingManager.getInstance());
        bluetoothManager.setEventListener(this);
    }

    /**
     * Loads the whole package into memory and hands it to ABOta. A read failure is only printed,
     * and no state changes.
     */
    private void selectedFile(String fileName) {
        try {
            byte[] data = FileUtils.readFile(fileName);
            abOta.setOtaData(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the analytics page name before reporting the page view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_RING_FUNCTION";
        uploadPageInfo();
    }

    /**
     * Resets the OTA upload helper, sends the device-name request over the V5 link when it is
     * connected, and registers this screen as BLManager's listener again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        OtaUploadUtils.getInstance().init();
        if (V5BLManager.getInstance().isConnected()) {
            //向EDR获取盒内耳机电量
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
        }
        BLManager.getInstance().setListnerCase(this);
    }

    /**
     * Cancels the timer and detaches this activity from the RingManager singleton. It also clears
     * ABOta's send callback so neither calls back into a destroyed screen, then drops any BLE
     * link.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (bluetoothManager != null) {
            bluetoothManager.setEventListener(null);
            abOta.setSendCallback(null);
        }
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnect();
        }
    }


    /**
     * Handles V5 packets on the UI thread and ignores them once the screen is finishing. Battery
     * responses and notifications store the two earbud percentages from the first two payload
     * bytes, and only responses are also reported to analytics.
     */
    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (v3Packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = ((ResponsePacket) v3Packet);
                            byte[] data = responsePacket.getData();
                            if (responsePacket.getCommand() == ARC_III_GET_BATTERY_VALUE) {
                                // Java bytes are signed, so stored values range from -128 to 127;
                                // a reading of 85 stays 85.
                                batteryLeftPercent = data[0];
                                batteryRightPercent = data[1];
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent + "-" + batteryRightPercent);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent + "-" + batteryRightPercent);
                                uploadDeviceControl(1);
                            }
                            break;
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = ((NotificationPacket) v3Packet);
                            data = notificationPacket.getData();
                            if (notificationPacket.getCommand() == ARC_III_GET_BATTERY_VALUE) {
                                batteryLeftPercent = data[0];
                                batteryRightPercent = data[1];
                            }
                            break;
                        case COMMAND:
                            CommandPacket commandPacket = ((CommandPacket) v3Packet);
                            // Each device-name command is answered by sending the same request
                            // again 300 ms later, so the poll keeps repeating. cmdCount is checked
                            // before it is incremented, so from the seventh such command on
                            // (cmdCount 6 or more), the "address_productId" entry is removed from
                            // the cached device list, the list is rewritten and the V5 link is
                            // disconnected.
                            if (commandPacket.getCommand() == ARC_III_GET_DEVICE_NAME) {
                                if (cmdCount > 5) {
                                    List<String> l = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    l.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    for (int i = 0; i < l.size(); i++) {
                                        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), l.get(i), "devices_address_id_garvolin", true);
                                    }
                                    V5BLManager.getInstance().disconnect(mContext);
                                }
                                cmdCount++;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //向EDR获取盒内耳机电量
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
                                    }
                                }, 300);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Back drops the ring link, stops scanning and finishes, then still lets the default key
     * handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (RingManager.getInstance().isConnected())
                RingManager.getInstance().disconnect();
            BLManager.getInstance().stopFindDevice();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void otaStart() {
    }
    /**
     * Runs when ABOta reports status 0, and starts the transfer unless one is already running, so
     * a repeated ready status does not restart it.
     */
    private void otaReady() {
        Log.e(TAG, "otaReady: ");
        if (!abOta.isUpdating()) {
            abOta.startOTA();
        }
    }
    private void otaPause() {

    }
    private void otaContinue() {

    }
    /**
     * Shows the progress from the status param, for example 42 as "42%".
     */
    private void otaUpdating(int percentage) {
        binding.tvProgress.setText(percentage + "%");
        Log.e(TAG, "otaUpdating: " + percentage);
    }
    private void otaWaitFinish() {
    }
    /**
     * Status 5 ends the upgrade, and state 5 offers OK to close the screen.
     */
    private void otaFinish() {
        setState(5);
    }
    /**
     * Any failure shows state 4 with Retry. The reason code only chooses a log line, and codes not
     * listed are just logged.
     */
    private void otaStatusFail(int reason) {
        setState(4);
        Log.e(TAG, "otaStatusFail: " + reason);
        switch (reason) {
            case 2:
                Log.e(TAG, "otaStatusFail: Key不对应");
                break;
            case 1:
                Log.e(TAG, "otaStatusFail: 固件相同");
                break;
            case 11:
                Log.e(TAG, "otaStatusFail: CRC错误");
                break;
            case 4099:
                Log.e(TAG, "otaStatusFail: 接收超时");
                break;
            case 4100:
                Log.e(TAG, "otaStatusFail: TWS已断开，停止升级");
                break;
            case 4097:
                Log.e(TAG, "otaStatusFail: 设备拒绝升级");
                break;
        }
    }

    /**
     * ABOta status callback that maps each code to its handler. param carries the percentage for
     * status 2 and the failure reason for status 7. Statuses 1, 3, 4 and 6 reach handlers that do
     * nothing, and codes without a case are only logged.
     */
    @Override
    public void onStatusChanged(int status, int param) {
        Log.e(TAG, "onStatusChanged: " + status);
        switch (status) {
            case 0:
                otaReady();
                break;
            case 1:
                otaStart();
                break;
            case 3:
                otaPause();
                break;
            case 4:
                otaContinue();
                break;
            case 2:
                otaUpdating(param);
                break;
            case 6:
                otaWaitFinish();
                break;
            case 5:
                otaFinish();
                break;
            case 7:
                otaStatusFail(param);
                break;
        }
    }

    /**
     * Set once ABOta reports the device version. onBluetoothReady's ten-second check fails the
     * upgrade if it is still false.
     */
    boolean isGetVersion = false;

    @Override
    public void onReceiveVersion(int version) {
        Log.e(TAG,
                "onReceiveVersion: " + ((version >> 12) & 0xF) + "." + ((version >> 8) & 0xF) + "." + ((version >> 4) & 0xF) + "." + (version & 0xF));
        isGetVersion = true;
        if (file != null)
            selectedFile(file.getPath());


    }

    @Override
    public void onReceiveTwsInfo(boolean isSingleMode, boolean isTwsConnected) {
        Log.e(TAG, "onReceiveTwsInfo: " + isSingleMode + isTwsConnected);
    }

    @Override
    public void onReceiveChannel(boolean left) {
        String eh = left ? "左耳" : "右耳";
        Log.e(TAG, "onReceiveChannel: " + eh);

    }

    /**
     * Ignored unless an upgrade is in progress (state 3). Otherwise it asks ABOta to prepare, then
     * starts a ten-second check that switches to state 4 if onReceiveVersion has not run by then.
     */
    @Override
    public void onBluetoothReady() {
        Log.e(TAG, "onBluetoothReady: ");
        if (state != 3) {
            return;
        }

        abOta.prepareToUpdate();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isGetVersion) {
                    setState(4);
                }
            }
        }, 10000);
    }

    /**
     * Counts device-name commands seen in receivePacketNew. It is never reset here.
     */
    private int cmdCount = 0;

    /**
     * Every byte block from the ring is logged as hex and handed to ABOta, which parses it and
     * raises the status callbacks.
     */
    @Override
    public void onReceive(byte[] data) {
        Log.e(TAG, "onReceive: " + StringUtil.bytesToHex(data));
        abOta.handleData(data);
    }

    /**
     * Each completed send asks ABOta for its next step, so the package goes out one send after
     * another.
     */
    @Override
    public void onSend(byte[] dataSent) {
        Log.e(TAG, "onSend: ");
        abOta.nextRun();
    }

    /**
     * Returns the activity's class name relative to its package as this listener's key.
     */
    @Override
    public String getKey() {
        return getLocalClassName();
    }

    /**
     * When BLManager reports "ready", asks the ring for its firmware version over BLE. The battery
     * values are only logged.
     */
    @Override
    public void connectedCase(String s, String s1) {
        if (s != null && s.equals("ready")) {
            Log.e(TAG, "connectedCase: " + batteryLeftPercent + "/" + batteryRightPercent);
            BleManager.getInstance().sendARCRINGCommand(BleCommandsArcRing.Setup_Ring, new byte[]{(byte) BleCommandsArcRing.Get_Version, 0x01, 0x03});
            if (batteryLeftPercent != -1 && batteryRightPercent != -1) {
                Log.e(TAG, "connectedCase: ");
            }
        }
    }

    /**
     * Reacts only to the disconnect that startUpgrade caused. It clears the flag, starts the
     * ten-second timeout and scans for the bound serial, connecting RingManager to the match.
     * Other disconnects are ignored.
     */
    @Override
    public void sppDisconnectedCase() {
        if (autoDisconnect) {
            autoDisconnect = false;
            handler.postDelayed(runnable, 10000);
            BLManager.getInstance().findRingDevice(new BLManager.FindDeviceCallback() {
                @Override
                public void newDevice(FindDevice device) {
                    Log.e(TAG, "newDevice: ");
                    if (device.sn.equals(Constants.ringSn)) {
                        handler.removeCallbacks(runnable);
                        Constants.ringName = device.name;
                        Constants.ringAddr = device.address;
                        Log.e(TAG, "ringAddr2: " + device.address);
                        BLManager.getInstance().stopFindDevice();
                        RingManager.getInstance().autoConnectBle(device.address);
                    }
                }
            }, 0);
        }

    }

    /**
     * Handles replies to Setup_Ring commands, where data[0] names the sub-command. An Unbind_ring
     * reply dismisses the loading dialog, and a status byte of 0 clears the stored serial and
     * versions, moves to state 0 and closes RingManager. A Get_Version reply turns payload bytes 1
     * and 2 into the version, shows it and runs checkVersion.
     */
    @Override
    public void receiveCommandCase(Command command) {
        byte[] data = command.getPayload();
        if (command.getCommandId() == BleCommandsArcRing.Receice_Setup_Ring) {
            switch (data[0]) {
                case (byte) BleCommandsArcRing.Unbind_ring:
                    //解绑sn
                    CustomDialog customDialogLoading = this.customDialogLoading;
                    if (customDialogLoading != null && customDialogLoading.isShowing()) {
                        this.customDialogLoading.dismiss();
                    }
                    if (data[1] == 0) {
                        setState(0);
                        Constants.ringSn = "";
                        Constants.ringVersion = "";
                        deviceVersionRing = "";
                        RingManager.getInstance().close();
                    }
                    break;
                case (byte) BleCommandsArcRing.Get_Version:
                    // The upper two bytes are zero, so the value fits in 16 bits. If it comes out
                    // as 0x1234, "1.2.3" is stored and shown, while the last field is only logged.
                    int version = StringUtil.byteToIntSmall(new byte[]{data[1], data[2], (byte) (0), (byte) (0)});
                    int v11 = (version >> 12) & 0xF;
                    int v12 = (version >> 8) & 0xF;
                    int v22 = (version >> 4) & 0xF;
                    int v2 = version & 0xF;
                    Log.e("HA", "onReceiveVersion: " + v11 + "." + v12 + "." + v22 + "." + v2);
                    Constants.ringVersion = v11 + "." + v12 + "." + v22;
                    deviceVersionRing = Constants.ringVersion;
                    binding.ivLoading.clearAnimation();
                    binding.ivLoading.setVisibility(View.INVISIBLE);
                    binding.tvVersion.setVisibility(View.VISIBLE);
                    binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersionRing));
                    checkVersion();

                    break;
            }
        }
    }

    @Override
    public void receivePacketCase(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receiveV3PacketCase(V3Packet v3Packet) {

    }

    /**
     * A failed connection shows a pairing failure with Retry, except in state 7 while the first
     * version is still awaited.
     */
    @Override
    public void sppConnectFailedCase() {
        if (state != 7) {
            setState(6);
        }
    }

    @Override
    public void connectedA(String s, String s1) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command commandA) {

    }
}
