/*
 * Plain public fields; tryoutPage wraps the products in CommonListItem rather than a bare List.
 */
package com.quaberen.app.model.bean.tryout;

import com.quaberen.app.model.bean.common.CommonListItem;

import java.util.List;

/**
 * 试用中心首页：滚动公告和一页试用商品。
 */
public class TryoutCenterIndexBean {
    public List<TryoutMarqueeItemBean> rollData;
    public CommonListItem<TryoutProductItemBean> tryoutPage;
}
