/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column holding a long (time stamps).
 */
public class LongProperty extends BaseProperty {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return condition("=", value);
    }

    public Condition lessThan(long value) {
        return condition("<", value);
    }

    public Condition lessThanOrEq(long value) {
        return condition("<=", value);
    }

    public Condition greaterThan(long value) {
        return condition(">", value);
    }

    public Condition greaterThanOrEq(long value) {
        return condition(">=", value);
    }
}
