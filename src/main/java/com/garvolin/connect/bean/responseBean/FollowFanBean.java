/*
 * Holds one entry of FollowFanListBean.results and flattens it to a Parcel, with fields written
 * and read in declaration order.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowFanBean implements Parcelable {
    public int followStatus;
    public String followTime;
    public String headImg;
    public String nickname;

    /**
     * userId is a primitive long parcelled with writeLong and readLong, so unlike the boxed id in
     * DeviceList it needs no presence byte and cannot be null.
     */
    public long userId;
    public int id;

    public int isOfficial;

    /**
     * Reads an int, three strings, a long, then two ints: the exact sequence writeToParcel writes,
     * so a type change on either side misaligns the rest.
     */
    protected FollowFanBean(Parcel in) {
        followStatus = in.readInt();
        followTime = in.readString();
        headImg = in.readString();
        nickname = in.readString();
        userId = in.readLong();
        id = in.readInt();
        isOfficial = in.readInt();
    }

    public static final Creator<FollowFanBean> CREATOR = new Creator<FollowFanBean>() {
        @Override
        public FollowFanBean createFromParcel(Parcel in) {
            return new FollowFanBean(in);
        }

        @Override
        public FollowFanBean[] newArray(int size) {
            return new FollowFanBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(followStatus);
        dest.writeString(followTime);
        dest.writeString(headImg);
        dest.writeString(nickname);
        dest.writeLong(userId);
        dest.writeInt(id);
        dest.writeInt(isOfficial);
    }
}
