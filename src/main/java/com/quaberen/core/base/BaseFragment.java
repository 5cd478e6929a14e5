package com.quaberen.core.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaberen.app.R;
import com.quaberen.core.util.ToastUtils;

/**
 * Fragment 基类：子类在 initViews 中创建视图，在 initData 中查找控件并加载数据。
 * 每次创建视图都会依次调用这两个方法；调用 initData 前，根视图中 id 为 no_data、no_net 的
 * 布局已放入 mErrorData、mErrorNet（没有时为 null）。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 已成功加载的最后一页，由子类在请求成功后更新
     */
    protected int mCurrentPage;
    /**
     * 创建视图时传入的 LayoutInflater，供 initData 中加载头部等布局
     */
    protected LayoutInflater inflater;
    /**
     * 无数据时显示的布局（id no_data）
     */
    protected RelativeLayout mErrorData;
    /**
     * 网络错误时显示的布局（id no_net）
     */
    protected RelativeLayout mErrorNet;

    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mErrorData = (RelativeLayout) view.findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) view.findViewById(R.id.no_net);
        initData(view);
    }

    @Override
    public void onDestroyView() {
        dismissLoadingProgressDialog();
        // The dialog belongs to the current activity, which may not be the one of the next view.
        mProgressDialog = null;
        super.onDestroyView();
    }

    /**
     * 创建并返回根视图
     */
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 根视图创建后调用
     */
    protected abstract void initData(View rootView);

    /**
     * 显示不可取消的加载对话框；已显示或 Fragment 未附着时不做任何事
     */
    public void showLoadingProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.progress_dialog_loading));
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissLoadingProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    protected void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    /**
     * 总页数：total 条数据按每页 pageSize 条分页
     */
    protected int getTotalPage(int total, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        return (total + pageSize - 1) / pageSize;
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
}
