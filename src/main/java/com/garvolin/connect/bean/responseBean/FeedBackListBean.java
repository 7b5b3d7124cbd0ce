/*
 * Holds one feedback entry with its text fields, a three-state read flag and a list of image
 * records, and parcels them with matching write and read order; KZenFeedbackImgVo does the same
 * for each image.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedBackListBean implements Parcelable {

    public String feedContent;
    public String feedType;
    public String feedbackId;
    public String feedContact;
    public String time;
    public Boolean isReadReply;
    public List<KZenFeedbackImgVo> imgCondList;

    /**
     * Leaves every field null until assigned, including isReadReply, which is then written as byte
     * 0.
     */
    public FeedBackListBean() {
    }

    protected FeedBackListBean(Parcel in) {
        feedContent = in.readString();
        feedType = in.readString();
        feedbackId = in.readString();
        feedContact = in.readString();
        time = in.readString();
        // Decodes the three-state flag: 0 gives null, 1 gives true, and any other byte gives
        // false. For example, false is written as 2, which is neither 0 nor 1, so it reads back as
        // false.
        byte tmpIsReadReply = in.readByte();
        isReadReply = tmpIsReadReply == 0 ? null : tmpIsReadReply == 1;
        imgCondList = in.createTypedArrayList(KZenFeedbackImgVo.CREATOR);
    }

    public static final Creator<FeedBackListBean> CREATOR = new Creator<FeedBackListBean>() {
        @Override
        public FeedBackListBean createFromParcel(Parcel in) {
            return new FeedBackListBean(in);
        }

        @Override
        public FeedBackListBean[] newArray(int size) {
            return new FeedBackListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedContent);
        dest.writeString(feedType);
        dest.writeString(feedbackId);
        dest.writeString(feedContact);
        dest.writeString(time);
        // Encodes null as 0, true as 1 and false as 2 so the boxed Boolean keeps its null state; a
        // single 0/1 byte would lose the null case.
        dest.writeByte((byte) (isReadReply == null ? 0 : isReadReply ? 1 : 2));
        dest.writeTypedList(imgCondList);
    }

    /**
     * Image record held in imgCondList; all four fields are strings, written and read in the order
     * feedId, id, imgUrl, seq.
     */
    public static class KZenFeedbackImgVo implements Parcelable {

        public String feedId;
        public String id;
        public String imgUrl;
        public String seq;

        protected KZenFeedbackImgVo(Parcel in) {
            feedId = in.readString();
            id = in.readString();
            imgUrl = in.readString();
            seq = in.readString();
        }

        public static final Creator<KZenFeedbackImgVo> CREATOR = new Creator<KZenFeedbackImgVo>() {
            @Override
            public KZenFeedbackImgVo createFromParcel(Parcel in) {
                return new KZenFeedbackImgVo(in);
            }

            @Override
            public KZenFeedbackImgVo[] newArray(int size) {
                return new KZenFeedbackImgVo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(feedId);
            dest.writeString(id);
            dest.writeString(imgUrl);
            dest.writeString(seq);
        }

    }
}
