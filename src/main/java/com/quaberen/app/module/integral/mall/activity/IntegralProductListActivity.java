/*
 * Full paged list of mall products. initData loads the first page, and reaching the end of the
 * list calls getMoreData. Both results go to mAdapter.setPage with the recycler view. Row text and
 * row clicks match the mall home page, so a product looks and opens the same from both screens.
 */
package com.quaberen.app.module.integral.mall.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.quaberen.app.module.integral.mall.contract.IntegralProductListContract;
import com.quaberen.app.module.integral.mall.presenter.IntegralProductListPresenter;

/**
 * 全部积分商品，滑到底加载下一页。
 */
public class IntegralProductListActivity extends BaseTextListActivity<IntegralProductListPresenter, IntegralMallProductItemBean>
        implements IntegralProductListContract.View {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral_product_list);
        // The load-more listener is tied to mRecyclerView; each request asks the presenter for the
        // next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getMoreData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected CharSequence rowText(IntegralMallProductItemBean item) {
        return IntegralMallIndexActivity.productText(item);
    }

    @Override
    protected void onRowClick(IntegralMallProductItemBean item) {
        IntegralProductDetailActivity.start(mContext, item.id);
    }

    @Override
    public void setData(CommonListItem<IntegralMallProductItemBean> page) {
        // First and later pages go through the same setPage call, and the adapter decides how each
        // page is added.
        mAdapter.setPage(page, mRecyclerView);
    }

    @Override
    public void setMoreData(CommonListItem<IntegralMallProductItemBean> page) {
        mAdapter.setPage(page, mRecyclerView);
    }
}
