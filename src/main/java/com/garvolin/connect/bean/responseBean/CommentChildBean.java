/*
 * Holds one reply under a comment and moves it through an Android Parcel. The record covers the
 * replying user, the user replied to, the reply text, counts and status flags. The read and write
 * methods share one field order that differs from the declaration order: beRepliedIsOfficial is
 * declared after isOfficial but is written and read last. The class declares only the protected
 * Parcel constructor, so instances are built from a Parcel through CREATOR or by code in the same
 * package.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentChildBean implements Parcelable {

    public String beRepliedHeadImg;
    public String beRepliedNickname;
    public long beRepliedUserId;
    public List<String> childrenCommentList;
    public int commentLikesNum;
    public String commentTime;
    public int commentedId;
    public int commentId;
    public String content;
    public String coverUrl;
    public int hasRead;
    public String headImg;
    public int id;
    public int isOfficial;
    public int beRepliedIsOfficial;
    public int likeStatus;
    public int likesType;
    public String location;
    public String nickname;
    public String replayDesc;
    public int replyType;
    public int type;
    public long userId;

    protected CommentChildBean(Parcel in) {
        beRepliedHeadImg = in.readString();
        beRepliedNickname = in.readString();
        // beRepliedUserId and userId are the two longs in this record. Reading either one with
        // readInt would shift every field after it.
        beRepliedUserId = in.readLong();
        // Here childrenCommentList holds plain strings and is read with createStringArrayList,
        // which returns null if null was written. In CommentItemBean, the field of the same name
        // holds CommentChildBean objects instead.
        childrenCommentList = in.createStringArrayList();
        commentLikesNum = in.readInt();
        commentTime = in.readString();
        commentedId = in.readInt();
        commentId = in.readInt();
        content = in.readString();
        coverUrl = in.readString();
        hasRead = in.readInt();
        headImg = in.readString();
        id = in.readInt();
        isOfficial = in.readInt();
        likeStatus = in.readInt();
        likesType = in.readInt();
        location = in.readString();
        nickname = in.readString();
        replayDesc = in.readString();
        replyType = in.readInt();
        type = in.readInt();
        userId = in.readLong();
        // Read last because writeToParcel writes it last. Moving it next to isOfficial in only one
        // of the two methods would misalign the fields after it.
        beRepliedIsOfficial = in.readInt();
    }

    public static final Creator<CommentChildBean> CREATOR = new Creator<CommentChildBean>() {
        @Override
        public CommentChildBean createFromParcel(Parcel in) {
            return new CommentChildBean(in);
        }

        @Override
        public CommentChildBean[] newArray(int size) {
            return new CommentChildBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beRepliedHeadImg);
        dest.writeString(beRepliedNickname);
        dest.writeLong(beRepliedUserId);
        dest.writeStringList(childrenCommentList);
        dest.writeInt(commentLikesNum);
        dest.writeString(commentTime);
        dest.writeInt(commentedId);
        dest.writeInt(commentId);
        dest.writeString(content);
        dest.writeString(coverUrl);
        dest.writeInt(hasRead);
        dest.writeString(headImg);
        dest.writeInt(id);
        dest.writeInt(isOfficial);
        dest.writeInt(likeStatus);
        dest.writeInt(likesType);
        dest.writeString(location);
        dest.writeString(nickname);
        dest.writeString(replayDesc);
        dest.writeInt(replyType);
        dest.writeInt(type);
        dest.writeLong(userId);
        dest.writeInt(beRepliedIsOfficial);
    }
}
