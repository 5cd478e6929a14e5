/*
 * Hosts the forum screen, with ForumClassifyFragment in the left container. Each ForumEvent it
 * posts either creates the right-hand ForumDetailFragment for that id or, once that fragment
 * exists, passes the new id to it through setType. The fragment registers for events in initData
 * and unregisters in onDestroy.
 */
package com.quaberen.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.event.ForumEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumFragment extends BaseFragment {
    private ForumDetailFragment forumDetailFragment;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_forum, container, false);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getChildFragmentManager().beginTransaction().replace(R.id.classify_left, ForumClassifyFragment.newInstance("呵呵")).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onForumEvent(ForumEvent event) {
        // The detail fragment is created on the first event only; later events reuse it instead of
        // replacing it.
        if (forumDetailFragment == null) {
            forumDetailFragment = ForumDetailFragment.newInstance(event.type);
            getChildFragmentManager().beginTransaction().replace(R.id.classify_right, forumDetailFragment).commit();
        } else {
            forumDetailFragment.setType(event.type);
        }
    }
}
