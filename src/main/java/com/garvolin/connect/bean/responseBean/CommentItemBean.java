/*
 * Holds one top-level comment with its author details, counts and status flags, plus a list of
 * CommentChildBean replies, and moves it through an Android Parcel. The scalar fields come first,
 * in a fixed order shared by both methods, and the reply list comes last.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentItemBean implements Parcelable {

    public int commentLikesNum;
    public String commentTime;
    public int commentedId;
    public String content;
    public String headImg;
    public int id;
    public String nickname;
    public int likesType;
    public long userId;
    public int likeStatus;
    public int isOfficial;
    public int beRepliedIsOfficial;
    public ArrayList<CommentChildBean> childrenCommentList;


    public CommentItemBean() {

    }

    protected CommentItemBean(Parcel in) {
        commentLikesNum = in.readInt();
        commentTime = in.readString();
        commentedId = in.readInt();
        content = in.readString();
        headImg = in.readString();
        id = in.readInt();
        nickname = in.readString();
        likesType = in.readInt();
        // userId is the only long here and must be read with readLong to keep the later fields
        // aligned.
        userId = in.readLong();
        likeStatus = in.readInt();
        isOfficial = in.readInt();
        beRepliedIsOfficial = in.readInt();
        // Each reply is rebuilt by CommentChildBean.CREATOR, which reads that class's own fields.
        // A null list written by writeTypedList reads back as null.
        childrenCommentList = in.createTypedArrayList(CommentChildBean.CREATOR);
    }

    public static final Creator<CommentItemBean> CREATOR = new Creator<CommentItemBean>() {
        @Override
        public CommentItemBean createFromParcel(Parcel in) {
            return new CommentItemBean(in);
        }

        @Override
        public CommentItemBean[] newArray(int size) {
            return new CommentItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentLikesNum);
        dest.writeString(commentTime);
        dest.writeInt(commentedId);
        dest.writeString(content);
        dest.writeString(headImg);
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeInt(likesType);
        dest.writeLong(userId);
        dest.writeInt(likeStatus);
        dest.writeInt(isOfficial);
        dest.writeInt(beRepliedIsOfficial);
        // Writes the replies last; each CommentChildBean then writes its own fields through its
        // writeToParcel.
        dest.writeTypedList(childrenCommentList);
    }
}
