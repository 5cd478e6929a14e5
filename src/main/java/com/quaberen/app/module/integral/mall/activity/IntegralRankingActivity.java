/*
 * Monthly points ranking. initData requests it with an empty month, and setData shows the summary
 * and lists the members. It also binds two month buttons that request that month again. Each
 * response rebuilds the buttons from its own now_month and pre_month values.
 */
package com.quaberen.app.module.integral.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.integral.mall.IntegralRankingIndexBean;
import com.quaberen.app.model.bean.integral.mall.IntegralRankingItemBean;
import com.quaberen.app.module.integral.mall.contract.IntegralRankingContract;
import com.quaberen.app.module.integral.mall.presenter.IntegralRankingPresenter;

/**
 * 当月积分排行：我的积分、名次、与上一名的差距，可切换到上月。
 */
public class IntegralRankingActivity extends BaseTextListActivity<IntegralRankingPresenter, IntegralRankingItemBean>
        implements IntegralRankingContract.View {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral_ranking);
    }

    @Override
    protected void initData() {
        // The empty string names no month, and the response's now_month and pre_month then label
        // the buttons.
        mPresenter.getData("");
    }

    @Override
    protected CharSequence rowText(IntegralRankingItemBean item) {
        // Rank is the item's position in the adapter data plus one, so the third row reads "3.
        // name  N积分". indexOf searches the list once for each row that is bound.
        return (mAdapter.getData().indexOf(item) + 1) + ". " + item.nickname + "  " + item.integral + "积分";
    }

    @Override
    public void setData(IntegralRankingIndexBean bean) {
        showSummary(bean.date + "\n我的积分：" + bean.now_integral + "\n我的排名：" + bean.now_rankings
                + "\n距上一名还差：" + bean.integral_difference + "积分");
        // A click passes the month number as a string, for example 5 becomes "5"; the new response
        // then rebinds both buttons.
        showAction(R.id.action_one, bean.now_month + "月", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(String.valueOf(bean.now_month));
            }
        });
        showAction(R.id.action_two, bean.pre_month + "月", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(String.valueOf(bean.pre_month));
            }
        });
        showList(bean.membersIntegralVOs);
    }
}
