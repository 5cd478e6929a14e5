/*
 * Shows the user's point balance and today's point tasks, with shortcuts to the points mall and
 * the ranking. initViews sets the title and two actions. initData sends two independent requests
 * through the application's JavaRetrofitHelper, one filling the summary and one filling the list,
 * so either may appear first. Tapping a task opens its detail screen.
 */
package com.quaberen.app.module.integral.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.quaberen.app.model.bean.user.UserLevelIndexBean;
import com.quaberen.app.model.bean.user.UserLevelRuleBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralRankingActivity;
import com.quaberen.app.module.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分：积分余额和今天的积分任务（点一个看任务详情），去积分商城、积分排行。没有注入的 Presenter，
 * 直接用 App 的 JavaRetrofitHelper。
 */
public class IntegralActivity extends BaseTextListActivity<BasePresenter, UserLevelRuleBean> {

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral);
        showAction(R.id.action_one, "积分商城", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntegralMallIndexActivity.start(mContext);
            }
        });
        showAction(R.id.action_two, "积分排行", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IntegralRankingActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // The helper comes from the application component, and the activity itself is passed to
        // each CommonSubscriber as the view.
        JavaRetrofitHelper helper = QuabeRenApplication.getAppComponent().retrofitJavaHelper();
        addSubscribe(helper.integralMallIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralMallIndexBean>(this) {
                    @Override
                    public void onNext(IntegralMallIndexBean data) {
                        // is_sgin_in equal to 1 shows as signed in today; any other value shows as
                        // not signed in.
                        showSummary("我的积分：" + data.integral + (data.is_sgin_in == 1 ? "\n今日已签到" : "\n今日未签到"));
                    }
                }));
        addSubscribe(helper.getUserLevelIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserLevelIndexBean>(this) {
                    @Override
                    public void onNext(UserLevelIndexBean data) {
                        // New-member tasks come first, then today's tasks. A null list is skipped,
                        // and if both are null an empty list is shown.
                        List<UserLevelRuleBean> tasks = new ArrayList<>();
                        if (data.newMemberEmpiricalRules != null) {
                            tasks.addAll(data.newMemberEmpiricalRules);
                        }
                        if (data.todayMemberEmpiricalRules != null) {
                            tasks.addAll(data.todayMemberEmpiricalRules);
                        }
                        showList(tasks);
                    }
                }));
    }

    @Override
    protected CharSequence rowText(UserLevelRuleBean item) {
        // A row reads the event name followed by its reward; for example, a task worth 5 ends in
        // "+5".
        return item.eventname + "  +" + item.num;
    }

    @Override
    protected void onRowClick(UserLevelRuleBean item) {
        // The tapped task is passed whole; the detail screen takes its id, name, reward and
        // remarks from it.
        IntegralTaskDetailActivity.start(mContext, item);
    }
}
