/*
 * Builds a Umeng ShareAction from a link, title, optional image and optional description.
 * shareSingle sends it straight to one platform, and shareCustom opens the share panel limited to
 * DISPLAY_LIST. Both public methods build the action through buildAction, so the image fallback
 * and the text fallback apply to both.
 */
package com.quaberen.app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享（友盟）：shareSingle 直接分享到指定平台，shareCustom 弹出分享面板选择平台。
 * type 为分享内容的类型（2 笔记、4 绘本、14 商品、16 视频）。
 * 没有图片地址时用应用图标。
 */
public class ShareManager {

    /**
     * Platforms offered in the panel that shareCustom opens; shareSingle ignores this list and
     * uses its own platform argument.
     */
    private static final SHARE_MEDIA[] DISPLAY_LIST = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA
    };

    private static ShareManager instance;

    private ShareManager() {
    }

    /**
     * Synchronized so that two threads calling this at the same moment still end up with a single
     * instance.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 分享到指定平台
     */
    public void shareSingle(int type, Context context, String url, String title, String imageUrl, String desc,
                            SHARE_MEDIA platform, UMShareListener listener) {
        buildAction(context, url, title, imageUrl, desc, listener)
                .setPlatform(platform)
                .share();
    }

    /**
     * 弹出分享面板
     */
    public void shareCustom(int type, Context context, String url, String title, String imageUrl, String desc,
                            UMShareListener listener) {
        buildAction(context, url, title, imageUrl, desc, listener)
                .setDisplayList(DISPLAY_LIST)
                .open();
    }

    private ShareAction buildAction(Context context, String url, String title, String imageUrl, String desc,
                                    UMShareListener listener) {
        // context must be an Activity, because this cast throws ClassCastException for any other
        // Context before anything is shared.
        Activity activity = (Activity) context;
        UMImage image;
        // A null or empty imageUrl falls back to the launcher icon resource, so the share always
        // carries an image.
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, imageUrl);
        }
        // An empty desc is replaced by the title, so the share text is empty only when the title
        // is.
        return new ShareAction(activity)
                .withTitle(title)
                .withText(TextUtils.isEmpty(desc) ? title : desc)
                .withTargetUrl(url)
                .withMedia(image)
                .setListenerList(listener);
    }
}
