/* Stand-in for the Pgyer update SDK (com.pgyersdk, not served by any registry): own code written from this app's
 * callers. The Pgyer distribution service is not rebuilt and this build is the newest there is: a check always answers
 * onNoUpdateAvailable, on the main thread, unless unregister() came first. */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static UpdateManagerListener sListener;

    public static void register(Activity activity, final UpdateManagerListener listener) {
        sListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sListener == listener && listener != null) {
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }

    public static void unregister() {
        sListener = null;
    }
}
