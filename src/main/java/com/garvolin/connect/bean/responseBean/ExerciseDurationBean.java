/*
 * Holds duration statistics plus a list of SportsDataVoList entries and flattens them to a Parcel
 * as four ints followed by the list, reading them back in that order.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExerciseDurationBean implements Parcelable {
    public int durationAvg;
    public int durationMax;
    public int durationMin;
    public int durationMinutesSum;
    public List<SportsDataVoList> sportsDataVoList;

    /**
     * Leaves the four ints at zero and the list null.
     */
    public ExerciseDurationBean() {
    }

    protected ExerciseDurationBean(Parcel in) {
        durationAvg = in.readInt();
        durationMax = in.readInt();
        durationMin = in.readInt();
        durationMinutesSum = in.readInt();
        // Rebuilt with SportsDataVoList.CREATOR; a list written as null reads back as null, an
        // empty one as an empty ArrayList.
        sportsDataVoList = in.createTypedArrayList(SportsDataVoList.CREATOR);
    }

    public static final Creator<ExerciseDurationBean> CREATOR = new Creator<ExerciseDurationBean>() {
        @Override
        public ExerciseDurationBean createFromParcel(Parcel in) {
            return new ExerciseDurationBean(in);
        }

        @Override
        public ExerciseDurationBean[] newArray(int size) {
            return new ExerciseDurationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(durationAvg);
        dest.writeInt(durationMax);
        dest.writeInt(durationMin);
        dest.writeInt(durationMinutesSum);
        // The list must stay last here to match the read in the Parcel constructor.
        dest.writeTypedList(sportsDataVoList);
    }
}
