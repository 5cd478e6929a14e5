/*
 * Binds each cross-border purchase item to a single-text row showing its jump link.
 */
package com.quaberen.app.adapter.discovery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.discovery.DiscoveryCrossborderPurchaseItemBean;

import java.util.List;

/**
 * 海淘商品列表，一行一件商品，点击后打开它的 jumpLink。
 */
public class DiscoverCrossBorderPurchaseDetailAdapter extends BaseQuickAdapter<DiscoveryCrossborderPurchaseItemBean.ListBean, BaseViewHolder> {

    public DiscoverCrossBorderPurchaseDetailAdapter(List<DiscoveryCrossborderPurchaseItemBean.ListBean> data) {
        super(R.layout.adapter_discover_cross_border_purchase_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryCrossborderPurchaseItemBean.ListBean item) {
        // The link text is the row's only content; nothing else of the item is shown.
        helper.setText(R.id.link_text, item.getJumpLink());
    }
}
