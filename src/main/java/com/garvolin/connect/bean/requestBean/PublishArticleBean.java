/*
 * Bundles the text, media links, location, tags and codes for publishing an article, and moves
 * them through a Parcel in declaration order.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PublishArticleBean implements Parcelable {
    public String coverUrl;// 封面
    public String title;// 标题
    public String content;// 内容
    public ArrayList<String> imgUrls;// 图片
    public String location;// 位置
    /**
     * The default of 1 applies only to the no-argument constructor; the Parcel constructor
     * replaces it with whatever value was written.
     */
    public int type = 1;// 文章类型(0图文，1视频)
    public int[] labelIds;// 创建的标签ID
    public int moduleId;// 兴趣圈模块id
    public int isOfficial;//是否是官方发布（1.官方，2.非官方）

    public PublishArticleBean() {
    }

    protected PublishArticleBean(Parcel in) {
        coverUrl = in.readString();
        title = in.readString();
        content = in.readString();
        // imgUrls is written with writeStringList and comes back as a new ArrayList; a null list
        // is read back as null.
        imgUrls = in.createStringArrayList();
        location = in.readString();
        type = in.readInt();
        // labelIds may have any length. Its length precedes the values in the Parcel, which keeps
        // the ints after it aligned.
        labelIds = in.createIntArray();
        moduleId = in.readInt();
        isOfficial = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringList(imgUrls);
        dest.writeString(location);
        dest.writeInt(type);
        dest.writeIntArray(labelIds);
        dest.writeInt(moduleId);
        dest.writeInt(isOfficial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishArticleBean> CREATOR = new Creator<PublishArticleBean>() {
        @Override
        public PublishArticleBean createFromParcel(Parcel in) {
            return new PublishArticleBean(in);
        }

        @Override
        public PublishArticleBean[] newArray(int size) {
            return new PublishArticleBean[size];
        }
    };
}
