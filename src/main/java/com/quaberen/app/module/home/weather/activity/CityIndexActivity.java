package com.quaberen.app.module.home.weather.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.weather.presenter.CityIndexPresenter;

/**
 * 选择城市。
 */
public class CityIndexActivity extends BaseMvpActivity<CityIndexPresenter> {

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
        setTitle(R.string.title_activity_city_index);
    }
}
