/*
 * Carries one page-view record: the phone and app details copied from Constants when the bean is
 * built, the stored common-info id, the current page, the previous page and the time spent on that
 * page. The Parcel constructor and writeToParcel move every field in one fixed order, so the bean
 * can cross Android Parcel boundaries and come back with the same values.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;

public class AppPageBean implements Parcelable {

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
    public String oaid = Constants.oaid;
    /**
     * Read from SettingsUtil under the key "UnId", with -1 passed alongside it, every time a bean
     * is constructed; on the Parcel path that value is read and then overwritten by the parcelled
     * one.
     */
    public long commonInfoId = SettingsUtil.get("UnId", -1);//apm_user_common_info表ID

    public String pageCode;// 页面编码
    public String lastPageCode;//上一个页面标识
    public String duringTime;//浏览该页面的时长（秒）

    /**
     * Only the field defaults apply here; pageCode, lastPageCode and duringTime stay null until
     * they are assigned.
     */
    public AppPageBean() {
    }

    /**
     * Field initializers run first, then each value is replaced in the exact order writeToParcel
     * wrote it. commonInfoId comes last even though it is declared earlier, and moving one read
     * without its matching write would shift every later field.
     */
    protected AppPageBean(Parcel in) {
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
        pageCode = in.readString();
        lastPageCode = in.readString();
        duringTime = in.readString();
        commonInfoId = in.readLong();
    }

    public static final Creator<AppPageBean> CREATOR = new Creator<AppPageBean>() {
        @Override
        public AppPageBean createFromParcel(Parcel in) {
            return new AppPageBean(in);
        }

        @Override
        public AppPageBean[] newArray(int size) {
            return new AppPageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeString(pageCode);
        dest.writeString(lastPageCode);
        dest.writeString(duringTime);
        dest.writeLong(commonInfoId);
    }


}
