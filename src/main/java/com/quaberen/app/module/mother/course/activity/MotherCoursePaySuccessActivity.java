/*
 * Shows the result page after a purchase. The only input is the mode extra, and mode 3 alone
 * selects the conversion text instead of the paid text.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 课程/童心卡支付成功页。mode 为购买方式（3 为激活码兑换）。
 */
public class MotherCoursePaySuccessActivity extends BaseToolbarActivity {

    /**
     * The package page passes 2, the course page 1 and code activation 3.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, MotherCoursePaySuccessActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_pay_success;
    }

    /**
     * A missing mode reads as 0 and shows the paid text.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_pay_success);
        ((TextView) findViewById(R.id.result_text)).setText(getIntent().getIntExtra("mode", 0) == 3
                ? R.string.mother_course_conversion_success : R.string.mother_course_pay_success);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
