/*
 * Paged request parameters that add a state filter and two optional time values to the page fields
 * kept by ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

/**
 * @describe 事件请求参数
 */
public class ApiCalendarEventList extends ApiCommonPage{
    public int state;
    private long start_time;
    private long date_time;

    /**
     * Leaves start_time and date_time at 0, since only the longer constructor sets them.
     */
    public ApiCalendarEventList(int page, int pageSize,int state) {
        super(page, pageSize);
        this.state = state;
    }

    public ApiCalendarEventList(int page, int pageSize,int state,long start_time,long date_time) {
        super(page, pageSize);
        this.state=state;
        this.start_time=start_time;
        this.date_time=date_time;
    }


}
