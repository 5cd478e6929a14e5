/*
 * Form to apply for a product trial, with consignee, mobile number and address. Tapping submit
 * builds one ApiTryoutApply from the trimmed fields and the product id in the intent. The
 * presenter calls onApplied when the request succeeds, which moves on to the success screen.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.http.bean.ApiTryoutApply;
import com.quaberen.app.module.tryout.contract.TryoutApplyContract;
import com.quaberen.app.module.tryout.presenter.TryoutApplyPresenter;

/**
 * 申请试用：填写收货人、手机号和地址后提交，成功后到申请成功页。
 */
public class TryoutApplyActivity extends BaseMvpActivity<TryoutApplyPresenter> implements TryoutApplyContract.View {

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, TryoutApplyActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tryout_apply);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once and passed twice, in the third and last argument positions.
                String mobile = text(R.id.mobile_edit);
                // 地区从详细地址里读，不单独选择，编号为 0
                mPresenter.apply(new ApiTryoutApply(getIntent().getStringExtra("id"), text(R.id.consignee_edit), mobile,
                        0, 0, 0, text(R.id.address_edit), mobile));
            }
        });
    }

    private String text(int id) {
        // Trimmed so that leading and trailing spaces are not sent.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onApplied() {
        startActivity(new Intent(mContext, TryoutApplySuccessActivity.class));
        // Finishing removes the form from the back stack, so going back from the success screen
        // does not return to it.
        finish();
    }
}
