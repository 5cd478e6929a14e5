/*
 * Builds the home header: a swappable status header inside mInfoContainer, plus a day timeline
 * below it. setData picks or reuses the header for the status, moves the shared calendar to the
 * data's day, updates the timeline label and then fills the header. Timeline taps shift or reset
 * that same calendar and report it to the listener. The label itself changes only on the next
 * setData. Subclasses inherit the inflated layout and can override the startTurning and
 * stopTurning hooks.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.view.home.interfase.ITimelineChangeListener;
import com.quaberen.core.util.AppUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 首页头部：按用户状态放入对应的头部（0、1 备孕，2 孕期，3 宝宝出生），状态不变时复用；
 * 孕期和宝宝出生后显示时间轴，可切换前一天、后一天或回到今天。
 */
public class HomeHeaderView extends LinearLayout implements View.OnClickListener {

    protected LayoutInflater mLayoutInflater;
    private FrameLayout mInfoContainer;
    private LinearLayout mTimelineLayout;
    private TextView mTimelineDate;
    private BaseHomeHeader mInfoLayout;
    /**
     * 当前头部对应的状态，-1 表示还没有头部
     */
    private int mInfoState = -1;
    /**
     * The day the timeline shows. setData and the timeline buttons both move it, and the listener
     * receives this same Calendar instance rather than a copy.
     */
    private Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
    private ITimelineChangeListener mTimelineChangeListener;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.layout_home_header, this);
        mInfoContainer = (FrameLayout) findViewById(R.id.header_info_container);
        mTimelineLayout = (LinearLayout) findViewById(R.id.timeline_layout);
        mTimelineDate = (TextView) findViewById(R.id.timeline_today);
        findViewById(R.id.timeline_prev).setOnClickListener(this);
        findViewById(R.id.timeline_next).setOnClickListener(this);
        mTimelineDate.setOnClickListener(this);
    }

    public void setData(HomeStateModel model, int status) {
        BaseHomeHeader infoLayout = getInfoLayout(status);
        // 数据所属的那一天（秒）由调用方写在 day_message.endTime 上，时间轴跟着它走
        if (model.day_message != null && model.day_message.endTime > 0) {
            // endTime is in seconds, and the 1000L factor keeps the conversion to milliseconds in
            // long arithmetic. A missing day_message or an endTime of zero or less leaves the
            // calendar on its previous day.
            mCalendar.setTimeInMillis(model.day_message.endTime * 1000L);
        }
        // The header is chosen before filling, so setData always reaches the header matching this
        // status.
        refreshTimeline(status);
        infoLayout.setData(model, status);
    }

    /**
     * 状态与当前头部不同时换成该状态的头部
     */
    private BaseHomeHeader getInfoLayout(int status) {
        // Statuses other than 2 and 3, including 0, 1 and unexpected values, all map to the
        // pre-pregnancy header under key 1. Switching from 0 to 1 therefore reuses the same
        // header.
        int state = status == 2 || status == 3 ? status : 1;
        if (mInfoLayout == null || mInfoState != state) {
            switch (state) {
                case 2:
                    mInfoLayout = new PregnancyHeaderView(getContext());
                    break;
                case 3:
                    mInfoLayout = new BornHeaderView(getContext());
                    break;
                default:
                    mInfoLayout = new PrePregnancyHeaderView(getContext());
                    break;
            }
            mInfoState = state;
            // The old header is removed, so the container only ever holds the current one.
            mInfoContainer.removeAllViews();
            mInfoContainer.addView(mInfoLayout);
        }
        return mInfoLayout;
    }

    private void refreshTimeline(int status) {
        if (status == 2 || status == 3) {
            mTimelineLayout.setVisibility(VISIBLE);
            // Calendar months are zero-based, hence the + 1; for example, MONTH 0 with day 5
            // formats as month 1, day 5.
            mTimelineDate.setText(isToday(mCalendar) ? getContext().getString(R.string.home_timeline_today)
                    : getContext().getString(R.string.home_timeline_date_format,
                    mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH)));
        } else {
            mTimelineLayout.setVisibility(GONE);
        }
    }

    private boolean isToday(Calendar calendar) {
        Calendar today = Calendar.getInstance(Locale.CHINA);
        // Year plus day of year matches calendar days in local time, whatever the time of day.
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timeline_prev:
                // Moving by DAY_OF_MONTH rolls over month and year boundaries. The listener is
                // given the calendar, but the label is not redrawn here.
                mCalendar.add(Calendar.DAY_OF_MONTH, -1);
                if (mTimelineChangeListener != null) {
                    mTimelineChangeListener.onTimelineChange(mCalendar);
                }
                break;
            case R.id.timeline_next:
                mCalendar.add(Calendar.DAY_OF_MONTH, 1);
                if (mTimelineChangeListener != null) {
                    mTimelineChangeListener.onTimelineChange(mCalendar);
                }
                break;
            case R.id.timeline_today:
                // A new instance replaces the field, so a Calendar that a listener kept from an
                // earlier callback no longer tracks the timeline.
                mCalendar = Calendar.getInstance(Locale.CHINA);
                if (mTimelineChangeListener != null) {
                    mTimelineChangeListener.returnToday(mCalendar);
                }
                break;
        }
    }

    public BaseHomeHeader getInfoLayout() {
        return mInfoLayout;
    }

    public boolean showTipsView() {
        // False until a header exists; after that, the current header decides.
        return mInfoLayout != null && mInfoLayout.showTipsView();
    }

    public int getHeaderVisiblePercent() {
        return AppUtils.getVisiblePercent(this);
    }

    public void refreshAvatar() {
        if (mInfoLayout != null) {
            mInfoLayout.refreshAvatar();
        }
    }

    public void setTimelineChangeListener(ITimelineChangeListener listener) {
        mTimelineChangeListener = listener;
    }

    /**
     * 这一头部里没有自动翻页的内容；HomeIndexHeaderView 用它来控制广告轮播
     */
    public void startTurning() {
    }

    /**
     * Like startTurning, a no-op here that subclasses override.
     */
    public void stopTurning() {
    }
}
