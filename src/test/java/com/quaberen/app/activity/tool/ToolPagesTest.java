/*
 * Tests the tool hub and ToolUtils.onItemClick routing, plus three small pages: the hundred
 * questions, the parenting guide and the week details. Most checks only read the intent a screen
 * started, from Screens.started, without launching the target. The ovulation check turns on the
 * ovulation_state preference, so the @After method clears it along with the server data.
 */
package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.OvulationActivity;
import com.quaberen.app.activity.OvulationCalendarActivity;
import com.quaberen.app.activity.ToolBabyFoodActivity;
import com.quaberen.app.activity.ToolMotherRecipesActivity;
import com.quaberen.app.model.home.HomeWeekModel;
import com.quaberen.app.module.home.activity.GestationWeekActivity;
import com.quaberen.app.util.ToolUtils;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/**
 * The tool hub's entries and ToolUtils' routing rules, and the smaller tool pages: 100 questions, the parenting
 * guide, the pregnancy week details.
 */
@RunWith(AppTestRunner.class)
public class ToolPagesTest {

    @After
    public void resetServer() throws Exception {
        // The ovulation test sets ovulation_state; without this removal, the next run would open
        // the calendar at the first call.
        StandInServer.reset();
        // the preference store outlives the test's application
        SpUtil.getInstance().remove("ovulation_state");
    }

    @Test
    public void theHubOpensTheOlderBabyFoodAndMonthRecipeScreens() {
        ToolActivity hub = Screens.launch(ToolActivity.class);
        Screens.click(hub, "宝宝辅食");
        // Each hub entry is checked only by the class name of the started intent.
        assertEquals(ToolBabyFoodActivity.class.getName(), Screens.started(hub).getComponent().getClassName());
        Screens.click(hub, "月子餐");
        Intent recipes = Screens.started(hub);
        assertEquals(ToolMotherRecipesActivity.class.getName(), recipes.getComponent().getClassName());
        // The month recipe screen gets its category list address through the recipes_cate_url
        // extra.
        assertEquals("http://api.mamaapp.example/index.php/v2.1.0/food/getFoodMonthCat", recipes.getStringExtra("recipes_cate_url"));
    }

    @Test
    public void toolCodesOpenTheirScreens() {
        Activity from = Screens.launch(ToolActivity.class);
        // the ovulation calculator asks for the period first, and opens the calendar once it is set
        ToolUtils.onItemClick(from, "pailuan", null);
        assertEquals(OvulationActivity.class.getName(), Screens.started(from).getComponent().getClassName());
        // With ovulation_state set to true, the same pailuan code now goes to the calendar.
        SpUtil.getInstance().putBoolean("ovulation_state", true);
        ToolUtils.onItemClick(from, "pailuan", null);
        assertEquals(OvulationCalendarActivity.class.getName(), Screens.started(from).getComponent().getClassName());
        // height and weight need a login: a dialog offers it
        ToolUtils.onItemClick(from, "shengao", null);
        // No user is signed in here, so shengao shows the login dialog instead of starting a
        // screen.
        assertTrue(Screens.waitForText(from, "登录后才能记录宝宝的身高体重，是否去登录？"));
        // a code this version does not know
        ToolUtils.onItemClick(from, "nosuchtool", null);
        // An unknown code only shows a toast.
        assertEquals("该工具正在升级，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHundredQuestionsAreListed() {
        Tool100AskActivity asks = Screens.launch(Tool100AskActivity.class);
        assertTrue(Screens.waitForText(asks, "宝宝打嗝怎么办？"));
    }

    @Test
    public void aParentingGuideOpensItsWeekPage() {
        ParentingGuideActivity guide = Screens.launch(ParentingGuideActivity.class);
        assertTrue(Screens.waitForText(guide, "1-2个月：建立作息"));
        // Clicking a guide entry starts GestationWeekActivity with a relative url extra holding
        // type=3 and the entry's id 1.
        Screens.click(guide, "0-1个月：新生儿护理");
        Intent week = Screens.started(guide);
        assertEquals(GestationWeekActivity.class.getName(), week.getComponent().getClassName());
        assertEquals("Guide/getWeekMonQuaList?type=3&id=1", week.getStringExtra("url"));
    }

    @Test
    public void theWeekDetailsShowTheChosenItem() {
        ArrayList<HomeWeekModel.ListEntity> items = new ArrayList<>();
        // Items are built from JSON with Gson, the same way the app fills
        // HomeWeekModel.ListEntity, then passed as a parcelable list.
        items.add(new Gson().fromJson("{\"title\":\"宝宝发育\",\"content\":\"胎儿身长约9厘米\",\"tips\":\"\"}", HomeWeekModel.ListEntity.class));
        items.add(new Gson().fromJson("{\"title\":\"妈妈变化\",\"content\":\"子宫长到拳头大小\",\"tips\":\"多喝水\"}", HomeWeekModel.ListEntity.class));
        Intent intent = Screens.intent(WeekIntroDetailActivity.class);
        intent.putParcelableArrayListExtra("args_data", items);
        // Position 1 picks the second item, 妈妈变化, whose tips 多喝水 are not empty, unlike the first
        // item's.
        intent.putExtra("args_position", 1);
        WeekIntroDetailActivity details = Screens.launch(WeekIntroDetailActivity.class, intent);
        // The pager opens on the passed position, not on item 0.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(Screens.waitForText(details, "子宫长到拳头大小"));
        assertTrue(Screens.waitForText(details, "多喝水"));
    }
}
