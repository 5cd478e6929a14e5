/*
 * Carries the category grid for the can-I-eat-it home screen. code and msg give the outcome, and
 * data lists each category's id, name and picture address, all as text.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 能不能吃首页的食物分类。code 0 means success; otherwise msg explains why.
 */
public class ToolEatHomeEntity {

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
     * 一个食物分类：id、名称与图片。
     */
    public static class DataEntity {
        private String id;
        private String name;
        private String picture;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
