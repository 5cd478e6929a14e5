package com.quaberen.app.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.video.activity.StoryAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/**
 * The home tab's server-driven tabloid, video, expert and story tabs: their lists, the screens their items and the
 * albums their 更多 open, and liking an expert video.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeSubTabsTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void videoExpertAndStoryTabsListTheirItemsAndOpenOne() {
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "小星星"));
        Screens.click(main, "小星星");
        Intent video = Screens.started(main);
        assertEquals(VideoWebActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("video_url").contains("video.html?id=7101"));

        assertTrue(Screens.waitForText(main, "视频：三步学会给宝宝拍嗝"));
        Screens.click(main, "视频：三步学会给宝宝拍嗝");
        Intent notice = Screens.started(main);
        assertEquals(VideoWebActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("video_url").contains("video.html?id=59022"));

        assertTrue(Screens.waitForText(main, "宝宝发烧什么时候去医院"));
        Screens.click(main, "宝宝发烧什么时候去医院");
        Intent expert = Screens.started(main);
        assertEquals(VideoDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("8102", expert.getStringExtra("id"));

        assertTrue(Screens.waitForText(main, "热门故事"));
        Screens.click(main, "小熊过河");
        Intent story = Screens.started(main);
        assertEquals(VideoWebActivity.class.getName(), story.getComponent().getClassName());
        assertTrue(story.getStringExtra("video_url").contains("story.html?id=9101"));

        // a recommended picture book (type 5 section) plays alone for a guest
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Screens.waitForText(main, "好饿的毛毛虫"));
        Screens.click(main, "好饿的毛毛虫");
        Intent book = Screens.started(main);
        assertEquals(PictureBookPlayingActivity.class.getName(), book.getComponent().getClassName());
        List<PictureBookItemBean> played = book.getParcelableArrayListExtra("data");
        assertEquals("9511", played.get(0).id);
    }

    @Test
    public void theVideoAndStoryRowsMoreOpenTheirAlbums() {
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "早教儿歌"));
        more(main, "早教儿歌");
        Activity album = Screens.follow(main);
        assertTrue(album instanceof VideoAlbumIndexActivity);
        assertTrue(Screens.waitForText(album, "儿歌《小星星》"));

        assertTrue(Screens.waitForText(main, "故事专辑"));
        more(main, "故事专辑");
        Activity stories = Screens.follow(main);
        assertTrue(stories instanceof StoryAlbumIndexActivity);
        assertTrue(Screens.waitForText(stories, "丑小鸭"));
    }

    /** Taps the 更多 of the section titled so. */
    private static void more(Activity main, String title) {
        ((View) Screens.find(main, title).getParent()).findViewById(R.id.more).performClick();
        Screens.idleUntil(() -> false, 300);
    }

    @Test
    public void likingAnExpertVideoNeedsALoginAndCountsOnce() {
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "孕期体重怎么控制"));
        support(main).performClick();
        Screens.idleUntil(() -> false, 500);
        assertEquals(LoginActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        assertEquals("35", StandInServer.get("home_experts.0.support"));

        Screens.signIn("10002");
        main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "孕期体重怎么控制"));
        support(main).performClick();
        Activity shown = main;
        assertTrue(Screens.idleUntil(() -> "36".equals(support(shown).getText().toString()), 5000));
        assertTrue(support(main).isSelected());
        assertEquals("36", StandInServer.get("home_experts.0.support"));
        assertNull(Screens.started(main));

        support(main).performClick();
        assertEquals(main.getString(R.string.has_been_praised), ShadowToast.getTextOfLatestToast());
        assertEquals("36", StandInServer.get("home_experts.0.support"));
    }

    /** The like button of the first expert video's row. */
    private static TextView support(Activity main) {
        View title = Screens.find(main, "孕期体重怎么控制");
        return ((View) title.getParent()).findViewById(R.id.support_count);
    }
}
