/*
 * Redeems a year-card activation code. The submit click sends the trimmed text to the presenter,
 * and activationSuccess announces the card and opens the success page in its conversion mode. Only
 * the success path is handled here.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.event.PaySuccessEvent;
import com.quaberen.app.module.mother.course.contract.YearCardActivationContract;
import com.quaberen.app.module.mother.course.presenter.YearCardActivationPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.core.util.ToastUtils;

/**
 * 童心卡激活码兑换：兑换成功与 YearCardPayOrderActivity 支付成功走同一条路（mode 3 为激活码兑换）。
 */
public class YearCardCodeActivity extends BaseMvpActivity<YearCardActivationPresenter> implements YearCardActivationContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, YearCardCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_code;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_code);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces before and after the code are removed before it is sent.
                mPresenter.activationCode(((EditText) findViewById(R.id.code_edit)).getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void activationSuccess() {
        ToastUtils.showToast(getString(R.string.mother_course_conversion_success));
        // Type 2 with no id lets listeners reload card state instead of one course.
        RxBus.getDefault().post(new PaySuccessEvent(2, null));
        // Mode 3 makes the success page show the conversion text.
        MotherCoursePaySuccessActivity.start(mContext, 3);
        // Closing the page keeps the used code screen off the back stack.
        finish();
    }
}
