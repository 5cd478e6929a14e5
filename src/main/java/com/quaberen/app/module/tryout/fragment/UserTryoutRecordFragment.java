/*
 * Shows the user's own tryout applications, one row per product with a status label, and opens the
 * product's tryout detail on tap. Paging comes from the base list. statusText turns a
 * TryoutRecordStatus code into a label.
 */
package com.quaberen.app.module.tryout.fragment;

import com.quaberen.app.model.annotation.TryoutRecordStatus;
import com.quaberen.app.model.bean.tryout.TryoutRecordItemBean;
import com.quaberen.app.module.tryout.activity.TryoutDetailActivity;
import com.quaberen.app.module.tryout.presenter.TryoutRecordPresenter;

/**
 * 我的试用申请：每个申请的商品和审核、发货、反馈状态。
 */
public class UserTryoutRecordFragment extends BaseTryoutListFragment<TryoutRecordPresenter, TryoutRecordItemBean> {

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected CharSequence rowText(TryoutRecordItemBean item) {
        return item.name + "\n" + statusText(item.status);
    }

    private static String statusText(@TryoutRecordStatus int status) {
        // Both review codes share one label. Any code not listed, including unknown values, falls
        // through to the "feedback not approved" label.
        switch (status) {
            case TryoutRecordStatus.NOT_WINNING:
                return "未中签";
            case TryoutRecordStatus.IN_REVIEW_ZERO:
            case TryoutRecordStatus.IN_REVIEW_REPORT:
                return "审核中";
            case TryoutRecordStatus.PASS_THROUGH:
                return "已中签";
            case TryoutRecordStatus.ALREADY_SHIPPED:
                return "已发货";
            case TryoutRecordStatus.ALREADY_FILLED_IN:
                return "已填写反馈";
            default:
                return "反馈未通过";
        }
    }

    @Override
    protected void onRowClick(TryoutRecordItemBean item) {
        // Opens by the application's product_id, not by the record's own id.
        TryoutDetailActivity.start(mContext, item.product_id);
    }
}
