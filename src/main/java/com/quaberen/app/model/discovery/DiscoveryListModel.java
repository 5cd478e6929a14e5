/*
 * One page of discovery entries. pageSize and currentPage are strings here, while totalPage is an
 * int.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class DiscoveryListModel extends BaseModel {
    public String            pageSize;
    public String currentPage;
    public int totalPage;
    public List<DiscoveryListDetailModel> list;
}
