/*
 * Hosts two pages, the user's applications and the user's reports, by swapping fragments in a
 * container instead of using the inherited list. initViews hides the base RecyclerView, shows the
 * fragment container, and wires two action buttons that each replace the container's content. It
 * then shows the applications page first. rowText returns null because this screen puts no rows
 * into the inherited list.
 */
package com.quaberen.app.module.tryout.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.module.tryout.fragment.UserTryoutRecordFragment;
import com.quaberen.app.module.tryout.fragment.UserTryoutReportFragment;
import com.quaberen.app.module.tryout.presenter.UserTryoutIndexPresenter;

/**
 * 我的试用：我的申请和我的报告两页。
 */
public class UserTryoutActivity extends BaseTextListActivity<UserTryoutIndexPresenter, Object> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_user_tryout);
        mRecyclerView.setVisibility(View.GONE);
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        showAction(R.id.action_one, "我的申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fragment is built on every tap, so switching pages reloads that list from
                // page 1.
                showPage(new UserTryoutRecordFragment());
            }
        });
        showAction(R.id.action_two, "我的报告", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(new UserTryoutReportFragment());
            }
        });
        // Starts on the applications page.
        showPage(new UserTryoutRecordFragment());
    }

    private void showPage(Fragment page) {
        // replace drops whatever fragment was in the container. commitAllowingStateLoss lets the
        // swap run even after the activity's state was saved, in which case the change can be lost
        // if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commitAllowingStateLoss();
    }

    @Override
    protected CharSequence rowText(Object item) {
        return null;
    }
}
