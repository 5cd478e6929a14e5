/*
 * Wraps one page of DiscoverySpecialListModel entries with its int page size, current page and
 * page count.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class DiscoverySpecialModel extends BaseModel {
    public int pageSize;
    public int   currentPage;
    public int totalPage;
    public List<DiscoverySpecialListModel> list;
}
