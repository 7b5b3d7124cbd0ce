/*
 * Bundles a name with two int fields and moves them between Android components via Parcelable.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendTeamBean implements Parcelable {
    public String name;
    public int imgId;

    public int type;

    public FriendTeamBean() {

    }

    /**
     * Reads name, imgId, then type, the same sequence writeToParcel uses, so both sides must
     * change together.
     */
    protected FriendTeamBean(Parcel in) {
        name = in.readString();
        imgId = in.readInt();
        type = in.readInt();
    }

    public static final Creator<FriendTeamBean> CREATOR = new Creator<FriendTeamBean>() {
        @Override
        public FriendTeamBean createFromParcel(Parcel in) {
            return new FriendTeamBean(in);
        }

        @Override
        public FriendTeamBean[] newArray(int size) {
            return new FriendTeamBean[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(imgId);
        dest.writeInt(type);
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
