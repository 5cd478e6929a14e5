/*
 * Maps Account objects to and from the Account table for DBFlow. It supplies the table name and
 * SQL texts, binds field values into ContentValues or prepared statements, reads rows back from a
 * Cursor, and checks existence by primary key. The bind methods are layered: the insert variants
 * handle the three text columns, and the full variants bind id first and then delegate, so column
 * order matches the two INSERT queries. A null field is written as SQL NULL, and a missing or NULL
 * column is read back as null.
 */
package com.quaberen.app.db;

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
 * 本地数据表 Account_Adapter
 */
public final class Account_Adapter extends ModelAdapter<Account> {
    public Account_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<Account> getModelClass() {
        return Account.class;
    }

    public final String getTableName() {
        return "`Account`";
    }

    /**
     * Copies the row id produced by an insert back into the model, converted to long.
     */
    public final void updateAutoIncrement(Account model, Number id) {
        model.id = id.longValue();
    }

    public final Number getAutoIncrementingId(Account model) {
        return model.id;
    }

    /**
     * Names the column whose value updateAutoIncrement writes and getAutoIncrementingId reads.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final IProperty[] getAllColumnProperties() {
        return Account_Table.getAllColumnProperties();
    }

    /**
     * Covers only the three text columns and leaves id out, matching getInsertStatementQuery,
     * which also omits id so the database assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, Account model) {
        if(model.account != null) {
            contentValues.put(Account_Table.account.getCursorKey(), model.account);
        } else {
            contentValues.putNull(Account_Table.account.getCursorKey());
        }

        if(model.username != null) {
            contentValues.put(Account_Table.username.getCursorKey(), model.username);
        } else {
            contentValues.putNull(Account_Table.username.getCursorKey());
        }

        if(model.avatar != null) {
            contentValues.put(Account_Table.avatar.getCursorKey(), model.avatar);
        } else {
            contentValues.putNull(Account_Table.avatar.getCursorKey());
        }

    }

    /**
     * Puts id in ahead of the other columns; a null id becomes an explicit NULL entry rather than
     * being left out.
     */
    public final void bindToContentValues(ContentValues contentValues, Account model) {
        if(model.id != null) {
            contentValues.put(Account_Table.id.getCursorKey(), model.id);
        } else {
            contentValues.putNull(Account_Table.id.getCursorKey());
        }
        this.bindToInsertValues(contentValues, model);
    }

    /**
     * start shifts the placeholder indexes. With 0, the values go to placeholders 1 to 3 of
     * getInsertStatementQuery; with 1, as bindToStatement passes, they go to 2 to 4, after id.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Account model, int start) {
        if(model.account != null) {
            databaseStatement.bindString(start + 1, model.account);
        } else {
            databaseStatement.bindNull(start + 1);
        }

        if(model.username != null) {
            databaseStatement.bindString(start + 2, model.username);
        } else {
            databaseStatement.bindNull(start + 2);
        }

        if(model.avatar != null) {
            databaseStatement.bindString(start + 3, model.avatar);
        } else {
            databaseStatement.bindNull(start + 3);
        }

    }

    /**
     * Binds id at placeholder 1 and the rest at 2, 3 and 4, in the column order of
     * getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, Account model) {
        if(model.id != null) {
            databaseStatement.bindLong(1, model.id);
        } else {
            databaseStatement.bindNull(1);
        }

        this.bindToInsertStatement(databaseStatement, model, 1);
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Account`(`account`,`username`,`avatar`) VALUES (?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Account`(`id`,`account`,`username`,`avatar`) VALUES (?,?,?,?)";
    }

    public final String getCreationQuery() {
        // id is an INTEGER PRIMARY KEY AUTOINCREMENT; the three TEXT columns carry no NOT NULL
        // constraint, so they accept NULL.
        return "CREATE TABLE IF NOT EXISTS `Account`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`account` TEXT,`username` TEXT,`avatar` TEXT);";
    }

    /**
     * Looks each column up by name, so column order in the cursor does not matter. A column
     * missing from the projection (index -1) or holding NULL sets the field to null, overwriting
     * any earlier value in the model.
     */
    public final void loadFromCursor(Cursor cursor, Account model) {
        int indexId = cursor.getColumnIndex("id");
        if(indexId != -1 && !cursor.isNull(indexId)) {
            model.id = cursor.getLong(indexId);
        } else {
            model.id = null;
        }

        int indexAccount = cursor.getColumnIndex("account");
        if(indexAccount != -1 && !cursor.isNull(indexAccount)) {
            model.account = cursor.getString(indexAccount);
        } else {
            model.account = null;
        }

        int indexUsername = cursor.getColumnIndex("username");
        if(indexUsername != -1 && !cursor.isNull(indexUsername)) {
            model.username = cursor.getString(indexUsername);
        } else {
            model.username = null;
        }

        int indexAvatar = cursor.getColumnIndex("avatar");
        if(indexAvatar != -1 && !cursor.isNull(indexAvatar)) {
            model.avatar = cursor.getString(indexAvatar);
        } else {
            model.avatar = null;
        }

    }

    public final boolean exists(Account model, DatabaseWrapper wrapper) {
        // Returns false without querying when id is zero or negative. Otherwise, including when id
        // is null, it runs a COUNT over rows matching getPrimaryConditionClause and reports
        // whether the count is above 0.
        return ((model.id != null && model.id > 0L || model.id==null)) && new Select(new IProperty[]{Method.count(new IProperty[0])}).from(Account.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    public final ConditionGroup getPrimaryConditionClause(Account model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Rows are identified by id alone.
        clause.and(Account_Table.id.eq(model.id));
        return clause;
    }

    public final Account newInstance() {
        return new Account();
    }

    /**
     * Delegates to Account_Table, which throws IllegalArgumentException for unknown column names.
     */
    public final BaseProperty getProperty(String columnName) {
        return Account_Table.getProperty(columnName);
    }
}
