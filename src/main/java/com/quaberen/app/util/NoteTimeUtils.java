package com.quaberen.app.util;

import android.content.Context;

import com.quaberen.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 笔记、评论的发布时间显示：刚刚、N分钟前、N小时前、昨天 HH:mm、MM-dd HH:mm、yyyy-MM-dd
 */
public class NoteTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private static NoteTimeUtils sInstance;

    private final Context mContext;

    private NoteTimeUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized NoteTimeUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NoteTimeUtils(context);
        }
        return sInstance;
    }

    /**
     * time is in milliseconds. Under a minute ago (or in the future) gives "刚刚", under an hour
     * gives minutes, and earlier today gives hours. Yesterday shows the clock time, the rest of
     * this year month and day, earlier years the full date.
     */
    public String buildTimeString(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) {
            return mContext.getString(R.string.note_time_just_now);
        }
        if (diff < HOUR) {
            return mContext.getString(R.string.note_time_minutes_ago, (int) (diff / MINUTE));
        }
        Calendar today = Calendar.getInstance(Locale.CHINA);
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (time >= startOfToday) {
            return mContext.getString(R.string.note_time_hours_ago, (int) (diff / HOUR));
        }
        Date date = new Date(time);
        if (time >= startOfToday - 24 * HOUR) {
            return mContext.getString(R.string.note_time_yesterday, format("HH:mm", date));
        }
        Calendar then = Calendar.getInstance(Locale.CHINA);
        then.setTimeInMillis(time);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
