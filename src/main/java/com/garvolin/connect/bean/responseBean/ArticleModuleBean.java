/*
 * Describes one selectable module with id, name, sort and a selected flag. It is parcelled in the
 * same layout as ArticleLabelBean: an int, a string, an int, then one byte for the flag.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleModuleBean implements Parcelable {
    public int id;
    public String name;
    public int sort;
    public boolean selected;

    public ArticleModuleBean() {

    }

    protected ArticleModuleBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sort = in.readInt();
        selected = in.readByte() != 0;
    }

    public static final Creator<ArticleModuleBean> CREATOR = new Creator<ArticleModuleBean>() {
        @Override
        public ArticleModuleBean createFromParcel(Parcel in) {
            return new ArticleModuleBean(in);
        }

        @Override
        public ArticleModuleBean[] newArray(int size) {
            return new ArticleModuleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(sort);
        // Writes selected as byte 1 or 0. The constructor turns any non-zero byte back into true,
        // so a true value survives the round trip.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
