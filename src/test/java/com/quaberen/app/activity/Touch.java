package com.quaberen.app.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quaberen.app.Screens;

/**
 * A finger's tap on the view that shows a text: for rows whose clicks are read from touches (the list adapter's
 * OnItemClickListener), which a performClick does not reach.
 */
final class Touch {

    private Touch() {
    }

    static void tap(Activity activity, String text) {
        View view = Screens.find(activity, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\": " + Screens.texts(activity.getWindow().getDecorView()));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idleUntil(() -> false, 300);
    }
}
