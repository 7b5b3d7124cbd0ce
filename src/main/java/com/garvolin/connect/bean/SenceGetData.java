/*
 * Wraps two lists, heart rate records and temperature records, and parcels them one after the
 * other, relying on each element type's CREATOR to rebuild the items.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SenceGetData implements Parcelable {
    public List<HeartRateBean> kSenceIVo;

    public List<TemperatureBean> kSenceDVo;

    /**
     * readTypedList fills a list it is given instead of creating one, so both lists are made empty
     * first; the heart rate list must be read before the temperature list because writeToParcel
     * writes them in that order.
     */
    public SenceGetData(Parcel in) {
        if (kSenceIVo == null) {
            kSenceIVo = new ArrayList<>();
        }
        in.readTypedList(kSenceIVo, HeartRateBean.CREATOR);
        if (kSenceDVo == null) {
            kSenceDVo = new ArrayList<>();
        }
        in.readTypedList(kSenceDVo, TemperatureBean.CREATOR);
    }

    public SenceGetData() {

    }

    public static final Creator<SenceGetData> CREATOR = new Creator<SenceGetData>() {
        @Override
        public SenceGetData createFromParcel(Parcel in) {
            return new SenceGetData(in);
        }

        @Override
        public SenceGetData[] newArray(int size) {
            return new SenceGetData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(kSenceIVo);
        dest.writeTypedList(kSenceDVo);
    }
}
