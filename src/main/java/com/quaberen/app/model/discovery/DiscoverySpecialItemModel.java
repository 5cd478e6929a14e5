/*
 * One special-topic entry with an id, titles, a periods string, a jump link and an image, all held
 * as strings.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

/**
 * 专题实体类
 */

public class DiscoverySpecialItemModel extends BaseModel {
    public String id;
    public String title;
    public String subTitle;
    public String periods;
    public String jumpLink;
    public String imageUrl;
}
