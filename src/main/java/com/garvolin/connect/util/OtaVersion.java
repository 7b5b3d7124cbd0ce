/*
 * Carries one version record (strings, an int number and a boolean flag, plus several text
 * variants) as public fields that can be packed into an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor walk the same fourteen values in the same order, and
 * CREATOR is the hook the platform calls to rebuild an instance or allocate an array of them.
 */
package com.garvolin.connect.util;

import android.os.Parcel;
import android.os.Parcelable;

public class OtaVersion implements Parcelable {

    public String downloadUrl;
    public String headphoneModel;
    public String name;
    public String version;
    public String versionDesc;
    public int versionNum;
    public String content;
    public String contentEn;
    public String contentJp;
    public boolean forceUpgrade;
    public String forceUpgradeVersion;
    public String contentFt;
    public String contentSk;
    public String contentFtTW;

    /**
     * Reads back in exactly the order and types that writeToParcel wrote; adding, removing or
     * reordering a field on one side without the other shifts every later value into the wrong
     * field.
     */
    protected OtaVersion(Parcel in) {
        downloadUrl = in.readString();
        headphoneModel = in.readString();
        name = in.readString();
        version = in.readString();
        versionDesc = in.readString();
        versionNum = in.readInt();
        content = in.readString();
        contentEn = in.readString();
        contentJp = in.readString();
        forceUpgrade = in.readBoolean();
        forceUpgradeVersion = in.readString();
        contentFt = in.readString();
        contentSk = in.readString();
        contentFtTW = in.readString();
    }

    public static final Creator<OtaVersion> CREATOR = new Creator<OtaVersion>() {
        @Override
        public OtaVersion createFromParcel(Parcel in) {
            return new OtaVersion(in);
        }

        @Override
        public OtaVersion[] newArray(int size) {
            return new OtaVersion[size];
        }
    };

    /**
     * Leaves every string null, versionNum 0 and forceUpgrade false; Parcel.writeString accepts
     * null, so such an instance can still be written.
     */
    public OtaVersion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(headphoneModel);
        dest.writeString(name);
        dest.writeString(version);
        dest.writeString(versionDesc);
        dest.writeInt(versionNum);
        dest.writeString(content);
        dest.writeString(contentEn);
        dest.writeString(contentJp);
        dest.writeBoolean(forceUpgrade);
        dest.writeString(forceUpgradeVersion);
        dest.writeString(contentFt);
        dest.writeString(contentSk);
        dest.writeString(contentFtTW);
    }
}
