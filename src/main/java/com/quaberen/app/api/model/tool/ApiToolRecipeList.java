/*
 * Public int fields. Constructor order is id, sort_type, page, pageSize; all are plain ints, so a
 * swapped argument still compiles.
 */
package com.quaberen.app.api.model.tool;

/**
 * 菜谱列表：分类 id、排序方式与分页。
 */
public class ApiToolRecipeList {
    public int id;
    public int sort_type;
    public int page;
    public int pageSize;

    public ApiToolRecipeList(int id, int sort_type, int page, int pageSize) {
        this.id = id;
        this.sort_type = sort_type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
