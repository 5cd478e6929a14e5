/*
 * Paged request with a state filter and an optional albumId, both held in private fields.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

/**
 * @describe 准妈妈学堂-课程页 --优惠卷
 */
public class ApiMotherCourseCouponList extends ApiCommonPage {
    private int state;
    private String albumId;

    public ApiMotherCourseCouponList(int page, int pageSize,int state,String albumId) {
        super(page, pageSize);
        this.state = state;
        this.albumId = albumId;
    }

    /**
     * Delegates with a null albumId, so the albumId field stays null for callers that have no
     * album.
     */
    public ApiMotherCourseCouponList(int page, int pageSize, int state) {
        this(page,pageSize,state, null);
    }
}
