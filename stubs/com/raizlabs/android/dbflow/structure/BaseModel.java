/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A model that writes itself to its table through the table's generated ModelAdapter.
 */
public class BaseModel {

    /**
     * Updates the row when it exists, else inserts one.
     */
    public boolean save() {
        return adapter().save(this);
    }

    /**
     * @return the row id, which the adapter also writes to the model's autoincrement key
     */
    public long insert() {
        return adapter().insert(this);
    }

    /**
     * Writes all columns to the row with this model's primary key; no row is added.
     */
    public boolean update() {
        return adapter().update(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    public boolean exists() {
        return adapter().exists(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
