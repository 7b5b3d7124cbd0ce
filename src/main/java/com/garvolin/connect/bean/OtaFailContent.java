/*
 * Groups six strings (brand, timestamp, failure content, device, phone model and version) and
 * parcels them in that order so one record can be passed between components.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OtaFailContent implements Parcelable {
    public String brand;// 待定
    public String timeStamp;
    public String failContent;
    public String device;
    public String phoneModel;
    public String version;

    /**
     * Only this constructor presets brand to "1"; the other fields stay null until assigned.
     */
    public OtaFailContent() {
        this.brand = "1";
    }

    /**
     * Public and reads every field from the Parcel, brand included, so the preset from the no-arg
     * constructor does not apply here and a brand written as null comes back null.
     */
    public OtaFailContent(Parcel in) {
        this.brand = in.readString();
        this.timeStamp = in.readString();
        this.failContent = in.readString();
        this.device = in.readString();
        this.phoneModel = in.readString();
        this.version = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(timeStamp);
        dest.writeString(failContent);
        dest.writeString(device);
        dest.writeString(phoneModel);
        dest.writeString(version);
    }

    public static final Creator<OtaFailContent> CREATOR = new Creator<OtaFailContent>() {
        @Override
        public OtaFailContent createFromParcel(Parcel in) {
            return new OtaFailContent(in);
        }

        @Override
        public OtaFailContent[] newArray(int size) {
            return new OtaFailContent[size];
        }
    };
}
