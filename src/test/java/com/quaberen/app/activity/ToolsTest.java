/*
 * Checks the tools screens: a food search, its detail and a praise counted once, the baby-name
 * entry routed by its intent to a web page, and the recipe and baby-food lists. Rows whose clicks
 * come from touches are tapped with Touch.tap; other screens are launched from the intents the
 * previous screen started.
 */
package com.quaberen.app.activity;

import static com.quaberen.app.Screens.click;
import static com.quaberen.app.Screens.follow;
import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The older tools: whether a food can be eaten and praising it, the baby-name page, mother recipes and baby food.
 */
@RunWith(AppTestRunner.class)
public class ToolsTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void lookUpAFoodAndPraiseItOncePerDevice() {
        // A fixed ANDROID_ID gives the praise a known device id for this test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Activity search = launch(ToolEatSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("螃蟹");
        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitForText(search, "性寒，孕妇慎吃"));
        Touch.tap(search, "性寒，孕妇慎吃");
        Intent open = Screens.started(search);
        // The detail is launched with the exact intent the tapped row started.
        Activity detail = launch(ToolEatDetailActivity.class, open);
        assertTrue(waitForText(detail, "12人觉得有用"));
        click(detail, "赞");
        assertTrue(waitForText(detail, "13人觉得有用"));
        assertTrue(waitForText(detail, "已赞"));
        // A second detail screen from the same intent still shows 13, so the praise was kept and
        // not only drawn.
        assertTrue(waitForText(launch(ToolEatDetailActivity.class, open), "13人觉得有用"));
        assertEquals("11", StandInServer.get("eat_praises.0.fid"));
    }

    @Test
    public void theBabyNameToolOpensItsPageByItsAction() {
        Activity tools = launch(ToolHomeActivity.class);
        click(tools, tools.getString(R.string.tool_home_baby_name));
        Intent started = Screens.started(tools);
        // Resolving the started intent through the package manager checks that its action routes
        // to ToolBabyNameActivity.
        ResolveInfo target = tools.getPackageManager().resolveActivity(started, 0);
        assertEquals(ToolBabyNameActivity.class.getName(), target.activityInfo.name);
        // setClassName makes the intent explicit so it can be launched directly.
        Activity name = launch(ToolBabyNameActivity.class, started.setClassName(tools, target.activityInfo.name));
        WebView page = (WebView) ((ViewGroup) name.findViewById(R.id.container)).getChildAt(0);
        assertEquals("http://www.naming-site.example/jieming/?spread=referrer", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void browseMotherRecipesAndBabyFood() {
        Activity tools = launch(ToolHomeActivity.class);
        click(tools, tools.getString(R.string.inoculation_tool_month_recipes));
        Activity recipes = follow(tools);
        assertTrue(waitForText(recipes, "小米红糖粥"));
        Touch.tap(recipes, "帮助排恶露");
        Activity recipe = follow(recipes);
        assertTrue(waitForText(recipe, "生化汤"));

        // The tools screen is still usable after the recipes were opened, so the second tool is
        // clicked from it.
        click(tools, tools.getString(R.string.tool_home_baby_food));
        Activity babyFood = follow(tools);
        assertTrue(waitForText(babyFood, "从强化铁的米粉开始，一次只加一种新食物。"));
        assertTrue(waitForText(babyFood, "南瓜泥"));
    }
}
