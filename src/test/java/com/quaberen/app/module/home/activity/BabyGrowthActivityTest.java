/*
 * Sets the stored user state to pregnancy, launches the growth records at a chosen page and day,
 * and requires that week's text to appear. Tapping the detail entry must then start the week guide
 * with an exact url and title extra.
 */
package com.quaberen.app.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.core.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

/**
 * Baby growth records: the daily records of a pregnancy, and a week's guide opened from one.
 */
@RunWith(AppTestRunner.class)
public class BabyGrowthActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void listsTheDailyRecordsAndOpensAWeeksGuide() {
        // State 2 is the value these tests store before opening pregnancy screens. It is written
        // before launch so it is in place when the screen first loads.
        SpUtil.getInstance().putInt("key_user_state", 2);
        // page 1, scrolled to its seventh day
        Intent intent = Screens.intent(BabyGrowthActivity.class).putExtra("page", 1).putExtra("position", 6);
        Activity growth = Screens.launch(BabyGrowthActivity.class, intent);
        assertTrue(Screens.waitForText(growth, "孕1周"));
        Screens.click(growth, growth.getString(R.string.baby_growth_detail));
        Intent guide = Screens.started(growth);
        // The started intent is compared in full: the target class, the url and the title string.
        // Changing any of them breaks the test.
        assertEquals(GestationWeekActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("Guide/getWeekMonQuaList?type=1&id=1", guide.getStringExtra("url"));
        assertEquals(growth.getString(R.string.gestation_week_pregnancy), guide.getStringExtra("title"));
    }
}
