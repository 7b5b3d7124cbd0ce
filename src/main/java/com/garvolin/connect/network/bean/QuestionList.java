/*
 * Represents a question list: a type string plus two typed lists, one of ContentBean question
 * entries and one of ContentBean2 entries for restart and firmware answers. The outer class and
 * both nested classes each write and read their own fields in a fixed order. The outer
 * writeToParcel hands each list element to the nested writeToParcel, and the constructor rebuilds
 * the elements through the nested CREATORs. The only constructor declared on the outer class takes
 * a Parcel.
 */
package com.garvolin.connect.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionList implements Parcelable {

    public String type;//1分组 2单
    public List<ContentBean> content; // 标题和列表
    public List<ContentBean2> content2;//加固重启

    protected QuestionList(Parcel in) {
        type = in.readString();
        // createTypedArrayList builds a new ArrayList from the stored element count and the nested
        // CREATOR; a list written as null comes back as null, and an empty one comes back as an
        // empty list.
        content = in.createTypedArrayList(ContentBean.CREATOR);
        // Must follow content because writeToParcel writes content2 second; swapping either pair
        // would feed ContentBean data into the ContentBean2 reader.
        content2 = in.createTypedArrayList(ContentBean2.CREATOR);
    }

    public static final Creator<QuestionList> CREATOR = new Creator<QuestionList>() {
        @Override
        public QuestionList createFromParcel(Parcel in) {
            return new QuestionList(in);
        }

        @Override
        public QuestionList[] newArray(int size) {
            return new QuestionList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeTypedList(content);
        dest.writeTypedList(content2);
    }

    /**
     * One question entry with its answer, area, device, question text, ids and the useful and
     * useless vote counts. int and String fields alternate in the parcel, so the read list and the
     * write list must stay aligned field by field.
     */
    public static class ContentBean implements Parcelable {

        public String answer;// 答案ding/cai 数据
        public String area; // 默认 us
        public String device;//设备类型 1-Garvolin Ear Stereo, 2-Garvolin ARC,3-ALLY PLUS II
        public String question;//常见问题
        public int questionId;
        public String type;
        public int typeId;
        public int usefulCount;//顶数量
        public int uselessCount;//踩数量


        /**
         * Reads nine values in the same order writeToParcel writes them; the counts are plain
         * ints, so none of them can be null after a round trip.
         */
        protected ContentBean(Parcel in) {
            answer = in.readString();
            area = in.readString();
            device = in.readString();
            question = in.readString();
            questionId = in.readInt();
            type = in.readString();
            typeId = in.readInt();
            usefulCount = in.readInt();
            uselessCount = in.readInt();
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answer);
            dest.writeString(area);
            dest.writeString(device);
            dest.writeString(question);
            dest.writeInt(questionId);
            dest.writeString(type);
            dest.writeInt(typeId);
            dest.writeInt(usefulCount);
            dest.writeInt(uselessCount);
        }
    }

    /**
     * 加固或重启
     */
    public static class ContentBean2 implements Parcelable {
        /**
         * 重启：
         * <p>
         * answer
         * 答案
         * <p>
         * apmQuestionTypeId
         * <p>
         * 1：常见问题
         * <p>
         * 2：设备重启
         * <p>
         * 3：固件加固
         * <p>
         * creator
         * <p>
         * deviceId
         * <p>
         * 1-Garvolin Ear Stereo
         * <p>
         * 2-Garvolin Ear Bud
         * <p>
         * gmtCreate
         * 创建时间
         * <p>
         * gmtModify
         * 更新时间
         * <p>
         * id
         * <p>
         * isDeleted
         * 0:未删除
         * <p>
         * 1：已删除
         * <p>
         * modifier
         * <p>
         * question
         * 问题
         */
        public String answer;// 答案
        public int apmQuestionTypeId;// 1：常见问题   2：设备重启   3：固件加固
        public String creator;
        public int deviceId;
        public String gmtCreate;// 创建时间
        public String gmtModify;// 更新时间
        public int id;
        /**
         * A String, unlike the int id, so it must be read with readString even though its
         * documented values are 0 and 1.
         */
        public String isDeleted;//0:未删除  1：已删除
        public String modifier;
        public String question;// 问题

        /**
         * Ten reads in declaration order, the same order writeToParcel uses; a mismatch between
         * readInt and readString positions would corrupt every later field.
         */
        protected ContentBean2(Parcel in) {
            answer = in.readString();
            apmQuestionTypeId = in.readInt();
            creator = in.readString();
            deviceId = in.readInt();
            gmtCreate = in.readString();
            gmtModify = in.readString();
            id = in.readInt();
            isDeleted = in.readString();
            modifier = in.readString();
            question = in.readString();
        }

        public static final Creator<ContentBean2> CREATOR = new Creator<ContentBean2>() {
            @Override
            public ContentBean2 createFromParcel(Parcel in) {
                return new ContentBean2(in);
            }

            @Override
            public ContentBean2[] newArray(int size) {
                return new ContentBean2[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answer);
            dest.writeInt(apmQuestionTypeId);
            dest.writeString(creator);
            dest.writeInt(deviceId);
            dest.writeString(gmtCreate);
            dest.writeString(gmtModify);
            dest.writeInt(id);
            dest.writeString(isDeleted);
            dest.writeString(modifier);
            dest.writeString(question);
        }

    }
}
