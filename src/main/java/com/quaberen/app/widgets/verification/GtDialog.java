package com.quaberen.app.widgets.verification;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 极验（行为验证）弹窗：在网页中打开极验的移动端验证页（参数 gt、challenge、success 来自本应用服务端），
 * 页面加载完后弹窗自己显示并回调 gtCallReady(true)，加载失败回调 gtCallReady(false) 与 gtError。
 * 验证页通过 JS 对象 "JSInterface" 回报：gtCallBack(code, result, message)，code 为 "1" 时验证通过，
 * result 是含 geetest_challenge / geetest_validate / geetest_seccode 的 JSON；gtCloseWindow() 用户关闭；
 * gtError() 出错。有结果或关闭时弹窗随之关闭。
 */
public class GtDialog extends Dialog {

    /** 极验移动端验证页 */
    private static final String GT_PAGE_URL = "https://static.geetest.com/static/appweb/app-index.html";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GtListener mGtListener;
    private boolean mReady;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public GtDialog(Context context, String gt, String challenge, boolean success) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSInterface(), "JSInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mReady && isOwnerAlive()) {
                    mReady = true;
                    show();
                    if (mGtListener != null) {
                        mGtListener.gtCallReady(true);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && !mReady) {
                    mReady = true;
                    if (mGtListener != null) {
                        mGtListener.gtCallReady(false);
                        mGtListener.gtError();
                    }
                }
            }
        });
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        String url = Uri.parse(GT_PAGE_URL).buildUpon()
                .appendQueryParameter("gt", gt)
                .appendQueryParameter("challenge", challenge)
                .appendQueryParameter("success", success ? "1" : "0")
                .build().toString();
        webView.loadUrl(url);
    }

    public void setGtListener(GtListener listener) {
        mGtListener = listener;
    }

    private boolean isOwnerAlive() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return !((android.app.Activity) context).isFinishing();
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return true;
    }

    /**
     * 验证页调用的方法（在网页线程上调用，结果转到主线程）。
     */
    private class JSInterface {

        @JavascriptInterface
        public void gtCallBack(final String code, final String result, String message) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (mGtListener != null) {
                        mGtListener.gtResult("1".equals(code), result);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtCloseWindow() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (mGtListener != null) {
                        mGtListener.gtCallClose();
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtError() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (mGtListener != null) {
                        mGtListener.gtError();
                    }
                }
            });
        }
    }

    public interface GtListener {
        /** 验证结束：success 是否通过，result 为验证结果 JSON */
        void gtResult(boolean success, String result);

        /** 验证页是否准备好 */
        void gtCallReady(Boolean status);

        /** 用户关闭了验证 */
        void gtCallClose();

        /** 验证出错 */
        void gtError();
    }
}
