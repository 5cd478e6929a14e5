/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND / OR in the order they were added, written inside parentheses. As in SQL,
 * AND binds tighter than OR: and(a).and(b).or(c) means (a AND b) OR c.
 */
public class ConditionGroup implements SQLCondition {
    private final List<SQLCondition> conditions = new ArrayList<>();
    private final List<String> operators = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        return add("AND", condition);
    }

    public ConditionGroup or(SQLCondition condition) {
        return add("OR", condition);
    }

    private ConditionGroup add(String operator, SQLCondition condition) {
        operators.add(operator);
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (conditions.isEmpty()) {
            query.append('1');
            return;
        }
        query.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(' ').append(operators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
