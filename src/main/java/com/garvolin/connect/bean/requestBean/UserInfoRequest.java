/*
 * Bundles captcha, pwd, regSource and tel for a request and lets Android pass it through a Parcel.
 * writeToParcel and the Parcel constructor share one field order, with the int regSource placed
 * between the strings pwd and tel.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoRequest implements Parcelable {

    public String captcha;
    public String pwd;
    public int regSource;
    public String tel;

    /**
     * Must mirror writeToParcel exactly. Reading regSource at any other position would misalign
     * the int with the string entries and corrupt the fields that follow.
     */
    public UserInfoRequest(Parcel in) {
        captcha = in.readString();
        pwd = in.readString();
        regSource = in.readInt();
        tel = in.readString();
    }

    public static final Creator<UserInfoRequest> CREATOR = new Creator<UserInfoRequest>() {
        @Override
        public UserInfoRequest createFromParcel(Parcel in) {
            return new UserInfoRequest(in);
        }

        @Override
        public UserInfoRequest[] newArray(int size) {
            return new UserInfoRequest[size];
        }
    };

    public UserInfoRequest() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(captcha);
        dest.writeString(pwd);
        dest.writeInt(regSource);
        dest.writeString(tel);
    }
}
