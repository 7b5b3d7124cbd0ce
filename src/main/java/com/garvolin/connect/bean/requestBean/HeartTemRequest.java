/*
 * Carries a uid with lower and upper heart-rate and temperature bounds. They are written to a
 * Parcel as a string, two ints and two doubles.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartTemRequest implements Parcelable {

    public String uid;
    public int heartrateMin;
    public int heartrateMax;
    /**
     * Nothing here requires a minimum to be at most its maximum; each pair is stored exactly as
     * set.
     */
    public double temperatureMin;
    public double temperatureMax;

    /**
     * This constructor is public, unlike the Parcel constructors of the other beans, so code
     * outside CREATOR can also use it. The Parcel must be positioned at the uid string.
     */
    public HeartTemRequest(Parcel in) {
        uid = in.readString();
        heartrateMin = in.readInt();
        heartrateMax = in.readInt();
        temperatureMin = in.readDouble();
        temperatureMax = in.readDouble();
    }

    public HeartTemRequest() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(heartrateMin);
        dest.writeInt(heartrateMax);
        dest.writeDouble(temperatureMin);
        dest.writeDouble(temperatureMax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeartTemRequest> CREATOR = new Creator<HeartTemRequest>() {
        @Override
        public HeartTemRequest createFromParcel(Parcel in) {
            return new HeartTemRequest(in);
        }

        @Override
        public HeartTemRequest[] newArray(int size) {
            return new HeartTemRequest[size];
        }
    };
}
