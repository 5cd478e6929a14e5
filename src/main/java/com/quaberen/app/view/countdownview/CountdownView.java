/*
 * A TextView that counts down to a fixed end time and redraws once per whole second. start records
 * an end time on the elapsedRealtime clock and posts mTick. Each tick recomputes the remaining
 * time from that clock, so a late tick never adds drift. mRunning and the posted runnable are
 * shared state: stop and detaching remove the runnable, and attaching reposts it only while
 * mRunning is still true.
 */
package com.quaberen.app.view.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时：start(毫秒) 后每秒刷新显示剩余时间 “时:分:秒”（小时可超过 24），
 * 到 0 时停止并回调 OnCountdownEndListener.onEnd；stop() 停止且不回调。
 */
public class CountdownView extends AppCompatTextView {

    /**
     * Absolute end on the SystemClock.elapsedRealtime scale. Because it is not a remaining
     * duration, time spent detached or sleeping still counts down.
     */
    private long mEndTime;
    private boolean mRunning;
    private OnCountdownEndListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long remain = mEndTime - SystemClock.elapsedRealtime();
            // The end is reported at most once per start, since mRunning is cleared before the
            // listener runs and the chain is not reposted.
            if (remain <= 0) {
                mRunning = false;
                showTime(0);
                if (mListener != null) {
                    mListener.onEnd(CountdownView.this);
                }
                return;
            }
            showTime(remain);
            // 对齐到下一个整秒
            long delay = remain % 1000;
            postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从 millisecond 毫秒开始倒计时。
     */
    public void start(long millisecond) {
        // Clearing any pending tick first keeps a restart from running two tick chains at once.
        removeCallbacks(mTick);
        // A zero or negative duration shows 00:00:00 without calling the end listener.
        if (millisecond <= 0) {
            mRunning = false;
            showTime(0);
            return;
        }
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        mRunning = true;
        showTime(millisecond);
        long delay = millisecond % 1000;
        postDelayed(mTick, delay == 0 ? 1000 : delay);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mListener = listener;
    }

    private void showTime(long millisecond) {
        // 不足一秒按一秒显示，到 0 才显示 00:00:00
        long totalSeconds = (millisecond + 999) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending tick, so it is reposted right away. If the end time passed
        // while detached, this first tick fires onEnd.
        if (mRunning) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
