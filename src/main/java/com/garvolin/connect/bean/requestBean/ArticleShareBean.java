/*
 * Carries the ids and two int codes for sharing an article, and moves them through a Parcel as two
 * longs followed by two ints.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 文章分享
 */
public class ArticleShareBean implements Parcelable {
    public long businessId;
    public long businessUserId;
    /**
     * No range is enforced here; whatever int is set is written and read back unchanged.
     */
    public int type;
    public int isOfficial;//是否是官方发布（1.官方，2.非官方）

    public ArticleShareBean() {
    }

    protected ArticleShareBean(Parcel in) {
        businessId = in.readLong();
        businessUserId = in.readLong();
        type = in.readInt();
        isOfficial = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // businessId is written before businessUserId, the reverse of ArticleZanBean, so each
        // class's constructor must keep its own order.
        dest.writeLong(businessId);
        dest.writeLong(businessUserId);
        dest.writeInt(type);
        dest.writeInt(isOfficial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleShareBean> CREATOR = new Creator<ArticleShareBean>() {
        @Override
        public ArticleShareBean createFromParcel(Parcel in) {
            return new ArticleShareBean(in);
        }

        @Override
        public ArticleShareBean[] newArray(int size) {
            return new ArticleShareBean[size];
        }
    };
}
