/*
 * Carries the baby-food category list. code and msg report the outcome, and data holds one entry
 * per category with its id and display name, both kept as text.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 辅食分类（food/getBabyFoodCat）。code 0 means success; otherwise msg explains why.
 */
public class ToolBabyFoodCateEntity {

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
     * 一个辅食分类。
     */
    public static class DataEntity {
        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
