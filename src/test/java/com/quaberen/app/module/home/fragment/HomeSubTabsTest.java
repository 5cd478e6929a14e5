/*
 * Launches MainActivity on a tall 360 by 1280 dp screen and works through the home tab's
 * server-fed sections. It checks which screen each tapped item starts and with what url, and what
 * each section's 更多 opens. It also checks that liking an expert video needs a login, counts only
 * once and is kept by the server. Most taps are checked through the intent MainActivity started;
 * Screens.follow opens the next screen where its own content matters. Two helpers find views
 * through a row's title: more for a section's 更多 button and support for the first expert video's
 * like count.
 */
package com.quaberen.app.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.quaberen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.video.activity.StoryAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoDetailActivity;
import com.quaberen.app.service.MusicPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
        // Video items open the web video screen, with the item's id in the video_url query, here
        // 7101.
        assertTrue(video.getStringExtra("video_url").contains("video.html?id=7101"));

        assertTrue(Screens.waitForText(main, "视频：三步学会给宝宝拍嗝"));
        Screens.click(main, "视频：三步学会给宝宝拍嗝");
        Intent notice = Screens.started(main);
        assertEquals(VideoWebActivity.class.getName(), notice.getComponent().getClassName());
        // A tabloid notice of video kind opens the same web video screen, with id 59022.
        assertTrue(notice.getStringExtra("video_url").contains("video.html?id=59022"));

        assertTrue(Screens.waitForText(main, "宝宝发烧的处理"));
        Screens.click(main, "宝宝发烧的处理");
        // An expert video opens the native VideoDetailActivity instead. It is followed so that its
        // related list can be checked.
        Activity expert = Screens.follow(main);
        assertTrue(expert instanceof VideoDetailActivity);
        // the video's page, with its related videos
        assertTrue(Screens.waitForText(expert, "新生儿黄疸怎么办"));

        assertTrue(Screens.waitForText(main, "热门故事"));
        Screens.click(main, "小熊过河");
        Intent story = Screens.started(main);
        assertEquals(VideoWebActivity.class.getName(), story.getComponent().getClassName());
        // Stories also go to the web screen, using story.html and id 9101.
        assertTrue(story.getStringExtra("video_url").contains("story.html?id=9101"));

        // a bedtime story album plays its stories; a recommended picture book (type 5 section) plays alone for a guest
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Screens.waitForText(main, "晚安小故事"));
        Screens.click(main, "晚安小故事");
        assertTrue(Screens.follow(main) instanceof BedtimeStoryPlayingActivity);
        // Playback is polled for up to 3000 ms, and the current audio must be 3011.
        assertTrue(Screens.idleUntil(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentAudioId() == 3011, 3000));

        assertTrue(Screens.waitForText(main, "月亮船"));
        Screens.click(main, "月亮船");
        assertTrue(Screens.follow(main) instanceof PictureBookPlayingActivity);
        // No sign-in happened before this tap, so picture book 202 plays as a guest.
        assertTrue(Screens.idleUntil(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentAudioId() == 202, 3000));
    }

    @Test
    public void theVideoAndStoryRowsMoreOpenTheirAlbums() {
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "早教儿歌"));
        // The 更多 button is found in the parent of the section title, so each section's own button
        // is tapped.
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
        // The 300 ms of idling after the click comes before the caller follows the started screen.
        Screens.idleUntil(() -> false, 300);
    }

    @Test
    public void likingAnExpertVideoNeedsALoginAndCountsOnce() {
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "孕期营养怎么补"));
        // The like count starts at 0 before any tap.
        assertEquals("0", support(main).getText().toString());
        support(main).performClick();
        Screens.idleUntil(() -> false, 500);
        // As a guest, the tap starts LoginActivity and video_supports on the server gains nothing
        // for v508.
        assertEquals(LoginActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        assertFalse(StandInServer.get("video_supports").contains("v508"));

        Screens.signIn("10002");
        // After signing in, MainActivity is launched again so the home tab loads as the signed-in
        // user.
        main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "孕期营养怎么补"));
        support(main).performClick();
        // main is reassigned above, so it is copied into an effectively final local that the
        // lambda can capture.
        Activity shown = main;
        assertTrue(Screens.idleUntil(() -> "1".equals(support(shown).getText().toString()), 5000));
        assertTrue(support(main).isSelected());
        // When signed in, the like starts no screen. The count must reach 1 and the button become
        // selected.
        assertNull(Screens.started(main));

        support(main).performClick();
        // A second tap only shows the has_been_praised toast. The count stays 1, which the
        // relaunch below confirms from the server's data.
        assertEquals(main.getString(R.string.has_been_praised), ShadowToast.getTextOfLatestToast());
        // the like is the video's: the list shows it again, as the video's page does
        main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "孕期营养怎么补"));
        assertEquals("1", support(main).getText().toString());
        assertTrue(support(main).isSelected());
    }

    /** The like button of the first expert video's row. */
    private static TextView support(Activity main) {
        // The like count sits in the same row as the title and is found through the title's parent
        // view.
        View title = Screens.find(main, "孕期营养怎么补");
        return ((View) title.getParent()).findViewById(R.id.support_count);
    }
}
