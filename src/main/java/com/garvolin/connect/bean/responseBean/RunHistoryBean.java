/*
 * Carries history totals (average pace and speed strings, double totals, int step and energy sums)
 * together with a list of SportsDataVoList entries, and copies all of it to and from a Parcel. The
 * list is written with writeTypedList after the scalar fields and read back the same way with
 * createTypedArrayList using SportsDataVoList.CREATOR.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 跑步-历史记录-响应实体类
 */
public class RunHistoryBean implements Parcelable {
    public String avgMatchSpeed;
    public String avgSpeed;
    public double completeTimes;
    public double distanceSum;
    public double durationMinutesSum;
    public String durationTimeSum;
    public int stepsSum;
    public int useEnergySum;
    public List<SportsDataVoList> sportsDataVoList;

    public RunHistoryBean() {
    }

    protected RunHistoryBean(Parcel in) {
        avgMatchSpeed = in.readString();
        avgSpeed = in.readString();
        // completeTimes is carried as a double, so a value of 3 comes back as 3.0; the matching
        // writeDouble keeps the later values aligned.
        completeTimes = in.readDouble();
        distanceSum = in.readDouble();
        durationMinutesSum = in.readDouble();
        durationTimeSum = in.readString();
        stepsSum = in.readInt();
        useEnergySum = in.readInt();
        // Null when the written list was null; otherwise a new ArrayList rebuilt element by
        // element through SportsDataVoList.CREATOR.
        sportsDataVoList = in.createTypedArrayList(SportsDataVoList.CREATOR);
    }

    public static final Creator<RunHistoryBean> CREATOR = new Creator<RunHistoryBean>() {
        @Override
        public RunHistoryBean createFromParcel(Parcel in) {
            return new RunHistoryBean(in);
        }

        @Override
        public RunHistoryBean[] newArray(int size) {
            return new RunHistoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avgMatchSpeed);
        dest.writeString(avgSpeed);
        dest.writeDouble(completeTimes);
        dest.writeDouble(distanceSum);
        dest.writeDouble(durationMinutesSum);
        dest.writeString(durationTimeSum);
        dest.writeInt(stepsSum);
        dest.writeInt(useEnergySum);
        dest.writeTypedList(sportsDataVoList);
    }
}
