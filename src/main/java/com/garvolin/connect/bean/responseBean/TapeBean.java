/*
 * Holds seven string fields and round-trips them through a Parcel in one fixed order; TapeListBean
 * carries a list of these. Every field, including recordingDuration and recordUrlTime, is a
 * string, so no numeric conversion happens here.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class TapeBean implements Parcelable {
    public String earphoneSn;
    public String path;
    public String recordUrlTime;
    public String whispers;
    public String retain;
    public String bgColor;
    public String recordingDuration;

    /**
     * Leaves every field null until the caller assigns it.
     */
    public TapeBean() {
    }

    protected TapeBean(Parcel in) {
        earphoneSn = in.readString();
        path = in.readString();
        recordUrlTime = in.readString();
        whispers = in.readString();
        retain = in.readString();
        bgColor = in.readString();
        recordingDuration = in.readString();
    }

    public static final Creator<TapeBean> CREATOR = new Creator<TapeBean>() {
        @Override
        public TapeBean createFromParcel(Parcel in) {
            return new TapeBean(in);
        }

        @Override
        public TapeBean[] newArray(int size) {
            return new TapeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order the Parcel constructor reads; TapeListBean's writeTypedList calls this method
        // once per element.
        dest.writeString(earphoneSn);
        dest.writeString(path);
        dest.writeString(recordUrlTime);
        dest.writeString(whispers);
        dest.writeString(retain);
        dest.writeString(bgColor);
        dest.writeString(recordingDuration);
    }
}
