/*
 * Holds a user's profile and login fields and moves them between Android components through a
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor. Any field added or moved must therefore change in both lists at
 * the same position.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    public String gender;
    public String headImg;
    public boolean pwdCheck;
    public String nickName;
    public String tel;
    public String token;
    public long userId;
    public String registDate;
    public String birthday;
    public String province;
    public String city;
    public String country;
    public String heartRateMax;
    public String heartRateMin;
    public String high;
    public String intro;
    public String oxygenUptakeMax;
    public String weight;
    public String email;

    public UserInfoBean(Parcel in) {
        gender = in.readString();
        headImg = in.readString();
        // pwdCheck travels as a single byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        pwdCheck = in.readByte() != 0;
        nickName = in.readString();
        tel = in.readString();
        token = in.readString();
        // userId is the only long, so it must be read with readLong at the same position where
        // writeLong stores it. Reading another type here would shift every later field.
        userId = in.readLong();
        registDate = in.readString();
        birthday = in.readString();
        province = in.readString();
        city = in.readString();
        country = in.readString();
        heartRateMax = in.readString();
        heartRateMin = in.readString();
        high = in.readString();
        intro = in.readString();
        oxygenUptakeMax = in.readString();
        weight = in.readString();
        email = in.readString();
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * Leaves every string null, pwdCheck false and userId 0. Parcel.writeString accepts null, so
     * an empty bean can still be written.
     */
    public UserInfoBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(headImg);
        dest.writeByte((byte) (pwdCheck ? 1 : 0));
        dest.writeString(nickName);
        dest.writeString(tel);
        dest.writeString(token);
        dest.writeLong(userId);
        dest.writeString(registDate);
        dest.writeString(birthday);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(heartRateMax);
        dest.writeString(heartRateMin);
        dest.writeString(high);
        dest.writeString(intro);
        dest.writeString(oxygenUptakeMax);
        dest.writeString(weight);
        dest.writeString(email);
    }
}
