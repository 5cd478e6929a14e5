/*
 * One category with an id, a name, a description, a picture and an int sort value, kept in a plain
 * holder without BaseModel.
 */
package com.quaberen.app.model.discovery;

/**
 * 分类实体类
 */

public class DiscoveryPreferenceCateBean {
    public String catId;
    public String catName;
    public String catDesc;
    public String catPicture;
    /**
     * default = 0.
     */
    public int sort;
}
