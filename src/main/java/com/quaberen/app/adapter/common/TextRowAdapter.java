/*
 * Shows a one-line text list for any item type, getting each row's text from a RowText function.
 * It also has a helper that applies a server page to the list and to its load-more state.
 */
package com.quaberen.app.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.common.CommonListItem;

/**
 * 一行文字的列表：每行显示 {@link RowText} 从数据算出的文字（item_logistics_company 的 title）。
 */
public class TextRowAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /** 一行显示的文字 */
    public interface RowText<T> {
        CharSequence of(T item);
    }

    /**
     * Called on every row bind to produce that row's text.
     */
    private final RowText<T> rowText;

    public TextRowAdapter(RowText<T> rowText) {
        super(R.layout.item_logistics_company, null);
        this.rowText = rowText;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.title, rowText.of(item));
    }

    /**
     * 显示分页数据：第 1 页替换列表（没有数据时显示空页面），之后的页接在后面；到最后一页不再加载更多。
     */
    public void setPage(CommonListItem<T> page, RecyclerView recyclerView) {
        // A page number of 1 or less replaces the list.
        if (page.currentPage <= 1) {
            if (page.list == null || page.list.isEmpty()) {
                // The empty view is set on the RecyclerView's parent before the empty data goes
                // in.
                setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
            }
            setNewData(page.list);
        } else if (page.list != null) {
            addData(page.list);
        }
        // Example: currentPage 3 of totalPage 3 ends loading, 2 of 3 keeps it on, and a totalPage
        // of 0 ends it at once.
        if (page.currentPage >= page.totalPage) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}
