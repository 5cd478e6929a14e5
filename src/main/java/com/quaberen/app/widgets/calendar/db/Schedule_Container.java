/*
 * Gives DBFlow's ModelContainer path for the Schedule table, where a row's values are kept under
 * column names instead of in Schedule fields. The constructor records each column's Java type in
 * columnMap. bindToInsertValues and bindToInsertStatement copy the three non-key columns, and the
 * non-Insert variants add id first. loadFromCursor fills a container from a cursor row, and
 * toModel produces a Schedule from it. Identity rests on id alone, through
 * getPrimaryConditionClause, exists and toForeignKeyContainer.
 */
package com.quaberen.app.widgets.calendar.db;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

public final class Schedule_Container extends ModelContainerAdapter<Schedule> {

  public Schedule_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // These names must match the keys used by the get*Value and put calls below. id is a boxed
    // Long so it may be null, while state is a primitive int.
    columnMap.put("id", Long.class);
    columnMap.put("schedule_id", String.class);
    columnMap.put("check_date", String.class);
    columnMap.put("state", int.class);
  }

  @Override
  public final Class<Schedule> getModelClass() {
    return Schedule.class;
  }

  @Override
  public final String getTableName() {
    return "`Schedule`";
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values, ModelContainer<Schedule, ?> model) {
    // Each string is read once into a local and then written either as a value or as an explicit
    // SQL NULL; state is written as getIntValue returns it.
    String schedule_id = model.getStringValue("schedule_id");
    if (schedule_id != null) {
      values.put(Schedule_Table.schedule_id.getCursorKey(), schedule_id);
    } else {
      values.putNull(Schedule_Table.schedule_id.getCursorKey());
    }
    String check_date = model.getStringValue("check_date");
    if (check_date != null) {
      values.put(Schedule_Table.check_date.getCursorKey(), check_date);
    } else {
      values.putNull(Schedule_Table.check_date.getCursorKey());
    }
    values.put(Schedule_Table.state.getCursorKey(), model.getIntValue("state"));
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values, ModelContainer<Schedule, ?> model) {
    // Puts id, null included, before the other columns, so the result covers all four columns of
    // the table.
    Long id = model.getLongValue("id");
     if (id != null) {
       values.put(Schedule_Table.id.getCursorKey(), id);
     } else {
       values.putNull(Schedule_Table.id.getCursorKey());
     }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ModelContainer<Schedule, ?> model, int start) {
    // Positions start+1 to start+3 follow the column order schedule_id, check_date, state; with
    // start 1 they become positions 2 to 4.
    String schedule_id = model.getStringValue("schedule_id");
    if (schedule_id != null) {
      statement.bindString(1 + start, schedule_id);
    } else {
      statement.bindNull(1 + start);
    }
    String check_date = model.getStringValue("check_date");
    if (check_date != null) {
      statement.bindString(2 + start, check_date);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.getIntValue("state"));
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ModelContainer<Schedule, ?> model) {
    // id occupies position 1, the slot of the first column in Schedule_Adapter's compiled INSERT,
    // and the rest are bound from position 2.
    Long id = model.getLongValue("id");
     if (id != null) {
       statement.bindLong(1, id);
     } else {
       statement.bindNull(1);
     }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<Schedule, ?> model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // A non-null id of 0 or below returns false without a query. Otherwise rows with a matching id
    // are counted, and any match means the row exists.
    return (model.getLongValue("id") != null && model.getLongValue("id") > 0
    ||  model.getLongValue("id") == null)  && new Select(Method.count()).from(Schedule.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<Schedule, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Schedule_Table.id.eq(model.getLongValue("id")));
    return clause;
  }

  @Override
  public final Schedule toModel(ModelContainer<Schedule, ?> model) {
    // Copies the container's values into a new Schedule; the container itself is not changed.
    Schedule ret = new Schedule();
    ret.id = model.getLongValue("id");
    ret.schedule_id = model.getStringValue("schedule_id");
    ret.check_date = model.getStringValue("check_date");
    ret.state = model.getIntValue("state");
    return ret;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Schedule, ?> model) {
    // Missing or NULL columns go through putDefault rather than being skipped, unlike
    // Schedule_Adapter, which sets null or 0 directly.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.put("id", cursor.getLong(index_id));
    } else {
      model.putDefault("id");
    }
    int index_schedule_id = cursor.getColumnIndex("schedule_id");
    if(index_schedule_id != -1 && !cursor.isNull(index_schedule_id)) {
      model.put("schedule_id", cursor.getString(index_schedule_id));
    } else {
      model.putDefault("schedule_id");
    }
    int index_check_date = cursor.getColumnIndex("check_date");
    if(index_check_date != -1 && !cursor.isNull(index_check_date)) {
      model.put("check_date", cursor.getString(index_check_date));
    } else {
      model.putDefault("check_date");
    }
    int index_state = cursor.getColumnIndex("state");
    if(index_state != -1 && !cursor.isNull(index_state)) {
      model.put("state", cursor.getInt(index_state));
    } else {
      model.putDefault("state");
    }
  }

  @Override
  public final ForeignKeyContainer<Schedule> toForeignKeyContainer(Schedule model) {
    // The foreign key container carries only the id, the single primary key column.
    ForeignKeyContainer<Schedule> foreignKeyContainer = new ForeignKeyContainer<>(Schedule.class);
    foreignKeyContainer.put(Schedule_Table.id, model.id);
    return foreignKeyContainer;
  }
}
