/*
 * Maps MenstruationCycle rows to and from a ModelContainer, a holder read by column name, not to
 * the model object directly. bindToContentValues and bindToStatement each put the id first and
 * then hand off to the insert variant for number and cycle. The statement bind positions therefore
 * assume id in slot 1, followed by number and cycle. Reads fill the container from a Cursor, and
 * toModel copies the container into a new MenstruationCycle.
 */
package com.quaberen.app.widgets.calendar.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 例爱上周期(周期,天数)
 */
public final class MenstruationCycle_Container extends ModelContainerAdapter<MenstruationCycle> {
    /**
     * Registers each column's Java type under the same keys the bind and load methods use; only
     * the database definition reaches the superclass.
     */
    public MenstruationCycle_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    
        columnMap.put("id", Long.class);
        columnMap.put("number", int.class);
        columnMap.put("cycle", int.class);
    }
    
    @Override
    public final Class<MenstruationCycle> getModelClass() { return MenstruationCycle.class; }
    
    @Override
    public final String getTableName() {
        return "`MenstruationCycle`";
    }
    
    /**
     * Leaves out id so the database can assign it; number and cycle go under the column keys from
     * MenstruationCycle_Table.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<MenstruationCycle, ?> model) {
    
            values.put(MenstruationCycle_Table.number.getCursorKey(), model.getIntValue("number"));
    
            values.put(MenstruationCycle_Table.cycle.getCursorKey(), model.getIntValue("cycle"));
    
    }
    
    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<MenstruationCycle, ?> model) {
        Object obj;
    
            // A null id is written as an explicit SQL NULL rather than skipped, so the id key is
            // present in the values either way.
            obj = model.getLongValue("id");
    
            if (obj != null) {
                values.put(MenstruationCycle_Table.id.getCursorKey(), (Long) obj);
            }
            else {
                values.putNull(MenstruationCycle_Table.id.getCursorKey());
            }
    
        bindToInsertValues(values, model);
    }
    
    /**
     * The offset start shifts both slots: with start 0 they land at 1 and 2, and with start 1
     * (from bindToStatement) at 2 and 3, behind the id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<MenstruationCycle, ?> model, int start) {
        {
        int obj = model.getIntValue("number");
            statement.bindLong(start + 1, obj);
        }
        {
        int obj = model.getIntValue("cycle");
            statement.bindLong(start + 2, obj);
        }
    
    }
    
    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<MenstruationCycle, ?> model) {
        Object obj;
    
            // Slot 1 holds the id or NULL; the remaining columns follow from slot 2 on.
            obj = model.getLongValue("id");
    
            if (obj != null) {
            statement.bindLong(1, (Long) obj);
            }
            else {
                statement.bindNull(1);
            }
            bindToInsertStatement(statement, model, 1);
    }
    
    @Override
    public final boolean exists(ModelContainer<MenstruationCycle, ?> model, DatabaseWrapper wrapper) {
        boolean success = false;
    
    
        String idName = "id";
        success = false;
        long count = 0;
            // The test holds whenever the id is null or positive, so only a zero or negative id
            // skips the count and reports false.
            if ((model.getLongValue(idName) != null && model.getLongValue(idName) > 0) || model.getLongValue(idName) == null) {
                count = new Select(Method.count())
                        .from(MenstruationCycle.class)
                        .where(getPrimaryConditionClause(model)).count(wrapper);
            }
        success = count > 0;
    
        return success;
    }
    
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<MenstruationCycle, ?> model) {
        // The row is matched on id alone.
        ConditionGroup clause = ConditionGroup.clause();
        
        clause.and(MenstruationCycle_Table.id.eq(model.getLongValue("id")));
        return clause;
    }
    
    @Override
    public final MenstruationCycle toModel(ModelContainer<MenstruationCycle, ?> model) {
        // Builds a fresh object on each call; the container is only read.
        MenstruationCycle menstruationcycle = new MenstruationCycle();
    
            menstruationcycle.id= model.getLongValue("id");
    
            menstruationcycle.number= model.getIntValue("number");
    
            menstruationcycle.cycle= model.getIntValue("cycle");
    
        return menstruationcycle;
    }
    
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<MenstruationCycle, ?> model) {
        int index = 0;
    
        // A column absent from the cursor (index -1) or holding NULL gets the container's default
        // instead, so a query that selects only some columns still loads.
        index = cursor.getColumnIndex("id");
        if (index != -1 && !cursor.isNull(index)) {
                model.put("id", cursor.getLong(index));
        }
        else {
                model.putDefault("id");
        }
        index = cursor.getColumnIndex("number");
        if (index != -1 && !cursor.isNull(index)) {
                model.put("number", cursor.getInt(index));
        }
        else {
                model.putDefault("number");
        }
        index = cursor.getColumnIndex("cycle");
        if (index != -1 && !cursor.isNull(index)) {
                model.put("cycle", cursor.getInt(index));
        }
        else {
                model.putDefault("cycle");
        }
    
    }
    
    @Override
    public final ForeignKeyContainer<MenstruationCycle> toForeignKeyContainer(MenstruationCycle model) {
        // Only the id is put into the container, which is what a foreign-key reference to this row
        // needs.
        ForeignKeyContainer<MenstruationCycle> foreignKeyContainer = new ForeignKeyContainer<>(MenstruationCycle.class);
    
        foreignKeyContainer.put(MenstruationCycle_Table.id, model.id);
    
    
        return foreignKeyContainer;
    }
}
