/*
 * Collects a date from the last 280 days and a day count chosen from a list, then posts a
 * DueDateCalculateEvent on the default EventBus. Taps on the two fields open a date picker and a
 * single-choice dialog, whose callbacks store the picks in fields and write them into the fields'
 * text. The confirm button posts only when both texts are non-empty.
 */
package com.quaberen.app.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.model.event.DueDateCalculateEvent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 预产期计算
 */

public class DueDateCalculateFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    private TextView   lastMensesView;
    private TextView   periodDayView;
    private Button     ensureButton;

    private String dueDateText;

    /**
     * Replaced by the number parsed from the chosen list text; 28 holds until a choice is made.
     */
    private int cycleDays = 28; // 周期天数
    /**
     * Year, 0-based month and day of the picked date; they start as today and also seed the
     * picker's initial date.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Index preselected in the list dialog: 6 on first open, afterwards the last choice.
     */
    private int selectedPeriodDayIndex = 6;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_due_date_calculate, container, false);
    }

    @Override
    protected void initData() {
        lastMensesView  = (TextView)mRootView.findViewById(R.id.last_menses);
        periodDayView   = (TextView)mRootView.findViewById(R.id.period_day);
        ensureButton    = (Button)mRootView.findViewById(R.id.ensure_btn);

        // The fragment itself is the click listener, so all three views are routed through onClick
        // below.
        lastMensesView.setOnClickListener(this);
        periodDayView.setOnClickListener(this);
        ensureButton.setOnClickListener(this);

        Calendar now    = Calendar.getInstance(Locale.CHINA);
        selectedYear    = now.get(Calendar.YEAR);
        selectedMonth   = now.get(Calendar.MONTH);
        selectedDay     = now.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, so 1 is added for display only; the stored selectedMonth stays
        // 0-based.
        lastMensesView.setText(getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth));
        dueDateText = getString(R.string.date_format2, year, monthOfYear + 1, dayOfMonth);
        selectedYear    = year;
        selectedMonth   = monthOfYear;
        selectedDay     = dayOfMonth;

        if (!TextUtils.isEmpty(periodDayView.getText())) {
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.last_menses:
                showLastMensesPicker();
                break;
            case R.id.period_day:
                showPeriodDayDialog();
                break;
            case R.id.ensure_btn:
                if (TextUtils.isEmpty(lastMensesView.getText())) {
                    showToast(R.string.last_menses_hint1);
                    return;
                }
                if (TextUtils.isEmpty(periodDayView.getText())) {
                    showToast(R.string.period_day_title);
                    return;
                }
                // Reached only when both texts are non-empty; the event carries the month still
                // 0-based, exactly as stored.
                EventBus.getDefault().post(new DueDateCalculateEvent(2, cycleDays, selectedYear, selectedMonth, selectedDay));
                break;
        }
    }

    /**
     * 最近那次经期日期的选择
     */
    private void showLastMensesPicker() {

        Calendar now = Calendar.getInstance(Locale.CHINA);
        Calendar nineMonth = Calendar.getInstance(Locale.CHINA);
        // 9 * 31 + 1 = 280, so the picker is limited to the 280 days before today, with today as
        // the upper bound.
        nineMonth.add(Calendar.DATE, 0 - (9 * 31 + 1));

        // Opens on the last picked date, or today before any pick.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, selectedYear, selectedMonth, selectedDay);
        datePickerDialog.setMinDate(nineMonth);
        datePickerDialog.setMaxDate(now);
        datePickerDialog.show(getActivity().getFragmentManager(), "LastMenses");
    }

    /**
     * 周期天数选择
     */
    private void showPeriodDayDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title(R.string.period_day_title)
                .items(R.array.period_days).itemsCallbackSingleChoice(selectedPeriodDayIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                selectedPeriodDayIndex = position;
                periodDayView.setText(text);
                // Keeps the text before the first "天" as the number, so "30天" gives 30; text with
                // no "天" is parsed whole, and non-numeric text throws NumberFormatException.
                cycleDays = Integer.valueOf(text.toString().split("天")[0]);

                if (!TextUtils.isEmpty(lastMensesView.getText())) {
                }
                // Returning true accepts the choice in the dialog.
                return true;
            }
        }).positiveText(R.string.choose).build();
        dialog.show();
    }
}
