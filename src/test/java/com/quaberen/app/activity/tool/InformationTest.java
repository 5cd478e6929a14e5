package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The tool hub's encyclopedia: its categories, a category's articles, one article.
 */
@RunWith(AppTestRunner.class)
public class InformationTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void anEncyclopediaArticleIsOpenedFromItsCategory() {
        ToolActivity hub = Screens.launch(ToolActivity.class);
        Screens.click(hub, "常用百科");
        Activity home = Screens.follow(hub);
        assertTrue(home instanceof ToolOtherHomeActivity);
        assertTrue(Screens.waitForText(home, "常见病"));

        Screens.click(home, "常见病");
        Activity list = Screens.follow(home);
        assertTrue(Screens.waitForText(list, "手足口病的预防"));
        Screens.tap(Screens.find(list, "宝宝发烧的处理"));
        Activity article = Screens.follow(list);
        assertTrue(article instanceof ToolInformationDetailActivity);
        assertTrue(Screens.waitForText(article, "宝宝发烧的处理"));
        WebView page = (WebView) ((ViewGroup) article.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals("https://m.parenting.example/h5/article/1003.html", shadowOf(page).getLastLoadedUrl());
    }
}
