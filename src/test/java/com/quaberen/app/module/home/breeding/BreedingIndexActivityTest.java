package com.quaberen.app.module.home.breeding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.module.home.breeding.activity.BreedingIndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

/**
 * 孕育热点: the hot articles by day, and one opened.
 */
@RunWith(AppTestRunner.class)
public class BreedingIndexActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void listsHotArticlesByDayAndOpensOne() {
        Activity hot = Screens.launch(BreedingIndexActivity.class);
        assertTrue(Screens.waitForText(hot, "怎样算准排卵日"));
        assertTrue(Screens.texts(hot.getWindow().getDecorView()).stream().anyMatch(text -> text.matches("\\d{4}-\\d{2}-\\d{2}")));
        Screens.click(hot, "怎样算准排卵日");
        Intent article = Screens.started(hot);
        assertEquals(ToolInformationDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1105", article.getStringExtra("id"));
    }
}
