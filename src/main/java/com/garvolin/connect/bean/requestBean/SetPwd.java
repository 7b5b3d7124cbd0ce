package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class SetPwd implements Parcelable {

    public String email;
    public String pwd;
    public String emailCode;
    /**
     * Defaults to 2 for every instance built with the no-arg constructor.
     */
    public int regSource = 2;

    public SetPwd() {
    }

    protected SetPwd(Parcel in) {
        email = in.readString();
        pwd = in.readString();
        emailCode = in.readString();
        // regSource is read back last, matching the order in writeToParcel
        regSource = in.readInt();
    }

    public static final Creator<SetPwd> CREATOR = new Creator<SetPwd>() {
        @Override
        public SetPwd createFromParcel(Parcel in) {
            return new SetPwd(in);
        }

        @Override
        public SetPwd[] newArray(int size) {
            return new SetPwd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(pwd);
        dest.writeString(emailCode);
        // Written last, and read back last, so email, pwd and emailCode keep their
        // positions.
        dest.writeInt(regSource);
    }
}
