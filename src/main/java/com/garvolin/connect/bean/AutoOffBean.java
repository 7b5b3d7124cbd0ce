/*
 * Describes one auto power-off choice and its selected state, parcelled in a fixed field order
 * shared by writeToParcel and the Parcel constructor.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoOffBean implements Parcelable {
    public int autoTimeId; // 0:不自动关机；1～8：内置自动关机时间(分钟)；9：自定义自动关机时间
    public String autoTimeContent; // 自动关机内容，根据是否是自定义，内容不同，例:5分钟、xx:xx等
    /**
     * Starts false for new objects; parcelling keeps whatever value was set, stored as one byte.
     */
    public boolean selected = false; // 是否选中
    public String customTime; // 自定义时间

    public AutoOffBean() {
    }

    /**
     * Must read in the order writeToParcel writes: id, content, selected byte, then custom time.
     */
    protected AutoOffBean(Parcel in) {
        autoTimeId = in.readInt();
        autoTimeContent = in.readString();
        selected = in.readByte() != 0;
        customTime = in.readString();
    }

    public static final Creator<AutoOffBean> CREATOR = new Creator<AutoOffBean>() {
        @Override
        public AutoOffBean createFromParcel(Parcel in) {
            return new AutoOffBean(in);
        }

        @Override
        public AutoOffBean[] newArray(int size) {
            return new AutoOffBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(autoTimeId);
        dest.writeString(autoTimeContent);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(customTime);
    }
}
