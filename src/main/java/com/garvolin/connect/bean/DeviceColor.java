/*
 * Holds one device colour option and parcels its fields in a fixed order. These are an int image
 * reference or an image URL, a colour id and name, icon ids for the selected and unselected
 * states, and whether it is selected.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceColor implements Parcelable {
    public int deviceImg;
    public String deviceColorId;
    public String name;
    public int selectColorIconId;
    public int unselectColorIconId;
    public String deviceImgUrl;

    /**
     * New instances start unselected; unparcelled ones keep the sender's value.
     */
    public boolean selected = false; //默认未选中


    public DeviceColor() {
    }

    /**
     * deviceImgUrl is read third, right after deviceColorId, matching writeToParcel rather than
     * declaration order.
     */
    protected DeviceColor(Parcel in) {
        deviceImg = in.readInt();
        deviceColorId = in.readString();
        deviceImgUrl = in.readString();
        name = in.readString();
        selectColorIconId = in.readInt();
        unselectColorIconId = in.readInt();
        selected = in.readByte() != 0;
    }

    public static final Creator<DeviceColor> CREATOR = new Creator<DeviceColor>() {
        @Override
        public DeviceColor createFromParcel(Parcel in) {
            return new DeviceColor(in);
        }

        @Override
        public DeviceColor[] newArray(int size) {
            return new DeviceColor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceImg);
        dest.writeString(deviceColorId);
        dest.writeString(deviceImgUrl);
        dest.writeString(name);
        dest.writeInt(selectColorIconId);
        dest.writeInt(unselectColorIconId);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
