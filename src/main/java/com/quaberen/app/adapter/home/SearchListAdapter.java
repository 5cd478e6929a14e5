/*
 * Shows search results of three item types, 0, 1 and 2. Each entry's type picks its registered
 * layout, and here all three are the same row layout, with only the title filled in.
 */
package com.quaberen.app.adapter.home;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.SearchListModel;

import java.util.List;

/**
 * 搜索结果（文章 0、百科 1、图集 2），每行显示标题。结果不带图片，调用方传入的缩略图列宽 width 不用。
 */
public class SearchListAdapter extends BaseMultiItemQuickAdapter<SearchListModel.ListEntity, BaseViewHolder> {

    public SearchListAdapter(List<SearchListModel.ListEntity> data, int width) {
        super(data);
        addItemType(0, R.layout.adapter_search_list_info_item);
        addItemType(1, R.layout.adapter_search_list_info_item);
        addItemType(2, R.layout.adapter_search_list_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListModel.ListEntity item) {
        // The title is parsed as HTML so any markup in it renders as styled text. A null title is
        // never passed to Html.fromHtml and simply clears the view.
        helper.setText(R.id.title, item.getTitle() == null ? null : Html.fromHtml(item.getTitle()));
    }
}
