/*
 * Drives other users' profile, fans, follows, likers and nickname-search screens. Each test signs
 * in as one user id, launches a screen with a user_id extra where one is needed, and waits for
 * text served by StandInServer. Follow taps are checked on the server: the test polls
 * StandInServer's "user_follows" for the exact uid and follow_uid pair, then checks the on-screen
 * label. StandInServer's state is shared by every test in the class and is reset after each one.
 */
package com.quaberen.app.activity.user;

import static com.quaberen.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.activity.MyCollectionActivity;
import com.quaberen.app.module.user.activity.UserSupportListActivity;
import com.quaberen.app.module.user.adapter.UserAttentionAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * A user's page and following them there, their fans and follows, and finding a user by nickname.
 */
@RunWith(AppTestRunner.class)
public class UserPagesTest {

    /**
     * Runs after every test, so a follow written by one test cannot satisfy the polling check of
     * the next.
     */
    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void aUsersPageShowsTheirProfileAndNotesAndFollowsThem() {
        signIn("10002");
        // The profile shown comes from the user_id extra, not from the signed-in account, so 10002
        // is viewing 10004's page here.
        Activity page = launch(UserCenterActivity.class, intent(UserCenterActivity.class).putExtra("user_id", "10004"));
        assertTrue(waitForText(page, "桃子麻麻"));
        assertTrue(waitForText(page, "笔记 4"));
        assertTrue(waitForText(page, "冬天给宝宝炖的苹果梨水，去皮切块加清水炖二十分钟，温热了喝。"));
        page.findViewById(R.id.lly_user_attention).performClick();
        // The click must first reach the server as a record pairing the signed-in uid with the
        // page owner's. The match is an exact JSON fragment, so a change in how StandInServer
        // writes the fields fails this line.
        assertTrue(idleUntil(() -> StandInServer.get("user_follows").contains("{\"uid\":\"10002\",\"follow_uid\":\"10004\"}"), 5000));
        // The label is checked only after the server holds the follow.
        assertTrue(waitForText(page, "已关注"));
    }

    @Test
    public void fansAndFollowsOfAUser() {
        signIn("10003");
        Activity page = launch(UserCenterActivity.class, intent(UserCenterActivity.class).putExtra("user_id", "10001"));
        assertTrue(waitForText(page, "粉丝 2"));
        // The fan count is asserted before it is clicked, so the click lands only once the count
        // has loaded. follow(page) then takes the screen that this click started.
        click(page, "粉丝 2");
        Activity fans = follow(page);
        assertTrue(fans instanceof AttentionActivity);
        assertTrue(waitForText(fans, "小橙子要出生啦"));
        assertTrue(waitForText(fans, "安安爸爸"));

        // Switching accounts in the same test. The follows screen is launched with only
        // KEY_ATTENTION_TYPE and no user_id, so it is expected to list the signed-in account's own
        // follows.
        signIn("10002");
        Activity own = launch(AttentionActivity.class, intent(AttentionActivity.class).putExtra("KEY_ATTENTION_TYPE", 2));
        assertTrue(waitForText(own, "朵朵妈妈"));
    }

    @Test
    public void thoseWhoLikedAUsersNotesAreListedAndFollowed() {
        signIn("10003");
        Activity likers = launch(UserSupportListActivity.class, intent(UserSupportListActivity.class).putExtra("user_id", "10004"));
        assertTrue(waitForText(likers, "可乐妈咪"));
        RecyclerView list = (RecyclerView) likers.findViewById(R.id.recycler_view);
        // the latest like first, each of the six likers once
        assertTrue(texts(list.getChildAt(0)).contains("可乐妈咪"));
        // The adapter's data is counted rather than the RecyclerView's children, because
        // getChildCount covers only the rows that are laid out.
        assertEquals(6, ((UserAttentionAdapter) list.getAdapter()).getData().size());
        list.getChildAt(0).findViewById(R.id.user_follow_text).performClick();
        assertTrue(idleUntil(() -> StandInServer.get("user_follows").contains("{\"uid\":\"10003\",\"follow_uid\":\"10008\"}"), 5000));
        assertTrue(idleUntil(() -> texts(list.getChildAt(0)).contains("已关注"), 5000));
    }

    @Test
    public void myCollectionOpensOnTheCollectedPosts() {
        // No account is signed in by this test before the screen opens.
        Activity collection = launch(MyCollectionActivity.class);
        assertTrue(waitForText(collection, "帖子"));
        assertTrue(waitForText(collection, "文章"));
        // the posts tab's five rows, laid out
        RecyclerView posts = collection.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out rows only, so this checks that the posts tab is filled on
        // screen, not the size of its data.
        assertTrue(posts.getChildCount() >= 5);
    }

    @Test
    public void aUserIsFoundByNicknameAndFollowed() {
        signIn("10003");
        Activity add = launch(AddAttentionActivity.class);
        add.findViewById(R.id.lly_search).performClick();
        EditText search = (EditText) add.findViewById(R.id.search_edit);
        search.setText("桃子");
        // IME_ACTION_SEARCH acts like the keyboard's search key after the text has been set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitForText(add, "辅食小能手"));
        RecyclerView results = (RecyclerView) add.findViewById(R.id.search_recycler_view);
        // Both counts are polled. Results can reach the adapter before layout has produced rows
        // that getChildAt can return.
        assertTrue(idleUntil(() -> results.getAdapter().getItemCount() > 0 && results.getChildCount() > 0, 5000));
        assertTrue(texts(results.getChildAt(0)).contains("桃子麻麻"));
        results.getChildAt(0).findViewById(R.id.lly_follow).performClick();
        assertTrue(idleUntil(() -> StandInServer.get("user_follows").contains("{\"uid\":\"10003\",\"follow_uid\":\"10004\"}"), 5000));
    }
}
