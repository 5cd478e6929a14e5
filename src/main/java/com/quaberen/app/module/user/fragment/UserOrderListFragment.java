/*
 * Shows a paged list of the user's orders, filtered by the status passed in the fragment
 * arguments, and turns taps on each row's buttons into presenter calls, confirmation dialogs or
 * new screens. The presenter sends results back through setData, setMoreData, setOrderLogistics,
 * setPayInfo, controlSuccess and showError. Pull-to-refresh, becoming visible and each completed
 * order operation all reload the first page with getData(status). Payment works in two steps: a
 * pay tap stores payOrderId and sets waitingForPay, and setPayInfo sends the request to the WeChat
 * SDK. Then either onPayEvent or the next onResume uses that pair and clears it.
 */
package com.quaberen.app.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.user.UserOrderItemBean;
import com.quaberen.app.model.http.ApiConstants;
import com.quaberen.app.module.discovery.activity.DiscoveryProductDetailActivity;
import com.quaberen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.user.activity.UserOrderDetailActivity;
import com.quaberen.app.module.user.activity.UserOrderServiceApplyActivity;
import com.quaberen.app.module.user.activity.UserOrderServiceDetailActivity;
import com.quaberen.app.module.user.activity.UserOrderServiceFillActivity;
import com.quaberen.app.module.user.adapter.UserOrderCancelReasonAdapter;
import com.quaberen.app.module.user.adapter.UserOrderListAdapter;
import com.quaberen.app.module.user.contract.UserOrderListContract;
import com.quaberen.app.module.user.presenter.UserOrderListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserOrderListFragment extends BaseMvpFragment<UserOrderListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, UserOrderListContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private UserOrderListAdapter adapter;
    /**
     * Order status filter read from the "status" argument in onCreate. It is passed unchanged to
     * every getData call and to UserOrderServiceFillActivity.
     */
    private int status;
    /**
     * Inflated once in initData and reused whenever setData gets an empty first page; its
     * network_load button opens MainActivity with 3.
     */
    private RelativeLayout emptyView;
    /**
     * Created on the first setPayInfo call and reused for later payments.
     */
    private IWXAPI wxApi;
    /**
     * Order being paid. It is set on a pay tap and cleared by onPayEvent or onResume, so
     * closePayState only runs for a payment started from this list.
     */
    private String payOrderId;
    /**
     * 标记是否正在等待支付结果
     */
    private boolean waitingForPay = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, status keeps its default of 0.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_order_list;
    }

    @Override
    protected void initData() {

        // Inflated against the RecyclerView's parent without attaching, so it gets that parent's
        // layout params while the adapter decides when to show it.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_order_list, (ViewGroup) mRecyclerView.getParent(), false);
        TextView networkLoad = (TextView) emptyView.findViewById(R.id.network_load);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // The adapter starts with no rows; the first page arrives later through setData, in answer
        // to the getData call below.
        adapter = new UserOrderListAdapter(null);
        RecyclerViewHelper.setOnLoadMoreListener(mRecyclerView, adapter, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        mPresenter.getData(status);

        // throttleFirst keeps only the first click in each 500 ms window, so a double tap opens
        // MainActivity once. The subscription is handed to addSubscribe.
        addSubscribe(RxView.clicks(networkLoad).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MainActivity.start(mContext, 3);
            }
        }));

        // Every row action uses only the order's first product. gray_btn and red_btn branch on
        // orderStatus, other_btn always asks to confirm operation 2, and service_btn branches on
        // the product's serviceStatus.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserOrderItemBean item = (UserOrderItemBean) adapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.orderId)) {
                    DiscoveryOrderProductItemBean discoveryOrderProductItemBean = null;
                    if (item.orderGoodsInfo != null && item.orderGoodsInfo.size() > 0) {
                        discoveryOrderProductItemBean = item.orderGoodsInfo.get(0);
                    }
                    // This returns before any button is handled, so even other_btn does nothing
                    // for an order with no products.
                    if (discoveryOrderProductItemBean == null) return;
                    switch (view.getId()) {
                        case R.id.gray_btn:
                            // Status 0 asks for a cancel reason, statuses 2 to 4 fetch logistics
                            // for the first product's express id, and status 5 asks to confirm
                            // operation 2. Other values, such as 1, do nothing on this button.
                            switch (item.orderStatus) {
                                case 0:
                                    showCancelReasonDialog(item.orderId);
                                    ApiManager.getInstance().dmpEvent(mContext, "my_order_to_cancel_order");
                                    break;
                                case 2:
                                    mPresenter.getOrderLogistics(discoveryOrderProductItemBean.orderGoodsExpressId);
                                    break;
                                case 3:
                                    mPresenter.getOrderLogistics(discoveryOrderProductItemBean.orderGoodsExpressId);
                                    break;
                                case 4:
                                    mPresenter.getOrderLogistics(discoveryOrderProductItemBean.orderGoodsExpressId);
                                    break;
                                case 5:
                                    showOperationDialog(item.orderId, 2);
                                    break;
                            }
                            break;
                        case R.id.red_btn:
                            switch (item.orderStatus) {
                                case 0:
                                    //创建订单之后点击支付的流程
                                    waitingForPay = true;
                                    payOrderId = item.orderId;
                                    mPresenter.getPayInfo(payOrderId,false);
                                    break;
                                case 1:
                                    // Statuses 1, 4 and 5 open the product page again and log the
                                    // buy-again event. Statuses 2 and 3 ask to confirm operation
                                    // 3, keyed by the first product's express id rather than the
                                    // order id.
                                    DiscoveryProductDetailActivity.start(mContext, discoveryOrderProductItemBean.promotionType, discoveryOrderProductItemBean.goodsId);
                                    ApiManager.getInstance().dmpEvent(mContext, "my_order_to_buy_again");
                                    break;
                                case 2:
                                    showOperationDialog(discoveryOrderProductItemBean.orderGoodsExpressId, 3);
                                    break;
                                case 3:
                                    showOperationDialog(discoveryOrderProductItemBean.orderGoodsExpressId, 3);
                                    break;
                                case 4:
                                    DiscoveryProductDetailActivity.start(mContext, discoveryOrderProductItemBean.promotionType, discoveryOrderProductItemBean.goodsId);
                                    ApiManager.getInstance().dmpEvent(mContext, "my_order_to_buy_again");
                                    break;
                                case 5:
                                    DiscoveryProductDetailActivity.start(mContext, discoveryOrderProductItemBean.promotionType, discoveryOrderProductItemBean.goodsId);
                                    ApiManager.getInstance().dmpEvent(mContext, "my_order_to_buy_again");
                                    break;
                            }
                            break;
                        case R.id.other_btn:
                            showOperationDialog(item.orderId, 2);
                            break;
                        case R.id.service_btn:
                            // serviceStatus 2 opens the fill screen; -3, -2 and 0 open the apply
                            // screen with the product quantity; -4, -1, 1, 3, 4 and 5 open the
                            // detail screen. Any other value does nothing. The fill screen gets
                            // the list's filter status, while the other two get the order's own
                            // orderStatus.
                            switch (discoveryOrderProductItemBean.serviceStatus) {
                                case 2:
                                    UserOrderServiceFillActivity.start(mContext, status, discoveryOrderProductItemBean.serviceStatus, discoveryOrderProductItemBean.orderGoodsId);
                                    break;
                                case -3:
                                case -2:
                                case 0:
                                    UserOrderServiceApplyActivity.start(mContext, item.orderStatus, discoveryOrderProductItemBean.orderGoodsId,discoveryOrderProductItemBean.num);
                                    break;
                                case -4:
                                case -1:
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                    UserOrderServiceDetailActivity.start(mContext, item.orderStatus, discoveryOrderProductItemBean.serviceStatus, discoveryOrderProductItemBean.orderGoodsId);
                                    break;
                            }
                            break;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserOrderItemBean item = (UserOrderItemBean) adapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.orderId)) {
                    DiscoveryOrderProductItemBean discoveryOrderProductItemBean = null;
                    if (item.orderGoodsInfo != null && item.orderGoodsInfo.size() > 0) {
                        discoveryOrderProductItemBean = item.orderGoodsInfo.get(0);
                    }

                    // An order with no products still opens its detail page, with -4 passed as
                    // serviceStatus.
                    int serviceStatus = discoveryOrderProductItemBean == null ? -4 : discoveryOrderProductItemBean.serviceStatus;
                    UserOrderDetailActivity.start(mContext, item.orderStatus, serviceStatus, item.orderId);
                }
            }
        });
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setData(List<UserOrderItemBean> datum) {
        // A null or empty first page clears the old rows, shows emptyView and sets the adapter on
        // the RecyclerView again.
        if (datum == null || datum.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(datum);
            //当数据量少于一页时 隐藏footview
            if (datum.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void setMoreData(List<UserOrderItemBean> moreDatum) {
        // A null or empty next page ends paging. A page of exactly 20 rows completes this load and
        // allows another, while 19 or fewer ends paging.
        if (moreDatum == null || moreDatum.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(moreDatum);
            //如果datum的大小小于第一页加载的item的数量 (也就是小于固定值) 那么认为是最后一页了
            if (moreDatum.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void showError(int errorCode, String errorMsg) {
        // ORDER_ALREADY_PAID is handled as a successful payment: it posts event 5000 and clears
        // the pay state, and no error toast is shown.
        if(errorCode==ApiConstants.ORDER_ALREADY_PAID){
            onPayEvent(1);
        }else{
            ToastUtils.showToast(errorMsg);
        }

        // With no rows, the error layout replaces the list. Otherwise a running load-more is
        // marked as failed and the existing rows stay.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            if (adapter.isLoading()) adapter.loadMoreFail();
        }
    }

    @Override
    public void controlSuccess(int controlType) {
        // controlType is the operationType that was passed to controlOrder, and each type shows
        // its own toast and posts its own RxBus event. The list is reloaded afterwards in every
        // case, including for types outside 1 to 4.
        switch (controlType) {
            case 1:
                ToastUtils.showToast(getString(R.string.order_cancel_success));
                RxBus.getDefault().post(new BaseEvent(5002, null));
                break;
            case 2:
                ToastUtils.showToast(getString(R.string.order_delete_success));
                RxBus.getDefault().post(new BaseEvent(5003, null));
                break;
            case 3:
                ToastUtils.showToast(getString(R.string.order_confirm_success));
                RxBus.getDefault().post(new BaseEvent(5001, null));
                break;
            case 4:
                ToastUtils.showToast(getString(R.string.order_service_cancel_success));
                RxBus.getDefault().post(new BaseEvent(5010, null));
                break;
        }
        mPresenter.getData(status);
    }

    @Override
    public void showProgress() {
        // The spinner is shown only for an empty list that is not already refreshing, so load-more
        // and reloads over existing rows don't show it.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing() && adapter.getData().size() == 0) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(status);
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike getData, no status is passed here.
        mPresenter.getMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The user picks one reason from the order_cancel_reason string array. Submit sends
     * controlOrder with type 1 and that reason's text, then closes the sheet; close_btn only
     * dismisses it.
     */
    private void showCancelReasonDialog(final String orderId) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_order_cancel_reason, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(contentView);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        List<String> reasons = Arrays.asList(this.getResources().getStringArray(R.array.order_cancel_reason));
        final UserOrderCancelReasonAdapter reasonAdapter = new UserOrderCancelReasonAdapter(reasons);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, reasonAdapter);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already checked does nothing; tapping another row moves
                // the check and redraws the list.
                if (!(reasonAdapter.getCheckedPosition() == position)) {
                    reasonAdapter.setCheckedPosition(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        contentView.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason text is read by the checked index from the adapter's own copy of the
                // reasons.
                String reason = reasonAdapter.getData().get(reasonAdapter.getCheckedPosition());
                mPresenter.controlOrder(orderId, 1, reason);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * operationType picks the message and is passed unchanged to controlOrder, which runs only on
     * the positive button. A type outside 1 to 4 leaves contentId at -1.
     */
    private void showOperationDialog(final String orderId, final int operationType) {
        int contentId = -1;
        switch (operationType) {
            case 1:
                contentId = R.string.order_cancel_dialog_title;
                break;
            case 2:
                contentId = R.string.order_delete_dialog_title;
                break;
            case 3:
                contentId = R.string.order_confirm_dialog_title;
                break;
            case 4:
                contentId = R.string.order_service_cancel_dialog_title;
                break;
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.quit_dialog_title)
                .content(contentId)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.controlOrder(orderId, operationType, null);
                    }
                })
                .show();
    }

    @Override
    public void setPayInfo(WeChatPayInfoBean weChatPayInfoBean) {
        // If the bean or its appid is missing, a toast is shown and nothing is sent to WeChat.
        if (weChatPayInfoBean == null || weChatPayInfoBean.appid == null) {
            ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
            return;
        }

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        }
        // Each PayReq field is copied from the server's pay info. The outcome is reported later
        // through onPayEvent, not returned here.
        PayReq request = new PayReq();
        request.appId = weChatPayInfoBean.appid;
        request.partnerId = weChatPayInfoBean.partnerid;
        request.prepayId = weChatPayInfoBean.prepayid;
        request.packageValue = weChatPayInfoBean.payPackage;
        request.nonceStr = weChatPayInfoBean.noncestr;
        request.timeStamp = weChatPayInfoBean.timestamp;
        request.sign = weChatPayInfoBean.sign;
        wxApi.sendReq(request);
    }

    //支付成功/失败回调消息
    @Override
    public void onPayEvent(int payCode) {
        // waitingForPay is cleared first so onResume won't request pay info again for this order.
        // Failure (-1) and cancel (-2) ask the presenter to close the pay state of payOrderId,
        // success (1) posts event 5000, and other codes only clear the state.
        waitingForPay = false;
        switch (payCode) {
            case -1://支付失败
                ToastUtils.showToast(getString(R.string.pay_failed));
                //关闭微信订单操作
                if (!TextUtils.isEmpty(payOrderId)) mPresenter.closePayState(payOrderId);
                break;
            case 1://支付成功
                ToastUtils.showToast(getString(R.string.pay_success));
                RxBus.getDefault().post(new BaseEvent(5000, null));
                break;
            case -2://支付取消
                ToastUtils.showToast(getString(R.string.pay_cancel));
                //关闭微信订单操作
                if (!TextUtils.isEmpty(payOrderId)) mPresenter.closePayState(payOrderId);
                break;
            default:
        }
        // Cleared for every code, so a repeated callback cannot close the same order twice.
        payOrderId = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the fragment resumes while still waiting, pay info is fetched again with true as the
        // second argument. Both fields are then cleared, so this runs at most once per payment.
        if(!TextUtils.isEmpty(payOrderId)&&waitingForPay){
            mPresenter.getPayInfo(payOrderId,true);
            waitingForPay = false;
            payOrderId = null;
        }
    }

    @Override
    public void setOrderLogistics(LogisticIndexBean logisticDetail) {
        // A null result or a null list shows a toast instead of opening the logistics screen.
        if (logisticDetail == null || logisticDetail.list == null) {
            ToastUtils.showToast(getString(R.string.order_logistic_empty));
        } else {
            OrderLogisticInfoActivity.start(mContext, logisticDetail);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mPresenter is null until injection, so visibility changes before then are ignored. After
        // that, each time the page becomes visible it reloads the first page for its status.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getData(status);
        }
    }
}
