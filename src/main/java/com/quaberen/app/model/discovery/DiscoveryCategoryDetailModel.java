/*
 * One category entry, and the element type of DiscoveryCategoryModel.list.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class DiscoveryCategoryDetailModel extends BaseModel {
    public String cateId;
    public String pid;
    public String title;
}
