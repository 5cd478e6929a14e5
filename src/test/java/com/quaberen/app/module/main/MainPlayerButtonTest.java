package com.quaberen.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.tool.BedtimeStoriesActivity;
import com.quaberen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.quaberen.app.module.home.book.activity.PictureBookIndexActivity;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.service.MusicPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The main screen's floating player button: it shows while something plays (a picture book opened from the screens
 * above the main screen), hides on pause, and opens the player of what plays: the picture-book player for a book, the
 * story player (showing the story that plays) for a bedtime story.
 */
@RunWith(AppTestRunner.class)
public class MainPlayerButtonTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void theButtonShowsWhilePlayingAndOpensThePlayer() {
        Activity main = Screens.launch(MainActivity.class);
        View button = main.findViewById(R.id.fab_music);
        assertEquals(View.GONE, button.getVisibility());

        Activity index = Screens.launch(PictureBookIndexActivity.class,
                Screens.intent(PictureBookIndexActivity.class).putExtra("id", "world"));
        assertTrue(Screens.waitForText(index, "月亮船"));
        Screens.click(index, "月亮船");
        Activity playing = Screens.follow(index);
        assertTrue(Screens.idleUntil(() -> button.getVisibility() == View.VISIBLE, 3000));

        button.performClick();
        assertEquals(PictureBookPlayingActivity.class.getName(), Screens.started(main).getComponent().getClassName());

        playing.findViewById(R.id.play_btn).performClick();
        assertTrue(Screens.idleUntil(() -> !MusicPlayer.isPlaying() && button.getVisibility() == View.GONE, 3000));
    }

    @Test
    public void whileAStoryPlaysTheButtonOpensTheStoryPlayerShowingIt() {
        Activity main = Screens.launch(MainActivity.class);
        View button = main.findViewById(R.id.fab_music);
        Activity stories = Screens.launch(BedtimeStoriesActivity.class);
        assertTrue(Screens.waitForText(stories, "童谣时间"));
        Screens.click(stories, "童谣时间");
        Screens.follow(stories);
        assertTrue(Screens.idleUntil(() -> button.getVisibility() == View.VISIBLE, 3000));

        button.performClick();
        Activity player = Screens.follow(main);
        assertTrue(player instanceof BedtimeStoryPlayingActivity);
        assertTrue(Screens.waitForText(player, "小星星"));
        assertTrue(Screens.find(player, "朗朗上口的经典童谣") != null);
    }
}
