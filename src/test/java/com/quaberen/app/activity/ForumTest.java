/*
 * Walks the older forum screens, opening each next screen with follow after a tap or click, and
 * checks the texts each one shows once the server has answered. Writing is tried twice. As a
 * visitor, both the my-posts screen and the write screen start the login screen. Signed in as user
 * 10001, the new post must reach the server with the chosen category and appear in the forum and
 * in my posts.
 */
package com.quaberen.app.activity;

import static com.quaberen.app.Screens.click;
import static com.quaberen.app.Screens.follow;
import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The older forum: the community's forums, a forum's posts, a post with its replies, and writing a post.
 */
@RunWith(AppTestRunner.class)
public class ForumTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void browseAForumAndReadAPostWithItsReplies() {
        Activity community = launch(CommunityActivity.class);
        assertTrue(waitForText(community, "备孕怀孕"));
        Touch.tap(community, "备孕怀孕");
        Activity forum = follow(community);
        assertTrue(waitForText(forum, "孕吐太厉害怎么办"));
        Touch.tap(forum, "孕吐太厉害怎么办");
        Activity post = follow(forum);
        assertTrue(waitForText(post, "少吃多餐，早上起床前吃两片苏打饼干。"));
        assertTrue(waitForText(post, "每天早上都吐，吃什么都没胃口，求姐妹们支招。"));
    }

    @Test
    public void myPostsAndWritingAPostAskAVisitorToSignIn() {
        Activity mine = launch(MyPostActivity.class);
        // My posts starts the login screen only after it has loaded, so the test waits; peek
        // leaves the intent queued for started to take.
        Screens.idleUntil(() -> shadowOf(mine).peekNextStartedActivity() != null, 5000);
        assertEquals(LoginActivity.class.getName(), Screens.started(mine).getComponent().getClassName());

        Activity write = launch(PostActivity.class, Screens.intent(PostActivity.class).putExtra("fid", "95"));
        click(write, "发布");
        // The publish tap is refused at once, within the click's short idle.
        assertEquals(LoginActivity.class.getName(), Screens.started(write).getComponent().getClassName());
    }

    @Test
    public void aWrittenPostShowsInItsForumAndInMyPosts() {
        Screens.signIn("10001");
        // The extras that the forum list passes when it opens a forum.
        Intent intent = Screens.intent(ForumModuleActivity.class)
                .putExtra("fid", "95").putExtra("cate_name", "辣妈生活").putExtra("post_count", "1");
        Activity forum = launch(ForumModuleActivity.class, intent);
        assertTrue(waitForText(forum, "产后恢复瑜伽打卡"));
        forum.findViewById(R.id.fab).performClick();
        Activity write = follow(forum);
        click(write, "选择分类");
        Activity category = follow(write);
        assertTrue(waitForText(category, "产后恢复"));
        Touch.tap(category, "产后恢复");
        // Picking a category closes the category screen straight away, and the write screen then
        // shows the chosen name.
        assertTrue(category.isFinishing());
        assertTrue(waitForText(write, "产后恢复"));
        ((EditText) write.findViewById(R.id.post_subject)).setText("第一次带娃出门");
        ((EditText) write.findViewById(R.id.post_message)).setText("准备了满满一包东西。");
        click(write, "发布");
        Screens.idleUntil(write::isFinishing, 5000);
        assertTrue(write.isFinishing());
        assertTrue(waitForText(forum, "第一次带娃出门"));
        // forum_posts.5 is the new post in the server's data, and its typeid is the category
        // picked above.
        assertEquals("3", StandInServer.get("forum_posts.5.typeid"));
        assertTrue(waitForText(launch(MyPostActivity.class), "第一次带娃出门"));
    }
}
