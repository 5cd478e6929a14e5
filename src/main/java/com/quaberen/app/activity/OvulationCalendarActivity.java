/*
 * Shows one month of stored period records in a DateView. The user can page through months, tap a
 * past day to mark it as a new period start or to mark love, and open the intro or edit screens.
 * calendar and currentDate hold the displayed month, and each change reloads that month's
 * MenstruationModel items from MenstruationHelper, with con set true. Marking a start regenerates
 * the 24 MenstruationTime records from the tapped day and the stored cycle, as OvulationActivity
 * does from a picked date. The screen registers with EventBus in initData, reloads when an
 * OvulationRefreshEvent arrives, and unregisters in onDestroy.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.model.event.OvulationRefreshEvent;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.calendar.DateChange;
import com.quaberen.app.widgets.calendar.db.MenstruationCycle;
import com.quaberen.app.widgets.calendar.db.MenstruationHelper;
import com.quaberen.app.widgets.calendar.db.MenstruationTime;
import com.quaberen.app.widgets.calendar.model.DateCardModel;
import com.quaberen.app.widgets.calendar.model.MenstruationModel;
import com.quaberen.app.widgets.calendar.view.DateView;
import com.quaberen.app.widgets.popup.OvulationPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OvulationCalendarActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OvulationCalendarActivity.class));
    }
    private TextView yearMonthView;
    private TextView cycleHintView;

    private DateView calendarView;

    private DateCardModel selectedCard;
    /**
     * calendar and currentDate track the month on display. Navigation moves both, and
     * refreshCalendar reads calendar to know which month to reload.
     */
    private Date currentDate;
    private Calendar calendar;
    private MenstruationCycle menstruationCycle;

    /**
     * 周期修改布局
     */
    private LinearLayout cycleLayout;
    /**
     * 排卵期说明
     */
    private LinearLayout introLayout;

    private ViewStub showcaseStub;

    /**
     * 点击的时间戳
     */
    private long selectedTimestamp = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ovulation_calendar);
        showHomeAsUp();

        yearMonthView = (TextView) findViewById(R.id.tv_date);
        cycleHintView = (TextView) findViewById(R.id.cycle_hint);
        calendarView = (DateView) findViewById(R.id.date_view);
        cycleLayout = (LinearLayout) findViewById(R.id.cycle_layout);
        introLayout = (LinearLayout) findViewById(R.id.layout_intro);

        // The showcase overlay appears only once: the flag is saved before inflating, and its
        // button and layout are looked up only after inflate.
        if (!SharePrefUtil.getBoolean(this, "calendar_showcase", false)) {
            SharePrefUtil.saveBoolean(this, "calendar_showcase", true);

            showcaseStub = (ViewStub) findViewById(R.id.showcase);
            showcaseStub.inflate();

            Button btn = (Button) findViewById(R.id.btn);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
            layout.setOnClickListener(this);
            btn.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Registration here pairs with unregister in onDestroy and lets the OvulationRefreshEvent
        // from OvulationActivity reach onEvent.
        EventBus.getDefault().register(this);

        yearMonthView.setText(calendarView.getYearAndMonth());
        loadCalendar();
    }

    @Override
    protected void setListener() {
        cycleLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        findViewById(R.id.iv_click_left_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from currentDate and shifts by one month; the new currentDate is what the
                // next click builds on.
                calendar.setTime(currentDate);
                calendar.add(Calendar.MONTH, -1);
                currentDate = calendar.getTime();
                // The range runs from the first day of the displayed month to the first day of the
                // next. For Calendar.MONTH 4 the strings are year-5-1 and year-6-1.
                long startTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                        (calendar.get(Calendar.MONTH) + 1) + "-1", "yyyy-MM-dd");
                long endTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                        (calendar.get(Calendar.MONTH) + 2) + "-1", "yyyy-MM-dd");
                List<MenstruationModel> m = loadMenstruationModels(startTimestamp, endTimestamp);
                yearMonthView.setText(calendarView.clickLeftMonth(m));
            }
        });

        findViewById(R.id.iv_click_right_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.setTime(currentDate);
                calendar.add(Calendar.MONTH, 1);
                currentDate = calendar.getTime();
                long startTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                        (calendar.get(Calendar.MONTH) + 1) + "-1", "yyyy-MM-dd");
                long endTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                        (calendar.get(Calendar.MONTH) + 2) + "-1", "yyyy-MM-dd");
                List<MenstruationModel> m = loadMenstruationModels(startTimestamp, endTimestamp);
                yearMonthView.setText(calendarView.clickRightMonth(m));
            }
        });

        calendarView.setOnItemClickListener(new DateView.OnItemListener() {
            @Override
            public void onClick(long dateStamp, DateCardModel cardModel, View view) {
                selectedTimestamp = dateStamp;
                // Computes the weekday column of the tapped card for the popup: getLastNumber() +
                // 1, wrapped below 7, plus the card's date, modulo 7. Example: getLastNumber() 5
                // gives 6, date 3 gives 9, column 2.
                int currentPosition = calendarView.getLastNumber() + 1;
                if (currentPosition > 6) {
                    currentPosition -= 7;
                }
                currentPosition += cardModel.date;
                selectedCard = cardModel;
                // selectedTimestamp and selectedCard are stored before this check, but a future
                // day gets only a toast and no popup.
                if (dateStamp > DateChange.getDate()) {
                    //日期大于当前真实日期
                    showToast(R.string.ovulation_calendar_future);
                    return;
                }
                OvulationPopupWindow popupWindow = new OvulationPopupWindow(OvulationCalendarActivity.this, currentPosition % 7,
                        cardModel);
                popupWindow.showPopupWindow(view);
                popupWindow.setOnPopupClickListener(new OvulationPopupWindow.OnPopupClickListener() {
                    @Override
                    public void onComeClick(DateCardModel cardModel) {
                        // Both actions need the stored cycle lengths; when no cycle is loaded they
                        // do nothing.
                        if (menstruationCycle == null) {
                            return;
                        }
                        saveOvulationDate();
                    }

                    @Override
                    public void onLoveClick(DateCardModel cardModel) {
                        if (menstruationCycle == null) {
                            return;
                        }
                        markLove();
                    }
                });
            }
        });

    }

    /**
     * 加载日历
     */
    private void loadCalendar() {
        // Resets the view to today's month. The cycle loaded below feeds the hint text and
        // saveOvulationDate.
        calendar = Calendar.getInstance(Locale.CHINA);
        currentDate = new Date();

        menstruationCycle = MenstruationHelper.getMTCycle();
        // getMTCycle has to return a cycle here, because its fields are read at once.
        cycleHintView.setText(getString(R.string.ovulation_day_format1, menstruationCycle.number,
                menstruationCycle.cycle));

        long startTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-1", "yyyy-MM-dd");
        long endTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 2) + "-1", "yyyy-MM-dd");
        List<MenstruationModel> menstruationModels = loadMenstruationModels(startTimestamp, endTimestamp);
        calendarView.initData(menstruationModels);
    }

    private List<MenstruationModel> loadMenstruationModels(long start, long end) {
        List<MenstruationModel> menstruationModels = MenstruationHelper.getMTModelList(start, end);
        // Each model for the month gets setCon(true) before it reaches DateView; refreshCalendar
        // repeats the same loop.
        for (int i = 0; i < menstruationModels.size(); i++) {
            menstruationModels.get(i).setCon(true);
        }
        return menstruationModels;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_intro:
                openActivity(OvulationIntroActivity.class);
                break;
            case R.id.cycle_layout:
                openActivity(OvulationActivity.class);
                break;
            case R.id.btn:
                // Hides the inflated showcase. showcaseStub is assigned only on the first run,
                // which is also the only run where this button exists.
                showcaseStub.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 标记爱爱
     */
    private void markLove() {
        // saveLove receives the tapped day's timestamp, and the displayed month is then reloaded
        // to show the mark.
        MenstruationHelper.saveLove(selectedTimestamp);
        refreshCalendar();
    }

    /**
     * 存储排卵期相关数据
     */
    private void saveOvulationDate() {
        // A local Calendar shadows the field, so the displayed month held in the field stays
        // unchanged for refreshCalendar.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date(selectedTimestamp));
        // Writes the tapped day under the same keys OvulationActivity reads, with the month
        // 0-based, so the edit screen later shows this start date.
        SharePrefUtil.saveInt(this, "ovulation_day", calendar.get(Calendar.DAY_OF_MONTH));
        SharePrefUtil.saveInt(this, "ovulation_month ", calendar.get(Calendar.MONTH));
        SharePrefUtil.saveInt(this, "ovulation_year", calendar.get(Calendar.YEAR));

        // clearTime runs before the 24 new records are saved. Unlike OvulationActivity, no new
        // cycle row is written; the loaded menstruationCycle supplies the lengths.
        MenstruationHelper.clearTime();
        // Same layout as in OvulationActivity, anchored on the tapped day's timestamp T. Example
        // with cycle 30 and number 5: i = 0 gives start T, end T + 4 days, ovulation T + 16 days;
        // i = -1 shifts all three by -30 days.
        for (int i = -12; i < 12; i++) {
            MenstruationTime menstruationTime = new MenstruationTime();
            //经期开始时间戳
            menstruationTime.startTime = selectedTimestamp + (menstruationCycle.cycle * i) * 86400000L;
            //经期结束时间戳
            menstruationTime.endTime = selectedTimestamp
                    + ((menstruationCycle.number - 1) * 86400000L) + (menstruationCycle.cycle * i) * 86400000L;
            //排卵日期
            menstruationTime.ovulation = selectedTimestamp
                    + (menstruationCycle.cycle - 14) * 86400000L +
                    (menstruationCycle.cycle * i) * 86400000L;

            menstruationTime.cycle = menstruationCycle.cycle;
            menstruationTime.number = menstruationCycle.number;
            // The month key comes from startTime, so each record is stored under the month in
            // which its period starts, as in OvulationActivity.
            long time = menstruationTime.startTime;
            Date date = new Date(time);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            // 转为该月第一天的时间戳
            menstruationTime.date = DateChange.dateTimeStamp(DateChange.getFirstDayOfMonth(dateCalendar), "yyyy-MM-dd");
            menstruationTime.love = 0;
            menstruationTime.save();
        }
        refreshCalendar();
    }

    private void refreshCalendar() {
        // Reloads the month held in the calendar field, which navigation keeps in step with the
        // display, and passes it to refreshUI rather than initData.
        long startTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-1", "yyyy-MM-dd");
        long endTimestamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 2) + "-1", "yyyy-MM-dd");

        List<MenstruationModel> menstruationModels = MenstruationHelper.getMTModelList(startTimestamp, endTimestamp);
        for (int i = 0; i < menstruationModels.size(); i++) {
            menstruationModels.get(i).setCon(true);
        }
        calendarView.refreshUI(menstruationModels);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OvulationRefreshEvent event) {
        // Records are reloaded first. The cycle is then read again, so the hint and later
        // saveOvulationDate calls use the lengths just edited in OvulationActivity.
        refreshCalendar();
        menstruationCycle = MenstruationHelper.getMTCycle();
        cycleHintView.setText(getString(R.string.ovulation_day_format1, menstruationCycle.number,
                menstruationCycle.cycle));
    }
}
