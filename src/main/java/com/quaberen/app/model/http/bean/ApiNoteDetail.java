/*
 * Paged request identified by an id, with an optional type.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiNoteDetail extends ApiCommonPage {
    public String id;
    public String type;

    /**
     * Passes a null type through to the full constructor, so type stays unset.
     */
    public ApiNoteDetail(String id, int page, int pageSize) {
        this(id, null, page, pageSize);
    }

    public ApiNoteDetail(String id, String type, int page, int pageSize) {
        super(page, pageSize);
        this.id = id;
        this.type = type;
    }
}
