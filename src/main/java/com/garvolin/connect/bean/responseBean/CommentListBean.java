/*
 * Holds one page of comments: the page number, the page size, the total count and the
 * CommentItemBean results. It passes through an Android Parcel as three ints followed by the typed
 * list.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentListBean implements Parcelable {
    public int pageNum;
    public int pageSize;
    public int total;
    public ArrayList<CommentItemBean> results;

    public CommentListBean() {
    }

    protected CommentListBean(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readInt();
        // Each result is rebuilt through CommentItemBean.CREATOR, which also rebuilds that
        // comment's replies. A null results list reads back as null.
        results = in.createTypedArrayList(CommentItemBean.CREATOR);
    }

    public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
        @Override
        public CommentListBean createFromParcel(Parcel in) {
            return new CommentListBean(in);
        }

        @Override
        public CommentListBean[] newArray(int size) {
            return new CommentListBean[size];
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
