/*
 * Carries an id and a long readTime and moves both through an Android Parcel. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadTimeBean implements Parcelable {

    public int id;
    public long readTime;
    public ReadTimeBean(){

    }
    /**
     * Reads id before readTime, the order writeToParcel uses; reading the long first would mix the
     * bytes of the two values.
     */
    protected ReadTimeBean(Parcel in) {
        id = in.readInt();
        readTime = in.readLong();
    }

    public static final Creator<ReadTimeBean> CREATOR = new Creator<ReadTimeBean>() {
        @Override
        public ReadTimeBean createFromParcel(Parcel in) {
            return new ReadTimeBean(in);
        }

        @Override
        public ReadTimeBean[] newArray(int size) {
            return new ReadTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(readTime);
    }
}
