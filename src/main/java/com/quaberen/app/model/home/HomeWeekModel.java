/*
 * Holds one week's overview, with audio_info for the voice player and a list of entries. Only
 * ListEntity is Parcelable, so a list of entries can be put into an Intent or Bundle on its own.
 */
package com.quaberen.app.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 本周概览：标题、详情页地址、语音与若干条说明。time is the current week number.
 */
public class HomeWeekModel extends BaseModel {
    public String top_title;
    public String url;
    public int time;
    public HomeWeekVoiceModel audio_info;
    public List<ListEntity> list;

    /**
     * 一条本周说明。It is Parcelable so a list of them can be passed to the detail screen.
     */
    public static class ListEntity implements Parcelable {
        public String title;
        public String content;
        public String tips;

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order title, content, tips must match the read order in the Parcel
            // constructor, or the fields come back swapped.
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.tips);
        }

        /**
         * Reads the strings back in the order writeToParcel wrote them; a null field comes back as
         * null, since Parcel.writeString accepts null.
         */
        protected ListEntity(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.tips = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild entries from a Parcel, one at a time or
         * as an array.
         */
        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel source) {
                return new ListEntity(source);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };
    }
}
