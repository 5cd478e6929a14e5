/* Stand-in for OkGo 2.x on OkHttp 3.12 (not served by any registry): own code written from this app's callers. */
package com.lzy.okgo.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory store of successful reply bodies, keyed by cache key. A cacheTime of -1 never expires.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static class Entry {
        public final String body;
        public final String contentType;
        final long savedAt;

        Entry(String body, String contentType, long savedAt) {
            this.body = body;
            this.contentType = contentType;
            this.savedAt = savedAt;
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, String body, String contentType) {
        if (key == null || body == null) return;
        entries.put(key, new Entry(body, contentType, System.currentTimeMillis()));
    }

    /** The entry kept under key, or null when there is none or it is older than cacheTime ms. */
    public synchronized Entry get(String key, long cacheTime) {
        Entry entry = key == null ? null : entries.get(key);
        if (entry == null) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - entry.savedAt > cacheTime) {
            entries.remove(key);
            return null;
        }
        return entry;
    }
}
