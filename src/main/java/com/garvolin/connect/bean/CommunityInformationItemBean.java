/*
 * Holds one community information entry (id, title, content, link) and parcels it as the id
 * followed by three strings, the same order the Parcel constructor reads back through CREATOR.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityInformationItemBean implements Parcelable {
    public int id; //	信息ID
    public String title;//	标题	字符串
    public String content;//	内容	字符串
    public String url;  //链接


    public CommunityInformationItemBean() {
    }

    /**
     * A read out of step with writeToParcel would shift each string into the neighbouring field
     * without any error.
     */
    protected CommunityInformationItemBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        url = in.readString();
    }

    public static final Creator<CommunityInformationItemBean> CREATOR = new Creator<CommunityInformationItemBean>() {
        @Override
        public CommunityInformationItemBean createFromParcel(Parcel in) {
            return new CommunityInformationItemBean(in);
        }

        @Override
        public CommunityInformationItemBean[] newArray(int size) {
            return new CommunityInformationItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
    }
}
