/*
 * One course entry holding an id, an integer learnProgress, the courseId and the nested course
 * object.
 */
package com.quaberen.app.model.bean.user;

import com.quaberen.app.model.bean.mother.MotherCourseItemBean;

/**
 * 我的课程列表 Item
 */
public class UserCourseListItemBean {

    public String id;
    public int learnProgress;
    public String courseId;
    public MotherCourseItemBean course;
}
