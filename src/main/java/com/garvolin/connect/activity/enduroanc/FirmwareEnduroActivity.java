/*
 * Runs a firmware update for the connected device: it decides from the current and online versions
 * whether an upgrade is offered, checks the battery level, downloads or reuses the firmware file,
 * and hands it to V1BLManager to install. The int field state drives both the screen layout in
 * setState and what the back key and update button do. onResume asks for the battery level, and
 * the reply arrives in receiveCommandA to gate the Upgrade button. Install progress, confirmation
 * requests, errors and completion come back through upgradeListener into onReceiveUpgradeMessage.
 * Each milestone is also reported through uploadOtaInfo with a stage number from 0 to 3.
 */
package com.garvolin.connect.activity.enduroanc;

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
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityEnduroFirmwareBinding;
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
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.v1upgrade.UpgradeEngine;
import com.midetor.spplibrary.v1upgrade.UpgradeMsg;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.File;

public class FirmwareEnduroActivity extends BluetoothActivityNew<ActivityEnduroFirmwareBinding> {

    /**
     * batteryLeftPercent stays null until the device answers the battery request sent in onResume;
     * while it is null, pressing Upgrade shows the low-battery dialog.
     */
    private String onLineVersion, deviceVersion, batteryLeftPercent;
    private String otaUrl;
    private String modelName = "";
    /**
     * UI phase set only by setState: 1 upgrade available, 2 up to date, 3 downloading or
     * installing, 4 failed, 5 completed; onClick and onKeyDown branch on it.
     */
    private int state;
    /**
     * Directory where the firmware file is cached as modelName + onLineVersion + ".bin", so a file
     * already downloaded for the same model and version is reused by beginDown.
     */
    private String path;
    private String otaContent, otaContentEn, otaContentJp, otaContentFt, otaContentFtTW, otaContentSk;
    private File file;
    /**
     * When true, the confirm dialog cannot be cancelled or dismissed without confirming, and
     * leaving the screen always goes back to MainActivity.
     */
    private boolean forceOta;
    /**
     * The same bean is passed to every uploadOtaInfo call, so all stage reports for one session
     * share it.
     */
    private UpOtaBean upOtaBean;
    /**
     * Id returned by PRDownloader, kept so the abort dialog can cancel an in-progress download.
     */
    private int downloadId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enduro_firmware;
    }

    @Override
    public void init() {
        path = this.getExternalFilesDir(null).getAbsolutePath();
        Bundle extras = getIntent().getExtras();
        // If the intent has no extras, the first getString throws, the exception is caught, and
        // every field keeps its default; the null versions then lead to state 2, so no upgrade is
        // offered.
        try {
            onLineVersion = extras.getString("ota_online_version");
            deviceVersion = extras.getString("ota_now_version");
            otaUrl = extras.getString("ota_down_url");
            modelName = extras.getString("ota_model_name");
            otaContent = extras.getString("ota_content_def");
            otaContentEn = extras.getString("ota_content_en");
            otaContentJp = extras.getString("ota_content_jp");
            otaContentFt = extras.getString("ota_content_ft_hk");
            otaContentFtTW = extras.getString("ota_content_ft_tw");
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
            // The layout text holds a "%s" placeholder that is replaced with the installed
            // version.
            binding.tvVersion.setText(binding.tvVersion.getText().toString().replace("%s", deviceVersion));
        }
        // An upgrade is offered only when both versions are known and compareVersion returns
        // exactly 1; any other result, or a missing version, shows the up-to-date state.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            setState(2);
        } else {
            int i = VersionUtil.compareVersion(onLineVersion, deviceVersion);
            if (i == 1) {
                setState(1);
            } else {
                setState(2);
            }
        }
        binding.btnUpdate.setOnClickListener(this);
        upOtaBean = new UpOtaBean();
    }

    /**
     * Stores the phase and shows or hides the matching views for states 1 to 5; any other value is
     * stored but leaves the views unchanged.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 1://state: before upgrade
                binding.pbDownload.setVisibility(View.GONE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvIsAvailabel.setVisibility(View.VISIBLE);
                // The replacement works on the view's current text, so only the first call finds
                // the "%s" placeholder; later calls keep the text already filled in.
                binding.tvIsAvailabel.setText(StringUtil.isEmpty(onLineVersion) ? "" : binding.tvIsAvailabel.getText().toString().replace("%s", onLineVersion));
                binding.tvUpgradeStatus.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpdateTip.setText(getString(R.string.BeforeFWTips));
                binding.btnUpdate.setText(getString(R.string.Upgrade));
                binding.btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 2://state:latest version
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
            case 3://state:in upgrade
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.ivProgressWarn.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the version row's space, so the layout does not
                // shift while the progress views are shown.
                binding.llVersion.setVisibility(View.INVISIBLE);

                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                String string = getString(R.string.InFWTips);
                binding.tvUpdateTip.setText(string);
                binding.btnUpdate.setText(getString(R.string.Abort));
                break;
            case 4://state:upgrade error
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
            case 5://state:after upgrade
                // The progress bar stays visible after completion, so it keeps showing the last
                // upload percentage.
                binding.pbDownload.setVisibility(View.VISIBLE);
                binding.tvProgress.setVisibility(View.GONE);
                binding.ivProgressWarn.setVisibility(View.GONE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvIsAvailabel.setVisibility(View.GONE);
                binding.tvUpgradeStatus.setVisibility(View.VISIBLE);
                binding.tvUpgradeStatus.setText(getString(R.string.upgrade_completed));
                binding.tvUpdateTip.setVisibility(View.VISIBLE);
                string = getString(R.string.UpgradeCompleteInfo);
                binding.tvUpdateTip.setText(string);
                binding.btnUpdate.setText(getString(R.string.OK));
                break;
            default:
                break;

        }
    }

    @Override
    public void receiveCommandA(Command command) {
        // Any malformed payload, including an empty one where reading index 0 fails, is caught
        // here and the command is ignored.
        try {
            // Only replies whose first payload byte is 0 are handled; the remaining bytes are
            // copied into data as the reply body.
            if (command.getPayload()[0] == 0) {
                byte[] data = new byte[command.getPayload().length - 1];
                if (command.getPayload().length > 1) {
                    System.arraycopy(command.getPayload(), 1, data, 0, command.getPayload().length - 1);
                }
                // command 2: battery level
                if (command.getCommandId() == 2) {
                    String b = new String(data);
                    // Leading zeros are stripped, so a body of "050" becomes "50", and "000"
                    // becomes empty, which the next check turns into "0".
                    String replaceAll = b.replaceAll("^(0+)", "");
                    batteryLeftPercent = replaceAll;
                    if (StringUtil.isEmpty(batteryLeftPercent))
                        batteryLeftPercent = "0";
                    // Fills the shared deviceControlBean with the battery reading formatted for
                    // the connected product's brand, then uploads it.
                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeftPercent);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeftPercent);
                    uploadDeviceControl(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Back in state 3 asks before aborting. In state 5, or when forceOta is set, it
        // disconnects and opens MainActivity before finishing; otherwise it only finishes.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                if (state == 3) {
                    showConfirmAbortDialog();
                } else {
                    if (state == 5 || forceOta) {
                        BLManager.getInstance().disconnect();
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
                break;
            case R.id.btnUpdate:
                switch (state) {
                    case 0:
                        setState(1);
                        break;
                    case 1:
                        // The upgrade needs a reported battery level of at least 50. For example,
                        // "49" opens the low-battery dialog, and so does a level that has not
                        // arrived yet.
                        if (batteryLeftPercent != null && Integer.parseInt(batteryLeftPercent) >= 50) {
                            showConfirmDialog();
                        } else {
                            showLowBatteryDialog();
                        }
                        break;
                    case 3:
                        showConfirmAbortDialog();
                        break;
                    // Retry calls beginDown directly, so the battery check and confirm dialog are
                    // not shown again.
                    case 4://Retry
                        beginDown();
                        break;
                    case 5:
                        BLManager.getInstance().disconnect();
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            default:
                break;
        }
    }


    /**
     * Asks before aborting. Confirming cancels the download and the device upgrade together,
     * returns to state 1, and reports a cancel button event; the left button only closes the
     * dialog.
     */
    private void showConfirmAbortDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(getString(R.string.AbortUpgrade));
        dialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRDownloader.cancel(downloadId);
                V1BLManager.getInstance().abortUpgrade();
                setState(1);
                dialog.dismiss();
                buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "取消");
                uploadButtonInfo();
            }
        });
        dialog.show();
    }

    /**
     * Single-button notice shown when the battery is too low or unknown; its button only dismisses
     * it.
     */
    private void showLowBatteryDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.lowPowerToUpgrade));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Shows the release notes in the app language before the upgrade starts: Hong Kong and Taiwan
     * both use otaContentFt, and any language not listed falls back to English. Confirming calls
     * beginDown.
     */
    private void showConfirmDialog() {
        final CustomDialog otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        int languageTag = MyApplication.languageTag;
        String s;
        if (languageTag == MyApplication.CHINESE) {
            s = otaContent;
        } else if (languageTag == MyApplication.JAPANESE) {
            s = otaContentJp;
        } else if (languageTag == MyApplication.TRADITIONAL_CHINESE_HK || languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            s = otaContentFt;
        } else if (languageTag == MyApplication.KOREAN) {
            s = otaContentSk;
        } else {
            s = otaContentEn;
        }
        TextView message = (TextView) otaDialog.findViewById(R.id.message);
        // ScrollingMovementMethod lets long release notes scroll inside the fixed dialog view.
        message.setMovementMethod(new ScrollingMovementMethod());
        message.setText(s);
        TextView tvConfirmOta = (TextView) otaDialog.findViewById(R.id.tvConfirmOta);
        TextView tvCancelOta = (TextView) otaDialog.findViewById(R.id.tvCancelOta);
        // With a forced OTA the cancel button is hidden and, further below, back and outside taps
        // are disabled, so confirming is the only way out.
        if (forceOta) {
            tvCancelOta.setVisibility(View.GONE);
        }
        tvConfirmOta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Reports stage 0, switches to state 3, then either reuses a cached file or downloads it. Both
     * paths report stage 1 before calling startUpgrade.
     */
    private void beginDown() {
        buttonsBean.pageCode = "PAGE_GARVOLIN_OTA";
        buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionCode;
        buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_OTA_STATE.actionDesc, "开始");
        uploadButtonInfo();
        uploadOtaInfo(upOtaBean, 0, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion,deviceVersion);
        setState(3);
        binding.tvProgress.setText(getString(R.string.WaitingDownload));
        // The file name is model plus online version; for example, model "A" and version "1.0.3"
        // give path + "/A1.0.3.bin".
        file = new File(path + "/" + modelName + onLineVersion + ".bin");
        // A file left from an earlier download is installed without downloading again; its
        // contents are not checked here.
        if (file.exists()) {
            uploadOtaInfo(upOtaBean,1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion,deviceVersion);
            startUpgrade(file);
            return;
        }
        // The download goes to the same directory and name that the cache check above uses. The
        // start, pause, cancel and progress listeners do nothing, so during download the screen
        // only shows the waiting text.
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
                        // The file is rebuilt from the same name before installing, matching what
                        // PRDownloader wrote.
                        uploadOtaInfo(upOtaBean,1, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion,deviceVersion);
                        file = new File(path + "/" + modelName + onLineVersion + ".bin");
                        startUpgrade(file);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // A download error shows a toast and state 4 with a network-error status;
                        // the button then reads Retry, which runs beginDown again.
                        ToastUtil.show(getString(R.string.check_internet));
                        setState(4);
                        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.NetworkError));
                    }
                });

    }

    /**
     * Starts the device upgrade; a null file shows state 4 with a file-error status instead.
     */
    private void startUpgrade(File file) {
        if (file != null)
            V1BLManager.getInstance().startUpgrade(file);
        else {
            setState(4);
            binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + getString(R.string.FileException));
        }
    }

    /**
     * Registered in onResume; forwards every upgrade event to onReceiveUpgradeMessage.
     */
    private UpgradeListener upgradeListener = new UpgradeListener() {
        @Override
        public void onUpgradeMsg(UpgradeMsg upgradeMsg, Object object) {
            onReceiveUpgradeMessage(upgradeMsg, object);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Upgrade mode is turned off on pause only when getStatus returns 2 and no upgrade is
        // running, so an upgrade in progress keeps going while the screen is in the background.
        if (BLManager.getInstance().getStatus() == 2 && !V1BLManager.getInstance().isUpgrading()) {
            V1BLManager.getInstance().enableUpgrade(false);
        }
        // Records this page for the page-view report sent by uploadPageInfo.
        currentPage = "PAGE_GARVOLIN_OTA";
        uploadPageInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with closeThread in onDestroy.
        OtaUploadUtils.getInstance().init();
        // Command 2 with an empty body requests the battery level on every resume; the reply sets
        // batteryLeftPercent in receiveCommandA.
        V1BLManager.getInstance().sendComand(2, "");
        // The listener is set and upgrade mode enabled before any upgrade starts, so beginDown can
        // rely on both.
        V1BLManager.getInstance().setUpgradeListener(upgradeListener);
        V1BLManager.getInstance().enableUpgrade(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OtaUploadUtils.getInstance().closeThread();
    }

    /**
     * Events are matched by enum name. The first chain handles completion (stage 3, state 5) and
     * confirmation requests; the second, separate chain handles step changes, errors and progress.
     * A wrong object type is caught and the event dropped.
     */
    private void onReceiveUpgradeMessage(UpgradeMsg upgradeMsg, Object object) {
        try {
            if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_FINISHED.name())) {
                uploadOtaInfo(upOtaBean, 3,DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion,deviceVersion);
                setState(5);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_REQUEST_CONFIRMATION.name())) {
                Integer integer = (Integer) object;
                askForConfirmation(integer);
            }
            if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_STEP_HAS_CHANGED.name())) {
                Integer integer = (Integer) object;
                // Only these engine steps switch the text to the installing message; other steps
                // leave the current text.
                if (integer == UpgradeEngine.STEP_INITIALISATION || integer == UpgradeEngine.STEP_VALIDATION || integer == UpgradeEngine.STEP_REBOOT || integer == UpgradeEngine.STEP_VERIFICATION || integer == UpgradeEngine.STEP_COMPLETE) {
                    binding.tvProgress.setText(getString(R.string.Upgrading));
                    binding.tvUpdateTip.setVisibility(View.VISIBLE);
                    binding.tvUpdateTip.setText(getString(R.string.UpgradeInstallationInfo));
                }
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_ERROR.name())) {
                Integer integer = (Integer) object;
                manageError(integer);
            } else if (upgradeMsg.name().equals(UpgradeMsg.UPGRADE_UPLOAD_PROGRESS.name())) {
                // The formatted text loses its last two characters before parsing, so the format
                // must end with two characters after the number; text is shown only above zero so
                // the waiting text stays until data moves.
                String percentage = StringUtil.getStringForPercentage((Double) object);
                if (Double.parseDouble(percentage.substring(0, percentage.length() - 2)) > 0) {
                    binding.tvProgress.setText(percentage);
                }
                binding.pbDownload.setProgress(StringUtil.getFloatForPercentage((Double) object));
                // Stage 2 is reported only when the progress value is exactly 100.
                if (((Double) object).doubleValue() == 100) {
                    uploadOtaInfo(upOtaBean,2, DateUtils.timesNew(String.valueOf(System.currentTimeMillis())), onLineVersion,deviceVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every confirmation the engine asks for is answered yes at once, without asking the user.
     */
    private void askForConfirmation(int type) {
        V1BLManager.getInstance().sendConfirmation(type, true);
    }

    /**
     * Shows state 4 and reports the engine's error code. The same millisecond timestamp appears in
     * the status text and the uploaded report, so the two can be matched.
     */
    private void manageError(int type) {
        setState(4);
        String ts = String.valueOf(System.currentTimeMillis());
        binding.tvUpgradeStatus.setText(getString(R.string.install_faild) + ":" + ts);
        otaFailContent.timeStamp = ts;
        otaFailContent.failContent = String.valueOf(type);
        uploadOtaFail();
    }


    /**
     * Connection events, SPP failure and V3/Gaia packets are not used by this screen; only command
     * replies and upgrade events matter here.
     */
    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppConnectFailedA() {
    }

    /**
     * During an upgrade a dropped link only shows a waiting-for-reconnection toast and the screen
     * stays; otherwise the app returns to MainActivity.
     */
    @Override
    public void sppDisconnectedA() {
        if (V1BLManager.getInstance().isUpgrading()) {
            ToastUtil.showLong(getString(R.string.WaitingReconnection));
        } else {
            Intent intent = new Intent(APPLibrary.getInstance().getContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the title back button, this path does not disconnect in state 5 or forced mode.
        // It opens MainActivity, finishes, and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state == 3) {
                showConfirmAbortDialog();
                return true;
            } else {
                if (state == 5 || forceOta) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket packet) {

    }
}
