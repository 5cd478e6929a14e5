/*
 * Opens the week guide with the same three extras the tools row passes and checks the first week's
 * development text. It then taps 孕12周 and requires that week's text to replace the first one.
 */
package com.quaberen.app.module.home.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

/**
 * Reading a gestation week: the guide as the tools row opens it (util.ToolUtils "yunqizn"), then another week.
 */
@RunWith(AppTestRunner.class)
public class GestationWeekActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void readsTheFirstWeekThenAChosenOne() {
        Intent intent = Screens.intent(GestationWeekActivity.class).putExtra("title", "孕期指南")
                .putExtra("url", "Guide/getWeekMonQuaList?type=1&id=1").putExtra("isList", true);
        Activity guide = Screens.launch(GestationWeekActivity.class, intent);
        assertTrue(Screens.waitForText(guide, "宝宝发育：卵子在卵巢里逐渐成熟，等待排卵。"));
        // The later check that the first week's text is gone makes sure the chosen week replaces
        // the content rather than being added below it.
        Screens.click(guide, "孕12周");
        assertTrue(Screens.waitForText(guide, "宝宝发育：内脏器官都已就位，开始慢慢完善功能。"));
        assertTrue(Screens.find(guide, "宝宝发育：卵子在卵巢里逐渐成熟，等待排卵。") == null);
    }
}
