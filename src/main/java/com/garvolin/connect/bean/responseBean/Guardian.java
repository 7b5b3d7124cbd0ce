package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * id is a boxed Long and is parcelled with a presence byte before the long, as in DeviceList, so
 * a null id stays null after unparcelling.
 */
public class Guardian implements Parcelable {
    public String keeperNumber;
    public String guardianNumber;
    public Long id;  //监护人 ID
    public String isDeleted; // 是否被删除

    public Guardian() {
    }

    /**
     * The read order keeperNumber, guardianNumber, id, isDeleted must match writeToParcel.
     */
    protected Guardian(Parcel in) {
        keeperNumber = in.readString();
        guardianNumber = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        isDeleted = in.readString();
    }

    public static final Creator<Guardian> CREATOR = new Creator<Guardian>() {
        @Override
        public Guardian createFromParcel(Parcel in) {
            return new Guardian(in);
        }

        @Override
        public Guardian[] newArray(int size) {
            return new Guardian[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keeperNumber);
        dest.writeString(guardianNumber);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(isDeleted);
    }
}
