/*
 * Lets the user request after-sale service for an order item. initData fetches pre-information for
 * the item id and quantity that start put in the intent, and setServicePreInfo shows and keeps it.
 * The submit button sends the typed reason and phone together with the kept check value. Success
 * closes the screen, and errors are only shown as a toast.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.discovery.service.ApplyServicePreInfoBean;
import com.quaberen.app.model.http.bean.discovery.ApiOrderServiceApply;
import com.quaberen.app.module.user.contract.UserOrderServiceApplyContract;
import com.quaberen.app.module.user.presenter.UserOrderServiceApplyPresenter;
import com.quaberen.core.util.ToastUtils;

/**
 * 申请售后：商品与退款金额，填写原因和联系电话后提交。
 */
public class UserOrderServiceApplyActivity extends BaseMvpActivity<UserOrderServiceApplyPresenter> implements UserOrderServiceApplyContract.View {

    /**
     * Null until setServicePreInfo runs; submit does nothing while it is null.
     */
    private ApplyServicePreInfoBean preInfo;
    private EditText reasonInput;
    private EditText mobileInput;

    public static void start(Context context, int status, String orderGoodsId, int num) {
        Intent intent = new Intent(context, UserOrderServiceApplyActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("id", orderGoodsId);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_service_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_order_service_apply);
        reasonInput = findViewById(R.id.reason_input);
        mobileInput = findViewById(R.id.mobile_input);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonInput.getText().toString().trim();
                // Taps made before the pre-information has arrived are ignored silently, with no
                // message.
                if (preInfo == null) {
                    return;
                }
                // A blank reason, including one made only of spaces since it was trimmed, shows
                // the hint and stops.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showToast(getString(R.string.user_order_service_reason_hint));
                    return;
                }
                ApiOrderServiceApply apply = new ApiOrderServiceApply();
                // check comes from the server's pre-information, not from anything the user typed.
                apply.check = preInfo.check;
                apply.reason = reason;
                // The phone number is sent as typed, after trimming; it is not checked and may be
                // empty.
                apply.receiverMobile = mobileInput.getText().toString().trim();
                mPresenter.addCustomerService(apply);
            }
        });
    }

    @Override
    protected void initData() {
        // The quantity is sent as a string and falls back to "1" when the intent has no num extra;
        // for example num 3 becomes "3".
        mPresenter.getServicePreInfo(getIntent().getStringExtra("id"), String.valueOf(getIntent().getIntExtra("num", 1)));
    }

    @Override
    public void setServicePreInfo(ApplyServicePreInfoBean info) {
        preInfo = info;
        // Without orderGoodsInfo, the goods name view keeps its layout text.
        if (info.orderGoodsInfo != null) {
            ((TextView) findViewById(R.id.goods_name)).setText(info.orderGoodsInfo.goodsName);
        }
        ((TextView) findViewById(R.id.refund_money)).setText(getString(R.string.user_order_service_refund_format, info.refundMoney));
        // Pre-fills the phone field with the server's receiver number, which the user may edit
        // before submitting.
        mobileInput.setText(info.receiverMobile);
    }

    @Override
    public void applySuccess() {
        ToastUtils.showToast(getString(R.string.user_order_service_apply_success));
        finish();
    }

    @Override
    public void grantedPermissions() {
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
