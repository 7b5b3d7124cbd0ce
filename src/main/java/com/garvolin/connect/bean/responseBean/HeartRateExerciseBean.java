/*
 * Carries a heart-rate summary of average, maximum and minimum plus a list of per-reading entries,
 * and makes both levels Parcelable. The outer writeToParcel writes the three ints and then hands
 * the list to writeTypedList, which calls each HeartRateList's writeToParcel in turn. The Parcel
 * constructor mirrors this with three readInt calls and createTypedArrayList using
 * HeartRateList.CREATOR. Both classes depend on reads and writes staying in the same order.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HeartRateExerciseBean implements Parcelable {
    public int heartRateAvg;
    public int heartRateMax;
    public int heartRateMin;
    public List<HeartRateList> heartRateList;

    public HeartRateExerciseBean() {
    }

    protected HeartRateExerciseBean(Parcel in) {
        heartRateAvg = in.readInt();
        heartRateMax = in.readInt();
        heartRateMin = in.readInt();
        // Yields null when the written list was null, and an empty ArrayList when it was empty, so
        // readers should expect either.
        heartRateList = in.createTypedArrayList(HeartRateList.CREATOR);
    }

    public static final Creator<HeartRateExerciseBean> CREATOR = new Creator<HeartRateExerciseBean>() {
        @Override
        public HeartRateExerciseBean createFromParcel(Parcel in) {
            return new HeartRateExerciseBean(in);
        }

        @Override
        public HeartRateExerciseBean[] newArray(int size) {
            return new HeartRateExerciseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(heartRateAvg);
        dest.writeInt(heartRateMax);
        dest.writeInt(heartRateMin);
        // Writes the element count first, then each element's fields through
        // HeartRateList.writeToParcel; a null list is written as a count of -1.
        dest.writeTypedList(heartRateList);
    }

    /**
     * One reading in the list; its only constructor takes a Parcel, so it is built through CREATOR
     * or from code in the same package or a subclass.
     */
    public static class HeartRateList implements Parcelable {
        public int heartRate;
        public int heartRateMax;
        public int heartRateMin;
        public String measureTime;

        /**
         * Reads the three ints and then measureTime, matching the write order below.
         */
        protected HeartRateList(Parcel in) {
            heartRate = in.readInt();
            heartRateMax = in.readInt();
            heartRateMin = in.readInt();
            measureTime = in.readString();

        }

        public static final Creator<HeartRateList> CREATOR = new Creator<HeartRateList>() {
            @Override
            public HeartRateList createFromParcel(Parcel in) {
                return new HeartRateList(in);
            }

            @Override
            public HeartRateList[] newArray(int size) {
                return new HeartRateList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(heartRate);
            dest.writeInt(heartRateMax);
            dest.writeInt(heartRateMin);
            dest.writeString(measureTime);
        }
    }
}
