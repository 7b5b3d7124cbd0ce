/*
 * Describes one device entry by name, serial string, address and an int rssis value, parcelled for
 * transfer between components.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RingInfo implements Parcelable {
    public String deviceName;
    public String snNumber;
    public String address;
    public int rssis;

    public RingInfo() {

    }

    /**
     * Reads the three strings before the int, the same order writeToParcel uses; rssis is 0 only
     * when the no-arg constructor was used and the field was never set.
     */
    protected RingInfo(Parcel in) {
        deviceName = in.readString();
        snNumber = in.readString();
        address = in.readString();
        rssis = in.readInt();
    }

    public static final Creator<RingInfo> CREATOR = new Creator<RingInfo>() {
        @Override
        public RingInfo createFromParcel(Parcel in) {
            return new RingInfo(in);
        }

        @Override
        public RingInfo[] newArray(int size) {
            return new RingInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(snNumber);
        dest.writeString(address);
        dest.writeInt(rssis);
    }
}
