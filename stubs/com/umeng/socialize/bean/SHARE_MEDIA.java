/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): own code written from this app's
 * callers. The share platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
