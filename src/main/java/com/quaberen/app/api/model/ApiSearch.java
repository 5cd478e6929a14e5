/*
 * Holds a keyword with page and page size as strings, set once by the constructor with no
 * accessors.
 */
package com.quaberen.app.api.model;

/**
 * 关键字搜索，分页以字符串发送。
 */
public class ApiSearch {
    private String keyword;
    private String page;
    private String pageSize;

    public ApiSearch(String keyword, String page, String pageSize) {
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }
}
