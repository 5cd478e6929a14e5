/*
 * Maps the top-level info category reply: data is a list of categories in reply order, each with
 * an id and a name as text and an int type. The list stays null if nothing fills it, so callers
 * check it before iterating.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 资讯一级分类。code 0 means success.
 */
public class InfoRootCateEntity {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个一级分类；type is handed to its page as the info type.
     */
    public static class DataEntity {
        private String catid;
        private String catname;
        private int type;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public int getType() {
            return type;
        }
    }
}
