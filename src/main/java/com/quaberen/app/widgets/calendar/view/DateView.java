/*
 * Lays out a month grid of 42 TextViews in code, and rebuilds every cell's DateCardModel from the
 * month field and the period list on each refresh. initData, refreshUI, clickLeftMonth and
 * clickRightMonth all end in showMonth. showMonth places day 1 by weekday, builds each day's
 * midnight timestamp, asks typeOf for its colour type and asks MenstruationHelper for the love
 * mark. Clicks read the cards array at click time, so cells never need new listeners.
 */
package com.quaberen.app.widgets.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.widgets.calendar.DateChange;
import com.quaberen.app.widgets.calendar.db.MenstruationHelper;
import com.quaberen.app.widgets.calendar.model.DateCardModel;
import com.quaberen.app.widgets.calendar.model.MenstruationModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 经期日历：一个月 6 行 × 7 列（周日起），每天按经期、排卵期（排卵日前 5 天到后 4 天）、排卵日、
 * 安全期着色，记了爱爱的日子加 ♥。经期数据是 MenstruationModel 列表，其中 ovulation 是排卵日
 * 当天的时间戳（OvulationActivity、OvulationCalendarActivity 这样写入）。
 */
public class DateView extends LinearLayout {

    /**
     * Six rows are enough for any month: a 31-day month starting on Saturday needs 6 + 31 = 37
     * cells, which fits in 42.
     */
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final long DAY = 86400000L;

    private final TextView[] cells = new TextView[ROWS * COLUMNS];
    private final DateCardModel[] cards = new DateCardModel[ROWS * COLUMNS];
    /**
     * The first day of the month shown.
     */
    private final Calendar month = Calendar.getInstance(Locale.CHINA);
    /**
     * This list is replaced on each refresh and is never null.
     */
    private List<MenstruationModel> models = new ArrayList<>();
    private OnItemListener listener;

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // month stays on day 1. Adding or subtracting months then never overflows a short month,
        // and DAY_OF_WEEK gives the weekday of the 1st.
        month.set(Calendar.DAY_OF_MONTH, 1);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int column = 0; column < COLUMNS; column++) {
                final int index = row * COLUMNS + column;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, padding, 0, padding);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank cell has a null card and is ignored, even if it is clicked.
                        DateCardModel card = cards[index];
                        if (card != null && listener != null) {
                            listener.onClick(card.time, card, v);
                        }
                    }
                });
                cells[index] = cell;
                // Weight 1 with width 0 splits each row into seven equal columns.
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the current month with the given periods.
     */
    public void initData(List<MenstruationModel> list) {
        // Resets to the current month before drawing, in contrast to refreshUI, which keeps the
        // month being shown.
        month.setTimeInMillis(System.currentTimeMillis());
        month.set(Calendar.DAY_OF_MONTH, 1);
        refreshUI(list);
    }

    /**
     * Redraws the month shown with the given periods.
     */
    public void refreshUI(List<MenstruationModel> list) {
        models = list != null ? list : new ArrayList<MenstruationModel>();
        showMonth();
    }

    /**
     * Goes one month back; returns the new month's title.
     */
    public String clickLeftMonth(List<MenstruationModel> list) {
        month.add(Calendar.MONTH, -1);
        refreshUI(list);
        return getYearAndMonth();
    }

    /**
     * Goes one month on; returns the new month's title.
     */
    public String clickRightMonth(List<MenstruationModel> list) {
        month.add(Calendar.MONTH, 1);
        refreshUI(list);
        return getYearAndMonth();
    }

    /**
     * e.g. "2017年3月".
     */
    public String getYearAndMonth() {
        return getContext().getString(R.string.calendar_year_month_format,
                month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    /**
     * The cell index of the last day of the previous month in the first row, -1 when the month
     * starts on Sunday; day d of the month is in column (getLastNumber() + d) % 7.
     */
    public int getLastNumber() {
        // Example: March 2017 begins on Wednesday (DAY_OF_WEEK 4), so this returns 4 - 1 - 1 = 2.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - 1;
    }

    public void setOnItemClickListener(OnItemListener listener) {
        this.listener = listener;
    }

    private void showMonth() {
        // Cell index of day 1. In the March 2017 example it is 3, and day 31 lands in cell 33.
        int first = getLastNumber() + 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        long today = DateChange.getDate();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int date = i - first + 1;
            // Cells before day 1 and after the last day are blanked and unclickable.
            if (date < 1 || date > days) {
                cards[i] = null;
                cell.setText("");
                cell.setClickable(false);
                continue;
            }
            DateCardModel card = new DateCardModel();
            card.date = date;
            // 00:00 of the day, made the same way as the times the periods are stored with.
            card.time = DateChange.dateTimeStamp(month.get(Calendar.YEAR) + "-"
                    + (month.get(Calendar.MONTH) + 1) + "-" + date, "yyyy-MM-dd");
            // The colour type comes from the stored periods; the love mark comes from the database
            // for that exact time.
            card.type = typeOf(card.time);
            card.love = MenstruationHelper.isLove(card.time) ? 1 : 0;
            cards[i] = card;
            cell.setClickable(true);
            cell.setText(card.love == 1 ? date + "\n♥" : String.valueOf(date));
            // Both sides are local midnight, so only today's cell is bold.
            cell.setTypeface(null, card.time == today ? Typeface.BOLD : Typeface.NORMAL);
            cell.setTextColor(getResources().getColor(colorOf(card.type)));
        }
    }

    private int typeOf(long time) {
        for (MenstruationModel model : models) {
            // Period days are checked over all records first, so a day that is both a period day
            // and in an ovulation window stays TYPE_MENSES.
            if (time >= model.getBeginTime() && time <= model.getEndTime()) {
                return DateCardModel.TYPE_MENSES;
            }
        }
        for (MenstruationModel model : models) {
            long ovulation = model.getOvulation();
            if (ovulation <= 0) {
                continue;
            }
            // Within half a day of the ovulation time still counts as the ovulation day, so a
            // timestamp that is off by some hours still matches.
            if (Math.abs(time - ovulation) < DAY / 2) {
                return DateCardModel.TYPE_OVULATION_DAY;
            }
            // Example: ovulation on 14 March 00:00 marks 9 March through 18 March inclusive. The
            // first record that matches wins.
            if (time >= ovulation - 5 * DAY && time <= ovulation + 4 * DAY) {
                return DateCardModel.TYPE_OVULATION;
            }
        }
        return DateCardModel.TYPE_SAFE;
    }

    private int colorOf(int type) {
        switch (type) {
            case DateCardModel.TYPE_MENSES:
                return R.color.menses_color;
            case DateCardModel.TYPE_OVULATION:
                return R.color.ovulation_color;
            case DateCardModel.TYPE_OVULATION_DAY:
                return R.color.ovulation_day_color;
            default:
                // TYPE_SAFE and any unknown type use the safe-period colour.
                return R.color.safe_period_color;
        }
    }

    public interface OnItemListener {
        void onClick(long dateStamp, DateCardModel cardModel, View view);
    }
}
