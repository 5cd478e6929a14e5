/*
 * Plain model for one Schedule table row, saved through DBFlow's BaseModel.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Schedule extends BaseModel {
    public Long id;

    public String schedule_id;

    public String check_date;

    public int state;
}
