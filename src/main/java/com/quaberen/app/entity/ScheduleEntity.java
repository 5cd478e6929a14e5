/*
 * Models the prenatal check schedule, whose root holds an array of ArrayEntity checks, each with
 * its week, text fields and a list of ItemEntity check items. Both types are Parcelable. A check
 * writes its items with writeTypedList and reads them back through ItemEntity.CREATOR, so one call
 * moves a check with all its items. check_date has the only setter and recommended_date is a
 * public field, so these two can change after loading while the rest stay as read.
 */
package com.quaberen.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 产检日程表，读自 assets 里的 schedule.json。
 */
public class ScheduleEntity {

    private List<ArrayEntity> array;

    public List<ArrayEntity> getArray() {
        return array;
    }

    /**
     * 一次产检：孕周 week、时间说明、标题、重点与检查项目。check_date is filled in on the device
     * (saved or worked out from the due date), not by the file. recommended_date (Unix seconds as
     * text) comes only with the home tip for the next check. It is Parcelable so the detail
     * screen can receive it.
     */
    public static class ArrayEntity implements Parcelable {
        private String id;
        private String title;
        private String time;
        /**
         * An int, unlike the text fields, so it defaults to 0 when unset and is written with
         * writeInt, not writeString.
         */
        private int week;
        private String key_point;
        private String note;
        private String check_date;
        /**
         * Public with no getter or setter, so it is read and written directly, yet it still
         * travels in the Parcel between check_date and item.
         */
        public String recommended_date;
        private List<ItemEntity> item;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public int getWeek() {
            return week;
        }

        public String getKey_point() {
            return key_point;
        }

        public String getNote() {
            return note;
        }

        public String getCheck_date() {
            return check_date;
        }

        public void setCheck_date(String check_date) {
            this.check_date = check_date;
        }

        public List<ItemEntity> getItem() {
            return item;
        }

        @Override
        public int describeContents() {
            // Zero means no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * The write order must match the read order in ArrayEntity(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.time);
            dest.writeInt(this.week);
            dest.writeString(this.key_point);
            dest.writeString(this.note);
            dest.writeString(this.check_date);
            dest.writeString(this.recommended_date);
            // Items go last, after recommended_date, and a null list is written as length -1,
            // which createTypedArrayList reads back as null.
            dest.writeTypedList(this.item);
        }

        /**
         * Reads eight values in the order writeToParcel wrote them, then the items, so a new field
         * must go at the same position on both sides or every later read gets the wrong value.
         */
        protected ArrayEntity(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.time = in.readString();
            this.week = in.readInt();
            this.key_point = in.readString();
            this.note = in.readString();
            this.check_date = in.readString();
            this.recommended_date = in.readString();
            this.item = in.createTypedArrayList(ItemEntity.CREATOR);
        }

        /**
         * Must stay public, static and named CREATOR, since Android looks it up by that name to
         * rebuild a check.
         */
        public static final Creator<ArrayEntity> CREATOR = new Creator<ArrayEntity>() {
            @Override
            public ArrayEntity createFromParcel(Parcel source) {
                return new ArrayEntity(source);
            }

            @Override
            public ArrayEntity[] newArray(int size) {
                return new ArrayEntity[size];
            }
        };

        /**
         * 一个检查项目：名称与说明。
         */
        public static class ItemEntity implements Parcelable {
            private String item_name;
            private String item_desc;

            public String getItem_name() {
                return item_name;
            }

            public String getItem_desc() {
                return item_desc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Name goes before description, and the constructor reads them in that order, so
                // swapping only one side swaps the two values.
                dest.writeString(this.item_name);
                dest.writeString(this.item_desc);
            }

            protected ItemEntity(Parcel in) {
                this.item_name = in.readString();
                this.item_desc = in.readString();
            }

            /**
             * ArrayEntity(Parcel) uses this to rebuild each item of its list.
             */
            public static final Creator<ItemEntity> CREATOR = new Creator<ItemEntity>() {
                @Override
                public ItemEntity createFromParcel(Parcel source) {
                    return new ItemEntity(source);
                }

                @Override
                public ItemEntity[] newArray(int size) {
                    return new ItemEntity[size];
                }
            };
        }
    }
}
