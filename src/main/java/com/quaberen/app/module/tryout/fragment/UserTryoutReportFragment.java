/*
 * Lists the reports the user wrote, reusing the row format of the product report list, and opens a
 * report's detail when tapped. Paging comes from the base list, with no product id sent.
 */
package com.quaberen.app.module.tryout.fragment;

import com.quaberen.app.model.bean.tryout.TryoutReportItemBean;
import com.quaberen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.quaberen.app.module.tryout.activity.TryoutReportListActivity;
import com.quaberen.app.module.tryout.presenter.UserTryoutReportPresenter;

/**
 * 我写的试用报告。
 */
public class UserTryoutReportFragment extends BaseTryoutListFragment<UserTryoutReportPresenter, TryoutReportItemBean> {

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected CharSequence rowText(TryoutReportItemBean item) {
        return TryoutReportListActivity.reportText(item);
    }

    @Override
    protected void onRowClick(TryoutReportItemBean item) {
        TryoutReportDetailActivity.start(mContext, item.id);
    }
}
