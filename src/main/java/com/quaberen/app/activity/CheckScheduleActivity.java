/*
 * Shows a list of check items parsed from the bundled schedule.json asset, under a header whose
 * due-date text comes from a date kept in shared preferences. The same date is passed to the
 * adapter as year, month and day. Picking a date through the header's settings text calls
 * ToolDbHelper.clearSchedule, moves the date back 280 days, saves it and refreshes the header and
 * list. Tapping parts of a row opens its detail screen, toggles its stored Schedule state, or
 * opens a dialog for a new check date. The row's id is carried in scheduleId from the tap to the
 * dialog's callback.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.CheckScheduleAdapter;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ScheduleEntity;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.utils.GsonUtil;
import com.quaberen.app.utils.LogUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.calendar.db.Schedule;
import com.quaberen.app.widgets.calendar.db.ToolDbHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Locale;

public class CheckScheduleActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Convenience launcher that passes no extras; the screen builds its data from the asset and
     * the stored preferences.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CheckScheduleActivity.class));
    }
    /**
     * Preference keys for the saved date; the month is stored 0-based as Calendar.MONTH returns
     * it, so January is saved as 0.
     */
    private static final String YEAR_KEY = "check_schedule_year";
    private static final String MONTH_KEY = "check_schedule_month";
    private static final String DAY_KEY = "check_schedule_day";
    private RecyclerView recyclerView;
    private CheckScheduleAdapter adapter;
    private RelativeLayout headerView;
    /**
     * Id of the row whose child view was tapped last. The CheckTime branch of onDateSet writes to
     * the Schedule with this id, and onItemChildClick sets it before modify_icon opens that
     * dialog.
     */
    private String scheduleId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_check_schedule);
        showHomeAsUp();
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // readAsset returns null for an empty name, and an empty or partial string if reading
        // fails; lines are joined with no separator between them.
        String json = readAsset(this, "schedule.json");
        final ScheduleEntity scheduleEntity = GsonUtil.changeGsonToBean(json, ScheduleEntity.class);
        adapter = new CheckScheduleAdapter(scheduleEntity.getArray());
        recyclerView.setAdapter(adapter);
        // The header must exist before updateDueDate runs, because that method looks up the
        // due_date text inside headerView.
        addHeader();
        // Each part falls back to today's value when nothing has been saved yet, so a first launch
        // shows a due date built from the current day.
        updateDueDate(SharePrefUtil.getInt(this, YEAR_KEY, Calendar.getInstance().get(Calendar.YEAR)),
                SharePrefUtil.getInt(this, MONTH_KEY, Calendar.getInstance().get(Calendar.MONTH)),
                SharePrefUtil.getInt(this, DAY_KEY, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read before the switch so every branch, and a CheckTime dialog opened
                // from here, works on the tapped row.
                scheduleId = scheduleEntity.getArray().get(position).getId();
                LogUtil.d(scheduleId);
                switch (view.getId()) {
                    case R.id.key_point:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("schedule", scheduleEntity.getArray().get(position));
                        openActivity(CheckScheduleDetailActivity.class, bundle);
                        break;
                    case R.id.cancel_btn:
                        // A missing record is created with state 1; an existing one flips between
                        // 1 and 0, so repeated taps on the same row alternate.
                        Schedule schedule = ToolDbHelper.getSchedule(scheduleId);
                        if (schedule == null) {
                            schedule = new Schedule();
                            schedule.schedule_id = scheduleId;
                            schedule.state = 1;
                            schedule.check_date = scheduleEntity.getArray().get(position).getCheck_date();
                            schedule.save();
                        } else {
                            if (schedule.state == 1)
                                schedule.state = 0;
                            else schedule.state = 1;
                            schedule.update();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.modify_icon:
                        showCheckTimePicker();
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {
    }

    private String readAsset(Context context, String fileName) {
        // Null or empty names return null rather than an empty string.
        if (fileName == null || fileName.equals("")) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line = "";
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    private void addHeader() {
        // The header is inflated once and reused; the RecyclerView's parent is passed only for
        // layout parameters, since attach is false.
        if (headerView == null) {
            headerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.header_check_schedule,
                    (ViewGroup) recyclerView.getParent(), false);
        }
        TextView textView = (TextView) headerView.findViewById(R.id.settings);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLastMensesPicker();
            }
        });
        adapter.addHeaderView(headerView);
    }

    private void showLastMensesPicker() {
        // Presets the dialog from the stored keys, or today when none are saved; the LastMenses
        // tag is how onDateSet tells this dialog apart.
        int year = SharePrefUtil.getInt(this, YEAR_KEY, Calendar.getInstance().get(Calendar.YEAR));
        int month = SharePrefUtil.getInt(this, MONTH_KEY, Calendar.getInstance().get(Calendar.MONTH));
        int day = SharePrefUtil.getInt(this, DAY_KEY, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        DatePickerDialog.newInstance(this, year, month, day).show(getFragmentManager(), "LastMenses");
    }

    private void showCheckTimePicker() {
        // Always opens on today's date; the CheckTime tag routes the result to the branch that
        // writes the check_date of scheduleId's record.
        DatePickerDialog.newInstance(this,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "CheckTime");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // getTag returns the string given to show(), so both dialogs share this one callback.
        if (view.getTag().equals("LastMenses")) {
            ToolDbHelper.clearSchedule();
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // 280 days is 40 weeks; Calendar.add rolls the month and year back as needed, so the
            // saved parts form a valid date.
            calendar.add(Calendar.DAY_OF_MONTH, -280);
            SharePrefUtil.saveInt(this, YEAR_KEY, calendar.get(Calendar.YEAR));
            SharePrefUtil.saveInt(this, MONTH_KEY, calendar.get(Calendar.MONTH));
            SharePrefUtil.saveInt(this, DAY_KEY, calendar.get(Calendar.DAY_OF_MONTH));
            updateDueDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else if (view.getTag().equals("CheckTime")) {
            Schedule schedule = ToolDbHelper.getSchedule(scheduleId);
            if (schedule == null) {
                schedule = new Schedule();
                schedule.schedule_id = scheduleId;
                // monthOfYear is 0-based, so 1 is added before formatting: a picked month index of
                // 0 is written as month 1. A new record gets only its id and date here.
                schedule.check_date = getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth);
                schedule.save();
            } else {
                schedule.check_date = getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth);
                schedule.update();
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDueDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Depends on addHeader having inflated headerView; the adapter receives the same 0-based
        // month that was passed in.
        TextView textView = (TextView) headerView.findViewById(R.id.due_date);
        textView.setText(BirthUtil.getDueDate(year, monthOfYear, dayOfMonth));
        adapter.setYear(year);
        adapter.setMonth(monthOfYear);
        adapter.setDay(dayOfMonth);
        adapter.notifyDataSetChanged();
    }
}
