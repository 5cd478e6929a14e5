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
public final class MenstruationCycle_Adapter extends ModelAdapter<MenstruationCycle> {
  /**
   * Constructor takes in the {@link DatabaseHolder} and builds the {@link
   * ModelAdapter} using the container.
   */
  public MenstruationCycle_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Returns the global {@link Model} class that this adapter is used for.
   */
  @Override
  public final Class<MenstruationCycle> getModelClass() {
    return MenstruationCycle.class;
  }

  /**
   * Returns the name of the main DBFlow table associated with this adapter.
   */
  @Override
  public final String getTableName() {
    return "`MenstruationCycle`";
  }

  @Override
  public final void updateAutoIncrement(MenstruationCycle model, Number id) {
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
  public final Number getAutoIncrementingId(MenstruationCycle model) {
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
    return MenstruationCycle_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MenstruationCycle model) {
    // Only number and cycle are bound, matching the id-less insert query.
    values.put(MenstruationCycle_Table.number.getCursorKey(), model.number);
    values.put(MenstruationCycle_Table.cycle.getCursorKey(), model.cycle);
  }

  @Override
  public final void bindToContentValues(ContentValues values, MenstruationCycle model) {
    if (model.id != null) {
      values.put(MenstruationCycle_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(MenstruationCycle_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  /**
   * Positions are start+1 and start+2. With start 0 they fill the two placeholders of the insert
   * query. With start 1, number lands at 2 and cycle at 3, after id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MenstruationCycle model,
                                          int start) {
    statement.bindLong(start + 1, model.number);
    statement.bindLong(start + 2, model.cycle);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MenstruationCycle model) {
    // id takes position 1, matching the id, number, cycle order of getCompiledStatementQuery.
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MenstruationCycle`(`number`,`cycle`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MenstruationCycle`(`id`,`number`,`cycle`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because id is INTEGER PRIMARY KEY AUTOINCREMENT, a NULL id on insert gets a new key.
    return "CREATE TABLE IF NOT EXISTS `MenstruationCycle`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`number` INTEGER,`cycle` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MenstruationCycle model) {
    // A missing column (index -1) or an SQL NULL leaves id null and sets number and cycle to 0.
    int idIndex = cursor.getColumnIndex("id");
    if (idIndex != -1 && !cursor.isNull(idIndex)) {
      model.id = cursor.getLong(idIndex);
    } else {
      model.id = null;
    }
    int numberIndex = cursor.getColumnIndex("number");
    if (numberIndex != -1 && !cursor.isNull(numberIndex)) {
      model.number = cursor.getInt(numberIndex);
    } else {
      model.number = 0;
    }
    int cycleIndex = cursor.getColumnIndex("cycle");
    if (cycleIndex != -1 && !cursor.isNull(cycleIndex)) {
      model.cycle = cursor.getInt(cycleIndex);
    } else {
      model.cycle = 0;
    }
  }

  @Override
  public final boolean exists(MenstruationCycle model, DatabaseWrapper wrapper) {
    // A non-null id of 0 or less returns false without querying. A null id still runs the count
    // query.
    return ((model.id != null && model.id > 0L) || model.id == null) && new Select(Method.count())
        .from(MenstruationCycle.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MenstruationCycle model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is the only condition, so exists matches rows by id alone.
    clause.and(MenstruationCycle_Table.id.eq(model.id));
    return clause;
  }

  /**
   * @return A new instance of the model class associated with this adapter.
   */
  @Override
  public final MenstruationCycle newInstance() {
    return new MenstruationCycle();
  }

  /**
   * Retrieves the {@link BaseProperty} by name specified in a {@link IProperty}.
   *
   * @param name The name of {@link BaseProperty} (not from {@link IndexProperty}) to get.
   * @return The associated {@link BaseProperty}
   */
  @Override
  public final BaseProperty getProperty(String name) {
    // Names unknown to MenstruationCycle_Table throw IllegalArgumentException rather than
    // returning null.
    return MenstruationCycle_Table.getProperty(name);
  }
}
