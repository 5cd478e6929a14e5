/*
 * Public paging fields; the constructor takes pageSize before page.
 */
package com.quaberen.app.api.model.tool;

/**
 * 宝宝辅食列表分页。
 */
public class ApiToolBabyFood {
    public int pageSize;
    public int page;

    public ApiToolBabyFood(int pageSize, int page) {
        this.pageSize = pageSize;
        this.page = page;
    }
}
