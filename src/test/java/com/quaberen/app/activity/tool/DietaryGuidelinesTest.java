/*
 * Tests the dietary guidelines: the first page lists one crowd's guides with the recommended
 * ingredients after them, and each guide opens its text. The recommended tab's page opens an
 * ingredient's detail from a picture row.
 */
package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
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
        // Restores the server data once the test has finished.
        StandInServer.reset();
    }

    @Test
    public void aGuideOfACrowdIsRead() {
        DietaryGuidelinesActivity guides = Screens.launch(DietaryGuidelinesActivity.class);
        assertTrue(Screens.waitForText(guides, "孕中晚期"));
        // The guides of the first crowd shown, 孕中晚期, appear without choosing a crowd first.
        assertTrue(Screens.waitForText(guides, "少食多餐"));
        // the recommended ingredients come last
        assertTrue(Screens.waitForText(guides, "推荐食材"));

        Screens.click(guides, "少食多餐");
        Activity guide = Screens.follow(guides);
        assertTrue(guide instanceof DietaryGuidelinesCateActivity);
        // The guide page shows the full text of the guide that was clicked.
        assertTrue(Screens.waitForText(guide, "孕吐明显时少食多餐，选择清淡易消化的食物，保证碳水化合物的摄入。"));
    }

    @Test
    public void aRecommendedIngredientIsOpened() {
        DietaryGuidelinesActivity guides = Screens.launch(DietaryGuidelinesActivity.class);
        assertTrue(Screens.waitForText(guides, "推荐食材"));
        // Clicking 推荐食材 starts a separate page, which shows the ingredient and, beneath it, a
        // recipe that uses it.
        Screens.click(guides, "推荐食材");
        Activity recommended = Screens.follow(guides);
        // the ingredient, and its recipe below it
        assertTrue(Screens.waitForText(recommended, "菠菜"));
        assertTrue(Screens.waitForText(recommended, "菠菜猪肝汤"));
        // the ingredient row (a picture) of the recommend tab
        View row = ((RecyclerView) ((View) Screens.find(recommended, "推荐食材").getRootView()).findViewById(R.id.recycler_view)).getChildAt(0);
        // Clicking that picture row opens the ingredient's detail page, which shows its
        // description.
        row.performClick();
        Activity ingredient = Screens.follow(recommended);
        assertTrue(ingredient instanceof DietaryIngredientDetailActivity);
        assertTrue(Screens.waitForText(ingredient, "富含叶酸和铁，焯水后食用可去除草酸。"));
    }
}
