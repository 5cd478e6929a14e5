/*
 * List-row form of an order with the same fields as UserOrderDetailBean except goodsMoney,
 * payMoney, payTime and finishTime.
 */
package com.quaberen.app.model.bean.user;

import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;

import java.util.List;

public class UserOrderItemBean {

	public String customerServiceMobile;

	public String weixinNo;

	public long createTime;

	public long nowTime;

	public int orderStatus;

	public int remindStatus;

	public String orderId;

	public String orderNo;
    public String orderMoney;
    public String shippingMoney;


	public String receiverAddress;

	public String receiverMobile;

	public String receiverName;

	public String receiverZip;


	public List<DiscoveryOrderProductItemBean> orderGoodsInfo;
}
