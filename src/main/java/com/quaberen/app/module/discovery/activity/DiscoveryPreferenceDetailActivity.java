package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceDetailPresenter;

/**
 * 好物优选详情。
 */
public class DiscoveryPreferenceDetailActivity extends BaseMvpActivity<DiscoveryPreferenceDetailPresenter> {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DiscoveryPreferenceDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_preference_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_discovery_preference_detail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
