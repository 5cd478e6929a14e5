/*
 * Models the topic-list response in three layers: status fields, a DataEntity wrapping the list,
 * and one ListEntity per topic. Only getters exist, so fields keep what was filled in. Any omitted
 * object or list stays null and an omitted code stays 0.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 发现页专题列表（HfxSpecial/specialList）。code 200 means success; otherwise msg explains why.
 */
public class FavSpecListEntity {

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
         * 一个专题，点击打开 jumpLink。
         */
        public static class ListEntity {
            /**
             * id is text, so compare it with equals rather than as a number.
             */
            private String id;
            private String title;
            private String imageUrl;
            private String jumpLink;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getJumpLink() {
                return jumpLink;
            }
        }
    }
}
