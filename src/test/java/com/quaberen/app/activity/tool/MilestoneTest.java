/*
 * Tests the milestones screen: a default age's milestones are shown first, and clicking the 6个月
 * age shows that age's milestones.
 */
package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertTrue;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.tool.milestone.ToolMilestoneIndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The baby's milestones for an age.
 */
@RunWith(AppTestRunner.class)
public class MilestoneTest {

    @After
    public void resetServer() throws Exception {
        // Restores the server data once the test has finished.
        StandInServer.reset();
    }

    @Test
    public void theMilestonesOfAnAgeAreShown() {
        ToolMilestoneIndexActivity milestones = Screens.launch(ToolMilestoneIndexActivity.class);
        // The screen loads one age's milestones without any age being chosen.
        assertTrue(Screens.waitForText(milestones, "大运动：俯卧时能短暂抬头"));

        Screens.click(milestones, "6个月");
        // Switching age replaces the list with that age's items.
        assertTrue(Screens.waitForText(milestones, "认知能力：会寻找掉落的玩具"));
    }
}
