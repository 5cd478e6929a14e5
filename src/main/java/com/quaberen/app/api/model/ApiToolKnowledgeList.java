/*
 * Unlike most of these models, its fields are public, so callers can read or change them after
 * construction.
 */
package com.quaberen.app.api.model;

/**
 * 知识宝典分类列表的请求体：分类 id 与分页。
 */
public class ApiToolKnowledgeList {
    public String cate_id;
    public int page;
    public int pageSize;

    public ApiToolKnowledgeList(String cate_id, int page, int pageSize) {
        this.cate_id = cate_id;
        this.page = page;
        this.pageSize = pageSize;
    }
}
