/*
 * Reports one firmware-update attempt: the shared phone and app fields defaulted from Constants,
 * the stored common-info id, the current firmware version, a compatibility code, the update stage
 * and a time string. writeToParcel and the Parcel constructor exchange five values in matching
 * order, and toString renders most fields one per line.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;

public class UpOtaBean implements Parcelable {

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
    /**
     * Taken from SettingsUtil with the key "UnId" and -1 when the bean is built; unlike the other
     * common fields, it is also written to the parcel, as the last value.
     */
    public long commonInfoId = SettingsUtil.get("UnId",-1);
    public String currentFWVersion;//当前版本
    public String otaCode;//升级失败兼容
    /**
     * A plain int, so it is 0 when never set, which is distinct from the success value 6.
     */
    public int stage;//值为 6, 升级成功！
    public String time; // 时间戳

    public UpOtaBean() {

    }

    // Only the OTA fields travel through the parcel; the common fields keep their defaults from Constants.
    protected UpOtaBean(Parcel in) {
        currentFWVersion = in.readString();
        otaCode = in.readString();
        stage = in.readInt();
        time = in.readString();
        commonInfoId = in.readLong();
    }

    public static final Creator<UpOtaBean> CREATOR = new Creator<UpOtaBean>() {
        @Override
        public UpOtaBean createFromParcel(Parcel in) {
            return new UpOtaBean(in);
        }

        @Override
        public UpOtaBean[] newArray(int size) {
            return new UpOtaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes currentFWVersion, otaCode, stage, time and then commonInfoId; the constructor reads
     * them in the same sequence, and stage must stay paired with readInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentFWVersion);
        dest.writeString(otaCode);
        dest.writeInt(stage);
        dest.writeString(time);
        dest.writeLong(commonInfoId);
    }

    /**
     * Builds a multi-line string of the device and OTA fields with oaid last; commonInfoId is left
     * out.
     */
    @Override
    public String toString() {
        return "area: " + area + "\n"
                + " mid: " + mid + "\n"
                + " phoneType: " + phoneType + "\n"
                + " phoneBrand: " + phoneBrand + "\n"
                + " phone: " + phone + "\n"
                + " phoneInfo: " + phoneInfo + "\n"
                + " phoneOs: " + phoneOs + "\n"
                + " appVersion: " + appVersion + "\n"
                + " deviceType: " + deviceType + "\n"
                + " firmwareVersion: " + firmwareVersion + "\n"
                + " blAddress: " + blAddress + "\n"
                + " currentFWVersion: " + currentFWVersion + "\n"
                + " otaCode: " + otaCode + "\n"
                + " stage: " + stage + "\n"
                + " time: " + time + "\n"
                + " oaid: " + oaid;
    }
}
