/*
 * Tests the all-subjects index that the "更多" link next to the home tab's subject header opens. The
 * index holds one fragment per kind, each tagged by a "specialId" argument. page() reads the texts
 * of the fragment chosen by that tag. The test checks the full list on page "0" and the filtered
 * "育儿" page "3". It then checks that tapping a subject starts SubjectDetailActivity with the
 * subject's id and title as extras.
 */
package com.quaberen.app.module.home.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.home.subject.activity.SubjectDetailActivity;
import com.quaberen.app.module.home.subject.activity.SubjectIndexActivity;
import com.quaberen.app.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * All subjects, from the 更多 of the 精选 subjects: a page per kind, a kind's subjects, a subject opens its articles.
 * (A tall screen, so that the whole list is laid out.)
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SubjectIndexActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    /** The texts of the subject list page of this kind. */
    private static List<String> page(AppCompatActivity index, String specialId) {
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && specialId.equals(fragment.getArguments().getString("specialId"))) {
                return Screens.texts(fragment.getView());
            }
        }
        throw new AssertionError("no page " + specialId);
    }

    @Test
    public void theChosenSubjectsMoreListsSubjectsByKindAndOpensOne() {
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "精选专题"));
        ((View) Screens.find(main, "精选专题").getParent()).findViewById(R.id.more).performClick();
        Intent intent = Screens.started(main);
        assertEquals(SubjectIndexActivity.class.getName(), intent.getComponent().getClassName());

        SubjectIndexActivity index = Screens.launch(SubjectIndexActivity.class, intent);
        // Waiting for a subject from the last kind gives the list time to load before the page's
        // texts are read.
        assertTrue(Screens.waitForText(index, "辅食添加第一步"));
        List<String> all = page(index, "0");
        // Passing the list as the failure message shows every collected text when one of the three
        // subjects is missing.
        assertTrue(all.toString(), all.contains("科学备孕一百天") && all.contains("顺产还是剖宫产") && all.contains("辅食添加第一步"));
        assertTrue(all.contains("3篇") && all.contains("12806阅读"));

        Screens.click(index, "育儿");
        // The kind's page fills in after the tab switch, so the test polls for up to 5000 ms
        // instead of reading the page at once.
        assertTrue(Screens.idleUntil(() -> page(index, "3").contains("辅食添加第一步"), 5000));
        // A pregnancy subject must be missing from the childcare page, which shows that the page
        // is filtered and not the full list.
        assertFalse(page(index, "3").contains("科学备孕一百天"));

        Screens.click(index, "科学备孕一百天");
        Intent subject = Screens.started(index);
        assertEquals(SubjectDetailActivity.class.getName(), subject.getComponent().getClassName());
        // The detail screen gets its subject from these extras, so both the id and the title are
        // pinned here.
        assertEquals("31", subject.getStringExtra("id"));
        assertEquals("科学备孕一百天", subject.getStringExtra("title"));
    }
}
