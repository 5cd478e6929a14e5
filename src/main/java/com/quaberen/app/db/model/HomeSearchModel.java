/*
 * Holds one local search history entry: keyword, search type and save time in milliseconds, with a
 * getter only for the key.
 */
package com.quaberen.app.db.model;

/**
 * 本地搜索历史（Realm）：关键字、搜索类型、保存时间（毫秒）
 */
public class HomeSearchModel {
    private String key;
    private int type;
    private long timestamp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
