package com.quaberen.app.fragment.video;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.MainActivity;
import com.quaberen.app.activity.video.VideoCategoryActivity;
import com.quaberen.app.activity.video.VideoColumnActivity;
import com.quaberen.app.activity.video.VideoHotRankingsActivity;
import com.quaberen.app.activity.video.VideoNurseryRhymesActivity;
import com.quaberen.app.activity.video.VideoWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The older video tab of activity.MainActivity and the video screens of its time: categories, hot rankings and
 * nursery rhymes list their videos, and a video opens in VideoWebActivity. (A tall screen, so that every section is laid
 * out.)
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldVideoTabTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    /** Taps the text and opens the screen it starts, which must be of the given type and show the text. */
    private static Activity open(Activity from, String text, Class<? extends Activity> type, String shows) {
        Screens.click(from, text);
        Activity next = Screens.follow(from);
        assertTrue(type.isInstance(next));
        assertTrue(Screens.waitForText(next, shows));
        return next;
    }

    @Test
    public void theTabListsItsSectionsAndOpensACategoryAndAVideo() {
        Activity main = Screens.launch(MainActivity.class);
        Screens.click(main, "视频");
        assertTrue(Screens.waitForText(main, "儿歌《小星星》"));
        // the pregnancy and baby columns, the expert videos as topics and the albums' banners, all from the video data
        assertTrue(Screens.find(main, "孕期瑜伽 第1课") != null);
        assertTrue(Screens.find(main, "宝宝护理 第1课") != null);
        assertTrue(Screens.find(main, "新生儿黄疸怎么办") != null);
        assertTrue(main.findViewById(R.id.banner).isShown());
        open(main, "儿歌《小星星》", VideoWebActivity.class, "儿歌《小星星》");
        open(main, "早教启蒙", VideoColumnActivity.class, "早教启蒙 第1课");
    }

    @Test
    public void categoriesHotRankingsAndNurseryRhymesListTheirVideos() {
        Activity categories = Screens.launch(VideoCategoryActivity.class);
        assertTrue(Screens.waitForText(categories, "孕期瑜伽"));
        open(categories, "宝宝护理", VideoColumnActivity.class, "宝宝护理 第1课");

        Activity hot = Screens.launch(VideoHotRankingsActivity.class);
        assertTrue(Screens.waitForText(hot, "儿歌《小星星》"));
        open(hot, "儿歌《小星星》", VideoWebActivity.class, "儿歌《小星星》");

        Activity rhymes = Screens.launch(VideoNurseryRhymesActivity.class,
                Screens.intent(VideoNurseryRhymesActivity.class).putExtra("video_type", 2));
        assertTrue(Screens.waitForText(rhymes, "儿歌《找朋友》"));
        open(rhymes, "儿歌《两只老虎》", VideoWebActivity.class, "儿歌《两只老虎》");
    }
}
