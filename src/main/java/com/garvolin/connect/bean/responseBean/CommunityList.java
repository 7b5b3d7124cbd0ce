/*
 * Holds one page of CommunityItemBean results with its page number, page size and total, and
 * passes it through an Android Parcel.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvolin.connect.bean.CommunityItemBean;

import java.util.ArrayList;

public class CommunityList implements Parcelable {

    public int pageNum;
    public int pageSize;
    public ArrayList<CommunityItemBean> results;
    public int total;

    protected CommunityList(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        // Here the typed list sits between pageSize and total in both methods, so total must be
        // read after the list. Reading total first would pick up the count that writeTypedList
        // puts in front of the list.
        results = in.createTypedArrayList(CommunityItemBean.CREATOR);
        total = in.readInt();
    }

    public static final Creator<CommunityList> CREATOR = new Creator<CommunityList>() {
        @Override
        public CommunityList createFromParcel(Parcel in) {
            return new CommunityList(in);
        }

        @Override
        public CommunityList[] newArray(int size) {
            return new CommunityList[size];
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
        dest.writeTypedList(results);
        dest.writeInt(total);
    }
}
