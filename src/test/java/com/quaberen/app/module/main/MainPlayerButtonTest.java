package com.quaberen.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.home.book.activity.PictureBookIndexActivity;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.service.MusicPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The main screen's floating player button: it shows while something plays (a picture book opened from the screens
 * above the main screen), hides on pause, and opens the player of what plays.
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
}
