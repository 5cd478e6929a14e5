/*
 * Paged request that adds a single course_id to the page and pageSize fields passed up to
 * ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

/**
 * @describe 准妈妈学堂-课程页面
 */
public class ApiMotherCourseList extends ApiCommonPage {
    private String course_id;
    public ApiMotherCourseList(int page, int pageSize,String course_id) {
        super(page, pageSize);
        this.course_id = course_id;
    }
}
