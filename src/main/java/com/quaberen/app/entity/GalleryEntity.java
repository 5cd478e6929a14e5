/*
 * Models the gallery response: status fields on the outer object and a DataEntity holding the
 * pictures and recommended galleries. DataEntity and both element types implement Parcelable, so
 * the data part can travel between screens, while code and msg, kept only on the outer object, do
 * not. Each type writes its fields to a Parcel in one fixed order and its Parcel constructor reads
 * them back in that order, with the CREATOR fields connecting the two. An omitted code stays 0,
 * the success value.
 */
package com.quaberen.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 图集详情。code 0 means success; otherwise msg explains why.
 */
public class GalleryEntity {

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
     * 图集的图片与推荐图集。It is Parcelable so the recommendation screen can receive it.
     */
    public static class DataEntity implements Parcelable {
        private List<PicInfoEntity> picInfo;
        private List<PicRecommendEntity> picRecommend;

        public List<PicInfoEntity> getPicInfo() {
            return picInfo;
        }

        public List<PicRecommendEntity> getPicRecommend() {
            return picRecommend;
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in DataEntity(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes -1 for a null list, so a missing list is sent as null, not as
            // empty.
            dest.writeTypedList(this.picInfo);
            dest.writeTypedList(this.picRecommend);
        }

        protected DataEntity(Parcel in) {
            // Each list is rebuilt with its element type's CREATOR; the -1 marker comes back as
            // null, and swapping these two lines would read picture data as recommendations.
            this.picInfo = in.createTypedArrayList(PicInfoEntity.CREATOR);
            this.picRecommend = in.createTypedArrayList(PicRecommendEntity.CREATOR);
        }

        /**
         * Android finds this factory through the public static field named CREATOR, so renaming it
         * breaks unparceling.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                // Returns an array of nulls sized for the caller to fill.
                return new DataEntity[size];
            }
        };

        /**
         * 一张图片：地址与说明文字。
         */
        public static class PicInfoEntity implements Parcelable {
            private String url;
            private String alt;

            public String getUrl() {
                return url;
            }

            public String getAlt() {
                return alt;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // url goes before alt; the constructor below reads them in the same order, and a
                // mismatch would swap the two strings.
                dest.writeString(this.url);
                dest.writeString(this.alt);
            }

            protected PicInfoEntity(Parcel in) {
                this.url = in.readString();
                this.alt = in.readString();
            }

            /**
             * Used by createTypedArrayList in DataEntity(Parcel) to rebuild each picture.
             */
            public static final Creator<PicInfoEntity> CREATOR = new Creator<PicInfoEntity>() {
                @Override
                public PicInfoEntity createFromParcel(Parcel source) {
                    return new PicInfoEntity(source);
                }

                @Override
                public PicInfoEntity[] newArray(int size) {
                    return new PicInfoEntity[size];
                }
            };
        }

        /**
         * 一个推荐图集：id、缩略图与标题。
         */
        public static class PicRecommendEntity implements Parcelable {
            private String id;
            private String thumb;
            private String title;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Three strings go in the order id, thumb, title; the constructor must read them
                // in exactly this order.
                dest.writeString(this.id);
                dest.writeString(this.thumb);
                dest.writeString(this.title);
            }

            protected PicRecommendEntity(Parcel in) {
                this.id = in.readString();
                this.thumb = in.readString();
                this.title = in.readString();
            }

            /**
             * Used by createTypedArrayList in DataEntity(Parcel) to rebuild each recommended
             * gallery.
             */
            public static final Creator<PicRecommendEntity> CREATOR = new Creator<PicRecommendEntity>() {
                @Override
                public PicRecommendEntity createFromParcel(Parcel source) {
                    return new PicRecommendEntity(source);
                }

                @Override
                public PicRecommendEntity[] newArray(int size) {
                    return new PicRecommendEntity[size];
                }
            };
        }
    }
}
