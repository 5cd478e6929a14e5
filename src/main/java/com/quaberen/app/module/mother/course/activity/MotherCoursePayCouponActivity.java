package com.quaberen.app.module.mother.course.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;

/**
 * 课程支付时选择优惠券。
 */
public class MotherCoursePayCouponActivity extends BaseMvpActivity<CouponListPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_pay_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_pay_coupon);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
