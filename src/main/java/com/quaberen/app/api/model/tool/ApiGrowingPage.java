/*
 * Public page and pageSize ints, set by the constructor in that order.
 */
package com.quaberen.app.api.model.tool;

/**
 * 成长记录历史分页的请求体。
 */
public class ApiGrowingPage {
    public int page;
    public int pageSize;

    public ApiGrowingPage(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
