/*
 * A flat holder for one flash-sale goods item. Its fields have the same names and types as
 * DiscoveryArticleItemBean's, but it does not extend BaseModel.
 */
package com.quaberen.app.model.discovery;

/**
 * 好货抢购Item实体类
 */

public class DiscoveryRushItemBean {
    public String id;
    public String title;
    public String jumpLink;
    public String url;
    public String subTitle;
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
}
