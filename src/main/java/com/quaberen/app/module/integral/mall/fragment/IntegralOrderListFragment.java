package com.quaberen.app.module.integral.mall.fragment;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.quaberen.core.util.ToastUtils;

/**
 * 积分兑换订单列表。
 */
public class IntegralOrderListFragment extends BaseMvpFragment<IntegralOrderListPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_order_list;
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
