/*
 * Holds a like request with a user id, a target id and two int codes, and serializes them to a
 * Parcel as two longs then two ints.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleZanBean implements Parcelable {
    public long businessUserId;
    public long businessId;
    public int type;//1 帖子，2评论
    public int isOfficial;// 是否是官方创建(1是，2否)

    public ArticleZanBean() {
    }

    protected ArticleZanBean(Parcel in) {
        // Reads businessUserId first, mirroring writeToParcel. type and isOfficial come back as
        // whatever ints were written, with no mapping to the listed codes.
        businessUserId = in.readLong();
        businessId = in.readLong();
        type = in.readInt();
        isOfficial = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(businessUserId);
        dest.writeLong(businessId);
        dest.writeInt(type);
        dest.writeInt(isOfficial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleZanBean> CREATOR = new Creator<ArticleZanBean>() {
        @Override
        public ArticleZanBean createFromParcel(Parcel in) {
            return new ArticleZanBean(in);
        }

        @Override
        public ArticleZanBean[] newArray(int size) {
            return new ArticleZanBean[size];
        }
    };
}
