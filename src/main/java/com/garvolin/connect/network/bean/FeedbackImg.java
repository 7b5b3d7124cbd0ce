/*
 * Holds one attached image reference, a URL string and a sequence string, and passes both through
 * an Android Parcel in the order url then seq; Feedback rebuilds lists of these through its
 * CREATOR.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackImg implements Parcelable {

    /**
     * "imgUrl": "string",
     * "seq": "string"
     */
    public String imgUrl;
    public String seq;

    public FeedbackImg() {
    }

    protected FeedbackImg(Parcel in) {
        imgUrl = in.readString();
        seq = in.readString();
    }

    public static final Creator<FeedbackImg> CREATOR = new Creator<FeedbackImg>() {
        @Override
        public FeedbackImg createFromParcel(Parcel in) {
            return new FeedbackImg(in);
        }

        @Override
        public FeedbackImg[] newArray(int size) {
            return new FeedbackImg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(seq);
    }
}
