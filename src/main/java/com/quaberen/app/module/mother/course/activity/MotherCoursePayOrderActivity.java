package com.quaberen.app.module.mother.course.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.MotherCoursePayOrderPresenter;

/**
 * 课程下单支付。
 */
public class MotherCoursePayOrderActivity extends BaseMvpActivity<MotherCoursePayOrderPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_pay_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_pay_order);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
