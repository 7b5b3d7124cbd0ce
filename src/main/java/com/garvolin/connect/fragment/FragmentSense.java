/*
 * Shows live heart-rate and temperature readings from a connected Bluetooth device, along with its
 * battery level and whether a firmware upgrade is available. Device replies arrive in
 * receiveCommandFragment on the UI thread. It stores readings in MyApplication and in this
 * fragment's fields, and appends each non-zero reading to a JSON cache under cacheLock. Two
 * Handler loops redraw the wave charts from those shared values. A scheduled executor drains the
 * caches every five minutes, reduces them to max and min, and appends the result to daily JSON
 * files. A firmware-version reply starts the OTA lookup that setOtaData and checkVersion finish.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.Sense.FirmwareSenseActivity;
import com.garvolin.connect.activity.Sense.SenseHeartTemActivity;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.SencePush;
import com.garvolin.connect.bean.SencePushHeart;
import com.garvolin.connect.bean.SencePushTem;
import com.garvolin.connect.databinding.FragmentSenseBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.PathUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.JsonUtil;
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

/**
 * 智能监测页面
 * Sense
 */
public class FragmentSense extends BluetoothFragment<FragmentSenseBinding> {
    /**
     * Single shared instance handed out by getInstance; once created, later calls ignore their
     * arguments.
     */
    private static FragmentSense fragmentSense;
    private MainListener mainListener;
    private String selectDeviceId = "-1";
    /**
     * Upper bound of the heart chart. It only grows, rounded up to a multiple of 10, when a
     * reading exceeds it.
     */
    private int maxHeart = 80;
    /**
     * Lower bound of the heart chart, also used as the value the heart reading resets to when no
     * valid reading is present.
     */
    private int minHert = 40;
    private int avg = 70;
    private int i = 10;
    private double temLimitMax;
    /**
     * Temperature chart bounds in hundredths of a degree, matching tempValue = TemValue * 100, so
     * 3800 is 38.00.
     */
    private int maxTem = 3800;
    private int minTem = 3500;
    /**
     * Alert thresholds loaded from settings in onViewCreated. They colour the live value and
     * decide which readings get the extra abnormal-file copy.
     */
    private int heartLimitMax;
    private int heartLimitMin;
    private int heartValue = 0;
    /**
     * Display text for the last heart reading; it stays empty while readings are below 40.
     */
    private String textHeart = "";
    private String textTem = "";
    private boolean isPlaying = false;
    private SencePushHeart sencePushData;
    private int HeartInit;
    private int TemInit;
    /**
     * Executor for the five-minute upload. timerUpdate replaces it and onDestroyView shuts it
     * down.
     */
    private ScheduledThreadPoolExecutor scheduled;
    private Handler handler;
    /**
     * Guards the heart and temperature caches so that a UI-thread append cannot slip between the
     * scheduler's read and its clear, which would lose that sample.
     */
    private final Object cacheLock = new Object();
    private String timeStamp = "";  //缓存数据对应的时间点
    private String value = "";//当前电量百分比
    private String deviceVersion = "";//当前设备固件版本号
    private String onLineVersion;//当前设备在线最新版本号
    private String modelName;
    private boolean forceOta;
    private String otaUrl;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String forceUpgradeVersion;//固件强升版本号

    /**
     * Returns the first instance ever built, so the mainListener and selectDeviceId given on later
     * calls have no effect.
     */
    public static synchronized FragmentSense getInstance(MainListener mainListener, String selectDeviceId) {
        if (fragmentSense == null) {
            fragmentSense = new FragmentSense(mainListener, selectDeviceId);
        }
        return fragmentSense;
    }

    public FragmentSense(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    public FragmentSense() {
    }


    @Override
    protected FragmentSenseBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSenseBinding.inflate(inflater,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The limits are read once per view creation; changes made in settings show up only after
        // the view is rebuilt.
        heartLimitMax = SettingsUtil.get("sense_heart_rate_max", 100);
        //最小值
        heartLimitMin = SettingsUtil.get("sense_heart_rate_min", 40);

        // The stored temperature limit is a string and is parsed here, so a stored value that is
        // not numeric would throw.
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

        // The Handler is created in onViewCreated, so both runnables run on the main looper and
        // may touch the views. Each one reschedules itself until onDestroyView removes them.
        handler = new Handler();
        // Heart loop, run every second. When a reading above 40 exceeds maxHeart, maxHeart is
        // rounded up to the next multiple of 10, so 87 gives 90 and 90 stays 90. A reading below
        // minHert lowers it to the multiple of 10 below, so 37 gives 30. Nothing is drawn until
        // heartFirst is set by the first reading of at least 40.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                if (MyApplication.heartFirst) { //开始进入心率页面
                    if (MyApplication.HeartValue > 40) {
                        binding.tvHeartValue.setText(textHeart + getString(R.string.UnitHeartRate));
                        binding.tvHeartValue.setVisibility(View.VISIBLE);
                        if (MyApplication.HeartValue > maxHeart) {
                            if (MyApplication.HeartValue % 10 == 0) {
                                maxHeart = (MyApplication.HeartValue / 10) * 10;
                            } else {
                                maxHeart = (MyApplication.HeartValue / 10 + 1) * 10;
                            }
                        }

                        if (MyApplication.HeartValue < minHert) {
                            minHert = (MyApplication.HeartValue / 10) * 10;
                        }

                        binding.waveHeart.setMaxValue(maxHeart);//设置最大值
                        binding.waveHeart.setMinValue(minHert);

                        binding.waveHeart.showLine(MyApplication.HeartValue, true);
                    } else {
                        // With no valid reading, the shared value is pinned to the chart floor so
                        // the wave drops to the bottom and the text hides.
                        MyApplication.HeartValue = minHert;
                        binding.tvHeartValue.setVisibility(View.GONE);
                        binding.waveHeart.showLine(minHert, true);
                    }
                }
                handler.postDelayed(this, 1 * 1000);
            }
        };

        // Temperature loop, run every three seconds once temFirst is set by a reading of at least
        // 25. Values are scaled by 100 to match the chart bounds, so 38.25 becomes 3825.
        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                if (MyApplication.temFirst) { //开始进入体温页面
                    if (MyApplication.TemValue > 35) {
                        Float temp = new Float(MyApplication.TemValue);
                        binding.tvTemValue.setText(MyApplication.TemValue + getString(R.string.TemUnit));
                        binding.tvTemValue.setVisibility(View.VISIBLE);

                        float tempValue = temp * 100;
                        if (tempValue > maxTem) {
                            if (tempValue % 10 == 0) {
                                // A multiple of 10 is kept; otherwise the ceiling is rounded up to
                                // the next multiple of 10. For example, 3825 gives 3830.
                                maxTem = (int) ((tempValue / 10) * 10);
                            } else {
                                maxTem = ((int) (tempValue / 10) + 1) * 10;
                            }
                        }

                        if (tempValue < minHert) {
                            minTem = (int) ((tempValue / 10) * 10);
                        }
                        binding.waveTem.setMaxValue(maxTem);//设置最大值
                        binding.waveTem.setMinValue(minTem);

                        binding.waveTem.showLine(tempValue, true);
                    } else {
                        // Integer division applies here: with minTem 3500 this sets TemValue to
                        // 35.0, which keeps the next pass in this branch until a real reading
                        // arrives.
                        MyApplication.TemValue = minTem / 100;
                        binding.tvTemValue.setVisibility(View.GONE);
                        binding.waveTem.showLine(minTem, true);
                    }
                }
                handler.postDelayed(this, 3 * 1000);
            }
        };
        // Both loops start immediately and then reschedule themselves from inside run().
        handler.postDelayed(runnable, 0);
        handler.postDelayed(runnable2, 0);

    }

    @Override
    public void onDestroyView() {
        // Passing null removes both self-rescheduling runnables. Without this they would keep
        // touching binding after the view is gone.
        handler.removeCallbacksAndMessages(null);
        if (scheduled != null) {
            // shutdown() also cancels the periodic upload, because a ScheduledThreadPoolExecutor
            // does not continue periodic tasks after shutdown by default.
            scheduled.shutdown();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //已连接
        if(VleManager.getInstance().isConnected()){
            // Restarts the five-minute upload on every resume; timerUpdate shuts down any earlier
            // executor first, so schedules do not pile up.
            timerUpdate();
            // Commands are sent only once GATT is ready. Otherwise connectedFragment sends the
            // same requests when the state becomes "ready".
            if(VleManager.getInstance().isGattReady){
                VleManager.getInstance().sendCommand(770); //电量
                VleManager.getInstance().sendCommand(768); //固件版本
                VleManager.getInstance().notifyHeartRate(true);
                VleManager.getInstance().notifyTemperature(true);
            }
        }else{
            //未连接
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED,selectDeviceId);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST,selectDeviceId);
                break;
            case R.id.ibRight:
                // Passes the OTA details gathered by setOtaData and the version parsed from
                // command 768. Before those arrive, the extras are null or empty.
                intent = new Intent(mActivity, ProductSettingActivity.class);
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
                intent = new Intent(mActivity, SenseHeartTemActivity.class);
                intent.putExtra("selectPosition", 1);
                startActivity(intent);
                break;
            case R.id.rlTem:
                intent = new Intent(mActivity, SenseHeartTemActivity.class);
                intent.putExtra("selectPosition", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void sppConnectFailedFragment() {

    }

    @Override
    public void sppDisconnectedFragment() {
        // Stops both notification streams and resets the shared readings to the chart floors, so
        // the loops draw a flat line rather than stale values.
        VleManager.getInstance().notifyHeartRate(false);
        VleManager.getInstance().notifyTemperature(false);

        MyApplication.HeartValue = minHert;
        MyApplication.TemValue = minTem / 100;

        mainListener.cancelUpDialog();  //关闭升级弹框
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    /*
        接收到蓝牙连接成功，获取数据
     */
    @Override
    public void connectedFragment(String state, String address) {
        // Only the "ready" state triggers the battery and version requests and the heart and
        // temperature notifications; other states are ignored.
        if (state.equals("ready")) {
            VleManager.getInstance().sendCommand(770); //电量
            VleManager.getInstance().sendCommand(768); //固件版本

            VleManager.getInstance().notifyHeartRate(true);
            VleManager.getInstance().notifyTemperature(true);
        }
    }

    /**
     * 接收到发送的指令给与回复
     */
    @Override
    public void receiveCommandFragment(Command command) {
        // The reply is handled on the UI thread because every branch touches binding. If mActivity
        // is null, the reply is dropped.
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    byte[] payload = command.getPayload();

                    switch (command.getCommandId()) {
                        //电量
                        case 770:
                            // A first byte of 0 and more than one byte mark a usable reply. Bytes
                            // 1 and 2, read as four hex digits, form the raw value, which the
                            // chain below maps to tens. For example, 3750 falls under 3780 and
                            // gives "40", and anything from 4060 up gives "100".
                            if (payload[0] == 0 && payload.length != 1) {
                                int voltage = Integer.parseInt(StringUtil.bytesToHex(payload).substring(2, 6), 16);
                                if (voltage < 3660) {
                                    value = "10";
                                } else if (voltage < 3700) {
                                    value = "20";
                                } else if (voltage < 3740) {
                                    value = "30";
                                } else if (voltage < 3780) {
                                    value = "40";
                                } else if (voltage < 3820) {
                                    value = "50";
                                } else if (voltage < 3860) {
                                    value = "60";
                                } else if (voltage < 3920) {
                                    value = "70";
                                } else if (voltage < 3980) {
                                    value = "80";
                                } else if (voltage < 4060) {
                                    value = "90";
                                } else {
                                    value = "100";
                                }
                                // Showing the battery row also stops case 102 from re-requesting
                                // battery and version.
                                binding.llBattery.setVisibility(View.VISIBLE);
                                binding.tvBattery.setText(value + "%");
                                binding.viewBattery.setProgress(Integer.parseInt(value));

                                //上传埋点数据:获取设备电量
                                BaseFragment.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                BaseFragment.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                BaseFragment.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,value);
                                BaseFragment.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,value);
                                uploadDeviceControl(1);
                            }
                            break;
                        //固件版本
                        case 768:
                            // Payload bytes after the status byte are turned into hex text,
                            // leading '8' digits are stripped, and a dot is put after each digit.
                            // The substring then drops the first digit with its dot and the
                            // trailing dot. For example, hex "010203" becomes "0.1.0.2.0.3." and
                            // then "1.0.2.0.3".
                            if (payload[0] == 0 && payload.length != 1) {
                                deviceVersion = "";
                                byte[] tmp = new byte[payload.length - 1];
                                System.arraycopy(payload, 1, tmp, 0, tmp.length);
                                String str = StringUtil.formatHexString(tmp, "");
                                if (!StringUtil.isEmpty(str)) {
                                    for (char cha : str.replaceAll("^(8+)", "").toCharArray()) {
                                        deviceVersion += (cha + ".");
                                    }
                                    deviceVersion = deviceVersion.substring(2, deviceVersion.length() - 1);
                                } else {
                                    // An empty hex string, or a reply that failed the status
                                    // check, falls back to "0.0.1" so checkVersion always has a
                                    // device version to compare.
                                    deviceVersion = "0.0.1";
                                }
                                // The online lookup starts only after deviceVersion is set,
                                // because checkVersion returns early while deviceVersion is empty.
                                getOta();  //接口获取固件版本号

                                Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                Constants.firmwareVersion = deviceVersion;
                                Constants.blAddress = VleManager.getInstance().connectAddress;

                                //上传埋点数据:获取设备版本信息
                                BaseFragment.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                BaseFragment.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                BaseFragment.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                BaseFragment.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                uploadDeviceControl(1);

                            } else {
                                deviceVersion = "0.0.1";
                                getOta();
                            }
                            break;
                        //温度
                        case 103:
                            // The value is formatted with Locale.US so the decimal separator is
                            // always '.', which Double.parseDouble needs. The two-decimal rounding
                            // also fixes the text that is cached.
                            String Temdata = String.format(Locale.US, "%.2f", StringUtil.getFloatForTemp(payload));
                            MyApplication.TemValue = Double.parseDouble(Temdata);
                            //实测小于25 温度上不显示
                            textTem = Double.parseDouble(Temdata) < 25 ? "" : Temdata;
                            if (MyApplication.TemValue >= 25) {
                                MyApplication.temFirst = true; //实测达到25度才显示页面
                            }

                            // The colour alone flags readings at or above the configured limit;
                            // the alert copy is decided later in pushTem from the five-minute
                            // maximum.
                            if (MyApplication.TemValue >= temLimitMax) {
                                binding.tvTemValue.setTextColor(getResources().getColor(R.color.color_FF0000));
                            } else {
                                binding.tvTemValue.setTextColor(getResources().getColor(R.color.color_1C1C1E));
                            }

                            // Each non-zero reading is cached as "value_timeStamp", where
                            // timeStamp is the end of the current five-minute window; upLoad later
                            // splits entries on "_".
                            if (!StringUtil.isEmpty(Temdata) && Double.parseDouble(Temdata) != 0) {
                                synchronized (cacheLock) {
                                    JsonCacheUtil.bufWrite(mContext, MyApplication.TemValue + "_" + timeStamp, "seas_sence_temp", true);
                                }
                            }
                            break;
                        //心率
                        case 102:
                            // Heart notifications keep arriving, so they are used to retry the
                            // battery and version requests until a battery reply has made the row
                            // visible.
                            if (binding.llBattery.getVisibility() == View.INVISIBLE) {
                                VleManager.getInstance().sendCommand(770);
                                VleManager.getInstance().sendCommand(768);
                            }
                            // Takes the second byte as two hex digits, assuming two digits per
                            // byte. For example, bytes 00 48 give "48", which is 72.
                            String bTemp = StringUtil.formatHexString(payload, "").substring(2, 4);
                            BigInteger bigB = new BigInteger(bTemp, 16);
                            MyApplication.HeartValue = bigB.intValue();
                            textHeart = MyApplication.HeartValue >= 40 ? String.valueOf(MyApplication.HeartValue) : "";

                            if (MyApplication.HeartValue >= 40) {
                                MyApplication.heartFirst = true;
                            }

                            if (MyApplication.HeartValue >= heartLimitMax) {
                                binding.tvHeartValue.setTextColor(getResources().getColor(R.color.color_FF0000));
                            } else {
                                binding.tvHeartValue.setTextColor(getResources().getColor(R.color.color_1C1C1E));
                            }

                            // Zero readings are not cached, though they still update the shared
                            // value and the text.
                            if (MyApplication.HeartValue != 0) {
                                synchronized (cacheLock) {
                                    JsonCacheUtil.bufWrite(mContext, MyApplication.HeartValue + "_" + timeStamp, "seas_sence_heart_rate", true);
                                }
                            }
                            break;
                    }
                }
            });
    }

    @Override
    public void receivePacketFragment(GaiaPacket packet, GaiaPacket responsePacket) {

    }

    @Override
    public void receiveV3PacketFragment(V3Packet responsePacket) {

    }


    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    /*****数据上传接口*********/
    private void timerUpdate() {
        Calendar c = Calendar.getInstance();
        int second = c.get(Calendar.SECOND);
        int minute = c.get(Calendar.MINUTE);
        // Delay until the next five-minute mark. At 10:07:30 the minute mod 5 is 2, so this adds
        // 3*60 - 30 = 150 seconds and lands on 10:10:00. At exactly 10:05:00 it waits a full five
        // minutes. Milliseconds are left as they are.
        int leaveMinute = 5 - minute % 5;  //距下一个5分钟整点的分钟数
        int leaveSecond = second;  //需要减掉的秒数
        c.add(Calendar.SECOND, leaveMinute * 60 - leaveSecond);
        timeStamp = c.getTimeInMillis() + "";

        long milliseconds = c.getTimeInMillis() - System.currentTimeMillis();

        if (scheduled != null) {
            scheduled.shutdown();
        }
        scheduled = new ScheduledThreadPoolExecutor(2);
        scheduled.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    // Before draining, the stamp is moved to the end of the next window, so
                    // readings cached from now on belong to the next upload.
                    timeStamp = System.currentTimeMillis() + 5 * 60 * 1000 + "";
                    upLoad();  //5分钟
                } catch (Throwable o) {
                    o.printStackTrace();
                }
            }
        }, milliseconds, 5 * 60 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Each cache is read and cleared in one locked step, then reduced and written to file outside
     * the lock. An empty cache produces no file entry.
     */
    private void upLoad() {
        //一次读取本地数据
        List<String> cacheHeart;
        synchronized (cacheLock) {
            cacheHeart = JsonCacheUtil.bufRead(mContext, "seas_sence_heart_rate");  //心率缓存
            JsonCacheUtil.clear(mContext, "seas_sence_heart_rate"); //清空缓存数据
        }

        if (cacheHeart.size() > 0) {
            SencePushHeart mSencePushHeartData = getMaxandMin(cacheHeart);
            pushHeart(mSencePushHeartData);
        }

        //读取缓存体温
        List<String> cacheTem;
        synchronized (cacheLock) {
            cacheTem = JsonCacheUtil.bufRead(mContext, "seas_sence_temp");  //体温缓存
            JsonCacheUtil.clear(mContext, "seas_sence_temp"); //清空缓存数据
        }

        if (cacheTem.size() > 0) {
            SencePushTem mSencePushTemData = getMaxAndMin(cacheTem);
            pushTem(mSencePushTemData);
        }
    }

    /**
     * Splits each "value_stamp" entry. The date passed on is the stamp of the last entry. The
     * first occurrence of each zero spelling is removed. Values are parsed as ints and sorted
     * ascending, so the last one is the max and the first is the min. For example, 72, 65 and 90
     * give min 65 and max 90.
     */
    private SencePushHeart getMaxandMin(List<String> cacheHeart) {
        List<String> list = new ArrayList<>();
        String d = "";
        for (int i = 0; i < cacheHeart.size(); i++) {
            list.add(cacheHeart.get(i).substring(0, cacheHeart.get(i).indexOf("_")));
            d = cacheHeart.get(i).substring(cacheHeart.get(i).indexOf("_") + 1);
        }
        list.remove("0");
        list.remove("0.0");
        list.remove("0.00");

        Collections.sort(list, new Comparator<String>() {
            @Override

            public int compare(String o1, String o2) {
                return Integer.parseInt(o1) - Integer.parseInt(o2); // 返回相差的值
            }
        });

        double max = Double.valueOf(list.get(list.size() - 1));
        double min = Double.valueOf(list.get(0));

        SencePushHeart pushheart = new SencePushHeart();
        pushheart.uid = "";
        pushheart.dateStr = d;
        pushheart.max = max;
        pushheart.min = min;

        return pushheart;
    }

    /**
     * Works the same way as the heart version but sorts temperatures in descending order, so index
     * 0 is the max and the last index is the min. For example, 36.5, 37.4 and 36.9 give max 37.4
     * and min 36.5.
     */
    private SencePushTem getMaxAndMin(List<String> cacheTem) {
        List<String> list = new ArrayList<>();
        String d = "";
        for (int i = 0; i < cacheTem.size(); i++) {
            list.add(cacheTem.get(i).substring(0, cacheTem.get(i).indexOf("_")));
            d = cacheTem.get(i).substring(cacheTem.get(i).indexOf("_") + 1);
        }
        list.remove("0");
        list.remove("0.0");
        list.remove("0.00");
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                double A = Double.parseDouble(o1);

                double B = Double.parseDouble(o2);

                return A < B ? 1 : A > B ? -1 : 0;
            }
        });

        double min = Double.parseDouble(list.get(list.size() - 1));
        double max = Double.parseDouble(list.get(0));

        SencePushTem pushtem = new SencePushTem();
        pushtem.uid = "";
        pushtem.dateStr = d;
        pushtem.max = max;
        pushtem.min = min;

        return pushtem;
    }

    /**
     * When external storage is not mounted, nothing is written and that batch is lost, because
     * upLoad has already cleared the cache. Otherwise every batch goes to the day's normal file,
     * and batches outside the configured range also go to the abnormal file.
     */
    public void pushHeart(SencePushHeart pushheart) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showLong("Sdcard not found!");
            return;
        }
        String pkName = mActivity.getPackageName(); //当前的包名
        /*
        保存数据到文件，超出范围时另存一份到异常目录
         */
        if (pushheart.max > heartLimitMax || pushheart.min < heartLimitMin) {
            String relativePathHeartAbnormal = PathUtils.getHeartAbnormalPath(pkName, PathUtils.getYear(), PathUtils.getMonth());
            String fileNameHeartAbnormal = PathUtils.getDay();
            saveToFile(relativePathHeartAbnormal, fileNameHeartAbnormal, pushheart);
        }

        String relativePathHeartNormal = PathUtils.getHeartNormalPath(pkName, PathUtils.getYear(), PathUtils.getMonth());
        String fileNameHeartNormal = PathUtils.getDay();
        saveToFile(relativePathHeartNormal, fileNameHeartNormal, pushheart);
    }

    private void pushTem(SencePushTem pushtemp) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showLong("Sdcard not found!");
            return;
        }
        String pkName = mActivity.getPackageName(); //当前的包名
        /*
        保存数据到文件，超出上限时另存一份到异常目录
         */
        if (pushtemp.max > temLimitMax) {
            String relativePathTemAbnormal = PathUtils.getTemperatureAbnormalPath(pkName, PathUtils.getYear(), PathUtils.getMonth());
            String fileNameTemAbnormal = PathUtils.getDay();
            saveToFile(relativePathTemAbnormal, fileNameTemAbnormal, pushtemp);
        }

        String relativePathTemNormal = PathUtils.getTemperatureNormalPath(pkName, PathUtils.getYear(), PathUtils.getMonth());
        String fileNameTemNormal = PathUtils.getDay();
        saveToFile(relativePathTemNormal, fileNameTemNormal, pushtemp);
    }

    /**
     * Read-modify-write: loads the day's JSON array if one exists, appends one record and writes
     * the whole array back. If the existing file content is missing or empty, a new list is
     * started.
     */
    public void saveToFile(String relative, String pushName, SencePush sencePushData) {
        //获得缓存内容 i.e.缓存当前内容
        String temp = IOUtils.bufRead(mContext, relative + PathUtils.getSeparator() + pushName + ".json");
        ArrayList<SencePush> sences = new ArrayList<>();
        if (!StringUtil.isEmpty(temp)) {//如果temp有内容,我们先把他转化成对象(list集合)
            sences = JsonUtil.getDomainList(temp, SencePush.class);
        }
        sences.add(sencePushData);
        //转化成temp的json数据
        temp = JsonUtil.getJson(sences);

        IOUtils.bufWrite(mContext, relative, pushName + ".json", temp);
    }

    /*****数据上传接口*********/

    /*****升级监测*****/
    /**
     * 获取在线固件版本
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        // An unknown product id gives an empty model name rather than failing. The request is
        // still forwarded.
        modelName = productId == null ? "" : productId.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Stores the online OTA details, then runs checkVersion, which needs deviceVersion from the
     * 768 reply to already be set.
     */
    public void setOtaData(OtaVersion otaVersion) {
        forceOta = otaVersion.forceUpgrade;
        forceUpgradeVersion = otaVersion.forceUpgradeVersion;
        onLineVersion = otaVersion.version;
        otaUrl = otaVersion.downloadUrl;
        otaContent = otaVersion.content;
        otaContentEn = otaVersion.contentEn;
        otaContentJp = otaVersion.contentJp;
        //版本判断
        checkVersion();
    }

    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) return;
        // A result of 1 means the online version is newer, which shows the badge. A device version
        // below forceUpgradeVersion also forces the upgrade.
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) { //低于强制升级版本，强制升级
                    forceOta = true;
                }
            }
            /* 控制是否显示更新弹窗 */
            List<String> table_cachePack = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
            // Each entry is matched as an address and version pair.
            if (!table_cachePack.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
            }
            if (!table_cachePack.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
            }
            /* 控制是否显示更新弹窗 end*/
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    public void goUpgrade() {
        // Opens the firmware screen with the same OTA details as the settings screen, except the
        // Japanese content.
        Intent intent = new Intent(mActivity, FirmwareSenseActivity.class);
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
    /*****升级监测****/

}
