/*
 * Holds one crash report, made up of a contact, a brand, identifying text, the crash content and a
 * long time value, and passes it through an Android Parcel with the four strings first and time
 * last.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CrashInfo implements Parcelable {
    public String tel;
    public String brand;
    public String identifyInfo;
    public String content;
    public long time;

    /**
     * Public, unlike the Parcel constructors of the other beans; the reads must stay in the order
     * writeToParcel uses.
     */
    public CrashInfo(Parcel in) {
        tel = in.readString();
        brand = in.readString();
        identifyInfo = in.readString();
        content = in.readString();
        time = in.readLong();

    }

    public CrashInfo() {

    }

    public static final Creator<CrashInfo> CREATOR = new Creator<CrashInfo>() {
        @Override
        public CrashInfo createFromParcel(Parcel in) {
            return new CrashInfo(in);
        }

        @Override
        public CrashInfo[] newArray(int size) {
            return new CrashInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tel);
        dest.writeString(brand);
        dest.writeString(identifyInfo);
        dest.writeString(content);
        dest.writeLong(time);
    }
}
