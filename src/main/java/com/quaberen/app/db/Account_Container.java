/*
 * Lets DBFlow work with Account rows held in a ModelContainer, whose values are read and written
 * by column name instead of through Account fields. The constructor registers each column's Java
 * type in columnMap. Every other method uses the same four names, "id", "account", "username" and
 * "avatar", so those strings must match the table's columns. Binding, existence checks and the
 * primary-key clause follow the same layout and null handling as Account_Adapter. toModel and
 * toForeignKeyContainer convert between a container and an Account.
 */
package com.quaberen.app.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 本地数据表 Account_Container
 */
public final class Account_Container extends ModelContainerAdapter<Account> {
    public Account_Container(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Registers each column name with its Java type; id is the only Long, and the other three
        // are String.
        this.columnMap.put("id", Long.class);
        this.columnMap.put("account", String.class);
        this.columnMap.put("username", String.class);
        this.columnMap.put("avatar", String.class);
    }

    public final Class<Account> getModelClass() {
        return Account.class;
    }

    public final String getTableName() {
        return "`Account`";
    }

    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<Account, ?> modelContainer) {
        // Each value is fetched from the container by column name; a null value is written as
        // NULL.
        String account = modelContainer.<String>getStringValue("account");
        if(account != null) {
            contentValues.put(Account_Table.account.getCursorKey(), account);
        } else {
            contentValues.putNull(Account_Table.account.getCursorKey());
        }

        String username = modelContainer.<String>getStringValue("username");
        if(username != null) {
            contentValues.put(Account_Table.username.getCursorKey(), username);
        } else {
            contentValues.putNull(Account_Table.username.getCursorKey());
        }

        String avatar = modelContainer.<String>getStringValue("avatar");
        if(avatar != null) {
            contentValues.put(Account_Table.avatar.getCursorKey(), avatar);
        } else {
            contentValues.putNull(Account_Table.avatar.getCursorKey());
        }

    }

    public final void bindToContentValues(ContentValues contentValues, ModelContainer<Account, ?> modelContainer) {
        // Reads id as a Long; a null id becomes an explicit NULL entry before the text columns are
        // added.
        Long id = modelContainer.<Long>getLongValue("id");
        if(id != null) {
            contentValues.put(Account_Table.id.getCursorKey(), id);
        } else {
            contentValues.putNull(Account_Table.id.getCursorKey());
        }

        this.bindToInsertValues(contentValues, modelContainer);
    }

    /**
     * As in Account_Adapter, start offsets the placeholders: with start 1, account, username and
     * avatar bind at 2, 3 and 4.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<Account, ?> modelContainer, int start) {
        String account = modelContainer.<String>getStringValue("account");
        if(account != null) {
            databaseStatement.bindString(start + 1, account);
        } else {
            databaseStatement.bindNull(start + 1);
        }

        String username = modelContainer.<String>getStringValue("username");
        if(username != null) {
            databaseStatement.bindString(start + 2, username);
        } else {
            databaseStatement.bindNull(start + 2);
        }

        String avatar = modelContainer.<String>getStringValue("avatar");
        if(avatar != null) {
            databaseStatement.bindString(start + 3, avatar);
        } else {
            databaseStatement.bindNull(start + 3);
        }

    }

    /**
     * Binds id at placeholder 1, then the text columns after it, in the column order of the
     * four-column INSERT in Account_Adapter.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<Account, ?> modelContainer) {
        Long id = modelContainer.<Long>getLongValue("id");
        if(id != null) {
            databaseStatement.bindLong(1, id);
        } else {
            databaseStatement.bindNull(1);
        }

        this.bindToInsertStatement(databaseStatement, modelContainer, 1);
    }

    public final boolean exists(ModelContainer<Account, ?> modelContainer, DatabaseWrapper wrapper) {
        // getLongValue("id") is called up to three times. The result is false when id is zero or
        // negative; otherwise it depends on a COUNT of rows whose id matches.
        return ((modelContainer.<Long>getLongValue("id") != null && modelContainer.<Long>getLongValue("id").longValue() > 0L || modelContainer.<Long>getLongValue("id") == null)) && new Select(new IProperty[]{Method.count(new IProperty[0])}).from(Account.class).where(this.getPrimaryConditionClause(modelContainer)).count(wrapper) > 0L;
    }

    public final ConditionGroup getPrimaryConditionClause(ModelContainer<Account, ?> modelContainer) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Account_Table.id.eq(modelContainer.<Long>getLongValue("id")));
        return clause;
    }

    /**
     * Builds a fresh Account from the container's four values and leaves the container unchanged.
     */
    public final Account toModel(ModelContainer<Account, ?> modelContainer) {
        Account model = new Account();
        model.id = modelContainer.<Long>getLongValue("id");
        model.account = modelContainer.<String>getStringValue("account");
        model.username = modelContainer.<String>getStringValue("username");
        model.avatar = modelContainer.<String>getStringValue("avatar");
        return model;
    }

    /**
     * A column that is missing (index -1) or NULL gets putDefault for its name instead of a value
     * from the cursor.
     */
    public final void loadFromCursor(Cursor cursor, ModelContainer<Account, ?> modelContainer) {
        int id = cursor.getColumnIndex("id");
        if(id == -1 || cursor.isNull(id)) {
            modelContainer.putDefault("id");
        } else {
            modelContainer.put("id", Long.valueOf(cursor.getLong(id)));
        }

        int account = cursor.getColumnIndex("account");
        if(account == -1 || cursor.isNull(account)) {
            modelContainer.putDefault("account");
        } else {
            modelContainer.put("account", cursor.getString(account));
        }

        int username = cursor.getColumnIndex("username");
        if(username == -1 || cursor.isNull(username)) {
            modelContainer.putDefault("username");
        } else {
            modelContainer.put("username", cursor.getString(username));
        }

        int avatar = cursor.getColumnIndex("avatar");
        if(avatar == -1 || cursor.isNull(avatar)) {
            modelContainer.putDefault("avatar");
        } else {
            modelContainer.put("avatar", cursor.getString(avatar));
        }

    }

    /**
     * Only the primary key goes in, so the result refers to the row by id without carrying the
     * other columns.
     */
    public final ForeignKeyContainer<Account> toForeignKeyContainer(Account model) {
        ForeignKeyContainer kc = new ForeignKeyContainer(Account.class);
        kc.put(Account_Table.id, model.id);
        return kc;
    }
}
