/*
 * My-exchanges screen. It reuses BaseTextListActivity's two action buttons as tabs for physical
 * and coupon orders. Its own recycler view is hidden, and a fragment container holds an
 * IntegralOrderListFragment for the chosen type. Tab labels start at zero counts and are rebuilt
 * when the presenter delivers counts through setData. Each tab click replaces the fragment with a
 * new instance.
 */
package com.quaberen.app.module.integral.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.annotation.IntegralOrderType;
import com.quaberen.app.model.bean.integral.order.IntegralOrderIndexBean;
import com.quaberen.app.module.integral.mall.contract.IntegralOrderListContract;
import com.quaberen.app.module.integral.mall.fragment.IntegralOrderListFragment;
import com.quaberen.app.module.integral.mall.presenter.IntegralOrderListPresenter;

/**
 * 我的兑换：实物和优惠券两页（IntegralOrderListFragment），标签上是服务器给的数量。
 */
public class IntegralOrderIndexActivity extends BaseTextListActivity<IntegralOrderListPresenter, Object>
        implements IntegralOrderListContract.View {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral_order_index);
        // The rows come from the fragment, so this activity's own list stays hidden.
        mRecyclerView.setVisibility(View.GONE);
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        // Placeholder counts are shown before the first response, and the physical-goods page is
        // shown first.
        setCounts(0, 0);
        showPage(IntegralOrderType.PRODUCT);
    }

    @Override
    protected void initData() {
        // Only the PRODUCT type is requested; the returned bean carries both the entity and coupon
        // counts used for the tabs.
        mPresenter.getData(IntegralOrderType.PRODUCT);
    }

    /**
     * Both buttons are rebound on each call, so the labels always show the latest counts.
     */
    private void setCounts(int entityCount, int couponCount) {
        showAction(R.id.action_one, "实物(" + entityCount + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(IntegralOrderType.PRODUCT);
            }
        });
        showAction(R.id.action_two, "优惠券(" + couponCount + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(IntegralOrderType.COUPON);
            }
        });
    }

    private void showPage(@IntegralOrderType int type) {
        // replace drops the previous page's fragment. commitAllowingStateLoss lets the switch
        // commit even after the activity state is saved, though such a change may not survive a
        // restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, IntegralOrderListFragment.newInstance(type))
                .commitAllowingStateLoss();
    }

    @Override
    protected CharSequence rowText(Object item) {
        return null;
    }

    @Override
    public void setData(IntegralOrderIndexBean bean) {
        setCounts(bean.entityCount, bean.couponCount);
    }

    /**
     * Results for further pages don't change this screen.
     */
    @Override
    public void setMoreData(IntegralOrderIndexBean bean) {
    }
}
