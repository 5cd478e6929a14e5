/*
 * Base screen for text lists on the shared activity_common_text_list layout: a summary, up to
 * three actions, a row list and a bottom button, each made visible by its own show method.
 * initViews builds a TextRowAdapter whose row text and row clicks go to the subclass hooks rowText
 * and onRowClick, and showList swaps in new rows or the no-data empty view. showError adds ending
 * a pending load-more to the base error toast.
 */
package com.quaberen.app.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.common.TextRowAdapter;
import com.quaberen.app.util.RecyclerViewHelper;

import java.util.List;

/**
 * 积分商城与试用的页面：activity_common_text_list 上的概要、最多三个操作、一列文字行和底部按钮。
 *
 * @param <P> 页面的 Presenter
 * @param <T> 列表一行的数据
 */
public abstract class BaseTextListActivity<P extends BasePresenter, T> extends BaseMvpActivity<P> {

    protected TextView mSummaryText;
    protected RecyclerView mRecyclerView;
    protected TextRowAdapter<T> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_text_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSummaryText = (TextView) findViewById(R.id.summary_text);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Row text is delegated to rowText, so the adapter needs no knowledge of T.
        mAdapter = new TextRowAdapter<>(new TextRowAdapter.RowText<T>() {
            @Override
            public CharSequence of(T item) {
                return rowText(item);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The subclass receives the item at the clicked position, not the position itself.
                onRowClick(mAdapter.getItem(position));
            }
        });
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, mAdapter);
    }

    /** 一行显示的文字 */
    protected abstract CharSequence rowText(T item);

    /** 点击一行：默认不做什么 */
    protected void onRowClick(T item) {
    }

    protected void showSummary(CharSequence text) {
        mSummaryText.setText(text);
        mSummaryText.setVisibility(View.VISIBLE);
    }

    /** 显示 action_one/two/three 中的一个操作 */
    protected void showAction(int id, CharSequence text, View.OnClickListener listener) {
        // The id must exist in this layout; otherwise findViewById returns null and setText
        // throws.
        TextView action = (TextView) findViewById(id);
        action.setText(text);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
    }

    protected void showButton(CharSequence text, View.OnClickListener listener) {
        TextView button = (TextView) findViewById(R.id.submit_button);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /** 显示列表，没有数据时显示空页面 */
    protected void showList(List<T> list) {
        if (list == null || list.isEmpty()) {
            // Empty or null input clears the current rows in place and shows the no-data layout,
            // so rows from a previous load do not remain.
            mAdapter.getData().clear();
            mAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mAdapter.notifyDataSetChanged();
        } else {
            // A non-empty list replaces the adapter's data as a whole.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // If a load-more page was pending, marking it failed moves the footer out of its loading
        // state.
        if (mAdapter != null && mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }
}
