/*
 * Takes page and pageSize before cate_id, while the knowledge and information list models put the
 * category first.
 */
package com.quaberen.app.api.model;

/**
 * 视频分类列表：分页与分类 id。
 */
public class ApiVideo {
    private int page;
    private int pageSize;
    private String cate_id;

    public ApiVideo(int page, int pageSize, String cate_id) {
        this.page = page;
        this.pageSize = pageSize;
        this.cate_id = cate_id;
    }
}
