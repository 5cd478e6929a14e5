package com.quaberen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条膳食指南：标题与正文。The recommend row (type 2) is built on the device and carries the
 * recommended ingredients instead of text. It is Parcelable so the rows can be passed to the
 * detail pages.
 */
public class DietaryGuideListBean implements Parcelable {
    public int type;
    public String title;
    public String text;
    public List<DietaryGuideIngredientsBean> guideIngredients;

    public DietaryGuideListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in DietaryGuideListBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeTypedList(this.guideIngredients);
    }

    protected DietaryGuideListBean(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.text = in.readString();
        this.guideIngredients = in.createTypedArrayList(DietaryGuideIngredientsBean.CREATOR);
    }

    public static final Creator<DietaryGuideListBean> CREATOR = new Creator<DietaryGuideListBean>() {
        @Override
        public DietaryGuideListBean createFromParcel(Parcel source) {
            return new DietaryGuideListBean(source);
        }

        @Override
        public DietaryGuideListBean[] newArray(int size) {
            return new DietaryGuideListBean[size];
        }
    };
}
