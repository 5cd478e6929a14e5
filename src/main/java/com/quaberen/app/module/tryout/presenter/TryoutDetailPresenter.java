/*
 * Loads a tryout product's detail and sets a start reminder. getData fetches the detail and passes
 * it to the view's setData. remind calls the reminder endpoint and, on a successful reply, calls
 * getData for the same product. The view therefore learns about the reminder only through a fresh
 * detail load, which means each reminder costs two requests.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.model.bean.tryout.TryoutDetailBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiTryoutProductDetail;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tryout.contract.TryoutDetailContract;

import javax.inject.Inject;

/**
 * 试用详情的 Presenter：详情，设置开始提醒后重新读取详情。
 */
public class TryoutDetailPresenter extends RxPresenter<TryoutDetailContract.View> implements TryoutDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    @Inject
    public TryoutDetailPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String productId) {
        addSubscribe(javaRetrofitHelper.userTryoutDetail(new ApiTryoutProductDetail(productId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<TryoutDetailBean>(mView) {
                    @Override
                    public void onNext(TryoutDetailBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void remind(String productId) {
        addSubscribe(javaRetrofitHelper.tryoutRemind(productId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Reloads the detail so the view shows the product's state after the
                        // reminder was set.
                        getData(productId);
                    }
                }));
    }
}
