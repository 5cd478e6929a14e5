/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Like a ModelAdapter, but reads and writes a {@link ModelContainer} by column name. The generated
 * subclass (*_Container) records each column's Java type in columnMap.
 */
public abstract class ModelContainerAdapter<TModel> {
    protected final Map<String, Class<?>> columnMap = new LinkedHashMap<>();

    public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, ModelContainer<TModel, ?> container);

    public abstract void bindToContentValues(ContentValues values, ModelContainer<TModel, ?> container);

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<TModel, ?> container, int start);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<TModel, ?> container);

    public abstract boolean exists(ModelContainer<TModel, ?> container, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<TModel, ?> container);

    public abstract TModel toModel(ModelContainer<TModel, ?> container);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<TModel, ?> container);

    public abstract ForeignKeyContainer<TModel> toForeignKeyContainer(TModel model);
}
