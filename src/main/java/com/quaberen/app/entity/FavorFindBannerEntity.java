/*
 * Models the banner response: status fields on the outer object, a DataEntity wrapping the list,
 * and one ListEntity per slide with title, picture and link. Only getters exist. An omitted list
 * stays null rather than empty, so callers check it before iterating.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 发现页轮播图（HfxAd/adList）。code 200 means success; otherwise msg explains why.
 */
public class FavorFindBannerEntity {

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

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一张轮播图，点击打开 wapLink。
         */
        public static class ListEntity {
            private String title;
            private String imageUrl;
            private String wapLink;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getWapLink() {
                return wapLink;
            }
        }
    }
}
