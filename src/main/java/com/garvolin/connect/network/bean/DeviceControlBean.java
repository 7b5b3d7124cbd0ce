/*
 * Records one device-control operation: what triggered it, the operation code and content, its
 * result code and the returned message. These sit next to the shared phone and app fields and the
 * device serial number, all defaulted from Constants when the bean is built. writeToParcel and the
 * Parcel constructor carry all nineteen fields in one order, ending with the long commonInfoId.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;

public class DeviceControlBean implements Parcelable {

    public String area = Constants.area;
    public String mid = Constants.mid;//UUID（手机唯一标识）
    public int phoneType = Constants.phoneType;//1 -IOS 2-android
    public String phoneBrand = Constants.phoneBrand;//手机品牌
    public String phone = Constants.phone;//手机型号
    public String phoneInfo = Constants.phoneInfo;//手机系统版本
    public String phoneOs = Constants.phoneOs;//手机内部版本系统
    public String appVersion = Constants.appVersion;//app版本号
    public String deviceType = Constants.deviceType;//设备名称 1-Garvolin Ear Stereo 2-Garvolin Ear Bud
    public String firmwareVersion = Constants.firmwareVersion;//固件版本号
    public String blAddress = Constants.blAddress;//手机消费地址
    public String oaid = Constants.oaid;//oaid
    public String sn = Constants.sn;//sn
    /**
     * Taken from SettingsUtil with the key "UnId" and -1 at each construction; in the parcel it is
     * written after actionReDesc, not at its declared position.
     */
    public long commonInfoId = SettingsUtil.get("UnId", -1);
    public String actionType;//1-主动调用 2-被动调用
    public String actionCode;//操作类型 01-sn码获取 02-MMI 03-设备信息
    public String actionDesc;//内容
    /**
     * Kept as a String, so codes such as 00000 keep their leading zeros.
     */
    public String actionResult;//操作结果  00000：操作成功；99999：操作失败
    public String actionReDesc;//返回信息


    /**
     * Leaves the five action fields null until they are assigned.
     */
    public DeviceControlBean() {

    }

    /**
     * sn sits between oaid and actionType here and in writeToParcel; inserting a field in only one
     * of the two methods would misalign every value read after it.
     */
    protected DeviceControlBean(Parcel in) {
        area = in.readString();
        mid = in.readString();
        phoneType = in.readInt();
        phoneBrand = in.readString();
        phone = in.readString();
        phoneInfo = in.readString();
        phoneOs = in.readString();
        appVersion = in.readString();
        deviceType = in.readString();
        firmwareVersion = in.readString();
        blAddress = in.readString();
        oaid = in.readString();
        sn = in.readString();
        actionType = in.readString();
        actionCode = in.readString();
        actionDesc = in.readString();
        actionResult = in.readString();
        actionReDesc = in.readString();
        commonInfoId = in.readLong();
    }

    public static final Creator<DeviceControlBean> CREATOR = new Creator<DeviceControlBean>() {
        @Override
        public DeviceControlBean createFromParcel(Parcel in) {
            return new DeviceControlBean(in);
        }

        @Override
        public DeviceControlBean[] newArray(int size) {
            return new DeviceControlBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values before the long id, matching the reads in the constructor one for
     * one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeString(mid);
        dest.writeInt(phoneType);
        dest.writeString(phoneBrand);
        dest.writeString(phone);
        dest.writeString(phoneInfo);
        dest.writeString(phoneOs);
        dest.writeString(appVersion);
        dest.writeString(deviceType);
        dest.writeString(firmwareVersion);
        dest.writeString(blAddress);
        dest.writeString(oaid);
        dest.writeString(sn);
        dest.writeString(actionType);
        dest.writeString(actionCode);
        dest.writeString(actionDesc);
        dest.writeString(actionResult);
        dest.writeString(actionReDesc);
        dest.writeLong(commonInfoId);
    }
}
