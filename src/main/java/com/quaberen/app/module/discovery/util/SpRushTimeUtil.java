package com.quaberen.app.module.discovery.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quaberen.core.util.SpUtil;

public class SpRushTimeUtil {

    /**
     * Throws so that the class cannot be created, even through reflection.
     */
    private SpRushTimeUtil() {
        //no instance
        throw new AssertionError();
    }

    public static void clearIndexServiceTime() {
        SpUtil.getInstance().remove("discovery_index_service_time");
    }

    /**
     * Stored as "startTime,elapsedRealtime". elapsedRealtime keeps counting whatever the wall
     * clock is set to, so the later difference measures real time passed since the save.
     */
    public static void saveIndexServiceTime(long startTime) {
        SpUtil.getInstance().putString("discovery_index_service_time", startTime + "," + SystemClock.elapsedRealtime());
    }

    /**
     * Returns 0 when nothing is stored or when the stored start time differs from newStartTime.
     * Otherwise it returns milliseconds: newServiceTime minus newStartTime, less the time elapsed
     * since the save. Example: start 1000, service 1600, saved at 50000 ms, now 80000 ms gives
     * 1600000 - (1000000 + 30000) = 570000.
     */
    public static long getIndexServiceTime(long newStartTime, long newServiceTime) {
        long elapsedRealtime = 0;
        String timeStore = SpUtil.getInstance().getString("discovery_index_service_time", null);
        if (!TextUtils.isEmpty(timeStore) && timeStore.contains(",")) {
            String[] times = timeStore.split(",");
            if (times.length == 2 && String.valueOf(newStartTime).equals(times[0])) {
                long oldElapsedRealtime = 0;
                try {
                    // If parsing fails the old value stays 0, so the whole uptime is subtracted.
                    oldElapsedRealtime = Long.parseLong(times[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The two arguments are scaled by 1000 to match the milliseconds of
                // elapsedRealtime.
                elapsedRealtime = newServiceTime * 1000 - ((newStartTime * 1000 + SystemClock.elapsedRealtime())
                        - oldElapsedRealtime);
            }
        }
        return elapsedRealtime;
    }

    public static void clearRushIndexServiceTime() {
        SpUtil.getInstance().remove("rush_index_service_time_one");
    }

    public static void saveRushIndexServiceTime(long startTime) {
        SpUtil.getInstance().putString("rush_index_service_time_one", startTime + "," + SystemClock
                .elapsedRealtime());
    }

    /**
     * Same calculation as getIndexServiceTime, under its own key.
     */
    public static long getRushIndexServiceTime(long newStartTime, long newServiceTime) {
        long elapsedRealtime = 0;
        String timeStore = SpUtil.getInstance().getString("rush_index_service_time_one", null);

        if (!TextUtils.isEmpty(timeStore) && timeStore.contains(",")) {
            String[] times = timeStore.split(",");
            if (times.length == 2 && String.valueOf(newStartTime).equals(times[0])) {
                long oldElapsedRealtime = 0;
                try {
                    oldElapsedRealtime = Long.parseLong(times[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                elapsedRealtime = newServiceTime * 1000 - ((newStartTime * 1000 + SystemClock.elapsedRealtime())
                        - oldElapsedRealtime);
            }
        }
        return elapsedRealtime;
    }

    public static void clearRushRecordServiceTime() {
        SpUtil.getInstance().remove("rush_record_service_time");
    }

    public static void saveRushRecordServiceTime(long startTime) {
        SpUtil.getInstance().putString("rush_record_service_time", startTime + "," + SystemClock.elapsedRealtime());
    }

    /**
     * Same calculation as getIndexServiceTime, under its own key.
     */
    public static long getRushRecordSServiceTime(long newStartTime, long newServiceTime) {
        long elapsedRealtime = 0;
        String timeStore = SpUtil.getInstance().getString("rush_record_service_time", null);

        if (!TextUtils.isEmpty(timeStore) && timeStore.contains(",")) {
            String[] times = timeStore.split(",");
            if (times.length == 2 && String.valueOf(newStartTime).equals(times[0])) {
                long oldElapsedRealtime = 0;
                try {
                    oldElapsedRealtime = Long.parseLong(times[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                elapsedRealtime = newServiceTime * 1000 - ((newStartTime * 1000 + SystemClock.elapsedRealtime())
                        - oldElapsedRealtime);
            }
        }
        return elapsedRealtime;
    }
}
