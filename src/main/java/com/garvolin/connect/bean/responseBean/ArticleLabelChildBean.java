/*
 * Holds one article label (id, name, sort and a selected flag) that adapters change in place. It
 * is Parcelable, so it can be placed in a Bundle or Intent. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleLabelChildBean implements Parcelable {
    public int id;
    public String name;
    public int sort;
    public boolean selected;

    public ArticleLabelChildBean() {
    }

    /**
     * Reads int, String, int, byte, the exact order writeToParcel writes them; changing one method
     * means changing the other.
     */
    protected ArticleLabelChildBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sort = in.readInt();
        // The boolean travels as a byte, and any value other than 0 reads back as true.
        selected = in.readByte() != 0;
    }

    /**
     * The Parcelable framework uses this to rebuild single instances and typed arrays of this
     * class.
     */
    public static final Creator<ArticleLabelChildBean> CREATOR = new Creator<ArticleLabelChildBean>() {
        @Override
        public ArticleLabelChildBean createFromParcel(Parcel in) {
            return new ArticleLabelChildBean(in);
        }

        @Override
        public ArticleLabelChildBean[] newArray(int size) {
            return new ArticleLabelChildBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(sort);
        // Written as 1 for true and 0 for false, matching the != 0 test on read.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
