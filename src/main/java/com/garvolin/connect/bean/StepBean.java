/*
 * Holds step challenge figures, four longs for energy, actual steps, target steps and status, plus
 * three strings for the times and a challenge flag, and parcels the longs first.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StepBean implements Parcelable {
    public long usesEnergy;
    public long actualSteps;
    public long challengeSteps;
    public long challengeStatus;
    public String challengeTime;
    public String startTime;
    public String isChallenge;
    public StepBean() {

    }

    /**
     * Reads the four longs and then the three strings, mirroring writeToParcel; isChallenge is a
     * String here, so a value such as "1" arrives as text, not as the int that SportHistoryBean
     * uses.
     */
    protected StepBean(Parcel in) {
        usesEnergy = in.readLong();
        actualSteps = in.readLong();
        challengeSteps = in.readLong();
        challengeStatus = in.readLong();
        challengeTime = in.readString();
        startTime = in.readString();
        isChallenge = in.readString();
    }

    public static final Creator<StepBean> CREATOR = new Creator<StepBean>() {
        @Override
        public StepBean createFromParcel(Parcel in) {
            return new StepBean(in);
        }

        @Override
        public StepBean[] newArray(int size) {
            return new StepBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(usesEnergy);
        dest.writeLong(actualSteps);
        dest.writeLong(challengeSteps);
        dest.writeLong(challengeStatus);
        dest.writeString(challengeTime);
        dest.writeString(startTime);
        dest.writeString(isChallenge);
    }
}
