/*
 * Displays and edits the settings of a connected Bluetooth audio device over a GAIA v3 link, and
 * forwards over-the-air upgrade details to the firmware screen. init reads the upgrade extras,
 * routes every clickable row to onClick and builds the dialogs. Each dialog's confirm callback
 * writes a setting with VBLManager.sendCommand and logs the action through deviceControlBean and
 * uploadDeviceControl(0). onResume sends read requests and queries the latest online firmware. The
 * answers reach receivePacketNew, which updates views, dialog checks and the battery, version,
 * voice and assistant fields on the UI thread, logging each with uploadDeviceControl(1).
 */
package com.garvolin.connect.activity.roamnc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.HelpActivity;
import com.garvolin.connect.activity.QuickStartGuideActivity;
import com.garvolin.connect.activity.TouchPadControlActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceAssistantDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityRoamSettingBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

/**
 * The battery fields filled by receivePacketNew gate the device-dependent rows, and deviceVersion
 * together with onLineVersion decides whether the upgrade badge is shown.
 */
public class RoamSettingActivity extends BluetoothActivityNew<ActivityRoamSettingBinding> {

    /**
     * The stored language selection captured in init; it is compared with
     * MyApplication.oldLanguage when leaving, and -1 means unknown, which suppresses that
     * comparison.
     */
    private int newLanguage = -1;
    /**
     * Labels indexed by auto-off dialog position: 0 is Never and 1 to 4 are 5, 15, 30 and 60
     * minutes. The same index is used for autoOffDialog.setCheck.
     */
    private String[] autoValues;
    private LanguageDialog languageDialog;
    private DeviceRenameDialog deviceRenameDialog;
    private AutoOffDialog autoOffDialog;
    private VoiceDialog voiceDialog;
    private VoiceAssistantDialog voiceAssistantDialog;

    /**
     * Last known voice-prompt choice, where 0 shows English and any other value shows Chinese; it
     * is re-applied to voiceDialog each time that dialog opens.
     */
    private int voiceIndex;
    /**
     * Minutes chosen in the auto-off dialog, or -1 if none has been chosen yet. It is only sent to
     * the device when the reply to command 27 arrives.
     */
    private int powerOffValue = -1;
    /**
     * Battery levels from command 0x02 replies and notifications. They stay 0 until the first
     * reply; a value of -1 on either side blocks the device-dependent rows through
     * showUnvavilable.
     */
    private int batteryLeft;
    private int batteryRight;
    /**
     * 1 when the language label reads Chinese, otherwise 2; it is computed on each Quick Start
     * Guide click.
     */
    private int languageIndex = 0;
    /**
     * Last known assistant choice, where 0 is shown as On and any other value as Off.
     */
    private int assistantIndex;
    private String modelName;
    /**
     * Upgrade metadata from the launching intent. onLineVersion and otaUrl are replaced by the
     * network result in onResume, deviceVersion by the 0x10 reply, and all of them are passed on
     * in goUpgrade.
     */
    private String onLineVersion, otaUrl, deviceVersion, otaContent,otaContentEn,otaContentJp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_setting;
    }

    @Override
    public void init() {
        // Read before the back handlers need it; if a language change recreates the screen, the
        // new instance reads the newly saved value here.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        // Built with getString at runtime so the labels follow the current app language; the order
        // must match the auto-off dialog positions.
        autoValues = new String[]{getString(R.string.Never),
                getString(R.string.S5Minutes),
                getString(R.string.S15Minutes),
                getString(R.string.S30Minutes),
                getString(R.string.S60Minutes)
        };
        // getStringExtra returns null for an absent key, so any of these fields may be null; the
        // later StringUtil.isEmpty checks cover that case.
        try {
            onLineVersion = getIntent().getStringExtra("onlineVersion");
            otaUrl = getIntent().getStringExtra("downUrl");
            deviceVersion = getIntent().getStringExtra("nowVersion");
            modelName = getIntent().getStringExtra("modelName");
            otaContent = getIntent().getStringExtra("content");
            otaContentEn = getIntent().getStringExtra("contentEn");
            otaContentJp = getIntent().getStringExtra("contentJp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvTitle.setText(getString(R.string.Settings));
        // Every row uses the activity as listener, so all taps arrive in onClick and are told
        // apart by view id.
        binding.ibBack.setOnClickListener(this);
        binding.llTouchPadControl.setOnClickListener(this);
        binding.tvHelp.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvQuickStartGuide.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.llDeviceName.setOnClickListener(this);
        binding.llFirmware.setOnClickListener(this);
        binding.llAutoOff.setOnClickListener(this);
        binding.llCustomUI.setOnClickListener(this);
        binding.llVoiceLanguage.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.llAssistant.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);

        // Selection 0 means follow the system locale. The label comes from the locale tag: "zh-CN"
        // gives Chinese, "ja-JP" gives Japanese (it ends with "JP"), and "zh-TW" or "en-US" give
        // English.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            LocalLanguageUtil.getInstance(this);
            String aLanguage = LocalLanguageUtil.getSystemLocale(this).toLanguageTag();
            if (aLanguage.startsWith("zh") && aLanguage.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else if (aLanguage.endsWith("JP")){
                binding.tvLanguage.setText(getString(R.string.Japanese));
            } else {
                binding.tvLanguage.setText(getString(R.string.English));
            }
        } else {
            // An explicit choice maps MyApplication.CHINESE and JAPANESE to their labels; any
            // other value is shown as English.
            int language = LocalLanguageUtil.getInstance(this).getSelectLanguage();
            binding.tvLanguage.setText(language == MyApplication.CHINESE ? getString(R.string.Chinese) : (language == MyApplication.JAPANESE ? getString(R.string.Japanese) : getString(R.string.English)));
        }

        // Renaming sends command 0x01 with the name's bytes in the platform default charset, then
        // updates the label and the dialog's edit field so reopening shows the new name.
        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String devName) {
                VBLManager.getInstance().sendCommand(RoamSettingActivity.this,0x01,devName.getBytes());
                binding.tvDeviceName.setText(devName);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // Action code and description are formatted with the brand name of the current
                // product id, and the result fields with the new name; argument 0 to
                // uploadDeviceControl marks a write, while the reads in receivePacketNew pass 1.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult,devName);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes,devName);
                uploadDeviceControl(0);
            }
        });
        languageDialog = new LanguageDialog(this);
        // Confirming a language logs the choice, saves it app-wide, then finishes and restarts
        // this activity with the same intent so every string is reloaded in the new language and
        // the upgrade extras survive.
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int selectLanguage) {
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult,selectLanguage);
                // The description uses the Chinese label only for MyApplication.CHINESE and the
                // English label for every other selection.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes,selectLanguage == MyApplication.CHINESE ? "中文" : "英文");
                uploadDeviceControl(0);
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(selectLanguage);
                finish();
                startActivity(getIntent());
            }
        });
        autoOffDialog = new AutoOffDialog(this);
        // Auto-off is written in two steps: command 0x1b carries an on/off flag, and the minutes
        // follow with 0x17 once the device replies with command 27. For example, position 3 sets
        // powerOffValue to 30 and sends 0x1b {1}.
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                binding.tvAutoOff.setText(autoValues[position]);
                // Position 0 sends flag 0 and leaves powerOffValue as it was.
                if(position == 0) {
                    VBLManager.getInstance().sendCommand(RoamSettingActivity.this,0x1b,new byte[]{0});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult,0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes,"取消定时");
                }else {
                    // The switch maps dialog positions to the minute values that match the
                    // autoValues labels; any other position keeps the previous powerOffValue.
                    switch (position) {
                         case 1:
                             powerOffValue = 5;
                             break;
                         case 2:
                             powerOffValue = 15;
                             break;
                         case 3:
                             powerOffValue = 30;
                             break;
                         case 4:
                             powerOffValue = 60;
                             break;
                         default:
                             break;
                     }
                    VBLManager.getInstance().sendCommand(RoamSettingActivity.this,0x1b,new byte[]{0x01});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult,position);
                    // For an enabled timer the logged description carries the minutes rather than
                    // the position, so position 2 logs position 2 and 15 minutes.
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes,powerOffValue);
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                uploadDeviceControl(0);
            }
        });
        voiceDialog = new VoiceDialog(this);
        // Voice prompt choice: position 0 is English, otherwise Chinese. The position byte goes
        // out with command 0x1d, the same numbering the 28 reply uses.
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                binding.tvVoiceLanguage.setText(position == 0 ? getString(R.string.English) : getString(R.string.Chinese));
                voiceIndex = position;
                VBLManager.getInstance().sendCommand(RoamSettingActivity.this,0x1d,new byte[]{(byte) position});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult,position);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes,position == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
            }
        });
        voiceAssistantDialog = new VoiceAssistantDialog(this);
        // Assistant choice: position 0 shows On. The position byte goes out with command 0x31,
        // matching the 48 reply, where 0 also means on.
        voiceAssistantDialog.setConfirmListener(new VoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                binding.tvAssistantState.setText(position == 0 ? R.string.textOn : R.string.textOff);
                assistantIndex = position;
                VBLManager.getInstance().sendCommand(RoamSettingActivity.this,0x31,new byte[]{(byte) position});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult,position);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes,position == 1 ? "关闭" : "打开");
                uploadDeviceControl(0);
            }
        });

        // VersionUtil.compareVersion returning 1 means the online version is newer. The badge is
        // only ever made visible in this class and is never hidden again.
        if (!StringUtil.isEmpty(onLineVersion)&&!StringUtil.isEmpty(deviceVersion)) {
            int rst = VersionUtil.compareVersion(onLineVersion, deviceVersion);
            if (rst == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }
        // Replaces the modelName extra with the model of the currently connected product, or ""
        // when the product id is unknown.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports result 2 and sets MyApplication.change only when both languages are known
        // (not -1) and differ, so the caller can react to a language change.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1){
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Intentionally empty: this screen does not react to a new connection.
     */
    @Override
    public void connectedA(String deviceName,String deviceAddress) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * On losing the serial connection this screen cannot talk to the device, so it returns to the
     * connect screen and closes itself.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }
    /**
     * Single-button information dialog shown when either battery reads -1; the button only
     * dismisses it.
     */
    private void showUnvavilable(){
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }



    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(view);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ibBack:
                // Same language-change reporting as the hardware back key, so both exits behave
                // alike.
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1){
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.llTouchPadControl:
                // Touch-pad control needs both batteries to be reported and firmware of at least
                // 1.2.2. A device at "1.2.1" compares as -1 and gets the upgrade prompt instead.
                if(batteryLeft == -1|| batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                if(VersionUtil.compareVersion(deviceVersion,"1.2.2") == -1){
                    showLowVersion();
                }else {
                    startActivity(new Intent(this, TouchPadControlActivity.class).putExtra("come","Roam NC"));
                }
                break;
            case R.id.llLanguage:
                languageDialog.show();
                break;
            case R.id.llDeviceName:
                if(batteryLeft == -1|| batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                // The edit field is filled after show so it starts from the name currently
                // displayed.
                deviceRenameDialog.show();
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.tvFeedback:
                // The feedback screen receives a product label under "feedback_product".
                Intent intent1 = new Intent(this, FeedbackActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("feedback_product", "Roam NC");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.llAutoOff:
                autoOffDialog.show();
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, HelpActivity.class).putExtra("come","11"));
                break;
            case R.id.llVoiceLanguage:
                if(batteryLeft == -1|| batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                voiceDialog.show();
                // setCheck after show restores the last voice choice from the device or dialog.
                voiceDialog.setCheck(voiceIndex);
                break;
            case R.id.tvQuickStartGuide:
                // The language is derived from the label text, not from the stored selection, so a
                // system locale shown as Chinese also yields 1.
                languageIndex = binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese)) ? 1 : 2;
                Intent intent = new Intent(this, QuickStartGuideActivity.class);
                // "come" carries the product id so the guide can pick its content.
                intent.putExtra("come", ProductId.ROAM_NC_2M.id);
                intent.putExtra("language",languageIndex);
                startActivity(intent);
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llAssistant:
                if(batteryLeft == -1|| batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                voiceAssistantDialog.show();
                voiceAssistantDialog.setCheck(assistantIndex);
                break;
            // No action is attached to this row.
            case R.id.llCustomUI:
                break;
            case R.id.tvContactUs:
                // Opens a WeChat customer-service chat only when the installed WeChat reports a
                // support level at or above this constant; below it the tap does nothing.
                if (api.getWXAppSupportAPI() >= 0x2800073A){
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    api.sendReq(req);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Two-button prompt for outdated firmware: the left button dismisses it and the right button
     * opens the firmware screen.
     */
    private void showLowVersion(){
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUpgrade();
            }
        });
        customDialog.show();
    }



    /**
     * Passes every upgrade field to the firmware screen under its "ota_" key; any field that is
     * still null is passed as null.
     */
    private void goUpgrade(){
        Intent intent = new Intent(this, FirmwareRoamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version",onLineVersion);
        bundle.putString("ota_now_version",deviceVersion);
        bundle.putString("ota_down_url",otaUrl);
        bundle.putString("ota_model_name",modelName);
        bundle.putString("ota_content_def",otaContent);
        bundle.putString("ota_content_en",otaContentEn);
        bundle.putString("ota_content_jp",otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so values changed elsewhere are read again from the
        // device.
        super.onResume();
        // These are read requests. Their answers arrive in receivePacketNew under the same command
        // numbers (0x02, 0x00, 0x10, 28, 48, 26).
        VBLManager.getInstance().sendCommand(this,0x02);
        VBLManager.getInstance().sendCommand(this,0x00);
        VBLManager.getInstance().sendCommand(this,0x10);
        VBLManager.getInstance().sendCommand(this,0x1c);
        VBLManager.getInstance().sendCommand(this,0x30);
        VBLManager.getInstance().sendCommand(this,0x1a);

        // modelName is refreshed here because the online firmware query is keyed by it.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        // The online check runs only with a network connection; otherwise a toast asks the user to
        // check the internet and the intent values stay in use.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName,new DefaultObserver<BaseResult<OtaVersion>>(){

                @Override
                protected void onSuccess(BaseResult<OtaVersion> data) {
                    super.onSuccess(data);
                    onLineVersion = data.data.version;
                    otaUrl = data.data.downloadUrl;

                    // The badge is checked here only if the device version is already known;
                    // otherwise the 0x10 reply does the same check later, so either arrival order
                    // shows the badge.
                    if (!StringUtil.isEmpty(deviceVersion)) {
                        int rst = VersionUtil.compareVersion(onLineVersion, deviceVersion);
                        if (rst == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        }
                    }
                }

            },bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet2) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this page's identifier before uploading page info each time the screen is left.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    @Override
    public void receivePacketNew(V3Packet v3packet) {
        // Packets arriving after finish are ignored. All view updates are posted with
        // runOnUiThread because callbacks may come from a non-UI thread.
        if(isFinishing())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (v3packet.getType()) {
                    case RESPONSE:
                        ResponsePacket packet = (ResponsePacket) v3packet;
                        byte[] data = packet.getData();
                        switch (packet.getCommand()) {
                            // Assistant state reply, where 0 is on; it updates the label, the
                            // stored index and the dialog check.
                            case  48:
                                binding.tvAssistantState.setText(data[0] == 0 ? R.string.textOn : R.string.textOff);
                                assistantIndex = data[0];
                                voiceAssistantDialog.setCheck(data[0]);
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResult,data[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResDes,data[0] == 0 ? "打开" : "关闭");
                                uploadDeviceControl(1);
                                break;
                            // Auto-off flag reply: 0 shows Never; any other value asks for the
                            // minutes with 0x16, answered under command 22.
                            case 26:
                                if(data[0]==0){
                                    binding.tvAutoOff.setText(autoValues[0]);
                                    autoOffDialog.setCheck(0);
                                }else {
                                    VBLManager.getInstance().sendCommand(RoamSettingActivity.this,0x16);
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult,data[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, data[0] == 0 ?"关闭" : "打开");
                                uploadDeviceControl(1);
                                break;
                            // String.valueOf on a byte gives "5" rather than "05". The default
                            // position 2 is kept only for 15; an unlisted value such as 10 shows
                            // "10" with position 1.
                            case 22:
                                // Auto-off time in minutes; unknown values are shown as the raw number
                                String time = String.valueOf(data[0]);
                                int position = 2;
                                if (time.equals("05") || time.equals("5")) {
                                    time = getString(R.string.S5Minutes);
                                    position = 1;
                                } else if (time.equals("15")) {
                                    time = getString(R.string.S15Minutes);
                                } else if (time.equals("30")) {
                                    time = getString(R.string.S30Minutes);
                                    position = 3;
                                } else if (time.equals("60")) {
                                    time = getString(R.string.S60Minutes);
                                    position = 4;
                                } else {
                                    position = 1;
                                }
                                binding.tvAutoOff.setText(time);
                                autoOffDialog.setCheck(position);
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult,time);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes,time);
                                uploadDeviceControl(1);
                                break;
                            // Reply to the 0x1b flag write; only then are the chosen minutes sent
                            // with 0x17, and nothing is sent while powerOffValue is -1.
                            case 27:
                                if(powerOffValue!=-1) {
                                    VBLManager.getInstance().sendCommand(RoamSettingActivity.this, 0x17, new byte[]{(byte) powerOffValue});
                                }
                                break;
                            // Left and right levels come from the first two bytes, read as signed
                            // Java bytes, so 0xFF becomes -1.
                            case 0x02:
                                batteryLeft = data[0];
                                batteryRight = data[1];
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,batteryLeft+"-"+batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,batteryLeft+"-"+batteryRight);
                                uploadDeviceControl(1);
                                break;
                            // Each of the two bytes becomes a hex string and the two are joined. A
                            // leading '0' is dropped with no prefix; otherwise the first two
                            // characters are the prefix. For example, "0122" becomes "1.2.2" and
                            // "1023" becomes "10.2.3".
                            case 0x10:
                                String code = StringUtil.hex10To16(StringUtil.convert(data[0]))+StringUtil.hex10To16(StringUtil.convert(data[1]));
                                String deviceVal,versionSing;
                                StringBuilder stringBuilder = new StringBuilder();
                                if(code.startsWith("0")){
                                    deviceVal = code.substring(1);
                                    versionSing = "0";
                                }else {
                                    versionSing = code.substring(0,2);
                                    deviceVal = code.substring(2);
                                }
                                for (int i = 0; i < deviceVal.length(); i++) {
                                    stringBuilder.append(deviceVal.charAt(i)).append(".");
                                }
                                // The substring drops the dot appended after the last digit.
                                deviceVersion = (versionSing.equals("0") ? "" : versionSing+".") + stringBuilder.toString().substring(0, stringBuilder.length()-1);
                                binding.tvFirmware.setText("V "+deviceVersion);
                                // Same badge rule as the network callback, covering the case where
                                // the online version arrived first.
                                if (!StringUtil.isEmpty(onLineVersion)) {
                                    int rst = VersionUtil.compareVersion(onLineVersion, deviceVersion);
                                    if (rst == 1) {
                                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                                    }
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,deviceVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,deviceVersion);
                                uploadDeviceControl(1);
                                break;
                            case 28:
                                // Voice language reply uses the same numbering as command 0x1d: 0
                                // is English, anything else Chinese.
                                binding.tvVoiceLanguage.setText(data[0] == 0 ? getString(R.string.English) : getString(R.string.Chinese));
                                voiceIndex = data[0];
                                voiceDialog.setCheck(data[0]);
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult,data[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes,data[0] == 0 ?"英语" : "中文");
                                uploadDeviceControl(1);
                                break;
                            case 0x00:
                                // The whole payload is decoded as the name in the platform default
                                // charset.
                                binding.tvDeviceName.setText(new String(data));
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,new String(data));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,new String(data));
                                uploadDeviceControl(1);
                                break;
                        }
                        break;
                    // Battery notifications only refresh the two fields and are not logged. The
                    // inner switch then falls through to default, which just breaks.
                    case NOTIFICATION:
                        NotificationPacket packetN = (NotificationPacket) v3packet;
                        byte[] data1 = packetN.getData();
                        switch (packetN.getCommand()) {
                            case 0x02:
                                batteryLeft = data1[0];
                                batteryRight = data1[1];
                                break;
                        }
                    default:
                        break;
                }
            }
        });
    }
}
