/*
 * Keeps three independent countdown anchors in shared preferences, one key each for the discovery
 * index, the rush index and the rush record. A save stores the server's current time together with
 * the device uptime at that moment. The matching get, given the same server time, subtracts the
 * uptime passed since then and returns the milliseconds left until a target, with both times
 * passed in seconds. A clear removes the key, so the next get returns 0 until a new save.
 */
package com.quaberen.app.module.discovery.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quaberen.core.util.SpUtil;

public class SpRushTimeUtil {

    /**
     * Throws even when reached through reflection, so the class is used only through its static
     * methods.
     */
    private SpRushTimeUtil() {
        //no instance
        throw new AssertionError();
    }

    public static void clearIndexServiceTime() {
        SpUtil.getInstance().remove("discovery_index_service_time");
    }

    /**
     * Stored as "serverTime,elapsedRealtime". elapsedRealtime keeps counting whatever the wall
     * clock is set to, so the later difference measures real time passed since the save.
     */
    public static void saveIndexServiceTime(long serverTime) {
        SpUtil.getInstance().putString("discovery_index_service_time", serverTime + "," + SystemClock.elapsedRealtime());
    }

    /**
     * Returns 0 when nothing is stored or when the stored server time differs from serverTime.
     * Otherwise it returns milliseconds: targetTime minus serverTime, less the time elapsed
     * since the save. Example: server 1000, target 1600, saved at 50000 ms, now 80000 ms gives
     * 1600000 - (1000000 + 30000) = 570000.
     */
    public static long getIndexServiceTime(long serverTime, long targetTime) {
        long remainingMillis = 0;
        String timeStore = SpUtil.getInstance().getString("discovery_index_service_time", null);
        if (!TextUtils.isEmpty(timeStore) && timeStore.contains(",")) {
            String[] times = timeStore.split(",");
            // A record saved for another server time is ignored, so callers must pass the same
            // serverTime they saved; the string compare needs the exact digits.
            if (times.length == 2 && String.valueOf(serverTime).equals(times[0])) {
                long oldElapsedRealtime = 0;
                try {
                    // If the stored uptime does not parse, oldElapsedRealtime stays 0 and the
                    // whole uptime since boot counts as elapsed.
                    oldElapsedRealtime = Long.parseLong(times[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The result turns negative once the target time has passed.
                remainingMillis = targetTime * 1000 - ((serverTime * 1000 + SystemClock.elapsedRealtime())
                        - oldElapsedRealtime);
            }
        }
        return remainingMillis;
    }

    public static void clearRushIndexServiceTime() {
        // Removing the key makes getRushIndexServiceTime return 0 until saveRushIndexServiceTime
        // runs again.
        SpUtil.getInstance().remove("rush_index_service_time_one");
    }

    public static void saveRushIndexServiceTime(long serverTime) {
        SpUtil.getInstance().putString("rush_index_service_time_one", serverTime + "," + SystemClock
                .elapsedRealtime());
    }

    /**
     * Same parsing and arithmetic as getIndexServiceTime, but read from its own key, so this
     * countdown shares no state with the other two.
     */
    public static long getRushIndexServiceTime(long serverTime, long targetTime) {
        long remainingMillis = 0;
        String timeStore = SpUtil.getInstance().getString("rush_index_service_time_one", null);

        if (!TextUtils.isEmpty(timeStore) && timeStore.contains(",")) {
            String[] times = timeStore.split(",");
            if (times.length == 2 && String.valueOf(serverTime).equals(times[0])) {
                long oldElapsedRealtime = 0;
                try {
                    oldElapsedRealtime = Long.parseLong(times[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                remainingMillis = targetTime * 1000 - ((serverTime * 1000 + SystemClock.elapsedRealtime())
                        - oldElapsedRealtime);
            }
        }
        return remainingMillis;
    }

    public static void clearRushRecordServiceTime() {
        SpUtil.getInstance().remove("rush_record_service_time");
    }

    public static void saveRushRecordServiceTime(long serverTime) {
        SpUtil.getInstance().putString("rush_record_service_time", serverTime + "," + SystemClock.elapsedRealtime());
    }

    /**
     * Same calculation again for the rush record key; a save under one key has no effect on the
     * results read from the others.
     */
    public static long getRushRecordServiceTime(long serverTime, long targetTime) {
        long remainingMillis = 0;
        String timeStore = SpUtil.getInstance().getString("rush_record_service_time", null);

        if (!TextUtils.isEmpty(timeStore) && timeStore.contains(",")) {
            String[] times = timeStore.split(",");
            if (times.length == 2 && String.valueOf(serverTime).equals(times[0])) {
                long oldElapsedRealtime = 0;
                try {
                    oldElapsedRealtime = Long.parseLong(times[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                remainingMillis = targetTime * 1000 - ((serverTime * 1000 + SystemClock.elapsedRealtime())
                        - oldElapsedRealtime);
            }
        }
        return remainingMillis;
    }
}
