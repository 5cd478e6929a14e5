/*
 * Registers the calendar tool's tables with DBFlow and gives the database its name and version
 * from DataBase. The constructor adds two adapters for each of five tables: a model adapter and a
 * container adapter. Each adapter is given the holder and this definition.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Definition of the DataBase database: Love, MenstruationCycle, MenstruationTime, Schedule,
 * Vaccination.
 */
public final class DataBase_Database extends DatabaseDefinition {
  public DataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new Love_Adapter(holder, this), holder);
    addModelContainerAdapter(new Love_Container(holder, this), holder);
    addModelAdapter(new MenstruationCycle_Adapter(holder, this), holder);
    addModelContainerAdapter(new MenstruationCycle_Container(holder, this), holder);
    addModelAdapter(new MenstruationTime_Adapter(holder, this), holder);
    addModelContainerAdapter(new MenstruationTime_Container(holder, this), holder);
    addModelAdapter(new Schedule_Adapter(holder, this), holder);
    addModelContainerAdapter(new Schedule_Container(holder, this), holder);
    addModelAdapter(new Vaccination_Adapter(holder, this), holder);
    addModelContainerAdapter(new Vaccination_Container(holder, this), holder);
  }

  @Override
  public final String getDatabaseName() {
    // Name and version come from DataBase, so raising DataBase.VERSION is what reaches DBFlow
    // here.
    return DataBase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return DataBase.VERSION;
  }
}
