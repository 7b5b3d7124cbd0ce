/*
 * Holds one message entry, a phone string, an int head image, a nickname, a time and a text, and
 * parcels it field by field for passing between components.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MailBean implements Parcelable {
    public String telephone;
    public int imgHead;
    public String NickName;
    public String Time;
    public String Text;

    public MailBean() {

    }

    /**
     * Reads telephone, imgHead, NickName, Time and Text in the order writeToParcel writes them;
     * the int sits between strings, so moving one line on either side shifts every later value.
     */
    protected MailBean(Parcel in) {
        telephone = in.readString();
        imgHead = in.readInt();
        NickName = in.readString();
        Time = in.readString();
        Text = in.readString();
    }

    public static final Creator<MailBean> CREATOR = new Creator<MailBean>() {
        @Override
        public MailBean createFromParcel(Parcel in) {
            return new MailBean(in);
        }

        @Override
        public MailBean[] newArray(int size) {
            return new MailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(telephone);
        dest.writeInt(imgHead);
        dest.writeString(NickName);
        dest.writeString(Time);
        dest.writeString(Text);
    }

}
