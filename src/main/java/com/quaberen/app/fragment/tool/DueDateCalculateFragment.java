/*
 * Collects the last menstrual period date and the cycle length, then posts both as a
 * DueDateCalculateEvent of type 2 over EventBus. DueDateSetFragment handles type 2 by turning the
 * date into a due date. The year, month and day fields start at today and then hold the last date
 * picked, so the picker reopens on it. The confirm button posts only after both text views have
 * been filled by their pickers.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.DueDateCalculateEvent;
import com.quaberen.core.base.BaseFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 预产期计算器
 */
public class DueDateCalculateFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private TextView lastMensesView;
    private TextView periodDayView;
    private Button ensureButton;

    /**
     * Index preselected in the period-days list until the user picks. cycleDays stays at 28 until
     * a choice is parsed in showPeriodDayDialog.
     */
    private int periodDaySelection = 6;
    private int cycleDays = 28;

    /**
     * Month is zero-based, as Calendar.MONTH returns it and the date picker reports it.
     */
    private int year;
    private int month;
    private int day;
    private String dateText;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_due_date_calculate, container, false);
    }

    @Override
    protected void initData(View rootView) {
        lastMensesView = (TextView) rootView.findViewById(R.id.last_menses);
        periodDayView = (TextView) rootView.findViewById(R.id.period_day);
        ensureButton = (Button) rootView.findViewById(R.id.ensure_btn);

        lastMensesView.setOnClickListener(this);
        periodDayView.setOnClickListener(this);
        ensureButton.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so it is shifted by one only for display.
        lastMensesView.setText(getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth));
        dateText = getString(R.string.date_format2, year, monthOfYear + 1, dayOfMonth);

        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;

        if (!TextUtils.isEmpty(periodDayView.getText())) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last_menses:
                showLastMensesPicker();

                break;
            case R.id.period_day:
                showPeriodDayDialog();
                break;

            case R.id.ensure_btn:
                // The date is checked before the period length. Both text views are filled only by
                // their pickers, so an empty view means that choice was never made.
                if (TextUtils.isEmpty(lastMensesView.getText())) {
                    showToast(R.string.last_menses_hint1);
                } else if (TextUtils.isEmpty(periodDayView.getText())) {
                    showToast(R.string.period_day_title);
                } else {
                    // Type 2 marks a calculation result. The month stays zero-based for the
                    // receiver's Calendar.set.
                    EventBus.getDefault().post(new DueDateCalculateEvent(2, cycleDays, year, month,  day));
                }

                break;
        }
    }

    /**
     * 显示最近一次生理期的日期选择
     */
    private void showLastMensesPicker() {
        // The picker allows dates from PREGNANCY_CYCLE days before today up to today, since a last
        // period cannot lie in the future.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        Calendar min = Calendar.getInstance(Locale.CHINA);
        min.add(Calendar.DAY_OF_MONTH, -Constants.PREGNANCY_CYCLE);

        // Opens on the stored date: today at first, or the last date picked.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
        datePickerDialog.setMinDate(min);
        datePickerDialog.setMaxDate(now);
        datePickerDialog.show(getActivity().getFragmentManager(), "LastMenses");
    }

    /**
     * 显示生理期天数选择
     */
    private void showPeriodDayDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.period_day_title)
                .items(R.array.period_days)
                .itemsCallbackSingleChoice(periodDaySelection, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Remembered so that reopening the dialog highlights the same item.
                        periodDaySelection = which;
                        periodDayView.setText(text);

                        String value = text.toString();
                        // Takes the number before "天", so "28天" splits into "28" and gives 28.
                        // Every entry of R.array.period_days must start with digits before that
                        // character, or Integer.valueOf throws NumberFormatException.
                        cycleDays = Integer.valueOf(value.split("天")[0]);

                        if (!TextUtils.isEmpty(lastMensesView.getText())) {

                        }

                        // Returning true lets the dialog accept the new choice.
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }
}
