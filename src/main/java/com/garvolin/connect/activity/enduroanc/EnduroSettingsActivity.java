/*
 * Shows and edits the settings of a connected headset over V1 commands. Each resume sends read
 * commands, and receiveCommandA turns the replies into labels and dialog check marks. Each
 * dialog's confirm listener sends a write command and updates its label. Every read reply and
 * every write fills the shared deviceControlBean and calls uploadDeviceControl, with 1 after reads
 * and 0 after writes. The device firmware version and the latest OTA version from the network are
 * compared on both paths to set the upgrade flag. A changed app language restarts the activity,
 * and leaving reports the change through result code 2 and MyApplication.change.
 */
package com.garvolin.connect.activity.enduroanc;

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
import com.garvolin.connect.dailog.ANCustomUIDialog;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityEnduroSettingsBinding;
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
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.util.Locale;

/**
 * Settings screen built on BluetoothActivityNew, which supplies the view binding,
 * deviceControlBean, the upload helpers, the api handle and the base click handling.
 */
public class EnduroSettingsActivity extends BluetoothActivityNew<ActivityEnduroSettingsBinding> {

    private int ancIndex = 0;//anc模式0,谷歌助手1
    private LanguageDialog languageDialog;
    private DeviceRenameDialog deviceRenameDialog;
    private int newLanguage = -1; // 是否修改语言 最终值
    private AutoOffDialog autoOffDialog;
    private ANCustomUIDialog anCustomUIDialog;
    private VoiceDialog voiceDialog;
    /**
     * Labels for the auto-off choices, in the same order as the AutoOffDialog positions 0 to 4, so
     * a dialog index can select its label directly.
     */
    private String[] autoValues;
    /**
     * Latest firmware version from the server, first taken from the launching intent and then
     * replaced by the OTA lookup in onResume.
     */
    private String onLineVersion;
    private String otaUrl;
    /**
     * Firmware version reported by the headset, first taken from the intent and then replaced by
     * each command-20 reply.
     */
    private String deviceVersion;
    /**
     * Set only when opening the quick start guide: 1 if the language label shows Chinese,
     * otherwise 2.
     */
    private int languageIndex = 0;
    // 耳机名称
    private String modelName;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    /**
     * Voice prompt language as the device reports it (0 shows Chinese). The voice dialog uses the
     * opposite position, so every use converts with 0 to 1 and other values to 0.
     */
    private int voiceIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enduro_settings;
    }

    /**
     * This screen reacts only to V1 commands, so both packet callbacks are left empty.
     */
    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket responsePacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    /**
     * When the link drops, the connect screen opens and this screen closes, so no setting can be
     * sent without a device.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * Handles replies to the reads sent in onResume. Only payloads whose first byte is 0x00 are
     * used, and the bytes after it form the value text. Command ids 0, 20, 22, 35 and 37 update
     * the screen; any other id is ignored. An empty payload or a non-numeric value throws, and the
     * catch at the end swallows it, so that reply leaves the screen unchanged.
     */
    @Override
    public void receiveCommandA(Command command) {
        try {
            if (command.getPayload()[0] == 0x00) {
                // A one-byte payload gives an empty data array, so the value becomes an empty
                // string rather than an error.
                byte[] data = new byte[command.getPayload()
                        .length - 1];
                if (command.getPayload().length > 1) {
                    System.arraycopy(command.getPayload(),
                            1, data, 0, command.getPayload().length - 1);
                }
                switch (command.getCommandId()) {
                    case 0:
                        // Command 0 carries the device name. It is also copied into the rename
                        // dialog so that editing starts from the current name.
                        binding.tvDeviceName.setText(new String(data));
                        deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText()
                                .toString());
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,
                                new String(data));
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                                new String(data));
                        uploadDeviceControl(1);
                        break;
                    case 20:   //固件版本
                        binding.tvFirmware.setText(new String(data));
                        deviceVersion = new String(data);
                        // The flag changes only when an online version is known and differs from
                        // the device. The first character of the device version is dropped before
                        // comparing: a reply of "v1.0.2" is compared as "1.0.2" against, say,
                        // "1.0.3". Only a result of 1 shows the flag, and any other result hides
                        // it. With no online version yet, the OTA callback in onResume does the
                        // check instead.
                        if (!StringUtil.isEmpty(onLineVersion) && !onLineVersion.equals(deviceVersion)) {
                            if (VersionUtil.compareVersion(onLineVersion, deviceVersion.substring(1)) == 1) {
                                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                            } else {
                                binding.ivUpgradeFlag.setVisibility(View.GONE);
                            }
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,
                                deviceVersion);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,
                                deviceVersion);
                        uploadDeviceControl(1);
                        break;
                    case 22: //自定义UI信息反馈
                        // The reply is parsed as a decimal number: 0 labels the choice as audio
                        // mode control, and any other value as the Google_Assistant string. The
                        // dialog's check position is the same value, unconverted.
                        ancIndex = Integer.parseInt(new String(data));
                        binding.tvCustomUI.setText(ancIndex == 0 ? getString(R.string.Audio_Mode_Control) : getString(R.string.Google_Assistant));
                        anCustomUIDialog.setCheck(ancIndex);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_KEYWORD_FUNCTION.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_KEYWORD_FUNCTION.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_KEYWORD_FUNCTION.actionResult,
                                ancIndex);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_KEYWORD_FUNCTION.actionResDes,
                                ancIndex == 1 ? "谷歌助手" : "anc模式切换");
                        uploadDeviceControl(1);
                        break;
                    case 37: //语音播报语言
                        // A reply of "0" shows Chinese and checks dialog position 1. Any other
                        // number shows English and checks position 0.
                        voiceIndex = Integer.parseInt(new String(data));
                        binding.tvVoiceLanguage.setText(voiceIndex == 0 ? getString(R.string.Chinese) : getString(R.string.English));
                        voiceDialog.setCheck(voiceIndex == 0 ? 1 : 0);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult,
                                voiceIndex);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes,
                                voiceIndex == 0 ? "中文" : "英语");
                        uploadDeviceControl(1);
                        break;
                    case 35: //自动关闭
                        // Auto-off arrives as two-digit minute text. For example, "15" maps to the
                        // 15-minute label and dialog position 2. An unmatched value is shown as
                        // the raw text, with position 0 checked.
                        String value1 = new String(data);
                        int autoPosition = 0;
                        if (value1.equals("00")) {
                            value1 = getString(R.string.Never);
                            autoPosition = 0;
                        } else if (value1.equals("05")) {
                            value1 = getString(R.string.S5Minutes);
                            autoPosition = 1;
                        } else if (value1.equals("15")) {
                            value1 = getString(R.string.S15Minutes);
                            autoPosition = 2;
                        } else if (value1.equals("30")) {
                            value1 = getString(R.string.S30Minutes);
                            autoPosition = 3;
                        } else if (value1.equals("60")) {
                            value1 = getString(R.string.S60Minutes);
                            autoPosition = 4;
                        }
                        binding.tvAutoOff.setText(value1);
                        autoOffDialog.setCheck(autoPosition);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName);
                        // Both the result and its description log the display label here, not the
                        // raw minute text.
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult,
                                value1);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes,
                                value1);
                        uploadDeviceControl(1);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init() {
        // Initial language selection. The value saved before a restart is what onKeyDown and the
        // back button compare with MyApplication.oldLanguage.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        autoValues = new String[]{getString(R.string.Never), getString(R.string.S5Minutes), getString(R.string.S15Minutes), getString(R.string.S30Minutes), getString(R.string.S60Minutes)};
        // Each extra may be absent, in which case the field stays null until onResume or a device
        // reply fills it.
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
        binding.tvAbout.setOnClickListener(this);
        binding.tvHelp.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvQuickStartGuide.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.llDeviceName.setOnClickListener(this);
        binding.llFirmware.setOnClickListener(this);
        binding.llAutoOff.setOnClickListener(this);
        binding.llCustomUI.setOnClickListener(this);
        binding.llVoiceLanguage.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);

        //语言设置
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            LocalLanguageUtil.getInstance(this);
            Locale locale = LocalLanguageUtil.getSystemLocale(this);
            String languageTag = locale.toLanguageTag();
            if (languageTag.startsWith("zh") && languageTag.endsWith("CN")) {
                binding.tvLanguage.setText(getString(R.string.Chinese));
            } else {
                binding.tvLanguage.setText(getString(R.string.English));
            }
        } else {
            binding.tvLanguage.setText(LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE ? getString(R.string.Chinese) : getString(R.string.English));
        }

        deviceRenameDialog = new DeviceRenameDialog(this);
        deviceRenameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String deviceName) {

                // Command 1 writes the new name. The label and the dialog text are updated at
                // once, without waiting for a reply.
                V1BLManager.getInstance().sendComand(1, deviceName);
                binding.tvDeviceName.setText(deviceName);
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText()
                        .toString());

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult,
                        deviceName);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes,
                        deviceName);
                uploadDeviceControl(0);
            }

        });

        //语言
        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // The choice is saved first, then the activity closes and restarts with the same
                // intent. The new instance reads the saved language in init and keeps the OTA
                // extras. The logging below still runs after finish, because finish does not end
                // this method.
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(index);
                finish();
                startActivity(getIntent());

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult,
                        index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes,
                        index == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
            }
        });

        //自动关闭
        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // Command 34 is sent with the list position itself as text, e.g. "2" for the
                // 15-minute entry. The logged result is that position and the description is its
                // label.
                binding.tvAutoOff.setText(autoValues[index]);
                V1BLManager.getInstance().sendComand(34, String.valueOf(index));

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult,
                        index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes,
                        autoValues[index]);
                uploadDeviceControl(0);
            }
        });

        //ANC自定义UI
        anCustomUIDialog = new ANCustomUIDialog(this);
        anCustomUIDialog.setConfirmListener(new ANCustomUIDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index, String modelTest) {
                binding.tvCustomUI.setText(modelTest);
                // Command 23 sends the dialog index as text. The label uses the text supplied by
                // the dialog, not one chosen here.
                V1BLManager.getInstance().sendComand(23, String.valueOf(index));

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_KEYWORD_FUNCTION.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_KEYWORD_FUNCTION.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_KEYWORD_FUNCTION.actionResult,
                        index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_KEYWORD_FUNCTION.actionResDes,
                        index == 1 ? "谷歌助手" : "anc模式切换");
                uploadDeviceControl(0);
            }
        });

        //语音播报
        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int index) {
                // Dialog position 0 means English and is sent to the device as "1"; any other
                // position sends "0". voiceIndex keeps the device value so the next opening checks
                // the same position. The logged result is the dialog position, not the sent value.
                binding.tvVoiceLanguage.setText(getString(index == 0 ? R.string.English : R.string.Chinese));
                voiceIndex = index == 0 ? 1 : 0;
                V1BLManager.getInstance().sendComand(36, String.valueOf(index == 0 ? 1 : 0));

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult,
                        index);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes,
                        index == 1 ? "中文" : "英文");
                uploadDeviceControl(0);
            }
        });
    }

    @Override
    protected void onResume() {
        // The five read commands run on every resume, so values changed elsewhere are refreshed.
        // Replies arrive later through receiveCommandA, in whatever order the device sends them.
        super.onResume();
        V1BLManager.getInstance().sendComand(22, "");//自定义UI信息读取
        V1BLManager.getInstance().sendComand(20, "");   // 发送查询固件版本命令
        V1BLManager.getInstance().sendComand(0, "");
        V1BLManager.getInstance().sendComand(35, "");
        V1BLManager.getInstance().sendComand(37, "");
        ProductId byId = ProductId.getById(BLManager.getInstance().productId);
        // modelName is recomputed from the connected product and overrides the intent extra; an
        // unknown product gives an empty model name.
        modelName = byId == null ? "" : byId.modelName;
        if (Network.getInstance().isConnected()) {
            // The OTA lookup is bound to the lifecycle, so its callback is dropped once the
            // activity is destroyed. Without a network only a toast is shown, and the intent
            // values stay in use.
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> result) {
                    super.onSuccess(result);
                    onLineVersion = result.data.version;
                    otaUrl = result.data.downloadUrl;
                    // The flag is only ever shown here, never hidden, and only when a device
                    // version is already known. The same dropped-first-character comparison as the
                    // command-20 reply is used.
                    if (!StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion.substring(1)) == 1) {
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
        // The page name is set just before uploadPageInfo, which reports it.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The change is reported only when both the old and the new language are known (not
            // -1) and differ. Result code 2 and MyApplication.change = 1 then tell the rest of the
            // app to react. The same check runs for the on-screen back button in onClick.
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        // super still receives the back key after finish, so its default handling also runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tvHelp: {
                startActivity(new Intent(this, HelpActivity.class).putExtra("come", "1"));
                break;
            }
            case R.id.tvQuickStartGuide: {
                // The guide language follows the label shown on this screen, not the saved
                // selection: 1 for Chinese and 2 otherwise.
                languageIndex = binding.tvLanguage.getText()
                        .toString()
                        .equals(getString(R.string.Chinese)) ? 1 : 2;
                Intent intent = new Intent(this, QuickStartGuideActivity.class);
                intent.putExtra("come", ProductId.ENDURO_ANC_GARVOLIN.id);
                intent.putExtra("language", languageIndex);
                startActivity(intent);
                break;
            }
            case R.id.tvAbout: {
                startActivity(new Intent(this, AboutActivity.class));
                break;
            }
            case R.id.llDeviceName: {
                // The dialog is shown before its text is set. Setting it again here restores the
                // current name if an earlier edit was cancelled.
                deviceRenameDialog.show();
                deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText()
                        .toString());
                break;
            }
            case R.id.llLanguage: {
                languageDialog.show();
                languageDialog.setCheck();
                break;
            }
            case R.id.llVoiceLanguage: {
                voiceDialog.show();
                // The dialog position is derived from the device value at each opening, using the
                // same 0 to 1 inversion as the reply handler.
                voiceDialog.setCheck(voiceIndex == 0 ? 1 : 0);
                break;
            }
            case R.id.tvFeedback: {
                Intent intent = new Intent(this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "ENDURO ANC");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.tvContactUs:
                // 微信客服，需要微信支持该接口版本
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req weChatCustomer = new WXOpenCustomerServiceChat.Req();
                    weChatCustomer.corpId = "YOUR_WECHAT_CORP_ID";
                    weChatCustomer.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    api.sendReq(weChatCustomer);
                }
                break;
            case R.id.ibBack:
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                finish();
                break;
            case R.id.llFirmware: {
                // Passes the current version pair, download URL, model name and release notes. Any
                // of them may still be null if neither the intent nor a reply set it.
                Intent intent = new Intent(this, FirmwareEnduroActivity.class);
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
                break;
            }
            case R.id.llAutoOff:
                // No check mark is set here. The auto-off and custom UI dialogs keep whatever
                // position the last device reply set.
                autoOffDialog.show();
                break;

            case R.id.llCustomUI:
                anCustomUIDialog.show();
                break;
        }
    }

}
