/*
 * List adapter for saved articles: each Hotspot row inflates adapter_collection_article_list_item,
 * and convert writes nothing into the row, so its views show the layout's own content.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.Hotspot;

import java.util.List;

/**
 * 我的收藏 -- 文章适配器
 */

public class CollectionArticleAdapter extends BaseQuickAdapter<Hotspot, BaseViewHolder> {
    public CollectionArticleAdapter(List<Hotspot> data) {
        super(R.layout.adapter_collection_article_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hotspot item) {

    }
}
