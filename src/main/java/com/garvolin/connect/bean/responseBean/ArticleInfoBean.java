/*
 * Holds one article as received in a response: author details, counters, status flags, image and
 * label lists, and a list of CommentItemBean entries. It moves this record through an Android
 * Parcel. The Parcel constructor reads every field in exactly the order writeToParcel writes it,
 * so a new field must go at the same position in both methods. Nested comments are written with
 * writeTypedList and rebuilt through CommentItemBean.CREATOR, which in turn rebuilds each
 * comment's replies.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArticleInfoBean implements Parcelable {

    public int commentNum;
    public String content;
    public String publishTime;
    public String headImg;
    public int id;
    public String coverUrl;
    public ArrayList<String> imgUrlList;
    public String moduleName;
    public ArrayList<String> labelNames;
    public int likesNum;
    public String location;
    public String nickname;
    public int shareNum;
    public String title;
    public int likesType;
    public long userId;
    public int isOfficial;
    public int followStatus;
    public int likeStatus;
    public int commentStatus;
    public int shareStatus;
    public int myself;
    public int richText;
    public int status;
    public ArrayList<CommentItemBean> commentVoList;


    public ArticleInfoBean() {

    }

    protected ArticleInfoBean(Parcel in) {
        commentNum = in.readInt();
        content = in.readString();
        publishTime = in.readString();
        headImg = in.readString();
        id = in.readInt();
        coverUrl = in.readString();
        // createStringArrayList returns null when a null list was written, so imgUrlList and
        // labelNames can both be null after unparcelling.
        imgUrlList = in.createStringArrayList();
        moduleName = in.readString();
        labelNames = in.createStringArrayList();
        likesNum = in.readInt();
        location = in.readString();
        nickname = in.readString();
        shareNum = in.readInt();
        title = in.readString();
        likesType = in.readInt();
        // userId is the only long in this record; reading it with readInt would misalign every
        // field after it.
        userId = in.readLong();
        isOfficial = in.readInt();
        followStatus = in.readInt();
        likeStatus = in.readInt();
        commentStatus = in.readInt();
        shareStatus = in.readInt();
        myself = in.readInt();
        richText = in.readInt();
        status = in.readInt();
        // Rebuilds the comments through CommentItemBean.CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        commentVoList = in.createTypedArrayList(CommentItemBean.CREATOR);
    }


    public static final Creator<ArticleInfoBean> CREATOR = new Creator<ArticleInfoBean>() {
        @Override
        public ArticleInfoBean createFromParcel(Parcel in) {
            return new ArticleInfoBean(in);
        }

        @Override
        public ArticleInfoBean[] newArray(int size) {
            return new ArticleInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentNum);
        dest.writeString(content);
        dest.writeString(publishTime);
        dest.writeString(headImg);
        dest.writeInt(id);
        dest.writeString(coverUrl);
        dest.writeStringList(imgUrlList);
        dest.writeString(moduleName);
        dest.writeStringList(labelNames);
        dest.writeInt(likesNum);
        dest.writeString(location);
        dest.writeString(nickname);
        dest.writeInt(shareNum);
        dest.writeString(title);
        dest.writeInt(likesType);
        dest.writeLong(userId);
        dest.writeInt(isOfficial);
        dest.writeInt(followStatus);
        dest.writeInt(likeStatus);
        dest.writeInt(commentStatus);
        dest.writeInt(shareStatus);
        dest.writeInt(myself);
        dest.writeInt(richText);
        dest.writeInt(status);
        // Written last to match the read order. Each CommentItemBean then writes its own fields
        // and its replies.
        dest.writeTypedList(commentVoList);
    }

}
