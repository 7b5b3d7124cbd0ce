/*
 * Parcels the inherited SencePush fields uid, max, min and dateStr in a fixed order, so an
 * instance can be passed between components.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SencePushTem extends SencePush implements Parcelable {
    /**
     * The byte layout is identical to SencePushHeart's, so only the CREATOR used tells the reader
     * which class it gets; the read order here must track writeToParcel.
     */
    public SencePushTem(Parcel in) {
        uid = in.readString();
        max = in.readDouble();
        min = in.readDouble();
        dateStr = in.readString();
    }

    public static final Creator<SencePushTem> CREATOR = new Creator<SencePushTem>() {
        @Override
        public SencePushTem createFromParcel(Parcel in) {
            return new SencePushTem(in);
        }

        @Override
        public SencePushTem[] newArray(int size) {
            return new SencePushTem[size];
        }
    };

    public SencePushTem() {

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
