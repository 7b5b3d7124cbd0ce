/*
 * Shows the settings screen for a connected earbud device, reads its current state over the
 * Bluetooth link and writes the user's choices back. init wires the click handlers and builds one
 * dialog per setting; each dialog's confirm callback sends a numbered command through VBLManager,
 * then fills the shared deviceControlBean and calls uploadDeviceControl. onResume sends a batch of
 * read commands. Their answers arrive in receivePacketNew, which updates the labels, the dialog
 * selections and the fields that onClick later checks, such as batteryLeft, batteryRight and
 * deviceVersion. Auto-off is written in two steps: command 27 switches it, and the minutes follow
 * with command 23 once response 27 arrives.
 */
package com.garvolin.connect.activity.et;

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
import com.garvolin.connect.dailog.ANCustomUIDialog;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.FactoryResetDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceAssistantDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityEtSettingBinding;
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

public class ETSettingActivity extends BluetoothActivityNew<ActivityEtSettingBinding> {
    /**
     * App language selected when init ran, with -1 meaning unknown. On leaving, it is compared
     * with MyApplication.oldLanguage, and setResult(2) happens only when both are known and
     * differ.
     */
    private int newLanguage = -1;
    /**
     * Labels for the auto-off choices, indexed by dialog position: 0 is Never and 1 to 4 are the
     * 5, 15, 30 and 60 minute options. The order must match the position-to-minutes switch in the
     * auto-off callback and the positions chosen in response 22.
     */
    private String[] autoValues;
    private FactoryResetDialog factoryResetDialog;
    private VoiceAssistantDialog voiceAssistantDialog;
    /**
     * Last known assistant selection, taken from response 48 or the dialog, where 0 is shown as
     * on. It preselects the dialog each time it opens.
     */
    private int assistantIndex;
    private LanguageDialog languageDialog;
    private DeviceRenameDialog deviceRenameDialog;
    /**
     * Set to 1 when the language label reads Chinese and to 2 otherwise, on each quick start guide
     * tap. The factory reset log also reads it, so it stays 0 until that tap.
     */
    private int languageIndex=0;
    private ANCustomUIDialog anCustomUIDialog;
    private AutoOffDialog autoOffDialog;
    private VoiceDialog voiceDialog;
    /**
     * Prompt voice language, 0 for English and any other value shown as Chinese. It comes from
     * response 28 or the voice dialog and preselects that dialog.
     */
    private int voiceIndex;

    /**
     * Earbud battery levels from command 2, as a notification or a response. onClick blocks
     * several settings when either side is -1. Both start at 0, so the block applies only after
     * the device reports -1.
     */
    private int batteryLeft;
    private int batteryRight;
    /**
     * Minutes picked in the auto-off dialog, or -1 until a non-zero position is confirmed.
     * Response 27 sends it with command 23 only when it is not -1. Choosing Never does not clear
     * it.
     */
    private int powerOffValue = -1;
    /**
     * OTA data starts from the launching intent's extras and is passed on by goUpgrade. onResume
     * replaces onLineVersion and otaUrl from the network, and response 16 replaces deviceVersion.
     */
    private String onLineVersion;
    private String otaUrl;
    private String deviceVersion;
    private String modelName;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;

    @Override
    public void connectedA(String deviceName, String deviceAddress) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_et_setting;
    }

    @Override
    public void init() {
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        // Built from string resources, so the labels follow the current app language. A language
        // change restarts the screen, which rebuilds this array.
        autoValues = new String[]{getString(R.string.Never),getString(R.string.S5Minutes), getString(R.string.S15Minutes)
                ,getString(R.string.S30Minutes),getString(R.string.S60Minutes)};
        // Absent extras leave the fields null, which the StringUtil.isEmpty checks below and in
        // onResume guard against before versions are compared.
        try{
            onLineVersion = getIntent().getStringExtra("onlineVersion");
            otaUrl =  getIntent().getStringExtra("downUrl");
            deviceVersion =  getIntent().getStringExtra("nowVersion");
            modelName = getIntent().getStringExtra("modelName");
            otaContent = getIntent().getStringExtra("content");
            otaContentEn = getIntent().getStringExtra("contentEn");
            otaContentJp = getIntent().getStringExtra("contentJp");
        }catch (Exception e){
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
        binding.tvReset.setOnClickListener(this);
        binding.llAssistant.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);
        // The language row is hidden, but its label is still filled below because the quick start
        // guide handler reads tvLanguage to choose languageIndex.
        binding.llLanguage.setVisibility(View.GONE);
        // A stored language of 0 means the system locale is followed. A tag such as "zh-CN" starts
        // with zh and ends with CN and shows Chinese, while "zh-TW" or "en-US" show English. Any
        // other stored value shows Chinese only when it equals MyApplication.CHINESE.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            LocalLanguageUtil.getInstance(this);
            String systemLanguage = LocalLanguageUtil.getSystemLocale(ETSettingActivity.this).toLanguageTag();
            if (systemLanguage.startsWith("zh") && systemLanguage.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            }else {
                binding.tvLanguage.setText(getString(R.string.English));
            }
        }else {
            binding.tvLanguage.setText(LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE ?
                    getString(R.string.Chinese):getString(R.string.English));
        }
        // Renaming sends command 1 with the name's bytes in the platform default charset. It then
        // updates the label and the dialog's text field right away, without waiting for a device
        // reply.
        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String name) {
                VBLManager.getInstance().sendCommand(ETSettingActivity.this, 1, name.getBytes());
                binding.tvDeviceName.setText(name);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // deviceControlBean is shared by every handler in this class. Each one overwrites
                // all four fields before uploading, so an upload must follow right after its own
                // fields are set. Writes upload with 0 and reads from device responses with 1.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult, name);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, name);
                uploadDeviceControl(0);

            }
        });

        // After saving the index, finish plus startActivity(getIntent()) recreates the screen so
        // that string resources load in the new language. The same intent carries the OTA extras
        // back in.
        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, index==1?"中文":"英文");
                uploadDeviceControl(0);
                // The language is saved through the application context from APPLibrary rather
                // than this activity, which is about to finish.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(index);
                finish();
                startActivity(getIntent());
            }
        });

        // Position 0 turns auto-off off at once. Any other position is a two-step write whose
        // second step waits for the device's response 27.
        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                binding.tvAutoOff.setText(autoValues[position]);
                // Command 27 with payload 0 disables the timer, so no minutes value is needed and
                // powerOffValue is left as it was.
                if (position == 0) {
                    VBLManager.getInstance().sendCommand(ETSettingActivity.this, 27, new byte[]{0x00});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, 0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, "取消定时");
                }else {
                    // Maps the dialog position to minutes, for example position 2 gives 15 and
                    // position 4 gives 60. The result is kept in the field because it is sent
                    // later, from receivePacketNew.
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
                    // the minutes value itself is sent once the device acknowledges the switch (response 27)
                    VBLManager.getInstance().sendCommand(ETSettingActivity.this, 27, new byte[]{0x01});
                    // The log records the position as the result and the minutes as the
                    // description, for example position 3 is logged with 30.
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, position);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, powerOffValue);
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                uploadDeviceControl(0);
            }
        });

        // Picking a custom UI option only changes the label here; no command or upload follows.
        anCustomUIDialog = new ANCustomUIDialog(this);
        anCustomUIDialog.setConfirmListener(new ANCustomUIDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position, String text) {
                binding.tvCustomUI.setText(text);
            }
        });

        // The voice choice sends command 29 with the position as a single byte, 0 for English and
        // 1 for Chinese. It is not uploaded to the control log.
        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                binding.tvVoiceLanguage.setText(getString(position == 0 ? R.string.English : R.string.Chinese));
                voiceIndex = position;
                VBLManager.getInstance().sendCommand(ETSettingActivity.this, 29, new byte[]{(byte) position});
            }
        });

        // Index 0 is shown as on and 1 as off. The index is sent as-is in command 49's one-byte
        // payload, then logged as a write.
        voiceAssistantDialog = new VoiceAssistantDialog(this);
        voiceAssistantDialog.setConfirmListener(new VoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                binding.tvAssistantState.setText(index ==0? R.string.textOn:R.string.textOff);
                assistantIndex = index;
                VBLManager.getInstance().sendCommand(ETSettingActivity.this, 49, new byte[]{(byte)index});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, index==1?"中文":"英文");
                uploadDeviceControl(0);
            }
        });

        // The reset command 52 carries no payload and is sent only when the dialog confirms with
        // true. A false confirm does nothing.
        factoryResetDialog = new FactoryResetDialog(this);
        factoryResetDialog.setConfirmListener(new FactoryResetDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(boolean isReset) {
                if (isReset) {
                    VBLManager.getInstance().sendCommand(ETSettingActivity.this, 52);
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    // The log values come from languageIndex, so they depend on whether the quick
                    // start guide was opened earlier.
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult, languageIndex);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes, languageIndex==1?"关闭":"打开");
                    uploadDeviceControl(0);
                }
            }
        });
        // An early upgrade check runs with the intent's versions. The marker appears only when
        // compareVersion returns 1 for the online version against the device one. Response 16 and
        // the network result in onResume repeat the check with newer values.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void sppDisconnectedA() {
        // When the serial link drops, the connect screen is opened from the application context
        // and this screen closes, so the user cannot keep editing a disconnected device.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket lastPacket) {

    }
    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets are ignored once the activity is finishing. Work is posted with runOnUiThread
        // because each case touches views, and it runs immediately if the caller is already on the
        // UI thread.
        if(!isFinishing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only NOTIFICATION and RESPONSE packets are handled. Any other packet type,
                    // and any command number without a case, is dropped.
                    switch (packet.getType()) {
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) packet;
                            byte[] notificationData = notificationPacket.getData();
                            switch (notificationPacket.getCommand()) {
                                case 2:
                                    // Unsolicited battery update, which only stores the levels.
                                    // Bytes are signed, so a reported 0xFF becomes -1, the value
                                    // onClick treats as an earbud that is not available.
                                    batteryLeft = notificationData[0];
                                    batteryRight = notificationData[1];
                                    break;
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] data = responsePacket.getData();
                            switch (responsePacket.getCommand()) {
                                case 0:
                                    // The name bytes are decoded with the platform default
                                    // charset, the same one used to encode them in the rename
                                    // callback.
                                    binding.tvDeviceName.setText(new String(data));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                    uploadDeviceControl(1);
                                    break;
                                case 2:
                                    // Same levels as the notification, but also logged as
                                    // left-right, for example 80 and -1 give "80--1".
                                    batteryLeft = data[0];
                                    batteryRight = data[1];
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" +batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" +batteryRight);
                                    uploadDeviceControl(1);
                                    break;
                                case 22:
                                    // The first byte is read as a signed decimal number, for
                                    // example 15 selects position 2 and the 15 minute label. A
                                    // value other than 5, 15, 30 or 60 shows the raw number and
                                    // checks position 1.
                                    String value = String.valueOf(data[0]);
                                    int position = 1;
                                    if (value.equals("05") || value.equals("5")) {
                                        value = getString(R.string.S5Minutes);
                                        position = 1;
                                    }else if (value.equals("15")) {
                                        position = 2;
                                        value = getString(R.string.S15Minutes);
                                    }else if (value.equals("30")) {
                                        position = 3;
                                        value = getString(R.string.S30Minutes);
                                    }else if (value.equals("60")) {
                                        position = 4;
                                        value = getString(R.string.S60Minutes);
                                    }
                                    binding.tvAutoOff.setText(value);
                                    autoOffDialog.setCheck(position);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, value);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, value);
                                    uploadDeviceControl(1);
                                    break;
                                // Response 26 is the auto-off on/off state. 0 shows and selects
                                // "Never", and anything else asks for the minutes with command
                                // 22, whose answer is handled in case 22.
                                case 26:
                                    if (data[0] == 0) {
                                        binding.tvAutoOff.setText(autoValues[0]);
                                        autoOffDialog.setCheck(0);
                                    }else {
                                        VBLManager.getInstance().sendCommand(ETSettingActivity.this, 22);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, data[0]==0?"关闭":"打开");
                                    uploadDeviceControl(1);
                                    break;
                                case 27:
                                    // Response 27 acknowledges the switch sent by the auto-off
                                    // dialog. The chosen minutes go out as one byte with command
                                    // 23, for example 60 as 0x3C.
                                    if (powerOffValue != -1) {
                                        VBLManager.getInstance().sendCommand(ETSettingActivity.this, 23, new byte[]{(byte) powerOffValue});
                                    }
                                    break;
                                case 28:
                                    // 0 shows English and any other byte shows Chinese. The raw
                                    // byte is stored in voiceIndex and preselects the voice
                                    // dialog.
                                    binding.tvVoiceLanguage.setText(getString(data[0] == 0 ? R.string.English : R.string.Chinese));
                                    voiceIndex = data[0];
                                    voiceDialog.setCheck(data[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, data[0]==0?"英语":"中文");
                                    uploadDeviceControl(1);
                                    break;
                                case 16:
                                    // two bytes as hex digits, e.g. "0123" -> "1.2.3"
                                    String version = StringUtil.hex10To16(StringUtil.convert(data[0])) + StringUtil.hex10To16(StringUtil.convert(data[1]));
                                    // Version strings keep their first two characters as the major
                                    // part unless they start with 0. Then only one character is
                                    // dropped and no major part is shown. For example "1234" gives
                                    // "12.3.4" and "0724" gives "7.2.4".
                                    StringBuilder sb2 = new StringBuilder();
                                    String v3;
                                    if (version.startsWith("0")) {
                                        v3 = "0";
                                        version = version.substring(1);
                                    } else {
                                        v3 = version.substring(0, 2);
                                        version = version.substring(2);
                                    }
                                    for (int m = 0; m < version.length(); m++) {
                                        sb2.append(version.charAt(m));
                                        sb2.append(".");
                                    }
                                    // Each remaining digit was followed by a dot, so the last
                                    // character is cut off. This assumes at least one digit
                                    // remains after the major part, or substring would fail.
                                    deviceVersion = (v3.equals("0") ? "" : v3 + ".") + sb2.toString().substring(0, sb2.length() - 1);
                                    binding.tvFirmware.setText("V "+deviceVersion);
                                    // A firmware answer also reveals the assistant row, which is
                                    // the same effect as response 30.
                                    binding.llAssistant.setVisibility(View.VISIBLE);
                                    binding.lineAssistant.setVisibility(View.VISIBLE);
                                    if (!StringUtil.isEmpty(onLineVersion)) {
                                        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // The factory reset row shows for any firmware not older than
                                    // 7.2.4, that is, when compareVersion does not return -1, and
                                    // is hidden again otherwise.
                                    if (VersionUtil.compareVersion(deviceVersion, "7.2.4")!=-1){
                                        binding.tvReset.setVisibility(View.VISIBLE);
                                        binding.lineFactoryReset.setVisibility(View.VISIBLE);
                                    }else {
                                        binding.tvReset.setVisibility(View.GONE);
                                        binding.lineFactoryReset.setVisibility(View.GONE);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                case 48:
                                    // 0 is shown as on, matching the assistant dialog's index
                                    // order. The byte also preselects that dialog.
                                    binding.tvAssistantState.setText(data[0] == 0? R.string.textOn:R.string.textOff);
                                    assistantIndex = data[0];
                                    voiceAssistantDialog.setCheck(data[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResult, data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResDes, data[0]==0?"打开":"关闭");
                                    uploadDeviceControl(1);
                                    break;
                                case 30:
                                    // Response 30 only reveals the assistant row, and its payload
                                    // is not read.
                                    binding.llAssistant.setVisibility(View.VISIBLE);
                                    binding.lineAssistant.setVisibility(View.VISIBLE);
                                    break;
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Back key handling mirrors the ibBack button. When the app language changed since
     * MyApplication.oldLanguage was recorded, result code 2 is set and MyApplication.change
     * becomes 1 before the screen finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        // finish has already been called for the back key, and the key is still passed to the
        // superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single-button info dialog, used when either earbud reports a battery of -1 and the setting
     * cannot be reached.
     */
    private void showUnvavilable() {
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

    /**
     * Offered when the firmware is too old for touch pad control. The right button opens the
     * upgrade screen through goUpgrade, and the left one just closes the dialog.
     */
    private void showLowVersion() {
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
     * Copies the current OTA fields under the keys ETFirmwareActivity reads. Values refreshed by
     * response 16 or the network query replace those from the launching intent.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, ETFirmwareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version",onLineVersion);
        bundle.putString("ota_now_version",deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name",modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putString("ota_content_jp", otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then this switch handles the views registered in
        // init.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.llVoiceLanguage:
                // Voice language, device name, touch pad and assistant settings all require both
                // earbuds to report a level other than -1.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                voiceDialog.show();
                // The last known selection is reapplied each time the dialog opens, so it reflects
                // the latest device response or user choice.
                voiceDialog.setCheck(voiceIndex);
                break;
            case R.id.llCustomUI:
                anCustomUIDialog.show();
                break;
            case R.id.llAutoOff:
                autoOffDialog.show();
                break;
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.llDeviceName:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                deviceRenameDialog.show();
                // The dialog's text field is filled from the label, which holds the name from
                // response 0 or the last rename.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.llLanguage:
                languageDialog.show();
                break;
            case R.id.llTouchPadControl:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                // Touch pad control needs firmware 1.2.3 or newer. For example "1.2.0" compares as
                // -1 and shows the upgrade prompt instead.
                if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                    showLowVersion();
                    return;
                }
                startActivity(new Intent(this,TouchPadControlActivity.class).putExtra("come", "ET 10"));
                // The battery read is sent after opening the touch pad screen.
                VBLManager.getInstance().sendCommand(this, 2);
                break;
            case R.id.llAssistant:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                voiceAssistantDialog.show();
                voiceAssistantDialog.setCheck(assistantIndex);
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, HelpActivity.class).putExtra("come", "17"));
                break;
            case R.id.tvFeedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "ET 10");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tvQuickStartGuide:
                // The quick start guide language follows the visible language label rather than
                // the stored setting: 1 for Chinese, 2 for anything else.
                languageIndex = !binding.tvLanguage.getText().toString()
                        .equals(getString(R.string.Chinese)) ? 2 : 1;
                Intent intent2 = new Intent(this, QuickStartGuideActivity.class);
                intent2.putExtra("come", ProductId.ET_10.id);
                intent2.putExtra("language", languageIndex);
                startActivity(intent2);
                break;
            case R.id.tvReset:
                factoryResetDialog.show();
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tvContactUs:
                // The customer service chat request goes through the WeChat API object from the
                // base class. It is sent only when the installed app reports at least this support
                // level; otherwise the tap does nothing.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    api.sendReq(req);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The base class's onResume runs before the device queries below.
        super.onResume();
        // Each resume re-queries battery (2), command 30, name (0), firmware (16), voice language
        // (28), assistant state (48) and auto-off state (26). This refreshes the screen after
        // returning from sub-screens, and each answer lands in receivePacketNew.
        VBLManager.getInstance().sendCommand(this, 2);
        VBLManager.getInstance().sendCommand(this, 30);
        VBLManager.getInstance().sendCommand(this, 0);
        VBLManager.getInstance().sendCommand(this, 16);
        VBLManager.getInstance().sendCommand(this, 28);
        VBLManager.getInstance().sendCommand(this, 48);
        VBLManager.getInstance().sendCommand(this, 26);
        // Without a connection only a toast is shown and the OTA fields keep their current values.
        // With one, the latest OTA data for modelName replaces onLineVersion and otaUrl.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> bean) {
                    super.onSuccess(bean);
                    onLineVersion = bean.data.version;
                    otaUrl = bean.data.downloadUrl;
                    // The marker is shown only when deviceVersion is already known, from the
                    // intent or response 16. bindToLifecycle ties the request to this activity's
                    // lifecycle.
                    if (!StringUtil.isEmpty(deviceVersion)) {
                        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, bindToLifecycle());
        }else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }
}
