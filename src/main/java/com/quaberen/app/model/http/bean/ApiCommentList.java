/*
 * Paged request carrying an id, a type and a showType on top of the page fields.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiCommentList extends ApiCommonPage {
    public String id;
    public String showType;
    public String type;

    /**
     * Defaults showType to "1" by delegating to the full constructor.
     */
    public ApiCommentList(String id, String type, int page, int pageSize) {
        this(id, type, "1", page, pageSize);
    }

    public ApiCommentList(String id, String type, String showType, int page, int pageSize) {
        super(page, pageSize);
        this.id = id;
        this.type = type;
        this.showType = showType;
    }
}
