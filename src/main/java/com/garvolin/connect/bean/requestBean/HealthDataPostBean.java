/*
 * Holds one timed sample of posture durations, sound pressure bounds, listening time and step
 * count. It is copied through a Parcel as seven ints followed by the date string.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description:   需要上传的数据属性
 */
public class HealthDataPostBean implements Parcelable {
    /**
     * A plain new instance starts every int at 0, not -1, so a sender must set -1 explicitly to
     * mark a value as missing.
     */
    public int sittingPostureGood;//久坐,良好姿势时长,秒,-1为无效
    public int sittingPostureMild;//久坐,轻度姿势时长,秒,-1为无效
    public int sittingPostureSevere;//久坐,不良姿势时长,秒,-1为无效
    public int soundPressureMin;//声压(听力)，最小声压,dB
    public int soundPressureMax;//声压(听力)，最大声压,dB
    public int listeningDuration;//听力, 听力时长，秒,-1为无效
    public int stepCount;//步数，秒,-1为无效
    public String dateTime;//时间,格式：yyyy-mm-dd HH:MM:SS




    public HealthDataPostBean() {
    }

    protected HealthDataPostBean(Parcel in) {
        sittingPostureGood = in.readInt();
        sittingPostureMild = in.readInt();
        sittingPostureSevere = in.readInt();
        // soundPressureMax is read before soundPressureMin, matching writeToParcel, even though
        // Min is declared first. Both sides must keep this order, or the two bounds swap without
        // error.
        soundPressureMax = in.readInt();
        soundPressureMin = in.readInt();
        listeningDuration = in.readInt();
        stepCount = in.readInt();
        dateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sittingPostureGood);
        dest.writeInt(sittingPostureMild);
        dest.writeInt(sittingPostureSevere);
        dest.writeInt(soundPressureMax);
        dest.writeInt(soundPressureMin);
        dest.writeInt(listeningDuration);
        dest.writeInt(stepCount);
        // dateTime goes last as a string; a null date is written as a marker and read back as
        // null.
        dest.writeString(dateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HealthDataPostBean> CREATOR = new Creator<HealthDataPostBean>() {
        @Override
        public HealthDataPostBean createFromParcel(Parcel in) {
            return new HealthDataPostBean(in);
        }

        @Override
        public HealthDataPostBean[] newArray(int size) {
            return new HealthDataPostBean[size];
        }
    };
}
