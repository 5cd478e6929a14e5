/*
 * Binds checkup schedule entries to a timeline row. It draws connector lines by position and shows
 * a recommended date computed from a base date that the caller sets through setYear, setMonth and
 * setDay. It styles each row as done or pending from the Schedule record that ToolDbHelper returns
 * for the entry's id. The base date should be set before the list binds, since convert reads it on
 * every bind.
 */
package com.quaberen.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ScheduleEntity;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.widgets.calendar.db.Schedule;
import com.quaberen.app.widgets.calendar.db.ToolDbHelper;

import java.util.List;

public class CheckScheduleAdapter extends BaseQuickAdapter<ScheduleEntity.ArrayEntity, BaseViewHolder> {


    public CheckScheduleAdapter(List<ScheduleEntity.ArrayEntity> data) {
        super(R.layout.adapter_schedule_item, data);
    }

    /**
     * Base date fields. Day stays 0 until it is set, and the recommended date check treats 0 as
     * unset.
     */
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleEntity.ArrayEntity item) {
        // Adapter position 1 hides the upper line and the position equal to the data size hides
        // the lower one; every other row shows both. Each branch sets both lines because row views
        // are reused.
        if (helper.getAdapterPosition() == 1) {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == mData.size()) {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.week_name, item.getTime())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.key_point, item.getKey_point());
        // The recommended date is the base date moved forward by week × 7 days, so week 3 adds 21
        // days. With no base day the date is cleared.
        if (year >= 0 && day > 0) {
            helper.setText(R.id.recommended_date, BirthUtil.getDate(year, month, day, item.getWeek() * 7));
        } else {
            helper.setText(R.id.recommended_date, null);
        }
        ImageView mImageView = helper.getView(R.id.img_complete);
        TextView mCheckDate = helper.getView(R.id.check_date);
        Button cancelSchedule = helper.getView(R.id.cancel_btn);
        Schedule sdDb = ToolDbHelper.getSchedule(item.getId());
        // A stored record wins: its check date is shown and copied into the item. State 1 means
        // completed, which gives grey button text and shows the check icon.
        if (sdDb != null) {
            item.setCheck_date(sdDb.check_date);
            mCheckDate.setText(sdDb.check_date);
            boolean isFinish = sdDb.state == 1;
            if (isFinish) {
                //已完成
                cancelSchedule.setBackgroundResource(R.drawable.bg_schedule_btn_pressed);
                cancelSchedule.setText(R.string.schedule_check_completed);
                cancelSchedule.setTextColor(mContext.getResources().getColor(R.color.schedule_btn_text_grey));
                mCheckDate.setTextColor(mContext.getResources().getColor(R.color.home_cate_color));
                mImageView.setVisibility(View.VISIBLE);
            } else {
                //未完成
                cancelSchedule.setBackgroundResource(R.drawable.bg_schedule_btn_normal);
                cancelSchedule.setText(R.string.schedule_check_complete);
                cancelSchedule.setTextColor(mContext.getResources().getColor(R.color.white));
                mCheckDate.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mImageView.setVisibility(View.GONE);
            }
        } else {
            //未完成
            cancelSchedule.setBackgroundResource(R.drawable.bg_schedule_btn_normal);
            cancelSchedule.setText(R.string.schedule_check_complete);
            cancelSchedule.setTextColor(mContext.getResources().getColor(R.color.white));
            // With no stored record, the check date falls back to the same base-date-plus-weeks
            // value and is written into the item, so the item holds the date that is shown.
            item.setCheck_date(BirthUtil.getDate(year, month, day, item.getWeek() * 7));
            mCheckDate.setText(BirthUtil.getDate(year, month, day, item.getWeek() * 7));
            mCheckDate.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mImageView.setVisibility(View.GONE);
        }

        // These child views report taps through the adapter's item child click listener.
        helper.addOnClickListener(R.id.key_point);
        helper.addOnClickListener(R.id.modify_icon);
        helper.addOnClickListener(R.id.cancel_btn);
    }
}
