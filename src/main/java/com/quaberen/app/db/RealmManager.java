/*
 * Returns Realm's default instance; each caller must close the one it gets.
 */
package com.quaberen.app.db;

import io.realm.Realm;

/**
 * 本地搜索记录使用的 Realm 实例
 */
public class RealmManager {

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
