/*
 * Holds three strings, heartrateNotice, tempNotice and uid, and writes and reads them to a Parcel
 * in that same fixed order.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartTemNotice implements Parcelable {
    public String heartrateNotice;
    public String tempNotice;
    public String uid;

    /**
     * Any of the three may come back null if it was written as null; there is no other
     * constructor, so code outside the package or a subclass uses CREATOR.
     */
    protected HeartTemNotice(Parcel in) {
        heartrateNotice = in.readString();
        tempNotice = in.readString();
        uid = in.readString();
    }

    public static final Creator<HeartTemNotice> CREATOR = new Creator<HeartTemNotice>() {
        @Override
        public HeartTemNotice createFromParcel(Parcel in) {
            return new HeartTemNotice(in);
        }

        @Override
        public HeartTemNotice[] newArray(int size) {
            return new HeartTemNotice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(heartrateNotice);
        dest.writeString(tempNotice);
        dest.writeString(uid);
    }
}
