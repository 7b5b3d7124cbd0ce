/*
 * Collects what a share action needs, an int scene, an int bitmap id, a web page URL, a title and
 * a description, and parcels them as two ints followed by three strings.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的类
 */
public class ShareModel implements Parcelable {
    /**
     * 调用类型；
     * share:分享页面
     */
    public int scene;
    public int bitmapId;
    public String webPageUrl;
    public String title;
    public String description;

    public ShareModel() {
    }

    /**
     * Reads scene and bitmapId before the three strings, the order writeToParcel uses; the no-arg
     * constructor leaves the strings null and the ints 0.
     */
    protected ShareModel(Parcel in) {
        scene = in.readInt();
        bitmapId = in.readInt();
        webPageUrl = in.readString();
        title = in.readString();
        description = in.readString();
    }

    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel in) {
            return new ShareModel(in);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scene);
        dest.writeInt(bitmapId);
        dest.writeString(webPageUrl);
        dest.writeString(title);
        dest.writeString(description);
    }
}
