package com.quaberen.app.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.note.NoteCommentDetailActivity;
import com.quaberen.app.module.video.activity.VideoDetailActivity;

import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The video detail as the home expert tab opens it (extra "id"): the video (its source with a play token from the
 * server) with its related videos and comments, a related video opened in its place, a comment opened with its replies,
 * a like, a comment, and what the screen refuses: an empty comment, a second like, a comment by a visitor. (A tall
 * screen, so that the whole list is laid out.)
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VideoDetailTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    private static Activity open(String id) {
        Activity detail = Screens.launch(VideoDetailActivity.class, Screens.intent(VideoDetailActivity.class).putExtra("id", id));
        assertTrue(Screens.waitForText(detail, "讲得很清楚，谢谢医生！"));
        return detail;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idleUntil(() -> false, 600);
    }

    /** Types into the comment dialog and sends it. */
    private static void send(Activity detail, String text) {
        tap(detail, R.id.note_comment_edit);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_send).performClick();
        Screens.idleUntil(() -> false, 600);
    }

    @Test
    public void showsTheVideoWithItsRelatedVideosAndOpensOne() {
        Activity detail = open("v501");
        assertTrue(Screens.find(detail, "新生儿黄疸怎么办") != null);
        // the player got the video's source with a play token from the server
        assertTrue(Screens.idleUntil(() -> ((AliyunVodPlayerView) detail.findViewById(R.id.video_view)).getPlayerState()
                == IAliyunVodPlayer.PlayerState.Prepared, 3000));
        assertTrue(Screens.find(detail, "宝宝湿疹的护理") != null);
        // the other group's video is not related
        assertTrue(Screens.find(detail, "孕期营养怎么补") == null);

        Screens.click(detail, "宝宝湿疹的护理");
        assertTrue(Screens.waitForText(detail, detail.getString(R.string.video_detail_no_comments)));
        assertEquals("宝宝湿疹的护理", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void aCommentOpensItsDetailWithItsReplies() {
        Activity detail = open("v501");
        // a reply shows under its comment, not among the video's comments
        assertNull(Screens.find(detail, "同感，黄疸的要点都讲到了"));
        Screens.click(detail, "讲得很清楚，谢谢医生！");
        Activity comment = Screens.follow(detail);
        assertTrue(comment instanceof NoteCommentDetailActivity);
        assertTrue(Screens.waitForText(comment, "讲得很清楚，谢谢医生！"));
        assertTrue(Screens.waitForText(comment, "同感，黄疸的要点都讲到了"));
    }

    @Test
    public void likeAndCommentReachTheServerAndShow() {
        Screens.signIn("10001");
        Activity detail = open("v501");
        TextView like = detail.findViewById(R.id.support_btn);
        assertEquals("1", like.getText().toString());
        tap(detail, R.id.support_btn);
        assertEquals("2", like.getText().toString());
        assertTrue(StandInServer.get("video_supports").contains("\"uid\":\"10001\""));

        send(detail, "黄疸退了，谢谢分享");
        assertTrue(Screens.waitForText(detail, "黄疸退了，谢谢分享"));
        String comments = StandInServer.get("video_comments");
        assertTrue(comments, comments.contains("\"video_id\":\"v501\",\"uid\":\"10001\",\"content\":\"黄疸退了，谢谢分享\""));
    }

    @Test
    public void aSecondLikeIsRefusedAndAVisitorIsSentToTheLogin() {
        Screens.signIn("10002");
        Activity detail = open("v501");
        tap(detail, R.id.support_btn);
        assertEquals(detail.getString(R.string.has_been_praised), ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) detail.findViewById(R.id.support_btn)).getText().toString());

        SpUtil.getInstance().putBoolean("login_state", false);
        tap(detail, R.id.note_comment_edit);
        assertEquals(LoginActivity.class.getName(), Screens.started(detail).getComponent().getClassName());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        Screens.signIn("10001");
        Activity detail = open("v501");
        String before = StandInServer.get("video_comments");
        send(detail, "");
        assertEquals(detail.getString(R.string.comment_content_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandInServer.get("video_comments"));
        assertTrue(Screens.find(detail, "讲得很清楚，谢谢医生！") != null);
    }
}
