/*
 * Holds one page of sport history (page number, page size, total count and the SportHistoryBean
 * rows) and parcels the paging ints before the list.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SportHistoryList implements Parcelable {

    public int pageNum;
    public int pageSize;
    public int total;

    public List<SportHistoryBean> results;

    /**
     * The only constructor is protected, so in the shown code an instance is created from a
     * Parcel; results is null when the written list was null.
     */
    protected SportHistoryList(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readInt();
        results = in.createTypedArrayList(SportHistoryBean.CREATOR);
    }

    public static final Creator<SportHistoryList> CREATOR = new Creator<SportHistoryList>() {
        @Override
        public SportHistoryList createFromParcel(Parcel in) {
            return new SportHistoryList(in);
        }

        @Override
        public SportHistoryList[] newArray(int size) {
            return new SportHistoryList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeInt(total);
        dest.writeTypedList(results);
    }
}
