/*
 * Holds four int targets (useEnergy, steps, durationTime and type) and writes them to an Android
 * Parcel as four ints in a row.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class SportTargetBean implements Parcelable {

    public int useEnergy;
    public int steps;
    public int durationTime;
    public int type;

    public SportTargetBean(){

    }
    /**
     * Reads the four ints in the exact order writeToParcel writes them. Because every field is an
     * int, swapping two lines would not fail at runtime; it would just put values into the wrong
     * fields.
     */
    protected SportTargetBean(Parcel in) {
        useEnergy = in.readInt();
        steps = in.readInt();
        durationTime = in.readInt();
        type = in.readInt();
    }

    public static final Creator<SportTargetBean> CREATOR = new Creator<SportTargetBean>() {
        @Override
        public SportTargetBean createFromParcel(Parcel in) {
            return new SportTargetBean(in);
        }

        @Override
        public SportTargetBean[] newArray(int size) {
            return new SportTargetBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(useEnergy);
        dest.writeInt(steps);
        dest.writeInt(durationTime);
        dest.writeInt(type);
    }
}
