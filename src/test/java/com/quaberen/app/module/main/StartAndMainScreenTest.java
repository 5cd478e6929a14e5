/*
 * Drives the app's start path with Robolectric's activity controllers and main-looper idling. On
 * first run LauncherActivity starts MyStateActivity, and a choice there starts MainActivity; a
 * second launcher run goes straight to MainActivity. Other tests check the update prompt against
 * the server's build number, and tab choice through the "index" extra and an EventBus event.
 * start() reads the intent an activity recorded and launches its class, and idleUntil() polls the
 * looper while server replies arrive.
 */
package com.quaberen.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.activity.MyStateActivity;
import com.quaberen.app.module.discovery.fragment.DiscoveryIndexFragment;
import com.quaberen.app.module.note.fragment.NoteIndexFragment;
import com.quaberen.core.base.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The start as a new user sees it: the launcher, the first-run guide, then the main screen with its tabs.
 */
@RunWith(AppTestRunner.class)
public class StartAndMainScreenTest {

    @After
    public void resetServer() throws Exception {
        // Both the first-run choice and the build number change server-side state, so it is
        // restored after each test.
        StandInServer.reset();
    }

    @Test
    public void firstRunShowsTheGuideThenTheChosenStateOpensTheMainScreen() {
        Activity guide = start(launch(LauncherActivity.class));
        assertTrue(guide instanceof MyStateActivity);
        // The bottom bar must show, since the next step clicks its first child.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bottom_layout).getVisibility());

        // "先随便看看": the first choice in the guide's bottom bar
        ((ViewGroup) guide.findViewById(R.id.bottom_layout)).getChildAt(0).performClick();
        Activity main = start(guide);
        assertTrue(main instanceof MainActivity);
        // Each of the five tab labels must actually be shown, not just present in the layout.
        for (int tab : new int[]{R.id.tab_home_text, R.id.tab_note_text, R.id.tab_course_text, R.id.tab_discovery_text, R.id.tab_personal_text}) {
            assertTrue(main.findViewById(tab).isShown());
        }
        assertEquals("首页", ((TextView) main.findViewById(R.id.tab_home_text)).getText().toString());

        // The state chosen above persists, so a second launcher run skips the guide and starts the
        // main screen.
        assertTrue(start(launch(LauncherActivity.class)) instanceof MainActivity);
    }

    @Test
    public void updatePromptShowsOnlyForANewerBuild() {
        // Granted first so the main screen's start is not held up by permission requests before it
        // checks for updates.
        grantStartPermissions();
        // With the server's build number at 2 the prompt must appear; at 1 below it must not.
        StandInServer.set("app.build_number", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The update check is answered from the server on another thread, so the looper is polled
        // until the dialog shows.
        idleUntil(() -> updatePrompt() != null, 5000);
        assertEquals(StandInServer.get("app.update_msg"),
                ((TextView) updatePrompt().findViewById(R.id.pop_content)).getText().toString());
        // Dismissed, so updatePrompt() cannot find this dialog again during the second check.
        updatePrompt().dismiss();

        StandInServer.set("app.build_number", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // A condition that never holds makes this wait the full 2000 ms, giving any late reply
        // time to show a dialog before the null check.
        idleUntil(() -> false, 2000);
        assertNull(updatePrompt());
    }

    @Test
    public void indexExtraAndTabEventPickTheTabAndBackTwiceLeaves() {
        // An "index" of 3 must open the main screen on the discovery tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling lets the posted fragment transactions run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main, DiscoveryIndexFragment.class));

        // Posting this event must switch the tab to notes and hide discovery, as the two
        // assertions below check.
        EventBus.getDefault().post(new BaseEvent(1034, "note"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(main, NoteIndexFragment.class));
        assertFalse(visible(main, DiscoveryIndexFragment.class));

        // The first back press only shows the exit toast and leaves the activity open; the second
        // press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The showing dialog that holds the update text, if any. */
    private static Dialog updatePrompt() {
        // Only a dialog that is still showing and holds R.id.pop_content counts, so dismissed or
        // unrelated dialogs give null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.pop_content) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Returns the visibility of the first fragment of the type, or false if the manager holds none
     * of it.
     */
    private static boolean visible(MainActivity main, Class<?> fragmentType) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragmentType.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }

    private static Activity launch(Class<? extends Activity> type) {
        // setup() takes the activity through create, start and resume; idling afterwards runs the
        // work those steps posted.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the given one started, as the OS would. */
    @SuppressWarnings("unchecked")
    private static Activity start(Activity from) {
        // Reads the next intent the activity recorded and launches the class named in its
        // component. A class that cannot be loaded becomes an AssertionError, so the test fails
        // there.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper while replies from the server stand-in arrive, until the condition holds or the time is up. */
    private static void idleUntil(java.util.function.BooleanSupplier done, long millis) {
        // The looper is idled at least once even if millis is 0. Each miss sleeps 50 ms so replies
        // from other threads can arrive. An interrupt ends the wait early. The method does not
        // report a timeout; callers assert the condition or check its effect afterwards.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
