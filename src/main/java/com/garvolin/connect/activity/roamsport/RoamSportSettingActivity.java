/*
 * Displays and edits the settings of the connected Bluetooth device: its name, auto-off timer,
 * voice language, assistant state, the app language and firmware updates. On each resume it sends
 * read commands through VBLManager and asks the server for the newest firmware record. Device
 * replies arrive in receivePacketNew, which updates the labels, the indexes the dialogs are
 * preselected from, and the shared deviceControlBean that is uploaded after each action. Changes
 * start in the dialog listeners built in init. Each listener sends a write command, updates its
 * label at once and uploads a control record. The firmware row passes the gathered version data to
 * the upgrade screen, and a lost link sends the user back to the connect screen.
 */
package com.garvolin.connect.activity.roamsport;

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

import java.util.Locale;

/**
 * Settings screen bound to activity_roam_setting; the base class provides binding,
 * deviceControlBean, currentPage and the upload helpers used throughout.
 */
public class RoamSportSettingActivity extends BluetoothActivityNew<ActivityRoamSettingBinding> {

    /**
     * Latest firmware version offered online. It is first taken from the launching intent and
     * replaced by the server answer in onResume.
     */
    private String onLineVersion;

    private AutoOffDialog autoOffDialog;

    /**
     * Language code handed to the quick start guide: 1 when the displayed app language is Chinese,
     * otherwise 2.
     */
    private int languageIndex = 0;

    private LanguageDialog languageDialog;

    private String otaContent;

    private String otaContentEn;

    private String otaContentJp;

    private String otaUrl;

    private String modelName;

    private int voiceIndex;

    /**
     * App language saved when init ran; it stays -1 until then. The back handlers compare it with
     * MyApplication.oldLanguage.
     */
    private int newLanguage = -1;

    /**
     * Last known assistant setting (0 shows On, 1 shows Off), used to preselect the assistant
     * dialog.
     */
    private int assistantIndex;

    /**
     * Auto-off labels in dialog order: index 0 is Never, and 1 to 4 are 5, 15, 30 and 60 minutes.
     */
    private String[] autoValues;

    /**
     * Minutes chosen for auto-off. It stays -1 until the user picks a timer, and the reply to
     * command 0x1b only sends the timer value while it is not -1.
     */
    private int powerOffValue = -1;

    private DeviceRenameDialog deviceRenameDialog;

    private VoiceDialog voiceDialog;

    private String deviceVersion;

    private VoiceAssistantDialog voiceAssistantDialog;

    /**
     * Battery values last reported by the device. They start at 0, so the features gated on -1
     * stay open until a reply or notification actually reports -1.
     */
    private int batteryLeft,batteryRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_setting;
    }

    /**
     * Reads the launch extras, wires the click listeners, shows the current app language and
     * builds the five dialogs with their confirm actions before any device reply arrives.
     */
    @Override
    public void init() {
        // Recorded here so the back handlers can tell whether the saved language differs from the
        // one the app started with.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        autoValues = new String[]{getString(R.string.Never), getString(R.string.S5Minutes), getString(R.string.S15Minutes), getString(R.string.S30Minutes), getString(R.string.S60Minutes)};
        // All extras are optional; a missing extra just leaves the matching field null.
        try {
            Intent intent = getIntent();
            onLineVersion = intent.getStringExtra("onlineVersion");
            otaUrl = intent.getStringExtra("downUrl");
            deviceVersion = intent.getStringExtra("nowVersion");
            modelName = intent.getStringExtra("modelName");
            otaContent = intent.getStringExtra("content");
            otaContentEn = intent.getStringExtra("contentEn");
            otaContentJp = intent.getStringExtra("contentJp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvTitle.setText(getString(R.string.Settings));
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
        // A saved value of 0 means no language was chosen, so the label follows the system locale
        // instead.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            LocalLanguageUtil.getInstance(this);
            Locale locale = LocalLanguageUtil.getSystemLocale(this);
            String language = locale.toLanguageTag();
            // Worked case: tag "zh-CN" starts with zh and ends with CN, so Chinese; "ja-JP" ends
            // with JP, so Japanese; "zh-TW" or "en-US" fall through to English.
            if (language.startsWith("zh") && language.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else if (language.endsWith("JP")) {
                binding.tvLanguage.setText(getString(R.string.Japanese));
            } else binding.tvLanguage.setText(getString(R.string.English));
        } else {
            int language = LocalLanguageUtil.getInstance(this).getSelectLanguage();
            // Any saved value other than the Chinese and Japanese constants is shown as English.
            binding.tvLanguage.setText(language == MyApplication.CHINESE ? getString(R.string.Chinese) : language == MyApplication.JAPANESE ? getString(R.string.Japanese) : getString(R.string.English));
        }
        deviceRenameDialog = new DeviceRenameDialog(this);

        // Renaming sends the new name as raw bytes with command 0x1, then updates the label and
        // the dialog text without waiting for a reply.
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String deviceName) {
                VBLManager.getInstance().sendCommand(RoamSportSettingActivity.this, 0x1, deviceName.getBytes());
                binding.tvDeviceName.setText(deviceName);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // Every write and read below fills the same four fields of deviceControlBean from
                // a DeviceControlCode template and the product's brand name, then uploads them:
                // writes pass 0 and reads pass 1.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult,deviceName);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, deviceName);
                uploadDeviceControl(0);
            }
        });
        languageDialog = new LanguageDialog(this);
        // Saves the chosen language, then finishes and restarts this screen with the same intent.
        // The new locale resources load, and the OTA extras are read again in init.
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int language) {
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, language);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, language == MyApplication.CHINESE ? "中文" : "英文");
                uploadDeviceControl(0);
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(language);
                finish();
                startActivity(getIntent());
            }
        });
        autoOffDialog = new AutoOffDialog(this);
        // Index 0 turns the timer off with byte 0. Any other index stores its minutes in
        // powerOffValue and sends byte 1. The minutes are sent only later, when the device answers
        // 0x1b.
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                binding.tvAutoOff.setText(autoValues[index]);
                if (index == 0) {
                    VBLManager.getInstance().sendCommand(RoamSportSettingActivity.this, 0x1b, new byte[]{0});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, 0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, "取消定时");
                } else {
                    // Worked case: index 3 sets powerOffValue to 30. The label shows
                    // autoValues[3], and the log records index 3 with 30 minutes.
                    switch (index) {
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
                    }
                    VBLManager.getInstance().sendCommand(RoamSportSettingActivity.this, 0x1b, new byte[]{1});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, index);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, powerOffValue);
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                uploadDeviceControl(0);
            }
        });
        voiceDialog = new VoiceDialog(this);
        // Index 0 is shown as English and any other index as Chinese. The index is sent as one
        // byte with command 0x1d and kept for preselecting the dialog next time.
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int voiceIndex) {
                binding.tvVoiceLanguage.setText(getString(voiceIndex == 0 ? R.string.English : R.string.Chinese));
                RoamSportSettingActivity.this.voiceIndex = voiceIndex;
                VBLManager.getInstance().sendCommand(RoamSportSettingActivity.this, 0x1d, new byte[]{(byte) voiceIndex});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, voiceIndex);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, voiceIndex == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
            }
        });
        voiceAssistantDialog = new VoiceAssistantDialog(this);
        // The mapping is inverted: index 0 shows On and index 1 shows Off. The index is sent
        // unchanged as one byte with command 0x31.
        voiceAssistantDialog.setConfirmListener(new VoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int assistant) {
                binding.tvAssistantState.setText(assistant == 0 ? R.string.textOn : R.string.textOff);
                assistantIndex = assistant;
                VBLManager.getInstance().sendCommand(RoamSportSettingActivity.this, 0x31, new byte[]{(byte) assistant});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult, assistant);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes, assistant == 1 ? "关闭" : "打开");
                uploadDeviceControl(0);
            }
        });
        // The upgrade badge appears only when both versions are known and compareVersion returns
        // 1; the same check runs again when either version is refreshed later.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            int result = VersionUtil.compareVersion(onLineVersion, deviceVersion);
            if (result == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }
        // The product lookup overrides any model name from the intent. An unknown product id
        // yields an empty string, and that value is sent in the server query.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
    }

    /**
     * The hardware back key applies the same language-change result as the on-screen back button
     * before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Result 2 and MyApplication.change = 1 are set only when both languages are known
                // (not -1) and differ, which tells the caller the app language was switched.
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * One-button information dialog shown when a feature is blocked because a side reports -1
     * battery.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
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
     * Hands the current version, download URL, model name and the three release texts to the
     * firmware screen under ota_* keys. The version and URL may already have been refreshed from
     * the server.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareRoamSportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putString("ota_content_jp", otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Routes row clicks. The name, touch pad, voice language and assistant rows first require that
     * neither side reports -1 battery, and return early with the information dialog otherwise.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
            case R.id.ibBack:
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, HelpActivity.class).putExtra("come", "22"));
                break;
            case R.id.tvFeedback:
                bundle = new Bundle();
                intent = new Intent(this, FeedbackActivity.class);
                bundle.putString("feedback_product", "Roam Sport");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tvQuickStartGuide:
                // The language is inferred from the label text, so Japanese and English both map
                // to 2.
                if (binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese))) {
                    languageIndex = 1;
                } else languageIndex = 2;
                intent = new Intent(this, QuickStartGuideActivity.class);
                intent.putExtra("come", ProductId.ROAM_SPORT.id);
                intent.putExtra("language", languageIndex);
                startActivity(intent);
                break;
            case R.id.llDeviceName:
                if (batteryLeft==-1||batteryRight==-1){
                    showUnvavilable();
                    return;
                }
                deviceRenameDialog.show();
                // The text is set after show so the dialog opens with the name currently
                // displayed, including any name read from the device.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.llLanguage:
                languageDialog.show();
                break;
            case R.id.llTouchPadControl:
                if (batteryLeft==-1||batteryRight==-1){
                    showUnvavilable();
                    return;
                }
                startActivity(new Intent(this, TouchPadControlActivity.class).putExtra("come", "Roam Sport"));
                break;
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.llAutoOff:
                autoOffDialog.show();
                break;
            case R.id.llCustomUI:
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llVoiceLanguage:
                if (batteryLeft==-1||batteryRight==-1){
                    showUnvavilable();
                    return;
                }
                voiceDialog.show();
                // Preselection uses the index from the last device reply or the last confirmed
                // choice.
                voiceDialog.setCheck(voiceIndex);
                break;
            case R.id.llAssistant:
                if (batteryLeft==-1||batteryRight==-1){
                    showUnvavilable();
                    return;
                }
                voiceAssistantDialog.show();
                voiceAssistantDialog.setCheck(assistantIndex);
                break;
            case R.id.tvContactUs:
                // Opens the customer service chat only when the installed WeChat reports an API
                // level at or above this threshold; otherwise the click does nothing.
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = "YOUR_CORP_ID";
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID?enc_scene=YOUR_ENC_SCENE";
                    api.sendReq(req);
                }
                break;
        }
    }

    /**
     * Left empty: this screen handles device traffic only through receivePacketNew.
     */
    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    protected void onResume() {
        // The device is queried again on every resume: battery, name, firmware version, voice
        // language, assistant state and auto-off state. The answers come back through receivePacketNew and refresh
        // the screen after the user returns from a sub-screen.
        super.onResume();
        VBLManager.getInstance().sendCommand(this, 0x02);
        VBLManager.getInstance().sendCommand(this, 0x00);
        VBLManager.getInstance().sendCommand(this, 0x10);
        VBLManager.getInstance().sendCommand(this, 0x1c);
        VBLManager.getInstance().sendCommand(this, 0x30);
        VBLManager.getInstance().sendCommand(this, 0x1a);
        // Recomputed on every resume so the firmware query uses the current product's model name.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        // Without a network connection only a toast is shown; onLineVersion and otaUrl keep their
        // previous values.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> bean) {
                    super.onSuccess(bean);
                    // Both the online version and the download URL are replaced, so goUpgrade uses
                    // the server's values from then on.
                    onLineVersion = bean.data.version;
                    otaUrl = bean.data.downloadUrl;
                    // The firmware version reply (0x10) may arrive before or after this answer,
                    // and both paths run the comparison, so the badge appears whichever comes
                    // second.
                    if (!StringUtil.isEmpty(deviceVersion)) {
                        int result = VersionUtil.compareVersion(onLineVersion, deviceVersion);
                        if (result == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        }
                    }


                }

            },bindToLifecycle());

        }else {
            ToastUtil.show(getString(R.string.check_internet));
        }


    }

    /**
     * Records this screen as the current page and uploads the page info each time it leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    /**
     * Empty: the older packet path is unused here.
     */
    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket packet) {

    }

    /**
     * When the link drops, the connect screen opens and this screen finishes so no stale settings
     * remain visible.
     */
    @Override
    public void sppDisconnectedA() {
        Intent intent = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Handles device packets, which may arrive off the main thread: the work is posted to the UI
     * thread and skipped once the screen is finishing. Responses are routed by command to update
     * labels and state; notifications only refresh battery values.
     */
    @Override
    public void receivePacketNew(V3Packet packet) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    byte[] data;
                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            data = responsePacket.getData();
                            switch (responsePacket.getCommand()) {
                                case 0x00:
                                    // The payload bytes are decoded with the platform default
                                    // charset to form the name.
                                    binding.tvDeviceName.setText(new String(data));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                    uploadDeviceControl(1);
                                    break;
                                case 0x1a:
                                    // A zero byte means auto-off is disabled. Any other value
                                    // triggers a follow-up read (0x16) whose reply carries the
                                    // minutes.
                                    if (data[0] == 0) {
                                        binding.tvAutoOff.setText(autoValues[0]);
                                        autoOffDialog.setCheck(0);
                                    } else {
                                        VBLManager.getInstance().sendCommand(RoamSportSettingActivity.this, 0x16);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, data[0] != 0 ? "打开" : "关闭");
                                    uploadDeviceControl(1);
                                    break;
                                case 0x02:
                                    // The first byte is the left side and the second the right.
                                    // These values drive the -1 gating in onClick.
                                    batteryLeft = data[0];
                                    batteryRight = data[1];
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft+"-"+batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft+"-"+batteryRight);
                                    uploadDeviceControl(1);
                                    break;
                                case 0x10:
                                    // Two version bytes as hex; each digit after the major part becomes a dotted component
                                    String v1 = StringUtil.hex10To16(StringUtil.convert(data[0]));
                                    // The two parts are joined into one string before splitting
                                    // into major and dotted digits.
                                    String v2 = StringUtil.hex10To16(StringUtil.convert(data[1]));
                                    String version = v1 + v2;
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String major,minor;
                                    String nver = "";
                                    // Worked case: "0123" has major 0 and nver "123", giving
                                    // "1.2.3". "1234" has major "12" and nver "34", giving
                                    // "12.3.4".
                                    if (version.startsWith("0")) {
                                        nver = version.substring(1);
                                        major = "0";
                                    } else {
                                        major = version.substring(0, 2);
                                        nver = version.substring(2);
                                    }
                                    for(int i = 0; i < nver.length(); i++){
                                        stringBuilder.append(nver.charAt(i)).append(".");
                                    }
                                    // Drops the trailing dot appended after the last digit.
                                    minor = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                                    deviceVersion = (!major.equals("0") ? major + "." : "") + minor;
                                    binding.tvFirmware.setText("V " + deviceVersion);
                                    if (!StringUtil.isEmpty(onLineVersion)) {
                                        int result = VersionUtil.compareVersion(onLineVersion, deviceVersion);
                                        if (result == 1) {
                                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                case 0x1c:
                                    binding.tvVoiceLanguage.setText(getString(data[0] == 0 ? R.string.English : R.string.Chinese));
                                    // Stores the raw byte so the dialog and later confirms start
                                    // from the device's value.
                                    voiceIndex = data[0];
                                    voiceDialog.setCheck(data[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, data[0] == 0 ? "英语" : "中文");
                                    uploadDeviceControl(1);
                                    break;
                                case 0x30:
                                    // Same inverted mapping as the assistant dialog: 0 is On and
                                    // anything else is Off.
                                    binding.tvAssistantState.setText(data[0] == 0 ? R.string.textOn : R.string.textOff);
                                    assistantIndex = data[0];
                                    voiceAssistantDialog.setCheck(data[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResult, data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResDes, data[0] == 0 ? "打开" : "关闭");
                                    uploadDeviceControl(1);
                                    break;
                                case 0x16:
                                    // Maps the minute byte to its label and dialog index. A value
                                    // of 5 keeps index 1, and any value other than 5, 15, 30 or 60
                                    // shows the raw number with index 1 checked.
                                    String valueStr = String.valueOf(data[0]);
                                    int current = 1;
                                    if (valueStr.equals("5") || valueStr.equals("05")) {
                                        valueStr = getString(R.string.S5Minutes);
                                    } else if (valueStr.equals("15")) {
                                        valueStr = getString(R.string.S15Minutes);
                                        current = 2;
                                    } else if (valueStr.equals("30")) {
                                        valueStr = getString(R.string.S30Minutes);
                                        current = 3;
                                    } else if (valueStr.equals("60")) {
                                        valueStr = getString(R.string.S60Minutes);
                                        current = 4;
                                    }
                                    binding.tvAutoOff.setText(valueStr);
                                    autoOffDialog.setCheck(current);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, valueStr);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, valueStr);
                                    uploadDeviceControl(1);
                                    break;
                                case 0x1b:
                                    // Acknowledgement of the on/off write: if a timer was chosen,
                                    // its minutes follow with command 0x17, which completes the
                                    // two-step auto-off write started in the dialog.
                                    if (powerOffValue != -1) {
                                        VBLManager.getInstance().sendCommand(RoamSportSettingActivity.this, 0x17, new byte[]{(byte) powerOffValue});
                                    }
                                    break;
                            }
                            break;
                        // Pushed battery updates change the gating values but are not uploaded as
                        // control records.
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) packet;
                            data = notificationPacket.getData();
                            switch (notificationPacket.getCommand()) {
                                case 0x02:
                                    batteryLeft = data[0];
                                    batteryRight = data[1];
                                    break;
                            }
                            break;
                    }
                }
            });

        }
    }

    /**
     * Empty: a failed connection leaves this screen unchanged.
     */
    @Override
    public void sppConnectFailedA() {

    }

}
