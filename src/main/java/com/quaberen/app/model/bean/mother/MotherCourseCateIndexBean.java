/*
 * Gson target for a course tag page: the tag list and the courses under the selected tagId.
 */
package com.quaberen.app.model.bean.mother;

import java.util.List;

/**
 * 童心课程标签首页
 */

public class MotherCourseCateIndexBean {
    public List<MotherCourseCateItemBean> tagList;
    public List<MotherCourseItemBean> courseList;
    public String tagId;
}
