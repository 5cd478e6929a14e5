package com.quaberen.app.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.di.component.ActivityComponent;
import com.quaberen.app.di.component.DaggerActivityComponent;
import com.quaberen.app.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * describe      ：MVP Activity基类
 * initInject() 在 setContentView 之前调用，之后把 Presenter 与本 Activity 绑定，onDestroy 时解绑。
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseToolbarActivity implements BaseView {

    /**
     * Set in initInject(). Lifecycle methods check it for null, so activities that inject nothing
     * still work.
     */
    @Inject
    protected T mPresenter;
    protected AnimationDrawable mAnimationDrawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before initViews/initData, which run inside super.onCreate.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Builds a new component on every call. Keep the result if one instance is wanted.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(QuabeRenApplication.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Empty by default, for activities without a presenter.
     */
    protected void initInject() {

    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    public void showLoadingView(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        // The loading layout becomes the adapter's empty view until data arrives.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_common_state_loading, (ViewGroup) recyclerView.getParent(), false);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.loading_image);
        if (loadingImage != null && loadingImage.getBackground() instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) loadingImage.getBackground();
            mAnimationDrawable.start();
        }
        baseQuickAdapter.setEmptyView(view);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    public void dismissLoadingView() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
    }
}
