/* Stand-in for OkGo 2.x on OkHttp 3.12 (not served by any registry): own code written from this app's callers. */
package com.lzy.okgo.cache;

/**
 * How a request uses the cache of successful reply bodies kept under its cache key.
 */
public enum CacheMode {
    /** 不使用缓存（默认） */
    NO_CACHE,
    /** 先请求网络，失败时读取缓存 */
    REQUEST_FAILED_READ_CACHE,
    /** 有缓存时只用缓存，没有缓存时才请求网络 */
    IF_NONE_CACHE_REQUEST,
    /** 先返回缓存，再请求网络 */
    FIRST_CACHE_THEN_REQUEST
}
