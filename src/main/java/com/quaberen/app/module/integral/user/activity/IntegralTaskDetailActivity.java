/*
 * Shows one point task and whether it is done today. start flattens the task into an id and a
 * ready-made text, and initViews shows that text at once. initData then asks the presenter for
 * today's status. setEventStatus rewrites the summary with that status and, for an unfinished mall
 * sign-in task, adds a button that opens the points mall.
 */
package com.quaberen.app.module.integral.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.annotation.IntegralTaskType;
import com.quaberen.app.model.bean.user.UserLevelRuleBean;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.user.contract.IntegralTaskDetailContract;
import com.quaberen.app.module.integral.user.presenter.IntegralTaskDetailPresenter;

/**
 * 积分任务详情：任务、奖励、说明和今天是否完成；签到任务可去积分商城签到。
 */
public class IntegralTaskDetailActivity extends BaseTextListActivity<IntegralTaskDetailPresenter, Object>
        implements IntegralTaskDetailContract.View {

    private int type;
    private String text;

    public static void start(Context context, UserLevelRuleBean task) {
        Intent intent = new Intent(context, IntegralTaskDetailActivity.class);
        // The task's id is stored under "type" and later compared with IntegralTaskType values.
        intent.putExtra("type", task.id);
        // Remarks are appended on their own line only when they are neither null nor empty.
        intent.putExtra("text", task.eventname + "\n奖励：+" + task.num
                + (task.remarks == null || task.remarks.isEmpty() ? "" : "\n" + task.remarks));
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral_task_detail);
        // Defaults to 0 when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        text = getIntent().getStringExtra("text");
        showSummary(text);
    }

    @Override
    protected void initData() {
        mPresenter.getEventStatus(type);
    }

    @Override
    protected CharSequence rowText(Object item) {
        // No rows are used, since showList is never called here.
        return null;
    }

    @Override
    public void setEventStatus(int status) {
        showSummary(text + "\n今日" + (status == 1 ? "已完成" : "未完成"));
        // The button appears only when status is not 1 and the task is the mall sign-in one.
        if (status != 1 && type == IntegralTaskType.INTEGRAL_MALL_SIGN) {
            showButton("去签到", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntegralMallIndexActivity.start(mContext);
                }
            });
        }
    }
}
