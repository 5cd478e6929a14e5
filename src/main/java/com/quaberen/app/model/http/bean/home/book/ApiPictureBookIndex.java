/*
 * Request parameters for picture-book categories and lists. The id-only form leaves page and
 * pageSize at 0 and type null.
 */
package com.quaberen.app.model.http.bean.home.book;

/**
 * 胎教绘本分类 / 绘本列表的请求参数
 */
public class ApiPictureBookIndex {
    public int page;
    public int pageSize;
    public String type;
    public String id;

    /**
     * 分类页只传 id
     */
    public ApiPictureBookIndex(String id) {
        this.id = id;
    }

    public ApiPictureBookIndex(int page, int pageSize, String type, String id) {
        this.page = page;
        this.pageSize = pageSize;
        this.type = type;
        this.id = id;
    }
}
