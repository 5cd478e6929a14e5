package com.quaberen.app.util;

/**
 * Holds the one voice countdown that runs app-wide, so a player can cancel the countdown of
 * whatever played before it.
 */
public class MediaTimerManager {

    private static MediaTimerManager instance;

    private MediaCountDownTimer timer;

    private MediaTimerManager() {
    }

    public static synchronized MediaTimerManager getInstance() {
        if (instance == null) {
            instance = new MediaTimerManager();
        }
        return instance;
    }

    /**
     * null until a countdown has been set.
     */
    public MediaCountDownTimer getTimer() {
        return timer;
    }

    public void setMediaCountDownTimer(MediaCountDownTimer timer) {
        this.timer = timer;
    }
}
