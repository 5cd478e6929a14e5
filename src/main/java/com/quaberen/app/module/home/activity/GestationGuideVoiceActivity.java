package com.quaberen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.presenter.GestationGuideVoiceCategoryPresenter;

/**
 * 胎教指南。
 */
public class GestationGuideVoiceActivity extends BaseMvpActivity<GestationGuideVoiceCategoryPresenter> {

    public static void start(Context context, int state, int position) {
        Intent intent = new Intent(context, GestationGuideVoiceActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("position", position);
        context.startActivity(intent);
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
        setTitle(R.string.title_activity_gestation_guide_voice);
    }
}
