/*
 * Declares one typed DBFlow property per `Search` column. The adapters use these as cursor keys
 * and query builders use them in conditions, and getProperty resolves a column name back to its
 * property.
 */
package com.quaberen.app.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Search_Table {
  public static final Property<Long> id = new Property<>(Search.class, "id");

  public static final Property<String> name = new Property<>(Search.class, "name");

  public static final IntProperty type = new IntProperty(Search.class, "type");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,name,type};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both id and `id` reach the backtick-quoted cases. Any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`" : {
        return id;
      }
      case "`name`" : {
        return name;
      }
      case "`type`" : {
        return type;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a DBFlow content provider turn column names into properties by delegating to getProperty,
   * so it throws on the same unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };
}
