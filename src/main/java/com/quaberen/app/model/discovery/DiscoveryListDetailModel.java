/*
 * Holds one discovery list entry as public fields filled from a response. Every field but
 * isExpires is a string, so values such as price and the times arrive as text.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class DiscoveryListDetailModel extends BaseModel {
    public String  id;
    public String title;
    public String subTitle;
    public String imageUrl;
    public String price;
    public String platformName;
    public String url;
    public String jumpLink;
    public String updateTime;

    //special
    public String cateId;
    public String description;
    public String keywords;
    public String support;
    public String author;

    public String updateAt;
    public int isExpires;
    public String expiresAt;
}
