/*
 * Paged list request with a state filter and optional sex and begintime values.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiGestationGuideVoiceList extends ApiCommonPage{
    public int state;
    public int sex;
    public long begintime;


    public ApiGestationGuideVoiceList(int state, int sex, long begintime, int page, int pageSize) {
        super(page, pageSize);
        this.state = state;
        this.sex = sex;
        this.begintime = begintime;
    }

    /**
     * Leaves sex and begintime at 0, the int and long defaults, when only state is known.
     */
    public ApiGestationGuideVoiceList(int state, int page, int pageSize) {
        super(page, pageSize);
        this.state = state;
    }

}
