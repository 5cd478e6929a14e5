/*
 * Shows the user's rush purchase records as a paged, pull-to-refresh list under summary counters,
 * and lets each record resume its purchase. The base activity's hooks build the loading and retry
 * manager, wire the adapter to the list, then ask the presenter for the first page. The presenter
 * answers through setData, setMoreData, setOrderInfo, setPayInfo, showError and dismissProgress. A
 * record's button requests an order confirmation, starts a WeChat payment or opens the order
 * detail, depending on the record's status. pendingOrderId and payInProgress carry a started
 * payment across onResume, onPayEvent and showError, so its outcome is handled when the user comes
 * back.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordIndexBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordItemBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.http.ApiConstants;
import com.quaberen.app.module.discovery.adapter.DiscoveryRushRecordAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryRushRecordListContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushRecordListPresenter;
import com.quaberen.app.module.discovery.util.SpRushTimeUtil;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.user.activity.UserOrderDetailActivity;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, the list's load-more listener and the refresh layout's refresh
 * listener, so every data callback and paging trigger goes through this activity.
 */
public class DiscoveryRushRecordActivity extends BaseMvpActivity<DiscoveryRushRecordListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, DiscoveryRushRecordListContract.View, OnRefreshListener {
    @BindView(R.id.strategy_btn)
    TextView mStrategyBtn;
    @BindView(R.id.order_count)
    TextView mOrderCount;
    @BindView(R.id.economize_money)
    TextView mEconomizeMoney;
    @BindView(R.id.record_count)
    TextView mRecordCount;
    @BindView(R.id.state_container)
    LinearLayout mStateContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Switches the state container between the loading, retry, error and content screens.
     */
    private LoadingAndRetryManager loadingManager;
    private DiscoveryRushRecordAdapter adapter;
    private RelativeLayout emptyView;
    private TextView closeBtn;
    private IWXAPI wxApi;
    /**
     * Order whose payment was last started. It is cleared by onPayEvent and showError so that
     * onResume does not query that order again.
     */
    private String pendingOrderId;
    /**
     * Record id from the last status-0 tap, passed on to the confirmation screen when setOrderInfo
     * arrives.
     */
    private String currentItemId;
    /**
     * True from the status-1 tap until onPayEvent. onResume re-queries only while this is set.
     */
    private boolean payInProgress = false;

    /**
     * Needs no extras: the screen loads all of its data itself.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, DiscoveryRushRecordActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_rush_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflated against the list's parent with attachToRoot false, so the layout params resolve
        // while the adapter alone decides when to show it.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_discovery_rush_record, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty view's button shares the network_load id; initListeners makes it close the
        // screen.
        closeBtn = emptyView.findViewById(R.id.network_load);
        // The retry screen and the error screen both reload the first page through getData.
        loadingManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View networkRetryBtn = retryView.findViewById(R.id.network_load);
                    // throttleFirst keeps only the first tap in each 500 ms window, so quick
                    // double taps send a single request.
                    addSubscribe(RxView.clicks(networkRetryBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            mPresenter.getData();
                        }
                    }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errorRetryBtn = errorView.findViewById(R.id.error_load);
                    // The error screen's button is forced visible so the user can always retry
                    // from it.
                    if (errorRetryBtn.getVisibility() != View.VISIBLE) {
                        errorRetryBtn.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorRetryBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            mPresenter.getData();
                        }
                    }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with no data. setData fills it and setMoreData appends to it.
        adapter = new DiscoveryRushRecordAdapter(null);
        SwipeRefreshHelper.initSmart(mSmartRefreshLayout, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        RecyclerViewHelper.setOnLoadMoreListener(mRecyclerView, adapter, this);
        // The loading screen stays up until setData shows content or an error, or showError picks
        // error or retry.
        loadingManager.showLoading();
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(closeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        }));
        addSubscribe(RxView.clicks(mStrategyBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ApiManager.getInstance().dmpEvent(mContext, "view_timed_purchase_strategy");
                showStrategyDialog();
            }
        }));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RushRecordItemBean rushRecordItemBean = (RushRecordItemBean) adapter.getItem(position);
                if (rushRecordItemBean != null) {
                    switch (view.getId()) {
                        case R.id.go_rush_btn:
                            // Status 0 asks for an order confirmation, status 1 resumes payment of
                            // an existing order, status 2 opens that order's detail, and any other
                            // status is ignored.
                            switch (rushRecordItemBean.status) {
                                case 0:
                                    // Saved before the request because setOrderInfo has no other
                                    // way to learn which record was tapped.
                                    currentItemId = rushRecordItemBean.id;
                                    mPresenter.confirmOrder(currentItemId, null);
                                    ApiManager.getInstance().dmpEvent(mContext, "continue_purchase_documentary_goods");
                                    break;
                                case 1:
                                    pendingOrderId = rushRecordItemBean.orderId;
                                    // Set before requesting pay info, so that onResume can query
                                    // it again if the user leaves the screen before a result
                                    // arrives.
                                    payInProgress = true;
                                    mPresenter.getPayInfo(pendingOrderId, false);
                                    ApiManager.getInstance().dmpEvent(mContext, "continue_purchase_documentary_goods");
                                    break;
                                case 2:
                                    UserOrderDetailActivity.start(mContext, rushRecordItemBean.orderId);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(RushRecordIndexBean data) {
        // A null index counts as a failed load and shows the error screen.
        if (data == null) {
            loadingManager.showError();
        } else {
            // Replaces any stored service time with this response's nowTime.
            SpRushTimeUtil.clearRushRecordServiceTime();
            SpRushTimeUtil.saveRushRecordServiceTime(data.nowTime);
            // Empty counter strings display as "0".
            mOrderCount.setText(TextUtils.isEmpty(data.payOrderCount) ? "0" : data.payOrderCount);
            mEconomizeMoney.setText(TextUtils.isEmpty(data.addDiscountPrice) ? "0" : data.addDiscountPrice);
            // A count of 0 clears the label. Otherwise, for example, 7 is formatted into the
            // total-count string.
            mRecordCount.setText(data.discountCount == 0 ? null : getString(R.string.discovery_rush_record_total_count, data.discountCount));
            if (data.discountList == null || data.discountList.size() == 0) {
                // Old rows are dropped so a refresh that comes back empty does not keep stale
                // records behind the empty view.
                adapter.getData().clear();
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(data.discountList);
                // Pages hold up to 20 records. A first page of 13 ends paging at once, while a
                // page of 20 leaves load-more active.
                if (data.discountList.size() < 20) {
                    adapter.loadMoreEnd();
                }
            }
            // The adapter is set again on every successful load.
            mRecyclerView.setAdapter(adapter);
            loadingManager.showContent();
        }
    }

    @Override
    public void setMoreData(RushRecordIndexBean data) {
        // A null or empty page ends paging.
        if (data == null || data.discountList == null || data.discountList.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data.discountList);
            // For example, 20 new rows finish this load and allow another one, while 8 rows mark
            // the end of the list.
            if (data.discountList.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void setOrderInfo(DiscoveryOrderConfirmInfoBean data) {
        // Uses the id saved at the last status-0 tap.
        DiscoveryOrderConfirmActivity.start(mContext, data, currentItemId);
    }

    @Override
    public void setPayInfo(WeChatPayInfoBean data) {
        // Without an appid no payment request is sent; the user only sees a toast.
        if (data != null && data.appid != null) {
            // Created lazily on the first payment and reused for later payments on this screen.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            }
            // Copies the server's signed fields into the SDK request one to one. sendReq only
            // hands the request off, and the outcome comes back later through onPayEvent.
            PayReq req = new PayReq();
            req.appId = data.appid;
            req.partnerId = data.partnerid;
            req.prepayId = data.prepayid;
            req.packageValue = data.payPackage;
            req.nonceStr = data.noncestr;
            req.timeStamp = data.timestamp;
            req.sign = data.sign;
            wxApi.sendReq(req);
        } else {
            ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
        }
    }

    @Override
    public void onPayEvent(int code) {
        // Cleared first, so that no result code leaves onResume re-querying.
        payInProgress = false;
        switch (code) {
            // Cancel (-2) and failure (-1) both tell the server to close the pay state of the
            // pending order, when one is known.
            case -2:
                ToastUtils.showToast(getString(R.string.pay_cancel));
                if (!TextUtils.isEmpty(pendingOrderId)) {
                    mPresenter.closePayState(pendingOrderId);
                }
                break;
            case -1:
                ToastUtils.showToast(getString(R.string.pay_failed));
                if (!TextUtils.isEmpty(pendingOrderId)) {
                    mPresenter.closePayState(pendingOrderId);
                }
                break;
            case 1:
                ToastUtils.showToast(getString(R.string.pay_success));
                // Success posts a BaseEvent with code 5000 on the shared RxBus for other
                // subscribers.
                RxBus.getDefault().post(new BaseEvent(5000, null));
                break;
            default:
                break;
        }
        // Cleared for every code, including ones this switch ignores.
        pendingOrderId = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pendingOrderId) && payInProgress) {
            // A payment was started but no result arrived yet: query the pay info again
            mPresenter.getPayInfo(pendingOrderId, true);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Comes before the generic error handling, so this code never shows the error or retry
        // screen.
        if (code == ApiConstants.ORDER_ALREADY_PAID) {
            // This server code is handled as a successful payment
            pendingOrderId = null;
            onPayEvent(1);
        } else {
            ToastUtils.showToast(msg);
            // With no rows loaded, the network state picks the screen: error when online, retry
            // when offline. With rows present, only a pending load-more is marked failed.
            if (adapter.getData().size() == 0) {
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    loadingManager.showError();
                } else {
                    loadingManager.showRetry();
                }
            } else {
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Ends only a refresh that is actually running. The null check covers calls that arrive
        // after views have been unbound.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging position is tracked by the presenter, not by this activity.
        mPresenter.getMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the first page, and setData then replaces the list.
        mPresenter.getData();
    }

    public void showStrategyDialog() {
        // The dialog cannot be cancelled, so only the confirm button closes it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_discovery_rush_record_remind, null);
        TextView iKnowBtn = view.findViewById(R.id.confirm_btn);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setCancelable(false).setView(view).create();
        iKnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own shape show.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.show();
    }
}
