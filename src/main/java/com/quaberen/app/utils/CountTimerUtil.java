/*
 * Exposes the countdown in this package, and both constructors pass their arguments unchanged to
 * the parent class.
 */
package com.quaberen.app.utils;

import android.widget.TextView;

/**
 * 验证码按钮倒计时，实现见 {@link com.quaberen.app.util.CountTimerUtil}
 */
public class CountTimerUtil extends com.quaberen.app.util.CountTimerUtil {

    public CountTimerUtil(long millisInFuture, TextView button) {
        super(millisInFuture, button);
    }

    public CountTimerUtil(long millisInFuture, long countDownInterval, TextView button, int finishTextRes) {
        super(millisInFuture, countDownInterval, button, finishTextRes);
    }
}
