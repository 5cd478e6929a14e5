/* Stand-in for OkGo 2.x on OkHttp 3.12 (not served by any registry): own code written from this app's callers. */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: OkGo.get(url) / OkGo.post(url) start a request, OkGo.getInstance().cancelTag(tag)
 * cancels every pending request that carries the tag. One OkHttpClient is shared by all requests;
 * callback methods are delivered on the Android main thread.
 */
public class OkGo {

    private static final long DEFAULT_TIMEOUT_MS = 60000;

    private static class Holder {
        private static final OkGo INSTANCE = new OkGo();
    }

    private final OkHttpClient okHttpClient;
    private Handler delivery;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkGo getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The request's type argument only names what the caller expects; the callback given to
     * execute decides the conversion.
     */
    public static GetRequest<?> get(String url) {
        return new GetRequest<Object>(url);
    }

    public static PostRequest<?> post(String url) {
        return new PostRequest<Object>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Handler on the main looper, made on first use. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    /** Cancels the queued and running calls whose tag equals tag; their callbacks are dropped. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Cancels every queued and running call. */
    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }
}
