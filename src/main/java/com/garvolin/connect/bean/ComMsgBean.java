/*
 * Holds one page of message results (page number, page size, total count, item list) and parcels
 * it together with its items. The outer writeToParcel writes the three counters and then the list
 * through writeTypedList. The Parcel constructor reads them back in that order and rebuilds each
 * item with ComMsgDetailBean.CREATOR, so the nested class's own field order must also stay in
 * step.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ComMsgBean implements Parcelable {
    public int pageNum;
    public int pageSize;
    public int total;
    public ArrayList<ComMsgDetailBean> results;

    public ComMsgBean() {
    }


    /**
     * One message item; its only constructor takes a Parcel, so in this file items are created
     * solely while unparcelling.
     */
    public static class ComMsgDetailBean implements Parcelable {
        public String adviseMsg;
        public String adviseTime;
        public int businessId;
        public String content;
        public String coverUrl;
        public int hasRead;
        public String headImg;
        public int id;
        public String nickname;
        public long userId;
        public int followStatus;
        public int isOfficial;

        /**
         * Reads in the exact order of writeToParcel below; userId is a long and must stay paired
         * with readLong and writeLong.
         */
        protected ComMsgDetailBean(Parcel in) {
            adviseMsg = in.readString();
            adviseTime = in.readString();
            businessId = in.readInt();
            content = in.readString();
            coverUrl = in.readString();
            hasRead = in.readInt();
            headImg = in.readString();
            id = in.readInt();
            nickname = in.readString();
            userId = in.readLong();
            followStatus = in.readInt();
            isOfficial = in.readInt();
        }

        public static final Creator<ComMsgDetailBean> CREATOR = new Creator<ComMsgDetailBean>() {
            @Override
            public ComMsgDetailBean createFromParcel(Parcel in) {
                return new ComMsgDetailBean(in);
            }

            @Override
            public ComMsgDetailBean[] newArray(int size) {
                return new ComMsgDetailBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adviseMsg);
            dest.writeString(adviseTime);
            dest.writeInt(businessId);
            dest.writeString(content);
            dest.writeString(coverUrl);
            dest.writeInt(hasRead);
            dest.writeString(headImg);
            dest.writeInt(id);
            dest.writeString(nickname);
            dest.writeLong(userId);
            dest.writeInt(followStatus);
            dest.writeInt(isOfficial);
        }
    }

    protected ComMsgBean(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readInt();
        // createTypedArrayList matches writeTypedList: a null list written out reads back as null,
        // and each element is rebuilt by the given CREATOR.
        results = in.createTypedArrayList(ComMsgDetailBean.CREATOR);
    }

    public static final Creator<ComMsgBean> CREATOR = new Creator<ComMsgBean>() {
        @Override
        public ComMsgBean createFromParcel(Parcel in) {
            return new ComMsgBean(in);
        }

        @Override
        public ComMsgBean[] newArray(int size) {
            return new ComMsgBean[size];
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
        // Elements are written with their own writeToParcel, so any change to ComMsgDetailBean's
        // layout changes this parcel too.
        dest.writeTypedList(results);
    }
}
