/*
 * Wraps a list of purchase record items with a count, a price text, an order count and a long time
 * value.
 */
package com.quaberen.app.model.bean.discovery.rush;

import java.util.List;

public class RushRecordIndexBean {

    public int discountCount;
    public String addDiscountPrice;
    public List<RushRecordItemBean> discountList;
    public String payOrderCount;
    public long nowTime;
}
