/*
 * Table model for a vaccination record: a database-assigned numeric id plus the vaccination's text
 * identifier and date.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = DataBase.class)
public class Vaccination extends BaseModel {

    /**
     * Null until inserted; the adapter writes the generated key back.
     */
    @PrimaryKey(autoincrement = true)
    public Long id;

    public Vaccination() {

    }

    @Column
    public String vaccination_id;
    @Column
    public String vaccination_date;
}
