/*
 * Carries the settings of a launch-screen advert (image, colours, button text, link, type) and
 * moves them between Android components as a Parcelable. writeToParcel writes the fields in one
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two must always be changed together.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开屏广告回执数据 bean
 */
public class AdvertOpenBean implements Parcelable {
    public boolean isShow;// 是否展示
    public String picture; // 开屏广告图片url
    public String btnBgColor; // 跳转按钮背景色
    public String btnTitle; // 跳转按钮文字
    public String btnTitleColor; // 跳转按钮文字颜色
    public String customerLink; // 跳转链接
    public String skipTitleColor; // 跳转剩余时间的文字颜色 [#xxxxxxxx格式]
    public int type; // 广告类型
    public String bgColor; // 背景色
    public String name; // 广告类别

    public AdvertOpenBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a reordered or missing read
     * shifts every later value into the wrong field.
     */
    protected AdvertOpenBean(Parcel in) {
        // The boolean travels as one byte; any nonzero byte reads back as true.
        isShow = in.readByte() != 0;
        picture = in.readString();
        btnBgColor = in.readString();
        btnTitle = in.readString();
        btnTitleColor = in.readString();
        customerLink = in.readString();
        skipTitleColor = in.readString();
        type = in.readInt();
        bgColor = in.readString();
        name = in.readString();
    }


    /**
     * Android finds this public static field by the name CREATOR when rebuilding single instances
     * and arrays from a Parcel.
     */
    public static final Creator<AdvertOpenBean> CREATOR = new Creator<AdvertOpenBean>() {
        @Override
        public AdvertOpenBean createFromParcel(Parcel in) {
            return new AdvertOpenBean(in);
        }

        @Override
        public AdvertOpenBean[] newArray(int size) {
            return new AdvertOpenBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeString(picture);
        dest.writeString(btnBgColor);
        dest.writeString(btnTitle);
        dest.writeString(btnTitleColor);
        dest.writeString(customerLink);
        dest.writeString(skipTitleColor);
        dest.writeInt(type);
        dest.writeString(bgColor);
        dest.writeString(name);
    }
}
