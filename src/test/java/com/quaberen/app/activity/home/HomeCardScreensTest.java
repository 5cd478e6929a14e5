/*
 * Reaches the atlas, cartoon and workshop article screens the way a user does: from the home tab's
 * banner, or from a search and one section of its results. Each screen is then launched from the
 * intent the previous screen started, and the test checks the extras or the content it shows.
 * searchSection runs the search from the search icon and returns the section's result list; pager
 * finds the banner's ViewPager by a depth-first walk.
 */
package com.quaberen.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.home.atlas.AtlasDetailActivity;
import com.quaberen.app.activity.home.cartoon.CartoonDetailActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.activity.search.HomeSearchActivity;
import com.quaberen.app.activity.search.HomeSearchListActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.core.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

/**
 * The older cards' screens as the app reaches them: an atlas from the home tab's ad, a cartoon and a workshop article
 * from the search.
 */
@RunWith(AppTestRunner.class)
public class HomeCardScreensTest {

    /**
     * Screens.freshStart() supplies the rule that runs around each test here.
     */
    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void thePhotosAdOfTheHomeTabOpensItsAtlas() {
        // Set before MainActivity starts, so the home tab reads it when it is built.
        SpUtil.getInstance().putInt("key_user_state", 1);
        Activity main = Screens.launch(MainActivity.class);
        View banner = main.findViewById(R.id.banner);
        // The pages' positions are read below, so the banner must be shown and laid out first.
        assertTrue(Screens.idleUntil(() -> banner.isShown() && banner.getHeight() > 0, 5000));
        // the page on show is the first ad
        ViewPager pager = pager(banner);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen; only
            // that page is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent started = Screens.started(main);
        assertEquals(AtlasDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity atlas = Screens.launch(AtlasDetailActivity.class, started);
        assertTrue(Screens.waitForText(atlas, "备孕期的八个拉伸动作"));
        assertTrue(Screens.waitForText(atlas, "共3张"));
        // Three picture views, matching the "共3张" count above.
        assertEquals(3, ((LinearLayout) atlas.findViewById(R.id.atlas_pictures)).getChildCount());
    }

    @Test
    public void aCartoonFoundBySearchOpensItsDetail() {
        Activity list = searchSection("乖兔子", "漫画");
        assertTrue(Screens.waitForText(list, "乖兔子学刷牙"));
        Screens.click(list, "乖兔子学刷牙");
        Intent started = Screens.started(list);
        // The cartoon id travels as a String extra, not a number.
        assertEquals("1165", started.getStringExtra("cartoon_id"));
        Activity cartoon = Screens.launch(CartoonDetailActivity.class, started);
        assertTrue(Screens.waitForText(cartoon, "每天早晚刷两次"));
    }

    @Test
    public void aWorkshopArticleFoundBySearchOpensItsPage() {
        Activity list = searchSection("背奶", "豆妈工坊");
        assertTrue(Screens.waitForText(list, "豆妈分享：上班族妈妈的背奶日记"));
        Screens.click(list, "豆妈分享：上班族妈妈的背奶日记");
        Activity page = Screens.launch(WorkStudioDetailActivity.class, Screens.started(list));
        assertTrue(Screens.waitForText(page, "储奶袋、冰包和吸奶时间表，一篇讲清楚。"));
        String url = shadowOf((WebView) page.findViewById(R.id.work_studio_web)).getLastLoadedUrl();
        // The URL is the assertion's message, so a failure shows the address that was loaded.
        assertTrue(url, url.endsWith("/Beanmother/beanmotherInfo?uid=0&id=29146"));
    }

    /** Searches the keyword from the search icon, as a person does, and opens the result list of one section. */
    private static Activity searchSection(String keyword, String section) {
        HomeSearchActivity search = Screens.launch(HomeSearchActivity.class);
        assertTrue(Screens.waitForText(search, "热门搜索"));
        TextView edit = search.findViewById(R.id.search_edit);
        // the search icon opens the search panel, as the keyboard does
        ((ViewGroup) edit.getParent()).getChildAt(0).performClick();
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.waitForText(search, section));
        Screens.click(search, section);
        // The result list is launched with the intent the section click started.
        return Screens.launch(HomeSearchListActivity.class, Screens.started(search));
    }

    private static ViewPager pager(View view) {
        // The view itself is checked before its children, so a ViewPager passed in is returned at
        // once.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        // The instanceof test runs on every pass, so a view that is not a ViewGroup is never cast;
        // the first ViewPager in child order wins, and null means none was found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
