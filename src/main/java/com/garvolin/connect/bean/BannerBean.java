/*
 * Holds one banner entry (image, text, button colours, jump target and type, sort position) and
 * passes it as a Parcelable. The parcel sequence begins with description instead of following
 * field declaration order, and writeToParcel and the Parcel constructor must keep that same
 * sequence.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {
    public int busId;
    public String btnBgColor;
    public String btnTitleColor;
    public String description;
    public String imgUrl;
    public int jumpType;//0 内部跳转    1 外部跳转
    public String jumpUrl;
    /**
     * seq is carried as a plain int; nothing in this class sorts by it.
     */
    public int seq;
    public String ghAppId;

    public BannerBean() {
    }

    /**
     * Reads description first and busId sixth, mirroring writeToParcel; the order in which fields
     * are declared has no effect on the parcel layout.
     */
    protected BannerBean(Parcel in) {
        description = in.readString();
        imgUrl = in.readString();
        jumpType = in.readInt();
        jumpUrl = in.readString();
        seq = in.readInt();
        busId = in.readInt();
        btnBgColor = in.readString();
        btnTitleColor = in.readString();
        ghAppId = in.readString();
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeInt(jumpType);
        dest.writeString(jumpUrl);
        dest.writeInt(seq);
        dest.writeInt(busId);
        dest.writeString(btnBgColor);
        dest.writeString(btnTitleColor);
        dest.writeString(ghAppId);
    }
}
