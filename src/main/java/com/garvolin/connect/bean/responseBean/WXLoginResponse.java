/*
 * Holds openid, token, userId and registDate and moves them through a Parcel. The protected
 * constructor reads them in the same order writeToParcel writes them, so the two methods must
 * change together.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class WXLoginResponse implements Parcelable {

    public String openid;
    public String token;
    public long userId;
    public String registDate;

    protected WXLoginResponse(Parcel in) {
        openid = in.readString();
        token = in.readString();
        // The third slot is the only long; it must stay between the two leading strings and
        // registDate.
        userId = in.readLong();
        registDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The class's only constructor takes a Parcel, so CREATOR is how other code rebuilds
     * instances.
     */
    public static final Creator<WXLoginResponse> CREATOR = new Creator<WXLoginResponse>() {
        @Override
        public WXLoginResponse createFromParcel(Parcel in) {
            return new WXLoginResponse(in);
        }

        @Override
        public WXLoginResponse[] newArray(int size) {
            return new WXLoginResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(token);
        dest.writeLong(userId);
        dest.writeString(registDate);
    }

}
