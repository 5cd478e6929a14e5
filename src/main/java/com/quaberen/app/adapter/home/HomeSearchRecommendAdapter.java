/*
 * Binds the search page's recommendations as a multi-type list: each item's type picks one of
 * three layouts registered in the constructor. convert casts the item to the bean for that type to
 * fill the row. Every clickable view is registered as a child click, so the screen's
 * OnItemChildClickListener handles all taps.
 */
package com.quaberen.app.adapter.home;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.SearchItemBaseModel;
import com.quaberen.app.model.home.SearchRecommendModel;

import java.util.List;

/**
 * 搜索首页的推荐：分组标题（-1，历史搜索标题带清空全部 img_right）、历史搜索（1，txt_history_search 的 tag
 * 为关键词，lly_history_clear 删除该条）、热门搜索（2，txt_hot_search）。点击都交给 OnItemChildClickListener。
 */
public class HomeSearchRecommendAdapter extends BaseMultiItemQuickAdapter<SearchItemBaseModel, BaseViewHolder> {

    public HomeSearchRecommendAdapter(List<SearchItemBaseModel> data) {
        super(data);
        // Types -1, 1 and 2 must match the item types the items report, since that picks the
        // layout.
        addItemType(-1, R.layout.adapter_home_search_recommend_title_item);
        addItemType(1, R.layout.adapter_home_search_history_item);
        addItemType(2, R.layout.adapter_home_search_hot_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemBaseModel item) {
        switch (helper.getItemViewType()) {
            case -1:
                // The cast relies on type -1 items being HotTitleBean; another class with that
                // type would throw ClassCastException.
                SearchRecommendModel.HotTitleBean title = (SearchRecommendModel.HotTitleBean) item;
                helper.setText(R.id.txt_title, title.getTitle());
                // 只有历史搜索的标题可以清空
                helper.setGone(R.id.img_right, title.getType() == 1);
                // The listener is added even when the icon is hidden.
                helper.addOnClickListener(R.id.img_right);
                break;
            case 1:
                SearchRecommendModel.HistoryDatasBean history = (SearchRecommendModel.HistoryDatasBean) item;
                helper.setText(R.id.txt_history_search, history.getKeywords());
                // The keyword is stored as the view's tag, so the click handler can read it from
                // the view.
                helper.setTag(R.id.txt_history_search, history.getKeywords());
                helper.addOnClickListener(R.id.txt_history_search);
                // The clear area is registered separately, so tapping the keyword and tapping
                // clear reach the listener with different view ids.
                helper.addOnClickListener(R.id.lly_history_clear);
                break;
            case 2:
                helper.setText(R.id.txt_hot_search, ((SearchRecommendModel.HotDatasBean) item).getKeywords());
                helper.addOnClickListener(R.id.txt_hot_search);
                break;
            // Any other type binds nothing.
            default:
                break;
        }
    }
}
