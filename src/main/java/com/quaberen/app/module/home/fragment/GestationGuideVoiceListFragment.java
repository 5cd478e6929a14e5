package com.quaberen.app.module.home.fragment;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.module.home.presenter.GestationGuideVoiceListPresenter;
import com.quaberen.core.util.ToastUtils;

/**
 * 胎教指南语音列表。
 */
public class GestationGuideVoiceListFragment extends BaseMvpFragment<GestationGuideVoiceListPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gestation_guide_voice_list;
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
