/*
 * Shows the weather for the city passed to start() under "city_name" and "city_id". initData
 * requests it with fromDetail false. The change-city button opens CityIndexActivity for a result,
 * and a successful pick requests the weather again with fromDetail true. With that flag the
 * presenter also posts the result on RxBus for other screens. setWeather is the only place that
 * writes the two text views.
 */
package com.quaberen.app.module.home.weather.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;
import com.quaberen.app.module.home.contract.WeatherIndexContract;
import com.quaberen.app.module.home.weather.presenter.WeatherIndexPresenter;

/**
 * 天气：所给城市（名或 id）的天气；"切换城市"打开选择城市，选中的城市的天气显示在这里并交给首页。
 */
public class WeatherIndexActivity extends BaseMvpActivity<WeatherIndexPresenter> implements WeatherIndexContract.View {

    /**
     * Request code used to recognise the CityIndexActivity result in onActivityResult.
     */
    private static final int REQUEST_CITY = 1;
    private TextView cityView;
    private TextView weatherView;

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
        return R.layout.activity_weather_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_weather_index);
        cityView = (TextView) findViewById(R.id.weather_city);
        weatherView = (TextView) findViewById(R.id.weather_text);
        findViewById(R.id.weather_change_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WeatherIndexActivity.this, CityIndexActivity.class), REQUEST_CITY);
            }
        });
    }

    @Override
    protected void initData() {
        // First load uses fromDetail false, so the city this page was opened with is shown here
        // but not posted to other screens.
        mPresenter.getWeather(getIntentString("city_name"), getIntentString("city_id"), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, any other request code or a null intent leaves the shown weather
        // unchanged.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            mPresenter.getWeather(data.getStringExtra("city_name"), data.getStringExtra("city_id"), true);
        }
    }

    @Override
    public void setWeather(WeatherIndexBean bean) {
        cityView.setText(bean.city);
        // weather and temp fill the weather_format string resource as its first and second
        // arguments.
        weatherView.setText(getString(R.string.weather_format, bean.weather, bean.temp));
    }
}
