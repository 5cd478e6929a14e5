/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE, ORDER BY and LIMIT of a SELECT, and its execution on the table's database.
 */
public class Where<T> {
    private final From<T> from;
    private final ConditionGroup group = ConditionGroup.clause();
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLCondition condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLCondition condition) {
        group.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ",")
                .append(property.getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    /**
     * @return all matching rows as models, in the order asked for
     */
    public List<T> queryList() {
        return query(limit);
    }

    /**
     * @return the first matching row, or null when none matches
     */
    public T querySingle() {
        List<T> list = query(limit < 0 ? 1 : limit);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs this query as written (e.g. new Select(Method.count())...) and gives the first column of
     * its first row; a SELECT * is counted as COUNT(*).
     */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String select = from.select.getQuery();
        String sql = ("SELECT *".equals(select) ? "SELECT COUNT(*)" : select) + tail(limit, args);
        Cursor cursor = wrapper.rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<T> query(int rows) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = from.select.getQuery() + tail(rows, args);
        List<T> list = new ArrayList<>();
        Cursor cursor = FlowManager.getWritableDatabaseForTable(from.table).rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private String tail(int rows, List<Object> args) {
        StringBuilder query = new StringBuilder(" FROM ")
                .append(FlowManager.getModelAdapter(from.table).getTableName());
        if (!group.isEmpty()) {
            query.append(" WHERE ");
            group.appendConditionToQuery(query, args);
        }
        query.append(orderBy);
        if (rows >= 0) {
            query.append(" LIMIT ").append(rows);
        }
        return query.toString();
    }
}
