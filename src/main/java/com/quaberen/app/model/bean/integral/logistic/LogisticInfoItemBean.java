/*
 * Holds one tracking entry as a text line and a time string, parcelled as two strings in a fixed
 * order.
 */
package com.quaberen.app.model.bean.integral.logistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 物流详情数据
 */

public class LogisticInfoItemBean implements Parcelable {
    /**
     * Gson fills title from either a title or a status JSON key, but writes it back out under
     * title only.
     */
    @SerializedName(value = "title", alternate = "status")
    public String title;

    public String time;

    public LogisticInfoItemBean(String title, String time) {
        this.title = title;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.time);
    }

    /**
     * Reads title and then time, matching the write order above; swapping either side would
     * silently swap the two values.
     */
    protected LogisticInfoItemBean(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<LogisticInfoItemBean> CREATOR = new Parcelable.Creator<LogisticInfoItemBean>() {
        @Override
        public LogisticInfoItemBean createFromParcel(Parcel source) {
            return new LogisticInfoItemBean(source);
        }

        @Override
        public LogisticInfoItemBean[] newArray(int size) {
            return new LogisticInfoItemBean[size];
        }
    };
}
