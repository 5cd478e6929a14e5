/*
 * Paged request for a user identified by uid, with paging passed to ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiUserList extends ApiCommonPage {
    public String uid;

    public ApiUserList(String uid, int page, int pageSize) {
        super(page, pageSize);
        this.uid = uid;
    }
}
