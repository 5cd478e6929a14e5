/*
 * Read-only view of one page of goods: getList yields the items, and each item exposes only its
 * jump link, with no setters anywhere.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 海淘商品一页（每页 20 条）。
 */
public class DiscoveryCrossborderPurchaseItemBean extends BaseModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一件海淘商品，点击打开 jumpLink。
     */
    public static class ListBean extends BaseModel {
        private String jumpLink;

        public String getJumpLink() {
            return jumpLink;
        }
    }
}
