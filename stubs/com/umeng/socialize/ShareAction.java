/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): own code written from this app's
 * callers. The share service is not rebuilt and no platform client (WeChat, QQ, Weibo) is present: open()/share() end
 * as a real share does when the client is missing, with onError on each listener (after onStart), for the chosen
 * platform (or the first displayed one). */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity mActivity;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private final List<UMShareListener> mListeners = new ArrayList<>();
    private SHARE_MEDIA mPlatform;
    private String mText;
    private String mTitle;
    private String mTargetUrl;
    private UMImage mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList.clear();
        mDisplayList.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        mListeners.clear();
        for (UMShareListener l : listeners) {
            if (l != null) {
                mListeners.add(l);
            }
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        return setListenerList(listener);
    }

    /** Opens the share board; with no client to share to, the share fails at once. */
    public void open() {
        share();
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform != null ? mPlatform
                : (mDisplayList.isEmpty() ? null : mDisplayList.get(0));
        final List<UMShareListener> listeners = new ArrayList<>(mListeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Throwable error = new IllegalStateException("share client not installed: " + platform);
                for (UMShareListener l : listeners) {
                    l.onStart(platform);
                    l.onError(platform, error);
                }
            }
        });
    }
}
