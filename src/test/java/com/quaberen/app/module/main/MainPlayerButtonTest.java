package com.quaberen.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.tool.BedtimeStoriesActivity;
import com.quaberen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.quaberen.app.module.home.book.activity.PictureBookIndexActivity;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.app.view.home.BornHeaderView;
import com.quaberen.app.view.home.HomeIndexHeaderView;
import com.quaberen.app.view.home.PregnancyHeaderView;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The main screen's floating player button: it shows while something plays (a picture book opened from the screens
 * above the main screen), hides on pause, and opens the player of what plays: the picture-book player (showing the book
 * that plays) for a book, the story player (showing the story that plays) for a bedtime story. A story plays with the
 * main screen of a pregnancy or of a baby open.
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

        // closed and opened again from the button (with no list), the player shows the book that plays
        playing.finish();
        button.performClick();
        Activity reopened = Screens.follow(main);
        assertTrue(reopened instanceof PictureBookPlayingActivity);
        assertTrue(Screens.waitForText(reopened, "月亮船"));
        assertTrue(Screens.find(reopened, "1/4") != null);

        reopened.findViewById(R.id.play_btn).performClick();
        assertTrue(Screens.idleUntil(() -> !MusicPlayer.isPlaying() && button.getVisibility() == View.GONE, 3000));
    }

    @Test
    public void aStoryPlaysWhileTheMainScreenShowsAPregnancyOrABaby() {
        // an exception that reaches the main thread kills the app on a phone; here it is kept and checked
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            LocalDate lastMenses = LocalDate.now().minusDays(100);
            SpStateUtil.saveScheduleInfo(lastMenses.getYear(), lastMenses.getMonthValue() - 1, lastMenses.getDayOfMonth());
            SpUtil.getInstance().putInt("key_user_state", 2);
            playAStoryOver(Screens.launch(MainActivity.class), PregnancyHeaderView.class, "童谣时间");

            LocalDate birthday = LocalDate.now().minusDays(40);
            SpStateUtil.saveBabyInfo(birthday.getYear(), birthday.getMonthValue() - 1, birthday.getDayOfMonth(), 0,
                    birthday.toString(), "朵朵");
            SpUtil.getInstance().putInt("key_user_state", 3);
            playAStoryOver(Screens.launch(MainActivity.class), BornHeaderView.class, "晚安小故事");
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /**
     * Plays a story album while the main screen shows the header of the user's state: its voice button and the
     * floating player follow.
     */
    private static void playAStoryOver(Activity main, Class<?> header, String album) {
        HomeIndexHeaderView headerView = main.findViewById(R.id.header_view);
        assertTrue(Screens.idleUntil(() -> header.isInstance(headerView.getInfoLayout()), 5000));
        Activity stories = Screens.launch(BedtimeStoriesActivity.class);
        assertTrue(Screens.waitForText(stories, album));
        Screens.click(stories, album);
        Screens.follow(stories);
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.fab_music).getVisibility() == View.VISIBLE, 3000));
        TextView voice = headerView.findViewById(R.id.week_media_player);
        assertEquals(main.getString(R.string.home_week_voice_listen), voice.getText().toString());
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
