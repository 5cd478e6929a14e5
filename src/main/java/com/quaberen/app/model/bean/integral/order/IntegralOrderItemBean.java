/*
 * One exchange order row, parsed by Gson and shown in a multi-type list adapter.
 */
package com.quaberen.app.model.bean.integral.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 积分兑换订单列表
 */

public class IntegralOrderItemBean implements MultiItemEntity {
    public String id;
    public String code;
    public int type;//2：实物；3：优惠券
    public String name;
    public String smallPicture;
    public int status;//1: 优惠券 ;2 作废；3：已使用；11：未使用；12：已使用；13：已过期
    public int source;
    public long createTime;
    public long expiryTime;
    public String expressCompany;
    public String expressNum;
    public String uid;
    public String consigneeId;
    public int sourceId;

    @Override
    public int getItemType() {
        // The row's view type is the type field itself, so with the commented values 2 and 3,
        // goods orders and coupon orders get separate layouts.
        return type;
    }
}
