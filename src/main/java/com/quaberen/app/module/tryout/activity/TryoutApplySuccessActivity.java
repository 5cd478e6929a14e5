/*
 * Confirms a trial application and lists other trials below it. initViews sets the summary and a
 * button to the user's trials, and initData loads the first page of the trial center. Each row
 * reuses the center's row text and opens that trial's details.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.quaberen.app.model.bean.tryout.TryoutProductItemBean;
import com.quaberen.app.module.tryout.contract.TryoutCenterContract;
import com.quaberen.app.module.tryout.presenter.TryoutApplySuccessPresenter;

/**
 * 申请成功：去看我的试用，或再看看其他试用。
 */
public class TryoutApplySuccessActivity extends BaseTextListActivity<TryoutApplySuccessPresenter, TryoutProductItemBean>
        implements TryoutCenterContract.View {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_tryout_apply_success);
        showSummary("申请成功，请留意中签通知\n更多试用");
        showButton("查看我的试用", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserTryoutActivity.class));
                // Finishing leaves the user's trial list on top when they go back.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getData(1);
    }

    @Override
    protected CharSequence rowText(TryoutProductItemBean item) {
        return TryoutDetailActivity.productText(item);
    }

    @Override
    protected void onRowClick(TryoutProductItemBean item) {
        TryoutDetailActivity.start(mContext, item.id);
    }

    @Override
    public void setData(TryoutCenterIndexBean bean) {
        // Only this page's list is shown; no further pages are loaded here.
        showList(bean.tryoutPage.list);
    }
}
