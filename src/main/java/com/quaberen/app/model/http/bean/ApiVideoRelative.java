/*
 * Paged request carrying a vedio_status string alongside the page and pageSize passed to
 * ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiVideoRelative  extends ApiCommonPage{
    public ApiVideoRelative(String vedio_status, int page, int pageSize) {
        super(page, pageSize);
        this.vedio_status = vedio_status;
    }
    public String vedio_status;


}
