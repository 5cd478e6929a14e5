/*
 * Tests the bedtime stories flow: the album list opens an album's player, which starts MusicPlayer
 * on the album's queue. Next, pause and the play list are then driven through their labelled
 * controls. The last part opens the play list fragment, tagged "playqueue", and closes it straight
 * away, before its stories have loaded.
 */
package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.service.MusicPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * Bedtime stories: the list of story albums, and an album that plays its stories in order from its player.
 */
@RunWith(AppTestRunner.class)
public class BedtimeStoriesTest {

    @After
    public void resetServer() throws Exception {
        // Restores the server data once the test has finished.
        StandInServer.reset();
    }

    @Test
    public void anAlbumPlaysItsStoriesFromTheList() {
        Activity list = Screens.launch(BedtimeStoriesActivity.class);
        assertTrue(Screens.waitForText(list, "童谣时间"));
        Screens.click(list, "晚安小故事");
        Activity playing = Screens.follow(list);
        assertTrue(playing instanceof BedtimeStoryPlayingActivity);

        // Opening the album starts playback on its own, so the test waits for MusicPlayer to
        // report that it is playing.
        assertTrue(Screens.idleUntil(MusicPlayer::isPlaying, 3000));
        // The queue holds the album's three story ids in list order, and the first one is shown as
        // playing.
        assertArrayEquals(new long[]{3011, 3012, 3013}, MusicPlayer.getQueue());
        assertTrue(Screens.waitForText(playing, "小猫钓鱼"));
        // The album's description is shown on the player page too.
        assertTrue(Screens.find(playing, "每晚一个温柔的小故事") != null);

        // Next moves on to the second story in the queue.
        Screens.click(playing, playing.getString(R.string.bedtime_story_next));
        assertTrue(Screens.waitForText(playing, "三只小猪"));

        // Pausing stops the player and changes the button label to the play string.
        Screens.click(playing, playing.getString(R.string.bedtime_story_pause));
        assertTrue(Screens.idleUntil(() -> !MusicPlayer.isPlaying(), 3000));
        assertTrue(Screens.waitForText(playing, playing.getString(R.string.bedtime_story_play)));

        // The play list shows every story in the queue, including the third.
        Screens.click(playing, playing.getString(R.string.bedtime_story_play_list));
        assertTrue(Screens.waitForText(playing, "龟兔赛跑"));

        // the play list closed again before its stories have loaded
        Screens.click(playing, playing.getString(R.string.play_list_close));
        // The list is opened again from playlist_btn and closed in the same step, before its data
        // arrives.
        playing.findViewById(R.id.playlist_btn).performClick();
        FragmentManager fragments = ((FragmentActivity) playing).getSupportFragmentManager();
        // Running pending transactions adds the fragment right away, so that findFragmentByTag can
        // find its view.
        fragments.executePendingTransactions();
        fragments.findFragmentByTag("playqueue").getView().findViewById(R.id.close).performClick();
        fragments.executePendingTransactions();
        // The idle covers the late load; the fragment must still be gone afterwards and must not
        // be brought back.
        Screens.idleUntil(() -> false, 600);
        assertNull(fragments.findFragmentByTag("playqueue"));
    }
}
