/*
 * Turns heart-rate and temperature command payloads into readings and stores each one in static
 * MyApplication fields. When a reading is nonzero, it also appends a "value_timestamp" entry to a
 * JSON cache under a key for that measure. Each load method calls timeStamp first, so the entry
 * carries the next five-minute mark.
 */
package com.garvolin.connect.bean;

import android.content.Context;

import com.garvolin.connect.MyApplication;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.Command;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Locale;

/**
 * BLE通道心率 体温 存储数据
 */
public class BleBluetoothStateImp extends RxAppCompatActivity {

    public String timeStamp;
    public Context context;

    public BleBluetoothStateImp(Context context) {
        this.context = context;
    }

    public void loadSaveHeart(Command command1) {
        timeStamp();

        //接口返回的心率，实时显示
        String HeartText = StringUtil.formatHexString(command1.getPayload(), "");

        // Characters 2 and 3 of the formatted payload are parsed as base 16; for example "0148"
        // yields "48", which is 72.
        int heart = new BigInteger(HeartText.substring(2, 4), 16)
                .intValue();
        MyApplication.HeartValue=heart;
        if (MyApplication.HeartValue>=40) {
            MyApplication.heartFirst=true;
        }
        if (MyApplication.HeartValue!=0) {
            JsonCacheUtil.bufWrite(context, MyApplication.HeartValue+"_"+timeStamp, "seas_sence_heart_rate", true);
        }

    }
    public void loadSaveTem(Command command1) {
        timeStamp();

        //接口返回的体温，实时显示
        //体温后面的，unity用的double，浮点类型数值保留小数点后两位，直接强制下这里了。实时显示
        String TemperatureText = String.format(Locale.US, "%.2f",StringUtil.getFloatForTemp(command1.getPayload()));
        // The Locale.US format keeps a dot as the decimal separator, so parseDouble accepts the
        // text on any device locale; for example 36.456 becomes "36.46", stored as 36.46.
        MyApplication.TemValue=Double.parseDouble(TemperatureText);
        if (MyApplication.TemValue>=25) {
            MyApplication.temFirst=true;
        }
        if (!StringUtil.isEmpty(TemperatureText)&&Double.parseDouble(TemperatureText)!=0)
        {
            JsonCacheUtil.bufWrite(context, MyApplication.TemValue+"_"+timeStamp, "seas_sence_temp", true);
        }

    }

    /**
     * 获取时间戳，对齐到下一个5分钟整点
     * */
    public void timeStamp() {
        Calendar calendar = Calendar.getInstance();
        int secondNow = calendar.get(Calendar.SECOND);//看当前秒
        // At 10:12:30 process is 3, so 180-30=150 seconds are added, giving 10:15:00; when the
        // minute is already a multiple of five, as at 10:15:20, process is 5 and the result is
        // 10:20:00. The millisecond field is left as read.
        int process = 5 - calendar.get(Calendar.MINUTE) % 5;//看当前分钟
        calendar.add(Calendar.SECOND, process * 60 - secondNow);
        timeStamp=String.valueOf(calendar.getTimeInMillis());
    }
}
