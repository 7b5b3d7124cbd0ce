/*
 * Holds one page of feedback replies with paging counts and flattens it to a Parcel; the nested
 * Replys class parcels each reply's seven strings in declaration order. Unlike FeedBackHistory and
 * FollowFanListBean, results sits between pageSize and total in both the write and the read, so
 * the list must keep that position on both sides.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedBackReplysBean implements Parcelable {
    public int pageNum;
    public int pageSize;
    public List<Replys> results;
    public int total;

    /**
     * The only constructor reads from a Parcel, so instances come from CREATOR or from code in
     * this package or a subclass.
     */
    protected FeedBackReplysBean(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        // A null list reads back as null and an empty one as an empty ArrayList; total must be
        // read after it, matching writeToParcel.
        results = in.createTypedArrayList(Replys.CREATOR);
        total = in.readInt();
    }

    public static final Creator<FeedBackReplysBean> CREATOR = new Creator<FeedBackReplysBean>() {
        @Override
        public FeedBackReplysBean createFromParcel(Parcel in) {
            return new FeedBackReplysBean(in);
        }

        @Override
        public FeedBackReplysBean[] newArray(int size) {
            return new FeedBackReplysBean[size];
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

    public static class Replys implements Parcelable {
        public String contentType;
        public String feedContact;
        public String feedContent;
        public String feedType;
        public String name;
        public String replyContent;
        public String replyTime;

        /**
         * Reads the seven strings in the same order writeToParcel writes them; any of them may be
         * null.
         */
        protected Replys(Parcel in) {
            contentType = in.readString();
            feedContact = in.readString();
            feedContent = in.readString();
            feedType = in.readString();
            name = in.readString();
            replyContent = in.readString();
            replyTime = in.readString();
        }

        public static final Creator<Replys> CREATOR = new Creator<Replys>() {
            @Override
            public Replys createFromParcel(Parcel in) {
                return new Replys(in);
            }

            @Override
            public Replys[] newArray(int size) {
                return new Replys[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(contentType);
            dest.writeString(feedContact);
            dest.writeString(feedContent);
            dest.writeString(feedType);
            dest.writeString(name);
            dest.writeString(replyContent);
            dest.writeString(replyTime);
        }
    }
}
