/*
 * Holds one device entry and flattens it to a Parcel, writing the fields and reading them back in
 * the same order.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceList implements Parcelable {
    public String deviceName;  //设备名称
    public String connectTime;  //连接时间
    public Long deviceId;  //设备id
    public String mac; //蓝牙地址
    public String tel;  //电话
    public int connectNumber;  //已连接设备数量

    /**
     * deviceId is a boxed Long, so it travels behind a presence byte: 0 means null with no long
     * following, any other value means a long follows. For example, id 42 is written as byte 1
     * then 42, while null is just byte 0.
     */
    protected DeviceList(Parcel in) {
        deviceName = in.readString();
        connectTime = in.readString();
        if (in.readByte() == 0) {
            deviceId = null;
        } else {
            deviceId = in.readLong();
        }
        mac = in.readString();
        tel = in.readString();
        connectNumber = in.readInt();
    }

    public static final Creator<DeviceList> CREATOR = new Creator<DeviceList>() {
        @Override
        public DeviceList createFromParcel(Parcel in) {
            return new DeviceList(in);
        }

        @Override
        public DeviceList[] newArray(int size) {
            return new DeviceList[size];
        }
    };

    /**
     * Leaves deviceId null and connectNumber zero until they are set.
     */
    public DeviceList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(connectTime);
        if (deviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(deviceId);
        }
        dest.writeString(mac);
        dest.writeString(tel);
        dest.writeInt(connectNumber);
    }
}
