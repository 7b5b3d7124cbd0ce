/*
 * Describes one EQ preset: its id, text value, selected state and two icon references. These are
 * parcelled as id, value, selected byte and icons, in one order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EqBean implements Parcelable {
    public int id; //	EQ 模式ID
    public String value;
    /**
     * A parcelled copy keeps the sender's choice as one byte, where nonzero means true.
     */
    public boolean selected = false; //默认未选中
    public int iconSelectId;
    public int iconUnselectId;

    public EqBean() {
    }

    protected EqBean(Parcel in) {
        id = in.readInt();
        value = in.readString();
        selected = in.readByte() != 0;
        iconSelectId = in.readInt();
        iconUnselectId = in.readInt();
    }

    public static final Creator<EqBean> CREATOR = new Creator<EqBean>() {
        @Override
        public EqBean createFromParcel(Parcel in) {
            return new EqBean(in);
        }

        @Override
        public EqBean[] newArray(int size) {
            return new EqBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(value);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(iconSelectId);
        dest.writeInt(iconUnselectId);
    }
}
