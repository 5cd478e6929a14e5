/* Stand-in for OkGo 2.x on OkHttp 3.12 (not served by any registry): own code written from this app's callers. */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of one request. onBefore runs on the calling thread before the request is sent, so
 * headers added there go out with it. convertSuccess runs on a background thread. All other
 * methods run on the Android main thread: onCacheSuccess / onCacheError for a cache read,
 * then onSuccess or onError for the network, and onAfter last (with the result or the error).
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    /** Turns the reply into T; runs on a background thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    /** response is null when no reply arrived (for example no network). */
    public void onError(Call call, Response response, Exception e) {
    }

    public void onCacheError(Call call, Exception e) {
    }

    /** Called last, after success (t set, e null) and after failure (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
