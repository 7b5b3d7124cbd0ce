/*
 * Holds the password-login response fields (gender, head image, password-check flag, nickname,
 * tel, token, id and registration date) as a Parcelable. The field order here differs from
 * LoginCode, with pwdCheck third. The Parcel constructor and writeToParcel must keep this same
 * order between themselves, so any change has to be made in both.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginPwd implements Parcelable {

    public String gender;
    public String headImg;
    public boolean pwdCheck;
    public String nickName;
    public String tel;
    public String token;
    public String id;
    public String registDate;

    protected LoginPwd(Parcel in) {
        gender = in.readString();
        headImg = in.readString();
        // Parcel.readBoolean and its writeBoolean counterpart exist only from Android API level
        // 29.
        pwdCheck = in.readBoolean();
        nickName = in.readString();
        tel = in.readString();
        token = in.readString();
        id = in.readString();
        registDate = in.readString();
    }

    public static final Creator<LoginPwd> CREATOR = new Creator<LoginPwd>() {
        @Override
        public LoginPwd createFromParcel(Parcel in) {
            return new LoginPwd(in);
        }

        @Override
        public LoginPwd[] newArray(int size) {
            return new LoginPwd[size];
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
        dest.writeBoolean(pwdCheck);
        dest.writeString(nickName);
        dest.writeString(tel);
        dest.writeString(token);
        dest.writeString(id);
        dest.writeString(registDate);
    }
}
