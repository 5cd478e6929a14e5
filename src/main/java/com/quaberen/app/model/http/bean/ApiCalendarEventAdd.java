/*
 * Holds the fields of a calendar event and lets it move between Android components as a Parcel.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.quaberen.app.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 事件添加请求参数
 */
public class ApiCalendarEventAdd  implements Parcelable{
    public ApiCalendarEventAdd(){}
    public long id;
    public String title;
    public String content;
    public long start_time;
    public long end_time;
    public int reminder_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
        dest.writeInt(this.reminder_time);
    }

    /**
     * Reads must follow the write order exactly. Changing a field on one side only shifts every
     * later value; reading title before id, for example, would misinterpret the long's bytes as a
     * string.
     */
    protected ApiCalendarEventAdd(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.start_time = in.readLong();
        this.end_time = in.readLong();
        this.reminder_time = in.readInt();
    }

    public static final Creator<ApiCalendarEventAdd> CREATOR = new Creator<ApiCalendarEventAdd>() {
        @Override
        public ApiCalendarEventAdd createFromParcel(Parcel source) {
            return new ApiCalendarEventAdd(source);
        }

        @Override
        public ApiCalendarEventAdd[] newArray(int size) {
            return new ApiCalendarEventAdd[size];
        }
    };
}
