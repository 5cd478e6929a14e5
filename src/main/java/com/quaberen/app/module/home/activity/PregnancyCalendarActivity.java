/*
 * Lists calendar days, one row per CalendarIndexBean: the date, week and subtitle on one line,
 * with the event titles built by CalendarTimelineActivity.eventTitles below them. On every
 * onResume it reads the saved user state and asks the presenter for rows. The range runs from
 * CalendarTimelineActivity.stageStart of that state up to now. The presenter hands the rows back
 * through setData, which replaces the whole list, so coming back to the screen reloads it.
 */
package com.quaberen.app.module.home.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.CalendarIndexBean;
import com.quaberen.app.module.home.contract.CalendarIndexContract;
import com.quaberen.app.module.home.presenter.CalendarIndexPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.util.SpUtil;

import java.util.List;

/**
 * 孕育日历：本月每一天的孕周（宝宝天数）和那天记下的事件。
 */
public class PregnancyCalendarActivity extends BaseMvpActivity<CalendarIndexPresenter> implements CalendarIndexContract.View {

    private BaseQuickAdapter<CalendarIndexBean, BaseViewHolder> adapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_growth;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_pregnancy_calendar);
        adapter = new BaseQuickAdapter<CalendarIndexBean, BaseViewHolder>(R.layout.item_calendar_timeline, null) {
            @Override
            protected void convert(BaseViewHolder helper, CalendarIndexBean item) {
                // The three header parts are joined with single spaces, so a null field appears as
                // the text "null" rather than being skipped.
                helper.setText(R.id.timeline_date, item.date + " " + item.week + " " + item.sub_title)
                        .setText(R.id.timeline_events, CalendarTimelineActivity.eventTitles(item));
            }
        };
        RecyclerViewHelper.initRecyclerViewV(this, (RecyclerView) findViewById(R.id.recycler_view), adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When nothing is stored the state is 0. The same value goes to the presenter and also
        // picks the range start through stageStart.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        // The end bound is the current time in whole seconds: milliseconds divided by 1000, with
        // the remainder dropped.
        mPresenter.getData(state, CalendarTimelineActivity.stageStart(state), System.currentTimeMillis() / 1000);
    }

    @Override
    public void setData(List<CalendarIndexBean> beans) {
        adapter.setNewData(beans);
    }
}
