/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A piece of a WHERE clause. Its values are not written into the SQL: each one becomes a "?" and is
 * added to args in the same order.
 */
public interface SQLCondition {

    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
