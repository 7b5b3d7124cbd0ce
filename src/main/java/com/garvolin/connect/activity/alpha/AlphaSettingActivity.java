/*
 * Shows and edits settings of a connected Alpha device over the SPP link, and logs every device
 * read and write through the base class's upload helpers. Each resume sends read requests through
 * V1BLManager. The replies arrive in receiveCommandA, which fills the views and sets which item
 * each dialog has checked. Dialog confirmations and the switch send the matching write commands,
 * then fill the shared deviceControlBean and call uploadDeviceControl, so the four bean fields
 * must be set before each upload. Changing the app language saves it and restarts this screen;
 * leaving the screen after a language change returns result code 2 to the caller.
 */
package com.garvolin.connect.activity.alpha;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.HelpActivity;
import com.garvolin.connect.activity.QuickStartGuideActivity;
import com.garvolin.connect.activity.SideToneActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityFlowSettingBinding;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

public class AlphaSettingActivity extends BluetoothActivityNew<ActivityFlowSettingBinding> {

    private DeviceRenameDialog deviceRenameDialog;
    private LanguageDialog languageDialog;
    private VoiceDialog voiceDialog;
    private AutoOffDialog autoOffDialog;
    /**
     * These are filled from the launching intent's extras and stay null when a key is absent.
     * goUpgrade forwards them under new keys. deviceVersion is overwritten by the firmware-version
     * reply.
     */
    private String onLineVersion, deviceVersion, otaUrl;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String modelName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_setting;
    }

    private ImageButton ibBack;
    private TextView tvTitle;
    /**
     * Holds the app language selected when init ran, with -1 meaning unset. On exit it is compared
     * with MyApplication.oldLanguage to decide whether to report a change.
     */
    private int newLanguage = -1;
    /**
     * Guard for the switch listener: while false, setChecked calls from device replies neither
     * send a write nor upload a record.
     */
    private boolean sendCommand = true;
    /**
     * Labels indexed the same way as the auto-off dialog: index 0 to 4 map to never, 5, 15, 30 and
     * 60 minutes.
     */
    private String[] autoValues;
    /**
     * Set just before opening the quick start guide: 1 when the language row shows Chinese,
     * otherwise 2.
     */
    private int languageIndex = 0;

    @Override
    public void init() {
        // The language dialog restarts this activity, so this read also picks up a newly saved
        // language.
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        autoValues = new String[]{getString(R.string.Never), getString(R.string.S5Minutes), getString(R.string.S15Minutes), getString(R.string.S30Minutes), getString(R.string.S60Minutes)};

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
        ibBack = findViewById(R.id.ibBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.Settings));
        ibBack.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvHelp.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvQuickStartGuide.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.llVoiceLanguage.setOnClickListener(this);
        binding.llDeviceName.setOnClickListener(this);
        binding.llFirmware.setOnClickListener(this);
        binding.llAutoOff.setOnClickListener(this);
        binding.llSlideTone.setOnClickListener(this);
        // The voice language row is hidden, but its dialog still gets its checked item from reply
        // 25.
        binding.llVoiceLanguage.setVisibility(View.GONE);
        binding.tvContactUs.setOnClickListener(this);
        // A stored selection of 0 falls back to the system locale. For example, tag "zh-CN" or
        // "zh-Hans-CN" shows Chinese, while "zh-TW" or "en-US" shows English.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            LocalLanguageUtil.getInstance(this);
            String l = LocalLanguageUtil.getSystemLocale(this).toLanguageTag();
            binding.tvLanguage.setText(l.startsWith("zh") && l.endsWith("CN") ? getString(R.string.Chinese) : getString(R.string.English));
        } else {
            binding.tvLanguage.setText(LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE ? getString(R.string.Chinese) : getString(R.string.English));
        }
        deviceRenameDialog = new DeviceRenameDialog(this);
        // On confirm, the new name is sent as bytes in the platform default charset. The row and
        // the dialog's edit field are then updated locally without waiting for a device reply.
        deviceRenameDialog.setConfirmListener(name -> {
            // 设置设备名称
            V1BLManager.getInstance().sendComandVF(14, name.getBytes());
            binding.tvDeviceName.setText(name);
            deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
            // The bean fields are shared by every handler here, so all four are rewritten right
            // before each upload. Writes pass 0 and reads pass 1 to uploadDeviceControl.
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult, name);
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, name);
            uploadDeviceControl(0);
        });
        languageDialog = new LanguageDialog(this);
        // Saving the language and then calling finish followed by startActivity(getIntent())
        // recreates the screen with the same extras. init then runs again and reloads strings and
        // newLanguage.
        languageDialog.setConfirmListener(language -> {
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, language);
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, language == MyApplication.CHINESE ? "中文" : "英文");
            uploadDeviceControl(0);
            LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(language);
            finish();
            startActivity(getIntent());
        });
        autoOffDialog = new AutoOffDialog(this);
        autoOffDialog.setConfirmListener(index -> {
            binding.tvAutoOff.setText(autoValues[index]);
            // Turns the dialog index into minutes, which is sent as a single byte. For example,
            // index 2 gives 15, and the device is sent byte 15. An index outside 0 to 4 would send
            // 0.
            int close = 0;
            if (index == 0) {
                close = 0;
            } else if (index == 1) {
                close = 5;
            } else if (index == 2) {
                close = 15;
            } else if (index == 3) {
                close = 30;
            } else if (index == 4) {
                close = 60;
            }
            // 设置自动关机时间（分钟）
            V1BLManager.getInstance().sendComandVF(18, new byte[]{(byte) close});
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            // The result field records the dialog index, while the result description records the
            // minutes.
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, index);
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, close);
            uploadDeviceControl(0);
        });

        // Toggling sends command 16 with byte 1 when checked and 0 when unchecked. It does this
        // only when the change did not come from a device reply.
        binding.switchMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (sendCommand) {
                if (isChecked) {
                    V1BLManager.getInstance().sendComandVF(16, new byte[]{1});
                } else {
                    V1BLManager.getInstance().sendComandVF(16, new byte[]{0});
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionResult, isChecked);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionResDes, isChecked);
                uploadDeviceControl(0);
            }
        });

        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(index -> {
            binding.tvVoiceLanguage.setText(index == 0 ? this.getString(R.string.English) : this.getString(R.string.Chinese));
            // Dialog index 1 sends byte 1 and every other index sends byte 2. The read side treats
            // 1 as Chinese and any other value as English.
            int b = 2;
            if (index == 1) {
                b = 1;
            } else {
                b = 2;
            }
            // 设置耳机提示音语言
            V1BLManager.getInstance().sendComandVF(26, new byte[]{(byte) b});
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, index);
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, index == 1 ? "中文" : "英文");
            uploadDeviceControl(0);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Reports a language change only when both the old and new languages are known (not -1)
        // and they differ. It sets result 2 and the global change flag before closing.
        if (id == R.id.ibBack) {
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                setResult(2);
                MyApplication.change = 1;
            }
            finish();

        } else if (id == R.id.tvAbout) {
            startActivity(new Intent(this, AboutActivity.class));

        } else if (id == R.id.tvHelp) {
            startActivity(new Intent(this, HelpActivity.class).putExtra("come", "16"));

        } else if (id == R.id.tvFeedback) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("feedback_product", "ALPHA");
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.tvQuickStartGuide) {
            // Chooses the guide language by comparing the displayed label with the Chinese string,
            // not the stored setting.
            if (binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese))) {
                languageIndex = 1;
            } else {
                languageIndex = 2;
            }
            Intent intent = new Intent(this, QuickStartGuideActivity.class);
            intent.putExtra("come", ProductId.ALPHA.id);
            intent.putExtra("language", languageIndex);
            startActivity(intent);

        } else if (id == R.id.llLanguage) {
            languageDialog.show();

        } else if (id == R.id.llVoiceLanguage) {
            voiceDialog.show();

        } else if (id == R.id.llDeviceName) {
            deviceRenameDialog.show();
            // Sets the edit field after show so that it starts with the name currently displayed.
            deviceRenameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());

        } else if (id == R.id.llFirmware) {
            goUpgrade();

        } else if (id == R.id.llAutoOff) {
            autoOffDialog.show();

        } else if (id == R.id.llSlideTone) {
            startActivity(new Intent(this, SideToneActivity.class));

        } else if (id == R.id.tvContactUs) {
            // The customer service chat request is sent only when the installed client's supported
            // API level reaches this threshold. Otherwise the tap does nothing.
            if (api.getWXAppSupportAPI() >= 671090490) {
                // 打开微信客服
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID"; // 企业ID
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
                api.sendReq(req);
            }
        }

    }

    /**
     * Passes the OTA extras received by this screen on to the firmware screen. deviceVersion may
     * already hold the version read from the device instead of the launch extra.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, FirmwareAlphaActivity.class);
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
    protected void onResume() {
        super.onResume();
        // 读取设备名称、通话开关、自动关机、固件版本、提示音语言
        V1BLManager.getInstance().sendComandVF(13, "");
        V1BLManager.getInstance().sendComandVF(15, "");
        V1BLManager.getInstance().sendComandVF(17, "");
        V1BLManager.getInstance().sendComandVF(20, "");
        V1BLManager.getInstance().sendComandVF(25, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the switch so it appears again only after a fresh reply to request 15 following
        // the next resume.
        binding.switchMode.setVisibility(View.GONE);
        // Page name used by uploadPageInfo for this screen's visit record.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();

    }

    @Override
    public void connectedA(String sppName, String sppAddress) {
    }

    @Override
    public void sppDisconnectedA() {
        // Losing the link sends the user back to the connect screen and closes settings.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    /**
     * This screen handles only the command replies in receiveCommandA; the other packet callbacks
     * do nothing here.
     */
    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receiveCommandA(Command command) {
        try {
            // Only replies whose first payload byte is 0x00 are used. Any exception, such as from
            // indexing a payload that is too short, is printed and the reply is dropped.
            if (command.getPayload()[0] == 0x00) {
                // status is the payload without its leading byte. For example, payload {0x00,
                // 0x05} gives status {5}, and a one-byte payload gives an empty status.
                byte[] status = new byte[command.getPayload().length - 1];

                if (command.getPayload().length > 1) {
                    System.arraycopy(command.getPayload(), 1, status, 0, command.getPayload().length - 1);
                }

                switch (command.getCommandId()) {
                    case 13: // 设备名称
                        binding.tvDeviceName.setText(new String(status));
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(status));
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(status));
                        uploadDeviceControl(1);
                        break;
                    case 15: // 通话开关
                        // Turning the guard off around setChecked stops the listener from echoing
                        // the device's own value back as a write command.
                        sendCommand = false;
                        binding.switchMode.setVisibility(View.VISIBLE);
                        binding.switchMode.setChecked((status[0] == 1));
                        sendCommand = true;
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionResult, status[0]);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionResDes, status[0] == 1);
                        uploadDeviceControl(1);
                        break;
                    case 25: // 提示音语言
                        // An empty status is treated as Chinese (1), and the same default is used
                        // for the value that gets logged.
                        if (status.length == 0) {
                            binding.tvVoiceLanguage.setText(getString(R.string.Chinese));
                            voiceDialog.setCheck(1);
                        } else {
                            if (status[0] == 1) {
                                binding.tvVoiceLanguage.setText(getString(R.string.Chinese));
                            } else {
                                binding.tvVoiceLanguage.setText(getString(R.string.English));
                            }
                            voiceDialog.setCheck(status[0] == 1 ? 1 : 0);
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        // Same mapping as the views above: 1 is Chinese and any other byte is
                        // English, with an empty status counted as 1.
                        int voice = status.length == 0 ? 1 : status[0];
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, voice);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, voice == 1 ? "中文" : "英语");
                        uploadDeviceControl(1);
                        break;
                    case 17: // 自动关机
                        // Minutes other than 0, 5, 15, 30 or 60 keep the Never label and check
                        // index 0. For example, 15 shows the 15-minute label and checks index 2.
                        String offText = getString(R.string.Never);
                        int dialogCheck = 0;
                        if (status[0] == 0) {
                            offText = getString(R.string.Never);
                            dialogCheck = 0;
                        } else if (status[0] == 5) {
                            offText = getString(R.string.S5Minutes);
                            dialogCheck = 1;
                        } else if (status[0] == 15) {
                            offText = getString(R.string.S15Minutes);
                            dialogCheck = 2;
                        } else if (status[0] == 30) {
                            offText = getString(R.string.S30Minutes);
                            dialogCheck = 3;
                        } else if (status[0] == 60) {
                            offText = getString(R.string.S60Minutes);
                            dialogCheck = 4;
                        }
                        binding.tvAutoOff.setText(offText);
                        autoOffDialog.setCheck(dialogCheck);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, offText);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, offText);
                        uploadDeviceControl(1);
                        break;
                    case 20: // 固件版本
                        // Builds the version from three status bytes. For example, {1, 2, 3} gives
                        // "1.2.3", which is shown as "V1.2.3".
                        deviceVersion = ((int) status[0]) + "." + ((int) status[1]) + "." + ((int) status[2]);
                        binding.tvFirmware.setText("V" + deviceVersion);
                        // The upgrade marker appears only when an online version exists and
                        // compareVersion returns 1 for it against the device version. This class
                        // only ever sets the marker visible.
                        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        }
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                        uploadDeviceControl(1);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Applies the same language-change check as the back button before closing.
            if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                //按下返回键
                setResult(2);
                MyApplication.change = 1;
            }
            finish();
        }
        // The key event is still passed to the superclass after finish has been called.
        return super.onKeyDown(keyCode, event);
    }

}
