/*
 * Checks the note square on tab 1 of the main screen against StandInServer: the newest list and
 * its second page, the hottest order, liking and unliking a note, and following an author. The
 * helper square finds the NoteSquareFragment among NoteIndexFragment's child fragments, and list
 * reads that fragment's recycler_view. Adapter position 2 is treated as the first note, and only
 * items of type 2 count as notes.
 */
package com.quaberen.app.module.note;

import static com.quaberen.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.module.note.adapter.NoteSquareAdapter;
import com.quaberen.app.module.note.fragment.NoteIndexFragment;
import com.quaberen.app.module.note.fragment.NoteSquareFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The note tab's square: newest and hottest, paging on, and liking a note there and taking it back on its page.
 */
@RunWith(AppTestRunner.class)
public class NoteSquareTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void squareListsNewestAndHottestAndPagesOn() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        // The first page has loaded once the newest note's text shows, and it holds 20 notes.
        assertTrue(waitForText(main, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。"));
        assertEquals(20, notes(main));

        // Calls the fragment's load-more handler directly instead of scrolling. The second page
        // adds 4 notes, giving 24.
        square(main).onLoadMoreRequested();
        // the four public notes after the first page of twenty
        assertTrue(idleUntil(() -> notes(main) == 24, 5000));

        click(main, "最热排行");
        // the most liked note comes first
        assertTrue(idleUntil(() -> firstNote(main).contains("桃子今天会叫妈妈了"), 5000));
    }

    @Test
    public void aNoteIsLikedInTheSquareAndUnlikedOnItsPage() {
        signIn("10002");
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        assertTrue(waitForText(main, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。"));
        int likes = likes();
        RecyclerView list = list(main);
        // Likes the note at position 2, which adds one entry to the server's note_likes.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.praise).performClick();
        assertTrue(idleUntil(() -> likes() == likes + 1, 5000));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof NoteDetailActivity);
        // The detail screen shows the like as 已赞. Tapping it undoes the like: the label returns to
        // 赞 and the like count is back to its starting value.
        assertTrue(waitForText(detail, "已赞"));
        click(detail, "已赞");
        assertTrue(waitForText(detail, "赞"));
        assertEquals(likes, likes());
    }

    @Test
    public void followingAnAuthorInTheSquareBringsTheirNotesToTheAttentionFeed() {
        signIn("10003");
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        assertTrue(waitForText(main, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。"));
        // the newest note is 桃子麻麻's (10004), whom 10003 does not follow yet
        list(main).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.follow_text).performClick();
        // The follow is checked in the serialised user_follows by its "follow_uid":"10004" pair.
        assertTrue(idleUntil(() -> StandInServer.get("user_follows").contains("\"follow_uid\":\"10004\""), 5000));

        // The attention feed then includes the newest note and its author 桃子麻麻.
        main.findViewById(R.id.rb_attention).performClick();
        assertTrue(waitForText(main, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。"));
        assertTrue(find(main, "桃子麻麻") != null);
    }

    private static int likes() {
        // Counts the occurrences of "note_id" in the serialised note_likes: split gives one piece
        // more than the number of matches.
        return StandInServer.get("note_likes").split("note_id").length - 1;
    }

    private static NoteSquareFragment square(MainActivity main) {
        // Searches NoteIndexFragment's child fragments for the square, and throws AssertionError
        // when no square is attached.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NoteIndexFragment) {
                for (android.support.v4.app.Fragment child : page.getChildFragmentManager().getFragments()) {
                    if (child instanceof NoteSquareFragment) {
                        return (NoteSquareFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no square");
    }

    private static RecyclerView list(MainActivity main) {
        // getView returns null until the fragment's view exists.
        return (RecyclerView) square(main).getView().findViewById(R.id.recycler_view);
    }

    private static int notes(MainActivity main) {
        int notes = 0;
        for (NoteSquareItemBean item : ((NoteSquareAdapter) list(main).getAdapter()).getData()) {
            // Only items of type 2 are counted. Other item types in the adapter are skipped.
            notes += item.getItemType() == 2 ? 1 : 0;
        }
        return notes;
    }

    private static String firstNote(MainActivity main) {
        View row = list(main).findViewHolderForAdapterPosition(2).itemView;
        // String.valueOf of the text list gives a form like "[a, b]", so callers match it with
        // contains.
        return String.valueOf(texts(row));
    }
}
