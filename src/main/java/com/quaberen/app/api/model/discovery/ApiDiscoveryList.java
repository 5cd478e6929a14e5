/*
 * Both constructors take pageSize before page, the reverse of most paging models here. The
 * two-argument form leaves cat_id null.
 */
package com.quaberen.app.api.model.discovery;

/**
 * 发现页列表：分类 id（可为 null）与分页。
 */
public class ApiDiscoveryList {
    private String cat_id;
    private int pageSize;
    private int page;

    public ApiDiscoveryList(int pageSize, int page) {
        this.pageSize = pageSize;
        this.page = page;
    }

    public ApiDiscoveryList(String cat_id, int pageSize, int page) {
        this.cat_id = cat_id;
        this.pageSize = pageSize;
        this.page = page;
    }
}
