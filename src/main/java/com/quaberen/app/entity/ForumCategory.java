/*
 * Wraps the second-level category list; with no code or msg field, success can only be judged from
 * whether data is present.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 论坛二级分类（bbs/gettwocat）。
 */
public class ForumCategory {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个二级分类：类别 id 与名称。
     */
    public static class DataEntity {
        private String typeid;
        private String name;

        public String getTypeid() {
            return typeid;
        }

        public String getName() {
            return name;
        }
    }
}
