package com.quaberen.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.di.component.ActivityComponent;
import com.quaberen.app.di.component.DaggerActivityComponent;
import com.quaberen.app.di.module.ActivityModule;
import com.quaberen.app.view.ProgressWebView;

import javax.inject.Inject;

/**
 * describe      ：带网页的 MVP Activity基类
 * 页面地址来自启动 Intent 的 "url"。子类在 initViews 中给 mContainer 赋值后调用 initWebView()，
 * 网页填满 mContainer 并开始加载。
 */
public abstract class BaseMvpWebActivity<T extends BasePresenter> extends BaseToolbarActivity implements BaseView {

    /**
     * Declared here rather than inherited from BaseMvpActivity; BaseMvpWebActivity_MembersInjector
     * sets it.
     */
    @Inject
    protected T mPresenter;
    protected RelativeLayout mContainer;
    protected ProgressWebView mWebView;
    protected String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before initViews/initData, which run inside super.onCreate.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(QuabeRenApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    protected abstract void initInject();

    /**
     * Reads the "url" extra, puts a web view filling mContainer and loads the page. mContainer must
     * be set first.
     */
    protected void initWebView() {
        mUrl = getIntent().getStringExtra("url");
        mWebView = new ProgressWebView(this);
        mContainer.addView(mWebView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            if (mContainer != null) {
                mContainer.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
