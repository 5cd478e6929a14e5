/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): own code written from this app's
 * callers. The image attached to a share: an URL or a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }

}
