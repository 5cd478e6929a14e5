/*
 * Defines the local DBFlow database, registering model adapters for Account, Search and
 * T_CommentTemporary, with container adapters for the first two only. The name and version are
 * both read from AppDatabase.
 */
package com.quaberen.app.db;

import com.quaberen.app.db.model.T_CommentTemporary_Adapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * 本地数据库 AppDatabase 的定义: Account, Search, T_CommentTemporary
 */
public final class AppDatabase_Database extends DatabaseDefinition {
    public AppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new Account_Adapter(holder, this), holder);
        addModelContainerAdapter(new Account_Container(holder, this), holder);
        addModelAdapter(new Search_Adapter(holder, this), holder);
        addModelContainerAdapter(new Search_Container(holder, this), holder);
        addModelAdapter(new T_CommentTemporary_Adapter(holder, this), holder);
    }

    public final String getDatabaseName() {
        return AppDatabase.NAME;
    }

    public final int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }
}
