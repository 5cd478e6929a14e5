/*
 * A voice countdown driven by a main-looper Handler. start fixes an end time from the milliseconds
 * left. The tick runnable recomputes what is left from elapsedRealtime, shows it, and reschedules
 * itself onto the next whole second. cancel stores the remainder and drops pending ticks, and
 * resume restarts from it only if time is left. Reaching zero shows "00:00" once and stops.
 */
package com.quaberen.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.quaberen.app.model.event.MediaEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音播放倒计时：每秒把剩余时间（"mm:ss"）写到 textView（可为 null），并以 MediaEvent code 2 发出。cancel 停在当前剩余时间，
 * resume 从那里继续。voiceId 说明它属于哪段语音（见 MediaTimerManager）。
 */
public class MediaCountDownTimer {

    private static final long INTERVAL = 1000;

    private final String voiceId;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time left while stopped, updated by each tick and by cancel.
     */
    private long millisLeft;
    /**
     * Absolute elapsedRealtime end time, only meaningful while running.
     */
    private long stopTimeInFuture;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // cancel clears running, so a tick that was already queued exits without showing
            // anything.
            if (!running) {
                return;
            }
            millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                millisLeft = 0;
                running = false;
                show(0);
                return;
            }
            show(millisLeft);
            // The next tick falls on the next whole second left.
            long delay = millisLeft % INTERVAL;
            handler.postDelayed(this, delay == 0 ? INTERVAL : delay);
        }
    };

    /**
     * @param millisInFuture length of the voice in milliseconds
     */
    public MediaCountDownTimer(String voiceId, long millisInFuture, TextView textView) {
        this.voiceId = voiceId;
        this.millisLeft = millisInFuture;
        this.textView = textView;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        // Removing any queued tick first ensures only one chain of ticks runs.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * Stops the countdown; the time left is kept for resume.
     */
    public synchronized void cancel() {
        if (running) {
            millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        }
        running = false;
        handler.removeCallbacks(tick);
    }

    public synchronized void resume() {
        // After finishing, millisLeft is 0, so resume does nothing.
        if (millisLeft > 0) {
            start();
        }
    }

    private void show(long millis) {
        if (textView != null) {
            textView.setText(MusicUtils.makeTimeString(millis));
        }
        // The event is posted even when textView is null, carrying the same "mm:ss" text and the
        // voiceId.
        EventBus.getDefault().post(new MediaEvent(2, MusicUtils.makeTimeString(millis), voiceId));
    }
}
