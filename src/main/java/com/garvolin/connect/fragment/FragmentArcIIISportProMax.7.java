package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.baidu.location.LocationClient;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.arciii.ExerciseStartActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.EndExerciseData;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.db.CadenceInfoDao;
import com.garvolin.connect.db.HeartRateInfoDao;
import com.garvolin.connect.db.VerticalOsInfoDao;
import com.garvolin.connect.util.CommonUtil;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Home screen for the sport model. Device replies arrive as V3 packets and drive switches,
 * battery, EQ, heart rate, blood oxygen and running-session state; it also listens for volume
 * changes.
 */
public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {

    private MainListener mainListener;
    private int cmdCount = 0;

    //电量信息
    private int batteryLeft = -1;

    private int batteryRight = -1;

    private int batteryCase = -1;

    private LocationClient mClient;
    private boolean canSendNc;

    private boolean canSendSmartEq;
    private boolean isPlaying;
    private boolean canSendDolby;
    /**
     * Both values are set from device replies (103 and 105). Only the value 1 counts as on in the
     * combined check.
     */
    private int highMusicControl = 0;
    private int highCallControl = 0;


    private SPUtils spUtils;

    private boolean isTestingBloodOxygen = false;//is Testing BloodOxygen
    private boolean isTestingHeartRate = false;
    private boolean smartVoiceState = false;

    private int dolbyMode = 0;

    /**
     * Counts zero heart-rate readings in a row. It is reset by a valid reading, a stop, or the
     * timeout branch.
     */
    private int unwearingCount = 0;//未佩戴连续计数
    /**
     * Counts zero blood-oxygen readings in a row. It is reset by a valid reading or a stop.
     */
    private int unwearingBOCount = 0;//血氧未佩戴次数

    private boolean showBatteryTime;
    private String batteryLeftTime;
    private String batteryRightTime;
    /**
     * The default needs at least one dot, because the Dolby branch cuts at the last "." in this
     * string.
     */
    private String deviceVersion = "0.0.1";
    private int currentEqMode;

    private CustomDialog customDialogGoonExercise;
    private HeartRateInfoDao heartRateInfoDao;
    private CadenceInfoDao cadenceInfoDao;
    private VerticalOsInfoDao verticalOsInfoDao;


    /**
     * Handles incoming V3 packets of feature 48 on the UI thread: commands, responses and notifications.
     */
    @Override
    public void receiveV3PacketFragment(V3Packet packet) {

        // With no activity attached the packet is dropped without any handling. All view access
        // below runs on the UI thread.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only packets of feature 48 are handled; all others are ignored.
                    if (packet.getFeature() == 48) {
                        switch (packet.getType()) {
                            case RESPONSE:

                                ResponsePacket responsePacket = (ResponsePacket) packet;

                                byte[] data = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    case 2://获取sn
                                        Log.d("wsz----sn", StringUtil.bytesToHex(data));

                                        // The serial is kept as hex text. The two substrings need
                                        // at least 64 hex characters, that is 32 bytes of data, or
                                        // substring throws.
                                        Constants.sn = StringUtil.bytesToHex(data);
                                        String dataTemp = Constants.sn.substring(0, 32);
                                        String dataTemp1 = Constants.sn.substring(32, 64);
                                        // The lottery code is fetched only when both 16-byte
                                        // halves of the serial are non-zero. The serial is still
                                        // passed on and reported either way.
                                        if (!dataTemp.equals("00000000000000000000000000000000")
                                                && !dataTemp1.equals("00000000000000000000000000000000")) {
                                            getLottertCode();
                                        }
                                        mainListener.getSnTape(Constants.sn);

                                        uploadDeviceControl(1);//耳机上报 sn
                                        break;
                                    case 6://获取电池电量
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        // A case level above 100 is stored as -1, the same as the
                                        // unknown start value. Left and right are stored as
                                        // received.
                                        batteryCase = data[2] > 100 ? -1 : data[2];
                                        checkBatteryPercentView();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                        uploadDeviceControl(1);//耳机电量信息,左耳-右耳-充电仓
                                        break;

                                    case 74://获取设备名称
                                        getDeviceInfo();
                                        if (isVisible()) {
                                            ((FragmentArciiiSportProMaxBinding) binding).titleLayout.tvTitle.setText(new String(data));
                                        }

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                        uploadDeviceControl(1);//耳机设备名字
                                        break;

                                    case 20:

                                        // The version reply holds three 3-byte triplets, so data
                                        // needs at least 9 bytes. Each byte is printed as a signed
                                        // decimal, for example {2, 6, 3} becomes "2.6.3".
                                        String a = data[0] + "." + data[1] + "." + data[2];
                                        String b = data[3] + "." + data[4] + "." + data[5];
                                        String c = data[6] + "." + data[7] + "." + data[8];
                                        // The location client is started only when the third
                                        // triplet is exactly "1.0.0".
                                        if (c.equals("1.0.0")) {
                                            if (mClient != null) {
                                                mClient.start();
                                            }
                                        }
                                        int r = 0;
                                        // A triplet of "0.0.0" is skipped, and the other one
                                        // becomes the device version. When both are set, b is used
                                        // if compareVersion(a, b) returns 1, and a otherwise.
                                        if (a.equals("0.0.0")) {
                                            deviceVersion = b;
                                        } else if (b.equals("0.0.0")) {
                                            deviceVersion = a;
                                        } else {
                                            r = BaseVersionUtil.compareVersion(a, b);
                                            deviceVersion = r == 1 ? b : a;
                                        }
                                        // Requesting 105 starts the chain 105 → 103 that sets the
                                        // motion-control switch. The 105 reply sends 103, and the
                                        // 103 reply decides the state.
                                        V5BLManager.getInstance().sendCommand(mContext, 105);
                                        Log.d("wsz", "version=" + a + "=" + b + "=" + c);

                                        getOta();

                                        // The device type text includes what tvTitleSec shows at
                                        // this moment, so it depends on that view already being
                                        // filled.
                                        Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName + ((FragmentArciiiSportProMaxBinding) binding).titleLayout.tvTitleSec.getText().toString();
                                        Constants.firmwareVersion = deviceVersion;
                                        Constants.caseVersion = c;
                                        Constants.blAddress = V5BLManager.getInstance().connectedAddress;

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                        uploadDeviceControl(1);//耳机版本
                                        break;
                                    case 21:
                                        Log.d("wsz", "耳机版本=" + StringUtil.bytesToHex(data));
                                        break;
                                    case 41:
                                        // A first byte of 0 resets the heart-rate display and its
                                        // list, like the end of a measurement.
                                        if (data[0] == 0) {
                                            unwearingCount = 0;
                                            MyApplication.heartTempList.clear();
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            ((FragmentArciiiSportProMaxBinding) binding).tvHighHeartRateValue.setText("--");
                                            ((FragmentArciiiSportProMaxBinding) binding).tvAverageHeartRateValue.setText("--");
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.stopAnimation();
                                        }
                                        break;
                                    case 46:
                                        // canSendNc stays false only while the switch is set from
                                        // the device reply. It is restored at once.
                                        canSendNc = false;
                                        ((FragmentArciiiSportProMaxBinding) binding).switchNC.setChecked(data[0] == 1);
                                        canSendNc = true;
                                        break;
                                    case 103:
                                        highMusicControl = data[0];
                                        // When both controls are 1, or neither is, the state is -1
                                        // with the music flag. When only one of them is 1, the
                                        // state is 0 with true.
                                        if (highMusicControl == 1 && highCallControl == 1 || highMusicControl != 1 && highCallControl != 1) {
                                            changeMotionControlState(-1, highMusicControl == 1);
                                        } else {
                                            changeMotionControlState(0, true);
                                        }
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, data[0] == 1 ? 1 : 0);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, data[0] == 1 ? "开" : "关");
                                        uploadDeviceControl(1);//耳机智能操控状态
                                        break;
                                    case 105:
                                        // The call-control value is stored first, then 103 is
                                        // requested. The 103 reply needs this value to pick the
                                        // combined state.
                                        highCallControl = data[0];
                                        V5BLManager.getInstance().sendCommand(mContext, 103);
                                        break;
                                    case 68://获取eq模式行列表
                                        // 0xFF (read as -1) falls back to EQ index 0. Any other
                                        // value is used directly as an index into the EQ name
                                        // list.
                                        currentEqMode = data[0] == -1 ? 0 : (data[0]);
                                        if (binding != null) {
                                            ((FragmentArciiiSportProMaxBinding) binding).tvEq.setText(MyApplication.arcIIISportEqs.get(currentEqMode));
                                        }

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) ? MyApplication.arcIIGamingEqs.get(currentEqMode) : MyApplication.arcIIStandardEqs.get(currentEqMode));
                                        uploadDeviceControl(1);//耳机EQ模式

                                        break;

                                    case 72:
                                        // The 72 reply only triggers a request for the play state
                                        // (73).
                                        V5BLManager.getInstance().sendCommand(mContext, 73);
                                        break;
                                    case 73://获取播放暂停状态
                                        // A first byte of 0 means playing, so the pause icon is
                                        // shown. The notification for command 73 below applies the
                                        // same rule.
                                        isPlaying = data[0] == 0;
                                        ((FragmentArciiiSportProMaxBinding) binding).musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                        uploadDeviceControl(1);
                                        break;

                                    case 99:
                                        // canSendSmartEq is false while the switch and the EQ
                                        // enable state mirror the reply. It is restored
                                        // afterwards.
                                        canSendSmartEq = false;
                                        ((FragmentArciiiSportProMaxBinding) binding).switchSmartSport.setChecked(data[0] == 1);
                                        setEqAble(data[0] == 1);
                                        canSendSmartEq = true;
                                        break;
                                    case 65://获取实时电池
                                        // -1 (0xFF) in the hour byte gives an empty string.
                                        // Otherwise hours and minutes are joined, for example {5,
                                        // 30} gives "5h30m".
                                        batteryLeftTime = data[0] == -1 ? "" : data[0] + "h" + data[1] + "m";
                                        batteryRightTime = data[2] == -1 ? "" : data[2] + "h" + data[3] + "m";
                                        break;
                                    case 66:
                                        // canSendDolby is false only while the switches and radio
                                        // buttons mirror the device reply. It is set back right
                                        // after.
                                        canSendDolby = false;
                                        checkBatteryPercentView();
                                        ((FragmentArciiiSportProMaxBinding) binding).switchDolby.setChecked(StringUtil.getBit(data[0], 0) == 1);
                                        ((FragmentArciiiSportProMaxBinding) binding).switchDolbyTrack.setChecked(StringUtil.getBit(data[0], 1) == 1);
                                        checkDolbyHeadTrack(StringUtil.getBit(data[0], 0) == 1);
                                        // Only major and minor of the firmware version are
                                        // compared, because the patch number is replaced by 1. For
                                        // example "2.6.5" becomes "2.6.1" and passes, while
                                        // "2.5.9" becomes "2.5.1" and does not. deviceVersion must
                                        // contain a dot, which its default "0.0.1" does.
                                        if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1",
                                                "2.6.1") != -1) {
                                            // Bit 5 of the Dolby byte selects the mode: 0 means
                                            // movie and 1 means music. Bit 0 is the Dolby switch
                                            // and bit 1 head tracking.
                                            dolbyMode = StringUtil.getBit(data[0], 5);
                                            ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMovie.setSelected(StringUtil.getBit(data[0], 5) == 0);
                                            ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMusic.setSelected(StringUtil.getBit(data[0], 5) == 1);
                                        }
                                        canSendDolby = true;
                                        break;
                                    case 32://步数
                                        // Steps are calculated only from a reply of exactly 366
                                        // bytes. Other lengths are ignored.
                                        if (data.length == 366) {
                                            calculateSteps(data);

                                        }
                                        break;
                                    case 112:
                                        Log.d("wsz", "计步" + StringUtil.bytesToHex(data));
                                        break;
                                    case 121:
                                        // Session state report. Only the 3-byte form is handled
                                        // here; data[2] = 0 means no session and 1 or 2 means a
                                        // session is in progress.
                                        if (data.length == 3) {
                                            Log.d("wsz", "gomroe 3==" + data[0] + "====" + data[2]);
                                            if (data[0] == 1) {
                                                if (data[2] == 1 || data[2] == 2) {
                                                    MyApplication.gpsTaskEnable = true;
                                                }
                                                // State 0 clears every trace of a session. This
                                                // covers the button text, the track file (recreated
                                                // empty), the gomore_* settings and the three sample
                                                // tables.
                                                if (data[2] == 0) {
                                                    CommonUtil.clearCurrentLocation();
                                                    ((FragmentArciiiSportProMaxBinding) binding).btnGoRun.setText(getString(R.string.GoForRun));
                                                    MyApplication.isStartGomore = false;
                                                    MyApplication.getInstance().clearTraceStatus();
                                                    MyApplication.getInstance().clearRebuildTrackFile();
                                                    try {
                                                        if (MyApplication.trackPointsFile.exists()) {
                                                            MyApplication.trackPointsFile.delete();
                                                            MyApplication.trackPointsFile.createNewFile();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    SettingsUtil.save("gomore_total_start_time", "0");
                                                    SettingsUtil.save("gomore_pause_time", "0");
                                                    SettingsUtil.save("gomore_distance", "0.00");
                                                    SettingsUtil.save("gomore_pause_duration", "0");
                                                    new HeartRateInfoDao(mContext).deleteAllData();
                                                    new CadenceInfoDao(mContext).deleteAllData();
                                                    new VerticalOsInfoDao(mContext).deleteAllData();
                                                } else if (data[2] == 1 || data[2] == 2) {
                                                    // Without a login the running session is left
                                                    // untouched. return leaves the whole handler for
                                                    // this packet, not only this case.
                                                    if (!spUtils.getIsLogin()) {
                                                        return;
                                                    }
                                                    ((FragmentArciiiSportProMaxBinding) binding).btnGoRun.setText(getString(R.string.Exercising));
                                                    MyApplication.isStartGomore = true;

                                                    // A new dialog is built only when none is showing.
                                                    // Repeated state reports during a session then
                                                    // cannot stack several dialogs.
                                                    if (customDialogGoonExercise == null || !customDialogGoonExercise.isShowing()) {
                                                        customDialogGoonExercise = new CustomDialog(mContext);
                                                        customDialogGoonExercise.setTitleVisibility(getString(R.string.WarmTips));
                                                        customDialogGoonExercise.setMessage(getString(R.string.ConfirmGoonRun));
                                                        customDialogGoonExercise.setLeftText(getString(R.string.End));
                                                        customDialogGoonExercise.setRightText(getString(R.string.Goon));
                                                        // "End" discards the session locally and then sends
                                                        // three commands to the device. The heart-rate
                                                        // display is cleared to match.
                                                        customDialogGoonExercise.setLeftClick(v -> {
                                                            MyApplication.isStartGomore = false;
                                                            ((FragmentArciiiSportProMaxBinding) binding).btnGoRun.setText(getString(R.string.GoForRun));
                                                            try {
                                                                if (MyApplication.trackPointsFile.exists()) {
                                                                    MyApplication.trackPointsFile.delete();
                                                                    MyApplication.trackPointsFile.createNewFile();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            SettingsUtil.save("gomore_pause_time", "0");
                                                            SettingsUtil.save("gomore_pause_duration", "0");

                                                            MyApplication.getInstance().clearTraceStatus();
                                                            MyApplication.getInstance().clearRebuildTrackFile();
                                                            V5BLManager.getInstance().sendCommand(mContext, 42, new byte[]{0x00});
                                                            V5BLManager.getInstance().sendCommand(mContext, 122, new byte[]{0x04});
                                                            V5BLManager.getInstance().sendCommand(mContext, 122, new byte[]{0x01, 0x01, 0x00});
                                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.stopAnimation();
                                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                                            ((FragmentArciiiSportProMaxBinding) binding).tvHighHeartRateValue.setText("--");//最高
                                                            ((FragmentArciiiSportProMaxBinding) binding).tvAverageHeartRateValue.setText("--");//平均
                                                            MyApplication.heartTempList.clear();
                                                            isTestingHeartRate = false;
                                                            customDialogGoonExercise.dismiss();
                                                        });
                                                        customDialogGoonExercise.setRightClick(v -> {
                                                            customDialogGoonExercise.dismiss();
                                                            // "Go on" sets the start time only when none is
                                                            // stored. A resumed session keeps its first start
                                                            // time, which the summary duration is measured from.
                                                            if (Long.parseLong(SettingsUtil.get("gomore_total_start_time", "0")) == 0) {
                                                                SettingsUtil.save("gomore_total_start_time", String.valueOf(System.currentTimeMillis()));
                                                            }
                                                            startActivity(new Intent(mActivity, ExerciseStartActivity.class));
                                                        });
                                                        customDialogGoonExercise.show();
                                                    }
                                                }
                                            }

                                        } else if (data[0] == 3 && data.length > 1 && StringUtil.convert(data[1]) > 10) {
                                            byte[] message = new byte[data.length - 2];//运动总数据长度
                                            System.arraycopy(data, 2, message, 0, message.length);

                                            //cadence
                                            byte[] cadence = new byte[4];
                                            //stance
                                            byte[] stance = new byte[4];
                                            //flight
                                            byte[] flight = new byte[4];
                                            //staFliRatio
                                            byte[] staFliRatio = new byte[4];
                                            //verticalOscillation
                                            byte[] verticalOscillation = new byte[4];
                                            //vValue
                                            byte[] vValue = new byte[8];
                                            //personalZone
                                            byte[] personalZone = new byte[28];
                                            //pace
                                            byte[] pace = new byte[8];
                                            //runLevel
                                            byte[] runLevel = new byte[36];
                                            //fitnessAge
                                            byte[] fitnessAge = new byte[2];
                                            //bestRunTime
                                            byte[] bestRunTime = new byte[44];
                                            //trainingload
                                            byte[] trainingload = new byte[2];
                                            //recoveryTime
                                            byte[] recoveryTime = new byte[4];

                                            // Fixed layout of message: cadence 0, stance 4, flight
                                            // 8, ratio 12, vertical oscillation 16, vValue 20 (2
                                            // floats), personalZone 28 (7 floats), pace 56 (2
                                            // floats), runLevel 64 (9 floats), fitnessAge 100 (2
                                            // bytes), bestRunTime 102 (11 ints), trainingload 146
                                            // (2 bytes), recoveryTime 148 (4 bytes). message
                                            // therefore needs at least 152 bytes, or arraycopy
                                            // throws.
                                            System.arraycopy(message, 0, cadence, 0, cadence.length);
                                            System.arraycopy(message, 4, stance, 0, stance.length);
                                            System.arraycopy(message, 8, flight, 0, flight.length);
                                            System.arraycopy(message, 12, staFliRatio, 0, staFliRatio.length);
                                            System.arraycopy(message, 16, verticalOscillation, 0, verticalOscillation.length);
                                            System.arraycopy(message, 20, vValue, 0, vValue.length);
                                            System.arraycopy(message, 28, personalZone, 0, personalZone.length);
                                            System.arraycopy(message, 56, pace, 0, pace.length);
                                            System.arraycopy(message, 64, runLevel, 0, runLevel.length);
                                            System.arraycopy(message, 100, fitnessAge, 0, fitnessAge.length);
                                            System.arraycopy(message, 102, bestRunTime, 0, bestRunTime.length);
                                            System.arraycopy(message, 146, trainingload, 0, trainingload.length);
                                            System.arraycopy(message, 148, recoveryTime, 0, recoveryTime.length);

                                            // Every 4-byte float field is passed through
                                            // covertToBigEndian before bytesToFloat. Any new field
                                            // read from this payload has to take the same path.
                                            float cadenceFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadence));
                                            float stanceFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(stance));
                                            float flightFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flight));
                                            float staFliRatioFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(staFliRatio));
                                            float verticalOscillationFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOscillation));
                                            for (int k = 0; k < 2; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = vValue[k * 4 + 0];
                                                f[1] = vValue[k * 4 + 1];
                                                f[2] = vValue[k * 4 + 2];
                                                f[3] = vValue[k * 4 + 3];
                                                float vValueFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 7; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = personalZone[k * 4 + 0];
                                                f[1] = personalZone[k * 4 + 1];
                                                f[2] = personalZone[k * 4 + 2];
                                                f[3] = personalZone[k * 4 + 3];
                                                float personalZoneFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 2; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = pace[k * 4 + 0];
                                                f[1] = pace[k * 4 + 1];
                                                f[2] = pace[k * 4 + 2];
                                                f[3] = pace[k * 4 + 3];
                                                float paceFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 9; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = runLevel[k * 4 + 0];
                                                f[1] = runLevel[k * 4 + 1];
                                                f[2] = runLevel[k * 4 + 2];
                                                f[3] = runLevel[k * 4 + 3];
                                                float runLevelFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 2; k++) {
                                                int fitnessAgeFloat = StringUtil.convert(fitnessAge[k]);
                                            }

                                            for (int k = 0; k < 11; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = bestRunTime[k * 4 + 0];
                                                f[1] = bestRunTime[k * 4 + 1];
                                                f[2] = bestRunTime[k * 4 + 2];
                                                f[3] = bestRunTime[k * 4 + 3];
                                                int bestRunTimeInt = StringUtil.byteToIntBig(f);
                                            }

                                            // The 2-byte training load goes into the low half of a
                                            // 4-byte buffer with zeros in front. For example {0,
                                            // 0, 0x01, 0x2C} read by byteToIntBig gives 300.
                                            byte[] t = new byte[4];
                                            t[0] = 0;
                                            t[1] = 0;
                                            t[2] = trainingload[0];
                                            t[3] = trainingload[1];
                                            int trainload = StringUtil.byteToIntBig(t);

                                            int recoverTimeInt = StringUtil.byteToIntBig(recoveryTime);

                                            EndExerciseData endExerciseData = new EndExerciseData();
                                            float kcal = Float.parseFloat(SettingsUtil.get("gomore_kcal_total", "-1"));
                                            endExerciseData.kcalCost = kcal;
                                            long startTime = Long.parseLong(SettingsUtil.get("gomore_total_start_time", "0"));
                                            long t1 = System.currentTimeMillis();
                                            endExerciseData.startTime = DateUtils.timesNew(String.valueOf(startTime)).replace("-", "/");
                                            endExerciseData.endTime = DateUtils.timesNew(String.valueOf(t1)).replace("-", "/");

                                            // The start and end times are turned back from their
                                            // formatted strings into millis. The duration
                                            // therefore depends on the resolution of the timesNew
                                            // format, not on the raw timestamps.
                                            long startMilils = DateUtils.dateToLong(endExerciseData.startTime.replace("/", "-"));
                                            long endMilils = DateUtils.dateToLong(endExerciseData.endTime.replace("/", "-"));
                                            long duration = (endMilils - startMilils) / 1000;

                                            endExerciseData.duration = DateUtils.secondConvertHourMinSecond(duration);
                                            endExerciseData.distance = Float.parseFloat(SettingsUtil.get("gomore_distance", "0"));
                                            String averageStr = "0";
                                            String aveSpeed = "0";
                                            // Pace and speed are only computed for a positive
                                            // distance, which keeps the pace division from
                                            // dividing by zero. With no distance both stay "0".
                                            if (endExerciseData.distance > 0) {
                                                // This is seconds per unit of distance, rounded up
                                                // and then cut to whole seconds. For example 1800 s
                                                // over 5.0 gives 360, shown as 6'0".
                                                long average = BigDecimal.valueOf(duration).divide(BigDecimal.valueOf(endExerciseData.distance), 2, BigDecimal.ROUND_UP).longValue();
                                                long second = average % 60;
                                                long minute = average % 3600 / 60;
                                                averageStr = String.valueOf(minute) + "'" + String.valueOf(second) + "\"";
                                                // The duration is turned into hours with 2 decimals
                                                // before dividing. For example 1800 s gives 0.50 h,
                                                // and 5.0 / 0.50 gives an average speed of 10.0.
                                                double durationDouble = BigDecimal.valueOf(duration).divide(BigDecimal.valueOf(3600), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                                aveSpeed = String.valueOf(BigDecimal.valueOf(endExerciseData.distance).divide(BigDecimal.valueOf(durationDouble), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                            }

                                            Constants.entityName = getString(R.string.app_name) + spUtils.getUserName() + spUtils.getUserId();
                                            endExerciseData.entityName = Constants.entityName;

                                            endExerciseData.aveMatchSpeed = averageStr;
                                            endExerciseData.avgSpeed = aveSpeed;
                                            endExerciseData.teAnaerobic = new float[5];
                                            endExerciseData.teAerobic = new float[5];

                                            endExerciseData.meanCadence = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadence)));
                                            endExerciseData.meanStance = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(stance)));
                                            endExerciseData.meanFlight = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flight)));
                                            // The stance/flight ratio is scaled by 100 before
                                            // rounding, so 0.456 is stored as 46.
                                            endExerciseData.meanStaFliRatio = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(staFliRatio)) * 100);
                                            endExerciseData.meanVerticalOscillation = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOscillation)));
                                            endExerciseData.vValueOut = new float[2];
                                            for (int k = 0; k < endExerciseData.vValueOut.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = vValue[k * 4 + 0];
                                                f[1] = vValue[k * 4 + 1];
                                                f[2] = vValue[k * 4 + 2];
                                                f[3] = vValue[k * 4 + 3];
                                                endExerciseData.vValueOut[k] = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f)));
                                            }

                                            endExerciseData.personalZone = new float[7];
                                            for (int k = 0; k < endExerciseData.personalZone.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = personalZone[k * 4 + 0];
                                                f[1] = personalZone[k * 4 + 1];
                                                f[2] = personalZone[k * 4 + 2];
                                                f[3] = personalZone[k * 4 + 3];
                                                endExerciseData.personalZone[k] = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f)));
                                            }
                                            endExerciseData.pace = new float[2];

                                            for (int k = 0; k < endExerciseData.pace.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = pace[k * 4 + 0];
                                                f[1] = pace[k * 4 + 1];
                                                f[2] = pace[k * 4 + 2];
                                                f[3] = pace[k * 4 + 3];
                                                endExerciseData.pace[k] = BigDecimal.valueOf(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                            }

                                            endExerciseData.runLevelOut = new float[9];

                                            for (int k = 0; k < endExerciseData.runLevelOut.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = runLevel[k * 4 + 0];
                                                f[1] = runLevel[k * 4 + 1];
                                                f[2] = runLevel[k * 4 + 2];
                                                f[3] = runLevel[k * 4 + 3];
                                                endExerciseData.runLevelOut[k] = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f)));
                                            }

                                            endExerciseData.fitnessAge = new int[2];
                                            for (int k = 0; k < endExerciseData.fitnessAge.length; k++) {
                                                endExerciseData.fitnessAge[k] = StringUtil.convert(fitnessAge[k]);
                                            }

                                            endExerciseData.bestRunTime = new int[11];
                                            for (int k = 0; k < endExerciseData.bestRunTime.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = bestRunTime[k * 4 + 0];
                                                f[1] = bestRunTime[k * 4 + 1];
                                                f[2] = bestRunTime[k * 4 + 2];
                                                f[3] = bestRunTime[k * 4 + 3];
                                                endExerciseData.bestRunTime[k] = StringUtil.byteToIntBig(f);
                                            }

                                            endExerciseData.trainingLoad = StringUtil.byteToIntBig(t);
                                            endExerciseData.recoveryTime = StringUtil.byteToIntBig(recoveryTime);

                                            heartRateInfoDao = new HeartRateInfoDao(mContext);
                                            cadenceInfoDao = new CadenceInfoDao(mContext);
                                            verticalOsInfoDao = new VerticalOsInfoDao(mContext);
                                            // Each curve is generated only when its table has
                                            // rows, so a session without stored samples is still
                                            // uploaded.
                                            if (heartRateInfoDao.query().size() > 0) {
                                                generateHeartInfo(endExerciseData);
                                            }
                                            if (cadenceInfoDao.query().size() > 0) {
                                                generateCadenceValue(endExerciseData);
                                            }
                                            if (verticalOsInfoDao.query().size() > 0) {
                                                generateVerticalOriValue(endExerciseData);
                                            }
                                            // The stored start, distance and calorie totals are
                                            // reset before the upload. A following session
                                            // therefore starts from zero, whatever the upload
                                            // result.
                                            SettingsUtil.save("gomore_total_start_time", "0");
                                            SettingsUtil.save("gomore_distance", "0.00");
                                            SettingsUtil.save("gomore_kcal_total", "0");
                                            uploadExerciseData(endExerciseData);
                                        }
                                        break;
                                    case 48:
                                        smartVoiceState = data[0] == 1;
                                        changeVoiceControlState();
                                        break;
                                    case 43:
                                        isTestingHeartRate = true;
                                        MyApplication.ArcIIIHeartValue = StringUtil.convert(data[0]);
                                        // This is checked before the 255 and 0 branches. Once 35
                                        // or more waiting readings have passed, an error code (250
                                        // and up) or a zero ends the measurement at once instead
                                        // of being counted again.
                                        if (MyApplication.arc3HrTimeOut >= 35 && (MyApplication.ArcIIIHeartValue >= 250 || MyApplication.ArcIIIHeartValue == 0)) {//测心率错误和未佩戴
                                            showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            V5BLManager.getInstance().sendCommand(mContext, 42, new byte[]{0x00});
                                            MyApplication.arc3HrTimeOut = 0;
                                            isTestingHeartRate = false;
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.stopAnimation();
                                            unwearingCount = 0;
                                        } else if (MyApplication.ArcIIIHeartValue > 250 && MyApplication.ArcIIIHeartValue < 255) {
                                            isTestingHeartRate = false;
                                            MyApplication.arc3HrTimeOut = 0;
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            ((FragmentArciiiSportProMaxBinding) binding).tvHighHeartRateValue.setText("--");//最高
                                            ((FragmentArciiiSportProMaxBinding) binding).tvAverageHeartRateValue.setText("--");

                                            showLoadingViewImage(getString(R.string.DetectionFailedPosition), true, R.mipmap.icon_measure_oxygen_failed);
                                            V5BLManager.getInstance().sendCommand(mContext, 42, new byte[]{0x00});
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.stopAnimation();
                                        } else if (MyApplication.ArcIIIHeartValue == 255) {//测量中
                                            MyApplication.arc3HrTimeOut++;
                                            if (!((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.getIsStarting()) {
                                                ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.startAnimation();
                                            }
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            ((FragmentArciiiSportProMaxBinding) binding).tvHighHeartRateValue.setText("--");//最高
                                            ((FragmentArciiiSportProMaxBinding) binding).tvAverageHeartRateValue.setText("--");

                                            ((FragmentArciiiSportProMaxBinding) binding).tvHeartRateState.setVisibility(View.VISIBLE);
                                            ((FragmentArciiiSportProMaxBinding) binding).tvHeartRateState.setText(getString(R.string.KeepStill));
                                            ((FragmentArciiiSportProMaxBinding) binding).rlHeartRateZone.setVisibility(View.GONE);

                                        } else if (MyApplication.ArcIIIHeartValue == 0) {//未佩戴
                                            unwearingCount++;
                                            MyApplication.arc3HrTimeOut++;

                                            if (!((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.getIsStarting()) {
                                                ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.startAnimation();
                                            }
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            ((FragmentArciiiSportProMaxBinding) binding).tvHighHeartRateValue.setText("--");
                                            ((FragmentArciiiSportProMaxBinding) binding).tvAverageHeartRateValue.setText("--");

                                            // With a count of 1 or 2 nothing is shown. After that
                                            // the warning appears at counts 5, 8 and 11, so it is
                                            // repeated every third zero reading rather than on
                                            // each one.
                                            if (unwearingCount > 2 && (unwearingCount - 2) % 3 == 0) {
                                                showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            }
                                            // unwearingCount - 2 > 9 first holds at a count of 12,
                                            // so 12 zero readings in a row end the measurement
                                            // with command 42 {0x00}. Any valid reading in between
                                            // resets the count.
                                            if (unwearingCount - 2 > 9) {//连续12次测量到异常数据
                                                MyApplication.heartTempList.clear();
                                                isTestingHeartRate = false;
                                                MyApplication.arc3HrTimeOut = 0;
                                                V5BLManager.getInstance().sendCommand(mContext, 42, new byte[]{0x00});
                                                unwearingCount = 0;
                                                ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.stopAnimation();
                                            }
                                        } else if (MyApplication.ArcIIIHeartValue > 0) {
                                            MyApplication.arc3HrTimeOut = 0;
                                            ((FragmentArciiiSportProMaxBinding) binding).tvHeartRateState.setVisibility(View.GONE);
                                            ((FragmentArciiiSportProMaxBinding) binding).rlHeartRateZone.setVisibility(View.VISIBLE);
                                            unwearingCount = 0;
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.stopAnimation();
                                            MyApplication.isGetHeartRateInHome = true;
                                            MyApplication.ArcIIIHeartFirst = true;
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.setBitmapValueBg(R.mipmap.icon_test_value);
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingHeartRate.setText(String.valueOf(MyApplication.ArcIIIHeartValue), getString(R.string.UnitHeartRate));

                                            // The maximum and average come only from
                                            // heartTempList. Values are not added to it here, and
                                            // with an empty list the two fields keep their
                                            // previous text.
                                            if (MyApplication.heartTempList.size() > 0) {
                                                ((FragmentArciiiSportProMaxBinding) binding).tvHighHeartRateValue.setText(String.valueOf(Collections.max(MyApplication.heartTempList)));//最高
                                                int total = 0;
                                                for (Integer i : MyApplication.heartTempList) {
                                                    total += i;
                                                }
                                                // The sum is divided by the list size to 2 places,
                                                // then rounded half up to a whole number. For
                                                // example {70, 71} gives 70.50 and shows 71. The
                                                // size check above keeps the divisor from being
                                                // zero.
                                                int average = BigDecimal.valueOf(total).divide(BigDecimal.valueOf(MyApplication.heartTempList.size()), 2, BigDecimal.ROUND_HALF_UP).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                                ((FragmentArciiiSportProMaxBinding) binding).tvAverageHeartRateValue.setText(String.valueOf(average));//平均
                                            }
                                        }
                                        break;
                                    case 44:
                                        isTestingBloodOxygen = true;
                                        Log.w("wsz", "血氧==" + StringUtil.bytesToHex(data) + "===" + StringUtil.convert(data[0]));
                                        MyApplication.ArcIIIOxygenValue = StringUtil.convert(data[0]);
                                        // The blood-oxygen timeout allows 60 waiting readings,
                                        // against 35 for heart rate. After that, an error code or
                                        // a zero stops the measurement with command 45 {0x00}.
                                        if (MyApplication.arc3OxTimeOut >= 60 && (MyApplication.ArcIIIOxygenValue >= 250 || MyApplication.ArcIIIOxygenValue == 0)) {//测氧错误和未佩戴
                                            isTestingBloodOxygen = false;
                                            showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            V5BLManager.getInstance().sendCommand(mContext, 45, new byte[]{0x00});
                                            MyApplication.arc3OxTimeOut = 0;
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.stopAnimation();
                                            unwearingBOCount = 0;
                                        } else if (MyApplication.ArcIIIOxygenValue == 0xff || MyApplication.ArcIIIOxygenValue == 0xfe) {
                                            MyApplication.arc3OxTimeOut++;
                                            if (!((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.getIsStarting()) {
                                                ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.startAnimation();
                                            }
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.setText("--", "SpO2");
                                        } else if (MyApplication.ArcIIIOxygenValue > 0 && MyApplication.ArcIIIOxygenValue < 101) {
                                            MyApplication.arc3OxTimeOut = 0;
                                            unwearingBOCount = 0;
                                            isTestingBloodOxygen = false;
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.stopAnimation();
                                            MyApplication.ArcIIIOxygenFirst = true;
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.setText(String.valueOf(MyApplication.ArcIIIOxygenValue) + "%", "SpO2");
                                            V5BLManager.getInstance().sendCommand(mContext, 45, new byte[]{0x00});
                                        } else if (MyApplication.ArcIIIOxygenValue == 0) {
                                            MyApplication.arc3OxTimeOut++;
                                            unwearingBOCount++;

                                            // Unlike heart rate there is no offset, so the unworn
                                            // warning shows at counts 3, 6 and 9. The measurement
                                            // stops at a count of 10.
                                            if (unwearingBOCount % 3 == 0) {
                                                showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            }
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.setText("--", "SpO2");
                                            if (unwearingBOCount > 9) {
                                                MyApplication.arc3OxTimeOut = 0;
                                                V5BLManager.getInstance().sendCommand(mContext, 45, new byte[]{0x00});
                                                isTestingBloodOxygen = false;
                                                unwearingBOCount = 0;
                                                ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.stopAnimation();
                                            }
                                        } else {
                                            ((FragmentArciiiSportProMaxBinding) binding).loadingBloodOxygen.setText("--", "SpO2");
                                        }
                                        break;
                                }
                                break;

                            case NOTIFICATION:

                                NotificationPacket notification = (NotificationPacket) packet;
                                byte[] notificationData = notification.getData();
                                switch (notification.getCommand()) {
                                    case 6://获取电池电量
                                        // Battery notifications also turn on showBatteryTime. Here
                                        // the case level is stored without the 100 limit used for
                                        // the response.
                                        showBatteryTime = true;
                                        batteryLeft = notificationData[0];
                                        batteryRight = notificationData[1];
                                        batteryCase = notificationData[2];
                                        checkBatteryPercentView();

                                        break;
                                    case 73://获取播放暂停状态

                                        isPlaying = notificationData[0] == 0x00;
                                        ((FragmentArciiiSportProMaxBinding) binding).musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                        break;
                                }
                                break;
                            case COMMAND:

                                CommandPacket commandPacket = (CommandPacket) packet;
                                switch (commandPacket.getCommand()) {
                                    case 74:
                                        // The device sends command 74 repeatedly. Each one
                                        // re-requests 74 after 300 ms and counts up; from the
                                        // seventh arrival on, the stored history entry for this
                                        // address and product is removed and the device is
                                        // disconnected.
                                        if (cmdCount > 5) {
                                            List<String> historyList = (List<String>) JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            // History entries are stored as "address_productId".
                                            // The cache is cleared and the remaining entries are
                                            // written back one by one, because only a single entry
                                            // is removed.
                                            historyList.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            for (int i = 0; i < historyList.size(); i++) {
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), historyList.get(i), "devices_address_id_garvolin", true);
                                            }
                                            V5BLManager.getInstance().disconnect(mContext);
                                        }
                                        cmdCount++;
                                        // new Handler() takes the looper of the current thread.
                                        // That is the UI thread here, since this code runs inside
                                        // runOnUiThread.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                V5BLManager.getInstance().sendCommand(mContext, 74);
                                            }
                                        }, 300);
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

}
