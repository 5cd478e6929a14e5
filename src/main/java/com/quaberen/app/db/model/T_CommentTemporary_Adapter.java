/*
 * Maps T_CommentTemporary objects to rows of the T_CommentTemporary table for DBFlow. Inserts bind
 * targetId, type and comment and leave id to SQLite, and the new id is written back through
 * updateAutoIncrement. The full statement binds id first, at index 1, followed by the other three.
 * loadFromCursor reverses the mapping, and the id alone forms the primary key clause that exists
 * uses.
 */
package com.quaberen.app.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Adapter between the T_CommentTemporary model and its table. SQLite assigns the id column
 * through AUTOINCREMENT; targetId, type and comment are plain columns.
 */
public final class T_CommentTemporary_Adapter extends ModelAdapter<T_CommentTemporary> {
  public T_CommentTemporary_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<T_CommentTemporary> getModelClass() {
    return T_CommentTemporary.class;
  }

  @Override
  public final String getTableName() {
    return "`T_CommentTemporary`";
  }

  @Override
  public final void updateAutoIncrement(T_CommentTemporary model, Number id) {
    // Stores the row id from the insert back on the model, so later updates and deletes find this
    // row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(T_CommentTemporary model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return T_CommentTemporary_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, T_CommentTemporary model) {
    // A null string is stored as NULL rather than an empty string; comment below works the same
    // way.
    if (model.targetId != null) {
      values.put(T_CommentTemporary_Table.targetId.getCursorKey(), model.targetId);
    } else {
      values.putNull(T_CommentTemporary_Table.targetId.getCursorKey());
    }
    // type is a primitive int, so it is always written; an unset type is stored as 0.
    values.put(T_CommentTemporary_Table.type.getCursorKey(), model.type);
    if (model.comment != null) {
      values.put(T_CommentTemporary_Table.comment.getCursorKey(), model.comment);
    } else {
      values.putNull(T_CommentTemporary_Table.comment.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, T_CommentTemporary model) {
    // A null id puts NULL, which an INTEGER PRIMARY KEY column in SQLite replaces with a new row
    // id on insert.
    if (model.id != null) {
      values.put(T_CommentTemporary_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(T_CommentTemporary_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, T_CommentTemporary model, int start) {
    // Indexes are 1-based and offset by start: with start 0 the three values take 1 to 3; with
    // start 1, from bindToStatement, they take 2 to 4 after id.
    if (model.targetId != null) {
      statement.bindString(start + 1, model.targetId);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.type);
    if (model.comment != null) {
      statement.bindString(start + 3, model.comment);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, T_CommentTemporary model) {
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    // Start 1 shifts targetId, type and comment to indexes 2, 3 and 4, matching the four
    // placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it.
    return "INSERT INTO `T_CommentTemporary`(`targetId`,`type`,`comment`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `T_CommentTemporary`(`id`,`targetId`,`type`,`comment`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `T_CommentTemporary`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`targetId` TEXT,`type` INTEGER,`comment` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, T_CommentTemporary model) {
    // getColumnIndex returns -1 when the cursor lacks a column, as with a narrower projection; a
    // missing or NULL column resets the field, to null for objects and 0 for type.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }
    int index_targetId = cursor.getColumnIndex("targetId");
    if (index_targetId != -1 && !cursor.isNull(index_targetId)) {
      model.targetId = cursor.getString(index_targetId);
    } else {
      model.targetId = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getInt(index_type);
    } else {
      model.type = 0;
    }
    int index_comment = cursor.getColumnIndex("comment");
    if (index_comment != -1 && !cursor.isNull(index_comment)) {
      model.comment = cursor.getString(index_comment);
    } else {
      model.comment = null;
    }
  }

  @Override
  public final boolean exists(T_CommentTemporary model, DatabaseWrapper wrapper) {
    // A non-null id of 0 or below returns false without querying; otherwise it counts rows
    // matching the primary clause and is true only for a count above zero.
    return ((model.id != null && model.id > 0)|| model.id == null) && new Select(Method.count()).from(T_CommentTemporary.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(T_CommentTemporary model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the id column identifies a row.
    clause.and(T_CommentTemporary_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final T_CommentTemporary newInstance() {
    return new T_CommentTemporary();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return T_CommentTemporary_Table.getProperty(columnName);
  }
}
