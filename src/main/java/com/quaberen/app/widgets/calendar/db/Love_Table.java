package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class Love_Table {
  /**
   * Specifies the {@link BaseContentProvider.PropertyConverter} during runtime of query building.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    // Lets query building resolve a column name to this table's property. Unknown names throw.
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  /**
   * Primary Key: {@link Long}, This is autoincrementing.
   */
  public static final Property<Long> id = new Property<Long>(Love.class, "id");

  public static final LongProperty time = new LongProperty(Love.class, "time");

  public static final IntProperty love = new IntProperty(Love.class, "love");

  /**
   * @return A new {@code IProperty[]} containing the columns
   */
  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same order as the columns of the creation query.
    return new IProperty[]{ id,time,love};
  }

  /**
   * Gets the corresponding {@link BaseProperty} based on the specified column name.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded lets a bare name and a backtick-quoted name reach the same case. Any other
    // name throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`time`":
        return time;
      case "`love`":
        return love;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
