/*
 * Models the mall-entry response: the outer object holds code, msg and data, data wraps the entry
 * list, and each ListBean is one entry with its title, picture and link. Fields have only getters,
 * and any the response omits stay null, or 0 for code.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 发现页商城入口列表（HfxAd/shopList）。code 200 means success; otherwise msg explains why.
 */
public class FavShopListEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一个商城入口，点击打开 wapLink。
         */
        public static class ListBean {
            /**
             * adId is kept as text, not as a number.
             */
            private String adId;
            private String title;
            private String imageUrl;
            private String wapLink;

            public String getAdId() {
                return adId;
            }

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
