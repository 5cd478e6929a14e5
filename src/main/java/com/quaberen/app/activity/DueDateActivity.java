/*
 * Switches one container between two fragments in answer to DueDateCalculateEvent on EventBus.
 * Type 1 hides the set fragment and shows the calculate fragment. Type 2 goes back, and so does
 * the back key while the calculate fragment is visible. Registration starts in initData and ends
 * in onDestroy.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.fragment.DueDateCalculateFragment;
import com.quaberen.app.fragment.DueDateSetFragment;
import com.quaberen.app.model.event.DueDateCalculateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预产期：先显示预产期设置（DueDateSetFragment，key_guide_type 原样传入），
 * 点“计算”（DueDateCalculateEvent type 1）切到预产期计算，算出结果（type 2）后回到设置。
 */
public class DueDateActivity extends BaseActivity {

    private DueDateSetFragment setFragment;
    /**
     * Made only on the first type-1 event and null until then, which is why showSet and
     * onBackPressed check it.
     */
    private DueDateCalculateFragment calculateFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_due_date);
        showHomeAsUp();
        setTitle(R.string.due_date_activity_title);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // After the activity is recreated, the fragment manager restores its fragments, so looking
        // them up by tag reuses them instead of adding a second copy.
        setFragment = (DueDateSetFragment) getSupportFragmentManager().findFragmentByTag("due_date_set");
        calculateFragment = (DueDateCalculateFragment) getSupportFragmentManager().findFragmentByTag("due_date_calculate");
        // Only a newly made set fragment gets key_guide_type; a restored one keeps the arguments
        // it was saved with.
        if (setFragment == null) {
            setFragment = new DueDateSetFragment();
            Bundle args = new Bundle();
            args.putInt("key_guide_type", getIntentInt("key_guide_type"));
            setFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.due_date_container, setFragment, "due_date_set")
                    .commit();
        }
    }

    @Override
    protected void setListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalculateEvent(DueDateCalculateEvent event) {
        // Events of any other type are ignored.
        if (event.getType() == 1) {
            showCalculate();
        } else if (event.getType() == 2) {
            showSet();
        }
    }

    private void showCalculate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of replacing keeps both fragments and their entered values alive while
        // the other is shown.
        transaction.hide(setFragment);
        if (calculateFragment == null) {
            calculateFragment = new DueDateCalculateFragment();
            transaction.add(R.id.due_date_container, calculateFragment, "due_date_calculate");
        } else {
            transaction.show(calculateFragment);
        }
        transaction.commit();
    }

    private void showSet() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (calculateFragment != null) {
            transaction.hide(calculateFragment);
        }
        transaction.show(setFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (calculateFragment != null && !calculateFragment.isHidden()) {
            showSet();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
