/*
 * Parcels four values held in fields that the parent SencePush declares (uid, max, min and
 * dateStr), so an instance can be passed between components.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SencePushHeart extends SencePush implements Parcelable {
    /**
     * Reads uid as a string, max and min as doubles, then dateStr, matching writeToParcel; nothing
     * else fills these inherited fields from the Parcel.
     */
    public SencePushHeart(Parcel in) {
        uid = in.readString();
        max = in.readDouble();
        min = in.readDouble();
        dateStr = in.readString();
    }

    public static final Creator<SencePushHeart> CREATOR = new Creator<SencePushHeart>() {
        @Override
        public SencePushHeart createFromParcel(Parcel in) {
            return new SencePushHeart(in);
        }

        @Override
        public SencePushHeart[] newArray(int size) {
            return new SencePushHeart[size];
        }
    };

    public SencePushHeart() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeDouble(max);
        dest.writeDouble(min);
        dest.writeString(dateStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
