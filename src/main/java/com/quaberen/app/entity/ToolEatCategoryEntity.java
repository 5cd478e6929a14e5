/*
 * Carries one page of foods in a can-I-eat-it category, as a top-level list rather than a nested
 * data object. Each food row has the same fields as a food search row, including fit. fit stays
 * raw JSON text here and has to be parsed on its own before its parts can be read.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 能不能吃：某个分类下的食物一页（20 条一页）。code 0 means success; otherwise msg.
 */
public class ToolEatCategoryEntity {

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
     * 一种食物。fit holds a ToolEatFitEntity as JSON text.
     */
    public static class DataEntity {
        private String id;
        private String name;
        private String introduction;
        private String small_picture;
        private String url;
        private String fit;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getSmall_picture() {
            return small_picture;
        }

        public String getUrl() {
            return url;
        }

        public String getFit() {
            return fit;
        }
    }
}
