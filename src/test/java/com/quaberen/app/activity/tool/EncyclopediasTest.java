/*
 * Tests the encyclopedia: switching to the 育儿 category, opening a group to show its entries, and
 * reading one entry on EncyclopediasDetailsActivity.
 */
package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The encyclopedia: a category, its groups opened to their entries, one entry.
 */
@RunWith(AppTestRunner.class)
public class EncyclopediasTest {

    @After
    public void resetServer() throws Exception {
        // Restores the server data once the test has finished.
        StandInServer.reset();
    }

    @Test
    public void anEntryIsReadFromItsCategory() {
        EncyclopediasActivity encyclopedia = Screens.launch(EncyclopediasActivity.class);
        assertTrue(Screens.waitForText(encyclopedia, "孕期不适"));
        // The screen opens on the first category; clicking 育儿 loads that category's groups.
        Screens.click(encyclopedia, "育儿");
        assertTrue(Screens.waitForText(encyclopedia, "常见症状"));

        // A group's entries are listed only after the group is clicked open, so 湿疹 can be clicked
        // only after this.
        Screens.click(encyclopedia, "常见症状");
        Screens.click(encyclopedia, "湿疹");
        Activity entry = Screens.follow(encyclopedia);
        assertTrue(entry instanceof EncyclopediasDetailsActivity);
        assertTrue(Screens.waitForText(entry, "婴儿湿疹多在面部，注意保湿、穿纯棉衣物，避免过热。"));
    }
}
