/*
 * Holds one record's history figures (id, runningDate, pace and speed strings, seconds, distance,
 * durations, counts, steps and energy) as public fields and round-trips them through a Parcel. It
 * has no nested Parcelables. The Parcel constructor reads twelve values in the exact order and
 * types that writeToParcel writes them, with strings, ints and doubles interleaved, so reordering
 * one side alone would shift every later value.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunHistoryListBean implements Parcelable {
    public String avgMatchSpeed;
    public String avgSpeed;
    public int avgSpeedSeconds;
    public double distance;
    /**
     * duration is an int while durationMinutes is a double and durationTime a string; each keeps
     * its own read and write call.
     */
    public int duration;
    public double durationMinutes;
    public int id;
    public String runningDate;
    public int runningTimes;
    public int steps;
    public int useEnergy;
    public String durationTime;

    /**
     * For code that fills the fields itself; strings start null and numbers at zero.
     */
    public RunHistoryListBean() {
    }

    protected RunHistoryListBean(Parcel in) {
        avgMatchSpeed = in.readString();
        avgSpeed = in.readString();
        avgSpeedSeconds = in.readInt();
        distance = in.readDouble();
        duration = in.readInt();
        durationMinutes = in.readDouble();
        id = in.readInt();
        runningDate = in.readString();
        runningTimes = in.readInt();
        steps = in.readInt();
        useEnergy = in.readInt();
        durationTime = in.readString();
    }

    public static final Creator<RunHistoryListBean> CREATOR = new Creator<RunHistoryListBean>() {
        @Override
        public RunHistoryListBean createFromParcel(Parcel in) {
            return new RunHistoryListBean(in);
        }

        @Override
        public RunHistoryListBean[] newArray(int size) {
            return new RunHistoryListBean[size];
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
        dest.writeInt(avgSpeedSeconds);
        dest.writeDouble(distance);
        dest.writeInt(duration);
        dest.writeDouble(durationMinutes);
        dest.writeInt(id);
        dest.writeString(runningDate);
        dest.writeInt(runningTimes);
        dest.writeInt(steps);
        dest.writeInt(useEnergy);
        dest.writeString(durationTime);
    }
}
