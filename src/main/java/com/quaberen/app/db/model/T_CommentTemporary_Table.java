/*
 * Holds one typed property per column of the T_CommentTemporary table and looks them up by column
 * name for queries, the adapter and content providers.
 */
package com.quaberen.app.db.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for the `T_CommentTemporary` table, in id, targetId, type, comment order.
 */
public final class T_CommentTemporary_Table {
  public static final Property<Long> id = new Property<>(T_CommentTemporary.class, "id");

  public static final Property<String> targetId = new Property<>(T_CommentTemporary.class, "targetId");

  public static final IntProperty type = new IntProperty(T_CommentTemporary.class, "type");

  public static final Property<String> comment = new Property<>(T_CommentTemporary.class, "comment");

  public static final IProperty[] getAllColumnProperties() {
    // A new array on each call, in column order id, targetId, type, comment.
    return new IProperty[]{id,targetId,type,comment};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quotes the name with backticks when needed, so "type" and "`type`" both match the cases
    // below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`" : {
        return id;
      }
      case "`targetId`" : {
        return targetId;
      }
      case "`type`" : {
        return type;
      }
      case "`comment`" : {
        return comment;
      }
      default: {
        // Any other name, including a column of another table, throws.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a content provider turn column names into properties through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };
}
