/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * "column operation ?" with its value bound as a parameter.
 */
public class Condition implements SQLCondition {
    private final String column;
    private final String operation;
    private final Object value;

    public Condition(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column).append(' ').append(operation).append(" ?");
        args.add(value);
    }
}
