package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.MotherCourseDetailPresenter;

/**
 * 童心卡课程详情。
 */
public class YearCardDetailActivity extends BaseMvpActivity<MotherCourseDetailPresenter> {

    /**
     * The same screen as MotherCourseDetailActivity in its year-card mode (type 1, the same presenter): its callers
     * get that fuller screen; this class stays for the Dagger component that names it.
     */
    public static void start(Context context, String id, int type) {
        MotherCourseDetailActivity.start(context, id, type);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_detail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
