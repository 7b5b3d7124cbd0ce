/*
 * Wraps one String array, sensiteWords, and moves it through an Android Parcel. writeToParcel
 * stores it with writeStringArray, and the Parcel constructor builds a new array from that data
 * with createStringArray.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class SensitiveWordsBean implements Parcelable {
    public String[] sensiteWords;

    public SensitiveWordsBean(Parcel in) {
        // If a null array was written, createStringArray returns null here, so sensiteWords can be
        // null after unparcelling.
        sensiteWords = in.createStringArray();
    }

    public static final Creator<SensitiveWordsBean> CREATOR = new Creator<SensitiveWordsBean>() {
        @Override
        public SensitiveWordsBean createFromParcel(Parcel in) {
            return new SensitiveWordsBean(in);
        }

        @Override
        public SensitiveWordsBean[] newArray(int size) {
            return new SensitiveWordsBean[size];
        }
    };

    public SensitiveWordsBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(sensiteWords);
    }
}
