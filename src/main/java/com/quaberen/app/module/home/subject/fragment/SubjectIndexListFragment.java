package com.quaberen.app.module.home.subject.fragment;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.module.home.subject.presenter.SubjectIndexListPresenter;
import com.quaberen.core.util.ToastUtils;

/**
 * 专题列表。
 */
public class SubjectIndexListFragment extends BaseMvpFragment<SubjectIndexListPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_index_list;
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
