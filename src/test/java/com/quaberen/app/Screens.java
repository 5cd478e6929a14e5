package com.quaberen.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.core.util.SpUtil;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * What the screen tests share: starting activities as the OS would, running the main looper while the server stand-in
 * answers, and finding views by the text they show.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts an activity with an intent (extras as its callers put them) and lets its first calls come back. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(() -> false, 300);
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** An intent for a screen, as its callers build it. */
    public static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The intent of the activity that the given one started last, or null. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that the given one started, as the OS would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper while replies from the server stand-in arrive, until the condition holds or the time is up;
     * its clock moves on as the time passes, so delayed posts run as on a device.
     */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Waits (up to five seconds) until the activity's window, or a dialog on it, shows the text. */
    public static boolean waitForText(Activity activity, String text) {
        return idleUntil(() -> find(activity, text) != null, 5000);
    }

    /** The visible view of the activity (or of a showing dialog) that shows exactly this text, or null. */
    public static View find(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View found = find(dialog.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows this text. */
    public static View row(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view that shows this text (or its nearest clickable parent), as a person would. */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + activity.getClass().getSimpleName()
                    + ": " + texts(activity.getWindow().getDecorView()));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleUntil(() -> false, 300);
    }

    /**
     * A finger's tap (down and up) on the middle of a view, given to its window: for lists whose own touch listener
     * tells which row (and which child of it) was tapped.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleUntil(() -> false, 300);
    }

    /** Puts a picture file on the device under this name, in its pictures folder (where the image picker finds it). */
    public static void putPicture(String file, String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        Files.copy(new File(file).toPath(), new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Puts pictures of these names on the device (copies of the server stand-in's placeholder image), picks them in the
     * image picker that the activity opened, as a person would, and hands them back to it.
     */
    public static void pickPictures(Activity activity, String... names) throws IOException {
        for (String name : names) {
            putPicture("stubs/server/placeholder.png", name);
        }
        Activity picker = follow(activity);
        for (String name : names) {
            click(picker, name);
        }
        click(picker, "完成");
        shadowOf(activity).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> false, 300);
    }

    /** The texts that a window shows, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Begins signed in as a user of data/users.json: a session on the server and the values that a login stores
     * (activity.LoginActivity), for tests whose job starts behind the login.
     */
    public static void signIn(String uid) {
        SpUtil store = SpUtil.getInstance();
        store.putBoolean("login_state", true);
        store.putString("user_token", StandInServer.newSession(uid));
        store.putString("user_id", uid);
        for (com.google.gson.JsonElement user : new com.google.gson.JsonParser().parse(StandInServer.get("users")).getAsJsonArray()) {
            if (user.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                store.putString("user_nickname", user.getAsJsonObject().get("nickname").getAsString());
                store.putString("signature", user.getAsJsonObject().get("signature").getAsString());
            }
        }
    }

    /**
     * For tests' @Rule: each test begins and ends with the server stand-in's own content.
     */
    public static TestRule freshStart() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                StandInServer.reset();
            }

            @Override
            protected void after() {
                try {
                    StandInServer.reset();
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
        };
    }
}
