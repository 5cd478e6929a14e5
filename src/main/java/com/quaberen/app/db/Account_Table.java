/*
 * Holds one DBFlow Property per Account column and maps a column name back to its Property.
 * AccountHelper and both Account adapters use these fields to name columns in queries and
 * bindings.
 */
package com.quaberen.app.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * 本地数据表 Account_Table
 */
public final class Account_Table {
	public static final Property<Long> id = new Property(Account.class, "id");
	public static final Property<String> account = new Property(Account.class, "account");
	public static final Property<String> username = new Property(Account.class, "username");
	public static final Property<String> avatar = new Property(Account.class, "avatar");

	public static final IProperty[] getAllColumnProperties() {
		return new IProperty[]{id, account, username, avatar};
	}

	public static BaseProperty getProperty(String columnName) {
		// Quoting first lets both "id" and "`id`" reach the same case; any other name, such as
		// "email", falls through to the IllegalArgumentException.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch(columnName) {
			case "`id`":
			return id;
			case "`account`":
			return account;
			case "`username`":
			return username;
			case "`avatar`":
			return avatar;
			default:
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
		}
	}

	/**
	 * Name conversion for content providers reuses getProperty, so unknown names are rejected the
	 * same way.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		public IProperty fromName(String propertyName) {
			return Account_Table.getProperty(propertyName);
		}
	};
}
