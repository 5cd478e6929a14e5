/*
 * Holds one special entry as plain string fields: id, titles, image and the link it jumps to.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class DiscoverySpecialListModel extends BaseModel {
    public String id;
    public String title;
    public String subTitle;
    public String imageUrl;
    public String jumpLink;
}
