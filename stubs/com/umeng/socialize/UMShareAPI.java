/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): own code written from this app's
 * callers. No platform client (WeChat, QQ, Weibo) is present, so no share ever comes back through an activity result:
 * onActivityResult has nothing to hand on. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
