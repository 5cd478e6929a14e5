/*
 * Shows the user's level page: a header text with the group name and total experience, then one
 * multi-type list that setData assembles from the presenter's UserLevelIndexBean. Title rows and
 * rule or level rows are interleaved in a fixed order. Every rule and level bean gets its row type
 * set here before the adapter sees it.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.user.UserLevelIndexBean;
import com.quaberen.app.model.bean.user.UserLevelItemBean;
import com.quaberen.app.model.bean.user.UserLevelRuleBean;
import com.quaberen.app.model.bean.user.UserLevelTitleBean;
import com.quaberen.app.module.user.adapter.UserLevelAdapter;
import com.quaberen.app.module.user.contract.UserLevelContract;
import com.quaberen.app.module.user.presenter.UserLevelPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的等级：当前等级与经验，新手任务、日常任务和各等级所需经验。
 */
public class UserLevelActivity extends BaseMvpActivity<UserLevelPresenter> implements UserLevelContract.View {

    private TextView mGroup;
    private RecyclerView mRecyclerView;
    private UserLevelAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_level);
        mGroup = (TextView) findViewById(R.id.user_level_group);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new UserLevelAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    public void setData(UserLevelIndexBean indexBean) {
        // Without a group, the header text is left as it was.
        if (indexBean.group != null) {
            mGroup.setText(getString(R.string.user_level_group_format, indexBean.group.gname, indexBean.totalEmpiricalValue));
        }
        // Rows go in this order: novice title and tasks, daily title and tasks, level title and
        // levels; for example 2 novice tasks, 3 daily tasks and 4 levels give 1+2+1+3+1+4 = 12
        // rows.
        List<MultiItemEntity> items = new ArrayList<>();
        // The novice section, title included, is skipped when its list is null or empty, whereas
        // the daily and level titles are added even when no rows follow them.
        if (indexBean.newMemberEmpiricalRules != null && !indexBean.newMemberEmpiricalRules.isEmpty()) {
            items.add(new UserLevelTitleBean(UserLevelAdapter.TASK_TITLE_NOVICE, null));
            items.addAll(rules(indexBean.newMemberEmpiricalRules));
        }
        items.add(new UserLevelTitleBean(UserLevelAdapter.TASK_TITLE_DAILY, indexBean.todayEmpiricalValue));
        if (indexBean.todayMemberEmpiricalRules != null) {
            items.addAll(rules(indexBean.todayMemberEmpiricalRules));
        }
        items.add(new UserLevelTitleBean(UserLevelAdapter.LEVEL_TITLE, null));
        if (indexBean.groupRules != null) {
            for (UserLevelItemBean level : indexBean.groupRules) {
                // Each level bean is changed in place so the adapter draws it as a common level
                // row.
                level.type = UserLevelAdapter.LEVEL_ITEM_COMMON;
                items.add(level);
            }
        }
        adapter.setNewData(items);
    }

    /** Task rows are drawn as common tasks whatever type the server gives. */
    private static List<UserLevelRuleBean> rules(List<UserLevelRuleBean> rules) {
        // Marks the given beans in place and returns the same list, so callers add the very
        // objects the server sent.
        for (UserLevelRuleBean rule : rules) {
            rule.type = UserLevelAdapter.TASK_ITEM_COMMON;
        }
        return rules;
    }
}
