/*
 * Lists the users drawn for one tryout product, a page at a time, each row showing a nickname and
 * a mobile number. The product id comes from the "id" extra in initViews. initData requests page
 * 1, and each load-more requests the stored page + 1. setData stores the server's currentPage
 * before passing the page to the adapter. Rows have no click action of their own here.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutUserItemBean;
import com.quaberen.app.module.tryout.contract.TryoutListContract;
import com.quaberen.app.module.tryout.presenter.TryoutUserListPresenter;

/**
 * 一个试用商品的中签名单，滑到底加载下一页。
 */
public class TryoutUserListActivity extends BaseTextListActivity<TryoutUserListPresenter, TryoutUserItemBean>
        implements TryoutListContract.View<TryoutUserItemBean> {

    private String productId;
    /**
     * Server-reported current page, 0 before the first response. Load-more uses it to ask for the
     * following page.
     */
    private int page;

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, TryoutUserListActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_tryout_user_list);
        productId = getIntent().getStringExtra("id");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(productId, page + 1);
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        mPresenter.getData(productId, 1);
    }

    @Override
    protected CharSequence rowText(TryoutUserItemBean item) {
        // Two spaces separate nickname and mobile. A null field prints as "null".
        return item.nickname + "  " + item.mobile;
    }

    @Override
    public void setData(CommonListItem<TryoutUserItemBean> data) {
        page = data.currentPage;
        mAdapter.setPage(data, mRecyclerView);
    }
}
