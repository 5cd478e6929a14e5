/*
 * Tests the note page's comments as user 10002 on note 101, driving the detail page, the
 * all-comments page (NoteAllCommentActivity), the single-comment page (NoteCommentDetailActivity)
 * and, in one test, the square list in MainActivity. Each action is checked twice: the visible
 * text on screen, and the JSON that StandInServer holds under keys such as note_comments and
 * note_comment_likes. The private write helper sends a comment through the dialog that the comment
 * bar opens. Every test adds, likes or deletes data, so the @After method resets the server before
 * the next test runs.
 */
package com.quaberen.app.activity.note;

import static com.quaberen.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * A note's page and its comments: comment, reply to a comment, like a comment, delete one's own comment (from the list or
 * its own page), and the square's count following a comment.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NoteCommentsTest {

    @After
    public void resetServer() throws Exception {
        // Tests add, like and delete comments, so the server data is restored here; otherwise a
        // deleted comment would be missing from the next test.
        StandInServer.reset();
    }

    @Test
    public void commentReplyAndDeleteOnesOwnComment() {
        signIn("10002");
        Activity detail = launch(NoteDetailActivity.class, intent(NoteDetailActivity.class).putExtra("note_id", "101"));
        // Waiting for an existing comment proves the note's comments have loaded before anything
        // is clicked.
        assertTrue(waitForText(detail, "好厉害！我家桃子七个月才会翻身"));

        detail.findViewById(R.id.note_comment_edit).performClick();
        // From the detail page, the comment bar opens the all-comments page rather than a dialog;
        // the dialog is opened there by write.
        Activity all = follow(detail);
        assertTrue(all instanceof NoteAllCommentActivity);
        assertTrue(waitForText(all, "好厉害！我家桃子七个月才会翻身"));
        write(all, "翻身好早呀");
        assertTrue(waitForText(all, "翻身好早呀"));
        // The check reads the raw JSON text, so a contains test is enough to find the new comment.
        assertTrue(StandInServer.get("note_comments").contains("翻身好早呀"));

        // reply to 桃子麻麻's comment on its own page
        click(all, "好厉害！我家桃子七个月才会翻身");
        Activity comment = follow(all);
        assertTrue(comment instanceof NoteCommentDetailActivity);
        assertTrue(waitForText(comment, "好厉害！我家桃子七个月才会翻身"));
        write(comment, "我家也是七个月");
        assertTrue(waitForText(comment, "我家也是七个月"));
        // The reply is stored with parent_id 501, the id of the comment it answers; the like test
        // below uses the same id for the same comment.
        assertTrue(StandInServer.get("note_comments").contains("\"parent_id\":\"501\""));

        // delete one's own new comment (the newest, first in the list), confirming in the dialog; others' have no delete
        RecyclerView list = (RecyclerView) all.findViewById(R.id.recycler_view);
        // Position 2 holds another user's comment, so its delete button must not be shown;
        // position 0 is the user's newest comment.
        assertFalse(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_btn).isShown());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
        // A condition that never holds makes idleUntil run for its full 300 ms, which gives the
        // confirm dialog time to appear before 确定 is clicked.
        idleUntil(() -> false, 300);
        click(all, "确定");
        // The server copy is checked first, then the list, because the row should disappear only
        // after the delete request has finished.
        assertTrue(idleUntil(() -> !StandInServer.get("note_comments").contains("翻身好早呀"), 5000));
        assertTrue(idleUntil(() -> find(all, "翻身好早呀") == null, 5000));
        // Other comments must remain, which shows that only the one comment was removed.
        assertFalse(StandInServer.get("note_comments").isEmpty());
    }

    @Test
    public void theNotesCommentRowsLikeAndDeleteOnesOwn() {
        signIn("10002");
        Activity detail = launch(NoteDetailActivity.class, intent(NoteDetailActivity.class).putExtra("note_id", "101"));
        assertTrue(waitForText(detail, "好可爱，期待我家小橙子"));
        // The row is looked up by its comment text. 好厉害… belongs to another user, so it shows a
        // like button but no delete button.
        View others = row(detail, "好厉害！我家桃子七个月才会翻身");
        assertFalse(others.findViewById(R.id.delete_btn).isShown());
        others.findViewById(R.id.support_btn).performClick();
        // A like is stored against the comment's id, not against the note.
        assertTrue(idleUntil(() -> StandInServer.get("note_comment_likes").contains("\"comment_id\":\"501\""), 5000));
        // The row is looked up again on each poll, since the list may rebind it; the like count
        // goes from empty to "1".
        assertTrue(idleUntil(() -> "1".equals(((TextView) row(detail, "好厉害！我家桃子七个月才会翻身")
                .findViewById(R.id.support_btn)).getText().toString()), 5000));

        // This comment is the signed-in user's own, so its delete button works and is followed by
        // the same confirm dialog.
        row(detail, "好可爱，期待我家小橙子").findViewById(R.id.delete_btn).performClick();
        idleUntil(() -> false, 300);
        click(detail, "确定");
        assertTrue(idleUntil(() -> find(detail, "好可爱，期待我家小橙子") == null, 5000));
        assertFalse(StandInServer.get("note_comments").contains("好可爱，期待我家小橙子"));
    }

    @Test
    public void aCommentDeletedOnItsOwnPageLeavesTheNote() {
        signIn("10002");
        Activity detail = launch(NoteDetailActivity.class, intent(NoteDetailActivity.class).putExtra("note_id", "101"));
        assertTrue(waitForText(detail, "好可爱，期待我家小橙子"));
        click(detail, "好可爱，期待我家小橙子");
        Activity comment = follow(detail);
        assertTrue(comment instanceof NoteCommentDetailActivity);
        assertTrue(waitForText(comment, "好可爱，期待我家小橙子"));
        // On the comment's own page, delete is a control labelled with the note_delete string, and
        // it is confirmed in the same way.
        click(comment, comment.getString(R.string.note_delete));
        click(comment, "确定");
        // After the delete, the comment page closes itself, and the note page beneath it drops the
        // row once its list reloads.
        assertTrue(idleUntil(comment::isFinishing, 5000));
        assertTrue(idleUntil(() -> find(detail, "好可爱，期待我家小橙子") == null, 5000));
    }

    @Test
    public void commentingOnANoteRaisesItsCountInTheSquare() {
        signIn("10002");
        // The index extra opens MainActivity on the tab whose list holds the notes.
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        assertTrue(waitForText(main, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。"));
        View note = row(main, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。");
        // With no comments yet, the comment field shows the user_center_comment label instead of a
        // number.
        assertEquals(main.getString(R.string.user_center_comment), ((TextView) note.findViewById(R.id.comment)).getText().toString());
        note.performClick();
        Activity detail = follow(main);
        detail.findViewById(R.id.note_comment_edit).performClick();
        // follow(detail) is the all-comments page that the bar opened, so the comment is sent from
        // there.
        write(follow(detail), "看着就暖和");
        // The square row in main, still under the other pages, must update its count to "1"
        // without being opened again.
        assertTrue(idleUntil(() -> "1".equals(((TextView) row(main, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。")
                .findViewById(R.id.comment)).getText().toString()), 5000));
    }

    /** Opens the comment box from the bar, types and sends. */
    private static void write(Activity screen, String text) {
        // The screen must have a note_comment_edit bar; clicking it opens the comment dialog.
        screen.findViewById(R.id.note_comment_edit).performClick();
        // This idle lets the dialog show, so that getLatestDialog returns the comment dialog and
        // not an earlier one.
        idleUntil(() -> false, 300);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText(text);
        // The same latest dialog is looked up again to press send once the text is set.
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_send).performClick();
        // This gives the send request time to finish before the caller checks the list or the
        // server.
        idleUntil(() -> false, 300);
    }
}
