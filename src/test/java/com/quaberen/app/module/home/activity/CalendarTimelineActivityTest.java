/*
 * Signs in, adds an event through the timeline's add screen, and checks the event in three places.
 * The add screen must finish after saving, the server's calendar events for users.1 must hold the
 * title, and the timeline must list it on a row starting with today's ISO date. The timeline is
 * kept in an ActivityController so the same instance can be paused and resumed after the add
 * screen closes.
 */
package com.quaberen.app.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import server.StandInServer;

/**
 * Adding a calendar event and seeing it on the timeline.
 */
@RunWith(AppTestRunner.class)
public class CalendarTimelineActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void anAddedEventShowsOnTheTimeline() {
        Screens.signIn("10002");
        ActivityController<CalendarTimelineActivity> controller = Robolectric.buildActivity(CalendarTimelineActivity.class).setup();
        CalendarTimelineActivity timeline = controller.get();
        Screens.click(timeline, timeline.getString(R.string.calendar_event_add));
        Intent add = Screens.started(timeline);
        assertEquals(CalendarEventAddActivity.class.getName(), add.getComponent().getClassName());

        CalendarEventAddActivity adding = Screens.launch(CalendarEventAddActivity.class, add);
        ((EditText) adding.findViewById(R.id.event_title)).setText("第一次胎动");
        Screens.click(adding, adding.getString(R.string.calendar_event_save));
        // The test polls up to 5000 ms for the add screen to finish, instead of checking once
        // right after the save tap.
        assertTrue(Screens.idleUntil(adding::isFinishing, 5000));
        assertTrue(StandInServer.get("users.1.calendar_events").contains("第一次胎动"));

        // No new timeline is launched: pausing and resuming this same instance must bring the new
        // event in.
        controller.pause().resume();
        assertTrue(Screens.waitForText(timeline, "第一次胎动"));
        assertTrue(Screens.texts(timeline.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith(LocalDate.now().toString())));
    }
}
