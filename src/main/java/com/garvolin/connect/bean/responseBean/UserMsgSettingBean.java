/*
 * Carries a user's message and privacy switches through a Parcel, along with the setting id and
 * userId. Each switch is an int flag, and the field comments give 0 and 1 meanings for most of
 * them. The protected constructor reads id, then userId, then the flags in the same order
 * writeToParcel writes them. A new field needs the same slot in both methods, or every later value
 * is read into the wrong field.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMsgSettingBean implements Parcelable {

    public int id;
    public long userId;
    /**
     * 非关注人是否可发信息 0：否 1：是
     */
    public int acceptUnFlowMsg;
    /**
     * 是否允许@ 0:不允许 1：允许
     */
    public int beingAt;
    /**
     * 是否允许关注 0：不允许 1：允许
     */
    public int beingFollow;
    /**
     * 是否接受首页推荐0否 1是
     */
    public int exclRecommend;
    /**
     * 是否接受关注的创建者更新 0否 1是
     */
    public int followCreatorUpdate;
    /**
     * 是否接受跟随用户开发的实验的更新 0否 1是
     */
    public int followUserDevelop;
    /**
     * 是否开放关注列表 0：否 1：是
     */
    public int openFollowList;
    /**
     * 是否接受评论 0否 1是
     */
    public int recvComment;
    /**
     * 是否允许点赞 0:不允许 1：允许
     */
    public int recvLike;
    /**
     * 是否允许推荐给推友 0:不允许 1：允许
     */
    public int recvRecommend;
    /**
     * 是否展示通过领域获取的内容
     */
    public int showInterestContent;
    /**
     * 是否允许分享 0:不允许 1：允许
     */
    public int recvShare;

    /**
     * Every flag starts at 0, which the field comments mostly define as "no" or "not allowed".
     */
    public UserMsgSettingBean() {
    }


    /**
     * Used by CREATOR; it is protected, so code outside the package and subclasses obtains
     * parcelled instances only through CREATOR.
     */
    protected UserMsgSettingBean(Parcel in) {
        id = in.readInt();
        // userId is a long between int values; reading it with readInt would misalign every flag
        // after it.
        userId = in.readLong();
        acceptUnFlowMsg = in.readInt();
        beingAt = in.readInt();
        beingFollow = in.readInt();
        exclRecommend = in.readInt();
        followCreatorUpdate = in.readInt();
        followUserDevelop = in.readInt();
        openFollowList = in.readInt();
        recvComment = in.readInt();
        recvLike = in.readInt();
        recvRecommend = in.readInt();
        // Its field comment gives no meaning for 0 or 1, but it is moved as an int like the other
        // flags.
        showInterestContent = in.readInt();
        recvShare = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(userId);
        dest.writeInt(acceptUnFlowMsg);
        dest.writeInt(beingAt);
        dest.writeInt(beingFollow);
        dest.writeInt(exclRecommend);
        dest.writeInt(followCreatorUpdate);
        dest.writeInt(followUserDevelop);
        dest.writeInt(openFollowList);
        dest.writeInt(recvComment);
        dest.writeInt(recvLike);
        dest.writeInt(recvRecommend);
        dest.writeInt(showInterestContent);
        dest.writeInt(recvShare);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel rebuilds a single instance through the Parcel constructor; newArray lets
     * the framework allocate typed arrays when reading lists.
     */
    public static final Creator<UserMsgSettingBean> CREATOR = new Creator<UserMsgSettingBean>() {
        @Override
        public UserMsgSettingBean createFromParcel(Parcel in) {
            return new UserMsgSettingBean(in);
        }

        @Override
        public UserMsgSettingBean[] newArray(int size) {
            return new UserMsgSettingBean[size];
        }
    };
}
