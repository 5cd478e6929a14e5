/*
 * Fragment for the home recommend screen. ButterKnife binds a swipe-refresh layout, a list, a
 * custom toolbar and a back-to-top view from its layout. The fragment component injects the
 * fragment, and errors appear as a toast of the message. The data-loading and progress callbacks
 * stay empty.
 */
package com.quaberen.app.module.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.module.home.presenter.HomeFragmentPresenter;
import com.quaberen.app.view.BackToTopView;
import com.quaberen.app.view.home.HomeToolbarView;
import com.quaberen.core.util.ToastUtils;

/**
 * 首页推荐。
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPresenter> {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_toolbar)
    HomeToolbarView mToolbar;
    @BindView(R.id.back_to_top_view)
    BackToTopView mToTopView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
