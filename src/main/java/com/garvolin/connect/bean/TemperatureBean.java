/*
 * Holds one temperature record whose dates, max and min values, thresholds and abnormal markers
 * are all strings, parcelled through nine readString and writeString calls in a fixed order.
 * SenceGetData rebuilds its temperature list through this CREATOR.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TemperatureBean implements Parcelable {
    public String dateStr;

    public String dateFullStr;
    public String max;
    public String min;
    public String measureDate;
    public String thresholdMax;
    public String thresholdMin;
    public String maxAbnormal;
    public String minAbnormal;

    /**
     * Public so an instance can be read directly from a Parcel; the field order matches
     * writeToParcel and HeartRateBean's identical layout, but data written by one class must still
     * be read with that class's CREATOR to get the right type.
     */
    public TemperatureBean(Parcel in) {
        dateStr = in.readString();
        dateFullStr = in.readString();
        max = in.readString();
        min = in.readString();
        measureDate = in.readString();
        thresholdMax = in.readString();
        thresholdMin = in.readString();
        maxAbnormal = in.readString();
        minAbnormal = in.readString();
    }

    public static final Creator<TemperatureBean> CREATOR = new Creator<TemperatureBean>() {
        @Override
        public TemperatureBean createFromParcel(Parcel in) {
            return new TemperatureBean(in);
        }

        @Override
        public TemperatureBean[] newArray(int size) {
            return new TemperatureBean[size];
        }
    };

    public TemperatureBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateStr);
        dest.writeString(dateFullStr);
        dest.writeString(max);
        dest.writeString(min);
        dest.writeString(measureDate);
        dest.writeString(thresholdMax);
        dest.writeString(thresholdMin);
        dest.writeString(maxAbnormal);
        dest.writeString(minAbnormal);
    }

    /**
     * Returns dateStr as stored, possibly null, with no formatting applied.
     */
    public String getDateStr() {
        return dateStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
