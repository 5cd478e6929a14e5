/*
 * Checks the search screen: a search opens the results and keeps its word in the history until the
 * history is cleared, and the search type chosen in the popup travels with the search to the next
 * screen.
 */
package com.quaberen.app.activity;

import static com.quaberen.app.Screens.follow;
import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.started;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The older search: a search finds articles, its word is kept in the history (the DBFlow table db.Search) and counts
 * towards the hot words, and clearing the history empties it.
 */
@RunWith(AppTestRunner.class)
public class SearchTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void searchKeepsTheWordInTheHistoryUntilCleared() {
        Activity search = launch(SearchActivity.class);
        // Waiting for a hot word makes sure the screen has loaded before typing.
        assertTrue(waitForText(search, "辅食"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("补钙");
        search.findViewById(R.id.search_icon).performClick();
        Activity results = follow(search);
        assertTrue(waitForText(results, "孕期补钙的正确方法"));
        // The search adds to the server's count for the word, which reads "4" after this one
        // search.
        assertEquals("4", StandInServer.get("search_counts.补钙"));

        // A fresh launch shows the word, so the history is read back from storage and not held by
        // the first screen.
        Activity again = launch(SearchActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_tag).getVisibility());
        assertTrue(waitForText(again, "补钙"));
        again.findViewById(R.id.history_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.history_tag).getVisibility());
        // A new launch also hides the history, so clearing removed the stored words and not only
        // the views.
        assertEquals(View.GONE, launch(SearchActivity.class).findViewById(R.id.history_tag).getVisibility());
    }

    @Test
    public void theChosenSearchTypeGoesWithTheSearch() {
        Activity search = launch(SearchActivity.class);
        search.findViewById(R.id.search_type_view).performClick();
        // The post entry of the type popup changes the type the search is sent with.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.search_post_layout).performClick();
        ((EditText) search.findViewById(R.id.search_edit)).setText("补钙");
        search.findViewById(R.id.search_icon).performClick();
        // Screens.started returns the intent the search started, whose "type" extra must be
        // TYPE_POST.
        assertEquals(SearchActivity.TYPE_POST, started(search).getIntExtra("type", -1));
    }
}
