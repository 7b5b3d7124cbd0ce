/*
 * Holds one heart rate record whose dates, max and min values, thresholds and abnormal markers are
 * all kept as strings, and parcels the nine fields in a fixed order. SenceGetData rebuilds lists
 * of these through CREATOR. The layout matches TemperatureBean field for field, but the two are
 * separate types, so each list must be read with its own CREATOR.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateBean implements Parcelable {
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
     * Public so an instance can be built straight from a Parcel; the nine readString calls must
     * stay in writeToParcel's order.
     */
    public HeartRateBean(Parcel in) {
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

    public static final Creator<HeartRateBean> CREATOR = new Creator<HeartRateBean>() {
        @Override
        public HeartRateBean createFromParcel(Parcel in) {
            return new HeartRateBean(in);
        }

        @Override
        public HeartRateBean[] newArray(int size) {
            return new HeartRateBean[size];
        }
    };

    public HeartRateBean() {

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
     * Returns dateStr as stored, possibly null, with no formatting.
     */
    public String getDateStr() {
        return dateStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
