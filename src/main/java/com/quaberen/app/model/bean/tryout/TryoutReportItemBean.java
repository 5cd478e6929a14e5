/*
 * A report holds its id, product id, title, author nickname and creation time.
 */
package com.quaberen.app.model.bean.tryout;

/**
 * 一篇试用报告。
 */
public class TryoutReportItemBean {
    public String id;
    public String product_id;
    public String title;
    public String nickname;
    public long create_time;
}
