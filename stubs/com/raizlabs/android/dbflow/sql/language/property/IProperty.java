/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Something that can stand in a SELECT list or an ORDER BY: a column or a method such as COUNT(*).
 */
public interface IProperty {

    /**
     * @return the SQL text of this property, e.g. "`id`" or "COUNT(*)"
     */
    String getQuery();
}
