/*
 * Checks the older information screens against the server's data. An article opened from the
 * information list takes a comment, a comment sent with no valid session leads to the login screen
 * and is not stored, and a picture set pages through its pictures. Comments are typed into a popup
 * window rather than the activity's window, so those tests reach its fields through the popup's
 * content view.
 */
package com.quaberen.app.activity;

import static com.quaberen.app.Screens.follow;
import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The older information screens: an article from the information page, commenting on it, and a picture set.
 */
@RunWith(AppTestRunner.class)
public class InformationTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void readAnArticleAndCommentOnIt() {
        // Sending a comment needs a signed-in user.
        Screens.signIn("10003");
        Activity information = launch(InformationActivity.class);
        assertTrue(waitForText(information, "孕期补钙的正确方法"));
        Touch.tap(information, "孕期补钙的正确方法");
        Activity article = follow(information);
        assertTrue(waitForText(article, "一直在喝牛奶，原来还要注意维生素D。"));

        article.findViewById(R.id.comment_edit_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.comment_edit)).setText("谢谢，学到了");
        popup.getContentView().findViewById(R.id.comment_send).performClick();
        assertTrue(waitForText(article, "谢谢，学到了"));
        // The comment is stored on the server, not only shown.
        assertTrue(StandInServer.get("info_comments").contains("谢谢，学到了"));
    }

    @Test
    public void aCommentWithAnExpiredSessionAsksToSignInAgain() {
        Screens.signIn("10003");
        // Emptying the sessions keeps the app's token but leaves the server with no session for
        // it.
        StandInServer.set("user_sessions", new java.util.HashMap<String, Object>());
        Activity article = launch(ArticleDetailsActivity.class,
                Screens.intent(ArticleDetailsActivity.class).putExtra("info_id", "502").putExtra("type", 1));
        assertTrue(waitForText(article, "孕妇能不能喝咖啡"));
        article.findViewById(R.id.comment_edit_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.comment_edit)).setText("一天一杯可以吗");
        popup.getContentView().findViewById(R.id.comment_send).performClick();
        // The login screen is started only after the server refuses the comment, so the test waits
        // for it.
        Screens.idleUntil(() -> shadowOf(article).peekNextStartedActivity() != null, 5000);
        assertEquals(LoginActivity.class.getName(), Screens.started(article).getComponent().getClassName());
        assertTrue(!StandInServer.get("info_comments").contains("一天一杯可以吗"));
    }

    @Test
    public void swipeAPictureSet() {
        Activity gallery = launch(GalleryActivity.class, Screens.intent(GalleryActivity.class).putExtra("image_id", "801"));
        assertTrue(waitForText(gallery, "周一：清蒸鱼和青菜"));
        // The count text holds the number of pictures after a slash, and this set has three.
        assertEquals("/3", ((TextView) gallery.findViewById(R.id.count)).getText().toString());
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(waitForText(gallery, "周二：番茄牛腩"));
        // The position shown is counted from one, so page index 1 shows 2.
        assertEquals("2", ((TextView) gallery.findViewById(R.id.position)).getText().toString());
    }
}
