/*
 * Shows one after-sale request and lets the user cancel it. initData loads the detail for the item
 * id in the intent, and setServiceDetail fills the views and decides whether the cancel button
 * shows. The cancel button sends the same id to the presenter. A successful cancel closes the
 * screen, and errors appear as a toast.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.user.UserOrderServiceDetailBean;
import com.quaberen.app.module.user.contract.UserOrderServiceDetailContract;
import com.quaberen.app.module.user.presenter.UserOrderServiceDetailPresenter;
import com.quaberen.core.util.ToastUtils;

/**
 * 售后详情：状态、商品、退款金额与原因；审核中可取消。
 */
public class UserOrderServiceDetailActivity extends BaseMvpActivity<UserOrderServiceDetailPresenter> implements UserOrderServiceDetailContract.View {

    public static void start(Context context, int status, int serviceStatus, String orderGoodsId) {
        Intent intent = new Intent(context, UserOrderServiceDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("service_status", serviceStatus);
        intent.putExtra("id", orderGoodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_service_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_order_service_detail);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the id extra rather than the loaded detail, so a tap sends the request even
                // before the detail has arrived.
                mPresenter.cancelService(getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    protected void initData() {
        // The detail request and the cancel request both key on the order goods id passed to
        // start.
        mPresenter.getServiceDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void setServiceDetail(UserOrderServiceDetailBean detail) {
        // The same states as the order list's after-sale button.
        int state;
        // Statuses 2 and 5 get their own text; every other value, including 1, reads as in
        // progress.
        switch (detail.serviceStatus) {
            case 2:
                state = R.string.customer_service_sale_through;
                break;
            case 5:
                state = R.string.customer_service_complete;
                break;
            default:
                state = R.string.customer_service_in_progress;
                break;
        }
        ((TextView) findViewById(R.id.state_name)).setText(state);
        ((TextView) findViewById(R.id.goods_name)).setText(detail.goodsName);
        ((TextView) findViewById(R.id.refund_money)).setText(getString(R.string.user_order_service_refund_format, detail.refundMoney));
        ((TextView) findViewById(R.id.reason)).setText(detail.refundReason);
        // Cancel is offered only at status 1; for example status 1 shows "in progress" with the
        // button, while status 3 shows the same text without it.
        findViewById(R.id.cancel_btn).setVisibility(detail.serviceStatus == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cancelSuccess() {
        ToastUtils.showToast(getString(R.string.order_service_cancel_success));
        finish();
    }

    @Override
    public void grantedPermission(boolean granted, String permissionName) {
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
