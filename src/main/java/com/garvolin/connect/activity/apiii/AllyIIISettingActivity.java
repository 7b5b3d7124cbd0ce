/*
 * Shows and edits the settings of a connected earbud device over the VleManager link, and logs
 * device reads and setting changes through uploadDeviceControl. init reads the OTA details from
 * the launching intent, sets the click listeners and builds dialogs. Each dialog's confirm
 * callback sends a feature command, fills the shared deviceControlBean and then uploads it.
 * onResume requests the device state and fetches the latest OTA record, and receiveCommandA
 * applies each reply to the views and to fields such as the battery values, the voice and
 * assistant indices and deviceVersion. onClick gates several rows on those fields, and goUpgrade
 * passes the version and download details to the firmware screen.
 */
package com.garvolin.connect.activity.apiii;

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
import com.garvolin.connect.activity.allyplus.FirmwareAllyActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.FactoryResetDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceAssistantDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityAllySettingBinding;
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
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.util.Locale;

public class AllyIIISettingActivity extends BluetoothActivityNew<ActivityAllySettingBinding> {
    private LanguageDialog languageDialog;
    private DeviceRenameDialog deviceRenameDialog;
    /**
     * Saved app language read in init, -1 until then; on leaving, it is compared with
     * MyApplication.oldLanguage to decide whether to report a language change.
     */
    private int newLanguage = -1;
    /**
     * Latest firmware version: first taken from the intent extra, then replaced by the OTA lookup
     * in onResume, and forwarded by goUpgrade.
     */
    private String onLineVersion;
    /**
     * Taken from the intent at first, then replaced by the version parsed from reply 16; also
     * compared against 1.2.3 before the touch pad screen opens.
     */
    private String deviceVersion;
    private VoiceAssistantDialog voiceAssistantDialog;
    private VoiceDialog voiceDialog;
    private String otaUrl;
    private String modelName;
    /**
     * Last known assistant state: 0 is shown as on, any other value as off. It is set by reply 48
     * or by the dialog, and preselected when the dialog opens.
     */
    private int assistantIndex;
    private FactoryResetDialog factorySetDialog;
    /**
     * 1 when the language label reads Chinese, otherwise 2; it is set only just before the quick
     * start guide opens.
     */
    private int languageIndex = 0;
    private int powerOffValue = -1;
    private String[] autoValues;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    /**
     * Battery values from reply 2 as signed bytes; -1 in either one blocks the rename, voice,
     * assistant and touch pad rows.
     */
    private int batteryLeft;
    private int batteryRight;
    private boolean isLow = false;
    private int irCheckIndex;
    /**
     * Last known voice language: 0 is labelled English, any other value Chinese.
     */
    private int voiceIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ally_setting;
    }

    @Override
    public void init() {
        // This value is read again after a language change, because the language dialog recreates
        // the screen.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        autoValues  = new String[]{
                getString(R.string.Never),
                getString(R.string.S5Minutes),
                getString(R.string.S15Minutes),
                getString(R.string.S30Minutes),
                getString(R.string.S60Minutes)
        };
        // The extras come from the intent that started this screen. The language dialog restarts
        // the screen with that same intent, so these values survive a restart.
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
        // The help and quick start entries are hidden together with their divider lines, but their
        // listeners are still set below.
        binding.tvHelp.setVisibility(View.GONE);
        binding.helpLine.setVisibility(View.GONE);
        binding.tvQuickStartGuide.setVisibility(View.GONE);
        binding.quickLine.setVisibility(View.GONE);
        binding.tvTitle.setText(getString(R.string.Settings));
        // This activity is the listener for every row, and onClick dispatches on the view id.
        binding.ibBack.setOnClickListener(this);
        binding.tvReset.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.llTouchPadControl.setOnClickListener(this);
        binding.tvHelp.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvQuickStartGuide.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.llDeviceName.setOnClickListener(this);
        binding.llFirmware.setOnClickListener(this);
        binding.llVoiceLanguage.setOnClickListener(this);
        binding.llAssistant.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);


        // Selection 0 follows the system locale. For example, a tag of zh-Hans-CN shows Chinese,
        // ja-JP shows Japanese, and zh-TW or en-US show English.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            Locale locale = LocalLanguageUtil.getInstance(this).getSystemLocale(this);
            String language = locale.toLanguageTag();
            if (language.startsWith("zh") && language.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else if (language.endsWith("JP")) {
                binding.tvLanguage.setText(getString(R.string.Japanese));
            } else {
                binding.tvLanguage.setText(getString(R.string.English));
            }
        } else {
            // An explicit selection maps CHINESE and JAPANESE to their labels, and any other value
            // to English.
            int language = LocalLanguageUtil.getInstance(this).getSelectLanguage();
            binding.tvLanguage.setText(
                    language == MyApplication.CHINESE ? getString(R.string.Chinese) :
                            language == MyApplication.JAPANESE ? getString(R.string.Japanese) : getString(R.string.English)
            );
        }
        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String name) {
                // The new name goes to the device as the raw bytes of feature command 1, in the
                // platform default charset. The label and the dialog field update without waiting
                // for a reply.
                VleManager.getInstance().sendFeatureCommand(1, name.getBytes());
                binding.tvDeviceName.setText(name);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // deviceControlBean is shared by every handler, and each one fills all four fields
                // before calling uploadDeviceControl. Writes pass 0 and reads pass 1.
                deviceControlBean.actionCode     = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc     = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult   = String.format (DeviceControlCode.WRITE_DEVICE_NAME.actionResult          , name);
                deviceControlBean.actionReDesc   = String.format (DeviceControlCode.WRITE_DEVICE_NAME.actionResDes           , name);
                uploadDeviceControl(0);
            }
        });
        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int language) {

                deviceControlBean.actionCode     = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc     = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult   = String.format (DeviceControlCode.WRITE_APP_LANGUAGE.actionResult          , language);
                // The description text is picked from the chosen value: CHINESE, JAPANESE, or
                // anything else treated as English.
                deviceControlBean.actionReDesc   = String.format (DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes           , language==MyApplication.CHINESE?"中文":language==MyApplication.JAPANESE?"日文":"英文");
                uploadDeviceControl(0);
                // The choice is saved first. finish followed by startActivity(getIntent()) then
                // recreates the screen, so its resources load in the new language and init reads
                // it into newLanguage.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(language);
                finish();
                startActivity(getIntent());
            }
        });
        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int result) {
                // The labelling matches reply 28: 0 is English and any other value is Chinese.
                binding.tvVoiceLanguage.setText(getString(result == 0 ? R.string.English : R.string.Chinese));
                voiceIndex = result;
                // The choice is sent as a single byte with feature command 29, and the reply with
                // id 28 reports the current value back.
                VleManager.getInstance().sendFeatureCommand(29, new byte[]{(byte) result});
                deviceControlBean.actionCode     = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc     = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult   = String.format (DeviceControlCode.WRITE_EARBUD_VOICE.actionResult          , result);
                deviceControlBean.actionReDesc   = String.format (DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes           , result==1?"中文":"英文");
                uploadDeviceControl(0);
            }
        });
        voiceAssistantDialog = new VoiceAssistantDialog(this);
        voiceAssistantDialog.setConfirmListener(new VoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int result) {
                // 0 means on and anything else off. The value is sent as one byte in feature
                // command 49 and read back through reply 48.
                binding.tvAssistantState.setText(result == 0 ? R.string.textOn : R.string.textOff);
                assistantIndex = result;
                VleManager.getInstance().sendFeatureCommand(49 , new byte[]{(byte) result});
                deviceControlBean.actionCode     = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc     = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult   = String.format (DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult          , result);
                deviceControlBean.actionReDesc   = String.format (DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes           , result==1?"关闭":"打开");
                uploadDeviceControl(0);
            }
        });
        // Until reply 16 arrives, the label shows the intent's version, or V null if that extra
        // was absent.
        binding.tvFirmware.setText("V " + deviceVersion);
        // The versions are compared only when both strings are non-empty.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            VersionUtil.compareVersion(onLineVersion, deviceVersion);
        }
        factorySetDialog = new FactoryResetDialog(this);
        factorySetDialog.setConfirmListener(new FactoryResetDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(boolean confirm) {
                if(confirm ){
                    // This is sent only after the user confirms. Feature command 52 carries no
                    // payload, and the reset log uses fixed result text instead of formatted text.
                    VleManager.getInstance().sendFeatureCommand(52);
                    deviceControlBean.actionCode     = String.format(DeviceControlCode.WRITE_RESET.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc     = String.format(DeviceControlCode.WRITE_RESET.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult   = DeviceControlCode.WRITE_RESET.actionResult;
                    deviceControlBean.actionReDesc   = DeviceControlCode.WRITE_RESET.actionResDes;
                    uploadDeviceControl(0);
                }
            }
        });
    }


    @Override
    public void sppDisconnectedA() {
        // When the link is lost, the user goes back to the connect screen, and finish removes this
        // screen from the back stack.
        Intent intent = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {
        // Replies are dropped once the screen is finishing. The rest runs on the UI thread because
        // it updates views and dialogs.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The handled ids mirror request numbers sent in onResume; any other id is
                    // ignored.
                    byte[] bytes = command.getPayload();
                    switch (command.getCommandId()) {
                        case 0:
                                // The name reply is what clears the loading overlay that onResume
                                // may show.
                                binding.rlLoading.setVisibility(View.GONE);
                            // The payload bytes become the name using the platform default
                            // charset.
                            binding.tvDeviceName.setText(new String(bytes));
                            deviceControlBean.actionCode     = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc     = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionResult   = String.format (DeviceControlCode.READ_DEVICE_NAME.actionResult          , new String(bytes));
                            deviceControlBean.actionReDesc   = String.format (DeviceControlCode.READ_DEVICE_NAME.actionResDes           , new String(bytes));
                            uploadDeviceControl(1);
                            break;
                        case 2:
                            // Bytes are signed, so a reported 0xFF reads as -1, which is the value
                            // onClick treats as unavailable.
                            batteryLeft = bytes[0];
                            batteryRight = bytes[1];
                            deviceControlBean.actionCode     = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc     = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                            // Logged as left-right; for example, 80 and 75 give 80-75.
                            deviceControlBean.actionResult   = String.format (DeviceControlCode.READ_BATTERY_VALUE.actionResult          , batteryLeft + "-" + batteryRight);
                            deviceControlBean.actionReDesc   = String.format (DeviceControlCode.READ_BATTERY_VALUE.actionResDes           , batteryLeft + "-" + batteryRight);
                            uploadDeviceControl(1);
                            break;
                        case 28:
                            binding.tvVoiceLanguage.setText(
                                    getString(bytes[0] == 0 ? R.string.English : R.string.Chinese)
                            );
                            // The dialog is preselected with the same value, so opening it later
                            // shows the device's setting.
                            voiceIndex = bytes[0];
                            voiceDialog.setCheck(bytes[0]);
                            deviceControlBean.actionCode     = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc     = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionResult   = String.format (DeviceControlCode.READ_EARBUD_VOICE.actionResult          , bytes[0]);
                            deviceControlBean.actionReDesc   = String.format (DeviceControlCode.READ_EARBUD_VOICE.actionResDes           , bytes[0]== 0?"英语":"中文");
                            uploadDeviceControl(1);
                            break;
                        case 16:
                            // Two version bytes as hex digits, shown as a dotted version string
                            int a = StringUtil.convert(bytes[0]);
                            String s = StringUtil.hex10To16(a)
                                    + StringUtil.hex10To16(StringUtil.convert(bytes[1]));
                            // The builder collects one character per version part, each followed
                            // by a dot.
                            StringBuilder example = new StringBuilder();
                            String b = "";
                            // A leading 0 is dropped and b becomes 0. Otherwise the first two
                            // characters are kept whole as b.
                            if(s.startsWith("0")){
                                s = s.substring(1);
                                b = "0";
                            }else{
                                b = s.substring(0, 2);
                                s = s.substring(2);

                            }
                            // Each remaining character becomes its own dot-separated part.
                            for(int i = 0 ; i< s.length();i++){
                                example.append(s.charAt(i)).append(".");
                            }
                            // For s = 0123 this gives b = 0, parts 1.2.3. and version 1.2.3. For s
                            // = 1234 it gives b = 12 and version 12.3.4. The substring drops the
                            // trailing dot.
                            deviceVersion =
                                    (b.equals("0") ? "" : (b + "."))+ example.toString().substring(0, example.length() - 1);
                            binding.tvFirmware.setText("V " + deviceVersion);
                            deviceControlBean.actionCode     = String.format(DeviceControlCode.READ_FW_VERSION.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc     = String.format(DeviceControlCode.READ_FW_VERSION.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionResult   = String.format (DeviceControlCode.READ_FW_VERSION.actionResult          , deviceVersion);
                            deviceControlBean.actionReDesc   = String.format (DeviceControlCode.READ_FW_VERSION.actionResDes           , deviceVersion);
                            uploadDeviceControl(1);
                            break;
                        case 48:
                            // Same mapping as the assistant dialog: 0 is on and any other value is
                            // off.
                            binding.tvAssistantState.setText(bytes[0] == 0 ? R.string.textOn : R.string.textOff);
                            assistantIndex = bytes[0];
                            voiceAssistantDialog.setCheck(bytes[0]);
                            deviceControlBean.actionCode     = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode         , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc     = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes          , ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionResult   = String.format (DeviceControlCode.READ_ASSISTANT_STATE.actionResult          , bytes[0]);
                            deviceControlBean.actionReDesc   = String.format (DeviceControlCode.READ_ASSISTANT_STATE.actionResDes           , bytes[0]== 0?"打开":"关闭");
                            uploadDeviceControl(1);
                            break;
                    }
                }
            });

        }
    }

    /**
     * These packet and connection callbacks are not used by this screen and are left empty.
     */
    @Override
    public void receivePacketNew(V3Packet pac) {
    }

    @Override
    public void receivePacketA(GaiaPacket otaPacket, GaiaPacket otaSuccessPacket) {
    }

    @Override
    public void connectedA(String name, String address) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result 2 is set and MyApplication.change becomes 1 only when both languages are
            // known and differ, for example old 1 and new 2. A value of -1 on either side reports
            // nothing.
            if (MyApplication.oldLanguage != newLanguage &&
                    MyApplication.oldLanguage != -1 &&  newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        // super still runs after finish has been called.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * One-button notice shown when a battery value is -1; its right button only dismisses it.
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
     * Two-button prompt: the left button dismisses it, and the right one opens the firmware screen
     * through goUpgrade and then dismisses.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    /**
     * Forwards the latest known versions, URL, model and release notes under ota_ keys. Values
     * refreshed in onResume or by reply 16 therefore replace the launch extras.
     */
    private void goUpgrade(){
        Intent intent = new Intent(this, FirmwareAllyActivity.class);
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
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch dispatches on the id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Same language-change check as the back key, so both exits report the same way.
                if (MyApplication.oldLanguage != newLanguage &&
                        MyApplication.oldLanguage != -1 &&  newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.tvReset:
            {
                factorySetDialog.show();
            }
            break;
            // Opens the firmware screen without checking the battery values or the version.
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.llAssistant:
            {
                // Either earbud reporting -1 blocks the dialog; isLow is checked next.
                if(batteryLeft == -1 || batteryRight == -1){
                    showUnvavilable();
                    return;
                }
                if(isLow){
                    showLowVersion();
                    return;
                }
                // setCheck runs after show, so the dialog opens on the last value from reply 48 or
                // from the last confirm.
                voiceAssistantDialog.show();
                voiceAssistantDialog.setCheck(assistantIndex);
            }
            break;
            case R.id.llVoiceLanguage:
            {
                // Same battery guard as the assistant row, but there is no version check here.
                if(batteryLeft == -1 || batteryRight == -1){
                    showUnvavilable();
                    return;
                }
                voiceDialog.show();
                voiceDialog.setCheck(voiceIndex);
            }
            break;
            case R.id.tvHelp:
            {
                startActivity(new Intent(this, HelpActivity.class).putExtra("come", "10"));
            }
            break;
            case R.id.llLanguage:
            {
                languageDialog.show();
            }
            break;
            case R.id.llTouchPadControl:
            {
                if(batteryLeft == -1 || batteryRight == -1){
                    showUnvavilable();
                    return;
                }
                // Only a result of -1 from comparing deviceVersion with 1.2.3 stops here and
                // offers the upgrade.
                int re = VersionUtil.compareVersion(deviceVersion,"1.2.3");
                if(re == -1){
                    showLowVersion();
                    return;
                }
                Intent intent = new Intent(this, TouchPadControlActivity.class).putExtra("come", "Ally Plus II");
                startActivity(intent);
                // Feature command 2 is sent as the touch pad screen starts; onResume sends the
                // same request first.
                VleManager.getInstance().sendFeatureCommand(2);
            }
            break;
            case R.id.tvQuickStartGuide:
            {
                // The guide's language comes from the label text, not the saved setting, so a
                // system-locale label also counts.
                languageIndex = binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese)) ? 1 : 2;
                Intent intent = new Intent(this, QuickStartGuideActivity.class);
                intent.putExtra("come", ProductId.ALLY_PLUS_V1.id);
                intent.putExtra("language", languageIndex);
                startActivity(intent);
            }
            break;
            case R.id.llDeviceName:
                // Same battery guard as the other device rows; renaming is allowed without a
                // version check.
                if(batteryLeft == -1 || batteryRight == -1){
                    showUnvavilable();
                    return;
                }
                deviceRenameDialog.show();
                // The field is filled after show with the current label text.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.tvFeedback:
            {
                Intent intent = new Intent(this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "Ally Plus III");
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.tvAbout:
            {
                startActivity(new Intent(this, AboutActivity.class));
            }
            break;
            case R.id.tvContactUs:
                {
                    // The chat request goes out only when the reported API level reaches the
                    // threshold; otherwise the tap does nothing.
                    if(api.getWXAppSupportAPI() >= 671090490){
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = "YOUR_CORP_ID";
                        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID?enc_scene=YOUR_ENC_SCENE";
                        api.sendReq(req);
                    }
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // && binds tighter than ||, so loading shows if the name is empty or if both battery
        // values are -1. Reply 0 hides it again.
        if(StringUtil.isEmpty(binding.tvDeviceName.getText().toString())
                || batteryLeft == -1 && batteryRight == -1){
            binding.rlLoading.setVisibility(View.VISIBLE);
        }
        // Request the current device state
        VleManager.getInstance().sendFeatureCommand(2);
        // The requests go out on every resume, so returning from another screen refreshes the
        // labels and the dialog selections.
        VleManager.getInstance().sendFeatureCommand(30);
        VleManager.getInstance().sendFeatureCommand(0);
        VleManager.getInstance().sendFeatureCommand(16);
        VleManager.getInstance().sendFeatureCommand(28);
        VleManager.getInstance().sendFeatureCommand(48);

        // Without a network, only a toast is shown and the intent's OTA values stay in use.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> baseResult) {
                    super.onSuccess(baseResult);
                    // The lookup replaces the online version and download URL that goUpgrade
                    // passes on. The comparison runs only once a device version is known.
                    onLineVersion = baseResult.data.version;
                    otaUrl = baseResult.data.downloadUrl;
                    if (!StringUtil.isEmpty(deviceVersion)) {
                        VersionUtil.compareVersion(onLineVersion, deviceVersion);
                    }
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }
}
