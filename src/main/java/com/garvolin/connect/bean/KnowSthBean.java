/*
 * Carries a titled text block with an int color and an int size for its content, parcelled as
 * three strings followed by two ints.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowSthBean implements Parcelable {
    public String title;
    /**
     * Starts as an empty string, so an instance from the no-arg constructor has a non-null second
     * title until set; a value read from a Parcel replaces it, and a null written there comes back
     * null.
     */
    public String secondTitle = "";
    public String content;
    public int contentColor;
    public int contentSize;

    public KnowSthBean() {

    }

    protected KnowSthBean(Parcel in) {
        title = in.readString();
        secondTitle = in.readString();
        content = in.readString();
        contentColor = in.readInt();
        contentSize = in.readInt();
    }

    public static final Creator<KnowSthBean> CREATOR = new Creator<KnowSthBean>() {
        @Override
        public KnowSthBean createFromParcel(Parcel in) {
            return new KnowSthBean(in);
        }

        @Override
        public KnowSthBean[] newArray(int size) {
            return new KnowSthBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(secondTitle);
        dest.writeString(content);
        dest.writeInt(contentColor);
        dest.writeInt(contentSize);
    }
}
