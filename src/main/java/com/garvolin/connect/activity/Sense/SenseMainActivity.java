/*
 * Shows live heart-rate and temperature readings from a connected BLE wearable on two wave charts,
 * keeps buffered readings that are condensed every five minutes into min/max records in JSON day
 * files, and checks the device firmware against the latest online release. receiveCommandA parses
 * device replies for battery (770), firmware version (768), temperature (103) and heart rate
 * (102), and writes the values into static fields on MyApplication. Two Handler runnables poll
 * those fields every one and three seconds to redraw the charts. Each reading is also appended to
 * a JsonCacheUtil buffer, tagged with timeStamp and guarded by cacheLock. timerUpdate schedules
 * upLoad at the next five-minute boundary, and upLoad drains the buffers into normal and, when
 * over the limits, abnormal files. The firmware reply triggers getOta, whose result feeds
 * checkVersion and the extras passed to the settings and upgrade screens.
 */
package com.garvolin.connect.activity.Sense;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.SencePush;
import com.garvolin.connect.bean.SencePushHeart;
import com.garvolin.connect.bean.SencePushTem;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivitySenseMainBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.PathUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SenseMainActivity extends BluetoothActivityNew<ActivitySenseMainBinding> {
    /**
     * Upper bound of the heart chart; it only grows, in steps of ten, when a higher reading
     * arrives.
     */
    private int maxHeart = 80;
    /**
     * Lower bound of the heart chart; it is also the value drawn and stored in
     * MyApplication.HeartValue when there is no valid reading.
     */
    private int minHert = 40;
    private int avg = 70;
    private int i = 10;
    /**
     * Temperature chart bounds are kept in hundredths of a degree, so 3800 is 38.00 and 3500 is
     * 35.00.
     */
    private int maxTem = 3800;
    private int minTem = 3500;
    private int heartValue = 0;
    /**
     * Text for the heart label; it is left empty for readings below 40, and textTem is empty for
     * readings below 25.
     */
    private String textHeart = "";
    private String textTem = "";
    /**
     * Alarm limits loaded in init from SettingsUtil; the max limits colour the labels red and all
     * three decide which five-minute records go to the abnormal files.
     */
    private int heartLimitMax;
    private int heartLimitMin;
    private double temLimitMax;
    private boolean isPlaying = false;
    /**
     * Stamp appended to each cached reading as "<value>_<timeStamp>"; it holds the
     * epoch-millisecond end of the current five-minute window.
     */
    private String timeStamp = "";
    /**
     * Executor that runs upLoad; it is replaced on every timerUpdate and shut down in onDestroy.
     */
    private ScheduledThreadPoolExecutor scheduled;
    private Handler handler;
    /**
     * Guards the two JsonCacheUtil buffers, which are written on the Bluetooth callback path and
     * drained on the executor thread.
     */
    private final Object cacheLock = new Object();
    private SencePushHeart sencePushData;
    private String value = "";
    //升级要用的参数
    private String deviceVersion = "";
    private String onLineVersion; //在线版本
    private String otaUrl;//升级包路径
    private String otaContent;//升级内容
    private String otaContentEn;//升级内容 英文
    private String otaContentJp;//升级内容 日文
    private boolean forceOta;//是否强制升级
    /**
     * Model name sent to the OTA query and passed on to the settings and upgrade screens.
     */
    private String modelName;
    private int HeartInit;
    private int TemInit;
    /**
     * Minimum firmware version from the server; checkVersion forces the upgrade when the device is
     * below it.
     */
    private String forceUpgradeVersion;


    @Override
    public void init() {
        // Defaults apply when nothing is saved: 100 and 40 bpm, and 37.30 degrees, which is stored
        // as a string and parsed to a double.
        heartLimitMax = SettingsUtil.get("sense_heart_rate_max", 100);
        heartLimitMin = SettingsUtil.get("sense_heart_rate_min", 40);
        temLimitMax = Double.parseDouble(SettingsUtil.get("sense_temperature_max", "37.30"));

        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.tvTitle.setText(ProductId.Garvolin_SENSE.deviceName);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.waveTem.setGridLineColor(getResources().getColor(R.color.color_ECEAEA));
        binding.waveTem.setWaveLineColor(getResources().getColor(R.color.color_A78E5B));
        binding.waveHeart.setGridLineColor(getResources().getColor(R.color.color_ECEAEA));
        binding.waveHeart.setWaveLineColor(getResources().getColor(R.color.color_A78E5B));
        binding.rlTem.setOnClickListener(this);
        binding.rlHeart.setOnClickListener(this);


        // A Handler created with no argument binds to the looper of the calling thread; both
        // runnables run there, so they may touch the views directly.
        handler = new Handler();
        // Redraws the heart chart once per second, but only after a reading of at least 40 has set
        // MyApplication.heartFirst.
        Runnable rHeart = new Runnable() {
            @Override
            public void run() {
                if (MyApplication.heartFirst) {
                    // Readings of 40 or less count as no signal, so the label is hidden and the
                    // chart is drawn at its floor.
                    if (MyApplication.HeartValue > 40) {
                        binding.tvHeartValue.setText(textHeart + getString(R.string.UnitHeartRate));
                        binding.tvHeartValue.setVisibility(View.VISIBLE);
                        if (MyApplication.HeartValue > maxHeart) {
                            // Rounds a new peak up to a multiple of ten: 87 gives 87/10 = 8, plus
                            // 1, times 10 = 90; a reading of exactly 90 stays 90.
                            maxHeart = MyApplication.HeartValue % 10 == 0 ? MyApplication.HeartValue / 10 * 10 : (MyApplication.HeartValue / 10 + 1) * 10;
                        }
                        if (MyApplication.HeartValue < minHert) {
                            // Rounds a new low down to a multiple of ten: 37 gives 37/10*10 = 30.
                            minHert = MyApplication.HeartValue / 10 * 10;
                        }
                        binding.waveHeart.setMaxValue(maxHeart);
                        binding.waveHeart.setMinValue(minHert);
                        binding.waveHeart.showLine(MyApplication.HeartValue, true);
                    } else {
                        // Stores the chart floor back into the shared value, so later polls draw
                        // the floor until a new reading replaces it.
                        MyApplication.HeartValue = minHert;
                        binding.tvHeartValue.setVisibility(View.GONE);
                        binding.waveHeart.showLine(minHert, true);
                    }
                }
                // Re-posts itself, so the loop runs until onDestroy removes all callbacks from
                // this handler.
                handler.postDelayed(this, 1000);
            }
        };
        // Same loop for temperature, every three seconds, gated by MyApplication.temFirst, which
        // is set by readings of 25 or more.
        Runnable rTem = new Runnable() {
            @Override
            public void run() {
                if (MyApplication.temFirst) {

                    // Readings of 35 or below are drawn at the chart floor with the label hidden.
                    if (MyApplication.TemValue > 35) {
                        float f = new Float(MyApplication.TemValue);
                        binding.tvTemValue.setText(MyApplication.TemValue + getString(R.string.TemUnit));
                        binding.tvTemValue.setVisibility(View.VISIBLE);
                        // Converts to the chart's hundredths scale: 36.57 becomes about 3657.
                        float tem = f * 100;
                        if (tem > maxTem) {
                            // Rounds a new peak up to a multiple of ten hundredths: 3857 gives
                            // (int)(385.7) + 1 = 386, times 10 = 3860.
                            maxTem = tem % 10 == 0f ? (int) tem : ((int) (tem / 10f) + 1) * 10;
                        }
                        if (tem < minHert) {
                            minTem = (int) (tem / 10f * 10f);
                        }
                        binding.waveTem.setMaxValue(maxTem);
                        binding.waveTem.setMinValue(minTem);
                        binding.waveTem.showLine(tem, true);
                    } else {
                        // Integer division turns the floor back into degrees: 3500 / 100 = 35.
                        MyApplication.TemValue = minTem / 100;
                        binding.tvTemValue.setVisibility(View.GONE);
                        binding.waveTem.showLine(minTem, true);
                    }
                }
                handler.postDelayed(this, 3000);
            }
        };
        // A zero delay starts both loops on the next turn of the looper.
        handler.postDelayed(rHeart, 0);// 打开定时器，直接启动
        handler.postDelayed(rTem, 0);// 打开定时器，直接启动
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the link up, restart the five-minute upload timer and, once GATT is ready, ask for
        // battery (770) and firmware version (768). Without a link, the screen hands back to
        // MainActivity.
        if (VleManager.getInstance().isConnected()) {
            timerUpdate();
            if (VleManager.getInstance().isGattReady) {
                VleManager.getInstance().sendCommand(770);
                VleManager.getInstance().sendCommand(768);
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the page name reported by uploadPageInfo when this screen leaves the foreground.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both chart loops and the upload executor so that none of them outlives the
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (scheduled != null) {
            scheduled.shutdown();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the settings screen; result code 1 closes every tracked activity and
        // relaunches this screen from its own intent.
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ibBack:
                intent = new Intent(this, DeviceListActivity.class);
                startActivity(intent);
                break;
            case R.id.ibRight:
                intent = new Intent(this, ProductSettingActivity.class);
                // Passes the OTA data gathered by getOta and the firmware reply; these fields stay
                // null until those replies arrive.
                intent.putExtra("ota_online_version", onLineVersion);
                intent.putExtra("ota_down_url", otaUrl);
                intent.putExtra("ota_now_version", deviceVersion);
                intent.putExtra("ota_model_name", modelName);
                intent.putExtra("ota_content_def", otaContent);
                intent.putExtra("ota_content_en", otaContentEn);
                intent.putExtra("ota_force_state", forceOta);
                intent.putExtra("ota_content_jp", otaContentJp);
                startActivityForResult(intent, 1);
                break;
            case R.id.rlHeart:
                intent = new Intent(this, SenseHeartTemActivity.class);
                // selectPosition picks the tab in SenseHeartTemActivity: 1 for heart rate, 0 for
                // temperature.
                intent.putExtra("selectPosition", 1);
                startActivity(intent);
                break;
            case R.id.rlTem:
                intent = new Intent(this, SenseHeartTemActivity.class);
                intent.putExtra("selectPosition", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String state, String address) {
        // On "ready", request battery and firmware again and switch on heart-rate and temperature
        // notifications, which deliver the 102 and 103 commands.
        if (state.equals("ready")) {
            VleManager.getInstance().sendCommand(770);
            VleManager.getInstance().sendCommand(768);
            VleManager.getInstance().notifyHeartRate(true);
            VleManager.getInstance().notifyTemperature(true);
        }
    }

    @Override
    public void sppDisconnectedA() {
        // Turns notifications off and resets the shared readings to the chart floors before
        // returning to MainActivity.
        VleManager.getInstance().notifyHeartRate(false);
        VleManager.getInstance().notifyTemperature(false);
        MyApplication.HeartValue = minHert;
        MyApplication.TemValue = minTem / 100;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void receiveCommandA(Command command) {
        byte[] payload = command.getPayload();
        switch (command.getCommandId()) {
            // 电量
            case 770:
                // Accepts only replies whose first byte is zero and that carry data after it; any
                // other reply leaves the battery row unchanged.
                if (payload[0] == 0x00 && payload.length != 1) {
                    String s = StringUtil.bytesToHex(payload);
                    // Hex characters 2 to 6 are payload bytes 1 and 2, read big-endian: payload 00
                    // 0F 0A gives "0F0A" = 3850, which falls below 3860 and shows 60%.
                    String str = s.substring(2, 6);
                    int data = Integer.parseInt(str, 16);
                    if (data < 3660) {
                        value = "10";
                    } else if (data < 3700) {
                        value = "20";
                    } else if (data < 3740) {
                        value = "30";
                    } else if (data < 3780) {
                        value = "40";
                    } else if (data < 3820) {
                        value = "50";
                    } else if (data < 3860) {
                        value = "60";
                    } else if (data < 3920) {
                        value = "70";
                    } else if (data < 3980) {
                        value = "80";
                    } else if (data < 4060) {
                        value = "90";
                    } else {
                        value = "100";
                    }
                    // Making the row visible also stops the heart-rate branch from re-requesting
                    // battery and version.
                    binding.llBattery.setVisibility(View.VISIBLE);
                    binding.tvBattery.setText(value + "%");
                    binding.viewBattery.setProgress(Integer.parseInt(value));

                    // Logs the battery percentage through the base class's device-control upload,
                    // with the brand name of the connected product.
                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, value);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, value);
                    uploadDeviceControl(1);
                }
                break;
            // 固件版本
            case 768:
                // Same acceptance rule as the battery reply; on success the bytes after the first
                // are turned into a dotted version.
                if (payload[0] == 0x00 && payload.length != 1) {
                    deviceVersion = "";
                    int length = payload.length - 1;
                    byte[] data = new byte[length];
                    System.arraycopy(payload, 1, data, 0, data.length);
                    String s = StringUtil.formatHexString(data, "");
                    if (!StringUtil.isEmpty(s)) {
                        // Strips leading 8s, then writes each hex digit followed by a dot, and the
                        // substring drops the first digit, its dot and the trailing dot: "880123"
                        // becomes "0123", then "0.1.2.3.", then "1.2.3".
                        for (char c : s.replaceAll("^(8+)", "").toCharArray()) {
                            deviceVersion = deviceVersion + c;
                            deviceVersion = deviceVersion + ".";
                        }
                        deviceVersion = deviceVersion.substring(2, deviceVersion.length() - 1);
                    } else {
                        deviceVersion = "0.0.1";
                    }
                } else {
                    // A rejected reply falls back to 0.0.1 and still queries OTA, but skips the
                    // global fields and the control log below.
                    deviceVersion = "0.0.1";
                    getOta();
                    break;
                }
                getOta();
                // Publishes the device type, firmware version and address in Constants for use
                // elsewhere in the app.
                Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                Constants.firmwareVersion = deviceVersion;
                Constants.blAddress = VleManager.getInstance().connectAddress;

                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                uploadDeviceControl(1);
                break;
            // 体温
            case 103:
                // Formatting with Locale.US keeps a dot as the decimal separator, so
                // Double.parseDouble accepts the string in any device locale.
                String temp = String.format(Locale.US, "%.2f", StringUtil.getFloatForTemp(payload));
                MyApplication.TemValue = Double.parseDouble(temp);
                // Values below 25 blank the label and do not set temFirst; once set, temFirst
                // stays true on this path.
                textTem = Double.parseDouble(temp) < 25 ? "" : temp;
                if (MyApplication.TemValue >= 25) {
                    MyApplication.temFirst = true;
                }
                // The label turns red at or above the saved limit; the abnormal-file check in
                // pushTem uses strictly above.
                if (MyApplication.TemValue >= temLimitMax) {
                    binding.tvTemValue.setTextColor(getResources().getColor(R.color.color_FF0000));
                } else {
                    binding.tvTemValue.setTextColor(getResources().getColor(R.color.color_1C1C1E));
                }

                // Only nonzero readings are buffered, as "<value>_<timeStamp>", under cacheLock
                // because upLoad drains the buffer from the executor thread.
                if (!StringUtil.isEmpty(temp) && Double.parseDouble(temp) != 0) {
                    synchronized (cacheLock) {
                        JsonCacheUtil.bufWrite(this, MyApplication.TemValue + "_" + timeStamp, "seas_sence_temp", true);
                    }
                }
                break;
            // 心率
            case 102:
                // The battery row stays INVISIBLE until a battery reply is shown, so each heart
                // reading re-sends both queries until then.
                if (binding.llBattery.getVisibility() == View.INVISIBLE) {
                    VleManager.getInstance().sendCommand(770);
                    VleManager.getInstance().sendCommand(768);
                }
                String m = StringUtil.formatHexString(payload, "");
                // Takes payload byte 1 as an unsigned value: payload 00 48 gives "0048", then
                // "48", which is 72 bpm.
                String o = m.substring(2, 4);
                BigInteger b = new BigInteger(o, 16);
                MyApplication.HeartValue = b.intValue();
                textHeart = MyApplication.HeartValue < 40 ? "" : MyApplication.HeartValue + "";
                if (MyApplication.HeartValue >= 40) {
                    MyApplication.heartFirst = true;
                }
                // Only heartLimitMax colours the label; heartLimitMin is used only when the record
                // is saved.
                if (MyApplication.HeartValue >= heartLimitMax) {
                    binding.tvHeartValue.setTextColor(getResources().getColor(R.color.color_FF0000));
                } else {
                    binding.tvHeartValue.setTextColor(getResources().getColor(R.color.color_1C1C1E));
                }
                // Zero readings are not buffered; other values are stored with the current window
                // stamp.
                if (MyApplication.HeartValue != 0) {
                    synchronized (cacheLock) {
                        JsonCacheUtil.bufWrite(this, MyApplication.HeartValue + "_" + timeStamp, "seas_sence_heart_rate", true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void receivePacketA(GaiaPacket packetOld, GaiaPacket packetNew) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sense_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means this activity does not handle any key
        // itself.
        return false;
    }

    /**
     * 定时器，五分钟上传一次数据
     */
    private void timerUpdate() {
        // Finds the next five-minute boundary: at 10:12:20, min % 5 = 2, so it adds (5 - 2) * 60 -
        // 20 = 160 s to reach 10:15:00; exactly on a boundary it adds a full 300 s.
        Calendar c = Calendar.getInstance();
        int seconds = c.get(Calendar.SECOND);
        int min = c.get(Calendar.MINUTE);
        c.add(Calendar.SECOND, ((5 - min % 5) * 60 - seconds));
        // Readings cached before the first run are stamped with that first boundary.
        timeStamp = String.valueOf(c.getTimeInMillis());
        long delay = c.getTimeInMillis() - System.currentTimeMillis();
        // Shutting down the old executor keeps repeated onResume calls from stacking upload
        // timers.
        if (scheduled != null) {
            scheduled.shutdown();
        }
        scheduled = new ScheduledThreadPoolExecutor(2);
        // 每5分钟执行一次轮询
        scheduled.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    // Moves the stamp five minutes ahead for the next window before draining;
                    // readings already cached keep the stamp they were written with.
                    timeStamp = String.valueOf(System.currentTimeMillis() + 300 * 1000l);
                    upLoad();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }

            }
        }, delay, 300 * 1000l, TimeUnit.MILLISECONDS);
    }

    /**
     * 每五分钟保存一次缓存数据
     */
    private void upLoad() {
        List<String> heartCache;
        // Read and clear happen under one lock, so a reading written between them cannot be
        // cleared without being read.
        synchronized (cacheLock) {
            heartCache = JsonCacheUtil.bufRead(this, "seas_sence_heart_rate");
            JsonCacheUtil.clear(this, "seas_sence_heart_rate");
        }
        // Empty windows produce no record; each non-empty buffer becomes one min/max record.
        if (heartCache.size() > 0) {
            pushHeart(getMaxandMin(heartCache));
        }
        List<String> temCache;
        synchronized (cacheLock) {
            temCache = JsonCacheUtil.bufRead(this, "seas_sence_temp");
            JsonCacheUtil.clear(this, "seas_sence_temp");
        }
        if (temCache.size() > 0) {
            pushTem(getMaxAndMin(temCache));
        }
    }

    /**
     * 过滤心率数组获取最大值最小值
     *
     * @param list
     */
    private SencePushHeart getMaxandMin(List<String> list) {
        // Splits each "<value>_<stamp>" entry; the record's date is the stamp of the last entry in
        // the list.
        List<String> result = new ArrayList<>();
        String time = "";
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i).substring(0, list.get(i).indexOf("_")));
            time = list.get(i).substring(list.get(i).indexOf("_") + 1);
        }
        // List.remove(Object) drops only the first matching zero string; zero readings are not
        // normally buffered anyway.
        result.remove("0");
        result.remove("0.0");
        result.remove("0.00");
        // Sorts ascending by integer value, so "100" ranks above "99", unlike string order:
        // ["72","100","65"] becomes 65, 72, 100, giving max 100 and min 65.
        Collections.sort(result, new Comparator<String>() {
            public int compare(String a, String b) {
                return Integer.parseInt(a) - Integer.parseInt(b);
            }
        });
        String max = result.get(result.size() - 1);
        String min = result.get(0);
        SencePushHeart data = new SencePushHeart();
        data.uid = "";
        data.dateStr = time;
        data.max = Double.valueOf(max);
        data.min = Double.valueOf(min);
        return data;
    }

    /**
     * 过滤体温数组获取最大值最小值
     *
     * @param list
     */
    private SencePushTem getMaxAndMin(List<String> list) {
        List<String> result = new ArrayList<>();
        String time = "";
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i).substring(0, list.get(i).indexOf("_")));
            time = list.get(i).substring(list.get(i).indexOf("_") + 1);
        }
        result.remove("0");
        result.remove("0.0");
        result.remove("0.00");
        // Sorts descending by double value, so the max is first and the min last:
        // ["36.5","37.10","36.90"] becomes 37.10, 36.90, 36.5.
        Collections.sort(result, new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                Double hits0 = Double.parseDouble(arg0);
                Double hits1 = Double.parseDouble(arg1);
                if (hits0 > hits1) {
                    return -1;
                } else if (hits0 < hits1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        String max = result.get(0);
        String min = result.get(result.size() - 1);
        SencePushTem data = new SencePushTem();
        data.uid = "";
        data.dateStr = time;
        data.max = Double.parseDouble(max);
        data.min = Double.parseDouble(min);
        return data;
    }


    /**
     * Writes one five-minute heart record into today's normal file, and also into today's abnormal
     * file when it breaks a limit.
     */
    public void pushHeart(SencePushHeart data) {
        String status = Environment.getExternalStorageState();
        // Without mounted external storage the record is not written, and upLoad has already
        // cleared the buffer.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showLong("Sdcard not found!");
            return;
        }
        String packageName = getPackageName();
        // Abnormal means the window max is above heartLimitMax or its min is below heartLimitMin:
        // a max of 105 against a limit of 100 writes to both files.
        if (data.max > heartLimitMax || data.min < heartLimitMin) {
            saveToFile(PathUtils.getHeartAbnormalPath(packageName, PathUtils.getYear(), PathUtils.getMonth()), PathUtils.getDay(), data);
        }
        saveToFile(PathUtils.getHeartNormalPath(packageName, PathUtils.getYear(), PathUtils.getMonth()), PathUtils.getDay(), data);
    }

    /**
     * Temperature counterpart of pushHeart; only the max is checked, against temLimitMax.
     */
    private void pushTem(SencePushTem data) {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showLong("Sdcard not found!");
            return;
        }
        String packageName = getPackageName();
        if (data.max > temLimitMax) {
            saveToFile(PathUtils.getTemperatureAbnormalPath(packageName, PathUtils.getYear(), PathUtils.getMonth()), PathUtils.getDay(), data);
        }
        saveToFile(PathUtils.getTemperatureNormalPath(packageName, PathUtils.getYear(), PathUtils.getMonth()), PathUtils.getDay(), data);
    }

    /**
     * 文件写入
     *
     * @param path
     * @param fileFame
     * @param data
     */
    public void saveToFile(String path, String fileFame, SencePush data) {
        // Reads the day file at path/<day>.json, appends the record to its JSON list and rewrites
        // the whole file; an empty or missing file starts a new list.
        String o = IOUtils.bufRead(this, path + PathUtils.getSeparator() + fileFame + ".json");
        ArrayList<SencePush> dataSources = new ArrayList<>();
        if (!StringUtil.isEmpty(o)) {
            dataSources = JsonUtil.getDomainList(o, SencePush.class);
        }
        dataSources.add(data);
        IOUtils.bufWrite(this, path, fileFame + ".json", JsonUtil.getJson(dataSources));
    }

    /**
     * 请求升级
     */
    private void getOta() {
        // Takes the model from the connected product id; while online it is replaced by the SENSE
        // model before the server query.
        ProductId pId = ProductId.getById(BLManager.getInstance().productId);
        modelName = pId == null ? "" : pId.modelName;
        if (Network.getInstance().isConnected()) {
            modelName = ProductId.Garvolin_SENSE.modelName;
            // On success, stores the release data and runs checkVersion; bindToLifecycle ties the
            // request to this activity's lifecycle.
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> result) {
                    super.onSuccess(result);
                    forceUpgradeVersion = result.data.forceUpgradeVersion;
                    forceOta = result.data.forceUpgrade;
                    onLineVersion = result.data.version;
                    otaUrl = result.data.downloadUrl;
                    otaContent = result.data.content;
                    otaContentEn = result.data.contentEn;
                    otaContentJp = result.data.contentJp;
                    checkVersion();
                }
            }, bindToLifecycle());

        } else {
            // Offline, only a toast is shown and the OTA fields keep their previous values.
            ToastUtil.show(getString(R.string.check_internet));
        }

    }

    /**
     * 检查版本升级
     */
    private void checkVersion() {
        // Both versions are needed; onLineVersion stays null until getOta succeeds.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return;
        }
        // compareVersion returning 1 is taken to mean the online release is newer, which shows the
        // upgrade badge.
        int checkResult = VersionUtil.compareVersion(onLineVersion, deviceVersion);
        if (checkResult == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            // Forces the upgrade when the device is below the server's minimum: device 1.0.2,
            // minimum 1.0.5 and online 1.1.0 show the badge and set forceOta to true.
            if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                forceOta = true;
            }
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    private void showForceOta() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        // The first format is replaced in both branches: Chinese uses the default content and
        // other languages use the English content, in parentheses or empty when absent.
        String content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, !StringUtil.isEmpty(otaContent) ? "(" + otaContent + ")" : "");
        } else {
            content = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, !StringUtil.isEmpty(otaContentEn) ? "(" + otaContentEn + ")" : "");
        }
        TextView warning = (TextView) customDialog.findViewById(R.id.message);
        warning.setGravity(Gravity.CENTER);
        warning.setText(content);
        customDialog.setRightText(getString(R.string.Upgrade));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In forced mode, cancelling disconnects the device instead of only closing the
                // dialog.
                if (forceOta) {
                    //true是强制升级->点击取消后断开连接
                    BLManager.getInstance().disconnect();
                }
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

    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        // Substitutes the device name by replacing the literal "%s" rather than by String.format.
        String cent = getString(R.string.LowVersionUpgradeInfo).replace("%s", ProductId.Garvolin_SENSE.deviceName);
        customDialog.setMessage(cent);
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
        // Passes the same OTA keys that the settings button sends, bundled for
        // FirmwareSenseActivity.
        Intent intent = new Intent(this, FirmwareSenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putBoolean("ota_force_state", forceOta);
        bundle.putString("ota_content_jp", otaContentJp);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
