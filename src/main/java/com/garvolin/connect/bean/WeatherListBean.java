/*
 * Carries ten string fields for one entry of the list in Weather and converts them to and from a
 * Parcel. Each string is read in exactly the order writeToParcel writes them.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherListBean implements Parcelable {

    public String date;
    public String airLevel;
    public String week;
    public String air;
    public String wea;
    public String weaImg;
    public String humidity;
    public String tem;
    public String tem1;
    public String tem2;

    public WeatherListBean() {
    }

    /**
     * Swapping any two reads here without swapping the matching writes silently puts one field's
     * value into another. All ten fields are strings, so nothing fails to flag it.
     */
    protected WeatherListBean(Parcel in) {
        date = in.readString();
        airLevel = in.readString();
        week = in.readString();
        air = in.readString();
        wea = in.readString();
        weaImg = in.readString();
        humidity = in.readString();
        tem = in.readString();
        tem1 = in.readString();
        tem2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(airLevel);
        dest.writeString(week);
        dest.writeString(air);
        dest.writeString(wea);
        dest.writeString(weaImg);
        dest.writeString(humidity);
        dest.writeString(tem);
        dest.writeString(tem1);
        dest.writeString(tem2);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<WeatherListBean> CREATOR = new Creator<WeatherListBean>() {
        @Override
        public WeatherListBean createFromParcel(Parcel in) {
            return new WeatherListBean(in);
        }

        @Override
        public WeatherListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new WeatherListBean[size];
        }
    };
}
