/*
 * Base for MVP fragments. It inflates and caches the root view once and lets the subclass inject
 * the presenter on that first inflation through initInject. In onViewCreated it attaches the
 * presenter and binds views, then runs initData once the fragment is visible; fragments added
 * hidden defer it until onHiddenChanged reports them shown. onDestroyView cancels tagged network
 * requests and unbinds views, while onDestroy disposes RxJava subscriptions and detaches the
 * presenter. It also offers a retry-state hook, a RecyclerView loading animation, activity
 * launching and a login check.
 */
package com.quaberen.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.di.component.DaggerFragmentComponent;
import com.quaberen.app.di.component.FragmentComponent;
import com.quaberen.app.di.module.FragmentModule;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.util.SpUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import static com.quaberen.app.constant.Constants.BUTTON_WINDOW_DURATION_HALF;
import static com.quaberen.app.constant.Constants.KEY_LOGIN_STATE;

/**
 * describe      ：Fragment基类
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Set by injection, which the subclass triggers in initInject; lifecycle methods null-check
     * it, so a fragment without a presenter still runs.
     */
    @Inject
    protected T mPresenter;
    /**
     * Not updated by this class; subclasses own its value.
     */
    protected int mCurrentPage;
    /**
     * INDEX_PAGE and the TYPE_ codes are not read here; they are shared values for subclasses.
     */
    protected static final int INDEX_PAGE = 1;
    protected static final int TYPE_INIT = 0;
    protected static final int TYPE_REFRESH = 1;
    protected static final int TYPE_LOAD = 2;
    /**
     * Created lazily by addSubscribe, so it is null until the first subscription.
     */
    protected CompositeDisposable mCompositeDisposable;
    protected LoadingAndRetryManager mStateManager;
    private Unbinder unbinder;
    /**
     * Records that initData ran through the visible or onHiddenChanged path; this class never
     * resets it.
     */
    protected boolean isInit = false;
    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;
    protected AnimationDrawable mAnimationDrawable;

    /**
     * 注入Activity
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    protected FragmentComponent getFragmentComponent() {
        // Every call builds a fresh component from the application component, so two calls give
        // two separate components.
        return DaggerFragmentComponent
                .builder().appComponent(QuabeRenApplication.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // With a null parent, the layout root's layout_ attributes are not resolved against a
            // container. initInject runs only here, so injection happens once per fragment
            // instance even when the view is recreated.
            mRootView = inflater.inflate(getLayoutId(), null);
            initInject();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        // A View can have only one parent, so a cached root still attached to an earlier container
        // must be detached before the framework adds it again.
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            // Attaching before initData lets the presenter reach the view during the first load;
            // each view recreation attaches the same presenter again.
            mPresenter.attachView(this);
        }
        // Bound on every view creation, matching the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // isInit is not checked here, so each view creation that meets these conditions calls
        // initData again, for example when the view is rebuilt from the back stack.
        if (savedInstanceState == null) {
            //saveInstanceState为空的情况是Fragment正常创建的，在onViewCreated中isHidden为false就立即进行数据初始化
            if (!isHidden()) {
                isInit = true;
                initData();
            }
        } else {
            //saveInstanceState不为空的情况一般是Fragment由于配置更改或其他原因被系统回收后，在重新创建Fragment时立即进行数据初始化
            isInit = true;
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //初始化已完成，hidden状态下不会触发View的相关生命周期，只在Fragment中hidden状态改变时候进行数据加载
        if (!isInit && !hidden) {
            // Example: a fragment added hidden skips initData in onViewCreated; its first show
            // sets isInit and loads, and later hide and show cycles do nothing.
            isInit = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled by tag, and the tag used is the host context rather than the
        // fragment itself.
        ApiManager.getInstance().cancelTag(mContext);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here rather than in onDestroyView keeps subscriptions alive across view
        // recreation.
        unSubscribe();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starts through the host Activity, so onAttach must have set mActivity first.
        mActivity.startActivity(intent);
    }

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        // The composite is kept after disposal; in RxJava a disposed CompositeDisposable disposes
        // anything added to it later immediately.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    protected void setDefaultLoadState() {
        // The listener wires the network_load child of the retry view to onRetryEvent.
        mStateManager = LoadingAndRetryManager.generate(this, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View retryNetWork = retryView.findViewById(R.id.network_load);
                    // throttleFirst with 500 ms passes the first click and drops the rest for half
                    // a second, so quick taps give one retry; the subscription joins the composite
                    // that onDestroy disposes.
                    addSubscribe(RxView.clicks(retryNetWork).throttleFirst(BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull Object o) {
                                    onRetryEvent();
                                }
                            }));
                }
            }
        });
    }

    /**
     * Empty default; subclasses override it to reload after a retry click.
     */
    public void onRetryEvent() {

    }

    public void showLoadingView(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        // Using the RecyclerView's parent as root with attachToRoot false gives the view layout
        // params without adding it there.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_common_state_loading, (ViewGroup) recyclerView.getParent(), false);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.loading_image);
        if (loadingImage != null && loadingImage.getBackground() != null) {
            // The background is cast to AnimationDrawable, so any other drawable type throws
            // ClassCastException.
            mAnimationDrawable = (AnimationDrawable) loadingImage.getBackground();
            if (mAnimationDrawable != null) {
                mAnimationDrawable.start();
            }
        }
        // As the empty view, the loading layout shows while the adapter has no items.
        baseQuickAdapter.setEmptyView(view);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    public void dismissLoadingView() {
        // Only a running animation is stopped and cleared; a stopped one keeps its reference.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
    }


    /**
     * 是否登录判断
     *
     * @return
     */
    protected boolean isLogin() {
        // A missing key reads as false, meaning not logged in.
        return SpUtil.getInstance().getBoolean(KEY_LOGIN_STATE, false);
    }

    /**
     * Layout resource inflated once, in onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * Called once after first inflation; it must set mPresenter, for example through
     * getFragmentComponent, before onViewCreated attaches it.
     */
    protected abstract void initInject();

    /**
     * Called from onViewCreated or onHiddenChanged once the fragment is visible.
     */
    protected abstract void initData();

}
