/*
 * Name and version constants for the app's local database.
 */
package com.quaberen.app.db;

/**
 * 本地数据表 AppDatabase
 */
public class AppDatabase {
    public static final String NAME = "JBB_DB";
    public static final int VERSION = 5;
}
