/*
 * Models a board list: status fields plus one DataEntity per board. Only getters exist. An omitted
 * list stays null and an omitted code stays 0, which matches the success value.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 渠道下的版块列表。code 0 means success; otherwise msg explains why.
 */
public class ForumCategoryEntity {

    private int code;
    private String msg;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个版块：id、名称、帖子数与图标。
     */
    public static class DataEntity {
        private String fid;
        private String name;
        /**
         * posts is text; a count needs parsing first.
         */
        private String posts;
        private String icon;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getPosts() {
            return posts;
        }

        public String getIcon() {
            return icon;
        }
    }
}
