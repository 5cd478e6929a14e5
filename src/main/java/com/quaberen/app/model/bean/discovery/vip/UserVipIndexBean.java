/*
 * Pairs a list of product items with a list of banner items for one page.
 */
package com.quaberen.app.model.bean.discovery.vip;

import com.quaberen.app.model.bean.common.BannerItemBean;

import java.util.List;

/**
 * V计划页面 实体类
 */

public class UserVipIndexBean {
    public List<UserVipProductItemBean> goodsVOList;
    public List<BannerItemBean> slideshow;
}
