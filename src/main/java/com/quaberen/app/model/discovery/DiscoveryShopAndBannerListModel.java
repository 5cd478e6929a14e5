/*
 * Holds one shop or banner entry: an id, a title, a web link and an image URL, all as strings.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class DiscoveryShopAndBannerListModel extends BaseModel {
    public String adId;
    public String title;
    public String wapLink;
    public String imageUrl;
}
