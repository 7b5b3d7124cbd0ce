/*
 * Holds one app-update record (download link, version code and display text, update notes in two
 * languages, a force flag) and passes it between components as a Parcelable. writeToParcel and the
 * public Parcel constructor share one field order, which CREATOR relies on when rebuilding.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdate implements Parcelable {
    public int appType;
    public int brandType;
    public String downloadUrl;
    /**
     * forceUpdate is kept as text rather than a boolean and is parcelled with writeString.
     */
    public String forceUpdate;
    public int id;
    public int marketType;
    public String updateContent;
    public int versionCode;
    public String versionForShow;
    public String updateContentEn;

    /**
     * Public, so a Parcel can also be decoded directly; the read order must match writeToParcel
     * field for field.
     */
    public AppUpdate(Parcel in) {
        appType = in.readInt();
        brandType = in.readInt();
        downloadUrl = in.readString();
        forceUpdate = in.readString();
        id = in.readInt();
        marketType = in.readInt();
        updateContent = in.readString();
        versionCode = in.readInt();
        versionForShow = in.readString();
        updateContentEn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appType);
        dest.writeInt(brandType);
        dest.writeString(downloadUrl);
        dest.writeString(forceUpdate);
        dest.writeInt(id);
        dest.writeInt(marketType);
        dest.writeString(updateContent);
        dest.writeInt(versionCode);
        dest.writeString(versionForShow);
        dest.writeString(updateContentEn);
    }

    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            return new AppUpdate(in);
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };

    public AppUpdate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
