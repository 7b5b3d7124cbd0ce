/*
 * Carries three integer goal values and passes them through Android's Parcelable contract as three
 * ints in a fixed order, so one instance can travel between components in an Intent or Bundle.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseGoalBean implements Parcelable {

    public int useEnergy = 0;//消耗能量
    public int steps = 0; //步数
    public int durationTime = 0; //计时拍值 秒

    public ExerciseGoalBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift each value into the wrong field.
     */
    protected ExerciseGoalBean(Parcel in) {
        useEnergy = in.readInt();
        steps = in.readInt();
        durationTime = in.readInt();
    }

    public static final Creator<ExerciseGoalBean> CREATOR = new Creator<ExerciseGoalBean>() {
        @Override
        public ExerciseGoalBean createFromParcel(Parcel in) {
            return new ExerciseGoalBean(in);
        }

        @Override
        public ExerciseGoalBean[] newArray(int size) {
            return new ExerciseGoalBean[size];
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
    }

}
