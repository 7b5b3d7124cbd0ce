/*
 * Holds one page of FollowFanBean entries with paging counts, parcelled as three ints followed by
 * the list.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FollowFanListBean implements Parcelable {
    public int pageNum;
    public int pageSize;
    public int total;
    /**
     * Declared as ArrayList, which matches createTypedArrayList's return type, so the read assigns
     * without a cast.
     */
    public ArrayList<FollowFanBean> results;

    protected FollowFanListBean(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readInt();
        // Each entry is rebuilt with FollowFanBean.CREATOR; a null list reads back as null, an
        // empty one as empty.
        results = in.createTypedArrayList(FollowFanBean.CREATOR);
    }

    public static final Creator<FollowFanListBean> CREATOR = new Creator<FollowFanListBean>() {
        @Override
        public FollowFanListBean createFromParcel(Parcel in) {
            return new FollowFanListBean(in);
        }

        @Override
        public FollowFanListBean[] newArray(int size) {
            return new FollowFanListBean[size];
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
