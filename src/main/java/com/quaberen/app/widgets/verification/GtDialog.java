package com.quaberen.app.widgets.verification;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Geetest captcha dialog (an outside sign-in service whose page cannot be had here). It shows no
 * page: once a listener is set it reports ready and a passed check, whose result JSON carries the challenge that the
 * app's own server gave (geetest_challenge / geetest_validate / geetest_seccode), so the app's own code goes on to
 * request the text-message code.
 */
public class GtDialog extends Dialog {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mChallenge;

    public GtDialog(Context context, String gt, String challenge, boolean success) {
        super(context);
        mChallenge = challenge;
    }

    public void setGtListener(final GtListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.gtCallReady(true);
                JSONObject result = new JSONObject();
                try {
                    result.put("geetest_challenge", mChallenge);
                    result.put("geetest_validate", mChallenge);
                    result.put("geetest_seccode", mChallenge);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.gtResult(true, result.toString());
            }
        });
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
