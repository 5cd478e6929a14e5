/*
 * Holds a wish status plus page and page size as ints. All three are set once by the single
 * constructor, with no range checks.
 */
package com.quaberen.app.api.model;

/**
 * 我的心愿列表：status 0 为进行中，1 为已完成。
 */
public class ApiMyWish {
    private int status;
    private int page;
    private int pageSize;

    public ApiMyWish(int status, int page, int pageSize) {
        this.status = status;
        this.page = page;
        this.pageSize = pageSize;
    }
}
