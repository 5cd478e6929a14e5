package com.quaberen.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Starts the app the way the OS would and shows what its windows show (the README's start command; surefire does not
 * pick this class up in the test run). System properties:
 * activity  an activity class to start instead of the launcher (e.g. com.quaberen.app.module.main.MainActivity);
 * extras    its extras, "key=value,key=value" (whole numbers and true/false are passed as int and boolean, a value in
 *           single quotes as text);
 * photos    picture files copied into the device's pictures folder before the app starts, "a.png,b.png" (the image
 *           picker lists them);
 * click     views to tap one after the other, "text;text": the view showing that text as printed (or its nearest clickable parent),
 *           or "@name" for the view with the id R.id.name; "@name=text" types text into that view; "<back>" presses back;
 *           a list row, or "~text" (or "~@name"), gets a finger's touch, for lists that read their clicks from touches;
 *           "near>text" taps the view showing text nearest to the one showing near (in the smallest group holding both);
 *           "<scroll>" scrolls the shown list to its end (or turns the shown pager one page), "<enter>" presses the
 *           keyboard's action key (search, done) on the field typed into last.
 * Each screen's texts (with a popup window's and the toast that a tap made) are printed and a screenshot is saved
 * under target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = com.quaberen.app.module.note.NotePublishTest.NumericAddresses.class)
public class AppStarter {

    private int shot;
    /** The activities that earlier screens showed, for "<back>". */
    private final List<Activity> shown = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private int toasts;
    /** The field typed into last, for "<enter>". */
    private TextView typedField;

    @Test
    public void start() throws Exception {
        for (String photo : System.getProperty("photos", "").split(",")) {
            if (!photo.isEmpty()) {
                Screens.putPicture(photo, new File(photo).getName());
            }
        }
        if (!System.getProperty("user", "").isEmpty()) {
            Screens.signIn(System.getProperty("user"));
        }
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    putExtra(intent, pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1).trim());
                }
            }
        }
        Activity activity = follow(launch(intent));
        show(activity);
        for (String text : System.getProperty("click", "").split(";")) {
            if (text.isEmpty()) {
                continue;
            }
            View window = topWindow(activity);
            if (text.equals("<back>")) {
                System.out.println("-- back");
                activity.onBackPressed();
                settle();
                if (activity.isFinishing() && !shown.isEmpty()) {
                    activity = below();
                }
                activity = follow(activity);
                show(activity);
                continue;
            }
            if (text.startsWith("@") && text.contains("=")) {
                View field = window.findViewById(activity.getResources().getIdentifier(
                        text.substring(1, text.indexOf('=')), "id", activity.getPackageName()));
                System.out.println("-- type \"" + text + "\"");
                String typed = text.substring(text.indexOf('=') + 1);
                typedField = (TextView) field;
                // "sms:<mobile>" types the text-message code that the phone got, read from the server stand-in
                ((TextView) field).setText(typed.startsWith("sms:") ? StandInServer.get("account_sms_codes." + typed.substring(4)) : typed);
                continue;
            }
            boolean touch = text.startsWith("~");
            text = touch ? text.substring(1) : text;
            View view = text.startsWith("@") ? window.findViewById(activity.getResources()
                    .getIdentifier(text.substring(1), "id", activity.getPackageName())) : findNear(window, text);
            boolean word = text.equals("<scroll>") || text.equals("<enter>");
            if (view == null && !word) {
                System.out.println("(no view shows \"" + text + "\")");
                continue;
            }
            System.out.println(word ? "-- " + text : "-- tap \"" + text + "\"");
            if (text.equals("<scroll>")) {
                scroll(window);
            } else if (text.equals("<enter>")) {
                typedField.onEditorAction(typedField.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else if (touch || view.getParent() instanceof RecyclerView && !clickedByAdapter((RecyclerView) view.getParent())) {
                Screens.tap(view);
            } else if (view.isEnabled()) {
                view.performClick();
            }
            settle();
            if (activity.isFinishing() && !shown.isEmpty()
                    && (shadowOf(activity).getResultIntent() != null || shadowOf(activity).getResultCode() != Activity.RESULT_CANCELED)) {
                // a screen that closes with a result hands it to the one that started it
                shadowOf(shown.get(shown.size() - 1)).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
                activity = below();
            }
            Activity before = activity;
            activity = follow(activity);
            if (activity != before && !before.isFinishing()) {
                shown.add(before);
            }
            while (activity.isFinishing() && !shown.isEmpty()) {
                // a screen that closed itself (saved, logged in) shows the one below it again
                activity = follow(below());
            }
            show(activity);
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
            intent.putExtra(key, value.substring(1, value.length() - 1));
        } else if (value.matches("-?\\d+")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The screen below the one that closed, brought to the front again as Android does (restarted and resumed). */
    private Activity below() {
        Activity below = shown.remove(shown.size() - 1);
        controllers.get(below).restart().resume();
        settle();
        return below;
    }

    /** Runs the main looper for a while, so that replies of the server stand-in and loaded images arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the activities that the current one starts, as the OS would, until one stays. */
    private Activity follow(Activity activity) throws ClassNotFoundException {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            // the screen that the new one covers is paused and stopped
            controllers.get(activity).pause().stop();
            activity = launch(next);
        }
        return activity;
    }

    /** The popup window or the dialog on top of the activity, if one shows, else the activity's window. */
    private static View topWindow(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private void show(Activity activity) throws IOException {
        System.out.println("== " + activity.getClass().getName());
        View window = topWindow(activity);
        if (window != activity.getWindow().getDecorView()) {
            print(activity.getWindow().getDecorView());
            System.out.println(window.getClass().getName().contains("Popup") ? "-- popup" : "-- dialog");
        }
        print(window);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("-- toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (window != root) {
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot " + file.getPath() + ")");
    }

    private static void print(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Scrolls the shown list to its end, where a list loads its next page, or else turns the shown pager one page. */
    private static void scroll(View window) {
        // a swipe up first collapses the header above the list, as a coordinator layout's app bar does
        AppBarLayout bar = (AppBarLayout) shownView(window, AppBarLayout.class);
        if (bar != null) {
            bar.setExpanded(false, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the frame drawn after it lets a pager that was below the header turn to its page
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RecyclerView list = (RecyclerView) shownView(window, RecyclerView.class);
        ViewPager pager = (ViewPager) shownView(window, ViewPager.class);
        if (list != null && list.getAdapter() != null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    /** The first view of the type that shows on the screen (not hidden, nor on a pager's page off the screen). */
    private static View shownView(View view, Class<? extends View> type) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the list's adapter hears its rows' clicks (else the list reads them from touches, e.g. an item touch listener). */
    private static boolean clickedByAdapter(RecyclerView list) {
        return list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener() != null;
    }

    /**
     * The view showing the text; for "near>text", the one showing the text in the smallest group that also shows near
     * (e.g. the 更多 of one list's title among several).
     */
    private static View findNear(View window, String text) {
        int split = text.startsWith("<") ? -1 : text.indexOf('>');
        if (split < 0) {
            return find(window, text);
        }
        View view = null;
        for (View group = find(window, text.substring(0, split)); view == null && group != null;
                group = group.getParent() instanceof View ? (View) group.getParent() : null) {
            view = find(group, text.substring(split + 1));
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim().replace('\n', ' '))) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof RecyclerView)) {
                target = (View) target.getParent();
            }
            return target.isClickable() || target.getParent() instanceof RecyclerView ? target : view;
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
}
