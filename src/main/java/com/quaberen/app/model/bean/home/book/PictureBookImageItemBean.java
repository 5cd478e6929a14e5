/*
 * Carries one picture-book page image and an int second value, and can pass between Android
 * components through a Parcel.
 */
package com.quaberen.app.model.bean.home.book;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBookImageItemBean implements Parcelable {
    public String img;
    public int second;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeInt(this.second);
    }

    public PictureBookImageItemBean() {
    }

    /**
     * Reads img and then second, the same order writeToParcel writes them. Changing the order on
     * one side only would corrupt both values when the object is rebuilt.
     */
    protected PictureBookImageItemBean(Parcel in) {
        this.img = in.readString();
        this.second = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding instances from a Parcel, so
     * it must stay public static final.
     */
    public static final Parcelable.Creator<PictureBookImageItemBean> CREATOR = new Parcelable.Creator<PictureBookImageItemBean>() {
        @Override
        public PictureBookImageItemBean createFromParcel(Parcel source) {
            return new PictureBookImageItemBean(source);
        }

        @Override
        public PictureBookImageItemBean[] newArray(int size) {
            return new PictureBookImageItemBean[size];
        }
    };
}
