/*
 * Base for the paged text lists shown inside the user's tryout screen. initData builds a
 * TextRowAdapter whose row text and clicks go to the subclass's rowText and onRowClick. It
 * attaches the adapter to the root view, wires load-more, and requests page 1. The presenter calls
 * setData with each page, and the stored currentPage drives the next request. productId is always
 * passed as null because these lists belong to the signed-in user.
 */
package com.quaberen.app.module.tryout.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.common.TextRowAdapter;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.module.tryout.contract.TryoutListContract;
import com.quaberen.app.module.tryout.presenter.TryoutListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.util.ToastUtils;

/**
 * 我的试用里的一页：分页的文字列表，滑到底加载下一页。
 */
public abstract class BaseTryoutListFragment<P extends TryoutListPresenter<T>, T> extends BaseMvpFragment<P>
        implements TryoutListContract.View<T> {

    private TextRowAdapter<T> adapter;
    /**
     * Current page from the last response, 0 before any arrives. Load-more requests page + 1.
     */
    private int page;

    /** 一行显示的文字 */
    protected abstract CharSequence rowText(T item);

    protected abstract void onRowClick(T item);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recycler;
    }

    @Override
    protected void initData() {
        adapter = new TextRowAdapter<>(new TextRowAdapter.RowText<T>() {
            @Override
            public CharSequence of(T item) {
                return rowText(item);
            }
        });
        // The item is looked up through the adapter field by position, then passed to the
        // subclass.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                onRowClick(adapter.getItem(position));
            }
        });
        // The layout's root view is cast directly. fragment_common_recycler must have a
        // RecyclerView as its root, or this throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) mRootView;
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(null, page + 1);
            }
        }, recyclerView);
        // The first request is sent only after the load-more listener is attached, so page 1's
        // arrival can trigger further pages.
        mPresenter.getData(null, 1);
    }

    @Override
    public void setData(CommonListItem<T> data) {
        // Stored before the adapter update, so a load-more fired by it asks for the correct next
        // page.
        page = data.currentPage;
        adapter.setPage(data, (RecyclerView) mRootView);
    }

    /**
     * No progress indicator is shown for these list requests.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(int code, String msg) {
        // A failed request shows the server message and marks the pending load-more as failed, so
        // the adapter stops waiting for that page.
        ToastUtils.showToast(msg);
        adapter.loadMoreFail();
    }
}
