/*
 * Pages through the points product list, 20 items per request. getData resets pageNumber to 1 and
 * feeds setData. getMoreData advances it and feeds setMoreData, and a failed page steps the
 * counter back so a retry asks for the same page. Each page arrives wrapped in a CommonListItem.
 */
package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.mall.contract.IntegralProductListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 积分商品列表的 Presenter：每页 20 个。
 */
public class IntegralProductListPresenter extends RxPresenter<IntegralProductListContract.View>
        implements IntegralProductListContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Last page requested; reset to 1 by getData and moved by getMoreData.
     */
    private int pageNumber;

    @Inject
    public IntegralProductListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        pageNumber = 1;
        addSubscribe(javaRetrofitHelper.integralMallList(pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<IntegralMallProductItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<IntegralMallProductItemBean> data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Pre-increment asks for the next page directly, so the first extra call after getData
        // requests page 2; progress is not shown for these.
        addSubscribe(javaRetrofitHelper.integralMallList(++pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<IntegralMallProductItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<IntegralMallProductItemBean> data) {
                        mView.setMoreData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolled back after super.onError, so a retry after a failed page 4 asks
                        // for page 4 again.
                        pageNumber--;
                    }
                }));
    }
}
