/*
 * Maps MenstruationTime rows to and from DBFlow ModelContainer objects, which hold column values
 * by name instead of in typed fields. The constructor registers each column's Java type in
 * columnMap. The bind methods copy container values into ContentValues or into positional
 * statement parameters. loadFromCursor fills a container from a query row, and toModel turns a
 * filled container into a MenstruationTime object. The id column is the only key:
 * getPrimaryConditionClause, exists and toForeignKeyContainer all work through it alone.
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

public final class MenstruationTime_Container extends ModelContainerAdapter<MenstruationTime> {

  /**
   * id is registered as boxed Long, which can be null, and the bind methods below test it for
   * null; the other seven columns use primitive long or int types.
   */
  public MenstruationTime_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    columnMap.put("id", Long.class);
    columnMap.put("date", long.class);
    columnMap.put("startTime", long.class);
    columnMap.put("endTime", long.class);
    columnMap.put("ovulation", long.class);
    columnMap.put("cycle", int.class);
    columnMap.put("love", int.class);
    columnMap.put("number", int.class);
  }

  @Override
  public final Class<MenstruationTime> getModelClass() {
    return MenstruationTime.class;
  }

  @Override
  public final String getTableName() {
    return "`MenstruationTime`";
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values, ModelContainer<MenstruationTime, ?> model) {
    // Writes the seven non-key columns. id is left out here and added only by bindToContentValues,
    // so values built by this method alone carry no key.
    values.put(MenstruationTime_Table.date.getCursorKey(), model.getLngValue("date"));
    values.put(MenstruationTime_Table.startTime.getCursorKey(), model.getLngValue("startTime"));
    values.put(MenstruationTime_Table.endTime.getCursorKey(), model.getLngValue("endTime"));
    values.put(MenstruationTime_Table.ovulation.getCursorKey(), model.getLngValue("ovulation"));
    values.put(MenstruationTime_Table.cycle.getCursorKey(), model.getIntValue("cycle"));
    values.put(MenstruationTime_Table.love.getCursorKey(), model.getIntValue("love"));
    values.put(MenstruationTime_Table.number.getCursorKey(), model.getIntValue("number"));
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values, ModelContainer<MenstruationTime, ?> model) {
    // A missing id is written as an explicit SQL NULL rather than skipped, and then the remaining
    // columns come from bindToInsertValues.
    Long id = model.getLongValue("id");
     if (id != null) {
       values.put(MenstruationTime_Table.id.getCursorKey(), id);
     } else {
       values.putNull(MenstruationTime_Table.id.getCursorKey());
     }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ModelContainer<MenstruationTime, ?> model, int start) {
    // Parameter positions run from start+1 to start+7 in column order; the int columns cycle, love
    // and number are widened to long for bindLong.
    statement.bindLong(1 + start, model.getLngValue("date"));
    statement.bindLong(2 + start, model.getLngValue("startTime"));
    statement.bindLong(3 + start, model.getLngValue("endTime"));
    statement.bindLong(4 + start, model.getLngValue("ovulation"));
    statement.bindLong(5 + start, model.getIntValue("cycle"));
    statement.bindLong(6 + start, model.getIntValue("love"));
    statement.bindLong(7 + start, model.getIntValue("number"));
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ModelContainer<MenstruationTime, ?> model) {
    // The id takes position 1 and start is passed as 1, so the other columns land on positions 2
    // to 8; for example date goes to 1+1 = 2 and number to 7+1 = 8.
    Long id = model.getLongValue("id");
     if (id != null) {
       statement.bindLong(1, id);
     } else {
       statement.bindNull(1);
     }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<MenstruationTime, ?> model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // A non-null id of zero or less returns false without touching the database. A positive or
    // null id runs a COUNT over rows matching getPrimaryConditionClause, and the result is true
    // only if the count is above zero.
    return (model.getLongValue("id") != null && model.getLongValue("id") > 0
    ||  model.getLongValue("id") == null)  && new Select(Method.count()).from(MenstruationTime.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<MenstruationTime, ?> model) {
    // The clause holds one condition, id equal to the container's id value, so row identity
    // depends on id alone.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MenstruationTime_Table.id.eq(model.getLongValue("id")));
    return clause;
  }

  @Override
  public final MenstruationTime toModel(ModelContainer<MenstruationTime, ?> model) {
    // Builds a fresh object on each call and only reads the container; ret.id stays null when the
    // container holds no id.
    MenstruationTime ret = new MenstruationTime();
    ret.id = model.getLongValue("id");
    ret.date = model.getLngValue("date");
    ret.startTime = model.getLngValue("startTime");
    ret.endTime = model.getLngValue("endTime");
    ret.ovulation = model.getLngValue("ovulation");
    ret.cycle = model.getIntValue("cycle");
    ret.love = model.getIntValue("love");
    ret.number = model.getIntValue("number");
    return ret;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<MenstruationTime, ?> model) {
    // Each column is looked up by name. When the cursor lacks the column (index -1) or the value
    // is SQL NULL, putDefault is used instead of reading, so a query that selects only some
    // columns does not fail on the missing ones.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.put("id", cursor.getLong(index_id));
    } else {
      model.putDefault("id");
    }
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.put("date", cursor.getLong(index_date));
    } else {
      model.putDefault("date");
    }
    int index_startTime = cursor.getColumnIndex("startTime");
    if(index_startTime != -1 && !cursor.isNull(index_startTime)) {
      model.put("startTime", cursor.getLong(index_startTime));
    } else {
      model.putDefault("startTime");
    }
    int index_endTime = cursor.getColumnIndex("endTime");
    if(index_endTime != -1 && !cursor.isNull(index_endTime)) {
      model.put("endTime", cursor.getLong(index_endTime));
    } else {
      model.putDefault("endTime");
    }
    int index_ovulation = cursor.getColumnIndex("ovulation");
    if(index_ovulation != -1 && !cursor.isNull(index_ovulation)) {
      model.put("ovulation", cursor.getLong(index_ovulation));
    } else {
      model.putDefault("ovulation");
    }
    int index_cycle = cursor.getColumnIndex("cycle");
    if(index_cycle != -1 && !cursor.isNull(index_cycle)) {
      model.put("cycle", cursor.getInt(index_cycle));
    } else {
      model.putDefault("cycle");
    }
    int index_love = cursor.getColumnIndex("love");
    if(index_love != -1 && !cursor.isNull(index_love)) {
      model.put("love", cursor.getInt(index_love));
    } else {
      model.putDefault("love");
    }
    int index_number = cursor.getColumnIndex("number");
    if(index_number != -1 && !cursor.isNull(index_number)) {
      model.put("number", cursor.getInt(index_number));
    } else {
      model.putDefault("number");
    }
  }

  @Override
  public final ForeignKeyContainer<MenstruationTime> toForeignKeyContainer(MenstruationTime model) {
    // Only the id is put into the foreign key container, since the table's key is that single
    // column.
    ForeignKeyContainer<MenstruationTime> foreignKeyContainer = new ForeignKeyContainer<>(MenstruationTime.class);
    foreignKeyContainer.put(MenstruationTime_Table.id, model.id);
    return foreignKeyContainer;
  }
}
