/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks the primary key field; autoincrement lets SQLite assign it.
 */
public @interface PrimaryKey {
    boolean autoincrement() default false;
}
