/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves one model class to and from its table. The generated subclass (*_Adapter) knows the
 * columns; this class runs the insert, update, delete and exists statements with them.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String columnName);

    public boolean exists(T model) {
        return exists(model, database());
    }

    /**
     * Updates the row when it exists, else inserts a new one.
     */
    public boolean save(T model) {
        return exists(model) ? update(model) : insert(model) > -1;
    }

    /**
     * Inserts the model. A key above 0 is written as given; otherwise SQLite assigns one. The new
     * row id is then written back to the model.
     */
    public long insert(T model) {
        Number id = getAutoIncrementingId(model);
        boolean withId = id != null && id.longValue() > 0;
        DatabaseStatement statement = database().compileStatement(
                withId ? getCompiledStatementQuery() : getInsertStatementQuery());
        try {
            if (withId) {
                bindToStatement(statement, model);
            } else {
                bindToInsertStatement(statement, model, 0);
            }
            long rowId = statement.executeInsert();
            if (rowId > -1) {
                updateAutoIncrement(model, rowId);
            }
            return rowId;
        } finally {
            statement.close();
        }
    }

    /**
     * Writes every column of the model to the row with its primary key.
     *
     * @return false when no such row exists
     */
    public boolean update(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String key : values.keySet()) {
            sql.append(args.isEmpty() ? "" : ",").append(QueryBuilder.quoteIfNeeded(key)).append("=?");
            args.add(values.get(key));
        }
        return execute(sql.append(" WHERE "), args, model) > 0;
    }

    public boolean delete(T model) {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        return execute(sql, new ArrayList<Object>(), model) > 0;
    }

    private long execute(StringBuilder sql, List<Object> args, T model) {
        getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        DatabaseStatement statement = database().compileStatement(sql.toString());
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }
}
