/*
 * Moves Love rows between the database and a ModelContainer, a holder of column values keyed by
 * name, instead of a Love object. The constructor registers each column's Java type. The bind
 * methods copy container values into ContentValues or a prepared statement, and loadFromCursor
 * fills the container from a query row. toModel and toForeignKeyContainer convert between
 * container and object. Every method uses the same three keys registered here.
 */
package com.quaberen.app.widgets.calendar.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class Love_Container extends ModelContainerAdapter<Love>  {
  /**
   * Constructor takes in the {@link DatabaseHolder} and builds the {@link
   * ModelAdapter} using the container.
   */
  public Love_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The id is registered as a boxed Long so it can be null before the database assigns a key;
    // time and love use primitive types.
    columnMap.put("id", Long.class);
    columnMap.put("time", long.class);
    columnMap.put("love", int.class);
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
  public final void bindToInsertValues(ContentValues values, ModelContainer<Love, ?> model) {
    // Insert values leave out id, so the table's auto-increment assigns it.
    values.put(Love_Table.time.getCursorKey(), model.getLngValue("time"));
    values.put(Love_Table.love.getCursorKey(), model.getIntValue("love"));
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<Love, ?> model) {
    // A missing id is written as an explicit NULL, so the id key is still present in the values.
    Long id = (Long) model.getLongValue("id");
    if (id != null) {
      values.put(Love_Table.id.getCursorKey(), id);
    } else {
      values.putNull(Love_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<Love, ?> model, int start) {
    // Slots are offset by start: bindToStatement passes 1, so id takes slot 1, time slot 2 and
    // love slot 3. With start 0, time goes to slot 1 and love to slot 2.
    statement.bindLong(start + 1, model.getLngValue("time"));
    statement.bindLong(start + 2, model.getIntValue("love"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<Love, ?> model) {
    Long id = (Long) model.getLongValue("id");
    if (id != null) {
      statement.bindLong(1, (long)id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<Love, ?> model, DatabaseWrapper wrapper) {
    // Returns false without querying when the id is zero or negative. For a null or positive id it
    // counts rows matching the id clause, so id 5 gives true only if a row with id 5 is stored.
    return ((model.getLongValue("id") != null && model.getLongValue("id") > 0L) || model.getLongValue("id") == null) && new Select(Method.count())
        .from(Love.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<Love, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Love_Table.id.eq((Long) model.getLongValue("id")));
    return clause;
  }

  /**
   * Loads data from the {@link ModelContainer} into the {@link Model}.
   */
  @Override
  public final Love toModel(ModelContainer<Love, ?> model) {
    // Each call builds a new Love from the three container values.
    Love m = new Love();
    m.id = (Long) model.getLongValue("id");
    m.time = (long) model.getLngValue("time");
    m.love = (int) model.getIntValue("love");
    return m;
  }

  /**
   * A column missing from the cursor (index -1) or holding SQL NULL gets the container's default
   * for that key, so a row with only some columns still loads.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Love, ?> model) {
    int idIndex = cursor.getColumnIndex("id");
    if (idIndex != -1 && !cursor.isNull(idIndex)) {
      model.put("id", cursor.getLong(idIndex));
    } else {
      model.putDefault("id");
    }
    int timeIndex = cursor.getColumnIndex("time");
    if (timeIndex != -1 && !cursor.isNull(timeIndex)) {
      model.put("time", cursor.getLong(timeIndex));
    } else {
      model.putDefault("time");
    }
    int loveIndex = cursor.getColumnIndex("love");
    if (loveIndex != -1 && !cursor.isNull(loveIndex)) {
      model.put("love", cursor.getInt(loveIndex));
    } else {
      model.putDefault("love");
    }
  }

  /**
   * Converts this {@link Model} into a {@link ForeignKeyContainer}
   */
  @Override
  public final ForeignKeyContainer<Love> toForeignKeyContainer(Love model) {
    // Carries only the id, the value a reference to this row points at.
    ForeignKeyContainer<Love> foreignKeyContainer = new ForeignKeyContainer<>(Love.class);
    foreignKeyContainer.put(Love_Table.id, model.id);
    return foreignKeyContainer;
  }
}
