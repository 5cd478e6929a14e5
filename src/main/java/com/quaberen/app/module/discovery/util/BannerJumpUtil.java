/*
 * Opens a screen for a tapped banner by matching its dataType string against three codes: a web
 * page from the banner's title and content, a preference detail page for the content, or the rush
 * index page.
 */
package com.quaberen.app.module.discovery.util;

import android.content.Context;

import com.quaberen.app.activity.CommonWebActivity;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.module.discovery.activity.DiscoveryPreferenceDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushIndexActivity;

public class BannerJumpUtil {

    private static final String TYPE_WEB = "0";
    private static final String TYPE_PREFERENCE = "1";
    private static final String TYPE_RUSH = "2";

    public static void openActivity(Context context, BannerItemBean bean) {
        // Switching on a String needs dataType to be non-null, or a NullPointerException is
        // thrown; an unmatched value falls through every case and opens nothing.
        switch (bean.dataType) {
            case TYPE_WEB:
                CommonWebActivity.start(context, bean.title, bean.content);
                break;
            case TYPE_PREFERENCE:
                DiscoveryPreferenceDetailActivity.start(context, bean.content);
                break;
            case TYPE_RUSH:
                DiscoveryRushIndexActivity.start(context);
                break;
        }
    }
}
