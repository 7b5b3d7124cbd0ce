/*
 * Runs a settings screen for a connected device. On start it reads firmware and update details
 * from the launching intent, shows the current language and firmware version, and routes each row
 * click to another screen. On every resume it either asks the connected device for its firmware
 * version or, when not connected, jumps to DeviceConnectActivity and closes. The version reply is
 * parsed in receiveCommandA, which refreshes the label and the upgrade badge and reports the read.
 * Choosing a language saves it, reports the action and restarts the screen with its own intent.
 * Leaving compares the language against MyApplication.oldLanguage to set result code 2.
 */
package com.garvolin.connect.activity.Sense;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.HelpActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.QuickStartGuideActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.BleBluetoothStateImp;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.databinding.ActivitySenseSettingBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.util.Locale;

public class SenseSettingActivity extends BluetoothActivityNew<ActivitySenseSettingBinding> {
    private LanguageDialog languageDialog;
    /**
     * Holds the language id read from LocalLanguageUtil in init and stays -1 until then; the back
     * handlers report a change only when neither this value nor MyApplication.oldLanguage is -1.
     */
    private int newLanguage = -1;
    private SPUtils spUtils;
    private PopupWindow mPopupWindow;
    private int languageIndex = 0;
    /**
     * Shown as the firmware label. init overwrites it with the "nowVersion" extra, and the 768
     * reply handler rebuilds it, falling back to "0.0.1" when the reply is unusable.
     */
    private String deviceVersion = "0.0.1";
    private String onLineVersion;
    private String otaUrl;
    /**
     * Created in onResume only while connected, and used by the 102 and 103 command cases.
     */
    private BleBluetoothStateImp bleBluetoothStateImp;
    private NotificationManagerCompat notification;
    private Boolean isNotify;
    private String timeStamp;
    private String modelName;
    private String otaContent,otaContentEn;


    /**
     * Connection, connect-failure and packet callbacks are ignored here; only disconnection and
     * decoded commands are handled below.
     */
    @Override
    public void connectedA(String name, String address) {
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket responsePacket) {
    }

    @Override
    public void init() {
        newLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        spUtils=new SPUtils(mContext);
        try{
            // getStringExtra returns null for an absent key rather than throwing, so a missing
            // extra leaves the matching field null.
            onLineVersion= getIntent().getStringExtra("onlineVersion");
            otaUrl= getIntent().getStringExtra("downUrl");
            deviceVersion=getIntent().getStringExtra("nowVersion");
            modelName= getIntent().getStringExtra("modelName");
            otaContent= getIntent().getStringExtra("content");
            otaContentEn= getIntent().getStringExtra("contentEn");
        }catch (Exception e){
            e.printStackTrace();
        }

        notification = NotificationManagerCompat.from(mContext);
        // A saved selection of 0 makes the label follow the system locale. It shows Chinese only
        // when the tag starts with "zh" and ends with "CN", so "zh-CN" gives Chinese while "zh-TW"
        // or "en-US" gives English.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            LocalLanguageUtil.getInstance(this);
            Locale locale = LocalLanguageUtil.getSystemLocale(this);
            String newLanguage = locale.toLanguageTag();
            boolean containUS = newLanguage.startsWith("zh") && newLanguage.endsWith("CN");
            binding.tvLanguage.setText(containUS ? getString(R.string.Chinese) : getString(R.string.English));
        } else {
            // Any other saved value shows Chinese only when it equals MyApplication.CHINESE, and
            // English otherwise.
            binding.tvLanguage.setText((LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE) ? getString(R.string.Chinese) : getString(R.string.English));
        }

        binding.tvTitle.setText(getString(R.string.Settings));
        binding.ibBack.setOnClickListener(this);
        binding.llTem.setOnClickListener(this);
        binding.llRate.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.llFaq.setOnClickListener(this);
        binding.tvQuickStartGuide.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.llFirmware.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);

        languageDialog = new LanguageDialog(this);
        languageDialog.setConfirmListener(new LanguageDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int languageId) {
                // Fills the inherited deviceControlBean with the language-write action, naming the
                // current product's brand and the chosen id. It uploads this before the new choice
                // is saved.
                deviceControlBean.actionCode= String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc= String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult= String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResult, languageId);
                deviceControlBean.actionReDesc= String.format(DeviceControlCode.WRITE_APP_LANGUAGE.actionResDes, languageId==MyApplication.CHINESE?"中文":"英文");
                uploadDeviceControl(0);
                LocalLanguageUtil.getInstance(APPLibrary.getInstance().getContext()).saveLanguage(languageId);
                // Finishing and relaunching with getIntent() rebuilds the screen in the new
                // language while keeping the same version, download and content extras.
                finish();
                startActivity(getIntent());
            }
        });
        binding.tvFirmware.setText("V " + deviceVersion);
        // The versions are compared only when both are non-empty. The badge is shown when
        // compareVersion returns 1 and is never hidden here.
        if(!StringUtil.isEmpty(onLineVersion)&&!StringUtil.isEmpty(deviceVersion)) {
            int isUpgrade = VersionUtil.compareVersion(onLineVersion, deviceVersion);
            if(isUpgrade==1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }
        binding.llInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, MessageInfoActivity.class);
                startActivity(intent);
            }
        });
        binding.llAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Opens the user profile when the stored login flag is set, and the login/register
                // screen otherwise.
                if(spUtils.getIsLogin()){
                    intent=new Intent(mContext, UserInfoActivity.class);
                    startActivity(intent);
                }else{
                    intent=new Intent(mContext, LoginRegActivity.class);
                    startActivity(intent);
                }

            }
        });
    }



    @Override
    public void sppDisconnectedA() {
        // Resets the shared heart and temperature values to 40 and 35 before sending the user to
        // the connect screen and closing this one.
        MyApplication.HeartValue = 40;
        MyApplication.TemValue = 35d;
        Intent intent = new Intent(this, DeviceConnectActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void receiveCommandA(Command command) {
        switch (command.getCommandId()) {
            case 768:
                byte[] parmas = command.getPayload();
                // The reply is used only when its first byte is 0 and more bytes follow. Otherwise
                // the version falls back to "0.0.1" and the method returns without touching the
                // label or uploading anything.
                if ((int) parmas[0] == 0 && parmas.length != 1) {
                    // Cleared so the digit loop below appends onto an empty string instead of the
                    // previous version.
                    this.deviceVersion = "";
                    byte[] data = new byte[parmas.length - 1];
                    System.arraycopy(parmas, 1, data, 0, data.length);
                    String dataString = StringUtil.formatHexString(data, "");
                    if (StringUtil.isEmpty(dataString)) {
                        this.deviceVersion = "0.0.1";
                    } else {
                        //去8得字符串
                        dataString = dataString.replaceAll("^(8+)", "");
                        char[] dataChar = dataString.toCharArray();
                        for (char sc : dataChar) {
                            this.deviceVersion += sc;
                            this.deviceVersion += ".";
                        }
                        // Suppose the hex text is "881230". Leading 8s are stripped to give
                        // "1230", and the loop builds "1.2.3.0.". substring(2, length - 1) then
                        // drops the first digit with its dot and the trailing dot, leaving
                        // "2.3.0".
                        deviceVersion = deviceVersion.substring(2, deviceVersion.length() - 1);
                    }
                } else {
                    this.deviceVersion = "0.0.1";
                    return;
                }
                binding.tvFirmware.setText("V " + deviceVersion);
                // Unlike init, only the online version is tested for emptiness, since
                // deviceVersion has just been rebuilt.
                if(!StringUtil.isEmpty(onLineVersion)) {
                    int isUpgrade = VersionUtil.compareVersion(onLineVersion, this.deviceVersion);
                    if(isUpgrade==1) {
                        binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                    }
                }

                // Reports the firmware read with the parsed version as its result, uploading with
                // argument 1 where the language write used 0.
                deviceControlBean.actionCode= String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc= String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult= String.format(DeviceControlCode.READ_FW_VERSION.actionResult, this.deviceVersion);
                deviceControlBean.actionReDesc= String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, this.deviceVersion);
                uploadDeviceControl(1);
                break;
            case 102:
                // Both of these cases depend on bleBluetoothStateImp, which onResume creates only
                // while connected.
                bleBluetoothStateImp.loadSaveHeart(command);
                break;
            case 103:
                bleBluetoothStateImp.loadSaveTem(command);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume creates a fresh state helper and requests the firmware version again, so the
        // label refreshes after returning from other screens.
        if (VleManager.getInstance().isConnected()) {

            bleBluetoothStateImp = new BleBluetoothStateImp(this);
            VleManager.getInstance().sendCommand(768);
        } else {
            Intent intent = new Intent(this, DeviceConnectActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set before uploadPageInfo runs, so the inherited upload sees this
        // screen's name.
        currentPage="PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTem:
                Intent intent = new Intent(this, SenseTemSetActivity.class);
                startActivity(intent);
                break;
            case R.id.llRate:
                Intent intent1 = new Intent(this, SenseHeartSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.ibBack:
                // Result code 2 and MyApplication.change = 1 signal a language change only when
                // both ids are known and differ; onKeyDown repeats the same test for the hardware
                // back key.
                if (MyApplication.oldLanguage != newLanguage&&MyApplication.oldLanguage!=-1&&newLanguage!=-1) {
                    this.setResult(2);
                    MyApplication.change=1;
                }
                finish();
                break;
            case R.id.llLanguage:
                languageDialog.show();
                break;
            case R.id.llFaq:
                Intent intent20 = new Intent(this, HelpActivity.class).putExtra("come", "25");
                startActivity(intent20);
                break;
            case R.id.tvQuickStartGuide:
                String language = binding.tvLanguage.getText().toString();
                // The guide language comes from the label text set in init: 1 when it equals the
                // Chinese string, and 2 otherwise.
                languageIndex = binding.tvLanguage.getText().toString().equals(getString(R.string.Chinese)) ? 1 : 2;
                Intent intent4 = new Intent(this, QuickStartGuideActivity.class);
                intent4.putExtra("come", ProductId.Garvolin_SENSE.id);
                intent4.putExtra("language", languageIndex);
                startActivity(intent4);
                break;
            case R.id.tvFeedback:
                Intent intent3 = new Intent(this, FeedbackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("feedback_product", "SENSE");
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            case R.id.tvAbout:

                Intent intent5 = new Intent(this, AboutActivity.class);
                startActivity(intent5);
                break;
            case R.id.tvContactUs:
                // The customer-service request is sent only when the installed WeChat API level
                // reaches this threshold; below it, the tap does nothing.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; //企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID?enc_scene=YOUR_ENC_SCENE"; //客服URL
                    api.sendReq(req);
                }
                break;
            case R.id.llFirmware:
                Intent firmIntent = new Intent(this, FirmwareSenseActivity.class);
                firmIntent.putExtra("ota_online_version",onLineVersion);
                firmIntent.putExtra("ota_down_url",otaUrl);
                // The device version is sent under "ota_now_version", not the "nowVersion" key it
                // arrived with. The model name comes from ProductId.Garvolin_SENSE, not from the
                // received extra.
                firmIntent.putExtra("ota_now_version",deviceVersion);
                firmIntent.putExtra("ota_model_name",ProductId.Garvolin_SENSE.modelName);
                firmIntent.putExtra("ota_content_def",otaContent);
                firmIntent.putExtra("ota_content_en",otaContentEn);

                startActivity(firmIntent);
                break;

        }
    }


    /**
     * Shows msg in a focusable popup that closes on outside touches, centered horizontally with a
     * y offset of -430 pixels. Each call replaces mPopupWindow with a new popup.
     */
    private void showNoSupported(final String msg) {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.dlg_nosupport_view, null);
        contentView.setBackground(getResources().getDrawable(R.drawable.button_shape_trans_black));
        mPopupWindow = new PopupWindow(contentView);
        TextView tvMessage = contentView.findViewById(R.id.tvMessage);
        tvMessage.setText(msg);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_sense_setting, null);

        mPopupWindow.showAtLocation(rootview, Gravity.CENTER_HORIZONTAL, 0, -430);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key it applies the same language-change check as the back button and
        // finishes, then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.oldLanguage != newLanguage&&MyApplication.oldLanguage!=-1&&newLanguage!=-1) {
                this.setResult(2);
                MyApplication.change=1;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sense_setting;
    }


}
