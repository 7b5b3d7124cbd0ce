/*
 * Pairs a text description and an int id with an allow flag, and parcels them as a string, then a
 * byte, then an int.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionsBean implements Parcelable {
    public String content;
    public boolean isAllow;
    public int id;

    public PermissionsBean() {

    }

    protected PermissionsBean(Parcel in) {
        content = in.readString();
        // The flag is sent as a single byte, 1 or 0, and any nonzero byte reads as true; the byte
        // must sit between the string and the int to match writeToParcel.
        isAllow = in.readByte() != 0;
        id = in.readInt();
    }

    public static final Creator<PermissionsBean> CREATOR = new Creator<PermissionsBean>() {
        @Override
        public PermissionsBean createFromParcel(Parcel in) {
            return new PermissionsBean(in);
        }

        @Override
        public PermissionsBean[] newArray(int size) {
            return new PermissionsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeByte((byte) (isAllow ? 1 : 0));
        dest.writeInt(id);
    }
}
