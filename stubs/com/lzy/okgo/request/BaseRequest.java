/* Stand-in for OkGo 2.x on OkHttp 3.12 (not served by any registry): own code written from this app's callers. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request being set up. The setters return the request itself so calls can be chained;
 * execute(callback) sends it. T is the type the caller expects the reply to become; R is the
 * concrete request class.
 */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime = -1;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    /** A null value is left out. */
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return self();
    }

    /** Lifetime of the cached copy in milliseconds; -1 never expires. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The OkHttp request for the current url, params and headers. */
    protected abstract Request generateRequest();

    protected Request.Builder requestBuilder(HttpUrl httpUrl) {
        Request.Builder builder = new Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    /** The url with the text params appended to its query (used by GET and as default cache key). */
    protected HttpUrl urlWithParams() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build();
    }

    /**
     * Sends the request. onBefore runs here on the calling thread; the call then runs on OkHttp's
     * threads and the other callback methods are posted to the Android main thread. A callback of
     * null sends the request and ignores the outcome.
     */
    public <E> void execute(AbsCallback<E> callback) {
        new Exchange<>(callback).start();
    }

    /** The flow of one execute call: cache read, network call and delivery of the results. */
    private class Exchange<E> {
        private final AbsCallback<E> callback;
        private Call call;
        private String key;

        Exchange(AbsCallback<E> callback) {
            this.callback = callback;
        }

        void start() {
            if (callback != null) callback.onBefore(BaseRequest.this);
            Request request;
            try {
                request = generateRequest();
            } catch (Exception e) {
                // A request that cannot be built (bad url or header) fails like a network error,
                // with no call.
                final Exception error = e;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        callback.onError(null, null, error);
                        callback.onAfter(null, error);
                    }
                });
                return;
            }
            key = cacheKey != null ? cacheKey : urlWithParams().toString();
            call = OkGo.getInstance().getOkHttpClient().newCall(request);

            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                boolean hit = readCache(request);
                if (hit && cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                    return;
                }
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    failed(null, e);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    handleResponse(response);
                }
            });
        }

        /**
         * Delivers the cached copy through onCacheSuccess, or onCacheError when there is none.
         * IF_NONE_CACHE_REQUEST ends with onAfter on a hit, since no network call follows.
         */
        private boolean readCache(Request request) {
            CacheManager.Entry entry = CacheManager.getInstance().get(key, cacheTime);
            E cached = null;
            Exception error = null;
            if (entry == null) {
                error = new IllegalStateException("没有缓存: " + key);
            } else if (callback != null) {
                try {
                    cached = callback.convertSuccess(cachedResponse(request, entry));
                } catch (Exception e) {
                    error = e;
                }
            }
            final boolean hit = error == null;
            final E result = cached;
            final Exception cacheError = error;
            final boolean last = hit && cacheMode == CacheMode.IF_NONE_CACHE_REQUEST;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) return;
                    if (hit) {
                        callback.onCacheSuccess(result, call);
                        if (last) callback.onAfter(result, null);
                    } else {
                        callback.onCacheError(call, cacheError);
                    }
                }
            });
            return hit;
        }

        private Response cachedResponse(Request request, CacheManager.Entry entry) {
            MediaType type = entry.contentType == null ? null : MediaType.parse(entry.contentType);
            return new Response.Builder()
                    .request(request)
                    .protocol(okhttp3.Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(type, entry.body))
                    .build();
        }

        private void handleResponse(Response response) {
            if (!response.isSuccessful()) {
                response.close();
                failed(response, new IOException("服务器响应码 " + response.code() + ": " + url));
                return;
            }
            String body;
            MediaType type;
            try {
                ResponseBody responseBody = response.body();
                type = responseBody == null ? null : responseBody.contentType();
                body = responseBody == null ? "" : responseBody.string();
            } catch (IOException e) {
                response.close();
                failed(response, e);
                return;
            }
            // The body is read once here and handed on in a fresh copy, so it can also be cached.
            final Response copy = response.newBuilder().body(ResponseBody.create(type, body)).build();
            E converted = null;
            if (callback != null) {
                try {
                    converted = callback.convertSuccess(copy);
                } catch (Exception e) {
                    failed(copy, e);
                    return;
                }
            }
            if (cacheMode != CacheMode.NO_CACHE) {
                CacheManager.getInstance().put(key, body, type == null ? null : type.toString());
            }
            final E result = converted;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) return;
                    callback.onSuccess(result, call, copy);
                    callback.onAfter(result, null);
                }
            });
        }

        /** onError, then for REQUEST_FAILED_READ_CACHE the cached copy, then onAfter. */
        private void failed(final Response response, final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) return;
                    callback.onError(call, response, e);
                }
            });
            if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                readCache(call.request());
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) return;
                    callback.onAfter(null, e);
                }
            });
        }

        /** Runs r on the main thread unless the call was cancelled (for example by cancelTag). */
        private void post(final Runnable r) {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    if (call != null && call.isCanceled()) return;
                    r.run();
                }
            });
        }
    }
}
