/*
 * Backs a paged order list filtered by an order type. getData resets to page 1 and remembers the
 * type, and getMoreData reuses that type for the next page of 20, so getData must come first.
 * Logistics, pay info and order actions take an explicit order id and report straight to the view
 * without touching the list state. Pay events from the bus are forwarded as bare codes; unlike the
 * detail presenter, nothing here reloads the list by itself.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.user.UserOrderItemBean;
import com.quaberen.app.model.event.PayEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserOrderListContract;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的订单列表：按订单状态分页加载（每页 20 条），以及物流、支付、取消 / 删除 / 确认收货 / 取消售后。
 */
public class UserOrderListPresenter extends RxPresenter<UserOrderListContract.View> implements UserOrderListContract.Presenter {

    private static final int PAGE_SIZE = 20;

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Page of the latest list request. It starts at 1, getData resets it, and getMoreData advances
     * it.
     */
    private int page = 1;
    /**
     * type from the last getData call, reused by getMoreData. It is 0, the int default, if
     * getMoreData is called before any getData.
     */
    private int type;

    @Inject
    public UserOrderListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribePayEvents();
    }

    @Override
    public void getData(int type) {
        this.type = type;
        page = 1;
        mView.showProgress();
        addSubscribe(retrofitHelper.getUserOrderList(type, page, PAGE_SIZE)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<UserOrderItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<UserOrderItemBean>>(mView) {
                    @Override
                    public void onNext(List<UserOrderItemBean> list) {
                        mView.setData(list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // page is pre-incremented inside the call. Example: after getData (page 1), getMoreData
        // requests page 2. If that fails, onError sets page back to 1, so the next call asks for
        // page 2 again. No progress is shown while these extra pages load.
        addSubscribe(retrofitHelper.getUserOrderList(type, ++page, PAGE_SIZE)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<UserOrderItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<UserOrderItemBean>>(mView) {
                    @Override
                    public void onNext(List<UserOrderItemBean> list) {
                        mView.setMoreData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败时退回，下次仍请求同一页
                        page--;
                    }
                }));
    }

    @Override
    public void getOrderLogistics(String orderId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getOrderLogistics(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<LogisticIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<LogisticIndexBean>(mView) {
                    @Override
                    public void onNext(LogisticIndexBean bean) {
                        mView.setOrderLogistics(bean);
                    }
                }));
    }

    /**
     * polling 为 true 时不显示进度、不发起支付：回到页面时查询一次，拿到支付信息说明仍未支付，关闭该支付单
     */
    @Override
    public void getPayInfo(final String orderId, final boolean polling) {
        if (!polling) {
            mView.showProgress();
        }
        // polling is a final parameter captured by the callback, so the mode is fixed when the
        // call is made and a polling call never reaches setPayInfo.
        addSubscribe(retrofitHelper.getOrderPayInfo(orderId, 1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<WeChatPayInfoBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<WeChatPayInfoBean>(mView) {
                    @Override
                    public void onNext(WeChatPayInfoBean bean) {
                        if (!polling) {
                            mView.setPayInfo(bean);
                        } else {
                            closePayState(orderId);
                        }
                    }
                }));
    }

    @Override
    public void closePayState(String orderId) {
        // 结果不通知 View，失败也不提示
        addSubscribe(retrofitHelper.closePayState(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    // onError is overridden without calling super, which bypasses
                    // CommonSubscriber's own error handling for this request.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * action：1 取消订单（带原因），2 删除订单，3 确认收货，4 取消售后
     */
    @Override
    public void controlOrder(String orderId, final int action, String reason) {
        // Example: action 2 selects deleteUserOrder and, on success, calls controlSuccess(2).
        // reason is read only for action 1. Any code outside 1 to 4 returns before showProgress,
        // so no request is made and no progress is shown.
        Flowable<BaseResponse> flowable;
        switch (action) {
            case 1:
                flowable = retrofitHelper.cancelUserOrder(orderId, reason);
                break;
            case 2:
                flowable = retrofitHelper.deleteUserOrder(orderId);
                break;
            case 3:
                flowable = retrofitHelper.confirmUserOrder(orderId);
                break;
            case 4:
                flowable = retrofitHelper.cancelCustomerService(orderId);
                break;
            default:
                return;
        }
        mView.showProgress();
        addSubscribe(flowable
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.controlSuccess(action);
                    }
                }));
    }

    private void subscribePayEvents() {
        // An error ends the stream, so onError subscribes again to keep forwarding pay codes; each
        // retry adds a new subscription through addSubscribe.
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(PayEvent payEvent) {
                        mView.onPayEvent(payEvent.code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribePayEvents();
                    }
                }));
    }
}
