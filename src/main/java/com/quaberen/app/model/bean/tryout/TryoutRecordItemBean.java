/*
 * product_id names the product applied for; create_time is a long timestamp.
 */
package com.quaberen.app.model.bean.tryout;

/**
 * 我的试用申请：status 为 TryoutRecordStatus。
 */
public class TryoutRecordItemBean {
    public String id;
    public String product_id;
    public String name;
    public int status;
    public long create_time;
}
