/*
 * Pages through points orders of one kind, 20 per request. getData resets pageNumber to 1 and
 * delivers through setData. getMoreData advances it and delivers through setMoreData, stepping
 * back on failure so the same page is asked for again.
 */
package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.model.bean.integral.order.IntegralOrderIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.mall.contract.IntegralOrderListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 积分兑换订单列表的 Presenter：每页 20 个。
 */
public class IntegralOrderListPresenter extends RxPresenter<IntegralOrderListContract.View>
        implements IntegralOrderListContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Last page requested; set to 1 by getData and advanced by getMoreData.
     */
    private int pageNumber;

    @Inject
    public IntegralOrderListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(int type) {
        mView.showProgress();
        // Reset before the request so a reload always starts from the first page.
        pageNumber = 1;
        addSubscribe(javaRetrofitHelper.getIntegralOrderList(type, pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralOrderIndexBean>(mView) {
                    @Override
                    public void onNext(IntegralOrderIndexBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void getMoreData(int type) {
        // Pre-increment requests the next page at once, for example page 2 right after getData; no
        // progress is shown for these requests.
        addSubscribe(javaRetrofitHelper.getIntegralOrderList(type, ++pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralOrderIndexBean>(mView) {
                    @Override
                    public void onNext(IntegralOrderIndexBean data) {
                        mView.setMoreData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment after the base handling, so after page 3 fails the
                        // next attempt asks for 3 again rather than 4.
                        pageNumber--;
                    }
                }));
    }
}
