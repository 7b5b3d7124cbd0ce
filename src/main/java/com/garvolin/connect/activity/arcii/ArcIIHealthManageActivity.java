/*
 * Shows the health-management settings for a connected earphone and keeps its sedentary-reminder
 * switch in step with the device. On each resume it asks the device, through V5BLManager, for
 * battery levels and the reminder state, picking the ARC II or ARC III command set from
 * BLManager's productId. Replies come back in receivePacketNew, which updates the battery fields,
 * the switch and an overlay, and logs each read. Toggling the switch sends the matching set
 * command, but only once the first state reply has armed canSendSedentary. A Bluetooth disconnect
 * sends the user back to MainActivity.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.SedentaryDialog;
import com.garvolin.connect.databinding.ActivityArciiHealthManageBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Arc II健康管理主页
 */
public class ArcIIHealthManageActivity extends BluetoothActivityNew<ActivityArciiHealthManageBinding> {
    /**
     * Battery percentages of the left and right bud from the last 0x06 packet; -1 means no
     * reading, which is also what a payload byte of 0xFF becomes, since Java bytes are signed.
     */
    private int batteryLeft = -1, batteryRight = -1;
    /**
     * Gate for the switch listener: false until the first sedentary-state reply (0x50) is applied,
     * so toggles made before that send nothing and log nothing.
     */
    private boolean canSendSedentary;
    private String deviceVersion = "0.0.1";

    @Override
    public void init() {
        // Replaces the default with the version passed in by the launching screen; it is only read
        // by the 3.4.0 comparison below.
        deviceVersion = getIntent().getStringExtra("deviceVersion");
        binding.titleLayout.tvTitle.setText(getString(R.string.HealthManage));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.llFallDown.setOnClickListener(this);
        // While the overlay is visible, returning true on ACTION_DOWN consumes the press and shows
        // the unavailable dialog; other actions return false and pass through.
        binding.preViewSedentary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnavailable();
                    return true;
                }
                return false;
            }
        });

        binding.switchSedentary.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Ignored while canSendSedentary is false, which holds before the first state
                // reply and while that reply is being applied in the 0x50 case.
                if (canSendSedentary) {
                    if (isChecked) {
                        // The dialog appears only when the reminder is turned on.
                        new SedentaryDialog(ArcIIHealthManageActivity.this).show(getSupportFragmentManager(), "");
                    }
                    // Three ARC II IDs use the ARC II set command, seven ARC III IDs the ARC III
                    // one, and any other ID sends nothing. Both sends carry an empty payload;
                    // isChecked only decides the dialog and the logged result.
                    if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                            BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                            BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                        V5BLManager.getInstance().sendCommand(ArcIIHealthManageActivity.this, ARC_II_SET_SEDENTARY, new byte[]{});
                    } else {
                        if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id) ||
                                BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)) {
                            V5BLManager.getInstance().sendCommand(ArcIIHealthManageActivity.this, ARC_III_SET_SIT_LONG_STATE, new byte[]{});
                        }
                    }
                    //埋点
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_SEDENTARY_REMINDER_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_SEDENTARY_REMINDER_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    // The logged result is 1 for on and 0 for off.
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_SEDENTARY_REMINDER_STATE.actionResult, isChecked ? 1 : 0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_SEDENTARY_REMINDER_STATE.actionResDes, isChecked ? "" : "");
                    uploadDeviceControl(1);
                }
            }
        });
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            // For the ARC II models the row is shown only when compareVersion returns 1 for the
            // device version against "3.4.0"; any other result hides it.
            if (BaseVersionUtil.compareVersion(deviceVersion, "3.4.0") == 1) {
                binding.llFallDown.setVisibility(View.VISIBLE);
            } else {
                binding.llFallDown.setVisibility(View.GONE);
            }
        }
        //此功能close
        binding.llFallDown.setVisibility(View.GONE);
        binding.lineSitLongBottom.setVisibility(View.GONE);
    }

    /**
     * 操作无效弹窗提醒
     */
    private void showUnavailable() {
        // One-button info dialog whose right click only dismisses it.
        CustomDialog customDialog = new CustomDialog(this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Both values are requested on every resume, so the page is refreshed after returning from
        // another screen; replies arrive asynchronously through receivePacketNew.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_SEDENTARY);
        } else {
            if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id) ||
                    BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)) {
                V5BLManager.getInstance().sendCommand(this, ARC_III_GET_BATTERY_VALUE);
                V5BLManager.getInstance().sendCommand(this, ARC_III_GET_SIT_LONG_STATE);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page name for the analytics upload, assigned on each pause just before uploadPageInfo
        // runs.
        currentPage = "PAGE_GARVOLIN_SETTING_HEALTH_MANAGEMENT";
        uploadPageInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llFallDown:
                // The fall settings screen needs a logged-in account; otherwise the login screen
                // opens instead.
                if (new SPUtils(this).getIsLogin()) {
                    startActivity(new Intent(this, ArcIIFallSettingActivity.class));
                } else {
                    startActivity(new Intent(this, LoginRegActivity.class));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_health_manage;
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void sppDisconnectedA() {
        // On losing the Bluetooth link the page opens MainActivity and closes itself.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket received_packet) {

    }

    @Override
    public void receivePacketNew(V3Packet gaiaPacket) {
        // Packets are dropped once the page is closing; the rest runs on the UI thread because it
        // touches views through binding.
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only V5-feature packets are handled; notifications and responses are told apart
                // by packet type, then by command number.
                if (gaiaPacket.getFeature() == V5_FEATURE_ID) {
                    switch (gaiaPacket.getType()) {
                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) gaiaPacket;
                            byte[] payload = notificationPacket.getData();
                            int cmd = notificationPacket.getCommand();
                            // A pushed battery update only refreshes the fields and the overlay;
                            // unlike the 0x06 response below, it is not logged. It reads two
                            // payload bytes. Example: payload {80, -1} sets batteryRight to -1, so
                            // the overlay becomes visible and presses on it show the unavailable
                            // dialog.
                            if (cmd == 0x06) {
                                //电池返回
                                batteryLeft = payload[0];
                                batteryRight = payload[1];
                                binding.preViewSedentary.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) gaiaPacket;
                            //payload
                            byte[] payload_res = responsePacket.getData();
                            int command = responsePacket.getCommand();
                            switch (command) {
                                case 0x06://电池返回
                                    // Same overlay rule as the notification path, applied after
                                    // the reading is logged as "left-right", e.g. "80-75".
                                    batteryLeft = payload_res[0];
                                    batteryRight = payload_res[1];
                                    //--------------------USER ACTION日志------------------
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft  + "-" + batteryRight);
                                    //--------------------USER ACTION日志------------------
                                    uploadDeviceControl(1);
                                    binding.preViewSedentary.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                    break;
                                case 0x50://久坐提醒状态读取返回
                                    // The flag is cleared around setChecked so that, if the switch
                                    // notifies its listener on this programmatic change, the state
                                    // just read is not sent back as a write; setting it true
                                    // afterwards also arms the switch for the first time.
                                    canSendSedentary = false;
                                    // Only a first byte of 1 means on; any other value leaves the
                                    // switch off.
                                    binding.switchSedentary.setChecked(payload_res[0] == 1 ? true : false);
                                    canSendSedentary = true;
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_SEDENTARY_REMINDER_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_SEDENTARY_REMINDER_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    // The raw first byte is logged as the result.
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_SEDENTARY_REMINDER_STATE.actionResult, payload_res[0]);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_SEDENTARY_REMINDER_STATE.actionResDes, payload_res[0] == 1 ? "" : "");
                                    uploadDeviceControl(1);
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }
}
