/*
 * Holds two lists typed as UserCoursePackageItemBean and a third list of MultiItemEntity rows,
 * each of which reports its own view type.
 */
package com.quaberen.app.model.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 我的课程包首页
 */
public class UserCoursePackageIndexBean {

    public List<UserCoursePackageItemBean> courseList;
    public List<UserCoursePackageItemBean> courseLikeList;

    public List<MultiItemEntity> list;
}
