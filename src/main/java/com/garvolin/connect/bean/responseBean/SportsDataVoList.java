/*
 * Holds one entry's sport figures (speed string, seconds, distance, durations, date, counts, steps
 * and energy) and is the element type that RunHistoryBean and StepExerciseBean put into their
 * lists. Those beans call writeTypedList and createTypedArrayList with this class's CREATOR, which
 * lands in writeToParcel and the Parcel constructor here. The order of the ten values must
 * therefore stay identical on both sides.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class SportsDataVoList implements Parcelable {
    public String avgSpeed;
    public int avgSpeedSeconds;
    public double distance;
    public int duration;
    /**
     * Unlike in RunHistoryListBean, durationMinutes is an int here, read and written with readInt
     * and writeInt, so it holds whole minutes only.
     */
    public int durationMinutes;
    public String durationTime;
    public String runningDate;
    public int runningTimes;
    public int steps;
    public int useEnergy;

    /**
     * Only constructor, reached through CREATOR when a containing bean rebuilds its list.
     */
    protected SportsDataVoList(Parcel in) {
        avgSpeed = in.readString();
        avgSpeedSeconds = in.readInt();
        distance = in.readDouble();
        duration = in.readInt();
        durationMinutes = in.readInt();
        durationTime = in.readString();
        runningDate = in.readString();
        runningTimes = in.readInt();
        steps = in.readInt();
        useEnergy = in.readInt();
    }

    public static final Creator<SportsDataVoList> CREATOR = new Creator<SportsDataVoList>() {
        @Override
        public SportsDataVoList createFromParcel(Parcel in) {
            return new SportsDataVoList(in);
        }

        @Override
        public SportsDataVoList[] newArray(int size) {
            return new SportsDataVoList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avgSpeed);
        dest.writeInt(avgSpeedSeconds);
        dest.writeDouble(distance);
        dest.writeInt(duration);
        dest.writeInt(durationMinutes);
        dest.writeString(durationTime);
        dest.writeString(runningDate);
        dest.writeInt(runningTimes);
        dest.writeInt(steps);
        dest.writeInt(useEnergy);
    }
}
