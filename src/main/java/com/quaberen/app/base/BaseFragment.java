/*
 * Keeps one root view per fragment instance across view recreation and runs initData only the
 * first time a view is created. onCreateView builds the root through initView once, then detaches
 * it from any previous parent before returning it. The class also offers toasts guarded against a
 * missing context, a lazily created loading dialog, activity launch helpers and a page-count
 * helper. onDestroy dismisses both dialogs.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;

/**
 * describe      ：Fragment基类（旧页面）
 * 根布局由 initView 生成并保留到 Fragment 销毁，第一次创建视图后调用一次 initData。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach. The toasts check it for null because it is unset before attach.
     */
    protected Context mContext;
    protected View mRootView;
    /**
     * Free for subclasses to hold their own prompt dialogs.
     */
    protected MaterialDialog mDialog;
    /**
     * Not assigned in this class; subclasses look up the error panels and reload button
     * themselves.
     */
    protected RelativeLayout mErrorData;
    protected RelativeLayout mErrorNet;
    protected Button mNetworkLoad;
    /**
     * Last page loaded successfully; subclasses move it.
     */
    protected int mCurrentPage;
    /**
     * Lives as long as mRootView, so initData does not run again when the fragment only gets a new
     * view.
     */
    private boolean isInit = false;
    /**
     * Created on the first show from the activity current at that time, then reused.
     */
    private Dialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view outlives onDestroyView, so the views the subclass keeps stay valid.
        if (mRootView == null) {
            // If initView attaches the root to container, the parent check below detaches it again
            // before returning.
            mRootView = initView(inflater, container);
        }
        // A reused root may still sit in its old container; a view can have only one parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            // Without this removal, adding the reused root would throw IllegalStateException.
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view reuses the same root and skips initData, so the data loaded into the
        // kept views stays.
        if (!isInit) {
            isInit = true;
            initData();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    /**
     * Empty by default. Subclasses that register themselves as click listener handle clicks here.
     */
    @Override
    public void onClick(View v) {

    }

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
        // getActivity is null once detached, and then nothing is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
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
        // Requires the fragment to be attached, because the intent is built from getActivity().
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    protected void startActivityForResult(Class<?> cls, int requestCode) {
        // The intent carries no extras.
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    /**
     * 按每页条数计算总页数，例如 total 41、pageSize 20 为 3 页
     */
    protected int getTotalPage(int total, int pageSize) {
        // A non-positive page size returns 0 rather than dividing by zero.
        if (pageSize <= 0) {
            return 0;
        }
        // Ceiling division: with pageSize 20, a total of 20 gives 1 page, 21 gives 2 and 0 gives
        // 0.
        return (total + pageSize - 1) / pageSize;
    }

    @Override
    public void onDestroy() {
        // Runs in onDestroy rather than onDestroyView, so a showing dialog stays up while only the
        // view is torn down.
        dismissLoadingProgressDialog();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
