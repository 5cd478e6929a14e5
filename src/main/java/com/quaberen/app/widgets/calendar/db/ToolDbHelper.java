/*
 * Static lookups on the local database that fetch one Vaccination or Schedule by its text
 * identifier, and a helper that empties the Schedule table.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class ToolDbHelper {

    public static Vaccination getVaccination(String vId) {
        // Returns the first row whose vaccination_id equals vId, or null when none matches.
        return new Select().from(Vaccination.class)
                           .where(Vaccination_Table.vaccination_id.eq(vId))
                           .querySingle();
    }

    public static Schedule getSchedule(String id) {
        return new Select().from(Schedule.class)
                           .where(Schedule_Table.schedule_id.eq(id))
                           .querySingle();
    }


    public static void clearSchedule() {
        List<Schedule> schedules = new Select().from(Schedule.class)
                .queryList();
        // Loads every row first, then deletes each model separately, so cost grows with the row
        // count.
        for (Schedule schedule : schedules) {
            schedule.delete();
        }
    }
}
