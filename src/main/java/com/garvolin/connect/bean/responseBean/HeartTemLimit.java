/*
 * Holds upper and lower heart-rate bounds as ints and temperature bounds as doubles, tied to a uid
 * string, and serializes them to a Parcel. The Parcel constructor must read two ints, two doubles
 * and one string in that order, the same order writeToParcel uses.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartTemLimit implements Parcelable {
    public int heartrateMax;
    public int heartrateMin;
    public double temperatureMax;
    public double temperatureMin;
    public String uid;

    /**
     * Only constructor, so outside the package or a subclass the object is made through
     * CREATOR.createFromParcel.
     */
    protected HeartTemLimit(Parcel in) {
        heartrateMax = in.readInt();
        heartrateMin = in.readInt();
        temperatureMax = in.readDouble();
        temperatureMin = in.readDouble();
        uid = in.readString();
    }

    public static final Creator<HeartTemLimit> CREATOR = new Creator<HeartTemLimit>() {
        @Override
        public HeartTemLimit createFromParcel(Parcel in) {
            return new HeartTemLimit(in);
        }

        @Override
        public HeartTemLimit[] newArray(int size) {
            return new HeartTemLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(heartrateMax);
        dest.writeInt(heartrateMin);
        // Temperatures go as doubles, so a fractional bound such as 37.5 survives the round trip
        // unchanged.
        dest.writeDouble(temperatureMax);
        dest.writeDouble(temperatureMin);
        dest.writeString(uid);
    }
}
