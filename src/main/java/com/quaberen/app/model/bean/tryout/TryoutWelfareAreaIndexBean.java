/*
 * Pairs the running free tryouts with the points-exchange goods; nothing initialises either list,
 * so each stays null until set.
 */
package com.quaberen.app.model.bean.tryout;

import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;

import java.util.List;

/**
 * 福利专区：正在进行的免费试用和可用积分兑换的商品。
 */
public class TryoutWelfareAreaIndexBean {
    public List<TryoutProductItemBean> tryoutList;
    public List<IntegralMallProductItemBean> exchangeList;
}
