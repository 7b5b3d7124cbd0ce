/*
 * Holds one cadence sample (row id, cadence value, time text) and flattens it into a Parcel and
 * back, using the same field order in both directions.
 */
package com.garvolin.connect.db;

import android.os.Parcel;
import android.os.Parcelable;

public class CadenceInfo implements Parcelable {
    public int id;
    public float cadence;
    public String time;

    public CadenceInfo() {

    }

    protected CadenceInfo(Parcel in) {
        // The read order must match writeToParcel exactly: int, float, then string.
        id = in.readInt();
        cadence = in.readFloat();
        time = in.readString();
    }

    public static final Creator<CadenceInfo> CREATOR = new Creator<CadenceInfo>() {
        @Override
        public CadenceInfo createFromParcel(Parcel in) {
            return new CadenceInfo(in);
        }

        @Override
        public CadenceInfo[] newArray(int size) {
            return new CadenceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeFloat(cadence);
        dest.writeString(time);
    }
}
