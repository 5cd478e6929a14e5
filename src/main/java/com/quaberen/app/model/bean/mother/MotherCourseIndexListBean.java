/*
 * One category section of the course home page: its name and id read from either cat or tag keys,
 * its course list, a total and an intro.
 */
package com.quaberen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程首页列表
 */

public class MotherCourseIndexListBean {
    @SerializedName("courseList")
    public List<MotherCourseItemBean> list;
    @SerializedName(value = "catName", alternate = "tagName")//分类名称
    public String catName;
    @SerializedName(value = "catId", alternate = "tagId")//分类id
    public String catId;
    public String tag;//课程标签
    //0表示无标签，1表示有标签
    public int type;
    public int total;
    public String intro;
}
