/*
 * A course category page: Gson fills courseList from either courseList or coursePage, alongside a
 * purchase flag.
 */
package com.quaberen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.common.CommonListItem;

/**
 * 课程分类
 */

public class YearCardCateIndexBean {
    @SerializedName(alternate = "coursePage", value = "courseList")
    public CommonListItem<MotherCourseItemBean> courseList;
    public int isBuy;
}
