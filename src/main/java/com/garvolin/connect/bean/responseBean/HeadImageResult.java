/*
 * Holds an id and a url string and flattens them to a Parcel, writing and reading id first, then
 * url.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadImageResult implements Parcelable {

    public String id;
    public String url;

    /**
     * readString returns null for a string written as null, so either field may be null after
     * unparcelling.
     */
    protected HeadImageResult(Parcel in) {
        id = in.readString();
        url = in.readString();
    }

    public static final Creator<HeadImageResult> CREATOR = new Creator<HeadImageResult>() {
        @Override
        public HeadImageResult createFromParcel(Parcel in) {
            return new HeadImageResult(in);
        }

        @Override
        public HeadImageResult[] newArray(int size) {
            return new HeadImageResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
    }
}
