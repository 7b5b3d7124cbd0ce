/*
 * Carries an average and a sum of steps with a list of SportsDataVoList entries, writing the two
 * ints first and the list after through writeTypedList, and reading them back in that order with
 * SportsDataVoList.CREATOR.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StepExerciseBean implements Parcelable {
    public int stepsAvg;
    public int stepsSum;
    public List<SportsDataVoList> sportsDataVoList;

    protected StepExerciseBean(Parcel in) {
        stepsAvg = in.readInt();
        stepsSum = in.readInt();
        // Null when the list was written as null; an empty list comes back empty.
        sportsDataVoList = in.createTypedArrayList(SportsDataVoList.CREATOR);
    }

    public static final Creator<StepExerciseBean> CREATOR = new Creator<StepExerciseBean>() {
        @Override
        public StepExerciseBean createFromParcel(Parcel in) {
            return new StepExerciseBean(in);
        }

        @Override
        public StepExerciseBean[] newArray(int size) {
            return new StepExerciseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stepsAvg);
        dest.writeInt(stepsSum);
        dest.writeTypedList(sportsDataVoList);
    }
}
