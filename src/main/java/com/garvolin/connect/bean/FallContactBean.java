/*
 * Holds one contact entry, a long id plus three strings, and flattens it through Parcelable so it
 * can be passed between Android components.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FallContactBean implements Parcelable {

    public long id;
    public String number;
    public String contactName;
    public String contactNumber;

    public FallContactBean() {

    }

    /**
     * Order must match writeToParcel, the long first and then the three strings; any string
     * written as null reads back as null.
     */
    protected FallContactBean(Parcel in) {
        id = in.readLong();
        number = in.readString();
        contactName = in.readString();
        contactNumber = in.readString();
    }

    public static final Creator<FallContactBean> CREATOR = new Creator<FallContactBean>() {
        @Override
        public FallContactBean createFromParcel(Parcel in) {
            return new FallContactBean(in);
        }

        @Override
        public FallContactBean[] newArray(int size) {
            return new FallContactBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written with writeLong, so the reader must use readLong to stay aligned with the
        // strings that follow.
        dest.writeLong(id);
        dest.writeString(number);
        dest.writeString(contactName);
        dest.writeString(contactNumber);
    }
}
