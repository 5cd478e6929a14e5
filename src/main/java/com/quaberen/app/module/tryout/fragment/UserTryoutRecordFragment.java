package com.quaberen.app.module.tryout.fragment;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.module.tryout.presenter.TryoutRecordPresenter;
import com.quaberen.core.util.ToastUtils;

/**
 * 我的试用记录。
 */
public class UserTryoutRecordFragment extends BaseMvpFragment<TryoutRecordPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_tryout_record;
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
