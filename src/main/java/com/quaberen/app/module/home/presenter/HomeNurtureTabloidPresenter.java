/*
 * Pages the tabloid list and reacts to home-screen bus events. getData restarts at page 1 and
 * calls setData. getMoreData moves pageNumber forward and calls setMoreData, and rolls the counter
 * back when that request fails. Two BaseEvent listeners start in the constructor: one turns fold
 * codes into setFlingState, and the other either marks notices read and reloads, or only flags the
 * view. Both listeners resubscribe from onError.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.HomeNurtureTabloidContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 育儿小报，每页 20 条。首页发现有未读时：小报正显示（1046）就标为已读并重新加载，
 * 没有显示（1047）就让 View 在下次显示时重新加载。另跟随首页收起/展开（1043/1044）。
 */
public class HomeNurtureTabloidPresenter extends RxPresenter<HomeNurtureTabloidContract.View> implements HomeNurtureTabloidContract.Presenter {
    /**
     * Supplies both the notice-list and the mark-read observables.
     */
    private RetrofitHelper retrofitHelper;

    /**
     * Last page loaded; getMoreData asks for the one after it.
     */
    private int pageNumber = 1;

    @Inject
    public HomeNurtureTabloidPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        observeFlingEvents();
        observeTabloidEvents();
    }

    @Override
    public void getData() {
        mView.showProgress();
        // The counter is reset before the request, so a refresh that follows several load-mores
        // starts over at page 1, and the next getMoreData asks for page 2.
        pageNumber = 1;
        addSubscribe(retrofitHelper.getNoticeIndex(new ApiCommonPage(pageNumber, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<HomeNurtureTabloidItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<HomeNurtureTabloidItemBean> item) {
                        // Only item.list is passed on; the other fields of CommonListItem are not
                        // used here.
                        mView.setData(item.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The counter is incremented before the request, so ApiCommonPage carries the next page.
        // For example, after page 3 this asks for page 4; on failure the counter drops back to 3,
        // so the next attempt asks for page 4 again.
        pageNumber++;
        addSubscribe(retrofitHelper.getNoticeIndex(new ApiCommonPage(pageNumber, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<HomeNurtureTabloidItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<HomeNurtureTabloidItemBean> item) {
                        mView.setMoreData(item.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the same page is asked again on the next load-more
                        pageNumber--;
                    }
                }));
    }

    @Override
    public void setRedPointRead() {
        // Marks notices read on the server. onNext is empty, so the response body is ignored.
        addSubscribe(retrofitHelper.setNoticeRead()
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 标记已读失败时未读数留到下次再报
                    }
                }));
    }

    // Listens for events 1043/1044 and resubscribes after an error.
    private void observeFlingEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == 1043 || baseEvent.getCode() == 1044;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // 1044 maps to true and 1043 maps to false.
                        mView.setFlingState(baseEvent.getCode() == 1044);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Starts a fresh subscription after the old one errored, so fold events
                        // keep arriving.
                        observeFlingEvents();
                    }
                }));
    }

    /**
     * 1046：小报正在显示且有未读；1047：小报没在显示且有未读
     */
    private void observeTabloidEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        // Both listeners read the same shared BaseEvent stream, and each one keeps
                        // only its own codes.
                        return baseEvent.getCode() == 1046 || baseEvent.getCode() == 1047;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // For 1046, setRedPointRead and getData both start here and run
                        // independently. The reload does not wait for the mark-read reply, and it
                        // still happens if marking fails.
                        if (baseEvent.getCode() == 1046) {
                            setRedPointRead();
                            getData();
                        } else {
                            // For 1047, no request is made; only setNeedRefresh is called on the
                            // view.
                            mView.setNeedRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribes so that later 1046 and 1047 events are still handled after
                        // an error.
                        observeTabloidEvents();
                    }
                }));
    }
}
