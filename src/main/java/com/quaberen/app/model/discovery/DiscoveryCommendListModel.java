/*
 * One recommended item in DiscoveryCommendModel's list, with its link, title, image, category id,
 * description and price, all as strings.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class DiscoveryCommendListModel extends BaseModel {
    public String url;
    public String title;
    public String id;
    public String imageUrl;
    public String cateId;
    public String description;
    public String price;
}
