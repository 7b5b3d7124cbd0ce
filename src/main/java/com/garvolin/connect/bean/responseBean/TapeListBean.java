/*
 * Wraps one page of TapeBean results with pageNum, pageSize and total, writing the three ints
 * before the list and reading them back in that order.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TapeListBean implements Parcelable {
    public int pageNum;
    public int pageSize;
    public int total;
    public List<TapeBean> results;

    public TapeListBean() {
    }

    protected TapeListBean(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readInt();
        // Each element is rebuilt by TapeBean.CREATOR; with total 40 and pageSize 10, results
        // still holds only the elements that were written, since total is carried separately and
        // not used to size the list.
        results = in.createTypedArrayList(TapeBean.CREATOR);
    }

    public static final Creator<TapeListBean> CREATOR = new Creator<TapeListBean>() {
        @Override
        public TapeListBean createFromParcel(Parcel in) {
            return new TapeListBean(in);
        }

        @Override
        public TapeListBean[] newArray(int size) {
            return new TapeListBean[size];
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
