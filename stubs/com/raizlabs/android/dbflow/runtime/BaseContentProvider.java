/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Only the column name converter that the generated *_Table classes expose.
 */
public abstract class BaseContentProvider {

    /**
     * Turns a column name into the table's property.
     */
    public interface PropertyConverter {
        IProperty fromName(String name);
    }
}
