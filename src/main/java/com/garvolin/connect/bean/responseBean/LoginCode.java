/*
 * Holds the login response fields (gender, head image, token, nickname, tel, password-check flag
 * and registration date) as a Parcelable. The Parcel constructor reads the values in exactly the
 * order writeToParcel writes them. A new field must be added at the same position in both, or
 * every later value would be read into the wrong field.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginCode implements Parcelable {

    public String gender;
    public String headImg;
    public String token;
    public String nickName;
    public String tel;
    public boolean pwdCheck;
    public String registDate;

    /**
     * The constructor is protected and there is no other, so code outside the package and its
     * subclasses gets instances through CREATOR.
     */
    protected LoginCode(Parcel in) {
        gender = in.readString();
        headImg = in.readString();
        token = in.readString();
        nickName = in.readString();
        tel = in.readString();
        // Parcel.readBoolean and writeBoolean exist only from Android API level 29.
        pwdCheck = in.readBoolean();
        registDate = in.readString();
    }

    public static final Creator<LoginCode> CREATOR = new Creator<LoginCode>() {
        @Override
        public LoginCode createFromParcel(Parcel in) {
            return new LoginCode(in);
        }

        @Override
        public LoginCode[] newArray(int size) {
            return new LoginCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(headImg);
        dest.writeString(token);
        dest.writeString(nickName);
        dest.writeString(tel);
        dest.writeBoolean(pwdCheck);
        dest.writeString(registDate);
    }
}
