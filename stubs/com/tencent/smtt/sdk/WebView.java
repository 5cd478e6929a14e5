/* Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, not served by any registry): own code written from this
 * app's callers. The X5 core is not rebuilt: the web view is the system android.webkit.WebView. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
