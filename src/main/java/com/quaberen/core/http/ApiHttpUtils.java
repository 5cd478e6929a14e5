package com.quaberen.core.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * Thin helpers over OkGo for the app's API calls. post(url, tag, json, ...) sends json as an
 * application/json body; the tag lets cancelTag drop all requests of one screen. A null callback
 * sends the request and ignores the outcome.
 */
public class ApiHttpUtils {

    // GET，params 拼在 url 上（可为 null）
    public static void get(String url, Object tag, HttpParams params, AbsCallback callback) {
        OkGo.get(url).tag(tag).params(params).execute(callback);
    }

    // POST JSON
    public static void post(String url, Object tag, String json, AbsCallback callback) {
        OkGo.post(url).tag(tag).upJson(json).execute(callback);
    }

    // POST JSON，带缓存：cacheKey 区分缓存，cacheTime 毫秒（-1 永不过期）
    public static void post(String url, Object tag, String json, String cacheKey, CacheMode cacheMode, long cacheTime, AbsCallback callback) {
        OkGo.post(url).tag(tag).upJson(json)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .cacheTime(cacheTime)
                .execute(callback);
    }

    // POST 表单
    public static void post(String url, Object tag, HttpParams params, AbsCallback callback) {
        OkGo.post(url).tag(tag).params(params).execute(callback);
    }

    // 按 tag 取消请求
    public static void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    // 取消全部请求
    public static void cancelAll() {
        OkGo.getInstance().cancelAll();
    }
}
