/*
 * Search result screen launched through start with a search type and a keyword. It injects itself
 * through the activity component, inflates the shared plain layout and sets a fixed title.
 */
package com.quaberen.app.module.home.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.search.presenter.HomeSearchListPresenter;

/**
 * 搜索结果。
 */
public class HomeSearchListActivity extends BaseMvpActivity<HomeSearchListPresenter> {

    /**
     * type is stored as an int extra and keyword as a String extra, under the keys "type" and
     * "keyword".
     */
    public static void start(Context context, int type, String keyword) {
        Intent intent = new Intent(context, HomeSearchListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("keyword", keyword);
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
        setTitle(R.string.title_activity_home_search_list);
    }
}
