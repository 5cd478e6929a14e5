/*
 * A CountDownTimer bound to a TextView. Each tick disables it and shows the seconds left through
 * R.string.count_timer_tick. When the countdown finishes, the view is enabled again and shows the
 * finish text.
 */
package com.quaberen.app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quaberen.app.R;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复按钮文字并可再次点击。
 */
public class CountTimerUtil extends CountDownTimer {

    private static final long INTERVAL = 1000L;

    private final TextView mButton;
    private final int mFinishTextRes;

    /**
     * 继续一段未走完的倒计时，每秒刷新，结束后显示“获取验证码”
     */
    public CountTimerUtil(long millisInFuture, TextView button) {
        // Uses a one-second interval and R.string.register_get_code as the text shown at the end.
        this(millisInFuture, INTERVAL, button, R.string.register_get_code);
    }

    /**
     * @param finishTextRes 倒计时结束后按钮的文字
     */
    public CountTimerUtil(long millisInFuture, long countDownInterval, TextView button, int finishTextRes) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mFinishTextRes = finishTextRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled on every tick. Example: 59,400 ms left shows (59400 + 999) / 1000
        // = 60, and 1 ms left shows 1, not 0.
        mButton.setEnabled(false);
        // Rounded up, so the first tick of a 60 s countdown shows 60 rather than 59.
        mButton.setText(mButton.getContext().getString(R.string.count_timer_tick, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mFinishTextRes);
    }
}
