/*
 * Describes one picture-book item, with text, media links, collection state and its page images,
 * and can be passed through a Parcel. Gson fills it from JSON and takes id from either an id or an
 * audio_id key. writeToParcel and the Parcel constructor must handle the same nineteen fields in
 * the same order, because Parcel data carries no field names.
 */
package com.quaberen.app.model.bean.home.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PictureBookItemBean implements Parcelable{

    public String pid;
    public String story_pid;
    /**
     * If a payload has both id and audio_id, Gson keeps whichever value it reads last.
     */
    @SerializedName(
            value = "id",
            alternate = {"audio_id"}
    )
    public String id;
    public String title;
    public String introduce;
    public String click;
    public String picture;
    public String play_url;
    public String share_url;
    public String tags;
    public List<String> description;
    public int is_hot;
    public String play_time;
    public long duration;
    public long collect_time;
    public String collect_time_str;
    public int is_collect;

    /**
     * 绘本内容
     */
    public List<PictureBookImageItemBean> picture_book_arr;
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pid);
        dest.writeString(this.story_pid);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.introduce);
        dest.writeString(this.click);
        dest.writeString(this.picture);
        dest.writeString(this.play_url);
        dest.writeString(this.share_url);
        dest.writeString(this.tags);
        // writeStringList is paired with createStringArrayList in the constructor, so a null
        // description is written as null and read back as null.
        dest.writeStringList(this.description);
        dest.writeInt(this.is_hot);
        dest.writeString(this.play_time);
        dest.writeLong(this.duration);
        dest.writeLong(this.collect_time);
        dest.writeString(this.collect_time_str);
        dest.writeInt(this.is_collect);
        // writeList stores each page together with its class name, and each
        // PictureBookImageItemBean writes itself through its own Parcelable methods.
        dest.writeList(this.picture_book_arr);
        dest.writeInt(this.status);
    }

    public PictureBookItemBean() {
    }

    protected PictureBookItemBean(Parcel in) {
        this.pid = in.readString();
        this.story_pid = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.introduce = in.readString();
        this.click = in.readString();
        this.picture = in.readString();
        this.play_url = in.readString();
        this.share_url = in.readString();
        this.tags = in.readString();
        this.description = in.createStringArrayList();
        this.is_hot = in.readInt();
        this.play_time = in.readString();
        this.duration = in.readLong();
        this.collect_time = in.readLong();
        this.collect_time_str = in.readString();
        this.is_collect = in.readInt();
        // The list is created before readList fills it. As a result, picture_book_arr is never
        // null after unparcelling, even when the sender's list was null; it comes back empty
        // instead.
        this.picture_book_arr = new ArrayList<PictureBookImageItemBean>();
        // readList uses the PictureBookImageItemBean class loader to find that type's CREATOR for
        // each page.
        in.readList(this.picture_book_arr, PictureBookImageItemBean.class.getClassLoader());
        // status is the last value read, matching its last place in writeToParcel.
        this.status = in.readInt();
    }

    public static final Creator<PictureBookItemBean> CREATOR = new Creator<PictureBookItemBean>() {
        @Override
        public PictureBookItemBean createFromParcel(Parcel source) {
            return new PictureBookItemBean(source);
        }

        @Override
        public PictureBookItemBean[] newArray(int size) {
            return new PictureBookItemBean[size];
        }
    };
}
