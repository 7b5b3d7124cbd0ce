/*
 * Carries one user-interaction record: the shared phone and app fields copied from Constants at
 * construction, the stored common-info id, and the page, widget, gesture and content of the
 * action. Serialization to an Android Parcel writes and reads the fields in one matching order,
 * with the long id placed last.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;

public class ButtonsBean implements Parcelable {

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
     * Fetched from SettingsUtil with the key "UnId" and -1 each time an instance is built, so a
     * bean keeps whatever that call returned at its construction.
     */
    public long commonInfoId = SettingsUtil.get("UnId", -1);//apm_user_common_info表ID
    public String pageCode;//页面标识
    public String widgetCode;//控件标识
    public String actionCode;//Click/Longpress/Slideup/Slidedown/Slideleft/Slideright
    public String actionDesc;//内容


    /**
     * Only the defaults apply; pageCode, widgetCode, actionCode and actionDesc stay null until
     * assigned.
     */
    public ButtonsBean() {

    }

    /**
     * Mirrors writeToParcel read for read: sixteen String or int values, then the long
     * commonInfoId. Any new field must be added at the same position in both methods.
     */
    protected ButtonsBean(Parcel in) {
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
        widgetCode = in.readString();
        actionCode = in.readString();
        actionDesc = in.readString();
        commonInfoId = in.readLong();
    }

    public static final Creator<ButtonsBean> CREATOR = new Creator<ButtonsBean>() {
        @Override
        public ButtonsBean createFromParcel(Parcel in) {
            return new ButtonsBean(in);
        }

        @Override
        public ButtonsBean[] newArray(int size) {
            return new ButtonsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; phoneType goes out with writeInt, so it must be read back with
     * readInt at the same position.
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
        dest.writeString(pageCode);
        dest.writeString(widgetCode);
        dest.writeString(actionCode);
        dest.writeString(actionDesc);
        dest.writeLong(commonInfoId);
    }
}
