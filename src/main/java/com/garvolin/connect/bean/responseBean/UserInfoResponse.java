/*
 * Holds a registration or user-info response (a new-register flag, tel, token and registration
 * date) as a Parcelable. The public no-arg constructor allows instances to be built empty and
 * filled in. The Parcel constructor reads the fields back in the order writeToParcel writes them.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoResponse implements Parcelable {
    public UserInfoResponse(){}
    public boolean newRegister;
    public String tel;
    public String token;
    public String registerDate;
    protected UserInfoResponse(Parcel in) {
        // The boolean travels as a byte, 1 or 0 as written in writeToParcel, and any nonzero byte
        // reads back as true. This works on all API levels, unlike readBoolean.
        newRegister = in.readByte() != 0;
        tel = in.readString();
        token = in.readString();
        registerDate = in.readString();
    }

    public static final Creator<UserInfoResponse> CREATOR = new Creator<UserInfoResponse>() {
        @Override
        public UserInfoResponse createFromParcel(Parcel in) {
            return new UserInfoResponse(in);
        }

        @Override
        public UserInfoResponse[] newArray(int size) {
            return new UserInfoResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (newRegister ? 1 : 0));
        dest.writeString(tel);
        dest.writeString(token);
        dest.writeString(registerDate);
    }
}
