/*
 * Column descriptors for the Vaccination table, used to build typed queries and to resolve a
 * column name to its descriptor.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Vaccination_Table {
  /**
   * Lets name-based callers turn a column name into a property through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER
      = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<Long> id
      = new Property<Long>(Vaccination.class, "id");

  public static final Property<String> vaccination_id
      = new Property<String>(Vaccination.class, "vaccination_id");

  public static final Property<String> vaccination_date
      = new Property<String>(Vaccination.class, "vaccination_date");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the column order of the creation query.
    return new IProperty[]{id,vaccination_id,vaccination_date};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are compared in backtick-quoted form, so "id" and "`id`" both match; any other name
    // throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {

      case "`id`":
      {
        return id;}

      case "`vaccination_id`":
      {
        return vaccination_id;}

      case "`vaccination_date`":
      {
        return vaccination_date;}

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
      }
    }
