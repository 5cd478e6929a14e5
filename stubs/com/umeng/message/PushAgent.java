/* Stand-in for the Umeng push SDK (com.umeng.message, not served by any registry): own code written from this app's
 * callers. No push service is rebuilt: there is no push server to register an alias with, so addAlias answers its
 * callback with failure, as the SDK does when it cannot reach the service. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, "push service not available");
        }
    }
}
