package com.quaberen.app.module.home.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.weather.presenter.WeatherIndexPresenter;

/**
 * 天气。
 */
public class WeatherIndexActivity extends BaseMvpActivity<WeatherIndexPresenter> {

    public static void start(Context context, String cityName, String cityId) {
        Intent intent = new Intent(context, WeatherIndexActivity.class);
        intent.putExtra("city_name", cityName);
        intent.putExtra("city_id", cityId);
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
        setTitle(R.string.title_activity_weather_index);
    }
}
