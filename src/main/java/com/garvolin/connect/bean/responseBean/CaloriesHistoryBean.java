/*
 * Holds energy-use summary figures (average, maximum, minimum and sum) plus a list of
 * SportsDataVoList records, and moves them through an Android Parcel. The four ints go first and
 * the typed list last, in the same order on both the read and the write side.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CaloriesHistoryBean implements Parcelable {

    public int useEnergyAvg;
    public int useEnergyMax;
    public int useEnergyMin;
    public int useEnergySum;
    public List<SportsDataVoList> sportsDataVoList;

    public CaloriesHistoryBean() {

    }

    protected CaloriesHistoryBean(Parcel in) {
        useEnergyAvg = in.readInt();
        useEnergyMax = in.readInt();
        useEnergyMin = in.readInt();
        useEnergySum = in.readInt();
        // createTypedArrayList builds an ArrayList even though the field is declared as List,
        // using SportsDataVoList.CREATOR for each element. A null list written by writeTypedList
        // reads back as null.
        sportsDataVoList = in.createTypedArrayList(SportsDataVoList.CREATOR);
    }

    public static final Creator<CaloriesHistoryBean> CREATOR = new Creator<CaloriesHistoryBean>() {
        @Override
        public CaloriesHistoryBean createFromParcel(Parcel in) {
            return new CaloriesHistoryBean(in);
        }

        @Override
        public CaloriesHistoryBean[] newArray(int size) {
            return new CaloriesHistoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(useEnergyAvg);
        dest.writeInt(useEnergyMax);
        dest.writeInt(useEnergyMin);
        dest.writeInt(useEnergySum);
        dest.writeTypedList(sportsDataVoList);
    }
}
