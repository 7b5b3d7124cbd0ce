/*
 * Holds one record of health figures as public fields and copies them into and out of an Android
 * Parcel so the record can be passed between components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, five strings then three ints, because a Parcel stores
 * values by position and not by name.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人健康-响应实体类
 */
public class HealthResponseBean implements Parcelable {
    public String date;
    public String listeningDuration;
    public String sittingPostureGood;
    public String sittingPostureMild;
    public String sittingPostureSevere;
    public int soundPressureMax;
    public int soundPressureMin;
    public int stepCount;

    /**
     * Leaves the strings null and the ints 0, for code that assigns the fields itself.
     */
    public HealthResponseBean() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; a string written as null comes
     * back as null.
     */
    protected HealthResponseBean(Parcel in) {
        date = in.readString();
        listeningDuration = in.readString();
        sittingPostureGood = in.readString();
        sittingPostureMild = in.readString();
        sittingPostureSevere = in.readString();
        soundPressureMax = in.readInt();
        soundPressureMin = in.readInt();
        stepCount = in.readInt();
    }

    public static final Creator<HealthResponseBean> CREATOR = new Creator<HealthResponseBean>() {
        @Override
        public HealthResponseBean createFromParcel(Parcel in) {
            return new HealthResponseBean(in);
        }

        @Override
        public HealthResponseBean[] newArray(int size) {
            return new HealthResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position in the Parcel
        // constructor, or every later value is read from the wrong bytes.
        dest.writeString(date);
        dest.writeString(listeningDuration);
        dest.writeString(sittingPostureGood);
        dest.writeString(sittingPostureMild);
        dest.writeString(sittingPostureSevere);
        dest.writeInt(soundPressureMax);
        dest.writeInt(soundPressureMin);
        dest.writeInt(stepCount);
    }
}
