/*
 * Holds five unread counts, the *RemindNum fields, and moves them through an Android Parcel. The
 * class declares no no-argument constructor, so instances come from CREATOR or from the Parcel
 * constructor.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class AllMsgBean implements Parcelable {
    public int commentRemindNum;//评论消息提醒数量
    public int followRemindNum;
    public int likeRemindNum;
    public int shareRemindNum;//分享消息提醒数量
    public int adviseRemindNum;

    /**
     * Reads the five counts in the order writeToParcel writes them. All of them are ints, so a
     * reordering would swap the counts without raising any error.
     */
    protected AllMsgBean(Parcel in) {
        commentRemindNum = in.readInt();
        followRemindNum = in.readInt();
        likeRemindNum = in.readInt();
        shareRemindNum = in.readInt();
        adviseRemindNum = in.readInt();
    }

    public static final Creator<AllMsgBean> CREATOR = new Creator<AllMsgBean>() {
        @Override
        public AllMsgBean createFromParcel(Parcel in) {
            return new AllMsgBean(in);
        }

        @Override
        public AllMsgBean[] newArray(int size) {
            return new AllMsgBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentRemindNum);
        dest.writeInt(followRemindNum);
        dest.writeInt(likeRemindNum);
        dest.writeInt(shareRemindNum);
        dest.writeInt(adviseRemindNum);
    }
}
