package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;
import com.quaberen.app.module.mother.course.presenter.MotherCoursePackagePayOrderPresenter;

/**
 * 课程包下单支付。
 */
public class MotherCoursePackagePayOrderActivity extends BaseMvpActivity<MotherCoursePackagePayOrderPresenter> {

    public static void start(Context context, ApiPackageOrder param, MotherCoursePackageOrderBean result) {
        Intent intent = new Intent(context, MotherCoursePackagePayOrderActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_package_pay_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_package_pay_order);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
