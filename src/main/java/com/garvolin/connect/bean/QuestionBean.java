/*
 * Holds a question's text with its answer and two int ids, parcelled as two strings and then two
 * ints.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionBean implements Parcelable {
    public String answer;
    public String content;
    public int detailId;
    public int questionId;

    /**
     * Public so callers can rebuild an instance straight from a Parcel; the order answer, content,
     * detailId, questionId must match writeToParcel or the ids would be read from the wrong bytes.
     */
    public QuestionBean(Parcel in) {
        answer = in.readString();
        content = in.readString();
        detailId = in.readInt();
        questionId = in.readInt();
    }

    public QuestionBean() {

    }

    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeString(content);
        dest.writeInt(detailId);
        dest.writeInt(questionId);
    }
}
