/*
 * Checks that a subject listed on the home tab opens its detail screen. MainActivity must show the
 * subject title and its article count. Tapping the title must start SubjectDetailActivity, and the
 * test then launches that activity from the captured intent. The detail screen must show the
 * subject's description and its article titles.
 */
package com.quaberen.app.module.home.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;
import com.quaberen.app.module.home.subject.activity.SubjectDetailActivity;
import com.quaberen.app.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

/**
 * A subject of the home tab's 精选 and its articles.
 */
@RunWith(AppTestRunner.class)
public class SubjectDetailActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void aChosenSubjectShowsItsArticles() {
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "科学备孕一百天"));
        // The article count sits beside the title on the home card; "3篇" matches the three
        // articles expected on the detail screen.
        assertTrue(Screens.waitForText(main, "3篇"));
        Screens.click(main, "科学备孕一百天");
        // The click only records the start request; the detail activity does not run until it is
        // launched from this intent.
        Intent intent = Screens.started(main);
        assertEquals(SubjectDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The intent carries whatever extras main put on it, so the detail screen loads the same
        // subject that was tapped.
        Activity subject = Screens.launch(SubjectDetailActivity.class, intent);
        assertTrue(Screens.waitForText(subject, "备孕从调整生活开始，一百天把身体准备好。"));
        assertTrue(Screens.waitForText(subject, "备孕要提前多久吃叶酸"));
        assertTrue(Screens.waitForText(subject, "孕前检查查什么"));
    }
}
