/*
 * Shows the weather city list and returns the picked city to the caller. initData asks
 * CityIndexPresenter for the list and setCityList fills the adapter. A row click sets RESULT_OK
 * with "city_name" and "city_id" extras and then finishes. WeatherIndexActivity starts this screen
 * for a result and reads those same two keys.
 */
package com.quaberen.app.module.home.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.weather.CityIndexItemBean;
import com.quaberen.app.module.home.contract.WeatherIndexContract;
import com.quaberen.app.module.home.weather.presenter.CityIndexPresenter;
import com.quaberen.app.util.RecyclerViewHelper;

import java.util.List;

/**
 * 选择城市：点一个城市，把城市名和 id 交回天气页。
 */
public class CityIndexActivity extends BaseMvpActivity<CityIndexPresenter> implements WeatherIndexContract.CityView {

    private BaseQuickAdapter<CityIndexItemBean, BaseViewHolder> adapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_city_index);
        // The adapter starts with null data, so no rows show until setCityList runs; each row
        // shows only the city name.
        adapter = new BaseQuickAdapter<CityIndexItemBean, BaseViewHolder>(R.layout.item_city_index, null) {
            @Override
            protected void convert(BaseViewHolder helper, CityIndexItemBean item) {
                helper.setText(R.id.city_name, item.city);
            }
        };
        RecyclerViewHelper.initRecyclerViewV(this, (RecyclerView) findViewById(R.id.recycler_view), adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The item is read back from the adapter by position, so it always comes from the
                // list last passed to setCityList.
                CityIndexItemBean city = adapter.getItem(position);
                // These extra keys must match the ones WeatherIndexActivity.onActivityResult
                // reads, or the pick arrives as null name and id.
                setResult(RESULT_OK, new Intent().putExtra("city_name", city.city).putExtra("city_id", city.city_id));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCityList();
    }

    @Override
    public void setCityList(List<CityIndexItemBean> list) {
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(list);
    }
}
