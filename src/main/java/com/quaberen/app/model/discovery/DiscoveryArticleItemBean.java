/*
 * A plain holder for one featured discovery article, with public fields read and written directly
 * and no logic of its own.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

/**
 * 发现精选item实体类
 */

public class DiscoveryArticleItemBean extends BaseModel {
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
    /**
     * updateTime is a long that sits beside the string updateAt, and isExpires is an int flag
     * rather than a boolean.
     */
    public long updateTime;
    public int isExpires;
    public String platformName;
    public String support;
    public String author;
}
