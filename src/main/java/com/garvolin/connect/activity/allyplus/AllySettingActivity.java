/*
 * Shows and edits the settings of a connected earbud device over GAIA v3 packets, and opens the
 * help, feedback, firmware, guide and touch-pad screens. Each resume sends a batch of read
 * commands. receivePacketNew handles the replies on the UI thread: it fills the labels, preselects
 * each dialog with the device's current value and records most reads through the inherited
 * device-control upload. The confirm listeners set up in init send write commands and record most
 * writes the same way. Fields such as batteryLeft, deviceVersion, isLow and powerOffValue carry
 * state from replies into later clicks, so several actions behave differently until the matching
 * reply has arrived.
 */
package com.garvolin.connect.activity.allyplus;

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
import com.garvolin.connect.dailog.IRCheckDialog;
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

import io.mimi.sdk.core.MimiCore;

/**
 * The generic argument is the view-binding class for activity_ally_setting; the inherited binding
 * field gives typed access to every view used below.
 */
public class AllySettingActivity extends BluetoothActivityNew<ActivityAllySettingBinding> {

    /**
     * App language read once in init and compared with MyApplication.oldLanguage when leaving; -1
     * on either side disables that comparison.
     */
    private int newLanguage = -1;
    /**
     * Set just before opening the quick start guide: 1 when the language label reads Chinese,
     * otherwise 2.
     */
    private int languageIndex = 0;
    private FactoryResetDialog factorySetDialog;
    private IRCheckDialog irCheckDialog;
    private LanguageDialog languageDialog;
    private AutoOffDialog autoOffDialog;
    private DeviceRenameDialog deviceRenameDialog;
    private VoiceDialog voiceDialog;
    private VoiceAssistantDialog voiceAssistantDialog;
    private ANCustomUIDialog anCustomUIDialog;

    /**
     * Start as the intent extras "onlineVersion" and "downUrl", and are replaced by the server
     * lookup in onResume when it succeeds.
     */
    private String onLineVersion, otaUrl;
    /**
     * deviceVersion starts as the "nowVersion" extra and is replaced by the decoded command 16
     * reply; the compareVersion gates use whichever value it holds when they run. The other fields
     * only pass through to the firmware screen.
     */
    private String deviceVersion, modelName, otaContent, otaContentEn, otaContentJp;
    /**
     * Minutes for a pending auto-off write; stays -1 until a nonzero auto-off position is picked,
     * and the command 27 reply sends it only when it is not -1.
     */
    private int powerOffValue = -1;
    /**
     * voiceIndex, assistantIndex and irCheckIndex mirror the device's last reported or written
     * value and preselect the matching dialog each time it opens.
     */
    private int voiceIndex;
    private int assistantIndex;
    private int irCheckIndex;
    /**
     * Order matches the auto-off dialog positions 0 to 4 and the minute mapping in its confirm
     * listener, so the label can be picked by position.
     */
    private String[] autoValues;

    /**
     * Filled from command 2 replies and notifications. A value of -1 on either side makes the
     * rename, voice, assistant, IR and touch-pad entries show the unavailable dialog; both start
     * at 0, so these entries stay open until a reply says otherwise.
     */
    private int batteryLeft;
    private int batteryRight;

    /**
     * True when deviceVersion compares below 2.5.5; set only in the command 16 reply (first byte
     * 0x02) and the command 30 reply (mpVersion 0x05), and it routes the assistant and IR entries
     * to the upgrade prompt.
     */
    private boolean isLow = false;
    /**
     * Replaced by the first byte of the command 30 reply; only the value 0x05 shows the assistant
     * row and the IR divider.
     */
    private int mpVersion = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ally_setting;
    }

    @Override
    public void init() {
        // Re-read on every init, so after a language change restarts this activity it holds the
        // newly saved language for the exit check.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        autoValues = new String[]{
                getString(R.string.Never),
                getString(R.string.S5Minutes),
                getString(R.string.S15Minutes),
                getString(R.string.S30Minutes),
                getString(R.string.S60Minutes)
        };
        // getStringExtra returns null for an absent key, so a missing extra leaves its field null;
        // the later empty checks and the server lookup decide what to do with that.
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
        binding.llAutoOff.setOnClickListener(this);
        binding.llCustomUI.setOnClickListener(this);
        binding.llVoiceLanguage.setOnClickListener(this);
        binding.llAssistant.setOnClickListener(this);
        binding.llIR.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);

        // A saved selection of 0 means the label follows the system locale. For example
        // "zh-Hans-CN" shows Chinese, "ja-JP" shows Japanese, and any other tag shows English.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            boolean isChina = false;
            boolean isENG = false;
            String systemLanguage = LocalLanguageUtil.getInstance(this).getSystemLocale(this).toLanguageTag();
            if (systemLanguage.startsWith("zh") && systemLanguage.endsWith("CN")) {
                isChina = true;
            }
            if (systemLanguage.endsWith("JP")) {
                isENG = true;
            }
            binding.tvLanguage.setText(isChina ? getString(R.string.Chinese) : isENG ? getString(R.string.Japanese) : getString(R.string.English));
        } else {
            // With an explicit selection, MyApplication.CHINESE and MyApplication.JAPANESE pick
            // their labels and every other value falls back to English.
            binding.tvLanguage.setText(LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE ? getString(R.string.Chinese) : LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.JAPANESE ? getString(R.string.Japanese) : getString(R.string.English));
        }

        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String deviceName) {
                // Command 1 carries the name as bytes in the platform default charset; the label
                // and the dialog's text are updated at once instead of waiting for a device reply.
                VBLManager.getInstance().sendCommand(AllySettingActivity.this, 1, deviceName.getBytes());
                binding.tvDeviceName.setText(deviceName);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());

                // Every write and read below fills the same four deviceControlBean fields from a
                // DeviceControlCode entry, with the brand name of the current product id, and then
                // uploads. Writes in this class pass 0 and read replies pass 1.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult, deviceName);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, deviceName);
                uploadDeviceControl(0);
            }
        });

        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int type) {
                // Saved through the application context before the restart, so the recreated
                // activity and the exit check in onKeyDown both see the new value.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(type);

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, type);
                // Only type 1 is described as Chinese in the upload; every other type is described
                // as English, while actionResult keeps the raw type.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, type == 1 ? "中文" : "英文");
                uploadDeviceControl(0);

                // Restart the page so the new language takes effect
                finish();
                // Relaunches with the same intent, so the OTA extras read in init are still there
                // after the restart.
                startActivity(getIntent());
            }
        });

        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                // The position indexes autoValues directly, so it must stay within 0 to 4.
                binding.tvAutoOff.setText(autoValues[position]);
                // Position 0 turns auto-off off with command 27 and data 0x00; no minutes are sent
                // on this path.
                if (position == 0) {
                    VBLManager.getInstance().sendCommand(AllySettingActivity.this, 27, new byte[]{0x00});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, 0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, "取消定时");
                } else {
                    // Minutes, sent once the device acknowledges enabling auto-off
                    switch (position) {
                        case 1:
                            // For example, position 2 sets 0x0F, which is 15 minutes, and the
                            // upload description then shows 15.
                            powerOffValue = 0x05;
                            break;
                        case 2:
                            powerOffValue = 0x0F;
                            break;
                        case 3:
                            powerOffValue = 0x1E;
                            break;
                        case 4:
                            powerOffValue = 0x3C;
                            break;
                    }
                    // Command 27 with 0x01 only enables auto-off; the minutes in powerOffValue go
                    // out as command 23 when the command 27 reply arrives in receivePacketNew.
                    VBLManager.getInstance().sendCommand(AllySettingActivity.this, 27, new byte[]{0x01});
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, position);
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
            public void onConfirmClick(int index, String content) {
                // Only the label changes here; this listener sends no command and records no
                // upload.
                binding.tvCustomUI.setText(content);
            }
        });

        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // Index 0 means English and any other index means Chinese, both for the label and
                // for the byte sent with command 29.
                binding.tvVoiceLanguage.setText(getString(index == 0 ? R.string.English : R.string.Chinese));
                voiceIndex = index;
                VBLManager.getInstance().sendCommand(AllySettingActivity.this, 29, new byte[]{(byte) voiceIndex});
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
                // Index 0 shows On and any other index shows Off; the index is sent unchanged as
                // the single data byte of command 49.
                binding.tvAssistantState.setText(index == 0 ? R.string.textOn : R.string.textOff);
                assistantIndex = index;
                VBLManager.getInstance().sendCommand(AllySettingActivity.this, 49, new byte[]{(byte) assistantIndex});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult, index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes, index == 1 ? "关闭" : "打开");
                uploadDeviceControl(0);
            }
        });

        // Flags an available update from the intent values alone, before the device has reported
        // anything; compareVersion returning 1 is treated as the online version being newer.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }

        factorySetDialog = new FactoryResetDialog(this);
        factorySetDialog.setConfirmListener(new FactoryResetDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(boolean btnTrue) {
                // Nothing happens unless the positive button was pressed. The MimiCore account is
                // logged out before command 52 is sent to the device.
                if (btnTrue) {
                    MimiCore.getAuthController().logOut();
                    VBLManager.getInstance().sendCommand(AllySettingActivity.this, 52);

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_RESET.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_RESET.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = DeviceControlCode.WRITE_RESET.actionResult;
                    deviceControlBean.actionReDesc = DeviceControlCode.WRITE_RESET.actionResDes;
                    uploadDeviceControl(0);
                }
            }
        });

        irCheckDialog = new IRCheckDialog(this);
        irCheckDialog.setConfirmListener(new IRCheckDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // Same On/Off convention as the assistant, sent with command 56; unlike the other
                // writes, this one records no upload.
                binding.tvIRCheck.setText(index == 0 ? R.string.textOn : R.string.textOff);
                irCheckIndex = index;
                VBLManager.getInstance().sendCommand(AllySettingActivity.this, 56, new byte[]{(byte) irCheckIndex});
            }
        });
    }

    /**
     * Connection success and failure need no handling on this screen.
     */
    @Override
    public void connectedA(String content, String mac) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * Losing the link sends the user back to the device connection screen and closes settings, so
     * none of the commands below run without a connection.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    /**
     * The older packet and command callbacks are left empty; this screen uses only the v3 path in
     * receivePacketNew.
     */
    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket ack) {

    }

    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Replies that arrive while the activity is closing are dropped before anything is posted
        // to the UI thread.
        if (isFinishing()) return;
        // Every branch below touches views or dialogs, so the whole dispatch runs on the UI
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // RESPONSE packets are routed by command id to the read handlers; among
                // NOTIFICATION packets only command 2 is handled, and it updates the battery
                // fields without an upload.
                switch (packet.getType()) {
                    case RESPONSE:
                        ResponsePacket packetRes = (ResponsePacket) packet;
                        byte[] dataRes = packetRes.getData();
                        switch (packetRes.getCommand()) {
                            case 2:
                                // The first two data bytes are the left and right values, kept as
                                // signed bytes, so 0xFF would read as -1 and trip the unavailable
                                // checks in onClick.
                                batteryLeft = dataRes[0];
                                batteryRight = dataRes[1];

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                // The result is recorded as "left-right", for example "80-75".
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                uploadDeviceControl(1);
                                break;
                            case 16:
                                // Each hex digit of the two version bytes becomes one dotted part
                                String vHex0 = StringUtil.hex10To16(StringUtil.convert(dataRes[0]));
                                String vHex1 = StringUtil.hex10To16(StringUtil.convert(dataRes[1]));
                                // Trace: if the two hex strings join to "0254", the leading zero
                                // is dropped, vHex0 becomes "0" and the rest "254" becomes "2.5.4"
                                // with no prefix. If they join to "1234", vHex0 becomes "12", the
                                // rest "34" becomes "3.4", and the result is "12.3.4".
                                String deviceSort = vHex0 + vHex1;
                                StringBuilder vBuilder;
                                if (deviceSort.startsWith("0")) {
                                    deviceSort = deviceSort.substring(1);
                                    vBuilder = new StringBuilder();
                                    vHex0 = "0";
                                } else {
                                    vHex0 = deviceSort.substring(0, 2);
                                    deviceSort = deviceSort.substring(2);
                                    vBuilder = new StringBuilder();
                                }
                                for (int i = 0; i < deviceSort.length(); i++) {
                                    vBuilder.append(deviceSort.charAt(i)).append(".");
                                }

                                // Removing the last character trims the trailing dot; if
                                // deviceSort were empty, vBuilder would be empty and substring
                                // would throw.
                                deviceVersion = (vHex0.equals("0") ? "" : (vHex0 + ".")) + vBuilder.toString().substring(0, vBuilder.length() - 1);
                                String tempV = deviceVersion;
                                // Only the displayed text changes: with a first byte of 0x01 and a
                                // second byte of 0x31 or more, the leading digit is shown as 2,
                                // for example "1.3.1" is shown as "2.3.1". deviceVersion keeps the
                                // decoded value for comparisons and uploads.
                                if (dataRes[0] == 0x01 && dataRes[1] >= 0x31) {
                                    tempV = "2" + deviceVersion.substring(1);
                                }
                                binding.tvFirmware.setText("V " + tempV);

                                // The assistant row hides for a first byte of 0x01 and shows for
                                // 0x02; other values leave its visibility as the command 30 reply
                                // set it.
                                if (dataRes[0] == 0x01) {
                                    binding.llAssistant.setVisibility(View.GONE);
                                    binding.lineAssistant.setVisibility(View.GONE);
                                } else {
                                    if (dataRes[0] == 0x02) {
                                        binding.llAssistant.setVisibility(View.VISIBLE);
                                        binding.lineAssistant.setVisibility(View.VISIBLE);
                                        isLow = VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1;
                                    }
                                }

                                // Repeats the update check with the freshly decoded device
                                // version.
                                if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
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
                            case 0:
                                // The name bytes are decoded with the platform default charset,
                                // matching how the rename listener encodes them.
                                binding.tvDeviceName.setText(new String(dataRes));

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(dataRes));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(dataRes));
                                uploadDeviceControl(1);
                                break;
                            case 26:
                                // 0 means auto-off is disabled, so the dialog preselects Never;
                                // any other value requests the minutes with command 22, and case
                                // 22 sets the label.
                                if (dataRes[0] == 0) {
                                    autoOffDialog.setCheck(0);
                                } else {
                                    VBLManager.getInstance().sendCommand(AllySettingActivity.this, 22);
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, dataRes[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, dataRes[0] == 0 ? "关闭" : "打开");
                                uploadDeviceControl(1);
                                break;
                            case 22:
                                int position = 1;
                                // String.valueOf on a byte yields plain decimal text such as "5"
                                // or "30". A value that matches none of 5, 15, 30 or 60 stays as
                                // raw digits on the label, and the dialog falls back to position
                                // 1.
                                String timer = String.valueOf(dataRes[0]);
                                if (timer.equals("05") || timer.equals("5")) {
                                    timer = getString(R.string.S5Minutes);
                                    position = 1;
                                } else if (timer.equals("15")) {
                                    timer = getString(R.string.S15Minutes);
                                    position = 2;
                                } else if (timer.equals("30")) {
                                    timer = getString(R.string.S30Minutes);
                                    position = 3;
                                } else if (timer.equals("60")) {
                                    timer = getString(R.string.S60Minutes);
                                    position = 4;
                                }
                                binding.tvAutoOff.setText(timer);
                                autoOffDialog.setCheck(position);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, timer);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, timer);
                                uploadDeviceControl(1);
                                break;
                            case 27:
                                // This is the reply to the enable write; the minute value chosen
                                // earlier is only sent here, so the enable and the minutes reach
                                // the device in that order.
                                if (powerOffValue != -1) {
                                    VBLManager.getInstance().sendCommand(AllySettingActivity.this, 23, new byte[]{(byte) powerOffValue});
                                }
                                break;
                            case 28:
                                // Same byte convention as the voice dialog: 0 is English and
                                // anything else Chinese.
                                binding.tvVoiceLanguage.setText(getString(dataRes[0] == 0 ? R.string.English : R.string.Chinese));
                                voiceIndex = dataRes[0];
                                voiceDialog.setCheck(voiceIndex);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, dataRes[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, dataRes[0] == 0 ? "英语" : "中文");
                                uploadDeviceControl(1);
                                break;
                            case 48:
                                // 0 reports the assistant as on; the raw byte becomes the dialog's
                                // preselected index.
                                binding.tvAssistantState.setText(dataRes[0] == 0 ? R.string.textOn : R.string.textOff);
                                assistantIndex = dataRes[0];
                                voiceAssistantDialog.setCheck(assistantIndex);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResult, dataRes[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResDes, dataRes[0] == 0 ? "打开" : "关闭");
                                uploadDeviceControl(1);
                                break;
                            case 55:
                                // Mirrors the IR state the same way as the assistant, without
                                // recording an upload.
                                binding.tvIRCheck.setText(dataRes[0] == 0 ? R.string.textOn : R.string.textOff);
                                irCheckIndex = dataRes[0];
                                irCheckDialog.setCheck(irCheckIndex);
                                break;
                            case 30:
                                mpVersion = dataRes[0];

                                // This branch and case 16 can both change the assistant row;
                                // whichever reply is handled last decides what is shown.
                                if (mpVersion == 0x05) {
                                    binding.llAssistant.setVisibility(View.VISIBLE);
                                    binding.lineAssistant.setVisibility(View.VISIBLE);
                                    // Uses deviceVersion as it stands when this reply is handled.
                                    // onResume asks for command 30 before command 16, so this may
                                    // still be the intent's version or the one decoded earlier.
                                    isLow = VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1;

                                    binding.lineIR.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llAssistant.setVisibility(View.GONE);
                                    binding.lineAssistant.setVisibility(View.GONE);
                                    binding.tvReset.setVisibility(View.GONE);
                                    binding.lineFactoryReset.setVisibility(View.GONE);

                                    binding.lineIR.setVisibility(View.GONE);
                                }
                                // Applied after the branch above, so for any mpVersion a device
                                // version of 3.2.4 or higher shows factory reset and a lower one
                                // hides it.
                                if (VersionUtil.compareVersion(deviceVersion, "3.2.4") != -1) {
                                    binding.tvReset.setVisibility(View.VISIBLE);
                                    binding.lineFactoryReset.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvReset.setVisibility(View.GONE);
                                    binding.lineFactoryReset.setVisibility(View.GONE);
                                }

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MP_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MP_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MP_VERSION.actionResult, mpVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MP_VERSION.actionResDes, mpVersion);
                                uploadDeviceControl(1);
                                break;
                        }
                        break;
                    case NOTIFICATION:
                        NotificationPacket packetNotify = (NotificationPacket) packet;
                        byte[] dataNot = packetNotify.getData();
                        switch (packetNotify.getCommand()) {
                            case 2:
                                batteryLeft = dataNot[0];
                                batteryRight = dataNot[1];
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Signals a language change to the caller with result 0x02 and the shared change flag,
            // only when both languages are known and differ.
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(0x02);
                MyApplication.change = 1;
            }
            finish();
        }
        // finish has already been requested for Back, and the event is still passed on to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single-button information dialog shown while a battery value reports -1; it only
     * dismisses.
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
     * Offers the upgrade: the right button opens the firmware screen and then dismisses, and the
     * left button only dismisses.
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
     * Passes the OTA data under the "ota_" keys, using the server values from onResume and the
     * device-decoded version when those have replaced the intent extras.
     */
    private void goUpgrade() {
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
        // The base class gets the click first; the switch below then handles the ids registered in
        // init.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Same language-change result as the Back key path in onKeyDown.
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(0x02);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.llDeviceName:
                // Renaming needs both battery values to be known, that is, neither may be -1.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                deviceRenameDialog.show();
                // The text is set after show, from the current label, so the field shows the
                // latest name even if the dialog was built earlier.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.llLanguage:
                languageDialog.show();
                break;
            case R.id.llAutoOff:
                autoOffDialog.show();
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
                // The dialog is preselected after showing, using the last value the device
                // reported or the user wrote.
                voiceDialog.setCheck(voiceIndex);
                break;
            case R.id.llAssistant:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                // Both the assistant and IR entries are blocked behind the upgrade prompt while
                // isLow is set.
                if (isLow) {
                    showLowVersion();
                    return;
                }
                voiceAssistantDialog.show();
                voiceAssistantDialog.setCheck(assistantIndex);
                break;
            case R.id.llIR:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                if (isLow) {
                    showLowVersion();
                    return;
                }
                irCheckDialog.show();
                irCheckDialog.setCheck(irCheckIndex);
                break;
            case R.id.tvFeedback:
                Intent intent3 = new Intent(this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "Ally Plus II");
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.tvReset:
                factorySetDialog.show();
                break;
            case R.id.tvContactUs:
                // The customer-service request is sent only when the installed client reports a
                // support level at or above this threshold; otherwise the tap does nothing.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    api.sendReq(req);
                }
                break;
            case R.id.tvQuickStartGuide:
                // Decided from the label text rather than the saved setting, so a system-locale
                // Chinese label also selects 1.
                languageIndex = !binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese)) ? 2 : 1;
                Intent intent4 = new Intent(this, QuickStartGuideActivity.class);
                intent4.putExtra("come", ProductId.ALLY_PLUS_V1.id);
                intent4.putExtra("language", languageIndex);
                startActivity(intent4);
                break;
            case R.id.llTouchPadControl:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                // A device version compared as lower than 1.2.3 gets the upgrade prompt instead of
                // the touch-pad screen.
                if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                    showLowVersion();
                    return;
                }
                startActivity(new Intent(this, TouchPadControlActivity.class).putExtra("come", "Ally Plus II"));
                // Requests a fresh battery reading right after the touch-pad screen is started.
                VBLManager.getInstance().sendCommand(this, 2);
                break;
            case R.id.tvHelp:
                Intent intentHelp = new Intent(this, HelpActivity.class);
                intentHelp.putExtra("come", "10");
                startActivity(intentHelp);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests battery (2), mp version (30), name (0), firmware version (16),
        // voice language (28), assistant (48), auto-off state (26) and IR state (55); their
        // replies drive the handlers in receivePacketNew.
        VBLManager.getInstance().sendCommand(AllySettingActivity.this, 2);
        VBLManager.getInstance().sendCommand(this, 30);
        VBLManager.getInstance().sendCommand(this, 0);
        VBLManager.getInstance().sendCommand(this, 16);
        VBLManager.getInstance().sendCommand(this, 28);
        VBLManager.getInstance().sendCommand(this, 48);
        VBLManager.getInstance().sendCommand(this, 26);
        VBLManager.getInstance().sendCommand(this, 55);

        // Without a connection, only a toast is shown and the online version keeps its last value.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> data) {
                    super.onSuccess(data);
                    // The server result replaces the intent's online version and download URL; the
                    // upgrade flag is only ever set to visible, never hidden.
                    onLineVersion = data.data.version;
                    otaUrl = data.data.downloadUrl;
                    // Skips the comparison while no device version is known yet; the command 16
                    // reply repeats this check later.
                    if (!StringUtil.isEmpty(deviceVersion)) {
                        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, this.bindToLifecycle());

        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is assigned before the inherited page upload is called.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }
}
