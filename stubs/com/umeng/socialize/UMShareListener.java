/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): own code written from this app's
 * callers. Callback of a share; onStart has an empty default, as not every caller handles it. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
