/*
 * Holds a name and a list of City objects, and parcels the whole tree, with each City written
 * through its own Parcelable code.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Province implements Parcelable {
    public String name;
    public List<City> cityList;

    public Province() {

    }

    protected Province(Parcel in) {
        name = in.readString();
        // createTypedArrayList builds a new list through City.CREATOR; if the list was null when
        // written, this returns null rather than an empty list.
        cityList = in.createTypedArrayList(City.CREATOR);
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(cityList);
    }
}
