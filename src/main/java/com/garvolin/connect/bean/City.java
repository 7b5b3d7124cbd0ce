package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A city of a Province, read from province.json: its name and the names of its areas.
 */
public class City implements Parcelable {
    public String name;
    public List<String> area;

    public City() {

    }

    /**
     * Reads name, then area, in writeToParcel's order.
     */
    protected City(Parcel in) {
        name = in.readString();
        area = in.createStringArrayList();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(area);
    }
}
