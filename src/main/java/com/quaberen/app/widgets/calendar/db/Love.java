/*
 * Database row with a nullable id plus time and love values.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Love extends BaseModel {

    public Long id;

    public long time;

    public int love;

}
