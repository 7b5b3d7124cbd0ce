/*
 * Shows and edits the settings of a connected ArcⅡ headset. init reads OTA and version extras from
 * the launching intent, wires the click handlers and hides rows by firmware version. onResume then
 * queries the device through V5BLManager and fetches the latest OTA release and, when logged in,
 * the feedback list. Device replies reach receivePacketNew, which updates battery, name, firmware
 * and switch state on the UI thread and reports each read through uploadDeviceControl. The battery
 * fields gate the rename and touch-pad screens, and the two can-send flags stop switch updates
 * that come from the device from being sent back as set commands.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.FeedbackListActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.arc.ArcTouchActivity;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.FeedBackHistory;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.databinding.ActivityArciiSettingBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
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

/**
 * 类描述：ArcⅡ设置页面
 */
public class ArcIISettingActivity extends BluetoothActivityNew<ActivityArciiSettingBinding> {

    private DeviceRenameDialog renameDialog;
    private SPUtils spUtils;
    private boolean hasFeedBacks;
    /**
     * Latest firmware version from the server. It starts as the intent extra and is replaced in
     * onResume, with its last character swapped for the device's, before goUpgrade passes it on.
     */
    private String onLineVersion;
    /**
     * Firmware version of the headset. It starts from the intent extra and is overwritten when the
     * ARC_II_GET_FIRMWARE response is parsed.
     */
    private String deviceVersion;
    private String modelName;
    private boolean forceOta;
    private String otaUrl;
    /**
     * -1 means no battery level has arrived yet. The rename dialog and touch-pad screen open only
     * once both sides differ from -1, and the preview views stay visible until then.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private String otaContent;
    private String otaContentEn;
    /**
     * False until the first ARC_II_GET_ADAPT_VOICE response, and briefly false while that response
     * sets the switch. This lets only user toggles send the set command.
     */
    private boolean canSendAdapVolCmd;
    /**
     * Same guard as canSendAdapVolCmd, for the call noise-reduction switch and its
     * ARC_II_GET_CALL_NC_STATE response.
     */
    private boolean canSendCallNc;

    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        binding.tvTitle.setText(getString(R.string.Settings));
        binding.ibBack.setOnClickListener(this);
        // A missing extra yields null or the false default. The catch only logs, so the fields
        // keep whatever values were already set.
        try {
            onLineVersion = getIntent().getStringExtra("onlineVersion");
            otaUrl = getIntent().getStringExtra("downUrl");
            deviceVersion = getIntent().getStringExtra("nowVersion");
            modelName = getIntent().getStringExtra("modelName");
            otaContent = getIntent().getStringExtra("content");
            otaContentEn = getIntent().getStringExtra("contentEn");
            forceOta = getIntent().getBooleanExtra("forceOta", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.llDeviceName.setOnClickListener(this);
        binding.llFirmware.setOnClickListener(this);
        binding.llHeadSmartUI.setOnClickListener(this);
        binding.llTouchPadControl.setOnClickListener(this);
        binding.llFunctionManage.setOnClickListener(this);
        binding.llHealthManage.setOnClickListener(this);
        binding.llLanguageSetting.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.tvHelpCenter.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvFunctionDes.setOnClickListener(this);
        binding.tvContactUs.setOnClickListener(this);
        renameDialog = new DeviceRenameDialog(this);
        // On confirm, the new name is sent to the headset as bytes in the platform default
        // charset. The label and the dialog text are updated at once, without waiting for a reply
        // from the device.
        renameDialog.setConfirmListener(new DeviceRenameDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(String newName) {

                V5BLManager.getInstance().sendCommand(ArcIISettingActivity.this, ARC_II_SET_DEVICE_NAME, newName.getBytes());
                binding.tvDeviceName.setText(newName);
                renameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                // Fills the shared deviceControlBean with the brand name and the new name before
                // uploading the write action.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult, newName);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes, newName);
                uploadDeviceControl(0);
            }
        });
        binding.switchAdapVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The command carries an empty payload. The flag check keeps setChecked calls made
                // from device replies from sending it.
                if (canSendAdapVolCmd) {
                    V5BLManager.getInstance().sendCommand(ArcIISettingActivity.this, ARC_II_SET_ADAPT_VOICE, new byte[]{});
                }
            }
        });
        // Tapping the preview view shows the unavailable dialog. The view is hidden once both
        // battery levels are known.
        binding.preViewAdapVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnvavilable();
            }
        });
        binding.switchCallNc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (canSendCallNc) {
                    V5BLManager.getInstance().sendCommand(ArcIISettingActivity.this, ARC_II_SET_CALL_NC_STATE, new byte[]{});
                }
            }
        });
        binding.preViewCallNc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnvavilable();
            }
        });

        // compareVersion must return 1, meaning strictly newer. Exactly "3.4.0" therefore hides
        // the adaptive-voice row. The check uses the intent's deviceVersion and is not repeated
        // when the device reports its firmware.
        if (BaseVersionUtil.compareVersion(deviceVersion, "3.4.0") == 1) {
            binding.llAdapVoice.setVisibility(View.VISIBLE);
            binding.adapVoiceLine.setVisibility(View.VISIBLE);
        } else {
            binding.llAdapVoice.setVisibility(View.GONE);
            binding.adapVoiceLine.setVisibility(View.GONE);
        }

        // This runs after the 3.4.0 check on purpose. Above 4.1.0 it hides adapVoiceLine again, so
        // the call noise-reduction line replaces it as the separator.
        if (BaseVersionUtil.compareVersion(deviceVersion, "4.1.0") == 1) {
            binding.llCallNC.setVisibility(View.VISIBLE);
            binding.callNcLine.setVisibility(View.VISIBLE);
            binding.adapVoiceLine.setVisibility(View.GONE);
        } else {
            binding.llCallNC.setVisibility(View.GONE);
            binding.callNcLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated on every resume so the login check reflects a login made on another screen.
        spUtils = new SPUtils(this);
        if (spUtils.getIsLogin()) {
            getFeedBackList();
        }
        //发送命令获取相关信息
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);//电量
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_DEVICE_NAME);//设备名称
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_FIRMWARE);//版本号
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_ADAPT_VOICE);//自适应语音开关状态
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_CALL_NC_STATE);//通话降噪

        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        // A product id that is not recognised gives an empty model name for the OTA query.
        modelName = productId == null ? "" : productId.modelName;

        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> baseResult) {
                    super.onSuccess(baseResult);
                    // Server values overwrite the intent extras. goUpgrade later passes these
                    // newer values on.
                    onLineVersion = baseResult.data.version;
                    otaUrl = baseResult.data.downloadUrl;
                    if (!StringUtil.isEmpty(deviceVersion) && !StringUtil.isEmpty(onLineVersion)) {
                        // Replaces the last character of the online version with the device's last
                        // character before comparing. For example, online "3.5.2" and device
                        // "3.4.0" become "3.5.0" against "3.4.0", which returns 1 and shows the
                        // upgrade flag. The flag is only ever shown here, never hidden.
                        onLineVersion = onLineVersion.substring(0, onLineVersion.length() - 1)
                                + deviceVersion.substring(deviceVersion.length() - 1);
                        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * 获取所有反馈列表
     */
    private void getFeedBackList() {
        NetWorkUtil.getFeedBacks(1, 10, new DefaultObserver<BaseResult<FeedBackHistory>>() {
            @Override
            protected void onSuccess(BaseResult<FeedBackHistory> baseResult) {
                super.onSuccess(baseResult);
                // hasFeedBacks decides in onClick whether the feedback list or a new feedback form
                // opens. It is only refreshed while logged in, so otherwise it keeps its last
                // value.
                if (baseResult.data.results.size() > 0) {
                    hasFeedBacks = true;
                    //显示或隐藏（是否有历史回复）
                    binding.ivNewReply.setVisibility(baseResult.data.isReadReply && spUtils.getIsLogin() ? View.GONE : View.VISIBLE);
                } else {
                    binding.ivNewReply.setVisibility(View.GONE);
                    hasFeedBacks = false;
                }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                binding.ivNewReply.setVisibility(View.GONE);
                hasFeedBacks = false;
            }
        }, bindToLifecycle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Names the page for the inherited uploadPageInfo, which is called as the screen leaves
        // the foreground.
        currentPage = "PAGE_GARVOLIN_SETTING";
        uploadPageInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_setting;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llDeviceName:
                // Both battery values present is used as the sign that both earbuds are reporting;
                // otherwise the unavailable dialog is shown.
                if (batteryLeft != -1 && batteryRight != -1) {
                    //显示设备修改名称
                    renameDialog.show();
                    // Prefills the dialog with the name currently shown, which comes from the last
                    // device-name response or the last rename.
                    renameDialog.setEtDeviceName(binding.tvDeviceName.getText().toString());
                } else {
                    showUnvavilable();
                }
                break;
            case R.id.llFirmware:
                //跳转固件更新
                goUpgrade();
                break;
            case R.id.llHeadSmartUI:
                // A result of -1 means older than 3.0.0. Such devices get the low-version dialog,
                // which offers to open the firmware screen.
                if (BaseVersionUtil.compareVersion(deviceVersion, "3.0.0") == -1) {
                    showLowVersion();
                } else {
                    // The first tap saves the flag and opens the intro screen. Later taps go
                    // straight to the head-smart screen.
                    if (SettingsUtil.get("head_smart_checked", false)) { //已操作点击跳转下一个页面
                        startActivity(new Intent(this, ArcIIHeadSmartActivity.class));
                    } else {//没有操作跳转教学界面
                        SettingsUtil.save("head_smart_checked", true);
                        startActivity(new Intent(this, ArcIIHeadSmartInfoActivity.class));
                    }
                }
                break;
            case R.id.llTouchPadControl:
                if (batteryLeft != -1 && batteryRight != -1) {
                    startActivity(new Intent(this, ArcTouchActivity.class));
                } else {
                    showUnvavilable();
                }
                break;
            case R.id.llFunctionManage:
                // Passes the current deviceVersion, which may already be the value the device
                // reported rather than the intent extra.
                Intent intent1 = new Intent(this, ArcIIFunctionManegeActivity.class);
                intent1.putExtra("deviceVersion", deviceVersion);
                startActivity(intent1);
                break;
            case R.id.llHealthManage:
                if (BaseVersionUtil.compareVersion(deviceVersion, "3.0.0") == -1) {
                    showLowVersion();
                } else {
                    Intent intent2 = new Intent(this, ArcIIHealthManageActivity.class);
                    intent2.putExtra("deviceVersion", deviceVersion);
                    startActivity(intent2);
                }
                break;
            case R.id.llLanguageSetting://语言设置页
                //跳转语言设置界面
                Intent intent = new Intent(ArcIISettingActivity.this, ArcIILanguageSettingActivity.class);
                // Request code 1 is matched in onActivityResult, where a result of 1 rebuilds this
                // screen.
                startActivityForResult(intent, 1);
                break;
            case R.id.llFeedback:
                Intent intent3 = new Intent();
                Bundle bundle = new Bundle();
                // Without a login, the user is sent to the login screen. Logged-in users go to the
                // history list or a new form, depending on hasFeedBacks.
                if (spUtils.getIsLogin()) {//登陆
                    if (hasFeedBacks) {//有反馈
                        intent3.setClass(this, FeedbackListActivity.class);
                    } else {// 无反馈
                        intent3.setClass(this, FeedbackActivity.class);
                    }
                } else {//未登陆
                    intent3.setClass(this, LoginRegActivity.class);
                }
                //产品类型
                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                    bundle.putString("feedback_product", getString(R.string.ArcIIStandard));
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
                    bundle.putString("feedback_product", getString(R.string.ArcIIGaming));
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                    bundle.putString("feedback_product", getString(R.string.ArcIISport));
                }
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            case R.id.tvHelpCenter:
                startActivity(new Intent(this, ArcIIHelpCenterActivity.class));
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tvFunctionDes:
                startActivity(new Intent(this, ArcIIFunctionDesActivity.class));
                break;
            case R.id.tvContactUs://企业微信
                // The request is built only when the installed WeChat client reports a supported
                // API level at or above this threshold. Below it, the tap does nothing.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "";//企业ID
                    req.url = "";//客服URL
                    api.sendReq(req);
                }
                break;
        }
    }

    private void showLowVersion() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText(getString(R.string.TitleInfo));
        // Puts the device name shown on screen into the "%s" slot of the message. replace is used,
        // so any other format markers are left as they are.
        dialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s", binding.tvDeviceName.getText().toString()));
        dialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button opens the firmware screen before the dialog is closed.
                goUpgrade();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bundles the current OTA state: online version, device version, download URL, model, release
     * notes in both languages and the force flag. The values reflect whatever onResume and
     * receivePacketNew last stored.
     */
    private void goUpgrade() {
        //跳转固件更新
        Intent intent = new Intent(this, ArcIIFirmwareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putBoolean("ota_force_state", forceOta);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showUnvavilable() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText(getString(R.string.TitleInfo));
        dialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        // One-button variant, so only the right click closes it.
        dialog.setButtonOne(true);
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The language screen returns 1 when this screen must be rebuilt. The result is passed on
        // to the caller, then this activity finishes and restarts with its original intent and
        // extras.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
            startActivity(getIntent());
        }
    }


    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketA(GaiaPacket response, GaiaPacket request) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String name, String macAddress) {

    }

    @Override
    public void sppDisconnectedA() {
        // Uses the library context so the connect screen can start while this activity is closing.
        // finish then removes this screen from the stack.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets may arrive off the main thread. The work is posted to the UI thread and skipped
        // once the activity is finishing, since it only updates views.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only V5 feature packets are handled. Responses answer the queries sent in
                    // onResume, and notifications are pushed by the device.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                byte[] data = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    case ARC_II_GET_BATTERY_PERCENT://电量
                                        // The first two bytes are the left and right battery
                                        // levels, stored as signed bytes. A -1 from the device
                                        // keeps the unavailable state.
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        // The preview views stay visible while either battery
                                        // level is unknown, so taps show the unavailable dialog
                                        // instead of reaching the switches.
                                        binding.preViewAdapVoice.setVisibility((batteryLeft != -1 && batteryRight != -1) ? View.GONE : View.VISIBLE);
                                        binding.preViewCallNc.setVisibility((batteryLeft != -1 && batteryRight != -1) ? View.GONE : View.VISIBLE);
                                        break;
                                    case ARC_II_GET_FIRMWARE://获取版本信息
                                        // The six bytes hold two major.minor.patch triples. If the
                                        // first is 0.0.0, the second is used. For example,
                                        // {0,0,0,3,4,1} gives "3.4.1".
                                        String version1 = (int) data[0] + "." + (int) data[1] + "." + (int) data[2];
                                        String version2 = (int) data[3] + "." + (int) data[4] + "." + (int) data[5];
                                        deviceVersion = BaseVersionUtil.compareVersion(version1, "0.0.0") == 0 ? version2 : version1;
                                        binding.tvFirmware.setText("" + deviceVersion);
                                        //判断是否有新版本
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
                                    case ARC_II_GET_DEVICE_NAME://获取设备名称
                                        // The raw bytes are decoded with the platform default
                                        // charset, matching how a rename is sent.
                                        binding.tvDeviceName.setText(new String(data));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_II_GET_ADAPT_VOICE:
                                        // The guard is cleared around setChecked, so the listener
                                        // sees the change but does not send ARC_II_SET_ADAPT_VOICE
                                        // back to the device. A first byte of 1 means on; any
                                        // other value means off.
                                        canSendAdapVolCmd = false;
                                        binding.switchAdapVoice.setChecked(data[0] == 1);
                                        canSendAdapVolCmd = true;
                                        break;
                                    case ARC_II_GET_CALL_NC_STATE:
                                        // Same guard pattern for call noise reduction, so a state
                                        // read from the device is not sent back as a set command.
                                        canSendCallNc = false;
                                        binding.switchCallNc.setChecked(data[0] == 1);
                                        canSendCallNc = true;
                                        break;
                                }

                                break;
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                data = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    // Pushed battery updates refresh the values and the preview
                                    // views, but unlike the response path they are not reported
                                    // through uploadDeviceControl.
                                    case 0x06://电量
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        binding.preViewAdapVoice.setVisibility((batteryLeft != -1 && batteryRight != -1) ? View.GONE : View.VISIBLE);
                                        binding.preViewCallNc.setVisibility((batteryLeft != -1 && batteryRight != -1) ? View.GONE : View.VISIBLE);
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
}
