/*
 * Holds a page number and page size, both set once through the constructor.
 */
package com.quaberen.app.api.model;

/**
 * 分页参数，页码从 1 开始。
 */
public class ApiCommonPage {
    private int page;
    private int pageSize;

    public ApiCommonPage(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
