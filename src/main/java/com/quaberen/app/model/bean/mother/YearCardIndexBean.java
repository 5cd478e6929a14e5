/*
 * Gson target for the year card home page: a purchase flag and expiry time, the category and
 * recommended course lists, the card intro and a page URL.
 */
package com.quaberen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 童心卡首页面
 */

public class YearCardIndexBean {
    public int isBuy;//是否购买年卡 1:已购买
    public long expiryTime;//年卡到期
    public List<MultiItemEntity> list;
    public List<MotherCourseIndexListBean> cardAreaIndexTagList;
    public List<MotherCourseItemBean> recommendCourseList;
    public YearCardIntroBean courArea;
    public List<MotherCourseCateItemBean> categoryList;
    public String courseCardIndexUrl;//童心卡首页面的单独链接
}
