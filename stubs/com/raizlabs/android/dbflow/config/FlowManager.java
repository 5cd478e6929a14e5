/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point. The Application calls
 * {@code FlowManager.init(new FlowConfig.Builder(this).build());} once in onCreate. The databases
 * of the app come from the generated class GeneratedDatabaseHolder in this package.
 */
public final class FlowManager {
    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the database definitions. Calling it again (a new Application, e.g. in each test) closes
     * the databases opened before, which then open again on the new context.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            holder.close();
        }
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER, e);
        }
        config = flowConfig;
    }

    public static synchronized Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) was not called");
        }
        return config.getContext();
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        getContext();
        DatabaseDefinition databaseDefinition = holder.getDatabaseForTable(table);
        if (databaseDefinition == null) {
            throw new IllegalArgumentException(table.getName() + " is not a table of any database");
        }
        return databaseDefinition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
