/*
 * Presents the settings screen for a connected pair of earbuds. On each resume it asks the device
 * over the V3 link for battery, name, firmware, auto-off, voice-prompt language and assistant
 * state, and it asks a server for the latest firmware. Answers come back through receivePacketNew
 * on the UI thread, which updates the rows, copies values into the fields the dialogs preselect
 * from, and fills the shared deviceControlBean before each uploadDeviceControl call. Dialog
 * confirmations send write commands and are logged the same way; auto-off is written in two steps,
 * an enable command first and the minutes once its response arrives. Rows that need both earbuds
 * are refused while either battery byte reads -1, and both back paths report a language change to
 * the caller with result code 2.
 */
package com.garvolin.connect.activity.roamnc2mjp;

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
 * Uses activity_roam_setting through the generic base class, which supplies binding,
 * deviceControlBean, api, currentPage and the upload helpers used throughout this screen.
 */
public class RoamSetting2MJpActivity extends BluetoothActivityNew<ActivityRoamSettingBinding> {

    /**
     * Dotted firmware version. It comes first from the launching intent's nowVersion extra, is
     * replaced by the parsed command 16 response, and is passed on to the firmware screen and the
     * touch-pad version check.
     */
    private String deviceVersion;
    private LanguageDialog languageDialog;
    private DeviceRenameDialog deviceRenameDialog;
    /**
     * App language selected when init ran; -1 means not read. The back checks skip reporting a
     * change while either this or MyApplication.oldLanguage is -1.
     */
    private int newLanguage = -1;
    private AutoOffDialog autoOffDialog;
    private VoiceDialog voiceDialog;
    /**
     * Last voice-prompt language index, from the command 28 response or the dialog, used to
     * preselect VoiceDialog; 0 is shown as English and any other value as Chinese.
     */
    private int voiceIndex;
    /**
     * Minutes (5, 15, 30 or 60) written with command 23 after command 27 is answered. It stays -1
     * until a non-zero auto-off choice is confirmed and keeps its last value after that.
     */
    private int powerOffValue = -1;
    /**
     * Model name used for the OTA lookup and passed to the firmware screen; a value read from the
     * intent is replaced from the connected product id in init and onResume.
     */
    private String modelName;
    private VoiceAssistantDialog voiceAssistantDialog;
    /**
     * Battery bytes from command 2 responses and notifications, stored sign-extended so 0xFF reads
     * -1. Both start at 0, so the availability gates in onClick pass until a report arrives.
     */
    private int batteryLeft;

    private int batteryRight;

    /**
     * Assistant state index from the command 48 response or the dialog, used to preselect
     * VoiceAssistantDialog; 0 means on.
     */
    private int assistantIndex;

    /**
     * Language index passed to the quick start guide, recomputed on each tap from the language
     * row's label.
     */
    private int languageIndex = 0;

    /**
     * OTA details (notes in three languages, online version and download URL) that goUpgrade
     * forwards unchanged; onResume replaces the version and URL after a successful lookup.
     */
    private String otaContent, otaContentEn, otaContentJp, onLineVersion, otaUrl;

    /**
     * Auto-off labels in the same order as the AutoOffDialog positions: 0 is never, and 1 to 4 are
     * 5, 15, 30 and 60 minutes.
     */
    private String[] autoValues;

    @Override
    public int getLayoutId() {
        return R.layout.activity_roam_setting;
    }

    @Override
    public void init() {
        // Captured before any language change, so onKeyDown and the back button can compare it
        // with MyApplication.oldLanguage.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();


        autoValues = new String[]{getString(R.string.Never)
                , getString(R.string.S5Minutes)
                , getString(R.string.S15Minutes)
                , getString(R.string.S30Minutes)
                , getString(R.string.S60Minutes)};


        // Extras from the launching screen. Any exception is logged and init continues, leaving
        // the fields not yet read as null.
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

        // Every row routes to onClick. The contact row is wired here but then hidden.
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
        binding.tvContactUs.setVisibility(View.GONE);


        // Selection 0 follows the system locale. A tag such as zh-CN shows Chinese and ja-JP shows
        // Japanese; zh-TW or fr-FR fall back to English.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            Locale locale = LocalLanguageUtil.getInstance(this).getSystemLocale(this);
            String tag = locale.toLanguageTag();

            if (tag.startsWith("zh") && tag.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else if (tag.endsWith("JP")) {
                binding.tvLanguage.setText(getString(R.string.Japanese));
            } else {
                binding.tvLanguage.setText(getString(R.string.English));
            }

        } else {
            // Any other saved value maps CHINESE and JAPANESE to their labels and every other
            // value to English.
            int language = LocalLanguageUtil.getInstance(this).getSelectLanguage();
            binding.tvLanguage.setText(language == MyApplication.CHINESE ? getString(R.string.Chinese) : language == MyApplication.JAPANESE ? getString(R.string.Japanese) :getString(R.string.English));
        }

        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String content) {
                // Command 1 carries the new name as the string's bytes in the platform default
                // charset (UTF-8 on Android). The label and the dialog text update at once,
                // without waiting for a device response.
                VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 1, content.getBytes());

                binding.tvDeviceName.setText(content);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());

                // Every handler fills these four shared deviceControlBean fields just before
                // uploadDeviceControl, so the bean only ever holds the latest action. Write
                // actions pass 0 and reads pass 1.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult, content);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, content);
                uploadDeviceControl(0);

            }
        });

        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int content) {

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, content);
                // The result description picks a label by value: 1 and 2 each have their own
                // label, and any other value gets the third.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, content == 1 ? "中文" : content == 2 ? "英文" : "日文");
                uploadDeviceControl(0);

                // The choice is saved before the restart so the recreated activity's init reads it
                // into newLanguage and the language row. finish followed by
                // startActivity(getIntent()) reloads this screen with the original extras.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(content);

                finish();
                startActivity(getIntent());

            }
        });

        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int content) {

                // content is the dialog position and indexes autoValues directly, so it must stay
                // within 0 to 4.
                binding.tvAutoOff.setText(autoValues[content]);

                // Position 0 disables auto-off with a single command 27 carrying 0x00;
                // powerOffValue is left as it was.
                if (content == 0) {
                    VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 27, new byte[]{0x00});


                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, 0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, "取消定时");
                } else {
                    // The minutes are written once the device acknowledges the enable command
                    switch (content) {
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

                    // Example: position 2 stored 15 above, and the command 27 response then makes
                    // receivePacketNew send command 23 with the byte 15.
                    VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 27, new byte[]{0x01});


                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, content);
                    // For the enable path the log records the dialog position as the result and
                    // the minutes in the description.
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, powerOffValue);
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                uploadDeviceControl(0);

            }
        });

        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int content) {
                // Index 0 is labelled English and any other index Chinese, the same mapping the
                // command 28 response uses.
                binding.tvVoiceLanguage.setText(getString(content == 0 ? R.string.English : R.string.Chinese));
                voiceIndex = content;

                // Command 29 writes the dialog index as a single byte. voiceIndex is updated
                // first, so the dialog preselects this choice next time.
                VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 29, new byte[]{(byte) content});


                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, content);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, content == 1 ? "中文" : "英文");
                uploadDeviceControl(0);

            }
        });

        voiceAssistantDialog = new VoiceAssistantDialog(this);
        voiceAssistantDialog.setConfirmListener(new VoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int position) {
                // Position 0 means on and 1 means off, here and in the command 48 response;
                // command 49 writes the same byte.
                binding.tvAssistantState.setText(position == 0 ? R.string.textOn : R.string.textOff);
                assistantIndex = position;

                VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 49, new byte[]{(byte) position});


                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResult, position);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ASSISTANT_STATE.actionResDes, position == 1 ? "关闭" : "打开");
                uploadDeviceControl(0);

            }
        });

        // The badge shows only when both versions are known and compareVersion returns 1 for the
        // online version against the device's. onResume and the command 16 handler repeat this
        // check as fresher values arrive.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
        }

        // Replaces any model name from the intent with the connected product's model, or an empty
        // string when the id is not found. onResume repeats this before the OTA lookup.
        ProductId product = ProductId.getById(BLManager.getInstance().productId);
        modelName = product == null ? "" : product.modelName;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Hardware back applies the same language check as the on-screen back button. Result 2 and
        // MyApplication.change = 1 are set only when both language values are known and differ;
        // the event is still passed to super after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.oldLanguage != newLanguage
                    && MyApplication.oldLanguage != -1
                    && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * One-button info dialog shown when a row that needs both earbuds is tapped while either
     * battery byte is -1.
     */
    private void showUnvavilable() {
        final CustomDialog customDialog = new CustomDialog(this);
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
     * Prompt shown when the device firmware is below the touch-pad minimum. The left button only
     * dismisses; the right one opens the firmware screen through goUpgrade.
     */
    private void showLowVersion() {
        final CustomDialog customDialog = new CustomDialog(this);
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
     * Opens the firmware screen with the current OTA details. The bundle keys (onLineVersion,
     * deviceVersion, otaUrl) differ from the extras init reads (onlineVersion, nowVersion,
     * downUrl), so each side must keep its own names.
     */
    private void goUpgrade() {
        Intent intent1 = new Intent(this, FirmwareRoam2MJpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("onLineVersion", onLineVersion);
        bundle.putString("deviceVersion", deviceVersion);
        bundle.putString("otaUrl", otaUrl);
        bundle.putString("modelName", modelName);
        bundle.putString("content", otaContent);
        bundle.putString("contentEn", otaContentEn);
        bundle.putString("contentJp", otaContentJp);

        intent1.putExtras(bundle);
        startActivity(intent1);

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every tap before the row dispatch
        // below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                if (MyApplication.oldLanguage != newLanguage
                        && MyApplication.oldLanguage != -1
                        && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.llLanguage:
                languageDialog.show();

                languageDialog.setShowJapan();
                break;
            case R.id.llDeviceName:
                // Rows that talk to the earbuds stop here when either battery byte is -1. The
                // return skips the dialog entirely.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                deviceRenameDialog.show();
                // Prefilled from the label, which holds the last name read with command 0 or
                // written by rename.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.llAutoOff:
                autoOffDialog.show();
                break;
            case R.id.llVoiceLanguage:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                voiceDialog.show();
                // Preselects the index last read from the device or confirmed in the dialog.
                voiceDialog.setCheck(voiceIndex);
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
                Intent intent = new Intent(this, HelpActivity.class)
                        .putExtra("come", "11");
                startActivity(intent);
                break;
            case R.id.tvFeedback:
                Intent intent2 = new Intent(this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "Roam NC 2m JP");
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.tvQuickStartGuide:
                // The guide language comes from the language row's label, not the saved setting.
                // Chinese gives 1, English 2, and any other label, such as Japanese, gives 3.
                String language = binding.tvLanguage.getText().toString();
                if (language.equals(getString(R.string.Chinese))) {
                    languageIndex = 1;
                } else if (language.equals(getString(R.string.English))) {
                    languageIndex = 2;
                } else {
                    languageIndex = 3;
                }
                Intent etIntent = new Intent(RoamSetting2MJpActivity.this, QuickStartGuideActivity.class);
                etIntent.putExtra("come", ProductId.ROAM_NC_2M.id);
                etIntent.putExtra("language", languageIndex);
                startActivity(etIntent);
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llFirmware:
                goUpgrade();
                break;
            case R.id.llTouchPadControl:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                // Devices below 1.2.2 (compareVersion returns -1) get the upgrade prompt; others
                // open touch-pad control. deviceVersion comes from the intent or from a command 16
                // response by this point.
                if (VersionUtil.compareVersion(deviceVersion, "1.2.2") == -1) {
                    showLowVersion();
                } else {
                    startActivity(new Intent(RoamSetting2MJpActivity.this, TouchPadControlActivity.class).putExtra("come", "Roam NC"));
                }
                break;
            case R.id.tvContactUs:
                // Sends the customer-service chat request only when getWXAppSupportAPI reaches the
                // required level; otherwise the tap does nothing. The row is hidden in init, so
                // this branch runs only if the row is made visible.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID?enc_scene=YOUR_ENC_SCENE";
                    api.sendReq(req);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads battery (2), name (0), firmware version (16), auto-off state (26), voice language
        // (28) and assistant state (48). Each answer arrives in receivePacketNew.
        VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 2);

        VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 0);

        VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 16);

        VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 26);

        VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 28);

        VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 48);

        ProductId product = ProductId.getById(BLManager.getInstance().productId);
        modelName = product == null ? "" : product.modelName;

        // The OTA lookup runs only when a network is connected; otherwise a toast asks the user to
        // check it. bindToLifecycle ties the request to this activity's lifecycle.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> result) {
                    super.onSuccess(result);

                    // A success overwrites the online version and download URL that goUpgrade
                    // forwards. The badge is set here only if the device version is already known;
                    // otherwise the command 16 handler checks it later.
                    onLineVersion = result.data.version;
                    otaUrl = result.data.downloadUrl;


                    if (!StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                    }

                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is set before uploadPageInfo so the report carries this screen's identifier.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    @Override
    public void sppDisconnectedA() {
        // Losing the link sends the user back to DeviceConnectActivity and closes this screen,
        // since every row here reads or writes device state.
        Intent intent = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * This screen reacts only to disconnects and V3 packets; the remaining link callbacks are left
     * empty.
     */
    @Override
    public void connectedA(String s, String s1) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets are handled on the UI thread because every branch updates views, dialogs or
        // fields that onClick reads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (packet.getType()) {
                    case RESPONSE:
                        // Responses are dispatched by command id. They match the reads sent in
                        // onResume plus the follow-ups for 22 and 27; other ids fall through with
                        // no effect.
                        ResponsePacket packet1 = (ResponsePacket) packet;
                        byte[] data = packet1.getData();
                        int command = packet1.getCommand();
                        switch (command) {
                            case 0:
                                // Name bytes are decoded with the default charset, the same one
                                // rename uses to encode them.
                                binding.tvDeviceName.setText(new String(data));

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                uploadDeviceControl(1);
                                break;
                            case 16:

                                // Both version bytes are shown as hex digits and joined with dots
                                String preVersion = StringUtil.hex10To16(StringUtil.convert(data[0]));
                                String subVersion = StringUtil.hex10To16(StringUtil.convert(data[1]));
                                // Worked example: if version is 0122, the leading 0 makes start 0
                                // and end 122, the loop builds 1.2.2. and trimming the last dot
                                // gives 1.2.2. If version is 1023, start is 10 and end is 23,
                                // giving 10.2.3. Only the first two bytes of data are read.
                                String version = preVersion + subVersion;
                                StringBuilder stringBuilder = new StringBuilder();
                                String start = "", end = "";
                                if (version.startsWith("0")) {
                                    start = "0";
                                    end = version.substring(1);
                                } else {
                                    start = version.substring(0, 2);
                                    end = version.substring(2);
                                }

                                for (int i = 0; i < end.length(); i++) {
                                    stringBuilder.append(end.charAt(i)).append(".");
                                }

                                // A start of 0 is dropped, so the version gains no leading zero
                                // group.
                                deviceVersion = (!start.equals("0") ? (start + ".")
                                        : "") + stringBuilder.toString().substring(0, stringBuilder.length() - 1);

                                binding.tvFirmware.setText("V " + deviceVersion);
                                // Rechecks the badge now that the device version is fresh, in case
                                // the OTA lookup finished first.
                                if (!StringUtil.isEmpty(onLineVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                                    binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                                }

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                uploadDeviceControl(1);

                                break;

                            case 2:
                                // Bytes are sign-extended into ints, so 0xFF becomes -1 and makes
                                // the availability gates in onClick refuse those rows.
                                batteryLeft = data[0];
                                batteryRight = data[1];

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                uploadDeviceControl(1);
                                break;
                            case 26:
                                // A zero byte means auto-off is disabled. Any other value triggers
                                // command 22 to read the minutes, which the next branch turns into
                                // a label and dialog position.
                                if (data[0] == 0) {
                                    binding.tvAutoOff.setText(autoValues[0]);
                                    autoOffDialog.setCheck(0);
                                } else {
                                    VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 22);
                                }
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, data[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, data[0] == 0 ? "关闭" : "打开");
                                uploadDeviceControl(1);

                                break;
                            case 22:

                                // The byte becomes its decimal text and is matched: 5, 15, 30 and
                                // 60 map to positions 1 to 4. Any other value keeps position 1 and
                                // shows the raw number, so 10 is shown as 10.
                                String autoValue = String.valueOf(data[0]);

                                int autoIndex = 1;
                                if (autoValue.equals("05") || autoValue.equals("5")) {
                                    autoValue = getString(R.string.S5Minutes);
                                    autoIndex = 1;
                                } else if (autoValue.equals("15")) {
                                    autoValue = getString(R.string.S15Minutes);
                                    autoIndex = 2;
                                } else if (autoValue.equals("30")) {
                                    autoValue = getString(R.string.S30Minutes);
                                    autoIndex = 3;
                                } else if (autoValue.equals("60")) {
                                    autoValue = getString(R.string.S60Minutes);
                                    autoIndex = 4;
                                }

                                binding.tvAutoOff.setText(autoValue);

                                autoOffDialog.setCheck(autoIndex);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, autoValue);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, autoValue);
                                uploadDeviceControl(1);

                                break;
                            case 27:

                                // Any command 27 response sends the stored minutes once
                                // powerOffValue has been set; for example 30 is written as the
                                // byte 30 with command 23.
                                if (powerOffValue != -1) {
                                    VBLManager.getInstance().sendCommand(RoamSetting2MJpActivity.this, 23, new byte[]{(byte) powerOffValue});

                                }

                                break;
                            case 28:

                                // Same mapping as VoiceDialog: 0 is English and any other value
                                // Chinese. The value is also copied to voiceIndex and preselected
                                // in the dialog.
                                binding.tvVoiceLanguage.setText(getString(data[0] == 0 ? R.string.English : R.string.Chinese));
                                voiceIndex = data[0];
                                voiceDialog.setCheck(data[0]);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, data[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, data[0] == 0 ? "英语" : "中文");
                                uploadDeviceControl(1);

                                break;
                            case 48:

                                // Mirrors the device state into the label, assistantIndex and the
                                // dialog, so the next dialog opens on the current setting.
                                binding.tvAssistantState.setText(data[0] == 0 ? R.string.textOn : R.string.textOff);
                                assistantIndex = data[0];
                                voiceAssistantDialog.setCheck(data[0]);

                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResult, data[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ASSISTANT_STATE.actionResDes, data[0] == 0 ? "打开" : "关闭");
                                uploadDeviceControl(1);

                                break;


                        }
                        break;
                    // Notifications only refresh the battery fields, without logging, so the
                    // availability gates stay current between resumes.
                    case NOTIFICATION:
                        NotificationPacket packet2 = (NotificationPacket) packet;
                        byte[] data2 = packet2.getData();
                        switch (packet2.getCommand()) {
                            case 2:
                                batteryLeft = data2[0];
                                batteryRight = data2[1];

                                break;
                        }
                        break;
                }
            }
        });
    }
}
