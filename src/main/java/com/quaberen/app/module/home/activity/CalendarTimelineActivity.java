/*
 * Lists the user's calendar days with their event titles in batches, where a batch of fewer than
 * 20 days ends paging. onResume asks CalendarTimelinePresenter for the range from the stage start
 * to now, in seconds, every time the screen shows, so an event added on CalendarEventAddActivity
 * appears on return. The first batch arrives in setData, and later ones arrive in setMoreData
 * after load-more requests.
 */
package com.quaberen.app.module.home.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.CalendarEventItemBean;
import com.quaberen.app.model.bean.home.CalendarIndexBean;
import com.quaberen.app.module.home.contract.CalendarTimelineContract;
import com.quaberen.app.module.home.presenter.CalendarTimelinePresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.core.util.SpUtil;

import java.util.List;

/**
 * 成长时间轴：从孕期日期（或宝宝生日）到今天、按天列出用户记下的事件；"添加事件"记一件新的，回来时重新加载。
 */
public class CalendarTimelineActivity extends BaseMvpActivity<CalendarTimelinePresenter> implements CalendarTimelineContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<CalendarIndexBean, BaseViewHolder> adapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_timeline;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_calendar_timeline);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new BaseQuickAdapter<CalendarIndexBean, BaseViewHolder>(R.layout.item_calendar_timeline, null) {
            @Override
            protected void convert(BaseViewHolder helper, CalendarIndexBean item) {
                // Each row shows the day's date and week joined by a space, above its event
                // titles.
                helper.setText(R.id.timeline_date, item.date + " " + item.week).setText(R.id.timeline_events, eventTitles(item));
            }
        };
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        findViewById(R.id.timeline_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not started for a result; the reload in onResume picks up the new event.
                openActivity(CalendarEventAddActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing key_user_state reads as 0, which, like every state other than 3, counts from
        // the pregnancy date.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        mPresenter.getData(state, stageStart(state), System.currentTimeMillis() / 1000);
    }

    /** The day the user's stage began (the baby's birthday, else the pregnancy date), in seconds. */
    static long stageStart(int state) {
        return (state == 3 ? SpStateUtil.getBabyCalendar() : SpStateUtil.getScheduleCalendar()).getTimeInMillis() / 1000;
    }

    /** The titles of a day's events, one a line. */
    static String eventTitles(CalendarIndexBean day) {
        StringBuilder events = new StringBuilder();
        for (CalendarEventItemBean event : day.events) {
            // The separator goes only between titles, so two events A and B give "A\nB" and a day
            // with none gives an empty string.
            events.append(events.length() > 0 ? "\n" : "").append(event.title);
        }
        return events.toString();
    }

    @Override
    public void setData(List<CalendarIndexBean> beans) {
        adapter.setNewData(beans);
        // A first batch below 20 days, or no batch at all, is the last one; otherwise load-more
        // stays on.
        if (beans == null || beans.size() < 20) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setMoreData(List<CalendarIndexBean> beans) {
        // An empty or null batch ends paging without touching the list.
        if (beans == null || beans.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(beans);
        // A full batch of 20 leaves load-more on even if it was the final one, so one more request
        // is made before paging can end.
        if (beans.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
