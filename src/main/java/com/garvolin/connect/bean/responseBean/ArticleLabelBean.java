/*
 * Describes one selectable label with an id, a name, a sort value and a selected flag. It passes
 * through an Android Parcel in the order id, name, sort, selected.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleLabelBean implements Parcelable {
    public int id;
    public String name;
    public int sort;
    public boolean selected;

    public ArticleLabelBean() {

    }

    protected ArticleLabelBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sort = in.readInt();
        // selected travels as one byte, 1 for true and 0 for false. On reading, any non-zero byte
        // gives true.
        selected = in.readByte() != 0;
    }

    public static final Creator<ArticleLabelBean> CREATOR = new Creator<ArticleLabelBean>() {
        @Override
        public ArticleLabelBean createFromParcel(Parcel in) {
            return new ArticleLabelBean(in);
        }

        @Override
        public ArticleLabelBean[] newArray(int size) {
            return new ArticleLabelBean[size];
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
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
