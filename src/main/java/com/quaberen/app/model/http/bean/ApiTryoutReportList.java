/*
 * Paged request that narrows the list to one product_id, passing page and pageSize up to
 * ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiTryoutReportList extends ApiCommonPage {
    private String product_id;

    public ApiTryoutReportList(int page, int pageSize, String product_id) {
        super(page, pageSize);
        this.product_id = product_id;
    }
}
