/*
 * Wraps a single CommonListItem page of UserCourseListItemBean entries and has no logic.
 */
package com.quaberen.app.model.bean.user;

import com.quaberen.app.model.bean.common.CommonListItem;

/**
 * 我的课程
 */
public class UserCourseIndexBean {
    public CommonListItem<UserCourseListItemBean> memberCoursePage;
}
