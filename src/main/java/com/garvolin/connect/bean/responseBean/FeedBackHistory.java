/*
 * Holds one page of feedback entries with paging counts and a nullable flag, parcelled as three
 * ints, then the flag, then the list.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedBackHistory implements Parcelable {

    public int pageNum;
    public int pageSize;
    public int total;
    public List<FeedBackListBean> results;
    public Boolean isReadReply;

    /**
     * The only constructor reads from a Parcel, so instances come from CREATOR or from code in
     * this package or a subclass.
     */
    protected FeedBackHistory(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readInt();
        // readValue pairs with writeValue, which tags the value's type first, so a null
        // isReadReply survives the round trip as null.
        isReadReply = (Boolean) in.readValue(Boolean.class.getClassLoader());
        results = in.createTypedArrayList(FeedBackListBean.CREATOR);
    }

    public static final Creator<FeedBackHistory> CREATOR = new Creator<FeedBackHistory>() {
        @Override
        public FeedBackHistory createFromParcel(Parcel in) {
            return new FeedBackHistory(in);
        }

        @Override
        public FeedBackHistory[] newArray(int size) {
            return new FeedBackHistory[size];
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
        dest.writeValue(isReadReply);
        dest.writeTypedList(results);
    }
}
