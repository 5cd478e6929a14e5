package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.search.presenter.HomeSearchListPresenter;

/**
 * 新手爸妈100问。
 */
public class Tool100AskActivity extends BaseMvpActivity<HomeSearchListPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, Tool100AskActivity.class));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tool_100_ask);
    }
}
