/*
 * Walks the discovery tab as user 10001, from the banner to the new-user gift, a curated category,
 * and an article whose comment, like and share are checked against StandInServer. The activity is
 * built through a Robolectric ActivityController, kept so the test can pause and resume it, and
 * the "index" extra picks the tab. Each Screens.follow takes the screen the previous click
 * started, so the steps must run in this order. banner() searches the view tree depth-first for
 * the ConvenientBanner.
 */
package com.quaberen.app.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.discovery.activity.DiscoveryPreferenceDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryUserVipActivity;
import com.quaberen.app.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The discovery tab: its banner turns while shown, the new-user gift, a curated category, and an article that the user comments on and
 * likes.
 */
@RunWith(AppTestRunner.class)
public class DiscoveryPreferenceTest {

    @After
    public void resetServer() throws Exception {
        // Undoes the comment and like writes after every test.
        StandInServer.reset();
    }

    @Test
    public void browseTabAndCategoryThenCommentAndLikeAnArticle() {
        Screens.signIn("10001");
        Intent intent = Screens.intent(MainActivity.class);
        intent.putExtra("index", 3);
        // setup() takes the activity through creation to resumed and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Activity main = controller.get();
        assertTrue(Screens.waitForText(main, "去抢购"));
        // back on the tab from another screen, the banner turns again
        controller.pause().resume();
        assertTrue(banner(main.getWindow().getDecorView()).isTurning());

        // the new-user gift
        main.findViewById(R.id.ad_image).performClick();
        // Never-true predicate: lets queued work run for 600 ms before follow looks for the screen
        // the ad click started.
        Screens.idleUntil(() -> false, 600);
        Activity gift = Screens.follow(main);
        assertTrue(gift instanceof DiscoveryUserVipActivity);
        assertTrue(Screens.waitForText(gift, "婴儿手口柔湿巾 80抽×6包"));

        // Clicks go to main again, because the gift screen was only followed, not navigated back
        // from.
        Screens.click(main, "更多");
        Activity categories = Screens.follow(main);
        assertTrue(Screens.waitForText(categories, "洗护用品"));
        Screens.click(categories, "洗护用品");
        assertTrue(Screens.waitForText(categories, "宝宝湿巾横评：哪款更温和不刺激"));
        Screens.click(categories, "宝宝湿巾横评：哪款更温和不刺激");
        Activity article = Screens.follow(categories);
        assertTrue(article instanceof DiscoveryPreferenceDetailActivity);
        assertTrue(Screens.waitForText(article, "纯水、含酒精、加香精？看懂配料表再下单。"));

        ((EditText) article.findViewById(R.id.comment_edit)).setText("配料表这点很有用，收藏了");
        Screens.click(article, "发送");
        assertTrue(Screens.waitForText(article, "配料表这点很有用，收藏了"));
        article.findViewById(R.id.support_btn).performClick();
        // "1" alone could match any text on the page. The server check on the next line ties it to
        // this comment's support count.
        assertTrue(Screens.waitForText(article, "1"));
        assertEquals("1", StandInServer.get("shop_prefer_comments.2.0.support"));

        // sharing needs a share client; there is none, so the share fails and is not counted
        Screens.click(article, "分享 0");
        // Waits for the toast text itself rather than for a fixed delay.
        assertTrue(Screens.idleUntil(() -> "暂时无法分享".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The failed share must leave no "share" field on that stored record.
        assertFalse(StandInServer.get("shop_prefers.1").contains("\"share\""));
    }

    private static ConvenientBanner banner(View view) {
        if (view instanceof ConvenientBanner) {
            return (ConvenientBanner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ConvenientBanner found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
