/*
 * Models the first-level category list as status fields plus one DataEntity per category. A
 * response without code leaves it at 0, the success value, so the list should still be checked for
 * null.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 论坛一级分类（bbs/getonecat）。code 0 means success; otherwise msg explains why.
 */
public class ForumClassifyEntity {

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
     * 一个分类：id 与名称。
     */
    public static class DataEntity {
        private String fid;
        private String name;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }
    }
}
