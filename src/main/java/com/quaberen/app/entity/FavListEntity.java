/*
 * Models the article-list response in three layers: the outer object carries the status,
 * DataEntity carries totalPage and the page's articles, and each ListEntity is one article. Every
 * field has only a getter, so the values come from whatever fills the object and stay fixed after
 * that. Any field the response lacks keeps its Java default: null for objects and lists, 0 for
 * code and totalPage.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 发现页文章列表（HfxArticle/articleList）。code 200 means success; otherwise msg explains why.
 */
public class FavListEntity {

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
        private int totalPage;
        private List<ListEntity> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一条优惠文章。isExpires is 1 once the offer has ended, 0 while it runs until expiresAt.
         */
        public static class ListEntity {
            private String title;
            private String subTitle;
            private String keywords;
            /**
             * price is text, so it is shown as sent and must be parsed before any arithmetic.
             */
            private String price;
            private String platformName;
            /**
             * updateAt and expiresAt stay as text; this class does no date parsing.
             */
            private String updateAt;
            /**
             * A response without isExpires leaves it at 0, which reads as a running offer rather
             * than an ended one.
             */
            private int isExpires;
            private String expiresAt;
            private String imageUrl;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getPrice() {
                return price;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public int getIsExpires() {
                return isExpires;
            }

            public String getExpiresAt() {
                return expiresAt;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
