/*
 * Carries the data shown before an after-sales application: receiver phone, quantity, the ordered
 * product, a refund amount and a check value.
 */
package com.quaberen.app.model.bean.discovery.service;

import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;

public class ApplyServicePreInfoBean {

    public String receiverMobile;
    public int num;
    public DiscoveryOrderProductItemBean orderGoodsInfo;
    public String refundMoney;
    public String check;
}
