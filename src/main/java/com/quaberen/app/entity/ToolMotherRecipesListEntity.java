/*
 * Carries the recipes of one mother-recipe category in two parallel lists: rows to show and detail
 * pages to open. A row holds no page address of its own. It holds an index into weekCat, so
 * opening a row means reading weekCat at that index, which only lines up while both lists come
 * from the same response. Detail pages implement Parcelable so the list can be put into an Intent
 * or Bundle.
 */
package com.quaberen.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 某个分类下的妈妈食谱。code 0 means success; otherwise msg explains why.
 */
public class ToolMotherRecipesListEntity {

    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * list holds the rows; weekCat holds the detail pages, one per recipe, in the order the
     * rows' index values point at.
     */
    public static class DataEntity {
        private List<ListEntity> list;
        private List<WeekCatEntity> weekCat;

        public List<ListEntity> getList() {
            return list;
        }

        public List<WeekCatEntity> getWeekCat() {
            return weekCat;
        }

        /**
         * 一道食谱。index is its position in weekCat.
         */
        public static class ListEntity {
            private String name;
            private String introduction;
            private String small_picture;
            /**
             * Zero-based; for example, index 3 selects weekCat.get(3).
             */
            private int index;

            public String getName() {
                return name;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getSmall_picture() {
                return small_picture;
            }

            public int getIndex() {
                return index;
            }
        }

        /**
         * 一个食谱详情页：名称与页面地址。It is Parcelable so a list of them can be passed to the
         * detail screen.
         */
        public static class WeekCatEntity implements Parcelable {
            private String name;
            private String url;

            public WeekCatEntity() {
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            /**
             * The only setter in this file, so url is the one field that can be replaced after
             * parsing.
             */
            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes name, then url. The Parcel constructor reads them back in this same
                // order; if the orders differed, the two values would swap.
                dest.writeString(this.name);
                dest.writeString(this.url);
            }

            protected WeekCatEntity(Parcel in) {
                this.name = in.readString();
                this.url = in.readString();
            }

            /**
             * Android reads this static CREATOR to rebuild single instances and arrays from a
             * Parcel.
             */
            public static final Creator<WeekCatEntity> CREATOR = new Creator<WeekCatEntity>() {
                @Override
                public WeekCatEntity createFromParcel(Parcel source) {
                    return new WeekCatEntity(source);
                }

                @Override
                public WeekCatEntity[] newArray(int size) {
                    return new WeekCatEntity[size];
                }
            };
        }
    }
}
