/*
 * A recommended tag on a course detail page, with tag, category and name strings.
 */
package com.quaberen.app.model.bean.mother;

/**
 * 课程详情推荐标签
 */

public class MotherCourseTagItemBean {
    public String tagCatId;
    public String tagName;
    public String tagId;
}
