/*
 * Bundles a keyword, page, page size and query type, all set by one constructor. Nothing checks
 * the keyword for null or the numbers for range.
 */
package com.quaberen.app.api.model;

/**
 * 搜索：关键字、分页与查询的内容类型（1000 为全部）。
 */
public class ApiNewQuery {
    private String keyword;
    private int page;
    private int pageSize;
    private int queryType;

    public ApiNewQuery(String keyword, int page, int pageSize, int queryType) {
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
        this.queryType = queryType;
    }
}
