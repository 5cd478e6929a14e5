/*
 * Shows one shop order in detail and lets the buyer act on it according to its status. initData
 * reads the order id from the launching intent and asks the presenter for the detail.
 * setOrderDetail stores the result, fills the address, price and product views, and relabels the
 * bottom buttons for that status. The click handlers branch on the stored orderStatus and
 * serviceStatus, so one button may pay, confirm, reorder or delete depending on the last loaded
 * detail. Presenter callbacks report payment, logistics, errors and finished actions, and a
 * countdown refreshes the header each second and reloads the order when it reaches zero.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.user.UserOrderDetailBean;
import com.quaberen.app.model.http.ApiConstants;
import com.quaberen.app.module.discovery.activity.DiscoveryProductDetailActivity;
import com.quaberen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.user.adapter.UserOrderCancelReasonAdapter;
import com.quaberen.app.module.user.adapter.UserOrderProductListAdapter;
import com.quaberen.app.module.user.contract.UserOrderDetailContract;
import com.quaberen.app.module.user.presenter.UserOrderDetailPresenter;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.util.TimeUtils;
import com.quaberen.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserOrderDetailActivity extends BaseMvpActivity<UserOrderDetailPresenter> implements UserOrderDetailContract.View {

    /**
     * Opens the screen with status and service status known in advance. Both values are replaced
     * by the ones in the loaded detail as soon as setOrderDetail runs.
     */
    public static void start(Context from, int status, int serviceStatus, String orderId) {
        Intent intent = new Intent(from, UserOrderDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("service_status", serviceStatus);
        intent.putExtra("id", orderId);
        from.startActivity(intent);
    }

    /**
     * Opens the screen with only the order id. initData then falls back to status 0 and service
     * status -4 until the detail arrives.
     */
    public static void start(Context from, String id) {
        Intent intent = new Intent(from, UserOrderDetailActivity.class);
        intent.putExtra("id", id);
        from.startActivity(intent);
    }

    @BindView(R.id.state_container)
    ConstraintLayout mStateContainer;
    @BindView(R.id.state_name)
    TextView mStateName;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.address_detail)
    TextView mAddressDetail;
    @BindView(R.id.goods_list)
    RecyclerView mGoodsList;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.postage_fee)
    TextView mPostageFee;
    @BindView(R.id.pay_money)
    TextView mPayMoney;
    @BindView(R.id.message_btn)
    TextView mMessageBtn;
    @BindView(R.id.call_service_btn)
    TextView mCallServiceBtn;
    @BindView(R.id.order_info)
    TextView mOrderInfo;
    @BindView(R.id.red_btn)
    TextView mRedBtn;
    @BindView(R.id.gray_btn)
    TextView mGrayBtn;
    @BindView(R.id.other_btn)
    TextView mOtherBtn;
    @BindView(R.id.bottom_control)
    ConstraintLayout mBottomControlLayout;
    /**
     * Switches mStateContainer between the loading, retry, error, empty and content states.
     */
    private LoadingAndRetryManager loadingManager;
    /**
     * Holds the one running countdown, so a reload can stop it before setOrderDetail starts
     * another.
     */
    private Disposable countDownDisposable;
    private UserOrderProductListAdapter productAdapter;
    private String orderId;
    /**
     * orderStatus and serviceStatus start from the intent and are overwritten by each loaded
     * detail. Every bottom-button handler reads these fields at the moment of the click.
     */
    private int orderStatus;
    private int serviceStatus;
    /**
     * Set when the pay button is tapped and cleared in onPayEvent. onResume reads it to query the
     * payment again after the user comes back from the payment app.
     */
    private boolean isPaying = false;
    /**
     * Created on the first setPayInfo call and reused for every later payment request.
     */
    private IWXAPI wxApi;
    /**
     * Stays null until the first detail loads. showError and showProgress use this to choose
     * between full-screen states and toasts or dialogs.
     */
    private UserOrderDetailBean orderDetail;
    /**
     * The first product of the order. The express id, goods id and promotion type used by the
     * buttons all come from it, and it is null when the order has no products.
     */
    private DiscoveryOrderProductItemBean orderGoodsItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The retry view and the error view both reload the detail for the current orderId.
        // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
        // sends one request.
        loadingManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (null != retryView) {
                    View networkLoad = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(networkLoad).throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getOrderDetail(orderId);
                                }
                            })
                    );
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (null != errorView) {
                    View error_load = errorView.findViewById(R.id.error_load);
                    // The error view's reload control is forced visible before its click handler
                    // is attached.
                    if (error_load.getVisibility() != View.VISIBLE) {
                        error_load.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(error_load).throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getOrderDetail(orderId);
                                }
                            })
                    );
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The status falls back to 0 and the service status to -4 when the intent lacks them, as
        // with the id-only start method.
        orderId = getIntent().getStringExtra("id");
        orderStatus = getIntent().getIntExtra("status", 0);
        serviceStatus = getIntent().getIntExtra("service_status", -4);
        // The adapter starts empty and setOrderDetail fills it later. It must exist here because
        // initListeners attaches the item child-click listener to it.
        productAdapter = new UserOrderProductListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mGoodsList, productAdapter);
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    protected void initListeners() {
        // The red button's action depends on orderStatus. Status 0 pays, 1, 4 and 5 open the
        // product page to buy again, and 2 and 3 ask to confirm receipt.
        addSubscribe(RxView.clicks(mRedBtn).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        switch (orderStatus) {
                            case 0:
                                // isPaying is set before the request so that onResume queries the
                                // payment again once the user returns from the payment screen.
                                isPaying = true;
                                mPresenter.getPayInfo(orderId, false);
                                break;
                            case 1:
                                ApiManager.getInstance().dmpEvent(mContext, "my_order_to_buy_again");
                                if (orderGoodsItem != null) {
                                    DiscoveryProductDetailActivity.start(mContext, orderGoodsItem.promotionType, orderGoodsItem.goodsId);
                                }
                                break;
                            // Statuses 2 and 3 both open the confirm dialog with type 3. They pass
                            // the product's express id, not the order id.
                            case 2:
                                if (orderGoodsItem != null) {
                                    showControlOrderDialog(orderGoodsItem.orderGoodsExpressId, 3);
                                }
                                break;
                            case 3:
                                if (orderGoodsItem != null) {
                                    showControlOrderDialog(orderGoodsItem.orderGoodsExpressId, 3);
                                }
                                break;
                            case 4:
                                ApiManager.getInstance().dmpEvent(mContext, "my_order_to_buy_again");
                                if (orderGoodsItem != null) {
                                    DiscoveryProductDetailActivity.start(mContext, orderGoodsItem.promotionType, orderGoodsItem.goodsId);
                                }
                                break;
                            case 5:
                                ApiManager.getInstance().dmpEvent(mContext, "my_order_to_buy_again");
                                if (orderGoodsItem != null) {
                                    DiscoveryProductDetailActivity.start(mContext, orderGoodsItem.promotionType, orderGoodsItem.goodsId);
                                }
                                break;
                        }
                    }
                }));
        // The gray button cancels an order with status 0 and shows logistics for statuses 2 to 4.
        // For status 5 it deletes the order. No case handles status 1, because setOrderDetail
        // hides this button for that status.
        addSubscribe(RxView.clicks(mGrayBtn).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        switch (orderStatus) {
                            case 0:
                                showCancelReasonDialog(orderId);
                                ApiManager.getInstance().dmpEvent(mContext, "my_order_to_cancel_order");
                                break;
                            case 2:
                                if (orderGoodsItem != null) {
                                    // The logistics request uses the first product's express id.
                                    // The result comes back through setOrderLogistics.
                                    mPresenter.getOrderLogistics(orderGoodsItem.orderGoodsExpressId);
                                }
                                break;
                            case 3:
                                if (orderGoodsItem != null) {
                                    mPresenter.getOrderLogistics(orderGoodsItem.orderGoodsExpressId);
                                }
                                break;
                            case 4:
                                if (orderGoodsItem != null) {
                                    mPresenter.getOrderLogistics(orderGoodsItem.orderGoodsExpressId);
                                }
                                break;
                            case 5:
                                showControlOrderDialog(orderId, 2);
                                break;
                        }
                    }
                }));
        // Status 4 takes priority: the button deletes the order. Otherwise it cancels the
        // after-sale service, but only when serviceStatus is 1, matching the visibility rule in
        // setOrderDetail.
        addSubscribe(RxView.clicks(mOtherBtn).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (orderStatus == 4) {
                            showControlOrderDialog(orderId, 2);
                        } else if (serviceStatus == 1 && orderGoodsItem != null) {
                            showControlOrderDialog(orderGoodsItem.orderGoodsId, 4);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mMessageBtn).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showWeixinNoDialog();
                    }
                }));
        addSubscribe(RxView.clicks(mCallServiceBtn).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showCallServiceDialog();
                    }
                }));
        // Handles the per-product service button. Each row routes on its own serviceStatus, not on
        // the order-level field.
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.service_btn:
                        DiscoveryOrderProductItemBean productItem = (DiscoveryOrderProductItemBean) adapter.getItem(position);
                        if (productItem != null) {
                            // Statuses -3, -2 and 0 open the apply screen with the product's
                            // quantity. Status 2 opens the fill-in screen, and -4, -1 and 1 to 5
                            // open the service detail. Any other value does nothing.
                            switch (productItem.serviceStatus) {
                                case -3:
                                case -2:
                                case 0:
                                    UserOrderServiceApplyActivity.start(mContext, orderStatus, productItem.orderGoodsId, productItem.num);
                                    break;
                                case 2:
                                    UserOrderServiceFillActivity.start(mContext, orderStatus, productItem.serviceStatus, productItem.orderGoodsId);
                                    break;
                                case -4:
                                case -1:
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                    UserOrderServiceDetailActivity.start(mContext, orderStatus,
                                            productItem.serviceStatus, productItem.orderGoodsId);
                                    break;
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setOrderDetail(UserOrderDetailBean detailBean) {
        // A null detail shows the empty view. The previous orderDetail, status and button state
        // are left as they were.
        if (null == detailBean) {
            loadingManager.showEmpty();
        } else {
            orderDetail = detailBean;
            orderStatus = detailBean.orderStatus;
            // Only the first product drives serviceStatus and orderGoodsItem. An empty or missing
            // list resets them to -4 and null, which disables every button branch that needs a
            // product.
            if (detailBean.orderGoodsInfo != null && detailBean.orderGoodsInfo.size() > 0) {
                orderGoodsItem = detailBean.orderGoodsInfo.get(0);
                serviceStatus = orderGoodsItem.serviceStatus;
            } else {
                serviceStatus = -4;
                orderGoodsItem = null;
            }
            mUserName.setText(detailBean.receiverName);
            mMobile.setText(detailBean.receiverMobile);
            mAddressDetail.setText(detailBean.receiverAddress);
            productAdapter.setNewData(detailBean.orderGoodsInfo);
            // Each amount is shown as the currency unit at font size 12 followed by the value. A
            // null or empty amount is shown as "0.00".
            mTotalPrice.setText(new SpanUtils().append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(detailBean.orderMoney) ? "0.00" : detailBean.orderMoney)
                    .create());
            mPostageFee.setText(new SpanUtils().append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(detailBean.shippingMoney) ? "0.00" : detailBean.shippingMoney)
                    .create());
            mPayMoney.setText(new SpanUtils().append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(detailBean.payMoney) ? "0.00" : detailBean.payMoney)
                    .create());
            mMessageBtn.setText(new SpanUtils().appendImage(R.drawable.ic_user_order_detail_message)
                    .appendSpace(30)
                    .append(getString(R.string.user_order_detail_contract_message))
                    .create());
            mCallServiceBtn.setText(new SpanUtils().appendImage(R.drawable.ic_user_order_detail_mobile)
                    .appendSpace(30)
                    .append(getString(R.string.user_order_detail_contract_mobile))
                    .create());
            // The info block is built in order: order number, then times by status. Lines followed
            // by another entry use appendLine, and the last entry uses append, so the block never
            // ends with a blank line.
            SpanUtils orderStr = new SpanUtils();
            orderStr.append(getString(R.string.user_order_detail_order_sn)).appendLine(detailBean.orderNo);
            // Any countdown from an earlier load is stopped first, so two timers never write
            // mStateName at once.
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
            // The bottom bar and the extra button are reset on every load, because a reload can
            // move the order to a status with different buttons.
            mBottomControlLayout.setVisibility(View.VISIBLE);
            mOtherBtn.setVisibility(View.GONE);
            switch (detailBean.orderStatus) {
                case 0:
                    mStateName.setText(R.string.user_order_state_wait_pay);
                    orderStr.append(getString(R.string.user_order_detail_create_time))
                            .append(TimeUtils.getTime(detailBean.createTime * 1000L));
                    // unpaid orders expire 30 minutes after creation
                    if (detailBean.nowTime < (detailBean.createTime + 1800L)) {
                        // Example: with createTime 1000 and nowTime 1600 the deadline is 2800, so
                        // the countdown runs 1200 seconds. Once nowTime reaches the deadline, no
                        // timer starts and the plain wait-pay title stays.
                        startCountDown(detailBean.createTime + 1800L - detailBean.nowTime, 0);
                    }
                    mRedBtn.setText(R.string.user_order_pay);
                    mGrayBtn.setText(R.string.user_order_cancel);
                    break;
                case 1:
                    mStateName.setText(R.string.user_order_state_already_pay);
                    orderStr.append(getString(R.string.user_order_detail_pay_method)).appendLine(getString(R.string.pay_wechat));
                    orderStr.append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detailBean.createTime * 1000L));
                    orderStr.append(getString(R.string.user_order_detail_pay_time))
                            .append(TimeUtils.getTime(detailBean.payTime * 1000L));
                    mRedBtn.setText(R.string.user_order_buy);
                    mGrayBtn.setText(R.string.user_order_remind);
                    mGrayBtn.setVisibility(View.GONE);
                    // The extra button appears only while serviceStatus is 1, as cancel service.
                    // It is labelled in every case, and only the visibility changes.
                    mOtherBtn.setVisibility(serviceStatus == 1 ? View.VISIBLE : View.GONE);
                    mOtherBtn.setText(R.string.user_order_cancel_service);
                    // For a paid order whose first product has a nonzero promotionType, the whole
                    // bottom bar is hidden, so no reorder action is offered.
                    if (orderGoodsItem != null && orderGoodsItem.promotionType != 0) {
                        mBottomControlLayout.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    mStateName.setText(R.string.user_order_state_to_be_receipted);
                    // The countdown for a shipped order runs until the first product's
                    // autoFinishTime. A deadline at or before nowTime starts no timer.
                    if (orderGoodsItem != null && (orderGoodsItem.autoFinishTime - detailBean.nowTime) > 0) {
                        startCountDown(orderGoodsItem.autoFinishTime - detailBean.nowTime, 2);
                    }
                    orderStr.append(getString(R.string.user_order_detail_pay_method)).appendLine(getString(R.string.pay_wechat));
                    orderStr.append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detailBean.createTime * 1000L));
                    orderStr.append(getString(R.string.user_order_detail_pay_time))
                            .appendLine(TimeUtils.getTime(detailBean.payTime * 1000L));
                    // The delivery time is shown only when the first product has a positive
                    // shippingTime. It is the last entry, so it uses append.
                    if (detailBean.orderGoodsInfo != null && detailBean.orderGoodsInfo.size() > 0) {
                        DiscoveryOrderProductItemBean item = detailBean.orderGoodsInfo.get(0);
                        if (item.shippingTime > 0) {
                            orderStr.append(getString(R.string.user_order_detail_delivery_time))
                                    .append(TimeUtils.getTime(item.shippingTime * 1000L));
                        }
                    }
                    mOtherBtn.setVisibility(serviceStatus == 1 ? View.VISIBLE : View.GONE);
                    mOtherBtn.setText(R.string.user_order_cancel_service);
                    mRedBtn.setText(R.string.user_order_confirm);
                    mGrayBtn.setText(R.string.user_order_logistic);
                    break;
                case 3:
                    mStateName.setText(R.string.user_order_state_received);
                    orderStr.append(getString(R.string.user_order_detail_pay_method)).appendLine(getString(R.string.pay_wechat));
                    orderStr.append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detailBean.createTime * 1000L));
                    orderStr.append(getString(R.string.user_order_detail_pay_time))
                            .appendLine(TimeUtils.getTime(detailBean.payTime * 1000L));
                    // A received order gets no countdown. The completion time is shown only when
                    // signTime is positive.
                    if (orderGoodsItem != null) {
                        if (orderGoodsItem.signTime > 0) {
                            orderStr.append(getString(R.string.user_order_detail_complete_time))
                                    .append(TimeUtils.getTime(orderGoodsItem.signTime * 1000L));
                        }
                    }
                    mRedBtn.setText(R.string.user_order_confirm);
                    mGrayBtn.setText(R.string.user_order_logistic);
                    break;
                case 4:
                    mStateName.setText(R.string.user_order_state_complete);
                    // For a completed order the extra button is always visible and deletes the
                    // order, which the mOtherBtn handler checks before the service branch.
                    mOtherBtn.setVisibility(View.VISIBLE);
                    mOtherBtn.setText(R.string.user_order_delete);
                    orderStr.append(getString(R.string.user_order_detail_pay_method)).appendLine(getString(R.string.pay_wechat));
                    orderStr.append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detailBean.createTime * 1000L));
                    orderStr.append(getString(R.string.user_order_detail_pay_time))
                            .appendLine(TimeUtils.getTime(detailBean.payTime * 1000L));
                    if (orderGoodsItem != null) {
                        if (orderGoodsItem.shippingTime > 0) {
                            orderStr.append(getString(R.string.user_order_detail_delivery_time))
                                    .appendLine(TimeUtils.getTime(orderGoodsItem.shippingTime * 1000L));
                        }
                        if (orderGoodsItem.signTime > 0) {
                            orderStr.append(getString(R.string.user_order_detail_complete_time))
                                    .append(TimeUtils.getTime(orderGoodsItem.signTime * 1000L));
                        }
                    }
                    mRedBtn.setText(R.string.user_order_buy);
                    mGrayBtn.setText(R.string.user_order_logistic);
                    if (orderGoodsItem != null && orderGoodsItem.promotionType != 0) {
                        mRedBtn.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    mStateName.setText(R.string.user_order_state_close);
                    // A closed order with serviceStatus 5 shows payment, creation, payment and
                    // delivery times. Any other closed order shows only its creation time.
                    if (serviceStatus == 5) {
                        orderStr.append(getString(R.string.user_order_detail_pay_method)).appendLine(getString(R.string.pay_wechat));
                        orderStr.append(getString(R.string.user_order_detail_create_time))
                                .appendLine(TimeUtils.getTime(detailBean.createTime * 1000L));
                        orderStr.append(getString(R.string.user_order_detail_pay_time))
                                .appendLine(TimeUtils.getTime(detailBean.payTime * 1000L));
                        if (orderGoodsItem != null && orderGoodsItem.shippingTime > 0) {
                            orderStr.append(getString(R.string.user_order_detail_delivery_time))
                                    .append(TimeUtils.getTime(orderGoodsItem.shippingTime * 1000L));
                        }
                    } else {
                        orderStr.append(getString(R.string.user_order_detail_create_time))
                                .append(TimeUtils.getTime(detailBean.createTime * 1000L));
                    }
                    mRedBtn.setText(R.string.user_order_buy);
                    mGrayBtn.setText(R.string.user_order_delete);
                    if (orderGoodsItem != null && orderGoodsItem.promotionType != 0) {
                        mRedBtn.setVisibility(View.GONE);
                    }
                    break;
            }
            // The info text is set and the content view shown only after the status switch has
            // finished appending, so each load replaces the whole block at once.
            mOrderInfo.setText(orderStr.create());
            loadingManager.showContent();
        }
    }

    @Override
    public void controlSuccess(int type) {
        // The types match showControlOrderDialog and the cancel-reason dialog: 1 cancel, 2 delete,
        // 3 confirm, 4 cancel service. Each posts its own event code on RxBus so other screens can
        // react.
        switch (type) {
            case 1:
                ToastUtils.showToast(getString(R.string.order_cancel_success));
                RxBus.getDefault().post(new BaseEvent(5002, null));
                break;
            case 3:
                ToastUtils.showToast(getString(R.string.order_confirm_success));
                RxBus.getDefault().post(new BaseEvent(5001, null));
                break;
            case 2:
                ToastUtils.showToast(getString(R.string.order_delete_success));
                RxBus.getDefault().post(new BaseEvent(5003, null));
                // Only deletion closes this screen, because the order no longer exists to show.
                finish();
                break;
            case 4:
                ToastUtils.showToast(getString(R.string.order_service_cancel_success));
                RxBus.getDefault().post(new BaseEvent(5010, null));
                break;
        }
    }

    @Override
    public void setPayInfo(WeChatPayInfoBean payInfoBean) {
        // A null bean or one without appid means no payment can be sent, and only a toast is
        // shown.
        if (null != payInfoBean && payInfoBean.appid != null) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            }
            // The payment request copies each field of the server's pay info one to one and hands
            // it to the WeChat SDK.
            PayReq request = new PayReq();
            request.appId = payInfoBean.appid;
            request.partnerId = payInfoBean.partnerid;
            request.prepayId = payInfoBean.prepayid;
            request.packageValue = payInfoBean.payPackage;
            request.nonceStr = payInfoBean.noncestr;
            request.timeStamp = payInfoBean.timestamp;
            request.sign = payInfoBean.sign;
            wxApi.sendReq(request);
        } else {
            ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
        }
    }

    @Override
    public void onPayEvent(int code) {
        // isPaying is cleared first, so onResume stops querying the payment. Codes other than -1,
        // -2 and 1 only clear the flag.
        isPaying = false;
        switch (code) {
            case -1:
                ToastUtils.showToast(getString(R.string.pay_failed));
                break;
            case -2:
                ToastUtils.showToast(getString(R.string.pay_cancel));
                break;
            case 1:
                ToastUtils.showToast(getString(R.string.pay_success));
                RxBus.getDefault().post(new BaseEvent(5000, null));
                break;
        }
    }

    @Override
    public void setOrderLogistics(LogisticIndexBean logisticIndexBean) {
        // The logistics screen opens only when the response carries a list. Otherwise a toast says
        // there is no logistics data.
        if (null != logisticIndexBean && logisticIndexBean.list != null) {
            OrderLogisticInfoActivity.start(mContext, logisticIndexBean);
        } else {
            ToastUtils.showToast(getString(R.string.order_logistic_empty));
        }
    }

    @Override
    public void showError(int code, String errMsg) {
        // -5016: the order has already been paid
        if (code == ApiConstants.ORDER_ALREADY_PAID) {
            // This code is treated as a successful payment, so it shows the success toast, posts
            // the payment event and clears isPaying.
            onPayEvent(1);
        } else {
            ToastUtils.showToast(errMsg);
        }
        // The full-screen error or retry state is used only while nothing has loaded yet. After
        // the first load, a failure only shows a toast. The error view is shown when the network
        // is up, and the retry view when it is down.
        if (orderDetail == null) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                loadingManager.showError();
            } else {
                loadingManager.showRetry();
            }
        }
    }

    @Override
    public void showProgress() {
        // The first load covers the screen with the loading state, while later requests show a
        // dialog over the content already shown.
        if (orderDetail == null) {
            loadingManager.showLoading();
        } else {
            showLoadingProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    public void grantedPermission(boolean granted, String mobile) {
        // Called with the result of the presenter's permission check started in
        // showCallServiceDialog.
        if (granted) {
            callService(mobile);
        } else {
            ToastUtils.showToast(R.string.call_customer_service_hint);
        }
    }

    public void callService(String tel) {
        // An empty number is ignored. Starting ACTION_CALL can throw, for example when no app
        // handles it, and the catch turns that into a toast.
        if (!TextUtils.isEmpty(tel)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(R.string.call_phone_not_available);
                e.printStackTrace();
            }
        }
    }

    private void showWeixinNoDialog() {
        // The dialog shows the account as one centered item. Tapping it copies the account to the
        // clipboard, and autoDismiss then closes the dialog. Without an account, nothing is shown.
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.weixinNo)) {
            new MaterialDialog.Builder(mContext)
                    .items(new SpanUtils().appendLine()
                            .append(getString(R.string.user_order_detail_weixin_no)).append(orderDetail.weixinNo)
                            .appendImage(R.drawable.ic_user_order_detail_message_clip).appendLine()
                            .create())
                    .autoDismiss(true)
                    .itemsColorRes(R.color.text_black)
                    .itemsGravity(GravityEnum.CENTER)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            CommonUtils.copyToClipBoard(mContext, orderDetail.weixinNo);
                        }
                    }).show();
        }
    }

    private void showCallServiceDialog() {
        // Confirming does not dial at once. It first asks the presenter to check the call
        // permission, and the result arrives in grantedPermission.
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.customerServiceMobile)) {
            new MaterialDialog.Builder(mContext)
                    .content(orderDetail.customerServiceMobile)
                    .positiveText(R.string.call_phone)
                    .negativeText(R.string.cancel)
                    .negativeColorRes(R.color.color_99)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            RxPermissions rxPermissions = new RxPermissions(mContext);
                            mPresenter.checkPermission(rxPermissions, orderDetail.customerServiceMobile);
                        }
                    }).show();
        }
    }

    /**
     * Shows the cancel reasons from a string array in a bottom sheet. Submitting sends
     * controlOrder with type 1 and the chosen reason text, then closes the sheet.
     */
    private void showCancelReasonDialog(final String orderId) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_order_cancel_reason, null);
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(mContext);
        sheetDialog.setContentView(contentView);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        List<String> reasons = Arrays.asList(getResources().getStringArray(R.array.order_cancel_reason));
        final UserOrderCancelReasonAdapter adapter = new UserOrderCancelReasonAdapter(reasons);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The list is refreshed only when the tapped row differs from the current choice,
                // so repeat taps cost nothing.
                if (adapter.getCheckedPosition() != position) {
                    adapter.setCheckedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        contentView.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is the adapter item at the checked position, read when Submit is
                // tapped.
                String reason = adapter.getData().get(adapter.getCheckedPosition());
                mPresenter.controlOrder(orderId, 1, reason);
                sheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });
        sheetDialog.show();
    }

    private void showControlOrderDialog(final String orderId, final int type) {
        // Picks the confirmation message for the action type. Confirming sends the same type to
        // controlOrder with no reason, and the result comes back through controlSuccess.
        int contentRes = -1;
        switch (type) {
            case 1:
                contentRes = R.string.order_cancel_dialog_title;
                break;
            case 3:
                contentRes = R.string.order_confirm_dialog_title;
                break;
            case 2:
                contentRes = R.string.order_delete_dialog_title;
                break;
            case 4:
                contentRes = R.string.order_service_cancel_dialog_title;
                break;
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.quit_dialog_title)
                .content(contentRes)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.controlOrder(orderId, type, null);
                    }
                }).show();
    }

    private void startCountDown(final long time, final int status) {
        // interval with no initial delay emits 0, 1, 2 and so on each second. take(time + 1) stops
        // after the last value, and map turns each tick into the seconds left. Example: with time
        // 3 it shows 3, 2, 1, 0 and then completes.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        return time - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long leftSeconds) {
                        updateCountDownText(leftSeconds);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Two seconds after the count reaches zero, the detail is reloaded so the
                        // screen picks up the status the server has set. The timer is registered
                        // with addSubscribe like the other subscriptions.
                        addSubscribe(Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .map(new Function<Long, Boolean>() {
                                    @Override
                                    public Boolean apply(Long tick) throws Exception {
                                        mPresenter.getOrderDetail(orderId);
                                        return true;
                                    }
                                }).subscribe());
                    }

                    // Example: 90061 seconds gives 25 hours, which becomes 1 day and 1 hour. The
                    // remaining 61 seconds become 1 minute and 1 second.
                    private void updateCountDownText(Long leftSeconds) {
                        int leftDay = 0;
                        int leftHour = (int) (leftSeconds / 3600);
                        if (leftHour > 23) {
                            leftDay = leftHour / 24;
                            leftHour = leftHour % 24;
                        }
                        int lastSeconds = (int) (leftSeconds % 3600);
                        int leftMinute = lastSeconds / 60;
                        int leftSecond = lastSeconds % 60;
                        // Status 0 uses the wait-pay texts and status 2 the shipped texts. Any
                        // other status leaves the header unchanged.
                        if (status == 0) {
                            mStateName.setText(buildCountDownText(getString(R.string.user_order_detail_wait_pay),
                                    getString(R.string.user_order_detail_wait_pay_content), leftDay, leftHour, leftMinute, leftSecond));
                        } else if (status == 2) {
                            mStateName.setText(buildCountDownText(getString(R.string.user_order_detail_already_shipped),
                                    getString(R.string.user_order_detail_already_shipped_content), leftDay, leftHour, leftMinute, leftSecond));
                        }
                    }
                });
        addSubscribe(countDownDisposable);
    }

    /**
     * Builds the header as the state on its own line, then the time limit at size 13. The day
     * count appears only when above zero, hours have no padding, and minutes and seconds are
     * padded to two digits, for example 1 day 1 hour 01 min 01 s.
     */
    private CharSequence buildCountDownText(String state, String content, int day, int hour, int minute, int second) {
        SpanUtils stateStr = new SpanUtils();
        stateStr.appendLine(state)
                .append(getString(R.string.user_order_detail_time_limit))
                .setFontSize(13, true);
        if (day > 0) {
            stateStr.append(String.valueOf(day))
                    .setFontSize(13, true)
                    .append(getString(R.string.user_order_detail_time_day))
                    .setFontSize(13, true);
        }
        stateStr.append(String.valueOf(hour))
                .setFontSize(13, true)
                .append(getString(R.string.user_order_detail_time_hour))
                .setFontSize(13, true)
                .append(minute < 10 ? ("0" + minute) : String.valueOf(minute))
                .setFontSize(13, true)
                .append(getString(R.string.user_order_detail_time_minute))
                .setFontSize(13, true)
                .append(second < 10 ? ("0" + second) : String.valueOf(second))
                .setFontSize(13, true)
                .append(getString(R.string.user_order_detail_time_second))
                .setFontSize(13, true)
                .append(content).setFontSize(13, true);
        return stateStr.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the payment app, the payment is queried again with the second
        // argument true instead of false. This repeats on each resume until onPayEvent clears
        // isPaying.
        if (!TextUtils.isEmpty(orderId) && isPaying) {
            mPresenter.getPayInfo(orderId, true);
        }
    }
}
