/*
 * Public fields. The constructor takes cate_id, then pageSize before page, so swapping the two
 * ints still compiles.
 */
package com.quaberen.app.api.model.tool;

/**
 * 资讯分类文章列表：分类 id 与分页。
 */
public class ApiToolOtherInformationCategory {
    public String cate_id;
    public int pageSize;
    public int page;

    public ApiToolOtherInformationCategory(String cate_id, int pageSize, int page) {
        this.cate_id = cate_id;
        this.pageSize = pageSize;
        this.page = page;
    }
}
