/*
 * Gathers fourteen profile fields, all strings, for a profile-update request, and copies them to
 * and from a Parcel in declaration order. Numeric values such as gender, height, weight and the
 * heart-rate limits are therefore carried as text. They are neither parsed nor validated here.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeInfo implements Parcelable {

    public String tel;//手机号
    public String headImg;//头像,可不传
    public String nickName;//昵称,可不传
    /**
     * Held as text such as "1" rather than as the int 1, so it is written with writeString like
     * the other fields.
     */
    public String gender;//性别 1表示男性2表示女性,可不传
    public String birthday;//生日 2018-05-05,可不传
    public String province;//省份,可不传
    public String city;//城市,可不传
    public String heartRateMax;//日常最大心率范围(次/分),可不传
    public String heartRateMin;//日常最小心率范围(次/分),可不传
    public String high;//身高,可不传
    public String intro;//简介,可不传
    public String oxygenUptakeMax;//最大摄氧量 (ml/min/kg),可不传
    public String weight;//体重,可不传
    public String email;//邮件地址,可不传

    public ChangeInfo() {
    }

    protected ChangeInfo(Parcel in) {
        // Order must stay identical to writeToParcel, or every later value shifts. Skipping the
        // intro read, for example, would leave intro null and load intro's text into
        // oxygenUptakeMax. oxygenUptakeMax's text would then land in weight.
        tel = in.readString();
        headImg = in.readString();
        nickName = in.readString();
        gender = in.readString();
        birthday = in.readString();
        province = in.readString();
        city = in.readString();
        heartRateMax = in.readString();
        heartRateMin = in.readString();
        high = in.readString();
        intro = in.readString();
        oxygenUptakeMax = in.readString();
        weight = in.readString();
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tel);
        dest.writeString(headImg);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(heartRateMax);
        dest.writeString(heartRateMin);
        dest.writeString(high);
        dest.writeString(intro);
        dest.writeString(oxygenUptakeMax);
        dest.writeString(weight);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangeInfo> CREATOR = new Creator<ChangeInfo>() {
        @Override
        public ChangeInfo createFromParcel(Parcel in) {
            return new ChangeInfo(in);
        }

        @Override
        public ChangeInfo[] newArray(int size) {
            return new ChangeInfo[size];
        }
    };
}
