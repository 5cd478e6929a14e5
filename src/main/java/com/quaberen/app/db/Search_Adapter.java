/*
 * Maps the Search model to the `Search` SQLite table for DBFlow. It supplies the create and insert
 * SQL, binds fields into ContentValues or prepared-statement slots, reads rows back from a Cursor
 * and matches rows by id. The id-aware binders write id first and then hand off to the name/type
 * binders. Slot positions must therefore stay in step with both INSERT strings.
 */
package com.quaberen.app.db;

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

public final class Search_Adapter extends ModelAdapter<Search> {
  public Search_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Search> getModelClass() {
    return Search.class;
  }

  @Override
  public final String getTableName() {
    return "`Search`";
  }

  /**
   * Writes the generated row id back into the model after an insert, converting the Number
   * supplied by the database layer into a long.
   */
  @Override
  public final void updateAutoIncrement(Search model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Search model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Search_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Search model) {
    if (model.name != null) {
      values.put(Search_Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(Search_Table.name.getCursorKey());
    }
    values.put(Search_Table.type.getCursorKey(), model.type);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Search model) {
    if (model.id != null) {
      values.put(Search_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(Search_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Search model, int start) {
    if (model.name != null) {
      statement.bindString(start + 1, model.name);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.type);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Search model) {
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Search`(`name`,`type`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Search`(`id`,`name`,`type`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Search`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT,`type` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Search model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getInt(index_type);
    } else {
      model.type = 0;
    }
  }

  @Override
  public final boolean exists(Search model, DatabaseWrapper wrapper) {
    return ((model.id != null && model.id > 0)|| model.id == null) && new Select(Method.count()).from(Search.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Search model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Search_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Search newInstance() {
    return new Search();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Search_Table.getProperty(columnName);
  }
}
