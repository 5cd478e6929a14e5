/*
 * Builds this holder by constructing each of the two generated database classes and passing the
 * holder itself to both.
 */
package com.raizlabs.android.dbflow.config;

import com.quaberen.app.db.AppDatabase_Database;
import com.quaberen.app.widgets.calendar.db.DataBase_Database;

/**
 * The app's databases, loaded by FlowManager.init.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDatabase_Database(this);
    new DataBase_Database(this);
  }
}
