/* Stand-in for DBFlow 3.x (not served by any registry): own code written from this app's callers. */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks a model class as a table of the given database class. Read only by the (absent) annotation
 * processor, whose output is committed beside the models.
 */
public @interface Table {
    Class<?> database();
}
