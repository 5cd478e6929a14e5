/*
 * Shows a tabbed screen of recommendation categories, implementing the contract's view callbacks
 * (showProgress, setData, showError, dismissProgress). initData asks the presenter for categories,
 * and setData turns the result into one pager page per category, each a
 * DiscoveryPreferenceListFragment given that category's id, then links the tab strip to the pager.
 * The loading manager built in initViews covers the state container and swaps between loading,
 * content, empty, error and retry views. Both the error view and the retry view call getCate again
 * when tapped, so a failed load can be repeated without leaving the screen.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.discovery.DiscoveryPreferenceCateBean;
import com.quaberen.app.module.discovery.contract.DiscoveryPreferenceIndexContract;
import com.quaberen.app.module.discovery.fragment.DiscoveryPreferenceListFragment;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceIndexPresenter;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.util.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>描述：重磅推荐主界面</p>
 */

public class DiscoveryPreferenceIndexActivity extends BaseMvpActivity<DiscoveryPreferenceIndexPresenter> implements DiscoveryPreferenceIndexContract.View {

    private LoadingAndRetryManager loadingManager;

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.state_container)
    ConstraintLayout mStateContainer;

    /**
     * Starts the screen with no extras, since the categories come from the presenter rather than
     * from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoveryPreferenceIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_preference_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Each callback attaches a click subscription through addSubscribe, so the activity holds
        // the subscriptions instead of leaving them untracked.
        loadingManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View networkLoad = retryView.findViewById(R.id.network_load);
                    // throttleFirst lets the first click through and drops further clicks for the
                    // next 500 ms, so a double tap sends only one getCate request.
                    addSubscribe(RxView.clicks(networkLoad).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getCate();
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errorLoadView = errorView.findViewById(R.id.error_load);
                    // The reload button may start hidden; it is forced visible here so the error
                    // view always offers a way to retry.
                    if (errorLoadView.getVisibility() != View.VISIBLE) {
                        errorLoadView.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorLoadView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getCate();
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCate();

    }

    @Override
    protected void initListeners() {
        // The listener is set on the tab layout, which forwards page changes from the pager once
        // setViewPager has linked the two.
        mTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for every page selection, whether from a tab tap or a swipe, but not for
                // the page shown first.
                ApiManager.getInstance().dmpEvent(mContext, "preferred_homepage_classification_label");
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void setData(List<DiscoveryPreferenceCateBean> list) {
        // A null list and an empty list are treated the same: both show the empty view and leave
        // the pager untouched.
        if (list != null && list.size() != 0) {
            FragmentPagerItems pages = new FragmentPagerItems(this);
            Bundle mBundle;
            for (DiscoveryPreferenceCateBean discoveryPreferenceCateBean : list) {
                // A new Bundle per category keeps each fragment's arguments separate; reusing one
                // would give every page the last category's id.
                mBundle = new Bundle();
                // The category id travels under the key "id", so the list fragment must read it
                // with that exact key.
                mBundle.putString("id", discoveryPreferenceCateBean.catId);
                pages.add(FragmentPagerItem.of(discoveryPreferenceCateBean.catName, DiscoveryPreferenceListFragment.class, mBundle));
            }
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), pages);
            // Each successful load replaces the adapter, so a reload after an error rebuilds every
            // page.
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
            // Spreads the tabs across the full width in equal shares.
            mTabLayout.setDistributeEvenly(true);
        } else {
            loadingManager.showEmpty();
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // The message is toasted either way. With a network connection the error view is shown
        // (for example, a server failure); with no connection the retry view is shown instead.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            loadingManager.showError();
        } else {
            loadingManager.showRetry();
        }
    }

    @Override
    public void showProgress() {
        loadingManager.showLoading();
    }

    @Override
    public void dismissProgress() {
        // Ending progress reveals the content, which covers the pager and tabs.
        loadingManager.showContent();
    }
}
