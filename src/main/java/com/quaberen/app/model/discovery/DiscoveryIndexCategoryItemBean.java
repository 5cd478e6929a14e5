/*
 * Holds a thumb and a title for one of DiscoveryIndexEntranceBean's three entrances.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

public class DiscoveryIndexCategoryItemBean extends BaseModel {
    public String thumb;
    public String title;
}
