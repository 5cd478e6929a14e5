/*
 * Three constructors fill growing subsets of the same four fields: paging only, paging with
 * show_type, or all four.
 */
package com.quaberen.app.api.model;

/**
 * 笔记列表：分类 cat_id、排序/展示类型 show_type 与分页。Fields not given stay 0 or null.
 */
public class ApiNoteBg {
    private int cat_id;
    private String show_type;
    private int page;
    private int pageSize;

    public ApiNoteBg(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public ApiNoteBg(String show_type, int page, int pageSize) {
        this.show_type = show_type;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Arguments go cat_id, show_type, page, pageSize. Every constructor takes page before
     * pageSize, so a swapped pair of ints still compiles.
     */
    public ApiNoteBg(int cat_id, String show_type, int page, int pageSize) {
        this.cat_id = cat_id;
        this.show_type = show_type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
