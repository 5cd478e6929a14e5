package com.quaberen.app.widgets.calendar.db;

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
 * This is generated code. Please do not modify
 */
public final class Love_Adapter extends ModelAdapter<Love> {
  /**
   * Constructor takes in the {@link DatabaseHolder} and builds the {@link
   * ModelAdapter} using the container.
   */
  public Love_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Returns the global {@link Model} class that this adapter is used for.
   */
  @Override
  public final Class<Love> getModelClass() {
    return Love.class;
  }

  /**
   * Returns the name of the main DBFlow table associated with this adapter.
   */
  @Override
  public final String getTableName() {
    return "`Love`";
  }

  @Override
  public final void updateAutoIncrement(Love model, Number id) {
    // Receives the generated key. id must not be null or longValue() throws.
    model.id = id.longValue();
  }

  /**
   * Reads the {@link Number} value at the specified column index of
   * {@link #getAutoIncrementingColumnName()} from the given {@link Model}.
   *
   * @param model The model to read.
   * @return The value of the {@link Table#primaryKeyColumns()} of a single column that
   * auto-increments. If no such column exists this value does not matter.
   */
  @Override
  public final Number getAutoIncrementingId(Love model) {
    return model.id;
  }

  /**
   * @return The name of the specified auto-incrementing column (single integer-affinity primary
   * key) within the model adapter.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * @return A list of Property associated with this adapter's table. Do not modify this.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return Love_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Love model) {
    // Only time and love are bound, matching the id-less insert query.
    values.put(Love_Table.time.getCursorKey(), model.time);
    values.put(Love_Table.love.getCursorKey(), model.love);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Love model) {
    if (model.id != null) {
      values.put(Love_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(Love_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  /**
   * Positions are start+1 and start+2. With start 0 they fill the two placeholders of the insert
   * query. With start 1, time lands at 2 and love at 3, after id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Love model, int start) {
    statement.bindLong(start + 1, model.time);
    statement.bindLong(start + 2, model.love);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Love model) {
    // id takes position 1, matching the id, time, love order of getCompiledStatementQuery.
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Love`(`time`,`love`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Love`(`id`,`time`,`love`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because id is INTEGER PRIMARY KEY AUTOINCREMENT, a NULL id on insert gets a new key.
    return "CREATE TABLE IF NOT EXISTS `Love`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`time` INTEGER,`love` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Love model) {
    // A missing column (index -1) or an SQL NULL leaves id null and sets time and love to 0.
    int idIndex = cursor.getColumnIndex("id");
    if (idIndex != -1 && !cursor.isNull(idIndex)) {
      model.id = cursor.getLong(idIndex);
    } else {
      model.id = null;
    }
    int timeIndex = cursor.getColumnIndex("time");
    if (timeIndex != -1 && !cursor.isNull(timeIndex)) {
      model.time = cursor.getLong(timeIndex);
    } else {
      model.time = 0L;
    }
    int loveIndex = cursor.getColumnIndex("love");
    if (loveIndex != -1 && !cursor.isNull(loveIndex)) {
      model.love = cursor.getInt(loveIndex);
    } else {
      model.love = 0;
    }
  }

  @Override
  public final boolean exists(Love model, DatabaseWrapper wrapper) {
    // A non-null id of 0 or less returns false without querying. A null id still runs the count.
    return ((model.id != null && model.id > 0L) || model.id == null) && new Select(Method.count())
        .from(Love.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Love model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is the only condition, so exists matches rows by id alone.
    clause.and(Love_Table.id.eq(model.id));
    return clause;
  }

  /**
   * @return A new instance of the model class associated with this adapter.
   */
  @Override
  public final Love newInstance() {
    return new Love();
  }

  /**
   * Retrieves the {@link BaseProperty} by name specified in a {@link IProperty}.
   *
   * @param name The name of {@link BaseProperty} (not from {@link IndexProperty}) to get.
   * @return The associated {@link BaseProperty}
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return Love_Table.getProperty(name);
  }
}
