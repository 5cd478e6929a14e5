/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.structure.container;

/**
 * Column values of one row of TModel held by column name instead of in a model object. A missing
 * or NULL value reads as null from the object getters and as 0 from the primitive ones.
 */
public interface ModelContainer<TModel, DataClass> {

    String getStringValue(String key);

    Long getLongValue(String key);

    long getLngValue(String key);

    int getIntValue(String key);

    void put(String key, Object value);

    /**
     * Stores the empty value for the key (null, so the primitive getters give 0).
     */
    void putDefault(String key);
}
