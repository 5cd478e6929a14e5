/*
 * Maps the hot-keyword reply: a code and msg, then data, whose list holds one ListBean per keyword
 * string. Only getters exist, so data or list stays null if nothing filled them, and callers check
 * code before reaching in.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 热门搜索词（Search/getHotKeywords）。code 200 means success; otherwise msg explains why.
 */
public class HotSearchEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
