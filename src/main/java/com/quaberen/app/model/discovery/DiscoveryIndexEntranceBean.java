/*
 * Groups three entrance tiles for the discovery index; each field stays null unless it is set.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class DiscoveryIndexEntranceBean extends BaseModel {
    public DiscoveryIndexCategoryItemBean special;
    public DiscoveryIndexCategoryItemBean prefect_goods;
    public DiscoveryIndexCategoryItemBean appraisal;
}
