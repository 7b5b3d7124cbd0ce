/*
 * Holds a user's home-page figures (counters, headImg, nickname and several int status fields)
 * plus one page of article results, and makes them Parcelable. writeToParcel writes the flat
 * fields and then the page through writeParcelable. The page in turn writes its paging ints and
 * its article list with writeTypedList, relying on ArticleInfoBean's own CREATOR and
 * writeToParcel. Reading runs the same chain: the Parcel constructor reads the flat fields in
 * write order and calls readParcelable, whose HomeArticleInfos constructor rebuilds the list.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PersonHomePageBean implements Parcelable {

    public int fansNum;
    public int followNum;
    public int followStatus;
    public String headImg;
    public int likesNum;
    public int myself;
    public String nickname;
    public int publishNum;

    public int openFollowList;

    public HomeArticleInfos pageResult;

    /**
     * Ints and strings are interleaved here exactly as writeToParcel writes them, with
     * openFollowList read after publishNum and just before the page.
     */
    protected PersonHomePageBean(Parcel in) {
        fansNum = in.readInt();
        followNum = in.readInt();
        followStatus = in.readInt();
        headImg = in.readString();
        likesNum = in.readInt();
        myself = in.readInt();
        nickname = in.readString();
        publishNum = in.readInt();
        openFollowList = in.readInt();
        // Uses HomeArticleInfos's class loader so the nested class can be resolved; yields null
        // when the page was written as null.
        pageResult = in.readParcelable(HomeArticleInfos.class.getClassLoader());
    }

    public static final Creator<PersonHomePageBean> CREATOR = new Creator<PersonHomePageBean>() {
        @Override
        public PersonHomePageBean createFromParcel(Parcel in) {
            return new PersonHomePageBean(in);
        }

        @Override
        public PersonHomePageBean[] newArray(int size) {
            return new PersonHomePageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fansNum);
        dest.writeInt(followNum);
        dest.writeInt(followStatus);
        dest.writeString(headImg);
        dest.writeInt(likesNum);
        dest.writeInt(myself);
        dest.writeString(nickname);
        dest.writeInt(publishNum);
        dest.writeInt(openFollowList);
        dest.writeParcelable(pageResult, flags);
    }

    /**
     * One page of results: pageNum, pageSize and total are written first, then the list.
     */
    public static class HomeArticleInfos implements Parcelable {
        public int pageNum;
        public int pageSize;
        public int total;
        public ArrayList<ArticleInfoBean> results;

        protected HomeArticleInfos(Parcel in) {
            pageNum = in.readInt();
            pageSize = in.readInt();
            total = in.readInt();
            // Rebuilds results as an ArrayList through ArticleInfoBean.CREATOR; a null list comes
            // back null, an empty one as an empty ArrayList.
            results = in.createTypedArrayList(ArticleInfoBean.CREATOR);
        }

        public static final Creator<HomeArticleInfos> CREATOR = new Creator<HomeArticleInfos>() {
            @Override
            public HomeArticleInfos createFromParcel(Parcel in) {
                return new HomeArticleInfos(in);
            }

            @Override
            public HomeArticleInfos[] newArray(int size) {
                return new HomeArticleInfos[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pageNum);
            dest.writeInt(pageSize);
            dest.writeInt(total);
            dest.writeTypedList(results);
        }
    }
}
