/*
 * Carries a comment's text, the target's ids and three int codes. It passes them through a Parcel
 * as a string, two longs and three ints, in that order.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentPublishBean implements Parcelable {
    public String content;
    public long businessId; //   文章,篇幅Id
    public long businessUserId;//  文章,篇幅 用户id
    public int type;// 3 文章，4奥运篇
    public int isOfficial;//是否是官方发布（1.官方，2.非官方）
    /**
     * Written last and read last. A new field placed after it must be added to both the
     * constructor and writeToParcel at the same position.
     */
    public int beRepliedIsOfficial;// 被评论的话题是否是官方创建(1是，2否)

    public CommentPublishBean() {
    }

    protected CommentPublishBean(Parcel in) {
        content = in.readString();
        // Longs and ints take different widths in a Parcel, so reading businessId with readInt
        // would misalign every later value.
        businessId = in.readLong();
        businessUserId = in.readLong();
        type = in.readInt();
        isOfficial = in.readInt();
        beRepliedIsOfficial = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(businessId);
        dest.writeLong(businessUserId);
        dest.writeInt(type);
        dest.writeInt(isOfficial);
        dest.writeInt(beRepliedIsOfficial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentPublishBean> CREATOR = new Creator<CommentPublishBean>() {
        @Override
        public CommentPublishBean createFromParcel(Parcel in) {
            return new CommentPublishBean(in);
        }

        @Override
        public CommentPublishBean[] newArray(int size) {
            return new CommentPublishBean[size];
        }
    };
}
