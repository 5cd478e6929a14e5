/*
 * Saves a new calendar event for one whole day. save checks the title, builds an
 * ApiCalendarEventAdd covering that day in seconds and hands it to CalendarEventAddPresenter. On
 * success the screen reports RESULT_OK and closes.
 */
package com.quaberen.app.module.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.http.bean.ApiCalendarEventAdd;
import com.quaberen.app.module.home.contract.CalendarEventAddContract;
import com.quaberen.app.module.home.presenter.CalendarEventAddPresenter;

import java.util.Calendar;
import java.util.Locale;

/**
 * 添加成长事件：标题和内容，记在 "date_time"（秒，默认今天）那一天。
 */
public class CalendarEventAddActivity extends BaseMvpActivity<CalendarEventAddPresenter> implements CalendarEventAddContract.View {

    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_event_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_calendar_event_add);
        titleEdit = (EditText) findViewById(R.id.event_title);
        contentEdit = (EditText) findViewById(R.id.event_content);
        findViewById(R.id.event_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String title = titleEdit.getText().toString().trim();
        // An empty or whitespace-only title stops the save with a hint toast; the content may be
        // empty.
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.calendar_event_title_hint);
            return;
        }
        // Midnight at the start of today in the device's time zone; Locale.CHINA does not change
        // the zone.
        Calendar today = Calendar.getInstance(Locale.CHINA);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        ApiCalendarEventAdd event = new ApiCalendarEventAdd();
        event.title = title;
        event.content = contentEdit.getText().toString().trim();
        // A date_time extra, in seconds, picks the day; without it, today's midnight converted to
        // seconds is used.
        event.start_time = getIntent().getLongExtra("date_time", today.getTimeInMillis() / 1000);
        // Ends on the last second of the same day: a start of 86400 gives an end of 172799.
        event.end_time = event.start_time + 24 * 60 * 60 - 1;
        mPresenter.addEvent(event);
    }

    @Override
    public void addSuccess(EmptyBean bean) {
        showToast(R.string.calendar_event_saved);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setEventInfo(ApiCalendarEventAdd bean) {
        // Fills both boxes from an existing event's title and content.
        titleEdit.setText(bean.title);
        contentEdit.setText(bean.content);
    }

    /**
     * Closes without setting a result.
     */
    @Override
    public void deleteSuccess(EmptyBean bean) {
        finish();
    }
}
