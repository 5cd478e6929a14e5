/*
 * Tests the tool hub's encyclopedia: hub, then category home, then one category's article list,
 * then an article page. Before anything is launched, the server's article list grows to twenty-one
 * in category 201. This lets the test check paging: a first page of twenty, then a load-more that
 * adds the last one. The article page puts its WebView into web_container, and the test reads the
 * address it loaded from Robolectric's shadow.
 */
package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.fragment.tool.InformationCategoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The tool hub's encyclopedia: its categories, a category's articles (paged on to the last page), one article.
 */
@RunWith(AppTestRunner.class)
public class InformationTest {

    @After
    public void resetServer() throws Exception {
        // Restores the server data, including the articles added by the test.
        StandInServer.reset();
    }

    @Test
    public void anEncyclopediaArticleIsOpenedFromItsCategory() {
        // nineteen more articles make twenty-one in 常见病: a first page of twenty and a last page of one
        List<Object> articles = new Gson().fromJson(StandInServer.get("tool_info_articles"), List.class);
        // The added ids run from 2001 to 2019, and all of them have catid 201, so they join the
        // existing articles in that category.
        for (int i = 1; i <= 19; i++) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("id", String.valueOf(2000 + i));
            extra.put("catid", "201");
            extra.put("title", "常见病 第" + i + "篇");
            articles.add(extra);
        }
        // The list is stored back before any screen is launched, so the first load already sees
        // all twenty-one articles.
        StandInServer.set("tool_info_articles", articles);
        ToolActivity hub = Screens.launch(ToolActivity.class);
        Screens.click(hub, "常用百科");
        Activity home = Screens.follow(hub);
        assertTrue(home instanceof ToolOtherHomeActivity);
        assertTrue(Screens.waitForText(home, "常见病"));

        Screens.click(home, "常见病");
        FragmentActivity list = (FragmentActivity) Screens.follow(home);
        assertTrue(Screens.waitForText(list, "手足口病的预防"));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        // The adapter holds exactly one page of twenty rows before more are requested.
        assertEquals(20, rows.getData().size());
        ((InformationCategoryFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onLoadMoreRequested();
        // the last page's one article is added too
        assertTrue(Screens.idleUntil(() -> rows.getData().size() == 21, 5000));
        // The article opened is one of the original ones on the first page.
        Screens.tap(Screens.find(list, "宝宝发烧的处理"));
        Activity article = Screens.follow(list);
        assertTrue(article instanceof ToolInformationDetailActivity);
        assertTrue(Screens.waitForText(article, "宝宝发烧的处理"));
        // The WebView is added in code as the first child of web_container, so it is reached by
        // position rather than by id.
        WebView page = (WebView) ((ViewGroup) article.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals("https://m.parenting.example/h5/article/1003.html", shadowOf(page).getLastLoadedUrl());
    }
}
