/*
 * Holds one exercise history entry with an int completion flag, long step and energy counts and
 * three string times, and parcels the seven fields in declaration order.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SportHistoryBean implements Parcelable {
    public int isChallenge; // 是否完成
    public long challengeSteps; //目标步数
    public long actualSteps; //实际运动步数
    public String challengeTime; // 挑战时间
    public long usesEnergy; // 消耗能量
    public String gmtCreate; //创建时间
    public String startTime;

    public SportHistoryBean() {

    }

    protected SportHistoryBean(Parcel in) {
        // isChallenge is an int here, written and read with writeInt and readInt, while StepBean
        // holds a field of the same name as a String.
        isChallenge = in.readInt();
        // The counts are longs and must be read with readLong; reading one with readInt would
        // misalign every later field.
        challengeSteps = in.readLong();
        actualSteps = in.readLong();
        challengeTime = in.readString();
        usesEnergy = in.readLong();
        gmtCreate = in.readString();
        startTime = in.readString();
    }

    public static final Creator<SportHistoryBean> CREATOR = new Creator<SportHistoryBean>() {
        @Override
        public SportHistoryBean createFromParcel(Parcel in) {
            return new SportHistoryBean(in);
        }

        @Override
        public SportHistoryBean[] newArray(int size) {
            return new SportHistoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isChallenge);
        dest.writeLong(challengeSteps);
        dest.writeLong(actualSteps);
        dest.writeString(challengeTime);
        dest.writeLong(usesEnergy);
        dest.writeString(gmtCreate);
        dest.writeString(startTime);
    }
}
