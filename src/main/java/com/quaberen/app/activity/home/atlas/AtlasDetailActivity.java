package com.quaberen.app.activity.home.atlas;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 图集详情
 */
public class AtlasDetailActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.atlas_detail_title);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
