/* Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served by any registry): own code written from this
 * app's callers. No analytics service is rebuilt: events are not sent anywhere; each one is written to the log. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
