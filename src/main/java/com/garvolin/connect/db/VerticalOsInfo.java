/*
 * Holds one vertical oscillation sample (row id, value, time text) and copies it into and out of a
 * Parcel in the same field order.
 */
package com.garvolin.connect.db;

import android.os.Parcel;
import android.os.Parcelable;

public class VerticalOsInfo implements Parcelable {
    public int id;
    public float verticalOs;
    public String time;

    public VerticalOsInfo() {

    }

    protected VerticalOsInfo(Parcel in) {
        // The read order must match writeToParcel: int, float, string.
        id = in.readInt();
        verticalOs = in.readFloat();
        time = in.readString();
    }

    public static final Creator<VerticalOsInfo> CREATOR = new Creator<VerticalOsInfo>() {
        @Override
        public VerticalOsInfo createFromParcel(Parcel in) {
            return new VerticalOsInfo(in);
        }

        @Override
        public VerticalOsInfo[] newArray(int size) {
            return new VerticalOsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeFloat(verticalOs);
        dest.writeString(time);
    }
}
