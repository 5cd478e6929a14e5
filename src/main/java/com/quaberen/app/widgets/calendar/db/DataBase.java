package com.quaberen.app.widgets.calendar.db;

/**
 * 日历工具数据库(经期、爱爱、产检、疫苗记录)
 */
public class DataBase {
    public static final String NAME = "DataBase";
    /**
     * Existing installs only run an upgrade when this number rises, so raise it when a table
     * layout changes.
     */
    public static final int VERSION = 1;
}
