/*
 * Drives a settings screen for a connected device. onResume sends a batch of read commands through
 * VBLManager, and receivePacketNew turns each reply into labels, dialog selections and gating
 * flags such as isLow and the upgrade badge. The dialogs built in init send write commands back
 * when the user confirms a choice, and they update their labels at once without waiting for a
 * reply. Most reads and writes also fill the shared deviceControlBean and call
 * uploadDeviceControl, with 1 for device replies and 0 for user changes. Version and OTA data come
 * in through the launching intent, can be refreshed from the network, and are handed to
 * FirmwareAllyJpActivity by goUpgrade.
 */
package com.garvolin.connect.activity.allyplusjp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.HelpActivity;
import com.garvolin.connect.activity.QuickStartGuideActivity;
import com.garvolin.connect.activity.TouchPadControlActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.ANCustomUIDialog;
import com.garvolin.connect.dailog.AutoOffDialog;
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
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.util.Locale;

import io.mimi.sdk.core.MimiCore;

/**
 * Device state decoded from replies (battery levels, firmware version, voice and assistant
 * indexes) is kept in fields so that click handlers, which run later, can gate actions on it.
 * Every dialog is created once in init and reused for each show.
 */
public class AllySettingJpActivity extends BluetoothActivityNew<ActivityAllySettingBinding> {
    private ImageButton ibBack;
    private LanguageDialog languageDialog;
    private AutoOffDialog autoOffDialog;
    private FactoryResetDialog factorySetDialog;
    private DeviceRenameDialog deviceRenameDialog;
    private ANCustomUIDialog anCustomUIDialog;
    private VoiceDialog voiceDialog;
    private VoiceAssistantDialog voiceAssistantDialog;
    /**
     * Starts as the intent extra and is overwritten, together with otaUrl, when the OTA query in
     * onResume succeeds, so goUpgrade passes on the newest values it has.
     */
    private String onLineVersion;
    private String otaUrl;
    /**
     * Starts as the intent extra and is replaced by the version decoded from each command 16
     * reply. The upgrade badge and every version gate on this screen (1.2.3, 2.5.5 and 3.2.5)
     * compare against this value.
     */
    private String deviceVersion;
    /**
     * newLanguage holds the language selection read in init. onKeyDown and the back button compare
     * it with MyApplication.oldLanguage. languageIndex is only filled when the quick start guide
     * is opened.
     */
    private int newLanguage = -1, languageIndex = 0;
    private String modelName;
    /**
     * Filled from the first two data bytes of a command 2 response or notification. The bytes are
     * signed, so a raw 0xFF reads as -1, which the click handlers treat as a side being
     * unavailable. Both fields start at 0.
     */
    private int batteryLeft, batteryRight;
    /**
     * The order matches the auto-off dialog positions and the reply mapping in case 22: 0 Never,
     * then 5, 15, 30 and 60 minutes.
     */
    private String[] autoValues;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    /**
     * Set by the command 16 and command 30 replies when deviceVersion compares below 2.5.5. The
     * assistant row's click handler then shows the low-version dialog instead of the picker.
     */
    private boolean isLow = false;



    @Override
    public int getLayoutId() {
        return R.layout.activity_ally_setting;
    }

    @Override
    public void init() {
        // Read once per creation. After the language dialog restarts the activity, this reads the
        // newly saved value, which is what lets the back handlers spot a change.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        // Built here instead of at field declaration because getString needs the activity's
        // resources, which are not ready during construction.
        autoValues = new String[]{getString(R.string.Never),
                getString(R.string.S5Minutes),
                getString(R.string.S15Minutes),
                getString(R.string.S30Minutes),
                getString(R.string.S60Minutes)};

        // getStringExtra returns null for a missing key, so any of these fields can stay null.
        // Later code guards the versions with StringUtil.isEmpty before comparing them.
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
        // The back button is looked up by id and shares the activity as its click listener with
        // all the binding rows below. onClick tells them apart by view id.
        ibBack = findViewById(R.id.ibBack);
        binding.tvTitle.setText(getString(R.string.Settings));
        ibBack.setOnClickListener(this);
        binding.tvReset.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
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
        binding.llAssistant.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);
        // The contact row gets a listener but is hidden at once, so its branch in onClick can only
        // run if something later makes the row visible.
        binding.tvContactUs.setVisibility(View.GONE);
        // A selection of 0 means the label follows the system locale. For example, the tag "zh-CN"
        // shows Chinese, "ja-JP" shows Japanese, and "zh-TW" or "en-US" fall through to English
        // because only the CN and JP endings are matched.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            Locale locale = LocalLanguageUtil.getSystemLocale(this);
            String languageTag = locale.toLanguageTag();
            if (languageTag.startsWith("zh") && languageTag.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else {
                if (languageTag.endsWith("JP")) {
                    binding.tvLanguage.setText(getString(R.string.Japanese));
                } else {
                    binding.tvLanguage.setText(getString(R.string.English));
                }
            }
        } else {
            // An explicit selection maps MyApplication.CHINESE to Chinese and JAPANESE to
            // Japanese. Any other value shows English.
            int selectLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
            binding.tvLanguage.setText(selectLanguage == MyApplication.CHINESE
                    ? getString(R.string.Chinese)
                    : selectLanguage == MyApplication.JAPANESE
                    ? getString(R.string.Japanese)
                    : getString(R.string.English));
        }
        deviceRenameDialog = new DeviceRenameDialog(this);
        // On confirm, the new name is sent with command 1 and the label is updated right away.
        // There is no echo from the device; the label is only read back from the device by the
        // next command 0 reply on resume.
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String name) {
                // String.getBytes() with no argument encodes with the platform default charset, so
                // the byte count sent can be larger than the character count for non-ASCII names.
                VBLManager.getInstance().sendCommand(AllySettingJpActivity.this, 1, name.getBytes());
                binding.tvDeviceName.setText(name);
                // The dialog is refilled from the label so that reopening it shows the name just
                // set, not the text typed before.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // Every logged action fills the same four deviceControlBean fields from a
                // DeviceControlCode entry, putting the product's brand name into the code and
                // description. Then it calls uploadDeviceControl. Because the bean is shared, the
                // fields must all be set before that call.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult, name);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, name);
                uploadDeviceControl(0);
            }
        });
        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                // The language is saved through the library's application context. Nothing is sent
                // to the device for this setting.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(position);
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, position);
                // The description passes "中文" only for position 1 and "英文" for every other
                // position, including a Japanese selection.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, position == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
                // Finishing and then starting the same intent recreates the screen with all
                // original extras. The new instance's init then reads the saved language and
                // rebuilds every label in it.
                finish();
                startActivity(getIntent());
            }
        });
        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // The dialog index selects both the label here and the minutes below, so it must
                // stay within the five entries of autoValues.
                binding.tvAutoOff.setText(autoValues[index]);
                // Index 0 turns auto-off off with command 27 and payload 0x00. No timeout follows,
                // and powerOffValue is left as it was.
                if (index == 0) {
                    VBLManager.getInstance().sendCommand(AllySettingJpActivity.this,
                            27, new byte[]{(byte) 0x00});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, 0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, "取消定时");
                } else {
                    // The minutes are not sent here. They wait in powerOffValue until the device
                    // acknowledges command 27, and then case 27 in receivePacketNew sends them
                    // with command 23. For example, index 3 stores 30.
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
                    // Payload 0x01 switches auto-off on. The device's reply to this command is
                    // what triggers the follow-up timeout write.
                    VBLManager.getInstance().sendCommand(AllySettingJpActivity.this,
                            27, new byte[]{(byte) 0x01});

                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, index);
                    // The result logs the dialog index and the description logs the minutes. For
                    // index 2 these are 2 and 15.
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, powerOffValue);
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                uploadDeviceControl(0);
            }
        });
        anCustomUIDialog = new ANCustomUIDialog(this);
        anCustomUIDialog.setConfirmListener(new ANCustomUIDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int mode, String value) {
                // Only the label changes for this dialog. No command is sent and nothing is
                // uploaded here.
                binding.tvCustomUI.setText(value);
            }
        });
        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // Index 0 means English and any other index means Chinese, the same convention the
                // case 28 reply uses when it reads the setting back.
                binding.tvVoiceLanguage.setText(getString(index == 0 ? R.string.English : R.string.Chinese));
                // This is remembered so that the next open of the voice dialog in onClick
                // preselects the current choice.
                voiceIndex = index;
                // Command 29 carries the index as a single byte.
                VBLManager.getInstance().sendCommand(AllySettingJpActivity.this, 29, new byte[]{(byte) index});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, index == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
            }
        });
        voiceAssistantDialog = new VoiceAssistantDialog(this);
        voiceAssistantDialog.setConfirmListener(new VoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // Index 0 means the assistant is on and 1 means off. Case 48 applies the same
                // mapping to device replies.
                binding.tvAssistantState.setText(index == 0 ? R.string.textOn : R.string.textOff);
                assistantIndex = index;
                // Command 49 writes the assistant state as a one-byte payload.
                VBLManager.getInstance().sendCommand(AllySettingJpActivity.this, 49, new byte[]{(byte) index});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult, index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes, index == 1 ? "关闭" : "打开");
                uploadDeviceControl(0);
            }
        });
        // The badge is first evaluated from intent data alone. Case 16 and the OTA query repeat
        // the check with fresher values, and no code here hides it again once shown.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {

            // A result of 1 from compareVersion(online, device) is the only case that shows the
            // badge.
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }
        factorySetDialog = new FactoryResetDialog(this);
        factorySetDialog.setConfirmListener(new FactoryResetDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(boolean confirm) {
                // Only an explicit confirmation acts. A false from the dialog leaves everything
                // untouched.
                if (confirm) {
                    // The MimiCore session is logged out first, and only then is reset command 52
                    // sent, with no payload.
                    MimiCore.getAuthController().logOut();
                    VBLManager.getInstance().sendCommand(AllySettingJpActivity.this, 52);
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_RESET.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_RESET.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    // The reset result and description are used as fixed strings, with no
                    // String.format, because no value goes into them.
                    deviceControlBean.actionResult = DeviceControlCode.WRITE_RESET.actionResult;
                    deviceControlBean.actionReDesc = DeviceControlCode.WRITE_RESET.actionResDes;
                    uploadDeviceControl(0);
                }
            }
        });

    }

    /**
     * This callback is empty, as are connectedA, receivePacketA and sppConnectFailedA. Device
     * replies on this screen are handled only in receivePacketNew.
     */
    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void connectedA(String name, String address) {
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Replies that arrive while the activity is finishing are dropped, so no views of a
        // closing screen are touched.
        if (isFinishing()) return;
        // The handler changes views and shared fields, so all work is posted to the UI thread. The
        // packet is captured by the Runnable and read when it runs.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Responses answer the reads and writes sent from this screen. Notifications are
                // unsolicited, and only their battery update is used.
                switch (packet.getType()) {
                    case RESPONSE:
                        ResponsePacket responsePacket = (ResponsePacket) packet;
                        byte[] bytes = responsePacket.getData();
                        switch (responsePacket.getCommand()) {
                            case 2:
                                // The left level is read from byte 0 and the right level from byte
                                // 1, both as signed bytes. For example, 0x50 gives 80 and 0xFF
                                // gives -1.
                                batteryLeft = bytes[0];
                                batteryRight = bytes[1];
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                // All read replies upload with 1, while the user-driven writes in
                                // init upload with 0.
                                uploadDeviceControl(1);
                                break;
                            case 16:

                                // The two version bytes are converted through StringUtil and
                                // joined into one string of digits, which the next steps split
                                // into dotted parts.
                                String hexLeft = StringUtil.hex10To16(StringUtil.convert(bytes[0]));
                                String hexRight = StringUtil.hex10To16(StringUtil.convert(bytes[1]));
                                hexLeft = hexLeft + hexRight;
                                StringBuffer sb = new StringBuffer();
                                String start = "";
                                String end = "";

                                // With a leading 0, the joined text loses that digit and every
                                // remaining character becomes its own part. Otherwise the first
                                // two characters form the major part. For example, "0255" gives
                                // "2.5.5" and "1203" gives "12.0.3".
                                if (hexLeft.startsWith("0")) {
                                    start = "0";
                                    end = hexLeft.substring(1);
                                } else {
                                    start = hexLeft.substring(0, 2);
                                    end = hexLeft.substring(2);
                                }

                                for (int i = 0; i < end.length(); i++) {

                                    char c = end.charAt(i);
                                    sb.append(c);
                                    sb.append(".");
                                }
                                // The substring drops the trailing dot that the loop leaves after
                                // the last character. The loop needs at least one character in
                                // end.
                                deviceVersion = (start.equals("0") ? "" : start + ".") + sb.toString().substring(0, sb.length() - 1);
                                String firmware = deviceVersion;


                                // This changes the display only. For example, with byte 0 equal to
                                // 0x01 and byte 1 at least 0x31, a version read as "1.3.1" is
                                // shown as "V 2.3.1". deviceVersion keeps "1.3.1" for comparisons,
                                // the log and goUpgrade.
                                if (bytes[0] == 0x01 && bytes[1] >= 0x31) {
                                    String substring = deviceVersion.substring(1);
                                    firmware = "2" + substring;
                                }


                                binding.tvFirmware.setText("V " + firmware);
                                // Byte 0 decides whether the assistant row is offered. 0x01 hides
                                // it. 0x02 shows it and sets isLow when the version is below
                                // 2.5.5. Other values leave the row as it was.
                                if (bytes[0] == 0x01) {
                                    binding.llAssistant.setVisibility(View.GONE);
                                    binding.lineAssistant.setVisibility(View.GONE);
                                } else if (bytes[0] == 0x02) {
                                    binding.llAssistant.setVisibility(View.VISIBLE);
                                    binding.lineAssistant.setVisibility(View.VISIBLE);
                                    int compareVersion = VersionUtil.compareVersion(deviceVersion, "2.5.5");
                                    isLow = compareVersion == -1;

                                }
                                // Here deviceVersion is fresh but onLineVersion may still be the
                                // intent value. The check runs whichever of this reply and the OTA
                                // query finishes last.
                                if (!StringUtil.isEmpty(onLineVersion)) {
                                    if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                                    }
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                uploadDeviceControl(1);
                                break;
                            case 30:
                                // This reply always shows the assistant row. Its version checks
                                // use whatever deviceVersion holds at that moment: the intent
                                // value, or a command 16 reply if one arrived first.
                                binding.llAssistant.setVisibility(View.VISIBLE);
                                binding.lineAssistant.setVisibility(View.VISIBLE);
                                isLow = VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1;
                                // Factory reset is only offered from firmware 3.2.5 on
                                if (VersionUtil.compareVersion(deviceVersion, "3.2.5") != -1) {
                                    binding.tvReset.setVisibility(View.VISIBLE);
                                    binding.lineFactoryReset.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvReset.setVisibility(View.GONE);
                                    binding.lineFactoryReset.setVisibility(View.GONE);
                                }
                                break;
                            case 0:

                                // The reply bytes become the name through new String, which
                                // decodes with the platform default charset.
                                binding.tvDeviceName.setText(new String(bytes));
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(bytes));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(bytes));
                                uploadDeviceControl(1);
                                break;
                            // Auto-off state: 0x00 means off and shows "Never". Any other value
                            // triggers a follow-up read with command 22, whose reply fills in the
                            // actual timeout.
                            case 26:
                                if (bytes[0] == 0x00) {
                                    binding.tvAutoOff.setText(autoValues[0]);
                                    autoOffDialog.setCheck(0);
                                } else {
                                    VBLManager.getInstance().sendCommand(AllySettingJpActivity.this, 22);
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                // Only the on or off byte is logged here. A nonzero state is
                                // logged a second time, with its minutes, when the command 22
                                // reply comes in.
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, bytes[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, bytes[0] != 0 ? "打开" : "关闭");
                                uploadDeviceControl(1);
                                break;
                            case 27:
                                // Auto-off was switched on: send the chosen timeout
                                if (powerOffValue != -1) {
                                    // powerOffValue keeps the last timeout chosen on this screen.
                                    // It is only -1 if no nonzero choice has been made since the
                                    // activity was created.
                                    VBLManager.getInstance().sendCommand(AllySettingJpActivity.this, 23, new byte[]{(byte) powerOffValue});
                                }
                                break;
                            case 22:
                                String autoOff;
                                int checkOff;
                                // The byte is turned into its decimal text, so a byte of 15 gives
                                // "15", which shows the 15 minutes label and checks dialog
                                // position 2. Bytes above 127 read as negative, for example
                                // "-128".
                                String off = String.valueOf(bytes[0]);
                                if (off.equals("05") || off.equals("5")) {
                                    autoOff = getString(R.string.S5Minutes);
                                    checkOff = 1;
                                } else if (off.equals("15")) {
                                    autoOff = getString(R.string.S15Minutes);
                                    checkOff = 2;
                                } else if (off.equals("30")) {
                                    autoOff = getString(R.string.S30Minutes);
                                    checkOff = 3;
                                } else if (off.equals("60")) {
                                    autoOff = getString(R.string.S60Minutes);
                                    checkOff = 4;
                                } else {
                                    autoOff = off;
                                    checkOff = 1;
                                }
                                binding.tvAutoOff.setText(autoOff);
                                autoOffDialog.setCheck(checkOff);
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, autoOff);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, autoOff);
                                uploadDeviceControl(1);
                                break;
                            case 28:
                                // Byte 0x00 shows English and any other value shows Chinese. The
                                // raw byte also becomes voiceIndex and the dialog check.
                                binding.tvVoiceLanguage.setText(bytes[0] == 0x00 ? getString(R.string.English) : getString(R.string.Chinese));
                                voiceIndex = bytes[0];
                                voiceDialog.setCheck(bytes[0]);
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, bytes[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, bytes[0] == 0 ? "英语" : "中文");
                                uploadDeviceControl(1);
                                break;
                            case 48:
                                // Byte 0x00 reads as on, matching the write convention of the
                                // assistant dialog, and the raw byte is kept in assistantIndex for
                                // the next open.
                                binding.tvAssistantState.setText(bytes[0] == 0x00 ? R.string.textOn : R.string.textOff);
                                assistantIndex = bytes[0];
                                voiceAssistantDialog.setCheck(bytes[0]);
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResult, bytes[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResDes, bytes[0] == 0 ? "打开" : "关闭");
                                uploadDeviceControl(1);
                                break;
                        }
                        break;
                    case NOTIFICATION:
                        NotificationPacket notificationPacket = (NotificationPacket) packet;
                        // A notification only refreshes the stored battery levels. Nothing is
                        // shown and nothing is uploaded, but the new values do change the
                        // availability checks in onClick.
                        byte[] data = notificationPacket.getData();
                        switch (notificationPacket.getCommand()) {
                            case 2:
                                batteryLeft = data[0];
                                batteryRight = data[1];
                                break;
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet1) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the ibBack branch of onClick. Result code 2 and
        // MyApplication.change = 1 are set only when both language values are known (not -1) and
        // they differ.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        // The key event is still passed to the superclass after finish has been requested, and its
        // return value is returned.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both indexes are filled from device replies (cases 48 and 28) or from dialog confirmations,
     * and are used to preselect the dialogs. Both start at 0 until one of those arrives.
     */
    private int assistantIndex;
    private int voiceIndex;
    /**
     * A value of -1 means no timeout has been chosen. The switch in the auto-off listener sets it
     * to 5, 15, 30 or 60.
     */
    private int powerOffValue = -1;

    @Override
    public void onClick(View v) {
        // The base class sees each click first. This switch then dispatches on view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.tvReset:
                factorySetDialog.show();
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llTouchPadControl:
                // Actions that need both sides refuse when either battery reading is -1 and show
                // the unavailable dialog instead. The same check guards the rename, voice language
                // and assistant rows.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                // Firmware below 1.2.3 gets the low-version dialog. Otherwise the touch pad screen
                // opens, and a battery read (command 2) is sent right after it is started.
                int result = VersionUtil.compareVersion(deviceVersion, "1.2.3");
                if (result == -1) {
                    showLowVersion();
                } else {
                    startActivity(new Intent(this, TouchPadControlActivity.class).putExtra("come", "Ally Plus II"));
                    VBLManager.getInstance().sendCommand(this, 2);
                }
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, HelpActivity.class).putExtra("come", "10"));
                break;
            case R.id.tvQuickStartGuide:
                String tag = binding.tvLanguage.getText().toString();
                // The guide language is taken from the label text, not from the stored setting:
                // Chinese gives 1, English gives 2, and any other label, such as Japanese, gives
                // 3.
                languageIndex = (tag.equals(getString(R.string.Chinese)) ? 1 : (tag.equals(getString(R.string.English)) ? 2 : 3));
                startActivity(new Intent(this, QuickStartGuideActivity.class).putExtra("come", ProductId.ALLY_PLUS_V1.id).putExtra("language", languageIndex));
                break;
            case R.id.tvFeedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "Ally Plus II JP");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.llLanguage:
                languageDialog.show();
                // setShowJapan is called after show, on the same dialog instance each time.
                languageDialog.setShowJapan();
                break;
            case R.id.llDeviceName:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                deviceRenameDialog.show();
                // The dialog's text is refilled from the label on each open, so it starts from the
                // last name read from the device or set here.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.llAutoOff:
                autoOffDialog.show();
                break;
            case R.id.tvContactUs:
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    api.sendReq(req);
                }
                break;

            case R.id.llCustomUI:
                anCustomUIDialog.show();
                break;
            case R.id.llVoiceLanguage:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                voiceDialog.show();
                // The dialog is preselected from voiceIndex, which holds the last device reply or
                // confirmed choice.
                voiceDialog.setCheck(voiceIndex);
                break;
            case R.id.llAssistant:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                // isLow is only known after a command 16 or 30 reply. Until then it stays false
                // and the picker opens.
                if (isLow) {
                    showLowVersion();
                } else {
                    voiceAssistantDialog.show();
                    voiceAssistantDialog.setCheck(assistantIndex);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Every resume re-reads battery, feature flags, name, firmware version, voice language,
        // assistant state and auto-off state. The replies arrive in receivePacketNew in no
        // guaranteed order.
        super.onResume();
        // Request the current device state
        VBLManager.getInstance().sendCommand(this, 2);
        VBLManager.getInstance().sendCommand(this, 30);
        VBLManager.getInstance().sendCommand(this, 0);
        VBLManager.getInstance().sendCommand(this, 16);
        VBLManager.getInstance().sendCommand(this, 28);
        VBLManager.getInstance().sendCommand(this, 48);
        VBLManager.getInstance().sendCommand(this, 26);
        // The device reads above are sent before this check, so they go out even without internet.
        // Only the OTA query is skipped, after a toast.
        if (!Network.getInstance().isConnected()) {
            ToastUtil.show(getString(R.string.check_internet));
            return;
        }
        // The latest OTA record is fetched for modelName. bindToLifecycle ties the request to this
        // activity's lifecycle.
        NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
            @Override
            protected void onSuccess(BaseResult<OtaVersion> data) {
                super.onSuccess(data);
                // A successful result replaces both onLineVersion and otaUrl, which goUpgrade will
                // pass on.
                onLineVersion = data.data.version;
                otaUrl = data.data.downloadUrl;
                // The badge is only evaluated when a device version is known. If it is not, the
                // command 16 reply runs the same comparison once the version arrives.
                if (!StringUtil.isEmpty(deviceVersion)) {
                    if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, bindToLifecycle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must be set before uploadPageInfo, which runs on each pause.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void sppDisconnectedA() {
        // A lost SPP link sends the user to the connect screen, started from the library's
        // application context, and closes this one.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    /**
     * A one-button info dialog that explains the function is refused. The right button only
     * dismisses it.
     */
    private void showUnvavilable() {
        CustomDialog modeDialog = new CustomDialog(this);
        modeDialog.setTitleText(getString(R.string.TitleInfo));
        modeDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        modeDialog.setButtonOne(true);
        modeDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modeDialog.dismiss();
            }
        });
        modeDialog.show();
    }

    /**
     * A two-button dialog: the left button dismisses it, and the right button goes to the firmware
     * screen through goUpgrade.
     */
    private void showLowVersion() {
        CustomDialog modeDialog = new CustomDialog(this);
        modeDialog.setTitleText(getString(R.string.TitleInfo));
        modeDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        modeDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modeDialog.dismiss();
            }
        });
        modeDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpgrade();
            }
        });
        modeDialog.show();
    }

    /**
     * Every value needed by the firmware screen goes into one bundle. onLineVersion and otaUrl may
     * come from the network query, deviceVersion from the last command 16 reply, and the OTA texts
     * from the original intent. Any of them can be null.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareAllyJpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("onLineVersion", onLineVersion);
        bundle.putString("deviceVersion", deviceVersion);
        bundle.putString("otaUrl", otaUrl);
        bundle.putString("modelName", modelName);
        bundle.putString("content", otaContent);
        bundle.putString("contentEn", otaContentEn);
        bundle.putString("contentJp", otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
