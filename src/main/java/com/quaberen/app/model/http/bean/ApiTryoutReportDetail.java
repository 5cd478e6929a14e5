/*
 * Paged request keyed by report_id.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiTryoutReportDetail extends ApiCommonPage {
    private String report_id;

    /**
     * Fixes paging at page 1 with a pageSize of 5, for callers that need only the first few
     * entries.
     */
    public ApiTryoutReportDetail(String report_id) {
        super(1, 5);
        this.report_id = report_id;
    }

    public ApiTryoutReportDetail(String report_id, int page, int pageSize) {
        super(page, pageSize);
        this.report_id = report_id;
    }
}
