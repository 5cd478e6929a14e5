/*
 * Times are long seconds; for example, start_time 60 and end_time 120 give a 60-second window.
 * price stays text.
 */
package com.quaberen.app.model.bean.tryout;

/**
 * 试用商品：份数、申请人数、开始和结束时间（秒）；status 为 TryoutItemStatus（详情里是带提醒或报名的细分状态）。
 */
public class TryoutProductItemBean {
    public String id;
    public String name;
    public String picture;
    public String price;
    public int num;
    public int apply_num;
    public long start_time;
    public long end_time;
    public int status;
}
