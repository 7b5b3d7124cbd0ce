/*
 * Holds one air-quality snapshot as strings plus a list of WeatherListBean entries, and flattens
 * them into an Android Parcel and back. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel carries no field names. CREATOR is the hook the
 * framework uses to rebuild instances.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Weather implements Parcelable {

    public String air;
    public String pm25Desc;
    public String no2;
    public String o3;
    public String pm10;
    public String pm10Desc;
    public String co;
    public String pm25;
    public String updateTime;
    /**
     * Each element is rebuilt through WeatherListBean.CREATOR, so it follows that class's own
     * Parcel order. A null list is written as a marker and read back as null.
     */
    public List<WeatherListBean> weatherVoList;

    public Weather() {
    }

    protected Weather(Parcel in) {
        air = in.readString();
        pm25Desc = in.readString();
        no2 = in.readString();
        o3 = in.readString();
        pm10 = in.readString();
        pm10Desc = in.readString();
        co = in.readString();
        pm25 = in.readString();
        updateTime = in.readString();
        weatherVoList = in.createTypedArrayList(WeatherListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(air);
        dest.writeString(pm25Desc);
        dest.writeString(no2);
        dest.writeString(o3);
        dest.writeString(pm10);
        dest.writeString(pm10Desc);
        dest.writeString(co);
        dest.writeString(pm25);
        dest.writeString(updateTime);
        dest.writeTypedList(weatherVoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };
}
