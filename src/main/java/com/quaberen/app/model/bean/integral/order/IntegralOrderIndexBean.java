/*
 * Holds the coupon and entity order counts plus the list of exchange orders.
 */
package com.quaberen.app.model.bean.integral.order;

import java.util.List;

public class IntegralOrderIndexBean {
    public int couponCount;
    public int entityCount;
    public List<IntegralOrderItemBean> productOrderList;
}
