/*
 * Pairs a string id and name with an int image reference and parcels them as id, image, name; the
 * public Parcel constructor and writeToParcel must keep that order.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceItemBean implements Parcelable {
    public String id;
    public int imgId;
    public String name;
    /**
     * Public, so callers may also decode a Parcel directly without going through CREATOR.
     */
    public DeviceItemBean(Parcel in) {
        id = in.readString();
        imgId = in.readInt();
        name = in.readString();
    }

    public DeviceItemBean() {
    }

    public static final Creator<DeviceItemBean> CREATOR = new Creator<DeviceItemBean>() {
        @Override
        public DeviceItemBean createFromParcel(Parcel in) {
            return new DeviceItemBean(in);
        }

        @Override
        public DeviceItemBean[] newArray(int size) {
            return new DeviceItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(imgId);
        dest.writeString(name);
    }
}
