/*
 * Formats a millisecond duration as clock text for audio.
 */
package com.quaberen.app.util;

import java.util.Locale;

/**
 * 音频时间格式。
 */
public class MusicUtils {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; e.g. 75000 gives "01:15".
     */
    public static String makeTimeString(long millis) {
        // Negative input counts as 0. Example: 3,725,000 ms is 3725 s, which gives 1 h, 2 min and
        // 5 s, shown as "1:02:05".
        long totalSeconds = millis < 0 ? 0 : millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
