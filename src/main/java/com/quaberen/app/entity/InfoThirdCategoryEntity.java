/*
 * Maps the third-level category reply, a code plus a list of subcategories, each only an id and a
 * name as text, with getters only.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 资讯三级分类。code 0 means success.
 */
public class InfoThirdCategoryEntity {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个子分类。
     */
    public static class DataEntity {
        private String catid;
        private String catname;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }
    }
}
