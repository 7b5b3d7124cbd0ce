/*
 * Wraps a single private url string and passes it through an Android Parcel; the no-arg
 * constructor leaves it null, and apart from the Parcel methods nothing in this class sets or
 * reads it.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFile implements Parcelable {
    private String url;

    public UploadFile() {

    }

    protected UploadFile(Parcel in) {
        url = in.readString();
    }

    public static final Creator<UploadFile> CREATOR = new Creator<UploadFile>() {
        @Override
        public UploadFile createFromParcel(Parcel in) {
            return new UploadFile(in);
        }

        @Override
        public UploadFile[] newArray(int size) {
            return new UploadFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
