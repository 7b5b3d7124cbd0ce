/*
 * Carries a phoneNumber string and a wxNum string through a Parcel. The protected constructor and
 * writeToParcel use the same two-field order.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class WXCustomerBean implements Parcelable {

    public String phoneNumber;
    public String wxNum;

    /**
     * The only constructor takes a Parcel, so outside the package and subclasses instances come
     * from CREATOR.
     */
    protected WXCustomerBean(Parcel in) {
        phoneNumber = in.readString();
        wxNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXCustomerBean> CREATOR = new Creator<WXCustomerBean>() {
        @Override
        public WXCustomerBean createFromParcel(Parcel in) {
            return new WXCustomerBean(in);
        }

        @Override
        public WXCustomerBean[] newArray(int size) {
            return new WXCustomerBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // phoneNumber is written first because the constructor reads it first.
        dest.writeString(phoneNumber);
        dest.writeString(wxNum);
    }


}
