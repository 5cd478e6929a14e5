/*
 * Describes one question entry with its answer text and a click flag, reports the QA item type,
 * and can be passed through a Parcel. writeToParcel and the Parcel constructor move the same
 * eleven fields in the same order, so a new field needs a matching line in both.
 */
package com.quaberen.app.model.bean.home.chosen;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;

public class HomeCarefullyChosenQaBean implements Parcelable,MultiItemEntity{
    public String id;

    public String name;
    public String alias_name;

    public String thumb;

    public String introduction;
    public int is_eat;
    public String eatIntro;
    public String title;
    public String participate;

    public String correct;

    /**
     * click travels through the Parcel as a single byte, because only bytes, ints and strings are
     * written here.
     */
    public boolean click;

    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.QA;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias_name);
        dest.writeString(this.thumb);
        dest.writeString(this.introduction);
        dest.writeInt(this.is_eat);
        dest.writeString(this.eatIntro);
        dest.writeString(this.title);
        dest.writeString(this.participate);
        dest.writeString(this.correct);
        // true is written as 1 and false as 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.click ? (byte) 1 : (byte) 0);
    }

    public HomeCarefullyChosenQaBean() {
    }

    /**
     * The order of reads must match writeToParcel exactly, because Parcel values are positional
     * and carry no names.
     */
    protected HomeCarefullyChosenQaBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias_name = in.readString();
        this.thumb = in.readString();
        this.introduction = in.readString();
        this.is_eat = in.readInt();
        this.eatIntro = in.readString();
        this.title = in.readString();
        this.participate = in.readString();
        this.correct = in.readString();
        this.click = in.readByte() != 0;
    }

    public static final Creator<HomeCarefullyChosenQaBean> CREATOR = new Creator<HomeCarefullyChosenQaBean>() {
        @Override
        public HomeCarefullyChosenQaBean createFromParcel(Parcel source) {
            return new HomeCarefullyChosenQaBean(source);
        }

        @Override
        public HomeCarefullyChosenQaBean[] newArray(int size) {
            return new HomeCarefullyChosenQaBean[size];
        }
    };
}
