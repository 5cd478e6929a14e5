/*
 * Has the same fields as DiscoveryRushItemBean plus a long endTime. Nothing in this class sets
 * endTime, so it stays 0 until a caller assigns it.
 */
package com.quaberen.app.model.discovery;

/**
 * 抢购Item实体类
 */

public class DiscoveryRushRecordItemBean {
    public String id;
    public String jumpLink;
    public String url;
    public String subTitle;
    public String title;
    public String description;
    public String imageUrl;
    public String cateId;
    public String keywords;
    public String price;
    public String expiresAt;
    public String updateAt;
    public long updateTime;
    public int isExpires;
    public String platformName;
    public String support;
    public String author;

    //自定义字段
    public long endTime;
}
