/* Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, not served by any registry): own code written from this
 * app's callers. The answer to a page's JavaScript dialog, handed on to the system web view's android.webkit.JsResult. */
package com.tencent.smtt.export.external.interfaces;

public class JsResult {

    private final android.webkit.JsResult mResult;

    public JsResult(android.webkit.JsResult result) {
        mResult = result;
    }

    public void cancel() {
        mResult.cancel();
    }
}
