/*
 * Wraps a list of HealthDataPostBean samples under one int data type. Both are sent through a
 * Parcel, the int first and then the list.
 */
package com.garvolin.connect.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HealthDataPostListBean implements Parcelable {
    public int dataType;//数据类型(1-心情，2-健康行为习惯)
    public List<HealthDataPostBean> condList;

    public HealthDataPostListBean() {
    }

    protected HealthDataPostListBean(Parcel in) {
        dataType = in.readInt();
        // Each element is rebuilt by HealthDataPostBean.CREATOR. An empty list returns as an empty
        // list, and a null list as null.
        condList = in.createTypedArrayList(HealthDataPostBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        dest.writeTypedList(condList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HealthDataPostListBean> CREATOR = new Creator<HealthDataPostListBean>() {
        @Override
        public HealthDataPostListBean createFromParcel(Parcel in) {
            return new HealthDataPostListBean(in);
        }

        @Override
        public HealthDataPostListBean[] newArray(int size) {
            return new HealthDataPostListBean[size];
        }
    };
}
