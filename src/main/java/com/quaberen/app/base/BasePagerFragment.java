/*
 * Base fragment for pager pages that builds its view once, keeps it across view re-creation, and
 * defers initData until the page is both prepared and visible to the user. onActivityCreated marks
 * the view prepared and setUserVisibleHint reports visibility; both paths go through lazyLoad,
 * which runs initData at most once per fragment instance. It also offers short toasts, a single
 * reusable loading dialog that touches outside do not dismiss and that onDestroy dismisses,
 * activity launching with optional extras, and a page-count helper.
 */
package com.quaberen.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaberen.app.R;

/**
 * describe      ：ViewPager 页面 Fragment基类
 * 页面可见时才加载：视图建好且 getUserVisibleHint() 为 true 时调用一次 initData。
 * 可见性变化时调用 onVisible / onInvisible。
 */
public abstract class BasePagerFragment extends Fragment {

    /**
     * Set in onAttach; the toast helpers do nothing while it is still null.
     */
    protected Context mContext;
    /**
     * The inflater of the current view creation; subclasses may keep their own copy.
     */
    protected LayoutInflater inflater;
    protected RelativeLayout mErrorData;
    protected RelativeLayout mErrorNet;
    /**
     * Last page loaded successfully; subclasses move it.
     */
    protected int mCurrentPage;
    private View mRootView;
    /**
     * Becomes true in onActivityCreated and is never cleared here, so later visibility changes can
     * still reach lazyLoad.
     */
    private boolean isPrepared = false;
    /**
     * Limits initData to one run; because mRootView is reused, what the first run loaded stays in
     * the views.
     */
    private boolean isLoaded = false;
    private Dialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The root view outlives onDestroyView, so a page the pager drops and re-creates keeps its
        // views and data.
        if (mRootView == null) {
            mRootView = initViews(inflater, container, savedInstanceState);
        }
        // A reused root view can still be attached to the container from the previous creation;
        // detaching it avoids the IllegalStateException Android throws when adding a view that
        // already has a parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Loads on first visibility. Overrides must call super.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }

    private void lazyLoad() {
        // All three must hold: view prepared, page visible, not yet loaded. Example: hint true
        // arrives before onActivityCreated, so this returns; onActivityCreated then finds all
        // three true and loads.
        if (!isPrepared || !getUserVisibleHint() || isLoaded) {
            return;
        }
        // Set before initData, so a load that throws is not retried on the next visibility change.
        isLoaded = true;
        initData();
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 页面标题
     */
    protected abstract void setDefaultFragmentTitle(String title);

    protected void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(@StringRes int resId) {
        if (mContext != null) {
            Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示加载进度框，已显示时不重复弹出
     */
    public void showLoadingProgressDialog() {
        // No dialog is shown while the host activity is absent or finishing, since its window may
        // already be going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Built once and reused; calling again while it is showing does nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(getActivity());
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(R.layout.dialog_common_loading);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 按每页条数计算总页数，例如 total 41、pageSize 20 为 3 页
     */
    protected int getTotalPage(int total, int pageSize) {
        // Guards against division by zero. Ceiling division: total 41, pageSize 20 gives 60 / 20 =
        // 3; total 40 gives 59 / 20 = 2; total 0 gives 0.
        if (pageSize <= 0) {
            return 0;
        }
        return (total + pageSize - 1) / pageSize;
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment.
        dismissLoadingProgressDialog();
        super.onDestroy();
    }
}
