/*
 * Maps MenstruationTime objects directly to the MenstruationTime table. It supplies the CREATE,
 * INSERT and compiled INSERT SQL, binds fields to statements and ContentValues, and loads fields
 * back from a Cursor. The insert path leaves id out so that AUTOINCREMENT assigns it, and
 * updateAutoIncrement then writes the key back into the model. The bind methods and the SQL
 * strings share one column order (id, date, startTime, endTime, ovulation, cycle, love, number),
 * so changing one means changing the others.
 */
package com.quaberen.app.widgets.calendar.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * MenstruationTime 的数据库适配器
 */
public  final class MenstruationTime_Adapter extends ModelAdapter<MenstruationTime>{
        
            /**
             * Only the database definition is passed up to the superclass.
             */
            public MenstruationTime_Adapter(DatabaseHolder holder,DatabaseDefinition databaseDefinition) {
                        super(databaseDefinition);
            }
    
    @Override
    public final Class<MenstruationTime> getModelClass() { return MenstruationTime.class; }
    
    @Override
    public final String getTableName() {
    // Backtick-quoted, the same as in the SQL strings below.
    return "`MenstruationTime`";
    }
    
    @Override
    public final void updateAutoIncrement(MenstruationTime model, Number id) {
        // Receives the key generated on insert; before then a new object's id is null.
        model.id= id.longValue();
    }
    
    @Override
    public final Number getAutoIncrementingId(MenstruationTime model) {
        // Null for an object that has not been inserted yet.
        return model.id;
    }
    
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
        return MenstruationTime_Table.getAllColumnProperties();
    }
    
    /**
     * id is left out so the database assigns it; every other field is written.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, MenstruationTime model) {
    
            values.put(MenstruationTime_Table.date.getCursorKey(), model.date);
    
            values.put(MenstruationTime_Table.startTime.getCursorKey(), model.startTime);
    
            values.put(MenstruationTime_Table.endTime.getCursorKey(), model.endTime);
    
            values.put(MenstruationTime_Table.ovulation.getCursorKey(), model.ovulation);
    
            values.put(MenstruationTime_Table.cycle.getCursorKey(), model.cycle);
    
            values.put(MenstruationTime_Table.love.getCursorKey(), model.love);
    
            values.put(MenstruationTime_Table.number.getCursorKey(), model.number);
    
    }
    
    @Override
    public final void bindToContentValues(ContentValues values, MenstruationTime model) {
        // A null id becomes an explicit NULL, so the id column is always present in the values.
        Object obj;
    
            obj = model.id;
    
            if (obj != null) {
                values.put(MenstruationTime_Table.id.getCursorKey(), (Long) obj);
            }
            else {
                values.putNull(MenstruationTime_Table.id.getCursorKey());
            }
    
        bindToInsertValues(values, model);
    }
    
    /**
     * Positions start+1 to start+7 follow the INSERT column order. With start 0, date sits at 1
     * and number at 7. bindToStatement passes 1, so they shift to 2 through 8, behind the id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MenstruationTime model, int start) {
        {
        long obj = model.date;
            statement.bindLong(start + 1, obj);
        }
        {
        long obj = model.startTime;
            statement.bindLong(start + 2, obj);
        }
        {
        long obj = model.endTime;
            statement.bindLong(start + 3, obj);
        }
        {
        long obj = model.ovulation;
            statement.bindLong(start + 4, obj);
        }
        {
        int obj = model.cycle;
            statement.bindLong(start + 5, obj);
        }
        {
        int obj = model.love;
            statement.bindLong(start + 6, obj);
        }
        {
        int obj = model.number;
            statement.bindLong(start + 7, obj);
        }
    
    }
    
    @Override
    public final void bindToStatement(DatabaseStatement statement, MenstruationTime model) {
        Object obj;
    
            obj = model.id;
    
            // Slot 1 is the id column of the compiled statement; binding NULL to an INTEGER
            // PRIMARY KEY lets SQLite pick the key.
            if (obj != null) {
            statement.bindLong(1, (Long) obj);
            }
            else {
                statement.bindNull(1);
            }
            bindToInsertStatement(statement, model, 1);
    }
    
    @Override
    public final String getInsertStatementQuery() {
        // Seven placeholders, matching bindToInsertStatement with start 0.
        return "INSERT INTO `MenstruationTime`(`date`,`startTime`,`endTime`,`ovulation`,`cycle`,`love`,`number`) VALUES (?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        // Eight placeholders with id first, matching bindToStatement.
        return "INSERT INTO `MenstruationTime`(`id`,`date`,`startTime`,`endTime`,`ovulation`,`cycle`,`love`,`number`) VALUES (?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCreationQuery() {
        // Every field is an INTEGER column; the times are stored as millisecond longs.
        return "CREATE TABLE IF NOT EXISTS `MenstruationTime`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`date` INTEGER,`startTime` INTEGER,`endTime` INTEGER,`ovulation` INTEGER,`cycle` INTEGER,`love` INTEGER,`number` INTEGER);";
    }
    
    @Override
    public final void loadFromCursor(Cursor cursor, MenstruationTime model) {
        int index = 0;
    
        // Each column falls back when it is missing from the cursor (index -1) or holds NULL: id
        // becomes null and every other field becomes 0, so a partial projection still yields a
        // usable object.
        index = cursor.getColumnIndex("id");
        if (index != -1 && !cursor.isNull(index)) {
                model.id= cursor.getLong(index);
        } else {
                // id is a boxed Long, so its fallback is null rather than 0.
                model.id= null;
        }
        index = cursor.getColumnIndex("date");
        if (index != -1 && !cursor.isNull(index)) {
                model.date= cursor.getLong(index);
        } else {
                model.date= 0;
        }
        index = cursor.getColumnIndex("startTime");
        if (index != -1 && !cursor.isNull(index)) {
                model.startTime= cursor.getLong(index);
        } else {
                model.startTime= 0;
        }
        index = cursor.getColumnIndex("endTime");
        if (index != -1 && !cursor.isNull(index)) {
                model.endTime= cursor.getLong(index);
        } else {
                model.endTime= 0;
        }
        index = cursor.getColumnIndex("ovulation");
        if (index != -1 && !cursor.isNull(index)) {
                model.ovulation= cursor.getLong(index);
        } else {
                model.ovulation= 0;
        }
        index = cursor.getColumnIndex("cycle");
        if (index != -1 && !cursor.isNull(index)) {
                model.cycle= cursor.getInt(index);
        } else {
                model.cycle= 0;
        }
        index = cursor.getColumnIndex("love");
        if (index != -1 && !cursor.isNull(index)) {
                model.love= cursor.getInt(index);
        } else {
                model.love= 0;
        }
        index = cursor.getColumnIndex("number");
        if (index != -1 && !cursor.isNull(index)) {
                model.number= cursor.getInt(index);
        } else {
                model.number= 0;
        }
    
    }
    
    @Override
    public final boolean exists(MenstruationTime model, DatabaseWrapper wrapper) {
        boolean success = false;
    
    
        success = false;
        long count = 0;
            // The test holds for a null or positive id, so only a zero or negative id skips the
            // count and returns false.
            if ((model.id != null && model.id > 0) || model.id == null) {
                count = new Select(Method.count())
                        .from(MenstruationTime.class)
                        .where(getPrimaryConditionClause(model)).count(wrapper);
            }
        success = count > 0;
    
        return success;
    }
    
    @Override
    public final ConditionGroup getPrimaryConditionClause(MenstruationTime model) {
        ConditionGroup clause = ConditionGroup.clause();
        
        // Rows are matched on id only.
        clause.and(MenstruationTime_Table.id.eq(model.id));
        return clause;
    }
    
    @Override
    public final MenstruationTime newInstance() {
        return new MenstruationTime();
    }
    
    @Override
    public final BaseProperty getProperty(String columnName) {
        // Column lookup is handed to MenstruationTime_Table's static resolver.
        return MenstruationTime_Table.getProperty(columnName);
    }
}
