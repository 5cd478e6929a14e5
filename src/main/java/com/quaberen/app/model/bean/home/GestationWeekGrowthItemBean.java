/*
 * A growth entry of four strings that implements Android's Parcelable, so it can be put into an
 * Intent or Bundle.
 */
package com.quaberen.app.model.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class GestationWeekGrowthItemBean implements Parcelable{
    public String title;
    public String content;
    public String tips;
    public String pic;

    //声明常量
    public static final Creator<GestationWeekGrowthItemBean> CREATOR = new Creator<GestationWeekGrowthItemBean>() {
        // Rebuilds an object by reading the parcel through the protected constructor.
        @Override
        public GestationWeekGrowthItemBean createFromParcel(Parcel source) {
            return new GestationWeekGrowthItemBean(source);
        }

        // Gives Android a typed array of the requested size, with every slot null.
        @Override
        public GestationWeekGrowthItemBean[] newArray(int size) {
            return new GestationWeekGrowthItemBean[size];
        }
    };

    /**
     * Empty constructor for building instances outside of parceling.
     */
    public GestationWeekGrowthItemBean() {
    }

    /**
     * Reads title, content, tips, pic in the same order writeToParcel writes them; changing one
     * order without the other shifts values between fields.
     */
    protected GestationWeekGrowthItemBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.tips = in.readString();
        this.pic = in.readString();
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in field order; Parcel keeps a null string as null on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(tips);
        dest.writeString(pic);
    }
}
