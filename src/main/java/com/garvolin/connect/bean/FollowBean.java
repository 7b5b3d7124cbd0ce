/*
 * Holds one follow-list entry: a head image resource id, a nickname, a follow flag and a telephone
 * number. It can be passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order: telephone, imgHead, NickName, then
 * IsFollow.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowBean implements Parcelable {
    public int imgHead;
    public String NickName;
    public Boolean IsFollow;

    public String telephone;

    public FollowBean(Parcel in) {
        telephone = in.readString();
        imgHead = in.readInt();
        NickName = in.readString();
        byte tmpIsFollow = in.readByte();
        // The nullable flag is stored as one byte: 0 means null, 1 means true and 2 means false.
        // For example, false is written as 2 and read back as 2 == 1, which is false.
        IsFollow = tmpIsFollow == 0 ? null : tmpIsFollow == 1;
    }

    public FollowBean() {
    }

    public static final Creator<FollowBean> CREATOR = new Creator<FollowBean>() {
        @Override
        public FollowBean createFromParcel(Parcel in) {
            return new FollowBean(in);
        }

        @Override
        public FollowBean[] newArray(int size) {
            return new FollowBean[size];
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
        dest.writeByte((byte) (IsFollow == null ? 0 : IsFollow ? 1 : 2));
    }
}
