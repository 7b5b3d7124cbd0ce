/*
 * Carries two strings, email and pwd, for a login request, and copies them through a Parcel,
 * reading them back in the order written.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginEncodePwd implements Parcelable {
    public String email;
    public String pwd;

    public LoginEncodePwd() {
    }

    protected LoginEncodePwd(Parcel in) {
        email = in.readString();
        pwd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both strings are written exactly as held. Swapping this order without also swapping the
        // constructor's would exchange email and pwd.
        dest.writeString(email);
        dest.writeString(pwd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginEncodePwd> CREATOR = new Creator<LoginEncodePwd>() {
        @Override
        public LoginEncodePwd createFromParcel(Parcel in) {
            return new LoginEncodePwd(in);
        }

        @Override
        public LoginEncodePwd[] newArray(int size) {
            return new LoginEncodePwd[size];
        }
    };
}
