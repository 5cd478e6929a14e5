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
 * The dietary guidelines: a crowd's guides, then one guide's text.
 */
@RunWith(AppTestRunner.class)
public class DietaryGuidelinesTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void aGuideOfACrowdIsRead() {
        DietaryGuidelinesActivity guides = Screens.launch(DietaryGuidelinesActivity.class);
        assertTrue(Screens.waitForText(guides, "孕中晚期"));
        assertTrue(Screens.waitForText(guides, "少食多餐"));
        // the recommended ingredients come last
        assertTrue(Screens.waitForText(guides, "推荐食材"));

        Screens.click(guides, "少食多餐");
        Activity guide = Screens.follow(guides);
        assertTrue(guide instanceof DietaryGuidelinesCateActivity);
        assertTrue(Screens.waitForText(guide, "孕吐明显时少食多餐，选择清淡易消化的食物，保证碳水化合物的摄入。"));
    }
}
