/*
 * Describes one day cell with an index, three flags and three strings, and copies it through a
 * Parcel. The write order is the int, then three flag bytes, then three strings. This differs from
 * the declaration order, and the constructor follows the write order.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekDateBean implements Parcelable {
    public int position;
    public boolean selected;
    public boolean enable;
    public String week;
    public String daySub;
    public String dayTotal;
    public boolean isSunday;

    public WeekDateBean() {
    }

    protected WeekDateBean(Parcel in) {
        position = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        selected = in.readByte() != 0;
        enable = in.readByte() != 0;
        // isSunday is read fourth, right after enable, to match writeToParcel, even though it is
        // declared last.
        isSunday = in.readByte() != 0;
        week = in.readString();
        daySub = in.readString();
        dayTotal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (isSunday ? 1 : 0));
        dest.writeString(week);
        dest.writeString(daySub);
        dest.writeString(dayTotal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeekDateBean> CREATOR = new Creator<WeekDateBean>() {
        @Override
        public WeekDateBean createFromParcel(Parcel in) {
            return new WeekDateBean(in);
        }

        @Override
        public WeekDateBean[] newArray(int size) {
            return new WeekDateBean[size];
        }
    };
}
