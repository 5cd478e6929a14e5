/*
 * A top-level questions-and-answers screen with two fragment tabs, latest questions and wonderful
 * answers, shown in a ViewPager driven by a SmartTabLayout. Navigation is not handled here; the
 * screen posts events on the default EventBus instead. The home button posts a DrawerEvent and the
 * back key posts an ExitEvent, leaving their receivers to decide what happens.
 */
package com.quaberen.app.activity;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.event.DrawerEvent;
import com.quaberen.app.event.ExitEvent;
import com.quaberen.app.fragment.LatestQuestionFragment;
import com.quaberen.app.fragment.WonderfulAnswerFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

public class InterlocutionActivity extends BaseActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_interlocution);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // Tab titles come from string resources, and the order of the add calls fixes the tab
        // order.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.interlocution_latest, LatestQuestionFragment.class)
                        .add(R.string.interlocution_wonderful_answer, WonderfulAnswerFragment.class)
                        .create());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true marks the item as handled. Ids other than home and ask fall through to
        // the superclass.
        if (id == android.R.id.home) {
            EventBus.getDefault().post(new DrawerEvent());
        } else if (id == R.id.action_ask) {
            openActivity(QuestionActivity.class);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_interlocution, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed, so the default back handling does not run for it
        // and this activity does not finish itself here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new ExitEvent());
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
