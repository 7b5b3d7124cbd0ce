/*
 * Drives the settings screen for a pair of earbuds and keeps its labels in step with the device
 * over the V5 command channel. Each resume sends five read commands, and the answers come back
 * through receivePacketNew, which fills the labels, sets the dialogs' checked options and reports
 * each read. User actions open dialogs whose confirm listeners send write commands and report each
 * write through deviceControlBean and uploadDeviceControl. The battery fields filled by those
 * answers decide whether device-changing actions are allowed. The firmware version and the online
 * OTA version are stored in fields and compared to show the upgrade badge.
 */
package com.garvolin.connect.activity.arc;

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

import java.util.Locale;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Activity whose binding type and layout come from BluetoothActivityNew; this class supplies the
 * SPP and V3 packet callbacks that the base class dispatches.
 */
public class ArcSettingActivity extends BluetoothActivityNew<ActivityArcSettingBinding> {



    /**
     * The dialogs are created once in init and kept, so readings that arrive later can preset
     * their checked options before they are shown.
     */
    private LanguageDialog languageDialog;
    private DeviceRenameDialog deviceRenameDialog;
    private AutoOffDialog autoOffDialog;
    private FactoryResetDialog factorySetDialog;
    private VoiceDialog voiceDialog;


    /**
     * Both values stay 0 until a battery response or notification arrives, and a 0 on either side
     * blocks every device-changing action in onClick.
     */
    private int batteryLeft;
    private int batteryRight;
    /**
     * Labels indexed the same way as the auto-off dialog: 0 Never, 1 five, 2 fifteen, 3 thirty, 4
     * sixty minutes.
     */
    private String[] autoValues;

    /**
     * The OTA fields start as launch extras and are later overwritten by the device version reply
     * and the online query; all of them are forwarded to the firmware screen by goUpgrade.
     */
    private String onLineVersion, otaUrl, deviceVersion, modelName, otaContent, otaContentEn;
    /**
     * Set only just before the quick start guide opens: 1 when the language label shows Chinese,
     * otherwise 2.
     */
    private int languageIndex = 0;

    /**
     * -1 means not yet read; init sets it to the saved language so the back handling can compare
     * it with the application's earlier value.
     */
    private int newLanguage = -1;

    @Override
    public void init() {

        // After a language change the activity restarts, so this read returns the new choice.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();

        autoValues = new String[]{getString(R.string.Never),getString(R.string.S5Minutes),getString(R.string.S15Minutes),
                getString(R.string.S30Minutes),getString(R.string.S60Minutes)};

        // Missing extras leave the fields null, and the StringUtil.isEmpty checks further down
        // allow for that.
        try {
            onLineVersion = getIntent().getStringExtra("onlineVersion");
            otaUrl = getIntent().getStringExtra("downUrl");
            deviceVersion = getIntent().getStringExtra("nowVersion");
            modelName = getIntent().getStringExtra("modelName");
            otaContent = getIntent().getStringExtra("content");
            otaContentEn = getIntent().getStringExtra("contentEn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.tvTitle.setText(getString(R.string.Settings));
        // Every clickable row and text routes to this activity's onClick, which switches on the
        // view id.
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

        // A stored choice of 0 means follow the system, so the label comes from the system locale
        // instead.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            LocalLanguageUtil.getInstance(this);
            Locale locale = LocalLanguageUtil.getSystemLocale(ArcSettingActivity.this);
            String languageTag = locale.toLanguageTag();
            // Only a tag that starts with zh and ends with CN counts as Chinese: zh-CN and
            // zh-Hans-CN do, while zh-TW falls back to English.
            if (languageTag.startsWith("zh") && languageTag.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else {
                binding.tvLanguage.setText(getString(R.string.English));
            }
        } else {
            // Any stored value other than MyApplication.CHINESE is labelled English.
            binding.tvLanguage.setText(LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE ? getString(R.string.Chinese) : getString(R.string.English));
        }
        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String content) {
                // For example, a 20-byte name on older firmware is cut to its first 16 bytes,
                // while newer firmware gets all 20.
                byte[] bytes;
                // Firmware older than 3.0.9 accepts at most 16 bytes for the name
                if(content.getBytes().length>16 && VersionUtil.compareVersion("3.0.9", deviceVersion)==1){
                    bytes=new byte[16];
                    System.arraycopy(content.getBytes(), 0, bytes, 0, 16);
                }else{
                    bytes=content.getBytes();
                }
                // The write goes out before the label changes; no reply is awaited, so the label
                // shows the full entered text whether or not the device accepted it.
                V5BLManager.getInstance().sendCommand(ArcSettingActivity.this, ARC_SET_DEVICE_NAME, bytes);
                binding.tvDeviceName.setText(content);
                // The dialog is pre-filled with the new name so that reopening it shows what was
                // just entered.
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // The report's code and description use the brand name found for the connected
                // product id, and the result fields use the entered name.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult,content);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes,content);
                uploadDeviceControl(0);
            }
        });

        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int language) {
                // The language is reported as an index, and its description picks the Chinese
                // label only for MyApplication.CHINESE.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult,language);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes,language == MyApplication.CHINESE ? "中文" : "英文");
                uploadDeviceControl(0);
                // The language is saved before the restart so that the new instance's init reads
                // it back.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(language);
                // Finishing and starting the same intent rebuilds the screen with its original
                // extras, so every string reloads in the chosen language.
                finish();
                startActivity(getIntent());
            }
        });

        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int which) {
                // The picked index both selects the label here and, in the switch below, selects
                // the minutes value sent to the device.
                binding.tvAutoOff.setText(autoValues[which]);
                // Maps the index to minutes, for example which 3 gives 30; an index outside 0 to 4
                // would leave time at 0.
                int time = 0;
                switch (which) {
                    case 0:
                        time = 0;
                        break;
                    case 1:
                        time = 5;
                        break;
                    case 2:
                        time = 15;
                        break;
                    case 3:
                        time = 30;
                        break;
                    case 4:
                        time = 60;
                        break;
                }
                // The minutes go as one byte, and the largest value, 60, fits in a signed byte.
                V5BLManager.getInstance().sendCommand(ArcSettingActivity.this, ARC_SET_AUTO_TIME, new byte[]{(byte) time});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                // The result field carries the dialog index and the description carries the
                // minutes, so which 2 is reported as 2 and 15.
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult,which);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes,time);
                uploadDeviceControl(0);
            }
        });

        factorySetDialog = new FactoryResetDialog(this);
        factorySetDialog.setConfirmListener(new FactoryResetDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(boolean isConnect) {
                // The reset command and its report are sent only when the dialog passes true;
                // otherwise confirming does nothing.
                if (isConnect) {
                    V5BLManager.getInstance().sendCommand(ArcSettingActivity.this, ARC_RESET_FACTORY);
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_RESET.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_RESET.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                    deviceControlBean.actionResult = DeviceControlCode.WRITE_RESET.actionResult;
                    deviceControlBean.actionReDesc = DeviceControlCode.WRITE_RESET.actionResDes;
                    uploadDeviceControl(0);
                }
            }
        });

        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int which) {
                // Index 0 is English, and any other index is labelled Chinese.
                binding.tvVoiceLanguage.setText(getString(which == 0 ? R.string.English : R.string.Chinese));
                // Index 1 is sent as 0x01 and any other index as 0x02, which matches the read path
                // where 0x01 means Chinese.
                V5BLManager.getInstance().sendCommand(ArcSettingActivity.this, ARC_SET_VOICE_PROMPT, new byte[]{(byte) (which == 1 ? 0X01 : 0X02)});
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult,which);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes,which == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
            }
        });

        // Early badge check using the versions passed in the launch intent; the same check runs
        // again when fresher values arrive.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
        }
        // Replaces any model name from the intent with the connected product's name, or an empty
        // string when the product id is unknown; onResume sends this to the OTA query.
        ProductId byId = ProductId.getById(BLManager.getInstance().productId);
        modelName = byId == null ? "" : byId.modelName;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_arc_setting;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result code 2 and the change flag are set only when both language values are
            // known and differ, which is what happens after a language restart.
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        // The base handler still runs after finish, so the event is consumed as usual.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single-button notice shown when an action needs both earbuds to report a non-zero battery
     * level.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(ArcSettingActivity.this);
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
     * Two-button prompt: the left button only closes it, and the right button opens the firmware
     * screen before closing.
     */
    private void showLowVersion(){
        CustomDialog customDialog = new CustomDialog(ArcSettingActivity.this);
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
     * The firmware screen gets all six OTA values under ota_ keys; a value is null when neither
     * the intent nor the online query supplied it.
     */
    private void goUpgrade(){
        Intent intent = new Intent(ArcSettingActivity.this, FirmwareArcActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the id switch handles this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Same language-change result as the hardware back key, so both ways of leaving
                // behave alike.
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, HelpActivity.class).putExtra("come", "3"));
                break;
            case R.id.tvFeedback:
                Intent intent1 = new Intent(ArcSettingActivity.this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", getString(R.string.Arc));
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.tvQuickStartGuide:
                // Language index for the guide is taken from the label text, not from stored
                // settings.
                binding.tvLanguage.getText().toString();
                languageIndex = binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese)) ? 1 : 2;
                Intent intent = new Intent(ArcSettingActivity.this, QuickStartGuideActivity.class);
                intent.putExtra("come", ProductId.ARC.id);
                intent.putExtra("language", languageIndex);
                startActivity(intent);
                break;
            case R.id.llLanguage:
                // setCheck runs after show, so the dialog's options are in place when the current
                // language is marked.
                languageDialog.show();
                languageDialog.setCheck();
                break;
            case R.id.llDeviceName:
                // The device-changing rows return early without opening anything while either
                // battery value is 0, which includes the time before the first battery reading
                // arrives.
                if(batteryLeft==0 || batteryRight==0){
                    showUnvavilable();
                    return;
                }
                deviceRenameDialog.show();
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                break;
            case R.id.llFirmware:
                // Firmware opens without the battery check, and whichever OTA values are loaded at
                // the time are passed on.
                goUpgrade();
                break;
            case R.id.llAutoOff:
                if(batteryLeft==0 || batteryRight==0){
                    showUnvavilable();
                    return;
                }
                autoOffDialog.show();
                break;
            case R.id.llVoiceLanguage:
                if(batteryLeft==0 || batteryRight==0){
                    showUnvavilable();
                    return;
                }
                voiceDialog.show();
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tvreset:
                if(batteryLeft==0 || batteryRight==0){
                    showUnvavilable();
                    return;
                }
                factorySetDialog.show();
                break;
            case R.id.llTouchPadControl:
                if(batteryLeft==0 || batteryRight==0){
                    showUnvavilable();
                    return;
                }
                // Touch control needs firmware at least 3.1.2 in the order the arguments are
                // given; otherwise the upgrade prompt is shown instead.
                if(VersionUtil.compareVersion("3.1.2",deviceVersion)==1){
                    showLowVersion();
                    return;
                }
                startActivity(new Intent(ArcSettingActivity.this, ArcTouchActivity.class));
                break;
            case R.id.tvContactUs:
                // The customer service chat opens only when the installed client reports a support
                // level at or above this threshold; otherwise the tap does nothing.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID?enc_scene=YOUR_ENC_SCENE";
                    api.sendReq(req);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The five reads go out on every resume, so values changed on other screens are re-read,
        // and the replies arrive later in receivePacketNew.
        V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_NAME);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_AUTO_TIME);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_VERSION);
        V5BLManager.getInstance().sendCommand(this, ARC_GET_VOICE_PROMPT);

        // The model name is looked up again so the OTA query uses the connected product, or an
        // empty string if the id is unknown.
        ProductId byId = ProductId.getById(BLManager.getInstance().productId);
        modelName = byId == null ? "" : byId.modelName;
        if(Network.getInstance().isConnected()){
            // The observer is tied to this activity's lifecycle through bindToLifecycle.
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>(){
                @Override
                protected void onSuccess(BaseResult<OtaVersion> result) {
                    super.onSuccess(result);
                    // The online version and download URL from the server replace the values that
                    // came with the intent.
                    onLineVersion = result.data.version;
                    otaUrl = result.data.downloadUrl;
                    // The device version may not have arrived yet; in that case the version reply
                    // in receivePacketNew repeats this comparison once it does.
                    if (!StringUtil.isEmpty(deviceVersion)  && !StringUtil.isEmpty(onLineVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                    }
                }
            }, bindToLifecycle());
        }else{
            // With no network only a toast is shown, and the OTA fields keep their earlier values.
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page identifier is assigned before uploadPageInfo is called.
        currentPage="PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    /**
     * When the SPP link drops, the connect screen is started from the application context and this
     * screen closes.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    /**
     * Connection events need no work on this screen.
     */
    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket v3Packet, GaiaPacket packet) {

    }

    /**
     * Handles V3 packets for the V5 feature: responses to the reads sent in onResume, and battery
     * notifications.
     */
    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Packets that arrive while the activity is closing are dropped before any view is
        // touched.
        if(isFinishing()){
            return;
        }
        // Packets may arrive off the main thread, and the bindings and dialogs must be changed on
        // it.
        runOnUiThread(() -> {
            // Packets from any other feature are ignored.
            if (v3Packet.getFeature() != V5_FEATURE_ID) {
                return;
            }

            switch (v3Packet.getType()) {
                case RESPONSE:
                    ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                    byte[] bytes = responsePacket.getData();
                    switch (responsePacket.getCommand()) {
                        case ARC_GET_BATTERY_VALUE:
                            // The first data byte is the left battery and the second the right;
                            // these are the values the onClick checks use.
                            batteryLeft = bytes[0];
                            batteryRight = bytes[1];
                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,batteryLeft+"-"+batteryRight);
                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,batteryLeft+"-"+batteryRight);
                            // Reads are reported with 1, while the write listeners report with 0.
                            uploadDeviceControl(1);
                            break;
                        case ARC_GET_AUTO_TIME:
                            // index starts at 2, so a reply of 15 keeps index 2 without setting it
                            // again.
                            int index = 2;
                            String time = getString(R.string.Never);
                            // Known minutes map to label and index: 0 to Never at 0, 5 to index 1,
                            // 30 to 3 and 60 to 4. Any other value keeps the Never label and index
                            // 0.
                            if (bytes[0] == 0) {
                                time = getString(R.string.Never);
                                index = 0;
                            } else if (bytes[0] == 5) {
                                time = getString(R.string.S5Minutes);
                                index = 1;
                            } else if (bytes[0] == 15) {
                                time = getString(R.string.S15Minutes);
                            } else if (bytes[0] == 30) {
                                time = getString(R.string.S30Minutes);
                                index = 3;
                            } else if (bytes[0] == 60) {
                                time = getString(R.string.S60Minutes);
                                index = 4;
                            } else {
                                index = 0;
                            }
                            // Presets the dialog's checked option so it opens on the device's
                            // current setting.
                            autoOffDialog.setCheck(index);
                            binding.tvAutoOff.setText(time);
                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult,time);
                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes,time);
                            uploadDeviceControl(1);
                            break;
                        case ARC_GET_DEVICE_NAME:
                            // The whole payload is decoded as the name with the platform default
                            // charset.
                            binding.tvDeviceName.setText(new String(bytes));
                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,new String(bytes));
                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,new String(bytes));
                            uploadDeviceControl(1);
                            break;
                        case ARC_GET_DEVICE_VERSION:
                            // The three data bytes become a dotted version, for example 3, 1, 2
                            // gives 3.1.2, shown as V3.1.2.
                            deviceVersion = bytes[0] + "." + bytes[1] + "." + bytes[2];
                            binding.tvFirmware.setText("V" + deviceVersion);
                            // This is the second half of the badge check: whichever of the version
                            // reply and the OTA reply arrives last finds both values set.
                            if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                            }
                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,deviceVersion);
                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,deviceVersion);
                            uploadDeviceControl(1);
                            break;
                        case ARC_GET_VOICE_PROMPT:
                            // An empty payload is shown as Chinese with dialog index 1.
                            if(bytes.length==0){
                                binding.tvVoiceLanguage.setText(getString(R.string.Chinese));
                                voiceDialog.setCheck(1);
                            }else{

                                // Only 0x01 means Chinese; any other first byte shows English and
                                // checks index 0, matching the 0x01 and 0x02 values sent by the
                                // voice dialog.
                                if(bytes[0]==0X01){
                                    binding.tvVoiceLanguage.setText(getString(R.string.Chinese));
                                }else {
                                    binding.tvVoiceLanguage.setText(getString(R.string.English));
                                }
                                voiceDialog.setCheck(bytes[0]==0X01 ? 1:0);
                            }
                            // An empty response is treated as Chinese
                            byte voice = bytes.length == 0 ? (byte) 0X01 : bytes[0];
                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes,ProductId.getById(((BLManager.getInstance()).productId)).brandName);
                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult,voice);
                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes,voice==0X01 ? "中文" : "英语");
                            uploadDeviceControl(1);
                            break;
                    }
                    break;
                case NOTIFICATION:

                    // Notifications update only the battery fields, with no label change and no
                    // report, so the action checks follow the live levels.
                    NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                    bytes = notificationPacket.getData();
                    switch (notificationPacket.getCommand()) {
                        case ARC_GET_BATTERY_VALUE:
                            batteryLeft = bytes[0];
                            batteryRight = bytes[1];
                            break;
                    }
                    break;
            }
        });
    }

    /**
     * Commands from the older manager are not used on this screen.
     */
    @Override
    public void receiveCommandA(Command command) {

    }
}
