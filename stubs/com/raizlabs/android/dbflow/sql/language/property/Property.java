/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column holding objects (Long, String ...).
 */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /**
     * "column = ?". A null value is bound as NULL, which SQL never finds equal.
     */
    public Condition eq(T value) {
        return condition("=", value);
    }
}
