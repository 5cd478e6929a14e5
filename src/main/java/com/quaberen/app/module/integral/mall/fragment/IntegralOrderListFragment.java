/*
 * Lists one kind of points order page by page and opens an order's detail on tap. newInstance
 * stores the order kind in the arguments. initData reads it back, builds a text-row adapter, wires
 * the tap and load-more handlers, and asks the presenter for page one. The presenter answers
 * through setData for the first page and setMoreData for later ones, and both end in the same
 * page-size check that decides whether more can load.
 */
package com.quaberen.app.module.integral.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.common.TextRowAdapter;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.annotation.IntegralOrderType;
import com.quaberen.app.model.bean.integral.order.IntegralOrderIndexBean;
import com.quaberen.app.model.bean.integral.order.IntegralOrderItemBean;
import com.quaberen.app.module.integral.mall.activity.IntegralOrderDetailActivity;
import com.quaberen.app.module.integral.mall.contract.IntegralOrderListContract;
import com.quaberen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一种积分订单（实物或优惠券）的列表，点一行看订单详情。
 */
public class IntegralOrderListFragment extends BaseMvpFragment<IntegralOrderListPresenter>
        implements IntegralOrderListContract.View {

    /**
     * Order kind from the arguments, reused for every page request and for the detail screen.
     */
    private int type;
    private TextRowAdapter<IntegralOrderItemBean> adapter;

    public static IntegralOrderListFragment newInstance(@IntegralOrderType int type) {
        IntegralOrderListFragment fragment = new IntegralOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recycler;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        adapter = new TextRowAdapter<>(new TextRowAdapter.RowText<IntegralOrderItemBean>() {
            @Override
            public CharSequence of(IntegralOrderItemBean item) {
                // A row is the name, then the status text and creation time, plus a third line
                // with carrier and tracking number only when expressNum is non-null. createTime is
                // treated as seconds and multiplied by 1000 for Date.
                return item.name + "\n" + IntegralOrderDetailActivity.statusText(item.type, item.status)
                        + " · " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.createTime * 1000))
                        + (item.expressNum == null ? "" : "\n" + item.expressCompany + " " + item.expressNum);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Passes the list's order kind along with the row's id, so the detail screen loads
                // the same kind of order.
                IntegralOrderDetailActivity.start(mContext, type, adapter.getItem(position).id);
            }
        });
        // The layout's root is itself the RecyclerView, so the root view is cast directly.
        RecyclerView recyclerView = (RecyclerView) mRootView;
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getMoreData(type);
            }
        }, recyclerView);
        mPresenter.getData(type);
    }

    @Override
    public void setData(IntegralOrderIndexBean bean) {
        if (bean.productOrderList == null || bean.productOrderList.isEmpty()) {
            // A missing or empty first page attaches the no-data view to the RecyclerView's
            // parent.
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRootView.getParent());
        }
        adapter.setNewData(bean.productOrderList);
        // Passing null adds no rows and only runs the page-size check on the first page.
        setMoreData(null);
    }

    @Override
    public void setMoreData(IntegralOrderIndexBean bean) {
        if (bean != null && bean.productOrderList != null) {
            adapter.addData(bean.productOrderList);
        }
        // 一页 20 个，不满一页说明没有更多了
        if (adapter.getData().size() % 20 != 0 || (bean != null && (bean.productOrderList == null || bean.productOrderList.isEmpty()))) {
            // Ends loading when the row count is not a multiple of 20 or a page came back empty.
            // With a full first page there are 20 rows, 20 % 20 is 0, and loading stays open. A
            // second page of 7 makes 27 and ends it. An empty page ends it even when the total is
            // an exact multiple.
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // Only a pending page request leaves the adapter loading. So a failed later page marks the
        // load-more footer as failed, while a failed first load only shows the toast.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }
}
