/*
 * Collects the results of one workout: scalar totals and averages, several numeric arrays, and
 * start and end times as text. The whole set moves through a Parcel. The constructor reads each
 * value with the reader that matches its writer in writeToParcel, in the same sequence, because a
 * Parcel is a flat stream with no field names. Arrays are written with their length first, so each
 * may have any size, including zero, and a null array comes back as null.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class GomoreDataRequestBean implements Parcelable {
    public String recoveryTime;//建议恢复时间
    public int useEnergy;//耗能 卡路里
    public int duration;//  运动时长
    public String avgMatchSpeed;//   平均配速
    public String avgSpeed;//  平均 速度
    public double distance;//  距离
    /**
     * An int array must be read back with the matching int reader, here createIntArray; any other
     * reader shifts the values that follow.
     */
    public int[] fitnessAge;//  体能年龄
    public float[] vValueOut;// VO2max
    public float[] runLevelOut; // 跑步水平
    public float[] personalZone;// 心率区间
    public float[] pace;// 配速区间
    public float[] teStamina;// 耐力训练效果
    public float[] teAnaerobic;// 无氧训练效果
    public float[] teAerobic;// 有氧训练效果
    public int[] bestRunTime;// 最长连续 跑步时间
    public float meanCadence;// 平均 步频
    public float meanStance;//平均 触地时间 ms
    public float meanFlight;//平均 腾空时间 ms
    public float meanStaFliRatio;//平均 触地腾空比
    public float meanVerticalOscillation;// 平均 垂直振幅 cm
    public String startTime;// 运动 开始时间 yyyy-MM-dd HH:mm:ss
    public String endTime;// 运动 结束时间 yyyy-MM-dd HH:mm:ss
    public float cadenceMax;// 最大步频
    /**
     * personalZoneTime and personalZonePercent are separate arrays. Nothing here ties their
     * lengths to each other or to personalZone.
     */
    public String[] personalZoneTime;//心率区间 各区间 时间（跑步等相关数据返回的裸数据）
    public double[] personalZonePercent;//心率区间 各区间 百分比（跑步等相关数据返回的裸数据）
    public int heartRateMax;//最大心率
    public int heartRateMin;// 最小心率
    public int steps;// 总步数
    public String entityName;// 对应运动中文

    public GomoreDataRequestBean() {
    }

    protected GomoreDataRequestBean(Parcel in) {
        recoveryTime = in.readString();
        useEnergy = in.readInt();
        duration = in.readInt();
        avgMatchSpeed = in.readString();
        avgSpeed = in.readString();
        // distance is a double, read with readDouble to match writeDouble. Switching either side
        // to float would misread everything after it.
        distance = in.readDouble();
        fitnessAge = in.createIntArray();
        vValueOut = in.createFloatArray();
        runLevelOut = in.createFloatArray();
        personalZone = in.createFloatArray();
        pace = in.createFloatArray();
        teStamina = in.createFloatArray();
        teAnaerobic = in.createFloatArray();
        teAerobic = in.createFloatArray();
        bestRunTime = in.createIntArray();
        // Five single floats follow the arrays, then the two time strings, then cadenceMax. This
        // interleaving of types must be kept exactly on both sides.
        meanCadence = in.readFloat();
        meanStance = in.readFloat();
        meanFlight = in.readFloat();
        meanStaFliRatio = in.readFloat();
        meanVerticalOscillation = in.readFloat();
        startTime = in.readString();
        endTime = in.readString();
        cadenceMax = in.readFloat();
        // The string array is rebuilt with createStringArray and the double array with
        // createDoubleArray, pairing with writeStringArray and writeDoubleArray below.
        personalZoneTime = in.createStringArray();
        personalZonePercent = in.createDoubleArray();
        heartRateMax = in.readInt();
        heartRateMin = in.readInt();
        steps = in.readInt();
        entityName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recoveryTime);
        dest.writeInt(useEnergy);
        dest.writeInt(duration);
        dest.writeString(avgMatchSpeed);
        dest.writeString(avgSpeed);
        dest.writeDouble(distance);
        dest.writeIntArray(fitnessAge);
        dest.writeFloatArray(vValueOut);
        dest.writeFloatArray(runLevelOut);
        dest.writeFloatArray(personalZone);
        dest.writeFloatArray(pace);
        dest.writeFloatArray(teStamina);
        dest.writeFloatArray(teAnaerobic);
        dest.writeFloatArray(teAerobic);
        dest.writeIntArray(bestRunTime);
        dest.writeFloat(meanCadence);
        dest.writeFloat(meanStance);
        dest.writeFloat(meanFlight);
        dest.writeFloat(meanStaFliRatio);
        dest.writeFloat(meanVerticalOscillation);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeFloat(cadenceMax);
        dest.writeStringArray(personalZoneTime);
        dest.writeDoubleArray(personalZonePercent);
        dest.writeInt(heartRateMax);
        dest.writeInt(heartRateMin);
        dest.writeInt(steps);
        dest.writeString(entityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GomoreDataRequestBean> CREATOR = new Creator<GomoreDataRequestBean>() {
        @Override
        public GomoreDataRequestBean createFromParcel(Parcel in) {
            return new GomoreDataRequestBean(in);
        }

        @Override
        public GomoreDataRequestBean[] newArray(int size) {
            return new GomoreDataRequestBean[size];
        }
    };
}
