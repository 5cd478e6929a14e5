/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks a field as a table column.
 */
public @interface Column {
}
