/*
 * Opens a video's full comment list from VideoDetailActivity, checks that the newest comment comes
 * first, follows a row into NoteCommentDetailActivity, and deletes the signed-in user's own
 * comment. The first test edits StandInServer's "video_comments" before any screen loads, so the
 * added comment is in every reply. It then judges order from the flat list of texts under the
 * window's decor view. The intent captured from the detail screen is launched unchanged, so the
 * list gets exactly the extras the detail screen sets.
 */
package com.quaberen.app.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.note.NoteCommentDetailActivity;
import com.quaberen.app.module.common.activity.CommonCommentListActivity;
import com.quaberen.app.module.video.activity.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * A video's comments, all of them, from the video detail's 查看评论, newest first, a row opening its replies, and one's
 * own deleted there. (A tall screen, so that the whole detail is laid out.)
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommonCommentListActivityTest {

    /**
     * Applied around each test, through Screens.freshStart().
     */
    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void aVideosCommentListShowsItsCommentsNewestFirst() {
        // another viewer's later comment, kept by the server
        List<Object> comments = new Gson().fromJson(StandInServer.get("video_comments"), List.class);
        Map<String, Object> comment = new HashMap<>();
        comment.put("id", "vc3");
        comment.put("video_id", "v501");
        comment.put("uid", "10001");
        comment.put("content", "收藏了，回头再看一遍");
        comment.put("create_time", 1797100000L);
        comments.add(comment);
        StandInServer.set("video_comments", comments);

        Activity detail = Screens.launch(VideoDetailActivity.class, Screens.intent(VideoDetailActivity.class).putExtra("id", "v501"));
        assertTrue(Screens.waitForText(detail, "讲得很清楚，谢谢医生！"));
        detail.findViewById(R.id.note_comment_view).performClick();
        // The click's intent is read back and launched by hand, after checking that its component
        // names CommonCommentListActivity.
        Intent intent = Screens.started(detail);
        assertEquals(CommonCommentListActivity.class.getName(), intent.getComponent().getClassName());

        Activity list = Screens.launch(CommonCommentListActivity.class, intent);
        assertTrue(Screens.waitForText(list, "讲得很清楚，谢谢医生！"));
        List<String> texts = Screens.texts(list.getWindow().getDecorView());
        // Order is taken from the texts' indexes in view order. The newer comment must be present
        // and must come before the older one. On failure the message prints every collected text.
        assertTrue(texts.toString(), texts.indexOf("收藏了，回头再看一遍") >= 0
                && texts.indexOf("收藏了，回头再看一遍") < texts.indexOf("讲得很清楚，谢谢医生！"));

        // a row opens its comment with the replies
        Screens.click(list, "讲得很清楚，谢谢医生！");
        Activity replies = Screens.follow(list);
        assertTrue(replies instanceof NoteCommentDetailActivity);
        assertTrue(Screens.waitForText(replies, "同感，黄疸的要点都讲到了"));
    }

    @Test
    public void onesOwnCommentIsDeletedFromTheList() {
        Screens.signIn("10002");
        // The list is opened directly with the extras the detail screen passes: video id, type "7"
        // as a String and dataType 5 as an int.
        Activity list = Screens.launch(CommonCommentListActivity.class, Screens.intent(CommonCommentListActivity.class)
                .putExtra("id", "v501").putExtra("type", "7").putExtra("dataType", 5));
        assertTrue(Screens.waitForText(list, "讲得很清楚，谢谢医生！"));
        // row() scopes the lookup to the row holding that text, so this comment's delete button is
        // the one tapped.
        Screens.row(list, "讲得很清楚，谢谢医生！").findViewById(R.id.delete_btn).performClick();
        // A predicate that is never true just lets queued work run for 300 ms, so the confirm
        // dialog can appear before 确定 is clicked.
        Screens.idleUntil(() -> false, 300);
        Screens.click(list, "确定");
        assertTrue(Screens.idleUntil(() -> Screens.find(list, "讲得很清楚，谢谢医生！") == null, 5000));
        // The comment must be gone from the server's stored list as well as from the screen.
        assertFalse(StandInServer.get("video_comments").contains("讲得很清楚，谢谢医生！"));
    }
}
