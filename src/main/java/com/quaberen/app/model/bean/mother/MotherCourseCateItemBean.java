/*
 * One course category. Alternate names let Gson fill it from either id/catName or tagId/tagName
 * keys.
 */
package com.quaberen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;

/**
 * 童心代课程分类
 */

public class MotherCourseCateItemBean {
    @SerializedName(value = "id", alternate = "tagId")
    public String id;
    @SerializedName(value = "catName", alternate = "tagName")
    public String catName;
    public String intro;//简介
    public String thumb;//分类图标
}
