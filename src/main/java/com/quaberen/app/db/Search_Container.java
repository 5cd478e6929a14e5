/*
 * Does the same table mapping as Search_Adapter, but reads and writes through a ModelContainer
 * addressed by column name instead of through Search fields. The constructor registers each
 * column's Java type in columnMap, and every other method looks values up by the same three keys.
 * A renamed column therefore has to change in the map, the binders, the cursor loader and toModel
 * together.
 */
package com.quaberen.app.db;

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

public final class Search_Container extends ModelContainerAdapter<Search> {
  public Search_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    // id is registered as Long so it can be absent, while type is registered as primitive int.
    super(databaseDefinition);
    columnMap.put("id",Long.class);
    columnMap.put("name",String.class);
    columnMap.put("type",int.class);
  }

  @Override
  public final Class<Search> getModelClass() {
    return Search.class;
  }

  @Override
  public final String getTableName() {
    return "`Search`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<Search, ?> holder) {
    String name = holder.getStringValue("name");
    if (name != null) {
      values.put(Search_Table.name.getCursorKey(), name);
    } else {
      values.putNull(Search_Table.name.getCursorKey());
    }
    values.put(Search_Table.type.getCursorKey(), holder.getIntValue("type"));
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<Search, ?> holder) {
    Long id = holder.getLongValue("id");
    if (id != null) {
      values.put(Search_Table.id.getCursorKey(), id);
    } else {
      values.putNull(Search_Table.id.getCursorKey());
    }
    bindToInsertValues(values, holder);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
                                          ModelContainer<Search, ?> holder, int start) {
    String name = holder.getStringValue("name");
    if (name != null) {
      statement.bindString(start + 1, name);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, holder.getIntValue("type"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
                                    ModelContainer<Search, ?> holder) {
    Long id = holder.getLongValue("id");
    if (id != null) {
      statement.bindLong(1, id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, holder, 1);
  }

  @Override
  public final boolean exists(ModelContainer<Search, ?> holder, DatabaseWrapper wrapper) {
    return ((holder.getLongValue("id") != null && holder.getLongValue("id") > 0)|| holder.getLongValue("id") == null) && new Select(Method.count()).from(Search.class).where(getPrimaryConditionClause(holder)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<Search, ?> holder) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Search_Table.id.eq(holder.getLongValue("id")));
    return clause;
  }

  @Override
  public final Search toModel(ModelContainer<Search, ?> holder) {
    Search model = new Search();
    model.id = holder.getLongValue("id");
    model.name = holder.getStringValue("name");
    model.type = holder.getIntValue("type");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Search, ?> holder) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      holder.put("id",cursor.getLong(index_id));
    } else {
      holder.putDefault("id");
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      holder.put("name",cursor.getString(index_name));
    } else {
      holder.putDefault("name");
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      holder.put("type",cursor.getInt(index_type));
    } else {
      holder.putDefault("type");
    }
  }

  @Override
  public final ForeignKeyContainer<Search> toForeignKeyContainer(Search model) {
    ForeignKeyContainer<Search> foreignKeyContainer = new ForeignKeyContainer<>(Search.class);
    foreignKeyContainer.put(Search_Table.id, model.id);
    return foreignKeyContainer;
  }
}
