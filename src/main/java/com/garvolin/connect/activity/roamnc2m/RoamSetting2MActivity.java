/*
 * Runs the settings screen for a connected earbud device: it reads the device's current settings
 * over GAIA V3 commands, shows them, and writes the user's changes back through dialogs. In
 * onResume the screen queries the device and asks the server for the latest firmware.
 * receivePacketNew then fills the views, caches values such as battery, firmware version and
 * selected indexes, and updates the upgrade badge. Each dialog's confirm listener sends a write
 * command, updates its label and logs the action. Reads and writes both log through the inherited
 * deviceControlBean, whose four text fields must be set before each uploadDeviceControl call.
 */
package com.garvolin.connect.activity.roamnc2m;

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
 * Of the base-class device callbacks, only receivePacketNew and sppDisconnectedA do any work here;
 * the other overrides are left empty.
 */
public class RoamSetting2MActivity extends BluetoothActivityNew<ActivityRoamSettingBinding> {

    private LanguageDialog languageDialog;
    /**
     * Language saved in LocalLanguageUtil when init ran. The back handlers compare it with
     * MyApplication.oldLanguage to detect an app-language change made on this screen.
     */
    private int newLanguage = -1;
    private VoiceDialog voiceDialog;
    private AutoOffDialog autoOffDialog;
    private String deviceVersion;
    private DeviceRenameDialog deviceRenameDialog;
    /**
     * Minutes chosen in the auto-off dialog (5, 15, 30 or 60). It stays -1 until a timed option is
     * picked. It is only sent to the device after the device answers command 27, in
     * receivePacketNew.
     */
    private int powerOffValue = -1;
    /**
     * Language code passed to the quick start guide: 1 when the language label reads Chinese, 2
     * otherwise, Japanese included.
     */
    private int languageIndex = 0;
    private String onLineVersion;
    private String otaUrl;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;

    /**
     * Index last chosen or read for the voice prompt language: 0 is English and anything else is
     * shown as Chinese. It preselects the voice dialog's choice.
     */
    private int voiceIndex;
    /**
     * Labels indexed the same way as the auto-off dialog's choices: 0 is Never, then 5, 15, 30 and
     * 60 minutes.
     */
    private String[] autoValues;
    private String modelName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_setting;
    }

    @Override
    public void init() {
        // Read before anything else so the back handlers can later compare it with
        // MyApplication.oldLanguage.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        autoValues = new String[]{getString(R.string.Never), getString(R.string.S5Minutes), getString(R.string.S15Minutes), getString(R.string.S30Minutes), getString(R.string.S60Minutes)};
        // All values come from the launching intent and may be null when an extra is absent.
        // modelName is overwritten from the connected product at the end of init anyway.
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
        // A saved selection of 0 means the label follows the system locale rather than an explicit
        // app choice.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            String headLunge = LocalLanguageUtil.getSystemLocale(this).toLanguageTag();
            // Matches on the full locale tag. For example "zh-CN" gives Chinese and "ja-JP" gives
            // Japanese, while "zh-TW" or "en-US" fall through to English.
            if (headLunge.startsWith("zh") && headLunge.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else {
                if (headLunge.endsWith("JP")) {
                    binding.tvLanguage.setText(getString(R.string.Japanese));
                } else {
                    binding.tvLanguage.setText(getString(R.string.English));
                }
            }
        } else {
            // An explicit choice is mapped through the MyApplication constants, and any value
            // other than Chinese or Japanese is labelled English.
            binding.tvLanguage.setText(LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE ? getString(R.string.Chinese) : LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.JAPANESE ? getString(R.string.Japanese) : getString(R.string.English));
        }

        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String string) {
                // Command 1 carries the new name as bytes in the platform's default charset. The
                // label updates at once, without waiting for the device to answer.
                VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 1, string.getBytes());
                binding.tvDeviceName.setText(string);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // Every confirm listener fills the shared deviceControlBean in place and then
                // uploads it. The brand name comes from the product matching BLManager's current
                // productId.
                RoamSetting2MActivity.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult, string);
                RoamSetting2MActivity.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, string);
                uploadDeviceControl(0);
            }
        });
        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int language) {
                RoamSetting2MActivity.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, language);
                RoamSetting2MActivity.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, language == MyApplication.CHINESE ? "中文" : "英文");
                uploadDeviceControl(0);
                // The chosen language is saved first. Then the screen finishes and relaunches with
                // its own intent, so init runs again with newLanguage set to the new value. Back
                // then returns result 2 when it differs from MyApplication.oldLanguage.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(language);
                finish();
                startActivity(getIntent());
            }
        });


        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int which) {
                // which indexes autoValues directly, so the dialog's choices must stay in the same
                // order as that array.
                binding.tvAutoOff.setText(autoValues[which]);
                if (which == 0) {
                    // Choosing Never sends command 27 with 0x00 and nothing further. powerOffValue
                    // keeps whatever it held before.
                    VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 27, new byte[]{0x00});
                    RoamSetting2MActivity.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, 0);
                    RoamSetting2MActivity.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, "取消定时");
                } else {
                    // Maps the dialog index to minutes. For example, which = 3 gives powerOffValue
                    // = 30.
                    switch (which) {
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
                    // Only enables the timer here. The minutes byte goes out as command 23 once
                    // the device responds to this command 27 (see case 27 in receivePacketNew).
                    VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 27, new byte[]{0x01});
                    RoamSetting2MActivity.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, which);
                    RoamSetting2MActivity.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, powerOffValue);
                }
                RoamSetting2MActivity.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                uploadDeviceControl(0);
            }
        });
        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int which) {
                // Index 0 is English and any other index is Chinese. The same mapping is applied
                // when command 28 is read back.
                binding.tvVoiceLanguage.setText(getString(which == 0 ? R.string.English : R.string.Chinese));
                voiceIndex = which;
                // The dialog index is sent unchanged as the single payload byte of command 29.
                VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 29, new byte[]{(byte) which});
                RoamSetting2MActivity.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, which);
                RoamSetting2MActivity.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, which == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
            }
        });
        voiceAssistantDialog = new VoiceAssistantDialog(this);
        voiceAssistantDialog.setConfirmListener(new VoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int which) {
                // Index 0 means on and 1 means off, matching how the command 48 response is shown.
                binding.tvAssistantState.setText(which == 0 ? R.string.textOn : R.string.textOff);
                assistantIndex = which;
                // Command 49 carries the dialog index as its only byte. assistantIndex is kept so
                // the dialog reopens on the current state.
                VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 49, new byte[]{(byte) which});
                RoamSetting2MActivity.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                RoamSetting2MActivity.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult, which);
                RoamSetting2MActivity.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes, which == 1 ? "关闭" : "打开");
                uploadDeviceControl(0);
            }
        });

        // The badge shows only when both versions are known and compareVersion returns 1, meaning
        // the online version is newer. For example, online "1.2.3" against device "1.2.2".
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
        }
        // Recomputed from the connected product. A productId with no match yields an empty model
        // name instead of failing.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                // Result 2 and MyApplication.change = 1 are set only when both language values are
                // known (not -1) and differ. That happens after the language dialog has relaunched
                // the screen.
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    RoamSetting2MActivity.this.setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, HelpActivity.class).putExtra("come", "11"));
                break;
            case R.id.llTouchPadControl:
                // Battery values are stored from command 2. When either side is reported as -1,
                // features that need both earbuds show the unavailable dialog instead.
                if (batteryLeft != -1 && batteryRight != -1) {
                    // compareVersion returning -1 means the device firmware is older than 1.2.2.
                    // In that case the user is offered an upgrade instead of touch pad control.
                    if (VersionUtil.compareVersion(deviceVersion, "1.2.2") == -1) {
                        showLowVersion();
                        return;
                    }
                    startActivity(new Intent(RoamSetting2MActivity.this, TouchPadControlActivity.class).putExtra("come", "Roam NC"));
                } else {
                    showUnvavilable();
                    return;
                }
                break;
            case R.id.tvFeedback:
                Intent intent3 = new Intent(RoamSetting2MActivity.this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "Roam NC 2m");
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tvQuickStartGuide:
                // The choice is based on the label text, so it follows either the explicit
                // language or the system-locale fallback shown in init.
                languageIndex = !binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese)) ? 2 : 1;
                Intent intent1 = new Intent(RoamSetting2MActivity.this, QuickStartGuideActivity.class);
                intent1.putExtra("come", ProductId.ROAM_NC_2M.id);
                intent1.putExtra("language", languageIndex);
                startActivity(intent1);
                break;
            case R.id.llLanguage:
                languageDialog.show();
                break;
            case R.id.llVoiceLanguage:
                // The dialog is shown before setCheck, so it opens with the last value read from
                // or written to the device.
                if (batteryLeft != -1 && batteryRight != -1) {
                    voiceDialog.show();
                    voiceDialog.setCheck(voiceIndex);
                } else {
                    showUnvavilable();
                    return;
                }
                break;
            case R.id.llDeviceName:
                if (batteryLeft != -1 && batteryRight != -1) {
                    deviceRenameDialog.show();
                    deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                } else {
                    showUnvavilable();
                    return;
                }
                break;
            // Opens the firmware screen whether or not the upgrade badge is visible.
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.llAutoOff:
                // Unlike the other device settings, auto-off is not gated on the battery values.
                autoOffDialog.show();
                break;
            case R.id.llAssistant:
                if (batteryLeft != -1 && batteryRight != -1) {
                    voiceAssistantDialog.show();
                    voiceAssistantDialog.setCheck(assistantIndex);
                } else {
                    showUnvavilable();
                    return;
                }
                break;
            case R.id.tvContactUs:
                // Minimum WeChat SDK version that supports the customer service chat
                if (api.getWXAppSupportAPI() >= 671090490) {
                    // When the installed app reports a lower API level than the threshold, the tap
                    // does nothing and shows no message.
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID?enc_scene=YOUR_ENC_SCENE";
                    api.sendReq(req);
                }
                break;
        }
    }

    /**
     * Single-button information dialog for features that need both earbuds. Its right button only
     * dismisses it.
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
     * Two-button dialog: the left button dismisses it and the right button opens the firmware
     * screen through goUpgrade.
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

            }
        });
        customDialog.show();
    }

    /**
     * Forwards the cached version, download URL, model name and all three release-note texts.
     * These are the values from the launching intent, with onLineVersion and otaUrl possibly
     * replaced by the server check in onResume.
     */
    private void goUpgrade() {
        Intent intent2 = new Intent(RoamSetting2MActivity.this, FirmwareRoam2MActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("onLineVersion", onLineVersion);
        bundle.putString("deviceVersion", deviceVersion);
        bundle.putString("otaUrl", otaUrl);
        bundle.putString("modelName", modelName);
        bundle.putString("content", otaContent);
        bundle.putString("contentEn", otaContentEn);
        bundle.putString("contentJp", otaContentJp);
        intent2.putExtras(bundle);
        startActivity(intent2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same language-change check as the back button, so the hardware back key reports result 2
        // in the same cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                RoamSetting2MActivity.this.setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        // The event is still passed to the base class after finish.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries battery (2), device name (0), firmware version (16), voice prompt language (28),
        // assistant state (48) and auto-off state (26). receivePacketNew fills the views from the responses with the
        // same command numbers. Running this in onResume refreshes the values each time the screen
        // returns to the foreground.
        VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 2);
        VBLManager.getInstance().sendCommand(this, 0);
        VBLManager.getInstance().sendCommand(this, 16);
        VBLManager.getInstance().sendCommand(this, 28);
        VBLManager.getInstance().sendCommand(this, 48);
        VBLManager.getInstance().sendCommand(this, 26);
        // Recomputed on each resume so the server query below uses the model of the product that
        // is connected now.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        // The server is only asked when Network reports a connection. bindToLifecycle ties the
        // request to this activity's lifecycle.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> entryBaseResult) {
                    super.onSuccess(entryBaseResult);
                    // Only the version and download URL are refreshed from the server. The
                    // release-note texts keep the values from the launching intent.
                    onLineVersion = entryBaseResult.data.version;
                    otaUrl = entryBaseResult.data.downloadUrl;
                    // The badge check only runs once deviceVersion is known. If command 16 answers
                    // later, case 16 repeats the comparison there.
                    if (!StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                    }
                }
            }, this.bindToLifecycle());
        } else {
            // Without a network connection the badge depends only on the versions passed in the
            // launching intent.
            ToastUtil.show(getString(R.string.check_internet));
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must be set before uploadPageInfo, which reports the current page.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }


    /**
     * Connection, legacy GAIA packet, connect-failure and command callbacks from the base class
     * need no handling on this screen.
     */
    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket oldPacket) {

    }

    /**
     * Signed bytes from command 2 responses and notifications. The gate in onClick checks them for
     * -1.
     */
    private int batteryLeft, batteryRight;
    /**
     * Assistant state last read or written: 0 on, 1 off.
     */
    private int assistantIndex;
    private VoiceAssistantDialog voiceAssistantDialog;

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets that arrive while the screen is closing are dropped. The rest are handled on the
        // UI thread because every branch touches views or dialogs.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only RESPONSE and NOTIFICATION packets are handled. Any other packet type,
                    // or an unlisted command number, is ignored.
                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] responsePayLoad = responsePacket.getData();
                            switch (responsePacket.getCommand()){
                                case 0:
                                    // The name bytes are decoded with the platform default
                                    // charset, the same one used to encode a rename.
                                    binding.tvDeviceName.setText(new String(responsePayLoad));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String (responsePayLoad));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String (responsePayLoad));
                                    uploadDeviceControl(1);
                                    break;
                                case 2:
                                    // Byte 0 is the left side and byte 1 the right. They are
                                    // logged as "left-right", for example "80-75".
                                    batteryLeft = responsePayLoad[0];
                                    batteryRight = responsePayLoad[1];
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft+"-"+batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft+"-"+batteryRight);
                                    uploadDeviceControl(1);
                                    break;
                                case 16:
                                    // The first two payload bytes are converted to text and joined
                                    // into versionStr. The split below then turns it into a dotted
                                    // version.
                                    int firstCode = StringUtil.convert(responsePayLoad[0]);
                                    int secondCode = StringUtil.convert(responsePayLoad[1]);
                                    String firstStr = StringUtil.hex10To16(firstCode);
                                    String secondStr = StringUtil.hex10To16(secondCode);
                                    String versionStr = firstStr + secondStr;
                                    StringBuilder sb;
                                    String tmpcode1, tmpcode12;
                                    // A leading "0" is dropped and every remaining character
                                    // becomes one part. For example, "0122" gives tmpcode12 "122"
                                    // and the version "1.2.2".
                                    if (versionStr.startsWith("0")) {
                                        tmpcode1 = "0";
                                        tmpcode12 = versionStr.substring(1);
                                    } else {
                                        // Without a leading zero the first two characters form the
                                        // major part. For example, "1203" gives "12" plus "03",
                                        // and the version "12.0.3".
                                        tmpcode1 = versionStr.substring(0, 2);
                                        tmpcode12 = versionStr.substring(2);
                                    }
                                    sb = new StringBuilder();
                                    // Appends each character followed by a dot, for example "122"
                                    // gives "1.2.2.". The trailing dot is cut off in the next
                                    // step.
                                    for (int j = 0; j < tmpcode12.length(); j++) {
                                        sb.append(tmpcode12.charAt(j));
                                        sb.append(".");
                                    }
                                    // The major part gets a separating dot only when it is not
                                    // "0". deviceVersion also feeds the touch pad version gate and
                                    // goUpgrade.
                                    deviceVersion = (tmpcode1.equals("0") ? "" : (tmpcode1 + ".")) + (sb.toString().substring(0, sb.length() - 1));
                                    binding.tvFirmware.setText("V " + deviceVersion);
                                    // Shows the badge when the server version, if already known,
                                    // is newer than what the device just reported.
                                    if (!StringUtil.isEmpty(onLineVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                case 48:
                                    // Byte 0 is both the label choice (0 means on) and the dialog
                                    // index kept in assistantIndex.
                                    binding.tvAssistantState.setText(responsePayLoad[0] == 0 ? R.string.textOn : R.string.textOff);
                                    assistantIndex = responsePayLoad[0];
                                    voiceAssistantDialog.setCheck(responsePayLoad[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResult, responsePayLoad[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResDes, responsePayLoad[0] == 0 ? "打开" : "关闭");
                                    uploadDeviceControl(1);
                                    break;
                                case 22: {
                                    String timeStr;
                                    int choose = 1;
                                    // String.valueOf of a byte gives the plain decimal, for
                                    // example 15 gives "15". Values 5, 15, 30 and 60 map to dialog
                                    // choices 1 to 4. Any other value is shown as the raw number
                                    // and leaves choose at 1.
                                    String a2 = String.valueOf(responsePayLoad[0]);
                                    if (a2.equals("05") || a2.equals("5")) {
                                        timeStr = getString(R.string.S5Minutes);
                                        choose = 1;
                                    } else if (a2.equals("15")) {
                                        timeStr = getString(R.string.S15Minutes);
                                        choose = 2;
                                    } else if (a2.equals("30")) {
                                        timeStr = getString(R.string.S30Minutes);
                                        choose = 3;
                                    } else if (a2.equals("60")) {
                                        timeStr = getString(R.string.S60Minutes);
                                        choose = 4;
                                    } else {
                                        timeStr = a2;
                                    }
                                    binding.tvAutoOff.setText(timeStr);
                                    autoOffDialog.setCheck(choose);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, timeStr);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, timeStr);
                                    uploadDeviceControl(1);
                                }
                                break;
                                case 26:
                                    // A zero byte means auto-off is disabled and is shown as
                                    // Never. Any other value sends command 22 to fetch the
                                    // minutes, which case 22 then shows.
                                    if (responsePayLoad[0] == 0) {
                                        binding.tvAutoOff.setText(autoValues[0]);
                                        autoOffDialog.setCheck(0);
                                    } else {
                                        VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 22);
                                    }
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, responsePayLoad[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, responsePayLoad[0] == 0 ? "关闭" : "打开");
                                    uploadDeviceControl(1);
                                    break;
                                case 27:
                                    // Runs after the device answers the command 27 sent by the
                                    // auto-off dialog. When a timed option has been picked, its
                                    // minutes are sent as the single byte of command 23.
                                    if (powerOffValue != -1) {
                                        VBLManager.getInstance().sendCommand(RoamSetting2MActivity.this, 23, new byte[]{(byte) powerOffValue});
                                    }
                                    break;

                                case 28:
                                    // Same mapping as the voice dialog: 0 is English and anything
                                    // else is Chinese. Both voiceIndex and the dialog's check are
                                    // updated.
                                    binding.tvVoiceLanguage.setText(getString(responsePayLoad[0] == 0 ? R.string.English : R.string.Chinese));
                                    voiceIndex = responsePayLoad[0];
                                    voiceDialog.setCheck(responsePayLoad[0]);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, responsePayLoad[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, responsePayLoad[0] == 0 ? "英语" : "中文");
                                    uploadDeviceControl(1);
                                    break;

                            }
                            break;
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) packet;
                            byte[] notificationPayLoad = notificationPacket.getData();
                            switch (notificationPacket.getCommand()){
                                case 2:
                                    // Battery notifications only refresh the cached values used by
                                    // the feature gates. Unlike the response path, nothing is
                                    // shown or logged.
                                    batteryLeft = notificationPayLoad[0];
                                    batteryRight = notificationPayLoad[1];
                                    break;
                            }
                            break;
                    }
                }
            });
        }

    }

    @Override
    public void sppDisconnectedA() {
        // When the serial link drops, the screen opens the device connection screen and closes
        // itself.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }
}
