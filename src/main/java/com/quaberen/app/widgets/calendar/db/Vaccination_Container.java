/*
 * Maps Vaccination data held in a generic ModelContainer, a value map keyed by column name, to and
 * from the same table the object adapter uses. Each bind, read and existence check mirrors the
 * object version but fetches values through typed getters by column name instead of fields. The
 * constructor's type map must list every column the getters use. toModel and toForeignKeyContainer
 * convert between container and object form.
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

public final class Vaccination_Container extends ModelContainerAdapter<Vaccination> {


  public Vaccination_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Registers each column's Java type under the same names the getters and puts below use.
    columnMap.put("id", Long.class);
    columnMap.put("vaccination_id", String.class);
    columnMap.put("vaccination_date", String.class);
    }

  @Override
  public final Class<Vaccination> getModelClass() {
    return Vaccination.class;
  }

  @Override
  public final String getTableName() {
    return "`Vaccination`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<Vaccination,?> model) {
    // id is omitted so the autoincrement column assigns it; a null value becomes SQL NULL.
    String vaccinationId = model.getStringValue("vaccination_id");
    if (vaccinationId != null) {
      values.put(Vaccination_Table.vaccination_id.getCursorKey(), vaccinationId);
    } else {
      values.putNull(Vaccination_Table.vaccination_id.getCursorKey());
    }
    String vaccinationDate = model.getStringValue("vaccination_date");
    if (vaccinationDate != null) {
      values.put(Vaccination_Table.vaccination_date.getCursorKey(), vaccinationDate);
    } else {
      values.putNull(Vaccination_Table.vaccination_date.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<Vaccination,?> model) {
    // Adds id ahead of the data columns for a full-row write.
    Long id = model.getLongValue("id");
    if (id != null) {
      values.put(Vaccination_Table.id.getCursorKey(), id);
    } else {
      values.putNull(Vaccination_Table.id.getCursorKey());
    }
    
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
                                          ModelContainer<Vaccination,?> model, int start) {
    String vaccinationId = model.getStringValue("vaccination_id");
    if (vaccinationId != null) {
      statement.bindString(start + 1, vaccinationId);
    } else {
      statement.bindNull(start + 1);
    }
    String vaccinationDate = model.getStringValue("vaccination_date");
    if (vaccinationDate != null) {
      statement.bindString(start + 2, vaccinationDate);
    } else {
      statement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
                                    ModelContainer<Vaccination,?> model) {
    // id fills position 1, so the data columns follow at 2 and 3.
    Long id = model.getLongValue("id");
    if (id != null) {
      statement.bindLong(1, id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<Vaccination,?> model, DatabaseWrapper wrapper) {
    // id is read from the container three times; a value of 0 or below yields false without a
    // query, otherwise a count above zero means the row exists.
    return ((model.getLongValue("id") != null && model.getLongValue("id") > 0) || model.getLongValue("id") == null) && new Select(Method.count()).from(Vaccination.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<Vaccination,?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Vaccination_Table.id.eq(model.getLongValue("id")));
    return clause;
  }

  @Override
  public final Vaccination toModel(ModelContainer<Vaccination,?> container) {
    // Copies all three values into a new object; nothing is saved or queried here.
    Vaccination model = new Vaccination();
    model.id = container.getLongValue("id");
    model.vaccination_id = container.getStringValue("vaccination_id");
    model.vaccination_date = container.getStringValue("vaccination_date");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Vaccination,?> model) {
    int indexId = cursor.getColumnIndex("id");
    // A missing column or NULL falls back to putDefault for that key rather than a cursor value.
    if (indexId != -1 && !cursor.isNull(indexId)) {
      model.put("id", Long.valueOf(cursor.getLong(indexId)));
    } else {
      model.putDefault("id");
    };

    int indexVaccinationid = cursor.getColumnIndex("vaccination_id");
    if (indexVaccinationid != -1 && !cursor.isNull(indexVaccinationid)) {
      model.put("vaccination_id", cursor.getString(indexVaccinationid));
    } else {
      model.putDefault("vaccination_id");
    };

    int indexVaccinationdate = cursor.getColumnIndex("vaccination_date");
    if (indexVaccinationdate != -1 && !cursor.isNull(indexVaccinationdate)) {
      model.put("vaccination_date", cursor.getString(indexVaccinationdate));
    } else {
      model.putDefault("vaccination_date");
    };
  }

  @Override
  public final ForeignKeyContainer<Vaccination> toForeignKeyContainer(Vaccination model) {
    // Only the primary key is copied, which is enough to identify the referenced row.
    ForeignKeyContainer<Vaccination> foreignKeyContainer = new ForeignKeyContainer<Vaccination>(Vaccination.class);
    foreignKeyContainer.put(Vaccination_Table.id, model.id);

    return foreignKeyContainer;
  }
}
