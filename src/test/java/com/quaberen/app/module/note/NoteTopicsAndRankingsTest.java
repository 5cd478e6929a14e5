/*
 * Walks from the note tab's square into topics, activities and rankings, and checks what each
 * screen lists. A topic shows only the notes that carry its #name#. In one test user 10003 likes a
 * topic's note, follows its author and opens the author's page, with StandInServer checked along
 * the way. The server is reset after each test.
 */
package com.quaberen.app.module.note;

import static com.quaberen.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.note.activity.NoteRankingListActivity;
import com.quaberen.app.module.note.activity.NoteTopicCategoryActivity;
import com.quaberen.app.module.note.activity.NoteTopicDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The square's entries: a topic and its notes (liked, their author followed), and the rankings.
 */
@RunWith(AppTestRunner.class)
public class NoteTopicsAndRankingsTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void aTopicListsTheNotesThatNameIt() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        assertTrue(waitForText(main, "专题"));
        // 专题 leads to the topic categories. Choosing #宝宝成长记录# lists its two notes and not the
        // apple-pear water note, which lacks the tag.
        click(main, "专题");
        Activity topics = follow(main);
        assertTrue(topics instanceof NoteTopicCategoryActivity);
        assertTrue(waitForText(topics, "#宝宝成长记录#"));
        click(topics, "#宝宝成长记录#");
        Activity topic = follow(topics);
        assertTrue(topic instanceof NoteTopicDetailsActivity);
        assertTrue(waitForText(topic, "桃子今天会叫妈妈了！虽然发音还不太清楚，但我听得清清楚楚 #宝宝成长记录#"));
        assertTrue(waitForText(topic, "朵朵今天第一次翻身成功！从侧躺到趴着只用了几秒钟，全家都在旁边鼓掌 #宝宝成长记录#"));
        assertNull(find(topic, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。"));
    }

    @Test
    public void aTopicsNoteIsLikedAndItsAuthorFollowed() {
        signIn("10003");
        // The topic screen is opened directly with topic_id 1 and the topic's name.
        Activity topic = launch(NoteTopicDetailsActivity.class, intent(NoteTopicDetailsActivity.class)
                .putExtra("topic_id", "1").putExtra("topic_name", "宝宝成长记录"));
        String text = "桃子今天会叫妈妈了！虽然发音还不太清楚，但我听得清清楚楚 #宝宝成长记录#";
        assertTrue(waitForText(topic, text));
        // The praise label shows the note's like count and must read "7" after the like.
        row(topic, text).findViewById(R.id.praise).performClick();
        assertTrue(idleUntil(() -> "7".equals(((TextView) row(topic, text).findViewById(R.id.praise)).getText().toString()), 5000));
        row(topic, text).findViewById(R.id.follow_text).performClick();
        // The follow is matched as an exact JSON object, so the key order, uid before follow_uid,
        // must match the server's output.
        assertTrue(idleUntil(() -> StandInServer.get("user_follows").contains("{\"uid\":\"10003\",\"follow_uid\":\"10004\"}"), 5000));
        // Tapping the avatar starts UserCenterActivity, as read from the intent the topic screen
        // started.
        row(topic, text).findViewById(R.id.avatar).performClick();
        assertEquals(UserCenterActivity.class.getName(), started(topic).getComponent().getClassName());
    }

    @Test
    public void anActivityOpensTheNotesOfItsTopic() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        assertTrue(waitForText(main, "活动"));
        // An activity entry opens the topic it belongs to, here #宝宝辅食工具#.
        click(main, "活动");
        Activity activities = follow(main);
        assertTrue(waitForText(activities, "辅食工具大分享"));
        click(activities, "辅食工具大分享");
        Activity topic = follow(activities);
        assertTrue(topic instanceof NoteTopicDetailsActivity);
        assertTrue(waitForText(topic, "#宝宝辅食工具#"));
    }

    @Test
    public void theRankingsShowTheMostLikedNotesAndTheMostActiveUsers() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("index", 1));
        assertTrue(waitForText(main, "排行榜"));
        click(main, "排行榜");
        Activity rankings = follow(main);
        assertTrue(rankings instanceof NoteRankingListActivity);
        // note 117 has the most likes
        assertTrue(waitForText(rankings, "桃子今天会叫妈妈了！虽然发音还不太清楚，但我听得清清楚楚 #宝宝成长记录#"));
        // The 活跃榜 tab lists active users with counts in the form "笔记 4 · 获赞 10".
        click(rankings, "活跃榜");
        assertTrue(waitForText(rankings, "笔记 4 · 获赞 10"));
    }
}
