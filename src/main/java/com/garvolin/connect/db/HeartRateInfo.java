/*
 * Holds one heart-rate sample with its row id, time, and max and min values, and moves all five
 * fields through a Parcel in a fixed order.
 */
package com.garvolin.connect.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑步心率数据
 */
public class HeartRateInfo implements Parcelable {
    public int id;
    public int heartRate;
    public String time;
    public int heartRateMax;
    public int heartRateMin;

    public HeartRateInfo() {

    }

    protected HeartRateInfo(Parcel in) {
        // This order must mirror writeToParcel: id, heartRate, time, heartRateMax, heartRateMin.
        id = in.readInt();
        heartRate = in.readInt();
        time = in.readString();
        heartRateMax = in.readInt();
        heartRateMin = in.readInt();
    }

    public static final Creator<HeartRateInfo> CREATOR = new Creator<HeartRateInfo>() {
        @Override
        public HeartRateInfo createFromParcel(Parcel in) {
            return new HeartRateInfo(in);
        }

        @Override
        public HeartRateInfo[] newArray(int size) {
            return new HeartRateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(heartRate);
        dest.writeString(time);
        dest.writeInt(heartRateMax);
        dest.writeInt(heartRateMin);
    }

    @Override
    public String toString() {
        // The text covers id, heartRate and time only; the max and min values are left out.
        return "DistanceInfo [id=" + id + ", heartRate=" + heartRate + ", time=" + time + "]";
    }
}
