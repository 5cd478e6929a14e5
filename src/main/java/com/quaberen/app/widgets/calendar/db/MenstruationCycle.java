/*
 * Database row with a nullable id plus number and cycle values.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MenstruationCycle extends BaseModel {

    public Long id;

    public int number;

    public int cycle;

}
