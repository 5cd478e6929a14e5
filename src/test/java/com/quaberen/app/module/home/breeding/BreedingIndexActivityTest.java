/*
 * Exercises the hot-articles list two ways. With the server's default data, it must show a day
 * heading and open an article's detail screen by id. With 21 articles written to the server, it
 * must show a retry line when loading the second page fails. Failure is produced by replacing the
 * home_recommend entry after the first page has shown.
 */
package com.quaberen.app.module.home.breeding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.module.home.breeding.activity.BreedingIndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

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
        // A text of the form yyyy-MM-dd on screen is taken as a day heading of the list.
        assertTrue(Screens.texts(hot.getWindow().getDecorView()).stream().anyMatch(text -> text.matches("\\d{4}-\\d{2}-\\d{2}")));
        Screens.click(hot, "怎样算准排卵日");
        Intent article = Screens.started(hot);
        assertEquals(ToolInformationDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article is passed as a string extra named id, 1105 for this title.
        assertEquals("1105", article.getStringExtra("id"));
    }

    @Test
    public void aNextPageThatFailsOffersARetry() {
        // 21 days of articles: the first page holds 20 of them
        List<Object> articles = new ArrayList<>();
        for (int day = 0; day < 21; day++) {
            // Each entry is a copy of the server's first listed article parsed into a Map. All
            // fields except the two set below keep that article's values.
            Map<String, Object> article = new Gson().fromJson(StandInServer.get("home_recommend.1.list.0"), Map.class);
            article.put("title", "热点" + day);
            // Each copy is 86400 seconds, one day, earlier than the one before, so the 21 articles
            // fall on 21 separate days.
            article.put("create_time", 1797292800L - day * 86400L);
            articles.add(article);
        }
        StandInServer.set("home_recommend.1.list", articles);
        Activity hot = Screens.launch(BreedingIndexActivity.class);
        assertTrue(Screens.waitForText(hot, "热点0"));
        // the server fails from here on
        StandInServer.set("home_recommend", "down");
        RecyclerView list = hot.findViewById(R.id.recycler_view);
        // Scrolling to the last loaded row is what makes the list ask for the next page, which now
        // fails.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Screens.waitForText(hot, "加载失败，请点我重试"));
    }
}
