/*
 * Request body with four strings for adding a device, which can be passed between Android
 * components through a Parcel. The constructor reads deviceName, deviceId, mac and tel in the same
 * order writeToParcel writes them.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddDevice implements Parcelable {
    public String deviceName;
    public String deviceId;
    public String mac;
    public String tel;

    public AddDevice() {
    }

    protected AddDevice(Parcel in) {
        deviceName = in.readString();
        deviceId = in.readString();
        mac = in.readString();
        tel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any null field is written as a null marker and comes back as null, not as an empty
        // string.
        dest.writeString(deviceName);
        dest.writeString(deviceId);
        dest.writeString(mac);
        dest.writeString(tel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddDevice> CREATOR = new Creator<AddDevice>() {
        @Override
        public AddDevice createFromParcel(Parcel in) {
            return new AddDevice(in);
        }

        @Override
        public AddDevice[] newArray(int size) {
            return new AddDevice[size];
        }
    };
}
