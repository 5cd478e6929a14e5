/*
 * Holds one order's full detail as public fields: ids, money amounts as strings, long timestamps,
 * integer status codes, receiver details and the list of ordered goods.
 */
package com.quaberen.app.model.bean.user;

import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;

import java.util.List;

public class UserOrderDetailBean {


    public String orderId;

    public String orderNo;

    /**
     * Amounts are strings, so any arithmetic on them needs parsing first.
     */
    public String orderMoney;

    public String shippingMoney;

    public String goodsMoney;

    public String payMoney;

    public String customerServiceMobile;

    public String weixinNo;

    public long createTime;

    public long nowTime;

    public int orderStatus;

    public int remindStatus;

    public long payTime;

    public long finishTime;

    public String receiverAddress;

    public String receiverMobile;

    public String receiverName;

    public String receiverZip;


    public List<DiscoveryOrderProductItemBean> orderGoodsInfo;
}
