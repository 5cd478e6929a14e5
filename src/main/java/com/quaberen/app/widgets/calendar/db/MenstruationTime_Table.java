/*
 * Holds one static property object per MenstruationTime column, used to build typed query
 * conditions and to get ContentValues keys through getCursorKey. getProperty maps a column name to
 * its property, and getAllColumnProperties lists all eight. PROPERTY_CONVERTER exposes getProperty
 * to content-provider code.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MenstruationTime_Table {
  /**
   * Delegates straight to getProperty, so an unknown name throws the same
   * IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * id uses the generic Property with a boxed Long, matching the nullable Long type of the id
   * column in the container. The other columns use the typed LongProperty and IntProperty.
   */
  public static final Property<Long> id = new Property<>(MenstruationTime.class, "id");

  public static final LongProperty date = new LongProperty(MenstruationTime.class, "date");

  public static final LongProperty startTime = new LongProperty(MenstruationTime.class, "startTime");

  public static final LongProperty endTime = new LongProperty(MenstruationTime.class, "endTime");

  public static final LongProperty ovulation = new LongProperty(MenstruationTime.class, "ovulation");

  public static final IntProperty cycle = new IntProperty(MenstruationTime.class, "cycle");

  public static final IntProperty love = new IntProperty(MenstruationTime.class, "love");

  public static final IntProperty number = new IntProperty(MenstruationTime.class, "number");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,date,startTime,endTime,ovulation,cycle,love,number};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is wrapped in backticks first when needed, so "date" and "`date`" both reach case
    // "`date`". Any other name, including one from another table, falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`endTime`": {
        return endTime;
      }
      case "`ovulation`": {
        return ovulation;
      }
      case "`cycle`": {
        return cycle;
      }
      case "`love`": {
        return love;
      }
      case "`number`": {
        return number;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
