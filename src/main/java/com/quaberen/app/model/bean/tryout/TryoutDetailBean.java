/*
 * Plain public fields; report_num and user_num are ints and default to 0 when unset.
 */
package com.quaberen.app.model.bean.tryout;

import java.util.List;

/**
 * 试用详情：商品（status 为细分状态）、介绍内容、报告数和中签人数。
 */
public class TryoutDetailBean {
    public TryoutProductItemBean product;
    public List<TryoutDetailContentItemBean> content;
    public int report_num;
    public int user_num;
}
