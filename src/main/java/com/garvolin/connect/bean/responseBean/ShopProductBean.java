/*
 * Holds product strings, an int id and two further parameter strings, and writes and reads them to
 * a Parcel in one fixed order: four strings, the id, then the two parameters.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopProductBean implements Parcelable {
    public String prodName;
    public String prodTitle;
    public String sellPoint;
    public String prodImg;
    public int id;

    /**
     * Written and read after id, so their position relative to id must stay the same in both the
     * Parcel constructor and writeToParcel.
     */
    public String wechatMimiParam;
    public String gsWechatMiniParam;

    public ShopProductBean() {
    }

    /**
     * Strings written as null come back null; id takes whatever int was written, 0 if it was never
     * set.
     */
    protected ShopProductBean(Parcel in) {
        prodName = in.readString();
        prodTitle = in.readString();
        sellPoint = in.readString();
        prodImg = in.readString();
        id = in.readInt();
        wechatMimiParam = in.readString();
        gsWechatMiniParam = in.readString();
    }

    public static final Creator<ShopProductBean> CREATOR = new Creator<ShopProductBean>() {
        @Override
        public ShopProductBean createFromParcel(Parcel in) {
            return new ShopProductBean(in);
        }

        @Override
        public ShopProductBean[] newArray(int size) {
            return new ShopProductBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prodName);
        dest.writeString(prodTitle);
        dest.writeString(sellPoint);
        dest.writeString(prodImg);
        dest.writeInt(id);
        dest.writeString(wechatMimiParam);
        dest.writeString(gsWechatMiniParam);
    }
}
