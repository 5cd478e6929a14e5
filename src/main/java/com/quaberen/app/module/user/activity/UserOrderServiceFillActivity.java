/*
 * Collects the return shipment for an after-sale request. The company button opens
 * LogisticsCompanyActivity, and its result is read back into company in onActivityResult. Submit
 * sends the item id, the company's coId and the typed tracking number to the presenter. initData
 * loads the detail only to show the goods name; success closes the screen, and errors show as a
 * toast.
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
import com.quaberen.app.model.bean.discovery.LogisticsCompanyItemBean;
import com.quaberen.app.model.bean.user.UserOrderServiceDetailBean;
import com.quaberen.app.module.discovery.activity.LogisticsCompanyActivity;
import com.quaberen.app.module.user.contract.UserOrderServiceFillContract;
import com.quaberen.app.module.user.presenter.UserOrderServiceFillPresenter;
import com.quaberen.core.util.ToastUtils;

/**
 * 填写退货物流：选择物流公司（LogisticsCompanyActivity）并填写单号。
 */
public class UserOrderServiceFillActivity extends BaseMvpActivity<UserOrderServiceFillPresenter> implements UserOrderServiceFillContract.View {

    /**
     * Null until a company comes back from the picker; submit refuses to send while it is null.
     */
    private LogisticsCompanyItemBean company;
    private EditText expressNoInput;

    public static void start(Context context, int status, int serviceStatus, String orderGoodsId) {
        Intent intent = new Intent(context, UserOrderServiceFillActivity.class);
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
        return R.layout.activity_user_order_service_fill;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_order_service_fill);
        expressNoInput = findViewById(R.id.express_no_input);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.company_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice comes back later through onActivityResult, not from this call.
                LogisticsCompanyActivity.start(UserOrderServiceFillActivity.this);
            }
        });
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String expressNo = expressNoInput.getText().toString().trim();
                // Checks run in order: a missing company is reported first, then a blank trimmed
                // tracking number, and the request is sent only when both pass.
                if (company == null) {
                    ToastUtils.showToast(getString(R.string.user_order_service_company_hint));
                } else if (TextUtils.isEmpty(expressNo)) {
                    ToastUtils.showToast(getString(R.string.user_order_service_express_no_hint));
                } else {
                    mPresenter.addServiceExpress(getIntent().getStringExtra("id"), company.coId, expressNo);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getServiceDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first, including ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK and data is taken; a cancelled pick or any other
        // result leaves the chosen company unchanged.
        if (requestCode == 28673 && resultCode == RESULT_OK && data != null) {
            // A later pick replaces the earlier one, and the button text follows the new company's
            // name.
            company = data.getParcelableExtra("logistics_info");
            ((TextView) findViewById(R.id.company_btn)).setText(company.companyName);
        }
    }

    /**
     * Only the goods name is used from the detail here.
     */
    @Override
    public void setServiceDetail(UserOrderServiceDetailBean detail) {
        ((TextView) findViewById(R.id.goods_name)).setText(detail.goodsName);
    }

    @Override
    public void addExpressSuccess() {
        ToastUtils.showToast(getString(R.string.user_order_service_express_success));
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
