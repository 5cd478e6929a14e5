/*
 * Converts Schedule objects directly to and from the Schedule table. It supplies the table's
 * CREATE and INSERT SQL, binds fields to ContentValues or statement parameters, reads rows back
 * from a cursor, and tests existence by id. SQLite auto-increments the id column, so
 * getInsertStatementQuery omits it and updateAutoIncrement writes a generated id onto the object.
 * getCompiledStatementQuery includes id for statements bound with bindToStatement. Schedule_Table
 * supplies the column properties used for keys and conditions.
 */
package com.quaberen.app.widgets.calendar.db;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Schedule_Adapter extends ModelAdapter<Schedule> {
  public Schedule_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final void updateAutoIncrement(Schedule model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Schedule model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Schedule_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values, Schedule model) {
     // Null strings are bound as explicit SQL NULL. state is a primitive int and is always
     // written, and it is 0 on a newly constructed Schedule.
     if (model.schedule_id != null) {
      values.put(Schedule_Table.schedule_id.getCursorKey(), model.schedule_id);
     } else {
      values.putNull(Schedule_Table.schedule_id.getCursorKey());
     }
     if (model.check_date != null) {
      values.put(Schedule_Table.check_date.getCursorKey(), model.check_date);
     } else {
      values.putNull(Schedule_Table.check_date.getCursorKey());
     }
     values.put(Schedule_Table.state.getCursorKey(), model.state);
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values, Schedule model) {
     if (model.id != null) {
      values.put(Schedule_Table.id.getCursorKey(), model.id);
     } else {
      values.putNull(Schedule_Table.id.getCursorKey());
     }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Schedule model, int start) {
     // With start 0, positions 1 to 3 match the three placeholders of getInsertStatementQuery in
     // the order schedule_id, check_date, state.
     if (model.schedule_id != null) {
      statement.bindString(1 + start, model.schedule_id);
     } else {
      statement.bindNull(1 + start);
     }
     if (model.check_date != null) {
      statement.bindString(2 + start, model.check_date);
     } else {
      statement.bindNull(2 + start);
     }
    statement.bindLong(3 + start, model.state);
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Schedule model) {
     // Binding id at position 1 and passing start 1 shifts the other fields to positions 2, 3 and
     // 4, matching the column order of getCompiledStatementQuery.
     if (model.id != null) {
      statement.bindLong(1, model.id);
     } else {
      statement.bindNull(1);
     }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Schedule`(`schedule_id`,`check_date`,`state`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Schedule`(`id`,`schedule_id`,`check_date`,`state`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite assign ids, and IF NOT EXISTS lets
    // this run on a database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `Schedule`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`schedule_id` TEXT,`check_date` TEXT,`state` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Schedule model) {
    // A column absent from the cursor or holding NULL resets the field: id, schedule_id and
    // check_date become null and state becomes 0, so values left on a reused model are not kept.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }
    int index_schedule_id = cursor.getColumnIndex("schedule_id");
    if(index_schedule_id != -1 && !cursor.isNull(index_schedule_id)) {
      model.schedule_id = cursor.getString(index_schedule_id);
    } else {
      model.schedule_id = null;
    }
    int index_check_date = cursor.getColumnIndex("check_date");
    if(index_check_date != -1 && !cursor.isNull(index_check_date)) {
      model.check_date = cursor.getString(index_check_date);
    } else {
      model.check_date = null;
    }
    int index_state = cursor.getColumnIndex("state");
    if(index_state != -1 && !cursor.isNull(index_state)) {
      model.state = cursor.getInt(index_state);
    } else {
      model.state = 0;
    }
  }

  @Override
  public final boolean exists(Schedule model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // A non-null id of zero or below returns false with no query. Otherwise a COUNT of rows whose
    // id equals model.id decides the result.
    return (model.id != null && model.id > 0
    ||  model.id == null)  && new Select(Method.count()).from(Schedule.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Schedule model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Schedule_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Schedule_Table.getProperty(name);
  }

  @Override
  public final Schedule newInstance() {
    return new Schedule();
  }
}
