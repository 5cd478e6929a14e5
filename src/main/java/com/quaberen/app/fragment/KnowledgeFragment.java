/*
 * Hosts the knowledge tab: a RadioGroup of three tabs swaps a child fragment into child_container
 * through the child fragment manager. The expert review and baby topic tabs both show a
 * KnowledgeExpertFragment, and the magazine tab shows a KnowledgeMagazineFragment.
 */
package com.quaberen.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseFragment;

/**
 * 首页-知识tab
 */
public class KnowledgeFragment extends BaseFragment {

    private RadioGroup tabGroup;

    private FragmentManager childManager;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_knowledge, container, false);
    }

    @Override
    protected void initData() {
        childManager = getChildFragmentManager();
        tabGroup = (RadioGroup) mRootView.findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each check builds a new fragment instance, so returning to a tab starts its page
                // afresh; ids outside the three cases are ignored.
                switch (checkedId) {
                    case R.id.tab_expert_review://专家点评
                        showFragment(KnowledgeExpertFragment.newInstance("", ""));
                        break;
                    case R.id.tab_baby_topic://宝宝话题
                        showFragment(KnowledgeExpertFragment.newInstance("", ""));
                        break;
                    case R.id.tab_magazine://月刊
                        showFragment(KnowledgeMagazineFragment.newInstance("", ""));
                        break;
                }
            }
        });
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = childManager.beginTransaction();
        // replace removes whatever fragment was in child_container, so only the selected tab's
        // page stays attached.
        fragmentTransaction.replace(R.id.child_container, fragment);
        fragmentTransaction.commit();
    }
}
