/*
 * Gson target for a course detail page: the course, a purchase flag, a share link, its media lists
 * and the best coupon entry.
 */
package com.quaberen.app.model.bean.mother;

import com.quaberen.app.model.bean.video.VideoDetailItemBean;

import java.util.List;

/**
 * 课程详情
 */

public class MotherCourseDetailBean {

    public MotherCourseItemBean course;
    public int isBuy;
    public String share_url;
    public List<MotherCourseVideoItemBean> courseMediaList;
    public List<VideoDetailItemBean> list;
    public CouponItemBean bestCouponMember;
}
