/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function used as a property of a SELECT.
 */
public class Method implements IProperty {
    private final String query;

    private Method(String query) {
        this.query = query;
    }

    /**
     * COUNT(*) without properties, else COUNT(col, ...).
     */
    public static Method count(IProperty... properties) {
        StringBuilder query = new StringBuilder("COUNT(");
        if (properties.length == 0) {
            query.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            query.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return new Method(query.append(')').toString());
    }

    @Override
    public String getQuery() {
        return query;
    }
}
