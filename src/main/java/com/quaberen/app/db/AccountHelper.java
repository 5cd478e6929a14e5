/*
 * Static lookup and upsert helpers over the Account table, built on DBFlow queries. Both writers
 * first find an existing row through getAccount.
 */
package com.quaberen.app.db;

import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * 本地数据表 AccountHelper
 */
public class AccountHelper {
    /**
     * Matches a row whose account or username equals its argument, so either field alone is
     * enough. Returns one row, or null when none matches.
     */
    public static Account getAccount(String username, String account) {
        return new Select().from(Account.class).where(Account_Table.account.eq(account))
                .or(Account_Table.username.eq(username)).querySingle();
    }

    /**
     * Does nothing when no row matches.
     */
    public static void updateAccount(String username, String account, String avatar) {
        Account oldAccount = getAccount(username, account);
        if (oldAccount != null) {
            oldAccount.avatar = avatar;
            oldAccount.update();
        }
    }

    /**
     * An existing match only gets a new avatar and keeps its stored username and account;
     * otherwise a new row is inserted.
     */
    public static void saveAccount(String username, String account, String avatar) {
        Account accountObject = getAccount(username, account);
        if (accountObject != null) {
            accountObject.avatar = avatar;
            accountObject.update();
        } else {
            accountObject = new Account();
            accountObject.username = username;
            accountObject.account = account;
            accountObject.avatar = avatar;
            accountObject.save();
        }
    }
}
