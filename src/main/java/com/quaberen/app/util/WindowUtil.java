/*
 * Lazily created singleton that caches the screen width and height in pixels the first time each
 * is read, and reports a view's on-screen position and the top edge of an activity's visible
 * window frame. The nested holder creates the single instance on the first getInstance call.
 */
package com.quaberen.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

public class WindowUtil {

    private int screenWidth;
    private int screenHeight;

    public static WindowUtil getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static WindowUtil  instance = new WindowUtil();
    }

    private WindowUtil(){

    }

    public int getScreenWidth(Activity activity) {
        if (activity == null) return 0;

        // Zero marks the value as not yet measured, so a reading of 0 is retried on the next call;
        // once cached it is never refreshed, e.g. after rotation.
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
             return screenWidth;
        }else {
            return screenWidth;
        }
    }

    public int getScreenHeight(Activity activity) {
        if (activity == null) return 0;

        if (screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
             screenHeight = dm.heightPixels;
            return  screenHeight;
        }else {
            return  screenHeight;
        }
    }

    /**
     * Returns a new two-element array of x then y in screen pixels.
     */
    public int[] getViewLocation(View view) {
        int[] locArray = new int[2];
        view.getLocationOnScreen(locArray);

        return locArray;
    }


    /**
     * The context must be an Activity or the cast throws ClassCastException; the visible frame's
     * top equals the status bar height only when the window is laid out below the bar.
     */
    public int getStateBarHeight(Context context) {
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return rect.top;
    }
}
