/*
 * Holds one discount slot with its start, end and server times, a type code and its product list.
 */
package com.quaberen.app.model.bean.discovery.rush;

import java.util.List;

public class RushCateItemBean {
    public String discountId;
    public String discountName;
    public long endTime;
    public long startTime;
    public List<RushProductItemBean> goodsVOS;
    public long serTime;
    public int type;
}
