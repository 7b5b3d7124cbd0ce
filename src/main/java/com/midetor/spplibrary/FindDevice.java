/*
 * Holds what is known about one found device (names, addresses, signal strength, bond and audio
 * state, serial, product entry) and passes it between components as an Android Parcelable; CREATOR
 * rebuilds instances through the protected Parcel constructor.
 */
package com.midetor.spplibrary;

import android.os.Parcel;
import android.os.Parcelable;

public class FindDevice implements Parcelable {
    public String name;
    public String address;
    public String last3Addr;
    public boolean audioConnected = false;
    public int rssi;
    public boolean isBonded;
    public String bleAddress;
    public String sn;
    public ProductId productId = ProductId.DEFAULT_DEVICE;

    public FindDevice() {
    }


    /**
     * Must read in exactly the order writeToParcel writes. productId is not read, so a rebuilt
     * instance always carries DEFAULT_DEVICE from its field initializer; any nonzero byte reads
     * back as true.
     */
    protected FindDevice(Parcel in) {
        name = in.readString();
        address = in.readString();
        last3Addr = in.readString();
        audioConnected = in.readByte() != 0;
        rssi = in.readInt();
        isBonded = in.readByte() != 0;
        bleAddress = in.readString();
        sn = in.readString();
    }

    public static final Creator<FindDevice> CREATOR = new Creator<FindDevice>() {
        @Override
        public FindDevice createFromParcel(Parcel in) {
            return new FindDevice(in);
        }

        @Override
        public FindDevice[] newArray(int size) {
            return new FindDevice[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(last3Addr);
        dest.writeByte((byte) (audioConnected ? 1 : 0));
        dest.writeInt(rssi);
        dest.writeByte((byte) (isBonded ? 1 : 0));
        dest.writeString(bleAddress);
        dest.writeString(sn);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
