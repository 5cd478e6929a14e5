/*
 * Paged album-list request filtered by an integer type, with paging handled by ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiVideoAlbumList extends ApiCommonPage {
    public int type;

    public ApiVideoAlbumList(int page, int pageSize, int type) {
        super(page, pageSize);
        this.type = type;
    }
}
