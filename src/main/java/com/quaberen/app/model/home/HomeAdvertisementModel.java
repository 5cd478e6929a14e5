/*
 * Holds one home advertisement. Besides the id, title, link and image, it carries dataType,
 * dataImgUrl and dataId, all as strings.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

public class HomeAdvertisementModel extends BaseModel {
    public String adId;
    public String title;
    public String wapLink;
    public String imageUrl;
    public String dataType;
    public String dataImgUrl;
    public String dataId;
}
