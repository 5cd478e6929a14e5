/*
 * Paged request for the details of one item identified by a private id, with paging held by
 * ApiCommonPage.
 */
package com.quaberen.app.model.http.bean.discovery;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiDiscoveryPreferenceDetail extends ApiCommonPage {
    private String id;

    public ApiDiscoveryPreferenceDetail(String id, int page, int pageSize) {
        super(page, pageSize);
        this.id = id;
    }
}
