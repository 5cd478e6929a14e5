/*
 * Maps Vaccination objects to and from rows of the Vaccination table. Writes go through
 * ContentValues or prepared statements, and placeholder order must match the SQL strings returned
 * here. Each bind method that includes id delegates to its insert-only twin for the other two
 * columns, so their order lives in one place. Reads copy cursor columns back into fields, and id
 * is the sole key for existence checks and row matching.
 */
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

public final class Vaccination_Adapter extends ModelAdapter<Vaccination> {

  
  public Vaccination_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final void updateAutoIncrement(Vaccination model, Number id) {
    // Stores the key the database generated on insert so later updates and deletes can find the
    // row.
    model.id = id.longValue();
  
  }

  @Override
  public final Number getAutoIncrementingId(Vaccination model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Vaccination_Table.getAllColumnProperties();
  }

  /**
   * Leaves id out so the autoincrement column assigns it; a null field is stored as SQL NULL
   * rather than skipped.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Vaccination model) {
    
    if (model.vaccination_id != null) {
      values.put(Vaccination_Table.vaccination_id.getCursorKey(), model.vaccination_id);
    } else {
      values.putNull(Vaccination_Table.vaccination_id.getCursorKey());
    }
    if (model.vaccination_date != null) {
      values.put(Vaccination_Table.vaccination_date.getCursorKey(), model.vaccination_date);
    } else {
      values.putNull(Vaccination_Table.vaccination_date.getCursorKey());
    }
  }

  /**
   * Full row including id; a null id is written as NULL, then the two data columns follow.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Vaccination model) {
    if (model.id != null) {
      values.put(Vaccination_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(Vaccination_Table.id.getCursorKey());
    }
    
    bindToInsertValues(values, model);
  }

  /**
   * start shifts the 1-based placeholder positions: with start 0 the fields land on the two
   * placeholders of the insert query, with start 1 on positions 2 and 3 of the compiled query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Vaccination model, int start) {
    if (model.vaccination_id != null) {
      statement.bindString(start + 1, model.vaccination_id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.vaccination_date != null) {
      statement.bindString(start + 2, model.vaccination_date);
    } else {
      statement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Vaccination model) {
    // Position 1 is id in the compiled query, which is why the data columns are then bound with
    // start 1.
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Vaccination`(`vaccination_id`,`vaccination_date`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Vaccination`(`id`,`vaccination_id`,`vaccination_date`) VALUES (?,?,?)";
  }

  /**
   * Column types here must agree with the cursor getters in loadFromCursor: id is read as a long,
   * the others as strings.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Vaccination`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`vaccination_id` TEXT,`vaccination_date` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Vaccination model) {
    
    // A column absent from the cursor (index -1) or holding NULL sets the field to null, so a
    // reused model keeps no stale value.
    int indexId = cursor.getColumnIndex("id");
    if (indexId != -1 && !cursor.isNull(indexId)) {
      model.id = cursor.getLong(indexId);
    } else {
      model.id = null;
    }
    int indexVaccinationid = cursor.getColumnIndex("vaccination_id");
    if (indexVaccinationid != -1 && !cursor.isNull(indexVaccinationid)) {
      model.vaccination_id = cursor.getString(indexVaccinationid);
    } else {
      model.vaccination_id = null;
    }
    int indexVaccinationdate = cursor.getColumnIndex("vaccination_date");
    if (indexVaccinationdate != -1 && !cursor.isNull(indexVaccinationdate)) {
      model.vaccination_date = cursor.getString(indexVaccinationdate);
    } else {
      model.vaccination_date = null;
    }
  }

  @Override
  public final boolean exists(Vaccination model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without querying; otherwise the result is true only when
    // the count of rows matching the id clause is above zero.
    return ((model.id != null && model.id > 0) || model.id == null) && new Select(Method.count()).from(Vaccination.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Vaccination model) {
    // Matches on id alone, the only primary key column.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Vaccination_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Vaccination newInstance() {
    return new Vaccination();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Unknown column names throw IllegalArgumentException from the table class.
    return Vaccination_Table.getProperty(columnName);
  }
}
