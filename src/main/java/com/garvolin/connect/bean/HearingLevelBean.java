/*
 * Describes one selectable entry, an id and a name with a selected flag, and parcels it for
 * transfer between Android components.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HearingLevelBean implements Parcelable {
    public int id;
    public String name;
    public boolean selected;

    public HearingLevelBean() {

    }

    protected HearingLevelBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<HearingLevelBean> CREATOR = new Creator<HearingLevelBean>() {
        @Override
        public HearingLevelBean createFromParcel(Parcel in) {
            return new HearingLevelBean(in);
        }

        @Override
        public HearingLevelBean[] newArray(int size) {
            return new HearingLevelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
