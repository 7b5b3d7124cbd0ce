/*
 * Holds one feedback submission: its source, type, content, contact, version, system type, phone
 * model and a list of attached images. It moves through an Android Parcel with the image list
 * stored as typed FeedbackImg entries after the scalar fields.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Feedback implements Parcelable {


    /**
     * Defaults to "garvolin_app". The Parcel constructor overwrites it with whatever was written,
     * null included.
     */
    public String source = "garvolin_app";//来源
    public int feedType;// 反馈类型 1:产品 2:服务  3：购买就给 4：反馈中心
    public String feedContent;//反馈内容
    public String feedContact;//联系方式
    public String version;//版本号
    public String systemType;//1-IOS,2-安卓
    public String phoneModel;//手机型号
    public ArrayList<FeedbackImg> imgCondList;


    public Feedback() {
    }

    protected Feedback(Parcel in) {
        source = in.readString();
        feedType = in.readInt();
        feedContent = in.readString();
        feedContact = in.readString();
        version = in.readString();
        systemType = in.readString();
        phoneModel = in.readString();
        // imgCondList has no initializer, so it is still null here and a new list is always
        // created; readTypedList fills an existing list instead of returning one, so it needs this
        // target.
        if (imgCondList == null) {
            imgCondList = new ArrayList<>();
        }
        in.readTypedList(imgCondList, FeedbackImg.CREATOR);

    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeInt(feedType);
        dest.writeString(feedContent);
        dest.writeString(feedContact);
        dest.writeString(version);
        dest.writeString(systemType);
        dest.writeString(phoneModel);
        // Written last so that readTypedList in the constructor, which runs after all the scalar
        // reads, finds the list at the end.
        dest.writeTypedList(imgCondList);
    }
}
