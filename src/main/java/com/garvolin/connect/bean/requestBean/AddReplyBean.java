/*
 * Pairs reply text with the id it answers and passes the two strings through a Parcel, reading
 * them back in the order they were written.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddReplyBean implements Parcelable {
    public String replyContent;
    public String feedbackId;//反馈id

    public AddReplyBean() {
    }

    protected AddReplyBean(Parcel in) {
        replyContent = in.readString();
        feedbackId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so swapping this order without also swapping the constructor's
        // would exchange them with no error.
        dest.writeString(replyContent);
        dest.writeString(feedbackId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddReplyBean> CREATOR = new Creator<AddReplyBean>() {
        @Override
        public AddReplyBean createFromParcel(Parcel in) {
            return new AddReplyBean(in);
        }

        @Override
        public AddReplyBean[] newArray(int size) {
            return new AddReplyBean[size];
        }
    };
}
