/*
 * Settings screen for a connected ARC earbud pair: it shows the device name, firmware, auto-off
 * time, voice-prompt language, app language and battery state, and lets the user change them.
 * Changes picked in dialogs are sent to the earbuds through V5BLManager, and each read or write is
 * also reported through the shared deviceControlBean and uploadDeviceControl. onResume requests
 * every value from the device, and the replies come back through receivePacketNew, which updates
 * the views and the fields that gate other actions. Firmware-version state comes from the
 * launching intent, from an OTA lookup in onResume, and from the device's version reply, and any
 * of these can turn on the upgrade flag. Leaving the screen after an app-language change returns
 * result 2 and sets MyApplication.change.
 */
package com.garvolin.connect.activity.arcjp;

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
import com.garvolin.connect.activity.arc.ArcTouchActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.FactoryResetDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityArcSettingBinding;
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
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class ArcSettingJpActivity extends BluetoothActivityNew<ActivityArcSettingBinding> {

    /**
     * The dialogs are created once in init and reused; each confirm listener sends the matching
     * device command and reports the change.
     */
    private LanguageDialog languageDialog;
    private DeviceRenameDialog deviceRenameDialog;
    private AutoOffDialog autoOffDialog;
    private VoiceDialog voiceDialog;
    private FactoryResetDialog factorySetDialog;

    /**
     * Holds the saved app language read in init, with -1 as "unknown". Because a language change
     * restarts this screen, init reads the new value again, and the back handlers compare it with
     * MyApplication.oldLanguage.
     */
    private int newLanguage = -1;

    /**
     * OTA fields start from the launching intent's extras; onResume may replace onLineVersion and
     * otaUrl, and the device's version reply replaces deviceVersion.
     */
    private String onLineVersion;
    private String otaUrl;
    private String deviceVersion;
    private String modelName;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;

    /**
     * Index passed to the quick-start guide: 1 Chinese, 2 English, 3 for any other label shown in
     * tvLanguage.
     */
    private int languageIndex = 0;

    /**
     * Labels indexed by the auto-off dialog's choice 0–4, which map to 0, 5, 15, 30 and 60 minutes
     * in both the write and the read paths.
     */
    private String[] autoValues;


    /**
     * Last colour byte reported by the device; it is only used in the read report.
     */
    private int deviceColor;
    /**
     * Both battery values stay 0 until a battery response or notification arrives, so every action
     * gated on a zero battery is refused until then.
     */
    private int batteryLeft;
    private int batteryRight;


    @Override
    public int getLayoutId() {
        return R.layout.activity_arc_setting;
    }

    @Override
    public void init() {
        // Taken before any dialog can save a new language, so it reflects what was stored when
        // this instance started.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        autoValues = new String[]{getString(R.string.Never), getString(R.string.S5Minutes), getString(R.string.S15Minutes), getString(R.string.S30Minutes), getString(R.string.S60Minutes)};
        // Any failure while reading extras is only printed, so the OTA fields can remain null;
        // later code checks them with StringUtil.isEmpty.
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

        binding.tvHelp.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvQuickStartGuide.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.llDeviceName.setOnClickListener(this);
        binding.llFirmware.setOnClickListener(this);
        binding.llAutoOff.setOnClickListener(this);
        binding.llVoiceLanguage.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvreset.setOnClickListener(this);
        binding.llTouchPadControl.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);
        // The contact entry is wired to a listener but hidden, so its branch in onClick runs only
        // if the view is made visible elsewhere.
        binding.tvContactUs.setVisibility(View.GONE);

        // Selection 0 means "follow the system". For example, a locale tag "zh-CN" shows Chinese,
        // "ja-JP" shows Japanese, and anything else shows English.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            String language = LocalLanguageUtil.getInstance(this).getSystemLocale(this).toLanguageTag();
            binding.tvLanguage.setText(language.startsWith("zh") && language.endsWith("CN") ? getString(R.string.Chinese) : (language.endsWith("JP") ? getString(R.string.Japanese) : getString(R.string.English)));
        } else {
            // Stored choices map as 1 to Chinese and 3 to Japanese; every other value, including
            // 2, shows English.
            int select = LocalLanguageUtil.getInstance(this).getSelectLanguage();
            binding.tvLanguage.setText(select == 1 ? getString(R.string.Chinese) : (select == 3 ? getString(R.string.Japanese) : getString(R.string.English)));

        }

        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String name) {
                byte[] data;
                // When compareVersion returns 1 for ("6.0.9", deviceVersion), the same test this
                // class uses to mark the online build as newer, a name longer than 16 bytes is cut
                // to its first 16 bytes. Otherwise the full byte array is sent.
                if (name.getBytes().length > 16 && VersionUtil.compareVersion("6.0.9", deviceVersion) == 1) {
                    data = new byte[16];
                    System.arraycopy(name.getBytes(), 0, data, 0, 16);
                } else {
                    data = name.getBytes();
                }
                V5BLManager.getInstance().sendCommand(ArcSettingJpActivity.this, ARC_SET_DEVICE_NAME, data);
                // The label is updated right away rather than waiting for a read-back, and the
                // dialog is reloaded with the same text so it opens with the new name next time.
                binding.tvDeviceName.setText(name);
                //数据回传
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // deviceControlBean is shared state from the base class, so all four fields must
                // be filled before uploadDeviceControl. Writes in this class upload with 0, and
                // the reads in receivePacketNew use 1.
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
            public void onConfirmClick(int select) {
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, select);
                // The description picks the Chinese label only for select 1; every other choice
                // gets the second label.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, select == 1 ? "中文" : "英文");
                uploadDeviceControl(0);

                // The choice is saved through the application context first. The screen then
                // finishes and restarts with the same intent, so the OTA extras survive and init
                // runs again with the new language.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(select);
                finish();
                startActivity(getIntent());

            }
        });

        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int select) {
                binding.tvAutoOff.setText(autoValues[select]);
                // Turns the dialog position into minutes. For example, select 2 gives value 15,
                // sent as the single byte {15}; unknown positions send 0.
                int value = 0;
                if (select == 0) {
                    value = 0;
                } else if (select == 1) {
                    value = 5;
                } else if (select == 2) {
                    value = 15;
                } else if (select == 3) {
                    value = 30;
                } else if (select == 4) {
                    value = 60;
                }
                V5BLManager.getInstance().sendCommand(ArcSettingJpActivity.this, ARC_SET_AUTO_TIME, new byte[]{(byte) value});

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                // The result logs the dialog index, while the description logs the minute value
                // derived from it.
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, select);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, value);
                uploadDeviceControl(0);

            }
        });

        factorySetDialog = new FactoryResetDialog(this);
        factorySetDialog.setConfirmListener(new FactoryResetDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(boolean select) {
                // Only a true confirmation sends the factory-reset command and reports it; false
                // does nothing.
                if (select) {
                    V5BLManager.getInstance().sendCommand(ArcSettingJpActivity.this, ARC_RESET_FACTORY);

                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_RESET.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_RESET.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = DeviceControlCode.WRITE_RESET.actionResult;
                    deviceControlBean.actionReDesc = DeviceControlCode.WRITE_RESET.actionResDes;
                    uploadDeviceControl(0);
                }

            }
        });

        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int select) {
                // Dialog choice 0 is English and any other is Chinese. The device byte becomes 1
                // for Chinese and 2 for every other choice, so select 0 sends {2}.
                binding.tvVoiceLanguage.setText(getString(select == 0 ? R.string.English : R.string.Chinese));
                int value = select == 1 ? 1 : 2;
                V5BLManager.getInstance().sendCommand(ArcSettingJpActivity.this, ARC_SET_VOICE_PROMPT, new byte[]{(byte) value});


                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, select);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, select == 1 ? "中文" : "英文");
                uploadDeviceControl(0);


            }
        });

        // Raises the upgrade badge from the intent values alone when compareVersion reports the
        // online version as ahead. The badge is only ever made visible and is never hidden again
        // on this screen.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }

        // This replaces any modelName that came from the intent. An unknown product id gives an
        // empty model name, which is then used for the OTA lookup.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.tvContactUs) {
            // The WeChat customer-service request is sent only when the installed app's supported
            // API level reaches this threshold; below it the tap does nothing.
            if (api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID"; // 企业ID
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID?enc_scene=YOUR_ENC_SCENE";
                api.sendReq(req);
            }
        } else if (i == R.id.ibBack) {
            // A result of 2 and the change flag are set only when both languages are known (not
            // -1) and they differ. The hardware back key follows the same rule in onKeyDown.
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();


        } else if (i == R.id.tvHelp) {
            startActivity(new Intent(this, HelpActivity.class).putExtra("come", "3"));
        } else if (i == R.id.tvFeedback) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("feedback_product", "ARC_JP");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (i == R.id.tvQuickStartGuide) {
            String strs = binding.tvLanguage.getText().toString();
            // The index is derived from the label currently shown rather than the stored setting.
            // For example, a Japanese label is neither Chinese nor English, so it gives 3.
            languageIndex = strs.equals(getString(R.string.Chinese)) ? 1 : (strs.equals(getString(R.string.English)) ? 2 : 3);
            Intent intent = new Intent(this, QuickStartGuideActivity.class);
            intent.putExtra("come", ProductId.ARC_JP.id);
            intent.putExtra("language", languageIndex);
            startActivity(intent);
        } else if (i == R.id.llLanguage) {
            // show() runs before setShowJapan and setCheck, so the dialog exists when these adjust
            // its options and checked item.
            languageDialog.show();
            languageDialog.setShowJapan();
            languageDialog.setCheck();
        } else if (i == R.id.llDeviceName) {
            // If either earbud reports 0 battery, or no battery reading has arrived yet, renaming
            // is refused with the unavailable dialog. Auto-off, voice, reset and touchpad use the
            // same check.
            if (batteryLeft == 0 || batteryRight == 0) {
                showUnvavilable();
                return;
            }
            deviceRenameDialog.show();
            deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
        } else if (i == R.id.llFirmware) {
            goUpgrade();
        } else if (i == R.id.llAutoOff) {

            if (batteryLeft == 0 || batteryRight == 0) {
                showUnvavilable();
                return;
            }
            autoOffDialog.show();
        } else if (i == R.id.llVoiceLanguage) {

            if (batteryLeft == 0 || batteryRight == 0) {
                showUnvavilable();
                return;
            }
            voiceDialog.show();
        } else if (i == R.id.tvAbout) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (i == R.id.tvreset) {
            if (batteryLeft == 0 || batteryRight == 0) {
                showUnvavilable();
                return;
            }
            factorySetDialog.show();
        } else if (i == R.id.llTouchPadControl) {
            if (batteryLeft == 0 || batteryRight == 0) {
                showUnvavilable();
                return;
            }
            // The touchpad screen also needs firmware that is not older than 6.1.2 by
            // compareVersion; otherwise a prompt offers the upgrade screen.
            if (VersionUtil.compareVersion("6.1.2", deviceVersion) == 1) {
                showLowVersion();
                return;
            }
            startActivity(new Intent(this, ArcTouchActivity.class));

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These six requests are fire-and-forget; each reply is handled asynchronously by its case
        // in receivePacketNew, in whatever order the device answers.
        V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_NAME);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_COLOR);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_AUTO_TIME);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_VERSION);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_VOICE_PROMPT);

        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        // The OTA lookup runs only when the network is connected and is bound to the lifecycle, so
        // its callback is dropped once the screen is destroyed.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> data) {
                    super.onSuccess(data);
                    // The server values replace the intent's onLineVersion and otaUrl, and are
                    // later passed on by goUpgrade.
                    onLineVersion = data.data.version;
                    otaUrl = data.data.downloadUrl;
                    // The badge check is repeated here and in the version reply because either may
                    // arrive second. The later one sees both values and can show the badge.
                    if (!StringUtil.isEmpty(deviceVersion) && !StringUtil.isEmpty(onLineVersion)) {
                        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, bindToLifecycle());
        } else {
            // Offline, only a toast is shown; the intent's OTA values stay in use.
            ToastUtil.show(getString(R.string.check_internet));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is set before uploadPageInfo so that the following upload carries this
        // page's name.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppDisconnectedA() {
        // Losing the serial link sends the user back to the connect screen and closes this one.
        Intent intent = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket commandPacket, GaiaPacket finalPacket) {

    }

    @Override
    public void receiveCommandA(Command packet) {

    }

    @Override
    public void receivePacketNew(final V3Packet packet) {
        // Packets can arrive off the UI thread, so view updates are posted to it. A finishing
        // activity skips the whole packet.
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only packets for V5_FEATURE_ID are handled. Responses update the views and
                    // are reported, while notifications only refresh the battery fields.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                byte[] data = responsePacket.getData();
                                int command = responsePacket.getCommand();
                                switch (command) {
                                    case ARC_GET_DEVICE_NAME:

                                        // The raw reply bytes become the name using the platform
                                        // default charset, with no length check.
                                        binding.tvDeviceName.setText(new String(data));

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_DEVICE_VERSION:
                                        // Builds the version from the first three bytes. For
                                        // example, {6, 1, 2} gives "6.1.2", which is shown as
                                        // "V6.1.2" and also feeds the touchpad and rename version
                                        // checks.
                                        deviceVersion = (int) data[0] + "." + (int) data[1] + "." + (int) data[2];
                                        binding.tvFirmware.setText("V" + deviceVersion);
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
                                    case ARC_GET_AUTO_TIME:
                                        // Maps the device's minute byte back to a dialog position.
                                        // For example, 30 gives index 3 and the S30Minutes label;
                                        // any unlisted value falls back to Never with index 0.
                                        int index = 0;
                                        String time = getString(R.string.Never);
                                        if (data[0] == (byte) 0) {
                                            time = getString(R.string.Never);
                                            index = 0;
                                        } else if (data[0] == (byte) 5) {
                                            time = getString(R.string.S5Minutes);
                                            index = 1;
                                        } else if (data[0] == (byte) 15) {
                                            time = getString(R.string.S15Minutes);
                                            index = 2;
                                        } else if (data[0] == (byte) 30) {
                                            time = getString(R.string.S30Minutes);
                                            index = 3;
                                        } else if (data[0] == (byte) 60) {
                                            time = getString(R.string.S60Minutes);
                                            index = 4;
                                        }
                                        binding.tvAutoOff.setText(time);
                                        // Keeps the dialog's checked item in step with the device
                                        // so that reopening it shows the current setting.
                                        autoOffDialog.setCheck(index);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, time);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, time);
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_VOICE_PROMPT:

                                        // Byte 1 means Chinese and any other byte means English.
                                        // The dialog is checked 1 for Chinese and 0 otherwise,
                                        // matching the positions used by the voice dialog's
                                        // confirm listener.
                                        if (data.length == 0) {
                                            binding.tvVoiceLanguage.setText(getString(R.string.Chinese));
                                            voiceDialog.setCheck(1);
                                        } else {
                                            if (data[0] == (byte) 1) {
                                                binding.tvVoiceLanguage.setText(getString(R.string.Chinese));
                                            } else {
                                                binding.tvVoiceLanguage.setText(getString(R.string.English));
                                            }

                                            voiceDialog.setCheck(data[0] == (byte) 1 ? 1 : 0);
                                        }

                                        // 无数据时按中文处理
                                        byte voice = data.length == 0 ? (byte) 1 : data[0];
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, voice);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, voice == (byte) 1 ? "中文" : "英语");
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_BATTERY_VALUE:

                                        // Left and right levels come from the first two bytes, for
                                        // example {80, 75}, which is reported as "80-75". Any
                                        // nonzero pair lifts the gates in onClick.
                                        batteryLeft = data[0];
                                        batteryRight = data[1];

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_DEVICE_COLOR:

                                        // The colour is only stored and reported. The description
                                        // uses the first label for 0 and the second for any other
                                        // value.
                                        deviceColor = data[0];

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult, deviceColor);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes, deviceColor == 0?"岩石色":"蓝色");
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;
                            // Notifications are unsolicited updates. Only the battery command is
                            // handled, and it updates the gate fields without reporting.
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                byte[] notificationData = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    case ARC_GET_BATTERY_VALUE:

                                        batteryLeft = notificationData[0];
                                        batteryRight = notificationData[1];
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
    }

    /**
     * 功能不可用提示
     */
    private void showUnvavilable() {
        // A new dialog is built on each call, and its right button only dismisses it.
        CustomDialog customDialog = new CustomDialog(ArcSettingJpActivity.this);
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
     * 低版本升级提示
     */
    private void showLowVersion() {
        // The left button only dismisses the dialog. The right button opens the firmware screen
        // and then dismisses the dialog.
        CustomDialog customDialog = new CustomDialog(ArcSettingJpActivity.this);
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
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void goUpgrade() {
        // Passes the current OTA state to the firmware screen; any field that neither the intent,
        // the network nor the device supplied is passed as null.
        Intent intent = new Intent(this, FirmwareArcJpActivity.class);
        Bundle bundle = new Bundle();
        // These bundle keys differ from the extra names init reads, for example "onLineVersion"
        // against "onlineVersion".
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key applies the same language-result rule as the back button before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();

        }

        // The event still goes to the superclass after finish(), so the base back handling also
        // runs.
        return super.onKeyDown(keyCode, event);
    }

}
