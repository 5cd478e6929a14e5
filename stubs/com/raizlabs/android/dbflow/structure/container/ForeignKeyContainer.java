/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A reference to a row of TModel by its primary key values, held in a map.
 */
public class ForeignKeyContainer<TModel> implements ModelContainer<TModel, Map<String, Object>> {
    private final Map<String, Object> data = new LinkedHashMap<>();

    /**
     * @param table the referenced model class
     */
    public ForeignKeyContainer(Class<TModel> table) {
    }

    public void put(BaseProperty property, Object value) {
        put(property.getCursorKey(), value);
    }

    @Override
    public void put(String key, Object value) {
        data.put(key, value);
    }

    @Override
    public void putDefault(String key) {
        data.put(key, null);
    }

    @Override
    public String getStringValue(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public Long getLongValue(String key) {
        Object value = data.get(key);
        return value == null ? null : value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
    }

    @Override
    public long getLngValue(String key) {
        Long value = getLongValue(key);
        return value == null ? 0 : value;
    }

    @Override
    public int getIntValue(String key) {
        Long value = getLongValue(key);
        return value == null ? 0 : value.intValue();
    }
}
