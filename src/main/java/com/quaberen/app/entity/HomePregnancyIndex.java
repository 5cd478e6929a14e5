/*
 * Holds the lead part of the pregnancy home data as two nested Parcelable types, a LeadEntity that
 * owns a list of CategoryEntity, each a name and a URL. The lead writes its list with
 * writeTypedList and reads it back through CategoryEntity.CREATOR, so one parcel call moves the
 * lead with all its categories. Outside the Parcel constructors nothing here assigns the fields,
 * and callers only read them through getters.
 */
package com.quaberen.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 孕期首页。Only the lead part (孕期导读) is used: its categories become tabs.
 */
public class HomePregnancyIndex {

    public static class DataEntity {

        /**
         * 导读，按分类分页。It is Parcelable so it can be passed to the introduction screen.
         */
        public static class LeadEntity implements Parcelable {
            /**
             * A null list survives a round trip, because writeTypedList writes a null list as
             * length -1 and createTypedArrayList gives null back for it.
             */
            private List<CategoryEntity> category;

            public List<CategoryEntity> getCategory() {
                return category;
            }

            @Override
            public int describeContents() {
                // Zero means no file descriptors are written into the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each element is written by its own writeToParcel without a class name, so the
                // reader must already know the element type, which the constructor supplies as
                // CategoryEntity.CREATOR.
                dest.writeTypedList(this.category);
            }

            protected LeadEntity(Parcel in) {
                this.category = in.createTypedArrayList(CategoryEntity.CREATOR);
            }

            /**
             * Android looks this field up by name to rebuild a LeadEntity from a Parcel, so it
             * must stay public, static and named CREATOR.
             */
            public static final Creator<LeadEntity> CREATOR = new Creator<LeadEntity>() {
                @Override
                public LeadEntity createFromParcel(Parcel source) {
                    return new LeadEntity(source);
                }

                @Override
                public LeadEntity[] newArray(int size) {
                    return new LeadEntity[size];
                }
            };

            /**
             * 一个导读分类：名称与页面地址。
             */
            public static class CategoryEntity implements Parcelable {
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Name goes before url, and the constructor reads them back in the same order,
                    // so reordering only one side would swap the two values.
                    dest.writeString(this.name);
                    dest.writeString(this.url);
                }

                protected CategoryEntity(Parcel in) {
                    this.name = in.readString();
                    this.url = in.readString();
                }

                public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
                    @Override
                    public CategoryEntity createFromParcel(Parcel source) {
                        return new CategoryEntity(source);
                    }

                    @Override
                    public CategoryEntity[] newArray(int size) {
                        return new CategoryEntity[size];
                    }
                };
            }
        }
    }
}
