/*
 * Holds one community post and parcels all of it: author details, counts, image and label lists,
 * the viewer's like, follow, comment and share states, and layout flags. writeToParcel and the
 * Parcel constructor list the fields in one shared sequence that mixes ints, a long, strings and
 * string lists. Adding a field therefore means adding it at the same spot in both.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommunityItemBean implements Parcelable {
    public int commentNum;
    public String content;
    public String coverUrl;
    public String headImg;
    public int id;
    /**
     * Declared as List while labelNames is ArrayList; unparcelling fills both with ArrayList
     * instances from createStringArrayList.
     */
    public List<String> imgUrlList;
    public ArrayList<String> labelNames;
    public int likesNum;
    public String location;
    public String moduleName;
    public String nickname;
    public String publishTime;
    public int shareNum;
    public String title;
    public int likesType; //点赞类型   0：文章点赞  1：评论点赞

    public long userId; //作者用户ID（关注时使用）
    public int followStatus;//关注状态：0：已关注；1：未关注；
    public int likeStatus; //点赞状态：0：已点赞；1：未点赞；
    public int commentStatus;//评论状态：0：已评论；1：未评论
    public int shareStatus;//分享状态：0：已分享；1：未分享
    public ArrayList<String> commentVoList; //评论列表
    public int isOfficial;
    public int myself;
    public int richText;   //是否为图文混排  0：图文混排  1:：不是


    public CommunityItemBean() {
    }

    protected CommunityItemBean(Parcel in) {
        commentNum = in.readInt();
        content = in.readString();
        coverUrl = in.readString();
        headImg = in.readString();
        id = in.readInt();
        // String lists round-trip through writeStringList and createStringArrayList; a null list
        // written out reads back as null rather than empty.
        imgUrlList = in.createStringArrayList();
        labelNames = in.createStringArrayList();
        likesNum = in.readInt();
        location = in.readString();
        moduleName = in.readString();
        nickname = in.readString();
        publishTime = in.readString();
        shareNum = in.readInt();
        title = in.readString();
        likesType = in.readInt();
        // userId is the only long in this class; it must stay on readLong and writeLong, or every
        // later field is misread.
        userId = in.readLong();
        followStatus = in.readInt();
        likeStatus = in.readInt();
        commentStatus = in.readInt();
        shareStatus = in.readInt();
        commentVoList = in.createStringArrayList();
        isOfficial = in.readInt();
        myself = in.readInt();

        // richText comes last in both the reader and the writer; new fields must be placed at the
        // same position on both sides.
        richText = in.readInt();
    }

    public static final Creator<CommunityItemBean> CREATOR = new Creator<CommunityItemBean>() {
        @Override
        public CommunityItemBean createFromParcel(Parcel in) {
            return new CommunityItemBean(in);
        }

        @Override
        public CommunityItemBean[] newArray(int size) {
            return new CommunityItemBean[size];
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
        dest.writeString(coverUrl);
        dest.writeString(headImg);
        dest.writeInt(id);
        dest.writeStringList(imgUrlList);
        dest.writeStringList(labelNames);
        dest.writeInt(likesNum);
        dest.writeString(location);
        dest.writeString(moduleName);
        dest.writeString(nickname);
        dest.writeString(publishTime);
        dest.writeInt(shareNum);
        dest.writeString(title);
        dest.writeInt(likesType);
        dest.writeLong(userId);
        dest.writeInt(followStatus);
        dest.writeInt(likeStatus);
        dest.writeInt(commentStatus);
        dest.writeInt(shareStatus);
        dest.writeStringList(commentVoList);
        dest.writeInt(isOfficial);
        dest.writeInt(myself);

        dest.writeInt(richText);
    }
}
