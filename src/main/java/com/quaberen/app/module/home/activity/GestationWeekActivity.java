/*
 * Shows one week's (or month's) details loaded from a launch url and, for list launches, a row of
 * weeks to switch to. GestationWeekPresenter answers each getData with setData, which rewrites the
 * title, introduction and item rows. The nav row is built from the first response with a non-empty
 * nav_list. A tap on a nav entry reloads through the same presenter call, so switching weeks
 * replaces the content in place.
 */
package com.quaberen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.GestationWeekDetailBean;
import com.quaberen.app.model.bean.home.GestationWeekGrowthItemBean;
import com.quaberen.app.model.bean.home.GestationWeekNavItemBean;
import com.quaberen.app.module.home.contract.GestationWeekContract;
import com.quaberen.app.module.home.presenter.GestationWeekPresenter;

/**
 * 孕育指南：url 所指的一周（或一个月）的变化；isList 时上方列出各周，点一周读那一周。
 */
public class GestationWeekActivity extends BaseMvpActivity<GestationWeekPresenter> implements GestationWeekContract.View {

    private LinearLayout navLayout;
    private LinearLayout itemsLayout;
    private TextView titleView;
    private TextView introView;

    /**
     * Without the isList extra, the activity reads false and shows no week row.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, GestationWeekActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url, boolean isList) {
        Intent intent = new Intent(context, GestationWeekActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isList", isList);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gestation_week;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the default title string.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_gestation_week) : title);
        navLayout = (LinearLayout) findViewById(R.id.week_nav);
        itemsLayout = (LinearLayout) findViewById(R.id.week_items);
        titleView = (TextView) findViewById(R.id.week_title);
        introView = (TextView) findViewById(R.id.week_intro);
    }

    @Override
    protected void initData() {
        mPresenter.getData(getIntentString("url"));
    }

    @Override
    public void setData(GestationWeekDetailBean detailBean) {
        // A response with no week_message leaves the previous week's text and rows on screen.
        if (detailBean.week_message != null) {
            titleView.setText(detailBean.week_message.title);
            introView.setText(detailBean.week_message.introduction);
            // Cleared first so a previous week's rows are replaced, not appended to.
            itemsLayout.removeAllViews();
            if (detailBean.week_message.list != null) {
                for (GestationWeekGrowthItemBean item : detailBean.week_message.list) {
                    // Each row is the item title and content joined by a full-width colon.
                    itemsLayout.addView(text(item.title + "：" + item.content));
                }
            }
        }
        // The child count check builds the nav row only once, so loading another week from it does
        // not duplicate the entries.
        if (getIntent().getBooleanExtra("isList", false) && navLayout.getChildCount() == 0 && detailBean.nav_list != null) {
            for (final GestationWeekNavItemBean nav : detailBean.nav_list) {
                TextView navView = text(nav.title);
                navView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getData(nav.url);
                    }
                });
                navLayout.addView(navView);
            }
        }
    }

    private TextView text(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        // The padding values are raw pixels, not density-independent units.
        view.setPadding(24, 16, 24, 16);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
