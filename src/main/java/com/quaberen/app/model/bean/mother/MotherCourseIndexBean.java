/*
 * Gson target for the course home page: banners, categories, course lists per category, and year
 * card data.
 */
package com.quaberen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.common.BannerItemBean;

import java.util.List;

/**
 * 童心课程首页
 */

public class MotherCourseIndexBean {
    public List<BannerItemBean> posterList;
    public List<MotherCourseCateItemBean> categoryList;
    /**
     * Only the JSON key courseIndexCategoryList fills this field; a key literally named courseList
     * is not read into it.
     */
    @SerializedName("courseIndexCategoryList")
    public List<MotherCourseIndexListBean> courseList;
    public List<BannerItemBean> boxPosterList;
    public String courseCardIndexUrl;
    public String couponPopupUrl;
    public List<MultiItemEntity> list;
    public YearCardIntroBean courArea;
    public String couponName;//优惠卷标题
}
