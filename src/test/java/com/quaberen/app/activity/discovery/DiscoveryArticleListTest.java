/*
 * Opens the discovery article list, clicks an article by its title and checks that the article
 * screen opens and its web view loads that article's page, whose address carries the article's id.
 */
package com.quaberen.app.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The older discovery page's article list ("查看全部") and an article's page.
 */
@RunWith(AppTestRunner.class)
public class DiscoveryArticleListTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void articleListOpensTheArticlePage() {
        Activity list = Screens.launch(DiscoveryArticleListActivity.class);
        assertTrue(Screens.waitForText(list, "宝宝湿巾横评：哪款更温和不刺激"));
        Screens.click(list, "宝宝湿巾横评：哪款更温和不刺激");
        Activity article = Screens.follow(list);
        assertTrue(article instanceof DiscoveryDetailActivity);
        // The id in the loaded URL is what ties the page to the clicked article.
        assertEquals("https://m.parenting.example/h5/shop/prefer.html?id=2",
                shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
