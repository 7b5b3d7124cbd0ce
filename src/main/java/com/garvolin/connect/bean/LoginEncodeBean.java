/*
 * Holds an email, national code and password as public fields and carries them between Android
 * components as a Parcelable.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginEncodeBean implements Parcelable {
    public String email;
    public String nationalCode;
    public String pwd;

    public LoginEncodeBean() {

    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other mixes up the fields.
     */
    protected LoginEncodeBean(Parcel in) {
        email = in.readString();
        nationalCode = in.readString();
        pwd = in.readString();
    }

    public static final Creator<LoginEncodeBean> CREATOR = new Creator<LoginEncodeBean>() {
        @Override
        public LoginEncodeBean createFromParcel(Parcel in) {
            return new LoginEncodeBean(in);
        }

        @Override
        public LoginEncodeBean[] newArray(int size) {
            return new LoginEncodeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(nationalCode);
        dest.writeString(pwd);
    }
}
