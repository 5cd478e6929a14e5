/*
 * Extends the search list adapter: after the parent binds a row, title rows (view type -1) get a
 * click on txt_title, and result rows get a click on lly_more. Each clickable view is tagged with
 * the column type the listener needs.
 */
package com.quaberen.app.adapter.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.SearchAllModel;
import com.quaberen.app.model.home.SearchItemBaseModel;

import java.util.List;

/**
 * 综合搜索结果：各栏目的标题与结果行同 HomeSearchListAdapter。点栏目标题（txt_title）或栏目最后一行的
 * “查看更多”（lly_more，仅 isMoreView 的行显示）进入该栏目的列表，两者的 tag 都是栏目类型（0 用户 ... 8 豆妈工坊）。
 */
public class HomeSearchAllAdapter extends HomeSearchListAdapter {

    public HomeSearchAllAdapter(List<SearchItemBaseModel> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemBaseModel item) {
        super.convert(helper, item);
        if (helper.getItemViewType() == -1) {
            // Title rows must be SearchAllModel.HotTitleBean, and its getType becomes the tag.
            helper.setTag(R.id.txt_title, ((SearchAllModel.HotTitleBean) item).getType());
            helper.addOnClickListener(R.id.txt_title);
        } else {
            // The more link shows only on rows flagged isMoreView; its tag is the row's own item
            // type.
            helper.setGone(R.id.lly_more, item.isMoreView());
            helper.setTag(R.id.lly_more, item.getItemType());
            helper.addOnClickListener(R.id.lly_more);
        }
    }
}
