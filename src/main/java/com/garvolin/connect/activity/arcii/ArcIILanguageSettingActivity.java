/*
 * Screen for two language settings of a connected ArcII headset: the app's own display language,
 * kept through LocalLanguageUtil, and the earbuds' voice prompt language, read and written over
 * the V5 Bluetooth command channel. Each time it resumes, it asks the device for battery and
 * prompt values. Replies arrive in receivePacketNew and update the battery fields and the prompt
 * label. The battery fields gate the prompt dialog, so it opens only after both sides have
 * reported. Each read or write fills deviceControlBean and calls uploadDeviceControl, and the back
 * key can report a language change through setResult and MyApplication.change.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityArciiLanguageSettingBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LocalLanguageUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.Locale;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Of the Bluetooth callbacks from BluetoothActivityNew, only sppDisconnectedA and receivePacketNew
 * do work here; the others are left empty.
 */
public class ArcIILanguageSettingActivity extends BluetoothActivityNew<ActivityArciiLanguageSettingBinding> {
    private LanguageDialog languageDialog;
    private VoiceDialog voiceDialog;
    /**
     * Both levels start at -1, meaning not yet reported, and onClick refuses the voice prompt
     * dialog while either is still -1; they are filled by the battery response or by notification
     * command 6.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * Holds the app language read in init; onKeyDown compares it with MyApplication.oldLanguage,
     * and -1 on either side suppresses the change result.
     */
    private int newLanguage = -1;

    @Override
    public void init() {
        binding.tvTitle.setText(getString(R.string.LanguageSetting));
        binding.ibBack.setOnClickListener(this);
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        binding.llAppLanguage.setOnClickListener(this);
        binding.llVoicePrompt.setOnClickListener(this);

        // A saved value of 0 follows the system locale: zh-CN shows Chinese, while zh-TW or en-US
        // show English, because only a tag starting with zh and ending with CN matches.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            Locale temLocale = LocalLanguageUtil.getInstance(this).getSystemLocale(this);
            String languageTag = temLocale.toLanguageTag();
            if (languageTag.startsWith("zh") && languageTag.endsWith("CN")) {
                binding.tvLanguageValue.setText(getString(R.string.Chinese));
            } else {
                binding.tvLanguageValue.setText(getString(R.string.English));
            }
        } else {
            // Any other saved value shows Chinese only when it equals MyApplication.CHINESE, and
            // English otherwise.
            binding.tvLanguageValue.setText(LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE ? getString(R.string.Chinese) : getString(R.string.English));
        }

        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int check) {
                // The back key may later replace this result with 2.
                setResult(1);
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, check);
                // The readable description labels check 1 as Chinese and any other value as
                // English.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, check == 1 ? "中文" : "英文");

                uploadDeviceControl(0);

                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(check);
                baseHandler.obtainMessage(20230414).sendToTarget();
            }
        });
        voiceDialog = new VoiceDialog(this);
        voiceDialog.setConfirmListener(new VoiceDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int check) {
                binding.tvVoiceValue.setText(getString(check == 0 ? R.string.English : R.string.Chinese));
                // Device byte 0x01 goes with check 1 and 0x02 with any other value, while the
                // label above shows English only for check 0.
                byte voiceValue = 0x02;
                if (check == 1) {
                    voiceValue = 0x01;
                }
                // The label is already updated before this write is sent, and nothing here waits
                // for the device to confirm it.
                V5BLManager.getInstance().sendCommand(ArcIILanguageSettingActivity.this, ARC_II_SET_VOICE_PROMPT, new byte[]{voiceValue});

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResult, check);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EARBUD_VOICE.actionResDes, check == 1 ? "中文" : "英文");

                uploadDeviceControl(0);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so both values are requested again each time;
        // the answers arrive later in receivePacketNew.
        super.onResume();
        // 读取电量和耳机提示音语言
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_VOICE_PROMPT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_ARC_II_LANGUAGE_SETTING";
        uploadPageInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llAppLanguage:
                languageDialog.show();
                break;
            case R.id.llVoicePrompt:
                // Until both sides' battery levels are known the prompt cannot be changed, and an
                // info dialog is shown instead.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnAvailable();
                } else {
                    voiceDialog.show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Result 2 and change = 1 are set only when both languages are known and differ;
                // for example, old 1 and new 2 sets them, but old -1 does not.
                if (MyApplication.oldLanguage != newLanguage && MyApplication.oldLanguage != -1 && newLanguage != -1) {
                    setResult(2);
                    MyApplication.change = 1;
                }
                // finish runs here, yet super.onKeyDown is still called below for this key as for
                // every other.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_language_setting;
    }

    // 功能不可用提示
    private void showUnAvailable() {
        // A new single-button dialog is built on each call, and its right button only dismisses
        // it.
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


    @Override
    public void connectedA(String name, String address) {

    }


    @Override
    public void sppDisconnectedA() {
        // On link loss the connect screen is opened from the application context and this screen
        // closes.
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
    public void receivePacketA(GaiaPacket response, GaiaPacket command) {
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets that reach a closing screen are dropped before any UI work is queued.
        if (isFinishing()) return;
        // Handling moves to the UI thread because the branches change views and the dialog's
        // check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only packets of the V5 feature are handled; all others are ignored.
                if (packet.getFeature() == V5_FEATURE_ID) {
                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responseNew = (ResponsePacket) packet;
                            byte[] data = responseNew.getData();
                            switch (packet.getCommand()) {
                                case ARC_II_GET_BATTERY_PERCENT:

                                    // The response must hold at least two bytes, left then right;
                                    // bytes are signed, so 0xFF becomes -1, the same as the
                                    // not-reported value.
                                    batteryLeft = data[0];
                                    batteryRight = data[1];

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    // Both levels are joined as left-right, so 80 and 75 give
                                    // 80-75.
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);

                                    uploadDeviceControl(1);
                                    break;
                                case ARC_II_GET_VOICE_PROMPT:
                                    // Only a byte of 1 means Chinese; 2 or any other value shows
                                    // English and sets the dialog check to 0.
                                    if (data[0] == 1) {
                                        binding.tvVoiceValue.setText(getString(R.string.Chinese));
                                    } else {
                                        binding.tvVoiceValue.setText(getString(R.string.English));
                                    }
                                    voiceDialog.setCheck(data[0] == 1 ? 1 : 0);

                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, data[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, data[0] == 1 ? "中文" : "英语");

                                    uploadDeviceControl(1);
                                    break;
                            }
                            break;
                        case NOTIFICATION:
                            NotificationPacket notification = (NotificationPacket) packet;
                            byte[] payloadInfo = notification.getData();
                            switch (notification.getCommand()) {
                                // Notification 6 carries the two battery bytes in the same order
                                // as the battery response and updates the gate fields without an
                                // upload.
                                case 6:
                                    batteryLeft = payloadInfo[0];
                                    batteryRight = payloadInfo[1];
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}
