/*
 * Exercises AccountHelper and MenstruationHelper against the app's tables, reading rows back
 * through DBFlow's Select. The account test shows that updating an unsaved account creates
 * nothing, and that saving a second username under the same account replaces the first row's
 * avatar but keeps only one row. The period test inserts three periods out of time order and
 * checks the cycle lengths recomputed from neighbouring start times.
 */
package com.quaberen.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaberen.app.widgets.calendar.db.MenstruationHelper;
import com.quaberen.app.widgets.calendar.db.MenstruationTime;
import com.quaberen.app.widgets.calendar.db.MenstruationTime_Table;
import com.quaberen.app.widgets.calendar.model.MenstruationModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.quaberen.app.AppTestRunner;

/**
 * The app's SQLite tables, as the Application opens them: saved accounts and the period calendar.
 */
@RunWith(AppTestRunner.class)
public class LocalDatabaseTest {

    /**
     * One day in milliseconds, 86,400,000, because every time here is a millisecond timestamp.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void accountIsSavedOnceAndFoundByAccountOrUsername() {
        assertNull(AccountHelper.getAccount("mama", "13800000000"));
        AccountHelper.updateAccount("mama", "13800000000", "a.png");
        // updateAccount on an account with no row does not create one.
        assertNull(AccountHelper.getAccount("mama", "13800000000"));

        AccountHelper.saveAccount("mama", "13800000000", "a.png");
        // Same account number, new username and avatar. The asserts below show one row that keeps
        // username "mama" and takes avatar "b.png".
        AccountHelper.saveAccount("other", "13800000000", "b.png");

        Account byAccount = AccountHelper.getAccount("nobody", "13800000000");
        assertEquals("mama", byAccount.username);
        assertEquals("b.png", byAccount.avatar);
        assertEquals("b.png", AccountHelper.getAccount("mama", "x").avatar);
        assertEquals(1, new Select().from(Account.class).queryList().size());
    }

    @Test
    public void periodsGetTheirCycleFromTheNextStartAndUpdateThePreviousOne() {
        long t0 = 1_700_000_000_000L;
        MenstruationHelper.setMTModel(period(t0, 28));
        MenstruationHelper.setMTModel(period(t0 + 56 * DAY, 28));
        MenstruationModel between = period(t0 + 30 * DAY, 99);
        MenstruationHelper.setMTModel(between);

        // The given cycle of 99 is replaced. The next start is 56 − 30 = 26 days later, counted
        // inclusively as 27. The t0 row's 28 likewise becomes 30 + 1 = 31.
        assertEquals(27, between.getCycle());
        assertEquals(31, row(t0).cycle);

        MenstruationHelper.updateMTEndTime(t0 + 34 * DAY);
        // The end at t0 + 34 days against the start at t0 + 30 gives 4 days, counted inclusively
        // as 5.
        assertEquals(5, row(t0 + 30 * DAY).number);
        // The range t0 − 1 ms to t0 + 40 days holds the starts at t0 and t0 + 30 days but not t0 +
        // 56 days, so it returns 2.
        assertEquals(2, MenstruationHelper.getMTModelList(t0 - 1, t0 + 40 * DAY).size());
    }

    private static MenstruationModel period(long begin, int cycle) {
        MenstruationModel model = new MenstruationModel();
        model.setBeginTime(begin);
        model.setEndTime(begin + 4 * DAY);
        model.setDate(begin);
        model.setCycle(cycle);
        model.setDurationDay(5);
        return model;
    }

    private static MenstruationTime row(long start) {
        return new Select().from(MenstruationTime.class).where(MenstruationTime_Table.startTime.eq(start)).querySingle();
    }
}
