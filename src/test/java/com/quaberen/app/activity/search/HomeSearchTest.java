/*
 * Tests the home search screen: a hot word search, the same word repeated from history, opening
 * one section's result list, history kept on the server for a signed-in user and then cleared, and
 * a search with an empty query. On the same screen, a home area with the hot and history words
 * switches with a results area (swipeRefreshLayout_2). The back helper returns from results to the
 * home area.
 */
package com.quaberen.app.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;


/**
 * The home search: a hot word, the same word again from the history, the result list of one section, a signed-in
 * user's history on the server, and an empty query.
 */
@RunWith(AppTestRunner.class)
public class HomeSearchTest {

    /**
     * Screens.freshStart() supplies the rule that wraps each test in this class.
     */
    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void searchWithAHotWordThenFromHistoryAndOpenASection() {
        HomeSearchActivity search = Screens.launch(HomeSearchActivity.class);
        assertTrue(Screens.waitForText(search, "热门搜索"));
        // Clicking a hot word runs the search at once, and its results include both an article and
        // a video.
        Screens.click(search, "拍嗝");
        assertTrue(Screens.waitForText(search, "三步学会给宝宝拍嗝"));
        assertTrue(Screens.waitForText(search, "视频：三步学会给宝宝拍嗝"));

        Screens.click(search, "知识");
        // Clicking the 知识 section only starts an intent. The test checks that the intent carries
        // the keyword and queryType 1, then launches the list itself from that intent.
        Intent list = Screens.started(search);
        assertEquals(HomeSearchListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("拍嗝", list.getStringExtra("keyword"));
        assertEquals(1, list.getIntExtra("queryType", -1));
        Activity section = Screens.launch(HomeSearchListActivity.class, list);
        assertTrue(Screens.waitForText(section, "视频：三步学会给宝宝拍嗝"));

        // Back leaves the results and returns to the home area, which now lists the word under
        // 历史搜索.
        back(search);
        assertTrue(Screens.waitForText(search, "历史搜索"));
        // On the home area the results container is hidden; clicking a history word makes it
        // visible again.
        assertEquals(View.GONE, search.findViewById(R.id.swipeRefreshLayout_2).getVisibility());
        Screens.click(search, "拍嗝");
        assertEquals(View.VISIBLE, search.findViewById(R.id.swipeRefreshLayout_2).getVisibility());
        assertTrue(Screens.waitForText(search, "三步学会给宝宝拍嗝"));
    }

    @Test
    public void aSignedInUsersSearchIsKeptOnTheServerUntilCleared() {
        Screens.signIn("10002");
        HomeSearchActivity search = Screens.launch(HomeSearchActivity.class);
        assertTrue(Screens.waitForText(search, "热门搜索"));
        // A signed-in user with no saved searches gets no history section.
        assertNull(Screens.find(search, "历史搜索"));
        Screens.click(search, "拍嗝");
        assertTrue(Screens.waitForText(search, "三步学会给宝宝拍嗝"));
        // The signed-in search is stored on the server as a one-entry JSON list under the user's
        // record.
        assertEquals("[{\"keywords\":\"拍嗝\"}]", StandInServer.get("users.1.search_history"));

        back(search);
        assertTrue(Screens.waitForText(search, "历史搜索"));
        ((View) Screens.find(search, "历史搜索").getParent()).findViewById(R.id.img_right).performClick();
        assertTrue(Screens.idleUntil(() -> "[]".equals(StandInServer.get("users.1.search_history")), 3000));
        // the page that it loads again shows no history
        Screens.idleUntil(() -> false, 1000);
        assertNull(Screens.find(search, "历史搜索"));
    }

    @Test
    public void anEmptyQueryOnlyAsksForAWord() {
        HomeSearchActivity search = Screens.launch(HomeSearchActivity.class);
        assertTrue(Screens.waitForText(search, "热门搜索"));
        TextView edit = search.findViewById(R.id.search_edit);
        // Firing the IME search action on an empty field runs the same path as pressing search on
        // the keyboard.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idleUntil(() -> false, 500);
        // Instead of searching, the screen shows the search_hint text as a toast, and the results
        // area stays hidden.
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.swipeRefreshLayout_2).getVisibility());
    }

    private static void back(Activity activity) {
        // Only a key-down event is sent, and the activity's onKeyDown handles it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The idle lets the screen settle before the caller checks it.
        Screens.idleUntil(() -> false, 500);
    }
}
