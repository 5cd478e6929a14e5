/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column of a table. Comparisons give a {@link Condition} whose value is bound as a parameter.
 */
public abstract class BaseProperty implements IProperty {
    private final String columnName;

    /**
     * @param table the model class the column belongs to (the table name comes from its adapter)
     */
    protected BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /**
     * @return the bare column name, as a Cursor and ContentValues know it
     */
    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    protected Condition condition(String operation, Object value) {
        return new Condition(getQuery(), operation, value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
