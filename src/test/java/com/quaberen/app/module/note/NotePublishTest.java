/*
 * Publishes notes through NotePublishActivity as user 10001 and checks the notes and uploads that
 * StandInServer records. Notes are counted by the occurrences of "is_public" in the serialised
 * list. A shadow replaces Robolectric's InetAddresses.isNumericAddress for the OSS SDK's endpoint
 * check, and the server is reset after each test.
 */
package com.quaberen.app.module.note;

import static com.quaberen.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.InetAddresses;
import android.widget.GridView;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.note.activity.NotePublishActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Publishing a note with text, tags and two pictures (put into the storage through the OSS SDK), and with no text.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = NotePublishTest.NumericAddresses.class)
public class NotePublishTest {

    /** Robolectric's InetAddresses takes any host name for a numeric address; the OSS SDK asks it about its endpoint. */
    @Implements(InetAddresses.class)
    public static class NumericAddresses {
        @Implementation
        public static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void aNoteWithTwoPicturesIsPublishedAndShowsInTheSquare() throws Exception {
        signIn("10001");
        int notes = notes();
        Activity publish = launch(NotePublishActivity.class, intent(NotePublishActivity.class).putExtra("type", 1).putExtra("fromType", "1"));
        ((TextView) publish.findViewById(R.id.note_content)).setText("朵朵第一次自己扶着站起来了");
        ((TextView) publish.findViewById(R.id.note_tags)).setText("宝宝成长记录");

        // the add cell opens the picker, where two of the device's pictures are picked
        GridView grid = (GridView) publish.findViewById(R.id.image_grid);
        // Position 0 is the add cell. After two pictures are picked, the grid holds three cells:
        // the two pictures and the add cell.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickPictures(publish, "stand.png", "smile.png");
        assertEquals(3, grid.getAdapter().getCount());

        click(publish, "发布");
        // Waits up to 10000 ms for the screen to finish after publishing.
        assertTrue(idleUntil(() -> publish.isFinishing(), 10000));
        assertEquals(notes + 1, notes());
        // The new note sits at the index equal to the old count: with 5 notes before, it is
        // "notes.5".
        String note = StandInServer.get("notes." + notes);
        assertTrue(note.contains("\"content\":\"朵朵第一次自己扶着站起来了\""));
        // Splitting on "big" and subtracting one counts the key's occurrences: two pictures give
        // three pieces, so the result is 2.
        assertEquals(2, note.split("\"big\"").length - 1);
        // note_oss_uploads must hold two comma-separated entries, one for each picture.
        assertEquals(2, StandInServer.get("note_oss_uploads").split(",").length);

        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        assertTrue(waitForText(main, "朵朵第一次自己扶着站起来了"));
    }

    @Test
    public void aNoteWithNoTextIsRefused() {
        signIn("10001");
        int notes = notes();
        Activity publish = launch(NotePublishActivity.class, intent(NotePublishActivity.class).putExtra("type", 1).putExtra("fromType", "1"));
        ((TextView) publish.findViewById(R.id.note_content)).setText("   ");
        click(publish, "发布");
        assertTrue(idleUntil(() -> "笔记内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(notes, notes());
        assertTrue(!publish.isFinishing());
    }

    private static int notes() {
        // When "is_public" does not occur, split yields one piece, so the count is 0.
        return StandInServer.get("notes").split("\"is_public\"").length - 1;
    }
}
