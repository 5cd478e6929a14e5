/*
 * Holds a static property for each Schedule column, used to build conditions and ContentValues
 * keys. It also provides a name lookup used by Schedule_Adapter and, through PROPERTY_CONVERTER,
 * by content-provider code.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Schedule_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * schedule_id and check_date are text columns and so use Property<String>; only state has a
   * typed IntProperty.
   */
  public static final Property<Long> id = new Property<>(Schedule.class, "id");

  public static final Property<String> schedule_id = new Property<>(Schedule.class, "schedule_id");

  public static final Property<String> check_date = new Property<>(Schedule.class, "check_date");

  public static final IntProperty state = new IntProperty(Schedule.class, "state");

  public static final IProperty[] getAllColumnProperties() {
    // The array order id, schedule_id, check_date, state matches the column order of the table's
    // creation query.
    return new IProperty[]{id,schedule_id,check_date,state};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted with backticks when needed before matching, so "state" and "`state`" both
    // resolve; any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`schedule_id`": {
        return schedule_id;
      }
      case "`check_date`": {
        return check_date;
      }
      case "`state`": {
        return state;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
