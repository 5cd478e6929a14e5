/*
 * Drives the picture-book screens through three helpers. openIndex launches theme world's index
 * and waits for its first book. play taps a title, follows to the playing screen and waits until
 * MusicPlayer plays that title. tap clicks a button by id, then waits out its half-second guard.
 * Tests check each outcome in two places: MusicPlayer's queue and state, and the audio_lists text
 * on the server. Where several books are played, each playing screen is finished so the index is
 * in front again for the next tap.
 */
package com.quaberen.app.module.home.book;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.home.book.activity.PictureBookIndexActivity;
import com.quaberen.app.module.home.book.activity.PictureBookManageActivity;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.service.MusicPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * Picture books: the index of a theme with its categories, the queue that a signed-in user fills from the list, and the
 * playing screen's controls (play/pause, next, collect, the queue dialog with remove and clear); my books (the
 * collection) with play all and delete.
 */
@RunWith(AppTestRunner.class)
public class PictureBookTest {

    /**
     * No fresh-start rule is used here. This reset after each test is what keeps one test's play
     * and collect entries in audio_lists from reaching the next.
     */
    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    /** The index of theme "world", as the home story tab opens it. */
    private static Activity openIndex() {
        Intent intent = Screens.intent(PictureBookIndexActivity.class).putExtra("id", "world");
        Activity index = Screens.launch(PictureBookIndexActivity.class, intent);
        // The assertion message is the list of texts on screen, so a failure shows what the index
        // did load.
        assertTrue(Screens.texts(index.getWindow().getDecorView()).toString(), Screens.waitForText(index, "小熊的生日会"));
        return index;
    }

    /** Taps a book of the list and opens the playing screen it starts. */
    private static Activity play(Activity index, String title) {
        Screens.click(index, title);
        // Polls up to 3000 ms until the index has a started activity waiting, so follow below has
        // one to open.
        Screens.idleUntil(() -> shadowOf(index).peekNextStartedActivity() != null, 3000);
        Activity playing = Screens.follow(index);
        // The followed screen must be the playing screen. The wait after it matches by musicName
        // across all queued infos, because other books of the play list can be queued too.
        assertTrue(playing instanceof PictureBookPlayingActivity);
        // the player queues the book (with the rest of the play list) and starts it
        assertTrue(Screens.idleUntil(() -> MusicPlayer.isPlaying() && MusicPlayer.getPlayinfos().values().stream()
                .anyMatch(info -> title.equals(info.musicName)), 3000));
        return playing;
    }

    /**
     * Clicks a view by id, then calls idleUntil with a condition that is never true. This just
     * runs for the whole 600 ms, a little over the half second each button needs between taps.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // the screen's buttons take one tap in half a second
        Screens.idleUntil(() -> false, 600);
    }

    @Test
    public void indexShowsTheThemesCategoriesAndEachCategoryItsBooks() {
        Activity index = openIndex();
        ViewPager pages = index.findViewById(R.id.view_pager);
        // The index opens on its first category, page 0. Tapping 好习惯 must move the pager to page
        // 1, where that category's books load.
        assertEquals(0, pages.getCurrentItem());
        Screens.click(index, "好习惯");
        assertEquals(1, pages.getCurrentItem());
        assertTrue(Screens.waitForText(index, "我会自己刷牙"));
    }

    @Test
    public void aVisitorPlaysOnlyTheBookTapped() {
        Activity index = openIndex();
        // Finishing the first playing screen puts the index back in front, so the second title can
        // be tapped on it.
        play(index, "小熊的生日会").finish();
        play(index, "月亮船");
        // Without a sign-in, the queue holds only the last book tapped, 202. No play entry is
        // written to the server.
        assertArrayEquals(new long[]{202}, MusicPlayer.getQueue());
        assertFalse(StandInServer.get("audio_lists").contains("\"type\":\"play\""));
    }

    @Test
    public void twoBooksQueuedPlayPauseAndNext() {
        Screens.signIn("10001");
        Activity index = openIndex();
        play(index, "小熊的生日会").finish();
        Activity playing = play(index, "月亮船");

        // the server's play list now holds both books, the one added last first, and the player plays it
        assertTrue(StandInServer.get("audio_lists").contains("\"uid\":\"10001\",\"type\":\"play\",\"id\":\"202\""));
        // 202 is 月亮船, the book tapped last. 201 is 小熊的生日会, which next moves to further down.
        assertArrayEquals(new long[]{202, 201}, MusicPlayer.getQueue());
        assertEquals(202, MusicPlayer.getCurrentAudioId());
        assertTrue(Screens.waitForText(playing, "月亮船"));

        // play_btn toggles: the first tap must stop playback and the second must start it again.
        tap(playing, R.id.play_btn);
        assertFalse(MusicPlayer.isPlaying());
        tap(playing, R.id.play_btn);
        assertTrue(MusicPlayer.isPlaying());

        tap(playing, R.id.next_btn);
        // The switch to 201 is polled for up to 3000 ms, and it needs both the new id and the
        // playing state at the same time.
        assertTrue(Screens.idleUntil(() -> MusicPlayer.getCurrentAudioId() == 201 && MusicPlayer.isPlaying(), 3000));
        assertTrue(Screens.waitForText(playing, "小熊的生日会"));

        tap(playing, R.id.playlist_btn);
        // The queue dialog numbers its rows from 01, so two queued books show 01 and 02.
        assertTrue(Screens.waitForText(playing, "01"));
        assertTrue(Screens.find(playing, "02") != null);

        // the queue dialog closed again before its books have loaded
        Screens.click(playing, playing.getString(R.string.picture_book_playing_close));
        // The dialog is reopened by a direct performClick without tap's wait, so the close below
        // happens before its books can load.
        playing.findViewById(R.id.playlist_btn).performClick();
        FragmentManager fragments = ((FragmentActivity) playing).getSupportFragmentManager();
        // executePendingTransactions attaches the dialog fragment at once. Without it,
        // findFragmentByTag would not yet find the fragment or its close button.
        fragments.executePendingTransactions();
        fragments.findFragmentByTag("playlistframent").getView().findViewById(R.id.close).performClick();
        fragments.executePendingTransactions();
        // After the close, the looper idles for 600 ms, and the tag must then find no fragment.
        Screens.idleUntil(() -> false, 600);
        assertNull(fragments.findFragmentByTag("playlistframent"));
    }

    @Test
    public void collectAndUncollectTheBookPlaying() {
        Screens.signIn("10001");
        Activity playing = play(openIndex(), "勇敢的小兔");
        // Waits 600 ms before the first collect tap, the same gap tap keeps between taps.
        Screens.idleUntil(() -> false, 600);
        tap(playing, R.id.collect_btn);
        // Collect is a toggle on the server: the first tap adds a collect entry for 10001, and the
        // second removes it.
        assertTrue(StandInServer.get("audio_lists").contains("\"uid\":\"10001\",\"type\":\"collect\""));
        tap(playing, R.id.collect_btn);
        assertFalse(StandInServer.get("audio_lists").contains("\"uid\":\"10001\",\"type\":\"collect\""));
    }

    @Test
    public void queueDialogRemovesOneBookThenClearsTheQueue() {
        Screens.signIn("10001");
        Activity index = openIndex();
        play(index, "小熊的生日会").finish();
        play(index, "月亮船").finish();
        Activity playing = play(index, "勇敢的小兔");
        // Three books were played one after another, so three are queued.
        assertEquals(3, MusicPlayer.getQueueSize());

        tap(playing, R.id.playlist_btn);
        Screens.click(playing, "月亮船");
        // the row's delete button
        Screens.click(playing, playing.getString(R.string.picture_book_delete));
        assertArrayEquals(new long[]{202, 201}, MusicPlayer.getQueue());
        assertFalse(StandInServer.get("audio_lists").contains("\"uid\":\"10001\",\"type\":\"play\",\"id\":\"203\""));

        Screens.click(playing, playing.getString(R.string.picture_book_playing_clear));
        Screens.click(playing, playing.getString(R.string.ensure));
        // Clearing after the ensure confirmation must do three things: close the playing screen
        // (polled up to 3000 ms), empty the player's queue, and remove every play entry from the
        // server.
        assertTrue(Screens.idleUntil(playing::isFinishing, 3000));
        assertEquals(0, MusicPlayer.getQueueSize());
        assertFalse(StandInServer.get("audio_lists").contains("\"type\":\"play\""));
    }

    @Test
    public void myBooksPlayAllThatCanPlayAndDeleteOne() {
        Screens.signIn("10002");
        Activity manage = Screens.launch(PictureBookManageActivity.class);
        assertTrue(Screens.waitForText(manage, "玩具回家"));
        // The count line is the formatted string with 3, one for each book user 10002 has
        // collected.
        assertTrue(Screens.find(manage, manage.getString(R.string.picture_book_count_format, 3)) != null);

        // the last collected first; 玩具回家 cannot be played (its status is not 99), so "play all" queues the other two
        Screens.click(manage, manage.getString(R.string.picture_book_play_all));
        Screens.idleUntil(() -> shadowOf(manage).peekNextStartedActivity() != null, 3000);
        Screens.follow(manage);
        assertTrue(Screens.idleUntil(() -> MusicPlayer.isPlaying() && MusicPlayer.getQueueSize() == 2, 3000));
        // 202 comes before 201, following the list's last-collected-first order.
        assertArrayEquals(new long[]{202, 201}, MusicPlayer.getQueue());

        // The toolbar menu item switches the list to manage mode. The 300 ms of idling lets the
        // switch show before the delete text is looked up.
        shadowOf(manage).clickMenuItem(R.id.action_manage);
        Screens.idleUntil(() -> false, 300);
        // The first delete must remove 205 from the server's collect entries and keep 202's, and
        // the count line drops to 2.
        Screens.click(manage, manage.getString(R.string.picture_book_delete));
        assertTrue(Screens.waitForText(manage, manage.getString(R.string.picture_book_count_format, 2)));
        String lists = StandInServer.get("audio_lists");
        assertFalse(lists, lists.contains("\"type\":\"collect\",\"id\":\"205\""));
        assertTrue(lists.contains("\"type\":\"collect\",\"id\":\"202\""));

        // deleting the last two leaves the manage mode
        Screens.click(manage, manage.getString(R.string.picture_book_delete));
        // Each delete must lower the formatted count by one before the next is tapped. After the
        // third, the picture_book_manage text is back.
        assertTrue(Screens.waitForText(manage, manage.getString(R.string.picture_book_count_format, 1)));
        Screens.click(manage, manage.getString(R.string.picture_book_delete));
        assertTrue(Screens.waitForText(manage, manage.getString(R.string.picture_book_manage)));
    }
}
