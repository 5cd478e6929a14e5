/*
 * Holds one keyword, set once by the constructor; the class has no accessors.
 */
package com.quaberen.app.api.model;

/**
 * 删除搜索历史：keyword 为 null 时删除全部。
 */
public class ApiDeleteHistorySearch {
    private String keyword;

    public ApiDeleteHistorySearch(String keyword) {
        this.keyword = keyword;
    }
}
