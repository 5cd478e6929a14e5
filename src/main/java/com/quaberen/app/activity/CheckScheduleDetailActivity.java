/*
 * Shows one schedule item received in the schedule Parcelable extra, which CheckScheduleActivity
 * puts when a row's key_point is tapped. Its title becomes the screen title, its item list fills
 * the RecyclerView, and a header and footer show its time and note.
 */
package com.quaberen.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.adapter.CheckScheduleDetailAdapter;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ScheduleEntity;

public class CheckScheduleDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CheckScheduleDetailAdapter adapter;
    private RelativeLayout headerView;
    private RelativeLayout footerView;
    private ScheduleEntity.ArrayEntity scheduleEntity;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_check_schedule_detail);
        showHomeAsUp();
        // initData uses this view, so it relies on initView having run first.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // The activity must be started with this extra, because every following line dereferences
        // the result.
        scheduleEntity = getIntent().getParcelableExtra("schedule");
        setTitle(scheduleEntity.getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckScheduleDetailAdapter(scheduleEntity.getItem());
        recyclerView.setAdapter(adapter);
        addHeader();
        addFooter();
    }

    @Override
    protected void setListener() {

    }

    private void addHeader() {
        // Inflated only once and reused; the RecyclerView's parent only supplies layout
        // parameters.
        if (headerView == null)
            headerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.header_check_schedule_detail,
                    (ViewGroup) recyclerView.getParent(), false);
        TextView textView = (TextView) headerView.findViewById(R.id.date);
        textView.setText(scheduleEntity.getTime());
        adapter.addHeaderView(headerView);
    }

    private void addFooter() {
        // Same pattern as the header: the footer sits below the item list and shows the note.
        if (footerView == null)
            footerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.footer_check_schedule_detail,
                    (ViewGroup) recyclerView.getParent(), false);
        TextView textView = (TextView) footerView.findViewById(R.id.note);
        textView.setText(scheduleEntity.getNote());
        adapter.addFooterView(footerView);
    }
}
